/*
 * Bundles the entities handled together in one unit of goal plan batch processing: the plan, one
 * of its details, a goal library entry, and an eligibility profile and its criteria. There are two
 * constructors. The five-argument one fills every field, while the three-argument one leaves
 * goalPlanDetail and goalLibrary null until their setters are called, so readers must check those
 * two for null.
 */
package com.pridelia.talents.app.dto.pa.goalplan;

import com.pridelia.talents.app.model.pa.PAEligibilityCriteria;
import com.pridelia.talents.app.model.pa.PAEligibilityProfile;
import com.pridelia.talents.app.model.pa.PAGoalLibrary;
import com.pridelia.talents.app.model.pa.PAGoalPlan;
import com.pridelia.talents.app.model.pa.PAGoalPlanDetail;

public class GoalPlanBatchProcessDTO {
	/**
	 * The fields have package-private access, so classes in this package can read or change them
	 * directly without going through the setters.
	 */
	PAGoalPlan goalPlan;
	PAGoalPlanDetail goalPlanDetail;
	PAGoalLibrary goalLibrary;
	PAEligibilityProfile eligibilityProfile;
	PAEligibilityCriteria eligibilityCriteria;
	
	/**
	 * Stores each given reference directly, and none is checked for null.
	 */
	public GoalPlanBatchProcessDTO(PAGoalPlan goalPlan, PAGoalPlanDetail goalPlanDetail, PAGoalLibrary goalLibrary,
									PAEligibilityProfile eligibilityProfile, PAEligibilityCriteria eligibilityCriteria) {
		this.goalPlan = goalPlan;
		this.goalPlanDetail = goalPlanDetail;
		this.goalLibrary = goalLibrary;
		this.eligibilityProfile = eligibilityProfile;
		this.eligibilityCriteria = eligibilityCriteria;
	}
	
	/**
	 * Covers the case with no detail and no library entry, so only the plan and its eligibility
	 * data are set.
	 */
	public GoalPlanBatchProcessDTO(PAGoalPlan goalPlan, PAEligibilityProfile eligibilityProfile, 
			PAEligibilityCriteria eligibilityCriteria) {
		this.goalPlan = goalPlan;
		this.eligibilityProfile = eligibilityProfile;
		this.eligibilityCriteria = eligibilityCriteria;
	}
	
	public PAEligibilityCriteria getEligibilityCriteria() {
		return eligibilityCriteria;
	}
	public void setEligibilityCriteria(PAEligibilityCriteria eligibilityCriteria) {
		this.eligibilityCriteria = eligibilityCriteria;
	}
	public PAEligibilityProfile getEligibilityProfile() {
		return eligibilityProfile;
	}
	public void setEligibilityProfile(PAEligibilityProfile eligibilityProfile) {
		this.eligibilityProfile = eligibilityProfile;
	}
	public PAGoalLibrary getGoalLibrary() {
		return goalLibrary;
	}
	public void setGoalLibrary(PAGoalLibrary goalLibrary) {
		this.goalLibrary = goalLibrary;
	}
	public PAGoalPlan getGoalPlan() {
		return goalPlan;
	}
	public void setGoalPlan(PAGoalPlan goalPlan) {
		this.goalPlan = goalPlan;
	}
	public PAGoalPlanDetail getGoalPlanDetail() {
		return goalPlanDetail;
	}
	public void setGoalPlanDetail(PAGoalPlanDetail goalPlanDetail) {
		this.goalPlanDetail = goalPlanDetail;
	}
}
