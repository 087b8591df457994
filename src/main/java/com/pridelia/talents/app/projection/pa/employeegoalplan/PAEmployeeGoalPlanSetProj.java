/*
 * Admin view of an employee goal plan with its contents. It includes the goal plan with its detail
 * set, the goals, the staged goals with pending changes, and three weight summary rows.
 */
package com.pridelia.talents.app.projection.pa.employeegoalplan;

import com.pridelia.talents.app.model.pa.PAEmployeeGoalSumWeightKPIVw;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalSumWeightOTHERVw;
import com.pridelia.talents.app.model.pa.PaEmployeeGoalSumWeightInprogress;
import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.employeegoal.PAEmployeeGoalBaseProj;
import com.pridelia.talents.app.projection.pa.employeegoal.PAEmployeeGoalSumProj;
import com.pridelia.talents.app.projection.pa.goalplan.PAGoalPlanBaseCustomProj;
import com.pridelia.talents.app.projection.pa.goalplandetail.PAGoalPlanDetailBaseProj;

import java.util.Set;

public interface PAEmployeeGoalPlanSetProj extends AdminProj, PAEmployeeGoalPlanBaseProj {
	GoalPlan getGoalPlan();

	/**
	 * Sets carry no order, so callers that display goals in sequence have to sort them.
	 */
	Set<PAEmployeeGoalSumProj> getlistEmployeeGoalStaging();

	Set<PAEmployeeGoalBaseProj> getListEmployeeGoal();

	/**
	 * These return model view entities directly rather than projections.
	 */
	PAEmployeeGoalSumWeightKPIVw getTotalWeightKPI();

	PAEmployeeGoalSumWeightOTHERVw getTotalWeightOTHER();

	PaEmployeeGoalSumWeightInprogress getTotalUpdateInprogressKPI();

	interface GoalPlan extends PAGoalPlanBaseCustomProj {
		Set<PAGoalPlanDetailBaseProj> getListGoalPlanDetail();
	}
}
