/*
 * Plain data holder for an assessment weight header tied to a position level, with a description,
 * audit user names and a valid flag; it has no behaviour beyond its accessors.
 */
package com.pridelia.talents.app.model.idp;

public class AssessmentWeightModel {

	private Long id;

	/**
	 * An Integer here, while HRPosition and CompetencyDetailModel hold the position level id as a
	 * Long, so values passed between them need converting.
	 */
	private Integer positionLevelId;

	private String description;

	private String createdBy;

	private String modifiedBy;

	/**
	 * Defaults to false when never set.
	 */
	private boolean valid;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Integer positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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
