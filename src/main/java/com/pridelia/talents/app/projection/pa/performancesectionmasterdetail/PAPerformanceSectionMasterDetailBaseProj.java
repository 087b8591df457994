/*
 * Places one performance item inside a section master, giving that item a weight and a sequence
 * number within the section.
 */
package com.pridelia.talents.app.projection.pa.performancesectionmasterdetail;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAPerformanceSectionMasterDetailBaseProj extends SelfServiceProj{
	public Long getPerformanceSectionMasterId();

	public Long getPerformanceItemMasterId();

	public Double getWeight();

	public Integer getSequenceNo();
}
