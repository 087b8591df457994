/*
 * Carries a name, a description and a nullable active flag for creating or updating a rating
 * model, on top of the fields of TalentsSettingUpsertDTO; all are filled through setters.
 */
package com.pridelia.talents.app.dto.pa.ratingmodel;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class RatingModelForUpsertDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String description;

	private Boolean isActive;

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

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
}
