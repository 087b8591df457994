/*
 * Flat view of one assignment: company, position, grade, location, employment and attendance group
 * ids, start, end and end-period dates, type and status codes, and payroll and batch text fields.
 * It has no nested entities.
 */
package com.pridelia.talents.app.projection.hr.assignment;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface AssignmentBaseProj extends SelfServiceProj {
	public Long getCompanyId();
	public Long getPositionId();
	public Long getGradeId();
	public Date getStartDate();
	public Date getEndDate();
	public Long getLocationId();
	public Long getHomeBaseId();
	public Long getCompanyOfficeId();
	public String getType();
	public String getStatus();
	public String getEmployeeStatus();
	public String getName();
	public Long getEmploymentId();
	/**
	 * Only the ids appear here; AssignmentAllProj adds getters that return the related Employment
	 * entities.
	 */
	public Long getEmploymentDirectToId();
	public Long getEmploymentIndirectToId();
	public Boolean getPrimaryFlag();	
	public Long getAttendanceGroupId();
	public String getProgramType();
	public Date getEndPeriod();
	public String getPayrollNameExtId();
	public String getBatchProgram();
	
}
