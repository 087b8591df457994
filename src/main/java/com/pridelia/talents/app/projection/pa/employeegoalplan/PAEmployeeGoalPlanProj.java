package com.pridelia.talents.app.projection.pa.employeegoalplan;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.goalplan.PAGoalPlanBaseCustomProj;

public interface PAEmployeeGoalPlanProj extends AdminProj, PAEmployeeGoalPlanBaseProj {
	Object getEmployment();

	PAGoalPlanBaseCustomProj getGoalPlan();
}
