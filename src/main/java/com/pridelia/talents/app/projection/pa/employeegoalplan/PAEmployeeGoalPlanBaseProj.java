/*
 * Getter-only view of an employee's goal plan: the employment and goal plan ids, the date range
 * and an eligibility flag.
 */
package com.pridelia.talents.app.projection.pa.employeegoalplan;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface PAEmployeeGoalPlanBaseProj extends SelfServiceProj {
	Long getEmploymentId();

	Long getGoalPlanId();

	Date getStartDate();

	Date getEndDate();

	Boolean getIsEligible();
}
