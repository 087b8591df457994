package com.pridelia.talents.app.projection.pa.employeegoalplan;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.goalplan.PAGoalPlanBaseCustomProj;

public interface PAEmployeeGoalPlanProj extends AdminProj, PAEmployeeGoalPlanBaseProj {
	// the employment (HREmployment from the list, VwEmpAssignment from the find by id) without its assignments,
	// whose employment leads back to it
	@JsonIgnoreProperties({ "assignment", "activeAssignment", "hibernateLazyInitializer", "handler" })
	Object getEmployment();

	PAGoalPlanBaseCustomProj getGoalPlan();
}
