/*
 * Admin view of an employee goal that adds the loaded goal plan and both goal libraries to the
 * base goal fields.
 */
package com.pridelia.talents.app.projection.pa.employeegoal;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.employeegoalplan.PAEmployeeGoalPlanProj;
import com.pridelia.talents.app.projection.pa.goallibrary.PAGoalLibraryBaseProj;

public interface PAEmployeegoalAllProj extends AdminProj, PAEmployeeGoalBaseProj {
	PAEmployeeGoalPlanProj getEmployeeGoalPlan();

	PAGoalLibraryBaseProj getGoalLibrary();

	PAGoalLibraryBaseProj getGoalLibraryLast();
}
