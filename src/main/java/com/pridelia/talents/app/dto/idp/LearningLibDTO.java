/*
 * Carries a learning library entry's name, description and integer status for a create or update,
 * taking its record id from the shared base class.
 */
package com.pridelia.talents.app.dto.idp;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class LearningLibDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String description;

	private Integer status;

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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
