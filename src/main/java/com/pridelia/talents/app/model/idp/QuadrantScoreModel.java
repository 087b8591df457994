/*
 * Plain data holder for a score given to one pairing of a potential value and a performance value,
 * with a remark, a text status and audit user names.
 */
package com.pridelia.talents.app.model.idp;

public class QuadrantScoreModel {

	private Long id;

	/**
	 * Both axes are Strings; nothing here limits them to a fixed set of values.
	 */
	private String potential;

	private String performance;

	/**
	 * Nullable Integer; unboxing an unset score throws.
	 */
	private Integer score;

	private String remark;

	private String status;

	private String createdBy;

	private String modifiedBy;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPotential() {
		return potential;
	}

	public void setPotential(String potential) {
		this.potential = potential;
	}

	public String getPerformance() {
		return performance;
	}

	public void setPerformance(String performance) {
		this.performance = performance;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
