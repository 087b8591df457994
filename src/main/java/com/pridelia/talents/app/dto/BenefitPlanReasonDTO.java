/*
 * Carries a benefit plan reason as a plain bean: its own id, the id of the plan it belongs to, and
 * its display name.
 */
package com.pridelia.talents.app.dto;

public class BenefitPlanReasonDTO {

	private Long id;

	private Long benefitPlanId;

	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getBenefitPlanId() {
		return benefitPlanId;
	}

	public void setBenefitPlanId(Long benefitPlanId) {
		this.benefitPlanId = benefitPlanId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
