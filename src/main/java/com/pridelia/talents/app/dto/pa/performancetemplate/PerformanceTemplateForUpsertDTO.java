/*
 * Carries the input for creating or updating a performance template: name, description, the rating
 * model and eligibility profile it points to by id, and three Boolean flags for read-only, active
 * and manager evaluation. It extends TalentsSettingUpsertDTO and is filled through setters.
 */
package com.pridelia.talents.app.dto.pa.performancetemplate;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class PerformanceTemplateForUpsertDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String description;

	private Long ratingModelId;

	private Long eligibilityProfileId;

	/**
	 * Each flag is a Boolean wrapper, so it may be null as well as true or false, and unboxing a
	 * null flag throws NullPointerException.
	 */
	private Boolean isReadOnly;

	private Boolean isActive;

	private Boolean managerEvaluation;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getRatingModelId() {
		return ratingModelId;
	}

	public void setRatingModelId(Long ratingModelId) {
		this.ratingModelId = ratingModelId;
	}

	public Long getEligibilityProfileId() {
		return eligibilityProfileId;
	}

	public void setEligibilityProfileId(Long eligibilityProfileId) {
		this.eligibilityProfileId = eligibilityProfileId;
	}

	public Boolean getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(Boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Boolean getManagerEvaluation() {
		return managerEvaluation;
	}

	public void setManagerEvaluation(Boolean managerEvaluation) {
		this.managerEvaluation = managerEvaluation;
	}
}
