/*
 * Getter-only view of one employee's performance record. It gives the employment, template, period
 * and rating model ids, the date range, the status and its dates, and four score blocks.
 */
package com.pridelia.talents.app.projection.pa.employeeperformance;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface PAEmployeePerformanceBaseProj extends SelfServiceProj {
	Long getEmploymentId();

	Date getAsOfDate();

	Long getPerformanceTemplateId();

	Long getPerformancePeriodId();

	Long getRatingModelId();

	Date getStartDate();

	Date getEndDate();

	/**
	 * Each block is a Double score with a String rating and a String remark, for final, balancing
	 * Div, balancing Dic and total.
	 */
	Double getFinalScore();

	String getFinalRating();

	String getFinalRemark();

	Double getBalancingDivScore();

	String getBalancingDivRating();

	String getBalancingDivRemark();

	Double getBalancingDicScore();

	String getBalancingDicRating();

	String getBalancingDicRemark();

	Double getTotalScore();

	String getTotalRating();

	String getTotalRemark();

	Boolean getEligible();

	Date getClosedDate();

	Date getCompletedDate();

	String getStatus();
}
