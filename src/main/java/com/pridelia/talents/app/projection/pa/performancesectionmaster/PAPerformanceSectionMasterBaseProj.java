/*
 * Reusable section definition: name, description and type, whether it is filled from employee
 * goals and of which goal type, plus a read-only flag.
 */
package com.pridelia.talents.app.projection.pa.performancesectionmaster;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAPerformanceSectionMasterBaseProj extends SelfServiceProj{
	public String getName();

	public String getDescription();

	public String getType();
	
	public Boolean getIsPopulatedWithEmpGoal();
	
	public String getGoalType();

	public Boolean getIsReadOnly();
}
