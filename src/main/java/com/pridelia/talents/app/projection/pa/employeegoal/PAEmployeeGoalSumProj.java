/*
 * Getter-only view of an employee goal together with a pending change. It has the same fields as
 * PAEmployeeGoalBaseProj, plus a status, a request number, and the loaded current and last goal
 * libraries.
 */
package com.pridelia.talents.app.projection.pa.employeegoal;

import com.pridelia.talents.app.projection.general.SelfServiceProj;
import com.pridelia.talents.app.projection.pa.goallibrary.PAGoalLibraryBaseProj;

public interface PAEmployeeGoalSumProj extends SelfServiceProj {
	Long getEmployeeGoalPlanId();

	Long getGoalLibraryId();

	Long getGoalLibraryIdLast();

	String getChgGoalLibraryLastName();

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

	String getStatus();

	String getRequestNo();

	/**
	 * The Chg-prefixed getters carry the changed values beside the plain ones. A caller can
	 * therefore show old and new values for the library, perspective, targets, category, unit,
	 * formula, weight and goal target.
	 */
	String getChgGoalLibraryName();

	String getChgPerspective();

	String getChgStrategicTarget();

	String getChgStrategicInitiative();

	String getChgCategory();

	String getChgUom();

	String getChgFormulaType();

	String getChgAnnualTarget();

	String getChgBreakdownTargetSemester();

	Double getChgWeight();

	Double getChgGoalTarget();

	PAGoalLibraryBaseProj getGoalLibrary();

	PAGoalLibraryBaseProj getGoalLibraryLast();
}
