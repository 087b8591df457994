/*
 * Getter-only view of an employment with its name, its employee id and a nested employee summary
 * of id and name. PAEmployeePerformanceParticipantManageProj.Employment reuses EmployeeSummary.
 */
package com.pridelia.talents.app.projection.hrnew.employment;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface HREmploymentSummarySimpleProj extends SelfServiceProj {

	public String getName();
	public Long getEmployeeId();
	public EmployeeSummary getEmployee();

	public interface EmployeeSummary {
		public Long getId();
		public String getName();
	}
}
