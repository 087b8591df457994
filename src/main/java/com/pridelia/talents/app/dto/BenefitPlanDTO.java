/*
 * Carries a benefit plan's settings together with claim figures and dependant lists. The only
 * constructor copies the plan's own settings from a BenefitPlan entity. The claim figures
 * (balanceLimit, totalPreviousClaim, allowedClaim, lastClaimDate), the child and spouse lists and
 * the reason list are left null and must be filled afterwards through their setters. There is no
 * no-argument constructor, so every instance starts from an entity, and the other accessors each
 * read or write a single field without checks.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.hr.BenefitPlan;
import com.pridelia.talents.app.model.hr.BenefitPlanReason;

import java.util.Date;
import java.util.List;

public class BenefitPlanDTO   {
	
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
	private Boolean separateDependentFlag;
	/**
	 * Month bounds are plain Integers with no range check, so any value, null included, passes
	 * through unchanged.
	 */
	private Integer beginPeriodMonth;
	private Integer endPeriodMonth;
	private String claimMethod;
	/**
	 * occurrenceFlag, occurrenceLimit and occurrenceMonth are copied and stored independently, and
	 * no check ties the limit or the month to the flag.
	 */
	private Boolean occurrenceFlag;
	private Integer occurrenceLimit;
	private Integer occurrenceMonth;
	private Boolean needAttachment;	
	private String status;
	/**
	 * child and spouse hold FamilyForBenefitPlanDTO entries. The setters keep the caller's lists
	 * by reference, so later edits to those lists show through the getters.
	 */
	private List<FamilyForBenefitPlanDTO> child;
	private List<FamilyForBenefitPlanDTO> spouse;
	/**
	 * Reason entries are BenefitPlanReason entities kept as given, not converted into DTOs.
	 */
	private List<BenefitPlanReason> reason;
	/**
	 * The claim figures are not derived inside this class. allowedClaim is whatever the caller
	 * sets, and it is not computed from balanceLimit and totalPreviousClaim here.
	 */
	private Double balanceLimit;
	private Double totalPreviousClaim;
	private Double allowedClaim;
	/**
	 * java.util.Date is mutable and is stored by reference, so changing the Date passed to
	 * setLastClaimDate also changes what getLastClaimDate returns.
	 */
	private Date lastClaimDate;
	
	public Double getBalanceLimit() {
		return balanceLimit;
	}


	public void setBalanceLimit(Double balanceLimit) {
		this.balanceLimit = balanceLimit;
	}


	public Double getTotalPreviousClaim() {
		return totalPreviousClaim;
	}


	public void setTotalPreviousClaim(Double totalPreviousClaim) {
		this.totalPreviousClaim = totalPreviousClaim;
	}


	public Double getAllowedClaim() {
		return allowedClaim;
	}


	public void setAllowedClaim(Double allowedClaim) {
		this.allowedClaim = allowedClaim;
	}


	public Date getLastClaimDate() {
		return lastClaimDate;
	}


	public void setLastClaimDate(Date lastClaimDate) {
		this.lastClaimDate = lastClaimDate;
	}


	/**
	 * Kept alongside allowSpouseFlag and allowChildFlag, and the class never combines the three
	 * flags.
	 */
	public Boolean getSeparateDependentFlag() {
		return separateDependentFlag;
	}


	public void setSeparateDependentFlag(Boolean separateDependentFlag) {
		this.separateDependentFlag = separateDependentFlag;
	}


	/**
	 * Copies the plan's configuration fields one by one, and a null benefitPlan throws
	 * NullPointerException at the first getter. Strings and boxed values are shared references,
	 * not clones. None of these assignments depends on another, so their order does not matter.
	 */
	public BenefitPlanDTO (BenefitPlan benefitPlan) {
		this.id                   = benefitPlan.getId();
		this.workflowId           = benefitPlan.getWorkflowId();
		this.categoryId 		  = benefitPlan.getCategoryId();
		this.name 		  		  = benefitPlan.getName();
		this.description 		  = benefitPlan.getDescription();
		this.eligibleType 		  = benefitPlan.getEligibleType();
		this.eligibleAfterMonth   = benefitPlan.getEligibleAfterMonth();
		this.prorationFlag 		  = benefitPlan.getProrationFlag();
		this.allowSpouseFlag 	  = benefitPlan.getAllowSpouseFlag();
		this.allowChildFlag 	  = benefitPlan.getAllowChildFlag();
		this.beginPeriodMonth 	  = benefitPlan.getBeginPeriodMonth();
		this.endPeriodMonth 	  = benefitPlan.getEndPeriodMonth();
		this.claimMethod 		  = benefitPlan.getClaimMethod();
		this.occurrenceFlag 	  = benefitPlan.getOccurrenceFlag();
		this.occurrenceLimit 	  = benefitPlan.getOccurrenceLimit();
		this.occurrenceMonth 	  = benefitPlan.getOccurrenceMonth();
		this.needAttachment 	  = benefitPlan.getNeedAttachment();
		this.status 	  		  = benefitPlan.getStatus();
		this.separateDependentFlag = benefitPlan.getSeparateDependentFlag();
	}
	
	
	
	public List<BenefitPlanReason> getReason() {
		return reason;
	}


	public void setReason(List<BenefitPlanReason> reason) {
		this.reason = reason;
	}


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

	
	public Integer getEligibleAfterMonth() {
		return eligibleAfterMonth;
	}


	public void setEligibleAfterMonth(Integer eligibleAfterMonth) {
		this.eligibleAfterMonth = eligibleAfterMonth;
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


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public List<FamilyForBenefitPlanDTO> getChild() {
        return child;
    }

    public void setChild(List<FamilyForBenefitPlanDTO> child) {
        this.child = child;
    }

    public List<FamilyForBenefitPlanDTO> getSpouse() {
        return spouse;
    }

    public void setSpouse(List<FamilyForBenefitPlanDTO> spouse) {
        this.spouse = spouse;
    }
}
