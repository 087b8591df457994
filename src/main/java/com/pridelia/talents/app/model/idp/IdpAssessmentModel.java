/*
 * JPA entity for the idp_assessment table: one assessment with its number, the employment and
 * employee ids, a target level id, the assessment day and a numeric status, with id and shared
 * columns from AbstractEntity.
 */
package com.pridelia.talents.app.model.idp;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "idp_assessment")
public class IdpAssessmentModel extends AbstractEntity {

	private String no;

	private Long employmentId;

	private Long employeeId;

	/**
	 * Plain Long id with no mapped relation, so the level record is not loaded with the
	 * assessment.
	 */
	private Long levelToBe;

	@Temporal(TemporalType.DATE)
	private Date assessmentDate;

	private Integer status;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getLevelToBe() {
		return levelToBe;
	}

	public void setLevelToBe(Long levelToBe) {
		this.levelToBe = levelToBe;
	}

	public Date getAssessmentDate() {
		return assessmentDate;
	}

	public void setAssessmentDate(Date assessmentDate) {
		this.assessmentDate = assessmentDate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
