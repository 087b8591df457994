/*
 * Plain data holder, not a JPA entity, for one weighted item under an assessment weight: its
 * parent id, order, label and percentage, plus audit user names and a valid flag. It only stores
 * and returns values and checks no ranges or totals.
 */
package com.pridelia.talents.app.model.idp;

public class AssessmentWeightDetailModel {

	private Long id;

	/**
	 * The spelling assesmentWeightId carries into the accessor names, so property-based binding
	 * such as JSON must use that exact spelling.
	 */
	private Long assesmentWeightId;

	private Integer sequence;

	private String item;

	private Double weightPct;

	private String createdBy;

	private String modifiedBy;

	/**
	 * Primitive, so it reads false unless set, and an unset flag cannot be told apart from false.
	 */
	private boolean valid;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAssesmentWeightId() {
		return assesmentWeightId;
	}

	public void setAssesmentWeightId(Long assesmentWeightId) {
		this.assesmentWeightId = assesmentWeightId;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public Double getWeightPct() {
		return weightPct;
	}

	public void setWeightPct(Double weightPct) {
		this.weightPct = weightPct;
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

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

}
