/*
 * Stores one benefit plan row of hr_benefit_plan as a bean of getters and setters. Each foreign
 * key is mapped twice: once as a writable Long id and once as a read-only many-to-one object on
 * the same column. Only the id field decides what gets saved. Boolean flags start at false, and
 * their setters turn null into false. The begin and end periods are stored only as month numbers;
 * their getters rebuild a month-and-name DTO from LIST_MONTH and otherwise fall back to a
 * transient DTO.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.google.common.collect.ImmutableMap;
import com.pridelia.talents.app.dto.MonthDateDTO;
import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.Workflow;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "hr_benefit_plan")
public class BenefitPlan extends AbstractEntity {

	/**
	 * Maps month number to English name for keys 1 to 12. Any other key gives a null label,
	 * because ImmutableMap.get returns null for an absent key.
	 */
	private final static ImmutableMap<Integer, String> LIST_MONTH =
	        ImmutableMap.<Integer, String>builder()
	        .put(1, "January")
	        .put(2, "February")
	        .put(3, "March")
	        .put(4, "April")
	        .put(5, "May")
	        .put(6, "June")
	        .put(7, "July")
	        .put(8, "August")
	        .put(9, "September")
	        .put(10, "October")
	        .put(11, "November")
	        .put(12, "December")
	        .build();
	
	/**
	 * setCategoryId leaves this object as it is, so after changing the id this can still return
	 * the previously loaded category.
	 */
	public  RequestCategoryType getCategory() {
		return category;
	}



	/**
	 * Changes only the in-memory reference. category_id is written from categoryId because this
	 * mapping is neither insertable nor updatable, so the change is not saved unless setCategoryId
	 * is also called.
	 */
	public  void setCategory(RequestCategoryType category) {
		this.category = category;
	}



	/**
	 * Writable copy of workflow_id; the workflow relation below maps the same column read-only, so
	 * this field is what a save writes.
	 */
	@Column(name = "workflow_id")
	private Long workflowId;

	@ManyToOne
	@JoinColumn(name = "workflow_id", insertable = false, updatable = false)
	private Workflow workflow;
	
	/**
	 * Same double mapping as workflow: category_id is read through this relation and written only
	 * through categoryId.
	 */
	@ManyToOne
	@JoinColumn(name = "category_id", insertable = false, updatable = false)
	private RequestCategoryType category;

	@Column(name = "category_id")
	private Long categoryId;

	public Long getWorkflowId() {
		return workflowId;
	}

	public void setWorkflowId(Long workflowId) {
		this.workflowId = workflowId;
	}

	public Workflow getWorkflow() {
		return workflow;
	}

	/**
	 * Does not move workflowId, so a save keeps the old workflow_id unless setWorkflowId is called
	 * too.
	 */
	public void setWorkflow(Workflow workflow) {
		this.workflow = workflow;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	@Column(name = "name", length = 200)
	private String name;

	@Column(name = "description", length = 1000)
	private String description;

	@Column(name = "eligible_type", length = 100)
	private String eligibleType;

	@Column(name = "eligible_after_month")
	private Integer eligibleAfterMonth;

	/**
	 * Every Boolean flag here starts false on a new instance.
	 */
	@Column(name = "proration_flag")
	private Boolean prorationFlag = false;

	@Column(name = "allow_spouse_flag")
	private Boolean allowSpouseFlag = false;

	@Column(name = "allow_child_flag")
	private Boolean allowChildFlag = false;

	@Column(name = "one_time_flag")
	private Boolean oneTimeFlag = false;

	/**
	 * A number from 1 to 12 gets a name from LIST_MONTH; null or 0 makes getBeginPeriod return the
	 * transient beginPeriod instead.
	 */
	@Column(name = "begin_period_month")
	private Integer beginPeriodMonth;
	/**
	 * Not stored; returned by getBeginPeriod only when beginPeriodMonth is null or 0.
	 */
	@Transient
	private MonthDateDTO beginPeriod;

	@Column(name = "end_period_month")
	private Integer endPeriodMonth;
	
	@Transient
	private MonthDateDTO endPeriod;

	@Column(name = "claim_method", length = 200)
	private String claimMethod;

	@Column(name = "occurrence_flag")
	private Boolean occurrenceFlag = false;

	@Column(name = "occurrence_limit")
	private Integer occurrenceLimit;

	@Column(name = "occurrence_month")
	private Integer occurrenceMonth;

	@Column(name = "need_attachment")
	private Boolean needAttachment = false;

	@Column(name = "separate_dependent_flag")
	private Boolean separateDependentFlag = false;

	@Column(name = "status", length = 20)
	private String status;

	@Column(name = "back_date_limit_day")
	private Integer backDateLimitDay;

	@Column(name = "is_attachment_to_fusion")
	private Boolean isAttachmentToFusion = false;

	/**
	 * Jackson leaves this back-reference list out when serializing, and the read-only join column
	 * means edits to the list are not written from this side.
	 */
	@OneToMany
	@JsonBackReference
	@JoinColumn(referencedColumnName = "id", insertable = false, updatable = false)
	private List<BenefitPlanReason> benefitPlanReason;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEligibleType() {
		return eligibleType;
	}

	public void setEligibleType(String eligibleType) {
		this.eligibleType = eligibleType;
	}

	public Integer getEligibleAfterMonth() {
		return eligibleAfterMonth;
	}

	public void setEligibleAfterMonth(Integer eligibleAfterMonth) {
		this.eligibleAfterMonth = eligibleAfterMonth;
	}

	public Boolean getProrationFlag() {
		return prorationFlag;
	}

	public void setProrationFlag(Boolean prorationFlag) {
		// Null becomes false, so this setter never leaves the flag null; every flag setter in this
		// class repeats the same coercion.
		if (prorationFlag == null) {
			this.prorationFlag = false;
		} else {
			this.prorationFlag = prorationFlag;
		}
	}

	public Boolean getAllowSpouseFlag() {
		return allowSpouseFlag;
	}

	public void setAllowSpouseFlag(Boolean allowSpouseFlag) {
		if (allowSpouseFlag == null) {
			this.allowSpouseFlag = false;
		} else {
			this.allowSpouseFlag = allowSpouseFlag;
		}
	}

	public Boolean getAllowChildFlag() {
		return allowChildFlag;
	}

	public void setAllowChildFlag(Boolean allowChildFlag) {
		if (allowChildFlag == null) {
			this.allowChildFlag = false;
		} else {
			this.allowChildFlag = allowChildFlag;
		}
	}

	public Boolean getOneTimeFlag() {
		return oneTimeFlag;
	}

	public void setOneTimeFlag(Boolean oneTimeFlag) {
		if (oneTimeFlag == null) {
			this.oneTimeFlag = false;
		} else {
			this.oneTimeFlag = oneTimeFlag;
		}
	}

	public Integer getBeginPeriodMonth() {
		return beginPeriodMonth;
	}

	public void setBeginPeriodMonth(Integer beginPeriodMonth) {
		this.beginPeriodMonth = beginPeriodMonth;
	}

	public Integer getEndPeriodMonth() {
		return endPeriodMonth;
	}

	public void setEndPeriodMonth(Integer endPeriodMonth) {
		this.endPeriodMonth = endPeriodMonth;
	}

	public String getClaimMethod() {
		return claimMethod;
	}

	public void setClaimMethod(String claimMethod) {
		this.claimMethod = claimMethod;
	}

	public Boolean getOccurrenceFlag() {
		return occurrenceFlag;
	}

	public void setOccurrenceFlag(Boolean occurrenceFlag) {
		if (occurrenceFlag == null) {
			this.occurrenceFlag = false;
		} else {
			this.occurrenceFlag = occurrenceFlag;
		}
	}

	public Integer getOccurrenceLimit() {
		return occurrenceLimit;
	}

	public void setOccurrenceLimit(Integer occurrenceLimit) {
		this.occurrenceLimit = occurrenceLimit;
	}

	public Integer getOccurrenceMonth() {
		return occurrenceMonth;
	}

	public void setOccurrenceMonth(Integer occurrenceMonth) {
		this.occurrenceMonth = occurrenceMonth;
	}

	public Boolean getNeedAttachment() {
		return needAttachment;
	}

	public void setNeedAttachment(Boolean needAttachment) {
		if (needAttachment == null) {
			this.needAttachment = false;
		} else {
			this.needAttachment = needAttachment;
		}
	}

	public Boolean getSeparateDependentFlag() {
		return separateDependentFlag;
	}

	public void setSeparateDependentFlag(Boolean separateDependentFlag) {
		if (separateDependentFlag == null) {
			this.separateDependentFlag = false;
		} else {
			this.separateDependentFlag = separateDependentFlag;
		}
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getBackDateLimitDay() {
		return backDateLimitDay;
	}

	public void setBackDateLimitDay(Integer backDateLimitDay) {
		this.backDateLimitDay = backDateLimitDay;
	}

	public List<BenefitPlanReason> getBenefitPlanReason() {
		return benefitPlanReason;
	}

	public void setBenefitPlanReason(List<BenefitPlanReason> benefitPlanReason) {
		this.benefitPlanReason = benefitPlanReason;
	}

	/**
	 * Kept only in memory; it does not change beginPeriodMonth, and getBeginPeriod ignores it
	 * while beginPeriodMonth is non-zero.
	 */
	public void setBeginPeriod(MonthDateDTO beginPeriod) {
		this.beginPeriod = beginPeriod;
	}

	public void setEndPeriod(MonthDateDTO endPeriod) {
		this.endPeriod = endPeriod;
	}

	/**
	 * Builds a fresh DTO on each call when a month is stored. For example, 3 gives (3, "March")
	 * and 13 gives (13, null). With null or 0 it returns the transient beginPeriod, which may
	 * itself be null.
	 */
	public MonthDateDTO getBeginPeriod() {
		// The null test must come first, since intValue on a null Integer throws
		// NullPointerException.
		if (beginPeriodMonth != null && beginPeriodMonth.intValue() != 0) {
			return new MonthDateDTO(beginPeriodMonth, LIST_MONTH.get(beginPeriodMonth));
		}
		return beginPeriod;
	}

	/**
	 * Same rule for endPeriodMonth, e.g. 12 gives (12, "December"); nothing ties the end month to
	 * the begin month.
	 */
	public MonthDateDTO getEndPeriod() {
		if (endPeriodMonth != null && endPeriodMonth.intValue() != 0) {
			return new MonthDateDTO(endPeriodMonth, LIST_MONTH.get(endPeriodMonth));
		}
		return endPeriod;
	}


	public Boolean getIsAttachmentToFusion() {
		return isAttachmentToFusion;
	}

	public void setIsAttachmentToFusion(Boolean isAttachmentToFusion) {
		if (isAttachmentToFusion == null) {
			this.isAttachmentToFusion = false;
		} else {
			this.isAttachmentToFusion = isAttachmentToFusion;
		}
	}

}
