/*
 * Maps one row of hr_benefit_request, recording a request against a benefit plan with a reason id,
 * a family id, amounts, a claim target and a remark. Linked records are held only as Long ids, so
 * loading a request loads no related entity, and callers resolve those ids themselves. Other code
 * fills and reads the row through plain accessors.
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
@Table(name = "hr_benefit_request")
public class BenefitRequest extends AbstractEntity {

	private Long employeeId;

	/**
	 * benefitPlanId and benefitPlanReasonId are independent ids; nothing here checks that the
	 * reason belongs to that plan.
	 */
	private Long benefitPlanId;

	private Long benefitPlanReasonId;

	private Long familyId;

	@Column(name = "request_no", length = 100)
	private String requestNo;

	/**
	 * TIMESTAMP keeps the time of the request, while transactionDate uses DATE and keeps only the
	 * day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	@Temporal(TemporalType.DATE)
	private Date transactionDate;

	/**
	 * Double wrappers are null when unset and use binary floating point, so summing 0.1 and 0.2 in
	 * Java gives 0.30000000000000004. Nothing here compares amount with allowedAmount.
	 */
	private Double amount;

	private Double allowedAmount;

	/**
	 * The length of 50 shapes the DDL only; this class does not shorten values.
	 */
	@Column(name = "claim_for", length = 50)
	private String claimFor;

	@Column(name = "remark", length = 1000)
	private String remark;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getBenefitPlanId() {
		return benefitPlanId;
	}

	public void setBenefitPlanId(Long benefitPlanId) {
		this.benefitPlanId = benefitPlanId;
	}

	public Long getBenefitPlanReasonId() {
		return benefitPlanReasonId;
	}

	public void setBenefitPlanReasonId(Long benefitPlanReasonId) {
		this.benefitPlanReasonId = benefitPlanReasonId;
	}

	public Long getFamilyId() {
		return familyId;
	}

	public void setFamilyId(Long familyId) {
		this.familyId = familyId;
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

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getAllowedAmount() {
		return allowedAmount;
	}

	public void setAllowedAmount(Double allowedAmount) {
		this.allowedAmount = allowedAmount;
	}

	public String getClaimFor() {
		return claimFor;
	}

	public void setClaimFor(String claimFor) {
		this.claimFor = claimFor;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
