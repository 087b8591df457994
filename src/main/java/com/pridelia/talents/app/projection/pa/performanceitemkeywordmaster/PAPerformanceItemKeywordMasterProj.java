/*
 * Adds the owning performance item as a nested base projection, so each keyword comes with its
 * item's name, question and category id.
 */
package com.pridelia.talents.app.projection.pa.performanceitemkeywordmaster;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.performanceitemmaster.PAPerformanceItemMasterBaseProj;

public interface PAPerformanceItemKeywordMasterProj extends AdminProj,
		PAPerformanceItemKeywordMasterBaseProj {
	public PAPerformanceItemMasterBaseProj getPerformanceItemMaster();
}
