/*
 * Maps a tm_set_shift_detail row: a named entry under a shift with a start time, an integer
 * duration, and on-shift and active flags. No scalar field has @Column, so each column name
 * derives from its field name. shiftId holds the writable foreign key, while the lazily fetched
 * shift association reads the same column.
 */
package com.pridelia.talents.app.model.tm;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.model.AbstractEntity;

import java.sql.Time;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "tm_set_shift_detail")
public class TMShiftDetail extends AbstractEntity  {
	
	private Long shiftId;
	
	private String name;
	
	private Time startTime;
	
	private Integer duration;
	
	private Boolean onShiftFlag;
	
	private Boolean activeFlag;

	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getOnShiftFlag() {
		return onShiftFlag;
	}

	public void setOnShiftFlag(Boolean onShiftFlag) {
		this.onShiftFlag = onShiftFlag;
	}

	public Long getShiftId() {
		return shiftId;
	}

	public void setShiftId(Long shiftId) {
		this.shiftId = shiftId;
	}

	public Time getStartTime() {
		return startTime;
	}

	public void setStartTime(Time startTime) {
		this.startTime = startTime;
	}

	@ManyToOne(fetch=FetchType.LAZY)
	@JsonManagedReference
	@JoinColumn(updatable=false,insertable=false,name="shiftId")
	private TMShift shift;
	
	public TMShift getShift() {
		return shift;
	}

	public void setShift(TMShift shift) {
		this.shift = shift;
	}

	/**
	 * Both overrides exist only to force modifiedDate and modifiedBy into JSON output.
	 */
	@Override
	@JsonIgnore(false)
	@JsonProperty
	public Date getModifiedDate() {
		return super.getModifiedDate();
	}

	@Override
  @JsonIgnore(false)
  @JsonProperty
  public String getModifiedBy() {
      return super.getModifiedBy();
  }

}
