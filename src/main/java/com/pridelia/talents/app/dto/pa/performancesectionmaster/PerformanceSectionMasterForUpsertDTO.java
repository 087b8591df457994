/*
 * Carries the input for creating or updating a performance section: name, description, type, goal
 * type and two flags, one of which marks whether the section is populated with employee goals.
 * Every field is set through setters after the implicit no-argument constructor.
 */
package com.pridelia.talents.app.dto.pa.performancesectionmaster;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class PerformanceSectionMasterForUpsertDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String description;

	/**
	 * type and goalType are free strings; no set of allowed values is enforced here.
	 */
	private String type;

	private Boolean isPopulatedWithEmpGoal;

	private String goalType;

	private Boolean isReadOnly;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Boolean getIsPopulatedWithEmpGoal() {
		return isPopulatedWithEmpGoal;
	}

	public void setIsPopulatedWithEmpGoal(Boolean isPopulatedWithEmpGoal) {
		this.isPopulatedWithEmpGoal = isPopulatedWithEmpGoal;
	}

	public String getGoalType() {
		return goalType;
	}

	public void setGoalType(String goalType) {
		this.goalType = goalType;
	}

	public Boolean getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(Boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}
}
