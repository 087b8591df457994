/*
 * Upsert payload that links an employment to an employee performance record with an expiry date,
 * and inherits the common upsert fields from TalentsSettingUpsertDTO.
 */
package com.pridelia.talents.app.dto.pa.employeeperformanceparticipant;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

import java.util.Date;

public class EmployeePerformanceParticipantDTO extends TalentsSettingUpsertDTO{

	private Long employeePerformanceId;

	private Long employmentId;
	
	/**
	 * Null when unset; the getter returns the same mutable Date instance the setter stored.
	 */
	private Date expiredOn;

	public Long getEmployeePerformanceId() {
		return employeePerformanceId;
	}

	public void setEmployeePerformanceId(Long employeePerformanceId) {
		this.employeePerformanceId = employeePerformanceId;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Date getExpiredOn() {
		return expiredOn;
	}

	public void setExpiredOn(Date expiredOn) {
		this.expiredOn = expiredOn;
	}

	
}
