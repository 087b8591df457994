/*
 * Getter-only admin view of an eligibility profile: name, description and a nullable active flag.
 */
package com.pridelia.talents.app.projection.pa.eligibilityprofile;

import com.pridelia.talents.app.projection.general.AdminProj;

public interface PAEligibilityProfileProj extends AdminProj {
	String getName();

	String getDescription();

	Boolean getIsActive();
}
