/*
 * Maps one row of idp_coach_counsel: a record number with the employee and employment ids it
 * belongs to, held as plain columns rather than JPA relations, with column names left to the
 * naming strategy.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_coach_counsel")
public class CoachCounselEntity extends AbstractEntity {

	private String no;

	private Long employeeId;

	private Long employmentId;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

}
