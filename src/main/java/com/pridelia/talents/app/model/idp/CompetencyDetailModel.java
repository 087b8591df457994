/*
 * Plain data holder for one competency's setting at a position level: its order, target and
 * weight, with audit user names. Nothing here checks ranges or whether the ids exist.
 */
package com.pridelia.talents.app.model.idp;

public class CompetencyDetailModel {

	private Long id;

	private Long competencyId;

	private Long positionLevelId;

	/**
	 * Boxed, so an unset order is null, and any sort on it has to handle that.
	 */
	private Integer sequenceNo;

	/**
	 * Target and weight are boxed Doubles that may be null; unboxing them for arithmetic without a
	 * guard throws a NullPointerException.
	 */
	private Double target;

	private Double weight;

	private String createdBy;

	private String modifiedBy;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCompetencyId() {
		return competencyId;
	}

	public void setCompetencyId(Long competencyId) {
		this.competencyId = competencyId;
	}

	public Long getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public Integer getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public Double getTarget() {
		return target;
	}

	public void setTarget(Double target) {
		this.target = target;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

}
