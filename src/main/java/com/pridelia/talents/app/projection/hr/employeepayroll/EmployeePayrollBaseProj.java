/*
 * Bank payment details for one employment: account name and number, bank id, branch, location,
 * address and city, transfer type, and start and end dates.
 */
package com.pridelia.talents.app.projection.hr.employeepayroll;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface EmployeePayrollBaseProj extends SelfServiceProj {
	public Long getEmploymentId();
	public String getAccountName();
	public String getBankAccount();
	public Long getBankId();
	public String getBankBranch();
	public String getBankLocation();
	public String getBankAddres();
	public String getBankCity();
	public String getTransferType();
	public Date getStartDate();
	public Date getEndDate();
}
