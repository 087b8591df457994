/*
 * Builds a read view of a BenefitPlan entity. The constructor copies each plan attribute into a
 * field, and for the period's begin and end months it also builds a MonthDateDTO that pairs the
 * month number with its English name from a fixed lookup table. After construction the object is a
 * mutable bean whose setters change fields independently. So setting beginPeriodMonth later does
 * not refresh beginPeriodMonthLOV, nor the reverse. Unlike BenefitPlanInsertUpdateDTO, it carries
 * no oneTimeFlag or isAttachmentToFusion field.
 */
package com.pridelia.talents.app.dto;

import com.google.common.collect.ImmutableMap;
import com.pridelia.talents.app.model.hr.BenefitPlan;

public class BenefitPlanSettingDTO {
    /**
     * Immutable lookup from month number to English month name, keyed 1 through 12. A lookup with
     * any other number returns null, which is how an out-of-range month ends up with a null label.
     */
    private static final ImmutableMap<Integer, String> LIST_MONTH = ImmutableMap.<Integer, String>builder()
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
    
    private Long id;
    private Long workflowId;
    private Long categoryId;
    private String name;
    private String description;
    private String eligibleType;
    private Integer eligibleAfterMonth;
    private Boolean prorationFlag;
    private Boolean allowSpouseFlag;
    private Boolean allowChildFlag;
    private Integer beginPeriodMonth;
    /**
     * Value and label pair for beginPeriodMonth, built once in the constructor. It is separate
     * from the Integer field, so keeping the two in step after construction is up to the caller.
     */
    private MonthDateDTO beginPeriodMonthLOV;
    private Integer endPeriodMonth;
    private MonthDateDTO endPeriodMonthLOV;
    private String claimMethod;
    private Boolean occurrenceFlag;
    private Integer occurrenceLimit;
    private Integer occurrenceMonth;
    private Boolean needAttachment;
    private Boolean separateDependentFlag;
    private String status;
    private Integer backDateLimitDay;
    
    public Long getWorkflowId() {
		return workflowId;
	}
	public MonthDateDTO getBeginPeriodMonthLOV() {
		return beginPeriodMonthLOV;
	}
    
    /**
     * Reads every field from the plan, so a null benefitPlan throws NullPointerException on the
     * first line. There is no no-argument constructor, so every instance starts from an entity.
     */
    public BenefitPlanSettingDTO(BenefitPlan benefitPlan) {
    	this.id = benefitPlan.getId();
    	this.workflowId = benefitPlan.getWorkflowId();
    	this.categoryId = benefitPlan.getCategoryId();
    	this.name = benefitPlan.getName();
    	this.description = benefitPlan.getDescription();
    	this.eligibleType = benefitPlan.getEligibleType();
    	this.eligibleAfterMonth = benefitPlan.getEligibleAfterMonth();
    	this.prorationFlag = benefitPlan.getProrationFlag();
    	this.allowSpouseFlag = benefitPlan.getAllowSpouseFlag();
    	this.allowChildFlag = benefitPlan.getAllowChildFlag();
    	this.beginPeriodMonth = benefitPlan.getBeginPeriodMonth();
    	// Example: a plan with beginPeriodMonth 3 yields value 3 and label "March"; with 13 the
    	// value is still 13 but the label is null.
    	MonthDateDTO beginPeriodMonthLOV = new MonthDateDTO();
    	beginPeriodMonthLOV.setValue(benefitPlan.getBeginPeriodMonth());
    	beginPeriodMonthLOV.setLabel(LIST_MONTH.get(benefitPlan.getBeginPeriodMonth()));
    	this.setBeginPeriodMonthLOV(beginPeriodMonthLOV);
    	// Same mapping for the end month: value 11 gives label "November".
    	MonthDateDTO endPeriodMonthLOV = new MonthDateDTO();
    	endPeriodMonthLOV.setValue(benefitPlan.getEndPeriodMonth());
    	endPeriodMonthLOV.setLabel(LIST_MONTH.get(benefitPlan.getEndPeriodMonth()));
        // The raw end month is assigned between building and storing its pair. The order has no
        // effect, because both take the same getter result independently.
        this.endPeriodMonth = benefitPlan.getEndPeriodMonth();
    	this.setEndPeriodMonthLOV(endPeriodMonthLOV);
    	this.claimMethod = benefitPlan.getClaimMethod();
    	this.occurrenceFlag = benefitPlan.getOccurrenceFlag();
    	this.occurrenceLimit = benefitPlan.getOccurrenceLimit();
    	this.occurrenceMonth = benefitPlan.getOccurrenceMonth();
    	this.needAttachment = benefitPlan.getNeedAttachment();
    	this.separateDependentFlag = benefitPlan.getSeparateDependentFlag();
    	this.status = benefitPlan.getStatus();
    	this.backDateLimitDay = benefitPlan.getBackDateLimitDay();
	}
    
	/**
	 * Replaces the begin-month pair without touching beginPeriodMonth. The constructor uses this
	 * setter to store the pair it builds.
	 */
	public void setBeginPeriodMonthLOV(MonthDateDTO beginPeriodMonthLOV) {
		this.beginPeriodMonthLOV = beginPeriodMonthLOV;
	}

	public MonthDateDTO getEndPeriodMonthLOV() {
		return endPeriodMonthLOV;
	}

	public void setEndPeriodMonthLOV(MonthDateDTO endPeriodMonthLOV) {
		this.endPeriodMonthLOV = endPeriodMonthLOV;
	}

	public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setWorkflowId(Long workflowId) {
        this.workflowId = workflowId;
    }
    public Long getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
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
        this.prorationFlag = prorationFlag;
    }
    public Boolean getAllowSpouseFlag() {
        return allowSpouseFlag;
    }
    public void setAllowSpouseFlag(Boolean allowSpouseFlag) {
        this.allowSpouseFlag = allowSpouseFlag;
    }
    public Boolean getAllowChildFlag() {
        return allowChildFlag;
    }
    public void setAllowChildFlag(Boolean allowChildFlag) {
        this.allowChildFlag = allowChildFlag;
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
        this.occurrenceFlag = occurrenceFlag;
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
        this.needAttachment = needAttachment;
    }
    /**
     * separateDependentFlag is copied in the constructor right after needAttachment. Its accessors
     * are plain field access like the rest.
     */
    public Boolean getSeparateDependentFlag() {
		return separateDependentFlag;
	}
	public void setSeparateDependentFlag(Boolean separateDependentFlag) {
		this.separateDependentFlag = separateDependentFlag;
	}
	public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
	/**
	 * backDateLimitDay is the last value the constructor copies. It is stored as the plan returns
	 * it, with no range check.
	 */
	public Integer getBackDateLimitDay() {
		return backDateLimitDay;
	}
	public void setBackDateLimitDay(Integer backDateLimitDay) {
		this.backDateLimitDay = backDateLimitDay;
	}
    
}
