/*
 * Upsert payload for a goal plan detail: the ids of the goal plan and the goal library entry it
 * links, a weight and a goal target, plus the inherited TalentsSettingUpsertDTO fields.
 */
package com.pridelia.talents.app.dto.pa.goalplandetail;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class GoalPlanDetailForUpsertDTO extends TalentsSettingUpsertDTO {

	private Long goalPlanId;

	private Long goalLibraryId;

	/**
	 * weight and goalTarget are boxed Doubles with no range check, and null means the value was
	 * not supplied.
	 */
	private Double weight;

	private Double goalTarget;

	public Long getGoalPlanId() {
		return goalPlanId;
	}

	public void setGoalPlanId(Long goalPlanId) {
		this.goalPlanId = goalPlanId;
	}

	public Long getGoalLibraryId() {
		return goalLibraryId;
	}

	public void setGoalLibraryId(Long goalLibraryId) {
		this.goalLibraryId = goalLibraryId;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Double getGoalTarget() {
		return goalTarget;
	}

	public void setGoalTarget(Double goalTarget) {
		this.goalTarget = goalTarget;
	}

}
