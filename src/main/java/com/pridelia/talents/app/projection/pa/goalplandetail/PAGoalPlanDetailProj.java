/*
 * Adds the owning goal plan and the referenced library goal as nested base projections, so a
 * detail row is read with the fields of both parents.
 */
package com.pridelia.talents.app.projection.pa.goalplandetail;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.goallibrary.PAGoalLibraryBaseProj;
import com.pridelia.talents.app.projection.pa.goalplan.PAGoalPlanBaseProj;

public interface PAGoalPlanDetailProj extends AdminProj, PAGoalPlanDetailBaseProj {
	public PAGoalPlanBaseProj getGoalPlan();
	public PAGoalLibraryBaseProj getGoalLibrary();
}
