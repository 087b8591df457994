/*
 * Read-only view of a performance period: template, review period and goal plan ids, overall start
 * and end dates, separate self-evaluation, manager-evaluation and closing dates, a read-only flag
 * and names.
 */
package com.pridelia.talents.app.projection.pa.performanceperiod;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface PAPerformancePeriodBaseProj extends SelfServiceProj {
	public Long getPerformanceTemplateId();

	public Long getReviewPeriodId();

	public Long getGoalPlanId();

	public Date getStartDate();

	public Date getEndDate();

	public Date getSelfEvaluationDate();

	public Date getManagerEvaluationDate();

	public Date getClosingDate();

	public Boolean getIsReadOnly();

	public String getName();

	public String getDisplayName();

}
