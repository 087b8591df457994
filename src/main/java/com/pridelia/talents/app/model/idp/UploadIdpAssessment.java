/*
 * JPA entity for the idp_upload_assessment table, holding one uploaded assessment record. A row
 * has the upload id, the assessment and detail ids, the employee number, a level name and the
 * assessment day. It also has development and strength areas, vendor assessment and notes, a
 * competency name with its actual level, an include-profile value, a status and an error log.
 * Identity and shared columns come from AbstractEntity. Related records appear as text next to
 * plain Long ids, with no mapped relations.
 */
package com.pridelia.talents.app.model.idp;

import com.pridelia.talents.app.model.AbstractEntity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "idp_upload_assessment")
public class UploadIdpAssessment extends AbstractEntity {

	private Long uploadId;

	/**
	 * Plain Long ids with no relation mapping; they may be null and nothing here checks them.
	 */
	private Long assessmentId;

	private Long detailId;

	private String employeeNo;

	/**
	 * The level is kept by name, not id, so matching it to a level record is left to the code that
	 * reads it.
	 */
	private String levelToBeName;

	@Temporal(TemporalType.DATE)
	private Date assessmentDate;

	/**
	 * TEXT columns hold long free text without the default string length limit that applies to
	 * fields with no column definition.
	 */
	@Column(columnDefinition = "TEXT")
	private String developmentArea;

	@Column(columnDefinition = "TEXT")
	private String strengthArea;

	private String vendorAssessment;

	@Column(columnDefinition = "TEXT")
	private String vendorNotes;

	private String competencyName;

	/**
	 * BigDecimal keeps the level as an exact decimal, so a value like 2.5 is stored without binary
	 * rounding. Compare values with compareTo, because equals also checks scale.
	 */
	private BigDecimal actualLevel;

	/**
	 * A text value, not a boolean; nothing here limits what it holds.
	 */
	private String includeProfile;

	private String status;

	@Column(columnDefinition = "TEXT")
	private String errorLog;

	public Long getUploadId() {
		return uploadId;
	}

	public void setUploadId(Long uploadId) {
		this.uploadId = uploadId;
	}

	public Long getAssessmentId() {
		return assessmentId;
	}

	public void setAssessmentId(Long assessmentId) {
		this.assessmentId = assessmentId;
	}

	public Long getDetailId() {
		return detailId;
	}

	public void setDetailId(Long detailId) {
		this.detailId = detailId;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getLevelToBeName() {
		return levelToBeName;
	}

	public void setLevelToBeName(String levelToBeName) {
		this.levelToBeName = levelToBeName;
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

	public String getCompetencyName() {
		return competencyName;
	}

	public void setCompetencyName(String competencyName) {
		this.competencyName = competencyName;
	}

	public BigDecimal getActualLevel() {
		return actualLevel;
	}

	public void setActualLevel(BigDecimal actualLevel) {
		this.actualLevel = actualLevel;
	}

	public String getIncludeProfile() {
		return includeProfile;
	}

	public void setIncludeProfile(String includeProfile) {
		this.includeProfile = includeProfile;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getErrorLog() {
		return errorLog;
	}

	public void setErrorLog(String errorLog) {
		this.errorLog = errorLog;
	}

}
