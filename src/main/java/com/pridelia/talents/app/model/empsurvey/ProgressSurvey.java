/*
 * Maps a row of survey_progress to a JPA entity that records one employee's progress in a survey
 * session. The employee is identified both by employmentId and by employeeNo, and the session is
 * identified by sessionId. All three are plain values with no mapped relation, so nothing here
 * loads the linked rows or checks that they exist.
 */
package com.pridelia.talents.app.model.empsurvey;

import com.pridelia.talents.app.model.AbstractEntity;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "survey_progress")
public class ProgressSurvey extends AbstractEntity {

	private Long employmentId;

	private String employeeNo;

	/**
	 * This is a plain Long, not a relation to Session. Keeping it consistent with an existing
	 * session is left to the code that sets it.
	 */
	private Long sessionId;

	private String periode;

	private String status;

	/**
	 * TIMESTAMP keeps the time of day. Session, by contrast, stores its own dates as Strings, so
	 * comparing the two needs a conversion.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date startDate;

	@Temporal(TemporalType.TIMESTAMP)
	private Date endDate;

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

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	public String getPeriode() {
		return periode;
	}

	public void setPeriode(String periode) {
		this.periode = periode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

}
