/*
 * Plain data holder linking an item master to a section master, with that item's weight and its
 * sequence number within the section; every field is boxed, so null means not supplied.
 */
package com.pridelia.talents.app.dto.pa.performancesectionmasterdetail;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class PerformanceSectionMasterDetailForUpsertDTO extends TalentsSettingUpsertDTO {

	private Long performanceSectionMasterId;

	private Long performanceItemMasterId;

	/**
	 * No range check is done here, so any Double, including a negative value or null, passes
	 * through unchanged.
	 */
	private Double weight;
	
	private Integer sequenceNo;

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

}
