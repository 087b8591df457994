/*
 * Carries a change of closing date for one participant: the id of an employee performance record,
 * the id of its participant, a closed date and an expired date, held in a mutable bean whose
 * setters store values without checks.
 */
package com.pridelia.talents.app.dto.pa.employeeperformanceparticipant;

import java.util.Date;

public class EmployeePerformanceParticipantChgClosingDateDTO {

	private Long employeePerformanceId;
	private Long employeePerformanceParticipantId;
	/**
	 * Both dates are mutable java.util.Date objects, and the getters return the same instance the
	 * setters stored.
	 */
	private Date closedDate;
	private Date expiredDate;
	
	public Long getEmployeePerformanceId() {
		return employeePerformanceId;
	}
	public void setEmployeePerformanceId(Long employeePerformanceId) {
		this.employeePerformanceId = employeePerformanceId;
	}
	public Long getEmployeePerformanceParticipantId() {
		return employeePerformanceParticipantId;
	}
	public void setEmployeePerformanceParticipantId(Long employeePerformanceParticipantId) {
		this.employeePerformanceParticipantId = employeePerformanceParticipantId;
	}
	public Date getClosedDate() {
		return closedDate;
	}
	public void setClosedDate(Date closedDate) {
		this.closedDate = closedDate;
	}
	public Date getExpiredDate() {
		return expiredDate;
	}
	public void setExpiredDate(Date expiredDate) {
		this.expiredDate = expiredDate;
	}
	
}
