/*
 * Read-only view of a performance template's own fields: name, description, read-only and active
 * flags, manager evaluation flag, and eligibility profile and rating model ids.
 */
package com.pridelia.talents.app.projection.pa.performancetemplate;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAPerformanceTemplateBaseProj extends SelfServiceProj {
	String getName();
	String getDescription();
	Long getEligibilityProfileId();
	Boolean getIsReadOnly();
	Boolean getIsActive();
	Long getRatingModelId();
	Boolean getManagerEvaluation();
}
