/*
 * Mutable bean wrapping one nullable employee id with a getter and setter.
 */
package com.pridelia.talents.app.dto;

public class AdminResetPasswordDTO {
	private Long employeeId;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}
}
