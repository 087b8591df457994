/*
 * Carries one settings parameter for a create or update: a group key and a key that name it, a
 * value, a description and an active flag, with the record id inherited. The value is always held
 * as a String, so a numeric or true/false parameter stays text until its reader converts it.
 */
package com.pridelia.talents.app.dto.admin;

public class TalentsParameterForUpsertDTO extends TalentsSettingUpsertDTO {

	private String groupKey;

	private String key;

	private String value;

	private String description;

	private Boolean activeFlag;

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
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
