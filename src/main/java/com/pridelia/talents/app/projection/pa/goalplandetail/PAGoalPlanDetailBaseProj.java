/*
 * One goal within a goal plan: the plan id, the library goal id, and that goal's weight and target
 * value.
 */
package com.pridelia.talents.app.projection.pa.goalplandetail;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAGoalPlanDetailBaseProj extends SelfServiceProj{
	public Long getGoalPlanId() ;
	public Long getGoalLibraryId() ;
	public Double getWeight() ;
	public Double getGoalTarget() ;
}
