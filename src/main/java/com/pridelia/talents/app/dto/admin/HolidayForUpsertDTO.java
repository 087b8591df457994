/*
 * Carries the fields to create or update one holiday: the holiday group id it belongs to, its
 * date, name and description, a mass-leave flag and an active flag. The inherited id is the only
 * field that names a record. Both flags are Boolean objects, so each can be null when no value was
 * sent.
 */
package com.pridelia.talents.app.dto.admin;

import java.util.Date;

public class HolidayForUpsertDTO extends TalentsSettingUpsertDTO {

	private Long holidayGroupId;

	private Date date;

	private Boolean massLeaveFlag;

	private String name;

	private String description;

	private Boolean activeFlag;

	public Long getHolidayGroupId() {
		return holidayGroupId;
	}

	public void setHolidayGroupId(Long holidayGroupId) {
		this.holidayGroupId = holidayGroupId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Boolean getMassLeaveFlag() {
		return massLeaveFlag;
	}

	public void setMassLeaveFlag(Boolean massLeaveFlag) {
		this.massLeaveFlag = massLeaveFlag;
	}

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
