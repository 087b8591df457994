/*
 * Plain data holder describing one section placed in a performance template: which section master
 * it uses, its sequence position, its weights, its rating model and a read-only flag. All fields
 * are boxed types, so any of them can be null, meaning not supplied, rather than taking a zero or
 * false default.
 */
package com.pridelia.talents.app.dto.pa.performancesection;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class PerformanceSectionForUpsertDTO extends TalentsSettingUpsertDTO {

	private Long performanceTemplateId;
	
	private Long performanceSectionMasterId;
	
	private Integer sequenceNo;

	/**
	 * The overall weight sits beside separate selfWeight and managerWeight; the three are stored
	 * independently and nothing here checks that they agree or sum to any total.
	 */
	private Double weight;
	
	private Long ratingModelId;
	
	private Boolean isReadOnly;
	
	private Double selfWeight;
	
	private Double managerWeight;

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

	public Long getRatingModelId() {
		return ratingModelId;
	}

	public void setRatingModelId(Long ratingModelId) {
		this.ratingModelId = ratingModelId;
	}

	/**
	 * Because the field is a Boolean wrapper rather than a primitive, bean tooling reads it
	 * through this get-prefixed accessor, so the exposed property name is isReadOnly.
	 */
	public Boolean getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(Boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

}
