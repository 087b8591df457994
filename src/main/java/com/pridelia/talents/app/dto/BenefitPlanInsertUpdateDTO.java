/*
 * Carries the editable settings of a benefit plan as a plain mutable bean: twenty-two private
 * fields, each with a getter and setter that read or write it directly, with no checks or
 * conversion. Every field uses a wrapper type, so an unset value stays null instead of defaulting
 * to 0 or false. Code that unboxes a getter result must null-check it first.
 */
package com.pridelia.talents.app.dto;

public class BenefitPlanInsertUpdateDTO {
	/**
	 * Id of the plan itself; nothing sets a default, so a freshly built instance has null here
	 * until setId is called.
	 */
	private Long id;
    private Long workflowId;
    private Long categoryId;
    private String name;
    private String description;
    /**
     * eligibleType and eligibleAfterMonth are stored as given; nothing here checks the type string
     * or limits the month count to a range.
     */
    private String eligibleType;
    private Integer eligibleAfterMonth;
    private Boolean prorationFlag;
    private Boolean allowSpouseFlag;
    private Boolean allowChildFlag;
    private Boolean separateDependentFlag;
    /**
     * beginPeriodMonth and endPeriodMonth are bare Integers with no range check.
     * BenefitPlanSettingDTO turns the values 1 through 12 into month names and gives any other
     * number a null label.
     */
    private Integer beginPeriodMonth;
    private Integer endPeriodMonth;
    private String claimMethod;
    /**
     * occurrenceFlag, occurrenceLimit and occurrenceMonth are independent fields. Setting the flag
     * neither fills nor clears the other two, so callers must keep the three consistent.
     */
    private Boolean occurrenceFlag;
    private Integer occurrenceLimit;
    private Integer occurrenceMonth;
    private Boolean needAttachment;
    /**
     * Its accessors are named getIsAttachmentToFusion and setIsAttachmentToFusion, keeping the
     * "is" prefix from the field name, so any mapping by property name must use that form.
     */
    private Boolean isAttachmentToFusion;
    private String status;
    private Integer backDateLimitDay;
    /**
     * BenefitPlanSettingDTO has no field for oneTimeFlag or isAttachmentToFusion, so neither value
     * appears in that view.
     */
    private Boolean oneTimeFlag;
    	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getWorkflowId() {
		return workflowId;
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
	public Boolean getSeparateDependentFlag() {
		return this.separateDependentFlag;
	}
	public void setSeparateDependentFlag(Boolean separateDependentFlag) {
		this.separateDependentFlag = separateDependentFlag;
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
	public Boolean getIsAttachmentToFusion() {
		return isAttachmentToFusion;
	}
	public void setIsAttachmentToFusion(Boolean isAttachmentToFusion) {
		this.isAttachmentToFusion = isAttachmentToFusion;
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
	public Boolean getOneTimeFlag() {
		return oneTimeFlag;
	}
	public void setOneTimeFlag(Boolean oneTimeFlag) {
		this.oneTimeFlag = oneTimeFlag;
	}
    
}
