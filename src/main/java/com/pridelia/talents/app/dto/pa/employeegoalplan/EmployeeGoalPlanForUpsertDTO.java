/*
 * Carries the input for creating or updating an employee's link to a goal plan, with a start date,
 * an end date and an eligibility flag; the fields are filled through setters only.
 */
package com.pridelia.talents.app.dto.pa.employeegoalplan;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

import java.util.Date;

public class EmployeeGoalPlanForUpsertDTO extends TalentsSettingUpsertDTO {

	private Long employmentId;

	private Long goalPlanId;

	private Date startDate;

	private Date endDate;

	private Boolean isEligible;

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getGoalPlanId() {
		return goalPlanId;
	}

	public void setGoalPlanId(Long goalPlanId) {
		this.goalPlanId = goalPlanId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Because the field is a Boolean wrapper, the accessor uses the get prefix, so bean
	 * introspection names this property isEligible; a null flag means unset.
	 */
	public Boolean getIsEligible() {
		return isEligible;
	}

	public void setIsEligible(Boolean isEligible) {
		this.isEligible = isEligible;
	}
}
