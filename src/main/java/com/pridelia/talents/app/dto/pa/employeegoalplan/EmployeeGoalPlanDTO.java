/*
 * Extends the upsert form of an employee goal plan with a nested goal plan in the same upsert
 * form.
 */
package com.pridelia.talents.app.dto.pa.employeegoalplan;

import com.pridelia.talents.app.dto.pa.goalplan.GoalPlanForUpsertDTO;

public class EmployeeGoalPlanDTO extends EmployeeGoalPlanForUpsertDTO   {
	private GoalPlanForUpsertDTO goalPlan;

	public GoalPlanForUpsertDTO getGoalPlan() {
		return goalPlan;
	}

	public void setGoalPlan(GoalPlanForUpsertDTO goalPlan) {
		this.goalPlan = goalPlan;
	}
	
	
}
