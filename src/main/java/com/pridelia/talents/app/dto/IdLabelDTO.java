/*
 * Pairs an id with a text label, given either directly or taken from an employee assignment.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.hr.VwEmpAssignment;

public class IdLabelDTO {

	private Long id;
	private String label;

	public IdLabelDTO() {
	}

	public IdLabelDTO(Long id, String label) {
		this.id = id;
		this.label = label;
	}

	/**
	 * Uses the employee id and name. A null assignment yields a bean with both fields null instead
	 * of an exception.
	 */
	public IdLabelDTO(VwEmpAssignment vwEmpAssignment) {
		if (vwEmpAssignment != null) {
			this.id = vwEmpAssignment.getEmployeeId();
			this.label = vwEmpAssignment.getName();
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
