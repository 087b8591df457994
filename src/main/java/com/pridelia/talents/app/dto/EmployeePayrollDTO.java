/*
 * Wraps an EmployeePayroll entity together with a list of banks that callers set separately.
 * Neither constructor fills listBank, so it stays null until setListBank is called.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.Bank;
import com.pridelia.talents.app.model.hr.EmployeePayroll;

import java.util.List;

public class EmployeePayrollDTO {

	private EmployeePayroll employeePayroll;
	private List<Bank> listBank;

	public EmployeePayrollDTO() {
		
	}
	
	/**
	 * Throws NullPointerException if pay is null or has no selected bank, because the next step
	 * calls a method on both.
	 */
	public EmployeePayrollDTO(EmployeePayroll pay) {
	
		
		this.employeePayroll = pay;
		// access the selected bank so it is loaded with the payroll
		this.getEmployeePayroll().getSelectedBank().getName();
	}

	public List<Bank> getListBank() {
		return listBank;
	}

	public void setListBank(List<Bank> listBank) {
		this.listBank = listBank;
	}

	public EmployeePayroll getEmployeePayroll() {
		return employeePayroll;
	}

	public void setEmployeePayroll(EmployeePayroll employeePayroll) {
		this.employeePayroll = employeePayroll;
	}
}
