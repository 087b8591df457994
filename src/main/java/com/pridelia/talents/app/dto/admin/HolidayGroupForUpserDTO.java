/*
 * Carries a holiday group's name, description and active flag for a create or update, with the
 * record id held by the base class; the Boolean flag may be null.
 */
package com.pridelia.talents.app.dto.admin;

public class HolidayGroupForUpserDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String description;

	private Boolean activeFlag;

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

	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

}
