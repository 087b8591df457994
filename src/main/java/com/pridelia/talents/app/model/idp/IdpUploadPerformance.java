/*
 * JPA entity for the idp_upload_performance table, holding one uploaded performance record: the
 * upload id, employee number, period, result, a status and an error log.
 */
package com.pridelia.talents.app.model.idp;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_upload_performance")
public class IdpUploadPerformance extends AbstractEntity {

	/**
	 * Several rows can share this value; it is a plain column with no mapped relation.
	 */
	private Long uploadId;

	private String employeeNo;

	private String periode;

	private String result;

	private String status;

	/**
	 * The TEXT column definition lifts the default string length limit so long error messages fit;
	 * the other String fields keep the provider's default length.
	 */
	@Column(columnDefinition = "TEXT")
	private String errorLog;

	public Long getUploadId() {
		return uploadId;
	}

	public void setUploadId(Long uploadId) {
		this.uploadId = uploadId;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getPeriode() {
		return periode;
	}

	public void setPeriode(String periode) {
		this.periode = periode;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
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
