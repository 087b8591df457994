/*
 * Carries a learning rating model's name, description and status for a create or update, with the
 * record id inherited; unlike its sibling DTOs, its status is a String rather than an Integer.
 */
package com.pridelia.talents.app.dto.idp;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class LearningRatingModelDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String description;

	private String status;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
