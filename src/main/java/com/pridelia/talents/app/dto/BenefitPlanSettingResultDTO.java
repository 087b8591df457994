/*
 * Bundles one benefit plan's settings with two lists, request category types and workflows, into a
 * single response bean. The plan part can be built from a BenefitPlan entity, while the lists are
 * filled only through their setters.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.Workflow;
import com.pridelia.talents.app.model.hr.BenefitPlan;
import com.pridelia.talents.app.model.hr.RequestCategoryType;

import java.util.List;

public class BenefitPlanSettingResultDTO {

	private BenefitPlanSettingDTO benefitPlan;

	private List<RequestCategoryType> categoryTypeList;

	private List<Workflow> workFlowList;

	public BenefitPlanSettingResultDTO() {
	}

	/**
	 * Wraps the entity in a BenefitPlanSettingDTO; both lists stay null until their setters are
	 * called.
	 */
	public BenefitPlanSettingResultDTO(BenefitPlan benefitPlan) {
		this.benefitPlan = new BenefitPlanSettingDTO(benefitPlan);
	}

	public BenefitPlanSettingDTO getBenefitPlan() {
		return benefitPlan;
	}

	public void setBenefitPlan(BenefitPlanSettingDTO benefitPlan) {
		this.benefitPlan = benefitPlan;
	}

	public List<RequestCategoryType> getCategoryTypeList() {
		return categoryTypeList;
	}

	public void setCategoryTypeList(List<RequestCategoryType> categoryTypeList) {
		this.categoryTypeList = categoryTypeList;
	}

	public List<Workflow> getWorkFlowList() {
		return workFlowList;
	}

	public void setWorkFlowList(List<Workflow> workFlowList) {
		this.workFlowList = workFlowList;
	}
}
