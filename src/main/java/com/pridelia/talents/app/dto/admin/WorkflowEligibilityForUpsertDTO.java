package com.pridelia.talents.app.dto.admin;

/**
 * Upsert payload for workflow eligibility criteria. The category, work location type and position
 * level criteria are independent, and any of them may be null.
 */
public class WorkflowEligibilityForUpsertDTO extends TalentsSettingUpsertDTO {
    private Long wfMasterId;
    private Long categoryId;
    private String workLocationType;
    private Long positionLevelId;
    private Boolean activeFlag;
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

    /**
     * @return Long return the categoryId
     */
    public Long getCategoryId() {
        return categoryId;
    }

    /**
     * @param categoryId the categoryId to set
     */
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    

    /**
     * @return Long return the positionLevelId
     */
    public Long getPositionLevelId() {
        return positionLevelId;
    }

    /**
     * @param positionLevelId the positionLevelId to set
     */
    public void setPositionLevelId(Long positionLevelId) {
        this.positionLevelId = positionLevelId;
    }

    /**
     * Read-only alias of wfMasterId with no matching setter. Bean-style mappers therefore expose
     * workflowId on output but never fill it from input, so set the value through setWfMasterId.
     */
    public Long getWorkflowId() {
        return wfMasterId;
    }

    

    /**
     * @return String return the workLocationType
     */
    public String getWorkLocationType() {
        return workLocationType;
    }

    /**
     * @param workLocationType the workLocationType to set
     */
    public void setWorkLocationType(String workLocationType) {
        this.workLocationType = workLocationType;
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
    
    
}
