/*
 * Read-only view of a performance item: its name, its question text and the id of its category.
 */
package com.pridelia.talents.app.projection.pa.performanceitemmaster;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAPerformanceItemMasterBaseProj extends SelfServiceProj {
	public String getName();

	public String getQuestion();

	public Long getPerformanceItemCategoryMasterId();
}
