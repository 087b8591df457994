/*
 * Carries the input for creating or updating an eligibility batch request: the employment, request
 * number and date, an as-of date, a request type, a referenced object id and an action. It adds
 * these to whatever TalentsSettingUpsertDTO declares. It declares no constructor, so it gets the
 * implicit no-argument one, which calls the parent's.
 */
package com.pridelia.talents.app.dto.pa.eligibilitybatchprocess;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

import java.util.Date;

public class EligibilityBatchProcessForUpsertDTO extends TalentsSettingUpsertDTO {

	private Long employmentId;

	private String requestNo;

	private Date requestDate;

	/**
	 * The accessors are getAsofdate and setAsofdate, so the bean property name is asofdate in all
	 * lower case.
	 */
	private Date asofdate;

	private String requestType;

	private Long objectRefId;

	private String action;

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

	public Date getAsofdate() {
		return asofdate;
	}

	public void setAsofdate(Date asofdate) {
		this.asofdate = asofdate;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public Long getObjectRefId() {
		return objectRefId;
	}

	public void setObjectRefId(Long objectRefId) {
		this.objectRefId = objectRefId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
