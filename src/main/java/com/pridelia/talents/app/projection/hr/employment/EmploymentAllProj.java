/*
 * Full employment view: base employment fields plus the employee and the assignments as entities,
 * and the payroll records as payroll projections that carry the selected bank.
 */
package com.pridelia.talents.app.projection.hr.employment;

import com.pridelia.talents.app.model.hr.Assignment;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.projection.general.SelfServiceProj;
import com.pridelia.talents.app.projection.hr.employeepayroll.EmployeePayrollAllProj;

import java.util.List;
import java.util.Set;

public interface EmploymentAllProj extends SelfServiceProj, EmploymentBaseProj {
	public Employee getEmployee();
	public List<Assignment> getAssignment();
	public Set<EmployeePayrollAllProj> getEmployeePayroll();
}
