/*
 * Carries one batch survey request for a create or update: the requesting employment id, a request
 * number, date and type, the physical file name and path of its file, a status, remarks and
 * attachments text. It does not extend the settings base and has no id field, so nothing in it
 * identifies an existing record.
 */
package com.pridelia.talents.app.dto.empsurvey.ecsquestion;

import java.util.Date;

public class BatchSurveyProcessForUpsertDTO {

	private Long employmentId;

	private String requestNo;

	private Date requestDate;

	private String requestType;

	private String physicalFileName;

	private String path;

	/**
	 * Status is a free String here rather than an Integer, so this class places no limit on its
	 * values.
	 */
	private String status;

	private String remarks;

	private String attachments;

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

}
