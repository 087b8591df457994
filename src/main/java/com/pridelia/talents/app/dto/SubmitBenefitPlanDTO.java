/*
 * Holds the values of one benefit-plan claim submission. These are plan and reason ids, who the
 * claim is for with optional child or spouse ids, remarks, a Double amount, a transaction date and
 * an attachments string. Nothing is validated here, and every field stays null until its setter
 * runs.
 */
package com.pridelia.talents.app.dto;

import java.util.Date;

public class SubmitBenefitPlanDTO {
	private Long benefitPlanId;
	private String claimFor;
	private Long childId;
	/**
	 * The field name starts with a capital letter, but its accessors are getSpouseId and
	 * setSpouseId. Accessor-based binding therefore sees the property as spouseId.
	 */
	private Long SpouseId;
	private String remarks;
	private Double claimAmount;
	private Date transactionDate;
	private Long benefitPlanReasonId;
	private String attachments;

	public Long getBenefitPlanReasonId() {
		return benefitPlanReasonId;
	}

	public void setBenefitPlanReasonId(Long benefitPlanReasonId) {
		this.benefitPlanReasonId = benefitPlanReasonId;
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

	public Long getBenefitPlanId() {
		return benefitPlanId;
	}

	public void setBenefitPlanId(Long benefitPlanId) {
		this.benefitPlanId = benefitPlanId;
	}

	public String getClaimFor() {
		return claimFor;
	}

	public void setClaimFor(String claimFor) {
		this.claimFor = claimFor;
	}

	public Long getChildId() {
		return childId;
	}

	public void setChildId(Long childId) {
		this.childId = childId;
	}

	public Long getSpouseId() {
		return SpouseId;
	}

	public void setSpouseId(Long spouseId) {
		SpouseId = spouseId;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Double getClaimAmount() {
		return claimAmount;
	}

	public void setClaimAmount(Double claimAmount) {
		this.claimAmount = claimAmount;
	}
}
