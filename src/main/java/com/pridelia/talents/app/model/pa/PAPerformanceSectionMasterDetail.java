/*
 * Maps one row of pa_performance_section_master_detail, which places a performance item master
 * inside a section master with a weight and a sequence number. Both links are stored as writable
 * Long ids, with read-only lazy entities mapped over the same columns.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_performance_section_master_detail")
public class PAPerformanceSectionMasterDetail extends AbstractEntity {
	
	/**
	 * Join column for the master's detail set: a detail belongs to the master whose id is stored
	 * here.
	 */
	private Long performanceSectionMasterId;
	
	private Long performanceItemMasterId;
	
	private Double weight;
	
	private Integer sequenceNo;

	/**
	 * Target of the master's mappedBy, but mapped with insert and update off, so the link is saved
	 * only from performanceSectionMasterId. It carries no Jackson reference annotation.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "performanceSectionMasterId")
	private PAPerformanceSectionMaster performanceSectionMaster;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "performanceItemMasterId")
	private PAPerformanceItemMaster performanceItemMaster;

	public Integer getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public Long getPerformanceSectionMasterId() {
		return performanceSectionMasterId;
	}

	public void setPerformanceSectionMasterId(Long performanceSectionMasterId) {
		this.performanceSectionMasterId = performanceSectionMasterId;
	}

	public Long getPerformanceItemMasterId() {
		return performanceItemMasterId;
	}

	public void setPerformanceItemMasterId(Long performanceItemMasterId) {
		this.performanceItemMasterId = performanceItemMasterId;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public PAPerformanceSectionMaster getPerformanceSectionMaster() {
		return performanceSectionMaster;
	}

	/**
	 * Sets the in-memory object only; pair it with setPerformanceSectionMasterId so the two views
	 * agree before a reload.
	 */
	public void setPerformanceSectionMaster(PAPerformanceSectionMaster performanceSectionMaster) {
		this.performanceSectionMaster = performanceSectionMaster;
	}

	public PAPerformanceItemMaster getPerformanceItemMaster() {
		return performanceItemMaster;
	}

	public void setPerformanceItemMaster(PAPerformanceItemMaster performanceItemMaster) {
		this.performanceItemMaster = performanceItemMaster;
	}
}
