/*
 * Adds to the base goal plan its review period and eligibility profile as nested full projections
 * rather than the base ones, so each carries its own related fields.
 */
package com.pridelia.talents.app.projection.pa.goalplan;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.eligibilityprofile.PAEligibilityProfileProj;
import com.pridelia.talents.app.projection.pa.reviewperiod.PAReviewPeriodProj;

public interface PAGoalPlanProj extends AdminProj, PAGoalPlanBaseProj{
	public PAReviewPeriodProj getReviewPeriod();
	public PAEligibilityProfileProj geteligibilityProfile();
}
