/*
 * Maps one row of pa_performance_section, which places a section master inside a performance
 * template at a sequence position. It holds an overall weight, separate self and manager weights,
 * a rating model and a read-only flag. Template, section master and rating model are each stored
 * as a writable Long id plus a lazily loaded entity mapped read-only onto the same column, so
 * links are changed through the id setters. The template link is the owning side of the template's
 * section set, which is loaded together with the template.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_performance_section")
public class PAPerformanceSection extends AbstractEntity {
	
	/**
	 * The column the template's section set joins on; a section appears in a template's set when
	 * this id matches that template's id.
	 */
	private Long performanceTemplateId;
	
	private Long performanceSectionMasterId;
	
	private Integer sequenceNo;
	
	/**
	 * Each weight is a Double wrapper and may be null; no range, and no sum across sections, is
	 * checked here.
	 */
	private Double weight;
	
	private Double selfWeight;
	
	private Double managerWeight;
	
	private Long ratingModelId;
	
	private Boolean isReadOnly;
	
	/**
	 * Jackson serializes this side as the managed reference, while the template's section set is
	 * the back reference and is left out. JSON output therefore runs from section to template and
	 * not back.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "performanceTemplateId")
	@JsonManagedReference
	private PAPerformanceTemplate performanceTemplate;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "ratingModelId")
	@JsonManagedReference
	private PARatingModel ratingModel;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "performanceSectionMasterId")
	@JsonManagedReference
	private PAPerformanceSectionMaster performanceSectionMaster;

	public Long getPerformanceTemplateId() {
		return performanceTemplateId;
	}

	public void setPerformanceTemplateId(Long performanceTemplateId) {
		this.performanceTemplateId = performanceTemplateId;
	}

	public Long getPerformanceSectionMasterId() {
		return performanceSectionMasterId;
	}

	public void setPerformanceSectionMasterId(Long performanceSectionMasterId) {
		this.performanceSectionMasterId = performanceSectionMasterId;
	}
	
	public PAPerformanceSectionMaster getPerformanceSectionMaster() {
		return performanceSectionMaster;
	}

	/**
	 * Sets the loaded object only; the stored link comes from setPerformanceSectionMasterId.
	 */
	public void setPerformanceSectionMaster(
			PAPerformanceSectionMaster performanceSectionMaster) {
		this.performanceSectionMaster = performanceSectionMaster;
	}

	public Integer getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	
	public Double getSelfWeight() {
		return selfWeight;
	}

	public void setSelfWeight(Double selfWeight) {
		this.selfWeight = selfWeight;
	}

	public Double getManagerWeight() {
		return managerWeight;
	}

	public void setManagerWeight(Double managerWeight) {
		this.managerWeight = managerWeight;
	}

	public Long getRatingModelId() {
		return ratingModelId;
	}

	public void setRatingModelId(Long ratingModelId) {
		this.ratingModelId = ratingModelId;
	}

	public Boolean getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(Boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public PAPerformanceTemplate getPerformanceTemplate() {
		return performanceTemplate;
	}

	public void setPerformanceTemplate(PAPerformanceTemplate performanceTemplate) {
		this.performanceTemplate = performanceTemplate;
	}

	public PARatingModel getRatingModel() {
		return ratingModel;
	}

	public void setRatingModel(PARatingModel ratingModel) {
		this.ratingModel = ratingModel;
	}

	
	
}
