/*
 * Combines the base template view with AdminProj and adds the eligibility profile and rating model
 * as nested views, next to the plain ids the base view already exposes.
 */
package com.pridelia.talents.app.projection.pa.performancetemplate;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.eligibilityprofile.PAEligibilityProfileProj;
import com.pridelia.talents.app.projection.pa.ratingmodel.PARatingModelBaseProj;

public interface PAPerformanceTemplateProj extends AdminProj, PAPerformanceTemplateBaseProj {
	PAEligibilityProfileProj getEligibilityProfile();
	PARatingModelBaseProj getRatingModel();
}
