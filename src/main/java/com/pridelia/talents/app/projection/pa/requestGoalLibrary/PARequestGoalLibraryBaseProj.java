/*
 * Read-only view of a goal library request: perspective, name, strategic target and initiative,
 * category, third-party flag, formula type, uom, source, active flag, eligible organization group
 * id, request number and remark.
 */
package com.pridelia.talents.app.projection.pa.requestGoalLibrary;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PARequestGoalLibraryBaseProj extends SelfServiceProj {

    String getPerspective();
    String getName();
    String getStrategicTarget();
    String getStrategicInitiative();
    String getCategory();
    Boolean getThirdPartyFlag();
    String getFormulaType();
    Long getEligibleOrganizationGroupId();
    String getUom();
    String getSource();
    Boolean getIsActive();
    String getRequestNo();
    String getRemark();
}
