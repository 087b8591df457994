/*
 * One keyword attached to a performance item, held as the item's id plus the keyword text.
 */
package com.pridelia.talents.app.projection.pa.performanceitemkeywordmaster;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAPerformanceItemKeywordMasterBaseProj extends SelfServiceProj{
	public Long getPerformanceItemMasterId();
	public String getKeyword();
}
