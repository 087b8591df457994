/*
 * Read-only Hibernate entity over pa_process_monitor_upload_vw that lists upload requests with
 * their number, date, type, file name, status, error log and employment id. @Immutable makes
 * Hibernate skip updates to loaded instances, so the setters change only the in-memory object. It
 * declares its own @Id instead of extending AbstractEntity.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.hrnew.HREmployment;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Immutable;

@Entity
@Immutable
@Table(name = "pa_process_monitor_upload_vw")
public class PAProcessMonitorUploadVw {

	/**
	 * Each row needs a distinct id, because Hibernate keys its session cache by it; two rows
	 * sharing an id come back as the same object.
	 */
	@Id
	private Long id;

	private String requestNo;

	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	private String requestType;

	private String physicalFileName;

	private String status;

	/**
	 * No length is set here, so the size of an error log depends on the underlying column.
	 */
	private String errorLog;

	private Long employmentId;

	/**
	 * Read-only reference resolved through employmentId. It stays unloaded until first accessed
	 * inside a session and is kept out of Jackson output.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "employmentId")
	@JsonIgnore
	private HREmployment employment;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getPhysicalFileName() {
		return physicalFileName;
	}

	public void setPhysicalFileName(String physicalFileName) {
		this.physicalFileName = physicalFileName;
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

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public HREmployment getEmployment() {
		return employment;
	}

	public void setEmployment(HREmployment employment) {
		this.employment = employment;
	}
}
