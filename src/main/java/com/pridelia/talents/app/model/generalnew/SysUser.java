/*
 * Maps the same users table as User but as an immutable Hibernate entity that exposes only the
 * username and the employee link. Its employee relation points to HREmployee instead of Employee.
 */
package com.pridelia.talents.app.model.generalnew;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.hrnew.HREmployee;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The signed-in user with the employee behind it (the users table, read only).
 */
@Entity
@Table(name = "users")
@org.hibernate.annotations.Immutable
public class SysUser extends AbstractEntity {

	/**
	 * Unlike User, this mapping declares no unique constraint, which only matters if the schema is
	 * generated from it.
	 */
	@Column(name = "username", length = 100)
	private String username;

	@Column(name = "employee_id")
	private Long employeeId;

	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "employee_id", insertable = false, updatable = false)
	private HREmployee employee;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public HREmployee getEmployee() {
		return employee;
	}

	/**
	 * Changing the relation here does not change the stored employee_id, because the join column
	 * is neither insertable nor updatable.
	 */
	public void setEmployee(HREmployee employee) {
		this.employee = employee;
	}
}
