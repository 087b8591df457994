/*
 * Carries one shift detail for a create or update: the parent shift id, a name, a start time, a
 * duration, an on-shift flag and an active flag, with the record id inherited. The start time is a
 * java.sql.Time and holds a time of day only. The duration is a bare Integer, and this class does
 * not fix its unit.
 */
package com.pridelia.talents.app.dto.admin;

import java.sql.Time;

public class ShiftDetailForUpsertDTO extends TalentsSettingUpsertDTO {

	private Long shiftId;

	private String name;

	private Time startTime;

	private Integer duration;

	private Boolean onShiftFlag;

	private Boolean activeFlag;

	public Long getShiftId() {
		return shiftId;
	}

	public void setShiftId(Long shiftId) {
		this.shiftId = shiftId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Time getStartTime() {
		return startTime;
	}

	public void setStartTime(Time startTime) {
		this.startTime = startTime;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Boolean getOnShiftFlag() {
		return onShiftFlag;
	}

	public void setOnShiftFlag(Boolean onShiftFlag) {
		this.onShiftFlag = onShiftFlag;
	}

	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

}
