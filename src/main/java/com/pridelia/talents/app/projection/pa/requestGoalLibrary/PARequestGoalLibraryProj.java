/*
 * Adds AdminProj members to the base request view, plus the eligible organization group as a full
 * HROrganizationGroup entity.
 */
package com.pridelia.talents.app.projection.pa.requestGoalLibrary;

import com.pridelia.talents.app.model.hrnew.HROrganizationGroup;
import com.pridelia.talents.app.projection.general.AdminProj;

public interface PARequestGoalLibraryProj extends AdminProj, PARequestGoalLibraryBaseProj {
    HROrganizationGroup getEligibleOrganizationGroup();
}
