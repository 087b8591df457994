/*
 * Base payroll view plus the selected bank as a full entity.
 */
package com.pridelia.talents.app.projection.hr.employeepayroll;

import com.pridelia.talents.app.model.Bank;

public interface EmployeePayrollAllProj extends EmployeePayrollBaseProj {

	public Bank getSelectedBank();
}
