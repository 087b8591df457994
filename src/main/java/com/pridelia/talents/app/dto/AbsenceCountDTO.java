/*
 * Carries an absence type id, an employee number and start and end dates as plain mutable fields.
 * Nothing is validated, and nothing requires the start date to come before the end date.
 */
package com.pridelia.talents.app.dto;

import java.util.Date;

public class AbsenceCountDTO {

	private Long absenceTypeId;

	private String employeeNo;

	private Date startDate;

	private Date endDate;

	public Long getAbsenceTypeId() {
		return absenceTypeId;
	}

	public void setAbsenceTypeId(Long absenceTypeId) {
		this.absenceTypeId = absenceTypeId;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
