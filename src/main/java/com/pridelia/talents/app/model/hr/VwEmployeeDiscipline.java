/*
 * Read-only mapping of vw_employee_discipline rows, each describing one discipline record for an
 * employment. A row carries the discipline type and name, violation text, up to five company
 * regulations with descriptions, a date window, letter and validation details, an attachment path,
 * and flags with timestamps for document download and upload. It declares its own id instead of
 * extending AbstractEntity. @Immutable keeps Hibernate from flushing changes made through the
 * setters. No method derives or checks anything.
 */
package com.pridelia.talents.app.model.hr;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Immutable;

@Entity
@Immutable
@Table(name = "vw_employee_discipline")
public class VwEmployeeDiscipline {

	/**
	 * Must be unique per row; two rows with the same id would resolve to one instance in a
	 * persistence context.
	 */
	@Id
	private Long id;

	/**
	 * employmentId and employmentIdRequestor are separate employment ids with no association, so
	 * each needs its own lookup to load the related record.
	 */
	private Long employmentId;

	private Long employmentIdRequestor;

	/**
	 * disciplineName sits beside disciplineId as its own column, so showing the name needs no join
	 * in application code.
	 */
	private Long disciplineId;

	private String disciplineName;

	@Column(name = "violation_type", length = 1000)
	private String violationType;

	/**
	 * The five regulation slots are flat numbered columns rather than a collection. A sixth
	 * regulation would need new fields and accessors.
	 */
	private String companyRegulation1;

	private String companyRegulationDescription1;

	private String companyRegulation2;

	private String companyRegulationDescription2;

	private String companyRegulation3;

	private String companyRegulationDescription3;

	private String companyRegulation4;

	private String companyRegulationDescription4;

	private String companyRegulation5;

	private String companyRegulationDescription5;

	/**
	 * DATE keeps only the calendar day. inputDate, startDate, endDate and validationDate drop the
	 * time of day, while the two document timestamps below keep it.
	 */
	@Temporal(TemporalType.DATE)
	private Date inputDate;

	@Temporal(TemporalType.DATE)
	private Date startDate;

	@Temporal(TemporalType.DATE)
	private Date endDate;

	private String letterNo;

	@Temporal(TemporalType.DATE)
	private Date validationDate;

	private String validateBy;

	private String issuedBy;

	/**
	 * The value is read as stored. Nothing in this mapping filters flagged rows, so queries that
	 * must skip them have to test this field themselves.
	 */
	private Boolean isDeleted;

	@Column(name = "attachment_path", length = 1000)
	private String attachmentPath;

	/**
	 * Each document flag is paired with a TIMESTAMP field. Both are nullable wrappers, and the
	 * class does not require the date when the flag is true.
	 */
	private Boolean downloadDocumentSp;

	@Temporal(TemporalType.TIMESTAMP)
	private Date downloadDocumentDate;

	private Boolean uploadDocumentSp;

	@Temporal(TemporalType.TIMESTAMP)
	private Date uploadDocumentDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getEmploymentIdRequestor() {
		return employmentIdRequestor;
	}

	public void setEmploymentIdRequestor(Long employmentIdRequestor) {
		this.employmentIdRequestor = employmentIdRequestor;
	}

	public Long getDisciplineId() {
		return disciplineId;
	}

	public void setDisciplineId(Long disciplineId) {
		this.disciplineId = disciplineId;
	}

	public String getDisciplineName() {
		return disciplineName;
	}

	public void setDisciplineName(String disciplineName) {
		this.disciplineName = disciplineName;
	}

	public String getViolationType() {
		return violationType;
	}

	public void setViolationType(String violationType) {
		this.violationType = violationType;
	}

	public String getCompanyRegulation1() {
		return companyRegulation1;
	}

	public void setCompanyRegulation1(String companyRegulation1) {
		this.companyRegulation1 = companyRegulation1;
	}

	public String getCompanyRegulationDescription1() {
		return companyRegulationDescription1;
	}

	public void setCompanyRegulationDescription1(String companyRegulationDescription1) {
		this.companyRegulationDescription1 = companyRegulationDescription1;
	}

	public String getCompanyRegulation2() {
		return companyRegulation2;
	}

	public void setCompanyRegulation2(String companyRegulation2) {
		this.companyRegulation2 = companyRegulation2;
	}

	public String getCompanyRegulationDescription2() {
		return companyRegulationDescription2;
	}

	public void setCompanyRegulationDescription2(String companyRegulationDescription2) {
		this.companyRegulationDescription2 = companyRegulationDescription2;
	}

	public String getCompanyRegulation3() {
		return companyRegulation3;
	}

	public void setCompanyRegulation3(String companyRegulation3) {
		this.companyRegulation3 = companyRegulation3;
	}

	public String getCompanyRegulationDescription3() {
		return companyRegulationDescription3;
	}

	public void setCompanyRegulationDescription3(String companyRegulationDescription3) {
		this.companyRegulationDescription3 = companyRegulationDescription3;
	}

	public String getCompanyRegulation4() {
		return companyRegulation4;
	}

	public void setCompanyRegulation4(String companyRegulation4) {
		this.companyRegulation4 = companyRegulation4;
	}

	public String getCompanyRegulationDescription4() {
		return companyRegulationDescription4;
	}

	public void setCompanyRegulationDescription4(String companyRegulationDescription4) {
		this.companyRegulationDescription4 = companyRegulationDescription4;
	}

	public String getCompanyRegulation5() {
		return companyRegulation5;
	}

	public void setCompanyRegulation5(String companyRegulation5) {
		this.companyRegulation5 = companyRegulation5;
	}

	public String getCompanyRegulationDescription5() {
		return companyRegulationDescription5;
	}

	public void setCompanyRegulationDescription5(String companyRegulationDescription5) {
		this.companyRegulationDescription5 = companyRegulationDescription5;
	}

	public Date getInputDate() {
		return inputDate;
	}

	public void setInputDate(Date inputDate) {
		this.inputDate = inputDate;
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

	public String getLetterNo() {
		return letterNo;
	}

	public void setLetterNo(String letterNo) {
		this.letterNo = letterNo;
	}

	public Date getValidationDate() {
		return validationDate;
	}

	public void setValidationDate(Date validationDate) {
		this.validationDate = validationDate;
	}

	public String getValidateBy() {
		return validateBy;
	}

	public void setValidateBy(String validateBy) {
		this.validateBy = validateBy;
	}

	public String getIssuedBy() {
		return issuedBy;
	}

	public void setIssuedBy(String issuedBy) {
		this.issuedBy = issuedBy;
	}

	/**
	 * The getIsDeleted and setIsDeleted accessors make isDeleted the bean property name that
	 * property-based tools derive.
	 */
	public Boolean getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getAttachmentPath() {
		return attachmentPath;
	}

	public void setAttachmentPath(String attachmentPath) {
		this.attachmentPath = attachmentPath;
	}

	public Boolean getDownloadDocumentSp() {
		return downloadDocumentSp;
	}

	public void setDownloadDocumentSp(Boolean downloadDocumentSp) {
		this.downloadDocumentSp = downloadDocumentSp;
	}

	public Date getDownloadDocumentDate() {
		return downloadDocumentDate;
	}

	public void setDownloadDocumentDate(Date downloadDocumentDate) {
		this.downloadDocumentDate = downloadDocumentDate;
	}

	public Boolean getUploadDocumentSp() {
		return uploadDocumentSp;
	}

	public void setUploadDocumentSp(Boolean uploadDocumentSp) {
		this.uploadDocumentSp = uploadDocumentSp;
	}

	public Date getUploadDocumentDate() {
		return uploadDocumentDate;
	}

	public void setUploadDocumentDate(Date uploadDocumentDate) {
		this.uploadDocumentDate = uploadDocumentDate;
	}
}
