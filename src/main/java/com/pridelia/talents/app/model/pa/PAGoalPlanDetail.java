/*
 * Persists one line of a goal plan in pa_goal_plan_detail: a goal taken from the goal library,
 * with its weight and target value within that plan. The plan and the library goal are each linked
 * by a Long id, which JPA writes, and by a lazy, read-only association on the same column.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="pa_goal_plan_detail")
public class PAGoalPlanDetail extends AbstractEntity {
	
	/**
	 * This id, not the goalPlan field, decides which plan the row belongs to, because that
	 * association cannot be inserted or updated.
	 */
	private Long goalPlanId;
	private Long goalLibraryId;
	private Double weight;
	private Double goalTarget;
	
	/**
	 * This is the forward side of the Jackson reference pair, so a serialized detail includes its
	 * plan while the plan's detail list is left out. That keeps the output from looping back and
	 * forth between plan and detail.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name = "goalPlanId")
	@JsonManagedReference
	private PAGoalPlan goalPlan;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name = "goalLibraryId")
	private PAGoalLibrary goalLibrary;

	public Long getGoalPlanId() {
		return goalPlanId;
	}

	public void setGoalPlanId(Long goalPlanId) {
		this.goalPlanId = goalPlanId;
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

	public Long getGoalLibraryId() {
		return goalLibraryId;
	}

	public void setGoalLibraryId(Long goalLibraryId) {
		this.goalLibraryId = goalLibraryId;
	}

	public PAGoalPlan getGoalPlan() {
		return goalPlan;
	}

	/**
	 * This does not change goalPlanId, so set both when moving a detail to another plan.
	 */
	public void setGoalPlan(PAGoalPlan goalPlan) {
		this.goalPlan = goalPlan;
	}

	public PAGoalLibrary getGoalLibrary() {
		return goalLibrary;
	}

	public void setGoalLibrary(PAGoalLibrary goalLibrary) {
		this.goalLibrary = goalLibrary;
	}
	
	
	
	

}
