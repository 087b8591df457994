/*
 * Maps a work shift definition to tm_set_shift: start and end times, an off-shift flag, an early
 * check-in time, grace periods, an overtime start and an active flag. Like TMGroup, it re-exposes
 * the inherited modification date and author to JSON.
 */
package com.pridelia.talents.app.model.tm;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.model.AbstractEntity;
import java.sql.Time;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tm_set_shift")
public class TMShift extends AbstractEntity {

	private String name;

	private String description;

	/**
	 * java.sql.Time holds only a time of day. Nothing here compares startTime with endTime, so a
	 * shift that ends earlier than it starts, such as 22:00 to 06:00, is stored as given.
	 */
	private Time startTime;

	private Time endTime;

	private Boolean offShiftFlag;

	private Time earlyinTime;

	/**
	 * Plain integers with no unit recorded in this class; both are boxed and may be null.
	 */
	private Integer graceinPeriod;

	private Integer graceoutPeriod;

	private Time startOvertime;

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

	public Time getStartTime() {
		return startTime;
	}

	public void setStartTime(Time startTime) {
		this.startTime = startTime;
	}

	public Time getEndTime() {
		return endTime;
	}

	public void setEndTime(Time endTime) {
		this.endTime = endTime;
	}

	public Boolean getOffShiftFlag() {
		return offShiftFlag;
	}

	public void setOffShiftFlag(Boolean offShiftFlag) {
		this.offShiftFlag = offShiftFlag;
	}

	public Time getEarlyinTime() {
		return earlyinTime;
	}

	public void setEarlyinTime(Time earlyinTime) {
		this.earlyinTime = earlyinTime;
	}

	public Integer getGraceinPeriod() {
		return graceinPeriod;
	}

	public void setGraceinPeriod(Integer graceinPeriod) {
		this.graceinPeriod = graceinPeriod;
	}

	public Integer getGraceoutPeriod() {
		return graceoutPeriod;
	}

	public void setGraceoutPeriod(Integer graceoutPeriod) {
		this.graceoutPeriod = graceoutPeriod;
	}

	public Time getStartOvertime() {
		return startOvertime;
	}

	public void setStartOvertime(Time startOvertime) {
		this.startOvertime = startOvertime;
	}

	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

	/**
	 * Overridden only to switch on JSON output for these inherited getters; the values still come
	 * from the parent.
	 */
	@JsonIgnore(false)
	@JsonProperty
	@Override
	public Date getModifiedDate() {
		return super.getModifiedDate();
	}

	@JsonIgnore(false)
	@JsonProperty
	@Override
	public String getModifiedBy() {
		return super.getModifiedBy();
	}
}
