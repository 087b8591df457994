package com.pridelia.talents.app.dto;

import java.util.List;

/**
 * Wraps a list of BenefitPlanDTO entries, null until setBenefitPlan is called.
 */
public class RequestCategoryDTO {

	private List<BenefitPlanDTO> benefitPlan;

	public List<BenefitPlanDTO> getBenefitPlan() {
		return benefitPlan;
	}

	public void setBenefitPlan(List<BenefitPlanDTO> benefitPlan) {
		this.benefitPlan = benefitPlan;
	}
}
