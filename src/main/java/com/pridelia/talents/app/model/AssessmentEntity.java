/*
 * Maps one row of idp_assessment: an assessment of one employee and employment, with its number,
 * target level, date, development and strength notes, vendor details, attachments text and a
 * numeric status. The ids are plain columns rather than JPA relations, so related rows are loaded
 * separately.
 */
package com.pridelia.talents.app.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "idp_assessment")
public class AssessmentEntity extends AbstractEntity {

	private String no;

	private Long employmentId;

	private Long employeeId;

	private Long levelToBe;

	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day in the Date is dropped
	 * on write.
	 */
	@Temporal(TemporalType.DATE)
	private Date assessmentDate;

	/**
	 * The TEXT column type applies when the schema is generated and leaves the long free-text
	 * fields unbounded by the default String length; vendorAssessment and attachments keep that
	 * default.
	 */
	@Column(columnDefinition = "TEXT")
	private String developmentArea;

	@Column(columnDefinition = "TEXT")
	private String strengthArea;

	private String vendorAssessment;

	@Column(columnDefinition = "TEXT")
	private String vendorNotes;

	private String attachments;

	/**
	 * status is a boxed Integer with no set of values defined in this class, and it stays null
	 * until assigned.
	 */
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

	public String getDevelopmentArea() {
		return developmentArea;
	}

	public void setDevelopmentArea(String developmentArea) {
		this.developmentArea = developmentArea;
	}

	public String getStrengthArea() {
		return strengthArea;
	}

	public void setStrengthArea(String strengthArea) {
		this.strengthArea = strengthArea;
	}

	public String getVendorAssessment() {
		return vendorAssessment;
	}

	public void setVendorAssessment(String vendorAssessment) {
		this.vendorAssessment = vendorAssessment;
	}

	public String getVendorNotes() {
		return vendorNotes;
	}

	public void setVendorNotes(String vendorNotes) {
		this.vendorNotes = vendorNotes;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
