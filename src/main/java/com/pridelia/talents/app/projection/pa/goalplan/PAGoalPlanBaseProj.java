/*
 * Read-only view of a goal plan: names and description, review period and eligibility profile ids,
 * start, end and closing dates, state flags and a current-date value. PAGoalPlanBaseCustomProj
 * compares that dateNow value with closingDate to derive its displayOnly result.
 */
package com.pridelia.talents.app.projection.pa.goalplan;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface PAGoalPlanBaseProj extends SelfServiceProj{
	public String getName() ;
	public String getDisplayName();
	public String getDescription() ;
	public Long getReviewPeriodId() ;
	public Long getEligibilityProfileId();
	public Date getStartDate() ;
	public Date getEndDate() ;
	public Date getClosingDate() ;
	public Boolean getIsReadOnly();
	public Boolean getIsActive() ;
	public Date getDateNow();
	public Boolean getDisplayOnly();
	public Boolean getCopyFromPrev();
}
