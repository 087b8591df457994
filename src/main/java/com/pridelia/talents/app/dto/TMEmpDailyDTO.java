/*
 * Carries one timed record for an employee: the actual time, latitude and longitude both held as
 * strings, a type, a purpose, a remark, an out-of-office flag and a timezone number. The class
 * only stores values. It does not convert the coordinate strings and does not apply the timezone
 * to the time.
 */
package com.pridelia.talents.app.dto;

import java.util.Date;

public class TMEmpDailyDTO {

	private Long id;

	private Date actualTime;

	private String actualLatEnc;

	private String actualLngEnc;

	private String type;

	private String purpose;

	private String remark;

	/**
	 * Defaults to false rather than null, so a new object reports "not out of office" until it is
	 * set; the setter still accepts null.
	 */
	private Boolean isOutOfOffice = false;

	private Integer timezone;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getActualTime() {
		return actualTime;
	}

	public void setActualTime(Date actualTime) {
		this.actualTime = actualTime;
	}

	public String getActualLatEnc() {
		return actualLatEnc;
	}

	public void setActualLatEnc(String actualLatEnc) {
		this.actualLatEnc = actualLatEnc;
	}

	public String getActualLngEnc() {
		return actualLngEnc;
	}

	public void setActualLngEnc(String actualLngEnc) {
		this.actualLngEnc = actualLngEnc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Boolean getIsOutOfOffice() {
		return isOutOfOffice;
	}

	public void setIsOutOfOffice(Boolean isOutOfOffice) {
		this.isOutOfOffice = isOutOfOffice;
	}

	public Integer getTimezone() {
		return timezone;
	}

	public void setTimezone(Integer timezone) {
		this.timezone = timezone;
	}
}
