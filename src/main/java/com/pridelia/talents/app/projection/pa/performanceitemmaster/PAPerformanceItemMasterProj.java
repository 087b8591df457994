/*
 * Adds the item's category to the base item view as a nested base projection, so the category name
 * and active flag come with each item.
 */
package com.pridelia.talents.app.projection.pa.performanceitemmaster;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.performanceitemcategorymaster.PAPerformanceItemCategoryMasterBaseProj;

public interface PAPerformanceItemMasterProj extends AdminProj,
		PAPerformanceItemMasterBaseProj {
	public PAPerformanceItemCategoryMasterBaseProj getPerformanceItemCategoryMaster();
}
