/*
 * Adds the eligible organization group as a full model entity, not a projection, alongside the
 * base goal library fields.
 */
package com.pridelia.talents.app.projection.pa.goallibrary;

import com.pridelia.talents.app.model.hrnew.HROrganizationGroup;
import com.pridelia.talents.app.projection.general.AdminProj;

public interface PAGoalLibraryProj extends AdminProj, PAGoalLibraryBaseProj{
	public HROrganizationGroup getEligibleOrganizationGroup();
}
