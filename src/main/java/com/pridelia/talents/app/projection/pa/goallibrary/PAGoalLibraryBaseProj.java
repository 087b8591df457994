/*
 * Read-only view of a reusable goal definition: descriptive and strategic text fields, category,
 * formula type, unit and source, a third-party flag, an active flag and the id of an eligible
 * organization group.
 */
package com.pridelia.talents.app.projection.pa.goallibrary;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAGoalLibraryBaseProj extends SelfServiceProj{
	public String getPerspective() ;
	public String getName() ;
	public String getStrategicTarget();
	public String getStrategicInitiative();
	public String getCategory() ;
	public Boolean getThirdPartyFlag();
	public String getFormulaType();
	public Long getEligibleOrganizationGroupId();
	public String getUom() ;
	public String getSource();
	public Boolean getIsActive() ;
}
