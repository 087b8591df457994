/*
 * Base employee data plus the employee's employments, each as a profile view that carries payroll
 * records.
 */
package com.pridelia.talents.app.projection.hr.employee;

import com.pridelia.talents.app.projection.hr.employment.EmploymentProfileProj;

import java.util.Set;

public interface EmployeeProfileProj extends EmployeeBaseProj{
	public Set<EmploymentProfileProj> getEmployment();
}
