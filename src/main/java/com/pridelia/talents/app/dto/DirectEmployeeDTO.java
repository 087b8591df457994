/*
 * Read-only snapshot of four columns from one VwEmpAssignment row. There are no setters, so the
 * values are fixed when the object is constructed.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.hr.VwEmpAssignment;

public class DirectEmployeeDTO {
	private Long employmentId;
	private String employeeNo;
	private String name;
	private String positionName;
	/**
	 * Throws NullPointerException when vwEmpAssignment is null; otherwise it copies each value as
	 * returned, nulls included.
	 */
	public DirectEmployeeDTO(VwEmpAssignment vwEmpAssignment) {
		this.employmentId = vwEmpAssignment.getEmploymentId();
		this.name = vwEmpAssignment.getName();
		this.employeeNo = vwEmpAssignment.getEmployeeNo();
		this.positionName = vwEmpAssignment.getPositionName();
	}
	public Long getEmploymentId() {
		return employmentId;
	}
	public String getEmployeeNo() {
		return employeeNo;
	}
	public String getName() {
		return name;
	}
	public String getPositionName() {
		return positionName;
	}
}
