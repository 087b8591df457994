/*
 * Read-only mapping over vw_employee_assignment, keyed by employee_id, that adds the employee and
 * assignment ids to whatever AbstractVwEmpAssignment maps.
 */
package com.pridelia.talents.app.model.hr;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

@Entity
@Immutable
@Table(name = "vw_employee_assignment")
public class VwEmpAssignment extends AbstractVwEmpAssignment {

	private static final long serialVersionUID = 1L;

	/**
	 * Because employee_id is the key, rows that share an employee collapse into one instance
	 * within a persistence context.
	 */
	@Id
	@Column(name = "employee_id")
	private Long employeeId;

	@Column(name = "assignment_id")
	private Long assignmentId;

	public VwEmpAssignment() {
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(Long assignmentId) {
		this.assignmentId = assignmentId;
	}
}
