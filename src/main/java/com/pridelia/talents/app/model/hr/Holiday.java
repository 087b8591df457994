/*
 * JPA entity for one hr_holiday row: a date within a holiday group, with a name, a description,
 * mass-leave and active flags, and JSON output that includes its modification audit fields.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="hr_holiday")
public class Holiday extends AbstractEntity {

	private Long holidayGroupId;
	
	/**
	 * Date-only column, so any time of day on the Date is not stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date date;
	
	/**
	 * Boolean wrappers, so massLeaveFlag and activeFlag can be null as well as true or false.
	 */
	private Boolean massLeaveFlag;
	private String name;
	private String description;
	private Boolean activeFlag;
	
	/**
	 * Loaded lazily and read-only on holidayGroupId; set the id to change the group, because
	 * setHolidayGroup alone is not written.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JsonManagedReference
	@JoinColumn(updatable=false, insertable=false, name="holidayGroupId")
	private HolidayGroup holidayGroup;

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

	public HolidayGroup getHolidayGroup() {
		return holidayGroup;
	}

	public void setHolidayGroup(HolidayGroup holidayGroup) {
		this.holidayGroup = holidayGroup;
	}
	
	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}
	
	@JsonIgnore(false)
	@JsonProperty
	public Date getModifiedDate() {
		return super.getModifiedDate();
	}
	
	@JsonIgnore(false)
	@JsonProperty
	public String getModifiedBy() {
		return super.getModifiedBy();
	}
	
}
