/*
 * Carries the input for creating or updating a performance period: name and display name, the
 * template, review period and goal plan it refers to by id, five dates and a read-only flag. It
 * extends TalentsSettingUpsertDTO, has only the implicit no-argument constructor and is filled
 * through setters.
 */
package com.pridelia.talents.app.dto.pa.performanceperiod;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

import java.util.Date;

public class PerformancePeriodForUpsertDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String displayName;

	/**
	 * The three ids are plain Long values that may be null; nothing here confirms that the
	 * referenced records exist.
	 */
	private Long performanceTemplateId;

	private Long reviewPeriodId;

	private Long goalPlanId;

	/**
	 * The start, end, self-evaluation, manager-evaluation and closing dates are stored as given;
	 * no ordering between them is checked here.
	 */
	private Date startDate;

	private Date endDate;

	private Date selfEvaluationDate;

	private Date managerEvaluationDate;

	private Date closingDate;

	/**
	 * A Boolean wrapper with a get accessor, so the bean property is named isReadOnly and its
	 * value may be null.
	 */
	private Boolean isReadOnly;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Long getPerformanceTemplateId() {
		return performanceTemplateId;
	}

	public void setPerformanceTemplateId(Long performanceTemplateId) {
		this.performanceTemplateId = performanceTemplateId;
	}

	public Long getReviewPeriodId() {
		return reviewPeriodId;
	}

	public void setReviewPeriodId(Long reviewPeriodId) {
		this.reviewPeriodId = reviewPeriodId;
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

	public Date getSelfEvaluationDate() {
		return selfEvaluationDate;
	}

	public void setSelfEvaluationDate(Date selfEvaluationDate) {
		this.selfEvaluationDate = selfEvaluationDate;
	}

	public Date getManagerEvaluationDate() {
		return managerEvaluationDate;
	}

	public void setManagerEvaluationDate(Date managerEvaluationDate) {
		this.managerEvaluationDate = managerEvaluationDate;
	}

	public Date getClosingDate() {
		return closingDate;
	}

	public void setClosingDate(Date closingDate) {
		this.closingDate = closingDate;
	}

	public Boolean getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(Boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}
}
