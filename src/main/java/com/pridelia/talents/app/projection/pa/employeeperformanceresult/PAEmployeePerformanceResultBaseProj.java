/*
 * Read-only view of one employee performance result: the ids of its participant and performance
 * records, an overall score and rating, three component scores, the evaluation date and a remark.
 */
package com.pridelia.talents.app.projection.pa.employeeperformanceresult;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface PAEmployeePerformanceResultBaseProj extends SelfServiceProj{
	public Long getEmployeePerformanceParticipantId();
	public Long getEmployeePerformanceId();
	public Double getScore();
	public String getRating();
	public Double getGoalScore();
	public Double getCompetenciesScore();
	public Double getPerwiraMilesScore();
	public Date getEvaluatedDate();
	public String getRemark();
}
