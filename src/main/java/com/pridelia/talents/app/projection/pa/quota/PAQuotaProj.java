/*
 * Combines the base quota view with AdminProj and adds the organization group and position level
 * as nested views. It also adds a list of TalentsParameter model entities rather than projections.
 */
package com.pridelia.talents.app.projection.pa.quota;

import com.pridelia.talents.app.model.TalentsParameter;
import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.hr.organizationgroup.OrganizationGroupBaseProj;
import com.pridelia.talents.app.projection.hr.positionlevel.PositionLevelProj;

import java.util.List;

public interface PAQuotaProj extends AdminProj, PAQuotaBaseProj {
    OrganizationGroupBaseProj getOrganizationGroup();
    PositionLevelProj getPositionLevel();
    List<TalentsParameter> getTalentsParameter();
}
