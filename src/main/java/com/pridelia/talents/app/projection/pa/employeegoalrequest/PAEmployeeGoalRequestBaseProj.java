/*
 * Getter-only view of a goal change request: the requester's employment, its number, date and
 * action, and the goal it targets. The goal fields appear twice, once plain and once Chg-prefixed.
 */
package com.pridelia.talents.app.projection.pa.employeegoalrequest;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface PAEmployeeGoalRequestBaseProj extends SelfServiceProj {
	Long getEmploymentId();

	String getRequestNo();

	Date getRequestDate();

	String getAction();

	Long getEmployeeGoalId();

	Long getEmployeeGoalPlanId();

	Long getGoalLibraryId();

	/**
	 * Paired with getGoalLibraryId in the same way the Chg field values below pair with the plain
	 * ones.
	 */
	Long getChgGoalLibraryId();

	String getPerspective();

	String getStrategicTarget();

	String getStrategicInitiative();

	String getAnnualTarget();

	String getFormulaType();

	String getBreakdownTargetSemester();

	String getCategory();

	Boolean getThirdPartyFlag();

	String getSource();

	String getUom();

	Double getWeight();

	Double getGoalTarget();

	Double getGoalTargetAmt();

	Double getActual();

	Double getAchievement();

	Double getWeightScore();

	String getChgPerspective();

	String getChgStrategicTarget();

	String getChgStrategicInitiative();

	String getChgAnnualTarget();

	String getChgBreakdownTargetSemester();

	String getChgFormulaType();

	String getChgCategory();

	Boolean getChgThirdPartyFlag();

	String getChgSource();

	String getChgUom();

	Double getChgWeight();

	Double getChgGoalTarget();

	Double getChgWeightScore();

	Double getChgGoalTargetAmt();

	String getRemark();

	/**
	 * Named getReadOnly, so the property here is readOnly, not isReadOnly as in the goal views.
	 */
	Boolean getReadOnly();
}
