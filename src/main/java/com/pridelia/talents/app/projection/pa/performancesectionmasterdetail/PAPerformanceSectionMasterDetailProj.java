/*
 * Adds the section master and performance item that the base detail links by id, each as a nested
 * base projection, so a detail row carries the section's name and type and the item's name and
 * question.
 */
package com.pridelia.talents.app.projection.pa.performancesectionmasterdetail;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.performanceitemmaster.PAPerformanceItemMasterBaseProj;
import com.pridelia.talents.app.projection.pa.performancesectionmaster.PAPerformanceSectionMasterBaseProj;

public interface PAPerformanceSectionMasterDetailProj extends PAPerformanceSectionMasterDetailBaseProj, AdminProj{
	public PAPerformanceSectionMasterBaseProj getPerformanceSectionMaster();
	public PAPerformanceItemMasterBaseProj getPerformanceItemMaster();
}
