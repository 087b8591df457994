/*
 * Maps hr_epp_checklist rows that pair an eppId with an employment id and employee number, a
 * Boolean status and a timestamp. eppId and employmentId are plain Long columns, so nothing in the
 * mapping loads the referenced rows or checks that they exist.
 */
package com.pridelia.talents.app.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_epp_checklist")
public class EppCheclist extends AbstractEntity {

	private Long eppId;

	private Long employmentId;

	/**
	 * Held as text next to the numeric employmentId; the two are set separately and nothing here
	 * keeps them consistent.
	 */
	private String employeeNo;

	private Boolean statusChecklist;

	/**
	 * TIMESTAMP keeps the time of day, unlike the DATE-only fields of Epp.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date checklistDate;

	public Long getEppId() {
		return eppId;
	}

	public void setEppId(Long eppId) {
		this.eppId = eppId;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public Boolean getStatusChecklist() {
		return statusChecklist;
	}

	public void setStatusChecklist(Boolean statusChecklist) {
		this.statusChecklist = statusChecklist;
	}

	public Date getChecklistDate() {
		return checklistDate;
	}

	public void setChecklistDate(Date checklistDate) {
		this.checklistDate = checklistDate;
	}

}
