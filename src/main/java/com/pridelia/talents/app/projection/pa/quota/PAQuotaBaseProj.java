/*
 * Read-only view of a quota entry: organization group and position level ids, category, name and a
 * numeric quota value.
 */
package com.pridelia.talents.app.projection.pa.quota;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAQuotaBaseProj extends SelfServiceProj {
    Long getOrganizationGroupId();
    Long getPositionLevelId();
    String getCategory();
    Double getQuota();
    String getName();
}
