/*
 * Adds the period's template, review period and goal plan as nested projections. The goal plan is
 * typed as the base view, so its displayOnly is the stored value, not the closing-date rule that
 * PAGoalPlanBaseCustomProj applies.
 */
package com.pridelia.talents.app.projection.pa.performanceperiod;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.goalplan.PAGoalPlanBaseProj;
import com.pridelia.talents.app.projection.pa.performancetemplate.PAPerformanceTemplateBaseProj;
import com.pridelia.talents.app.projection.pa.reviewperiod.PAReviewPeriodProj;

public interface PAPerformancePeriodProj extends AdminProj,
		PAPerformancePeriodBaseProj {
	public PAPerformanceTemplateBaseProj getPerformanceTemplate();

	public PAReviewPeriodProj getReviewPeriod();

	public PAGoalPlanBaseProj getGoalPlan();
}
