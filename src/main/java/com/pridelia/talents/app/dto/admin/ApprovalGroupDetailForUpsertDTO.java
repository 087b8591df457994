package com.pridelia.talents.app.dto.admin;

/**
 * Upsert payload linking one employee to one approval group. activeFlag is a Boolean with no
 * default, so it stays null until set.
 */
public class ApprovalGroupDetailForUpsertDTO extends TalentsSettingUpsertDTO {
    private Long approvalGroupId;
    private Long employeeId;
    private Boolean activeFlag;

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
     * @return Long return the employeeId
     */
    public Long getEmployeeId() {
        return employeeId;
    }

    /**
     * @param employeeId the employeeId to set
     */
    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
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
