/*
 * Adds the three records that the base section view references by id (the template, rating model
 * and section master), each as a nested base projection, so a section can be shown with its
 * template, scoring model and definition in one read.
 */
package com.pridelia.talents.app.projection.pa.performancesection;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.performancesectionmaster.PAPerformanceSectionMasterBaseProj;
import com.pridelia.talents.app.projection.pa.performancetemplate.PAPerformanceTemplateBaseProj;
import com.pridelia.talents.app.projection.pa.ratingmodel.PARatingModelBaseProj;

public interface PAPerformanceSectionProj extends AdminProj,
		PAPerformanceSectionBaseProj {
	public PAPerformanceTemplateBaseProj getPerformanceTemplate();

	public PARatingModelBaseProj getRatingModel();

	public PAPerformanceSectionMasterBaseProj getPerformanceSectionMaster();
}
