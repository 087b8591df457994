/*
 * Maps hr_employee_discipline_path, a row that ties an employment and a discipline record, both by
 * bare Long id, to document download and upload flags with their timestamps, a validation time and
 * an attachment path string. Only field mappings and accessors live here: values flow in through
 * setters and out to the persistence provider.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_employee_discipline_path")
public class EmployeeDisciplinePath extends AbstractEntity {

	private Long employmentId;

	private Long employeeDisciplineId;

	/**
	 * downloadDocumentSp starts false, but uploadDocumentSp has no initializer, so on a new
	 * instance the upload flag is null, not false, and code reading it should allow for null.
	 */
	private Boolean downloadDocumentSp = false;

	/**
	 * TIMESTAMP keeps both date and time, as do the upload and validation dates here, unlike the
	 * date-only columns of EmployeeDiscipline.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date downloadDocumentDate;

	private Boolean uploadDocumentSp;

	@Temporal(TemporalType.TIMESTAMP)
	private Date uploadDocumentDate;

	@Temporal(TemporalType.TIMESTAMP)
	private Date validationDate;

	/**
	 * Holds a path string up to 1000 characters in the table definition, and nothing here checks
	 * that it names an existing file.
	 */
	@Column(name = "attachment_path", length = 1000)
	private String attachmentPath;

	private Boolean needSync = true;

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getEmployeeDisciplineId() {
		return employeeDisciplineId;
	}

	public void setEmployeeDisciplineId(Long employeeDisciplineId) {
		this.employeeDisciplineId = employeeDisciplineId;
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

	public Date getValidationDate() {
		return validationDate;
	}

	public void setValidationDate(Date validationDate) {
		this.validationDate = validationDate;
	}

	public String getAttachmentPath() {
		return attachmentPath;
	}

	public void setAttachmentPath(String attachmentPath) {
		this.attachmentPath = attachmentPath;
	}

	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
}
