/*
 * Carries the input for submitting an absence: the absence type id, the requesting employment id,
 * a start and end date with a day count, a substitute, a remark, attachments text and a
 * transaction date. The class only stores these values. It does not check that the end date
 * follows the start date or that the day count matches the range.
 */
package com.pridelia.talents.app.dto;

import java.util.Date;

public class SubmitAbsenceDTO {

	private Long absenceTypeId;

	private Long employmentRequestee;

	private Date startDate;

	private Date endDate;

	/**
	 * totalDay is stored on its own and is not derived from startDate and endDate, so the two can
	 * disagree unless the caller keeps them in step.
	 */
	private Integer totalDay;

	private String substitute;

	private String remark;

	private String attachments;

	private Date transactionDate;

	public Long getAbsenceTypeId() {
		return absenceTypeId;
	}

	public void setAbsenceTypeId(Long absenceTypeId) {
		this.absenceTypeId = absenceTypeId;
	}

	public Long getEmploymentRequestee() {
		return employmentRequestee;
	}

	public void setEmploymentRequestee(Long employmentRequestee) {
		this.employmentRequestee = employmentRequestee;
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

	public Integer getTotalDay() {
		return totalDay;
	}

	public void setTotalDay(Integer totalDay) {
		this.totalDay = totalDay;
	}

	public String getSubstitute() {
		return substitute;
	}

	public void setSubstitute(String substitute) {
		this.substitute = substitute;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
}
