/*
 * Maps idp_individual_dev_plan_detail rows, each tied by idpId to a plan and carrying competency,
 * category, activity and detail-activity ids, a target date, free-text result and notes, an
 * employee number, type and status strings, and a deletion reason with the number of whoever may
 * delete. Every link is a plain Long column, so loading a row loads nothing else and the mapping
 * checks no referenced row. The getters and setters only assign and return, so status changes and
 * the order of delete steps are decided elsewhere.
 */
package com.pridelia.talents.app.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "idp_individual_dev_plan_detail")
public class IndividuDevPlanDtlEntity extends AbstractEntity {

	private Long idpId;

	private Long idpCompetencyId;

	private Long devCategoryId;

	private Long devActivityId;

	/**
	 * The id is stored with a copy of a name in detailDevActivityName; nothing here keeps the two
	 * in step, so changing one leaves the other as it was.
	 */
	private Long detailDevActivityId;

	private String detailDevActivityName;

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day on the Date is not stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date targetDate;

	/**
	 * TEXT here, and on devActivityNotes and reasonDelete, lifts the default 255-character limit
	 * of a string column.
	 */
	@Column(columnDefinition = "TEXT")
	private String expectedResult;

	@Column(columnDefinition = "TEXT")
	private String devActivityNotes;

	private String employeeNo;

	private String typePic;

	/**
	 * Free-text status with no set of allowed values in this class.
	 */
	private String status;

	@Column(columnDefinition = "TEXT")
	private String reasonDelete;

	/**
	 * A separate employee number column from employeeNo; it and reasonDelete are set
	 * independently, and nothing here requires both to be filled together.
	 */
	private String employeeNoAuthorityToDelete;

	public Long getIdpId() {
		return idpId;
	}

	public void setIdpId(Long idpId) {
		this.idpId = idpId;
	}

	public Long getIdpCompetencyId() {
		return idpCompetencyId;
	}

	public void setIdpCompetencyId(Long idpCompetencyId) {
		this.idpCompetencyId = idpCompetencyId;
	}

	public Long getDevCategoryId() {
		return devCategoryId;
	}

	public void setDevCategoryId(Long devCategoryId) {
		this.devCategoryId = devCategoryId;
	}

	public Long getDevActivityId() {
		return devActivityId;
	}

	public void setDevActivityId(Long devActivityId) {
		this.devActivityId = devActivityId;
	}

	public Long getDetailDevActivityId() {
		return detailDevActivityId;
	}

	public void setDetailDevActivityId(Long detailDevActivityId) {
		this.detailDevActivityId = detailDevActivityId;
	}

	public String getDetailDevActivityName() {
		return detailDevActivityName;
	}

	public void setDetailDevActivityName(String detailDevActivityName) {
		this.detailDevActivityName = detailDevActivityName;
	}

	public Date getTargetDate() {
		return targetDate;
	}

	public void setTargetDate(Date targetDate) {
		this.targetDate = targetDate;
	}

	public String getExpectedResult() {
		return expectedResult;
	}

	public void setExpectedResult(String expectedResult) {
		this.expectedResult = expectedResult;
	}

	public String getDevActivityNotes() {
		return devActivityNotes;
	}

	public void setDevActivityNotes(String devActivityNotes) {
		this.devActivityNotes = devActivityNotes;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getTypePic() {
		return typePic;
	}

	public void setTypePic(String typePic) {
		this.typePic = typePic;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReasonDelete() {
		return reasonDelete;
	}

	public void setReasonDelete(String reasonDelete) {
		this.reasonDelete = reasonDelete;
	}

	public String getEmployeeNoAuthorityToDelete() {
		return employeeNoAuthorityToDelete;
	}

	public void setEmployeeNoAuthorityToDelete(String employeeNoAuthorityToDelete) {
		this.employeeNoAuthorityToDelete = employeeNoAuthorityToDelete;
	}

}
