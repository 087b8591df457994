/*
 * Represents one row of an eligibility batch listing with status, request number, request and
 * as-of dates, request type and referenced object id. A row can be built in one step by the
 * six-argument constructor or field by field through setters.
 */
package com.pridelia.talents.app.dto.pa.eligibilitybatchprocess;

import java.util.Date;

public class EligibilityBatchProcessListDTO {

	private String status;

	private String requestNo;

	private Date requestDate;

	private Date asofdate;

	private String requestType;

	private Long objectRefId;

	public EligibilityBatchProcessListDTO() {
	}

	/**
	 * Parameters follow field order. requestDate and asofdate are both Date, so passing them
	 * swapped compiles and stores each one in the other's field.
	 */
	public EligibilityBatchProcessListDTO(String status, String requestNo, Date requestDate, Date asofdate,
			String requestType, Long objectRefId) {
		this.status = status;
		this.requestNo = requestNo;
		this.requestDate = requestDate;
		this.asofdate = asofdate;
		this.requestType = requestType;
		this.objectRefId = objectRefId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
}
