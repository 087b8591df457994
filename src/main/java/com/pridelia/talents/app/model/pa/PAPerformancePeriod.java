/*
 * Maps one row of pa_performance_period: a named period with five dates, a read-only flag and a
 * display name, tied to a performance template, a review period and a goal plan. Each of those
 * three links is held twice: once as a Long id column that is written on save, and once as a
 * lazily loaded entity mapped onto the same column with insert and update turned off. To relink a
 * period, set the id; the object field reflects the new id only after the row is reloaded.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_performance_period")
public class PAPerformancePeriod extends AbstractEntity {
	
	private String name;

	/**
	 * Writable foreign key. performanceTemplate reads the same column but never writes it, so this
	 * value alone decides the saved link.
	 */
	private Long performanceTemplateId;
	
	private Long reviewPeriodId;
	
	private Long goalPlanId;
	
	private Date startDate;
	
	private Date endDate;
	
	private Date selfEvaluationDate;
	
	private Date managerEvaluationDate;
	
	private Date closingDate;
	
	/**
	 * Wrapper type, so it is null when the column is null; callers that unbox it must check for
	 * null first.
	 */
	private Boolean isReadOnly;
	
	private String displayName;
	
	/**
	 * Loaded on first access, which needs an open persistence session. This is the
	 * managed-reference side, so Jackson writes this object out when the period is serialized.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "performanceTemplateId")
	@JsonManagedReference
	private PAPerformanceTemplate performanceTemplate;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "reviewPeriodId")
	@JsonManagedReference
	private PAReviewPeriod reviewPeriod;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "goalPlanId")
	@JsonManagedReference
	private PAGoalPlan goalPlan;
	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public PAPerformanceTemplate getPerformanceTemplate() {
		return performanceTemplate;
	}

	/**
	 * Changes only the in-memory object. Its join column has insert and update off, so the saved
	 * template id still comes from setPerformanceTemplateId.
	 */
	public void setPerformanceTemplate(PAPerformanceTemplate performanceTemplate) {
		this.performanceTemplate = performanceTemplate;
	}

	public PAReviewPeriod getReviewPeriod() {
		return reviewPeriod;
	}

	public void setReviewPeriod(PAReviewPeriod reviewPeriod) {
		this.reviewPeriod = reviewPeriod;
	}

	public PAGoalPlan getGoalPlan() {
		return goalPlan;
	}

	/**
	 * Like the other association setters, this leaves the stored goal plan column to
	 * setGoalPlanId.
	 */
	public void setGoalPlan(PAGoalPlan goalPlan) {
		this.goalPlan = goalPlan;
	}

}
