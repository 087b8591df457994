/*
 * Maps a row of survey_session to a JPA entity for one survey period within a year. It also holds
 * a status and the session's start and end dates.
 */
package com.pridelia.talents.app.model.empsurvey;

import com.pridelia.talents.app.model.AbstractEntity;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "survey_session")
public class Session extends AbstractEntity {

	private Integer year;

	private String periode;

	private String status;

	/**
	 * The start and end dates are stored as Strings, not Dates. No format is parsed or checked
	 * here, so ordering and comparison depend entirely on how callers write them.
	 */
	private String startDate;

	private String endDate;

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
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

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

}
