/*
 * Base employment view plus its payroll records as full entities, not projections.
 */
package com.pridelia.talents.app.projection.hr.employment;

import com.pridelia.talents.app.model.hr.EmployeePayroll;

import java.util.Set;

public interface EmploymentProfileProj extends EmploymentBaseProj {
	public Set<EmployeePayroll> getEmployeePayroll();
}
