/*
 * Read-only view of a performance item category: its name and whether it is active.
 */
package com.pridelia.talents.app.projection.pa.performanceitemcategorymaster;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAPerformanceItemCategoryMasterBaseProj extends SelfServiceProj{
	public String getName();
	public Boolean getIsActive();
}
