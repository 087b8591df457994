/*
 * Getter-only view of one employee goal: the plan and goal library it links to, its descriptive
 * texts, its weight, target, actual, achievement and score figures, and a read-only flag.
 */
package com.pridelia.talents.app.projection.pa.employeegoal;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAEmployeeGoalBaseProj extends SelfServiceProj {
	Long getEmployeeGoalPlanId();

	Long getGoalLibraryId();

	/**
	 * A second library id, kept beside getGoalLibraryId.
	 */
	Long getGoalLibraryIdLast();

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

	Double getActual();

	Double getAchievement();

	Double getWeightScore();

	Double getGoalTargetAmt();

	String getRemark();

	Boolean getIsReadOnly();
}
