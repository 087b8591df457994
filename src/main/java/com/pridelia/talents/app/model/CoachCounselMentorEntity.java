/*
 * Maps one row of idp_coach_counsel_mentor: a mentor entry under a coach-counsel record,
 * referenced by idpCoachCounselId, with an employee and employment id, a name and a date.
 */
package com.pridelia.talents.app.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "idp_coach_counsel_mentor")
public class CoachCounselMentorEntity extends AbstractEntity {

	private Long idpCoachCounselId;

	private Long employeeId;

	private Long employmentId;

	private String name;

	/**
	 * TemporalType.DATE keeps only the calendar date, so a time part set on the Date is not
	 * stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date date;

	public Long getIdpCoachCounselId() {
		return idpCoachCounselId;
	}

	public void setIdpCoachCounselId(Long idpCoachCounselId) {
		this.idpCoachCounselId = idpCoachCounselId;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

}
