package com.pridelia.talents.app.dto.admin;

/**
 * Upsert payload for a workflow detail row carrying wfMasterId and sequenceNo. No field has a
 * default, and nothing here validates any of them.
 */
public class WorkflowDetailForUpsertDTO extends TalentsSettingUpsertDTO {
    private Long wfMasterId;
    /**
     * sequenceNo, skipLevel, sla, expireOnDom and autoRejectReminder are bare Integers. This class
     * checks no range, ordering or uniqueness for them.
     */
    private Integer sequenceNo;
    private Long approvalGroupId;
    private Integer skipLevel;
    private Integer sla;
    /**
     * type and role are free strings passed through as given.
     */
    private String type;
    private Integer expireOnDom;
    private Integer autoRejectReminder;
    private String role;
    /**
     * activeFlag has no default and stays null until set.
     */
    private Boolean activeFlag;
    /**
     * budgetting and budget are set independently. A budget may be present while budgetting is
     * false or null, and this class does not reject that.
     */
    private Boolean budgetting;
    private Long budget;
    /**
     * @return Boolean return the budgetting
     */
    public Boolean getBudgetting() {
        return budgetting;
    }

    /**
     * @param budgetting the budgetting to set
     */
    public void setBudgetting(Boolean budgetting) {
        this.budgetting = budgetting;
    }

    /**
     * @return Long return the budget
     */
    public Long getBudget() {
        return budget;
    }

    /**
     * @param budget the budget to set
     */
    public void setBudget(Long budget) {
        this.budget = budget;
    }

    /**
     * @return Long return the wfMasterId
     */
    public Long getWfMasterId() {
        return wfMasterId;
    }

    /**
     * @param wfMasterId the wfMasterId to set
     */
    public void setWfMasterId(Long wfMasterId) {
        this.wfMasterId = wfMasterId;
    }

    /**
     * @return Integer return the sequenceNo
     */
    public Integer getSequenceNo() {
        return sequenceNo;
    }

    /**
     * @param sequenceNo the sequenceNo to set
     */
    public void setSequenceNo(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    /**
     * @return Long return the approvalGroupId
     */
    public Long getApprovalGroupId() {
        return approvalGroupId;
    }

    /**
     * @param approvalGroupId the approvalGroupId to set
     */
    public void setApprovalGroupId(Long approvalGroupId) {
        this.approvalGroupId = approvalGroupId;
    }

    /**
     * @return Integer return the autoRejectReminder
     */
    public Integer getAutoRejectReminder() {
        return autoRejectReminder;
    }

    /**
     * @param autoRejectReminder the autoRejectReminder to set
     */
    public void setAutoRejectReminder(Integer autoRejectReminder) {
        this.autoRejectReminder = autoRejectReminder;
    }

    /**
     * @return Integer return the expireOnDom
     */
    public Integer getExpireOnDom() {
        return expireOnDom;
    }

    /**
     * @param expireOnDom the expireOnDom to set
     */
    public void setExpireOnDom(Integer expireOnDom) {
        this.expireOnDom = expireOnDom;
    }

    /**
     * @return Integer return the skipLevel
     */
    public Integer getSkipLevel() {
        return skipLevel;
    }

    /**
     * @param skipLevel the skipLevel to set
     */
    public void setSkipLevel(Integer skipLevel) {
        this.skipLevel = skipLevel;
    }

    /**
     * @return Integer return the sla
     */
    public Integer getSla() {
        return sla;
    }

    /**
     * @param sla the sla to set
     */
    public void setSla(Integer sla) {
        this.sla = sla;
    }

    /**
     * @return String return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return String return the role
     */
    public String getRole() {
        return role;
    }

    /**
     * @param role the role to set
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * @return Boolean return the activeFlag
     */
    public Boolean getActiveFlag() {
        return activeFlag;
    }

    /**
     * @param activeFlag the activeFlag to set
     */
    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    

    
}
