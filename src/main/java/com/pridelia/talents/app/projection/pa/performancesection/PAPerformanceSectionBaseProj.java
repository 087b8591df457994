/*
 * One section of a performance template: template, section master and rating model ids, a sequence
 * number, an overall weight, separate self and manager weights, and a read-only flag.
 */
package com.pridelia.talents.app.projection.pa.performancesection;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAPerformanceSectionBaseProj extends SelfServiceProj {
	Long getPerformanceTemplateId();

	public Long getPerformanceSectionMasterId();

	public Long getRatingModelId();

	Integer getSequenceNo();

	Double getWeight();

	Boolean getIsReadOnly();

	public Double getSelfWeight();

	public Double getManagerWeight();

}
