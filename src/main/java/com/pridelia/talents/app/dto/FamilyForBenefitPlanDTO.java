/*
 * Describes one family member for a benefit claim: id and name, plus a last claim date, a previous
 * claim total, an allowed claim and a balance limit.
 */
package com.pridelia.talents.app.dto;

import java.util.Date;

public class FamilyForBenefitPlanDTO {

	private Long id;

	private String name;

	private Date lastClaimDate;

	private Double totalPreviousClaim;

	private Double allowedClaim;

	private Double balanceLimit;

	public FamilyForBenefitPlanDTO() {
	}

	/**
	 * Sets only id and name, as BenefitRequestDTO does. The date and the three amounts stay null
	 * until their setters are called.
	 */
	public FamilyForBenefitPlanDTO(Long id, String name) {
		this.id = id;
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getLastClaimDate() {
		return lastClaimDate;
	}

	public void setLastClaimDate(Date lastClaimDate) {
		this.lastClaimDate = lastClaimDate;
	}

	public Double getTotalPreviousClaim() {
		return totalPreviousClaim;
	}

	public void setTotalPreviousClaim(Double totalPreviousClaim) {
		this.totalPreviousClaim = totalPreviousClaim;
	}

	public Double getAllowedClaim() {
		return allowedClaim;
	}

	public void setAllowedClaim(Double allowedClaim) {
		this.allowedClaim = allowedClaim;
	}

	public Double getBalanceLimit() {
		return balanceLimit;
	}

	public void setBalanceLimit(Double balanceLimit) {
		this.balanceLimit = balanceLimit;
	}
}
