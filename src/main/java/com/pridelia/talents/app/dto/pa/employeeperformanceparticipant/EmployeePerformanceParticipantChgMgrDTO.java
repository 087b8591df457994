/*
 * Holds three nullable Long ids for a ChgMgr request: an employment, a performance period and
 * mgrEmploymentId, each stored and returned unchanged through plain getters and setters.
 */
package com.pridelia.talents.app.dto.pa.employeeperformanceparticipant;

public class EmployeePerformanceParticipantChgMgrDTO {

	/**
	 * All three ids are boxed Longs, so any of them may be null when a caller leaves it unset.
	 */
	private Long employmentId;
	
	private Long performancePeriodId;
	
	private Long mgrEmploymentId;

	public Long getMgrEmploymentId() {
		return mgrEmploymentId;
	}

	public void setMgrEmploymentId(Long mgrEmploymentId) {
		this.mgrEmploymentId = mgrEmploymentId;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getPerformancePeriodId() {
		return performancePeriodId;
	}

	public void setPerformancePeriodId(Long performancePeriodId) {
		this.performancePeriodId = performancePeriodId;
	}

	
}
