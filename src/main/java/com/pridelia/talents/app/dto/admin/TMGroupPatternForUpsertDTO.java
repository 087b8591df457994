package com.pridelia.talents.app.dto.admin;

import java.util.Date;

/**
 * Upsert payload assigning a pattern and a holiday group to a group for an effective date range.
 */
public class TMGroupPatternForUpsertDTO extends TalentsSettingUpsertDTO {
    private Long groupId;
    /**
     * The effective dates are not checked for null or order. The Date objects are shared with the
     * caller by reference.
     */
    private Date effectiveStartDate;
    private Date effectiveEndDate;
    /**
     * patternDtlId and patternId are set separately. Nothing here checks that the detail belongs
     * to the pattern.
     */
    private Long patternDtlId;
    private Long patternId;
    private Long holidayGroupId;
    /**
     * Boolean with no default, so it stays null until set.
     */
    private Boolean activeFlag;
    private String remark;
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
     * @return Date return the effectiveEndDate
     */
    public Date getEffectiveEndDate() {
        return effectiveEndDate;
    }

    /**
     * @param effectiveEndDate the effectiveEndDate to set
     */
    public void setEffectiveEndDate(Date effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    /**
     * @return Date return the effectiveStartDate
     */
    public Date getEffectiveStartDate() {
        return effectiveStartDate;
    }

    /**
     * @param effectiveStartDate the effectiveStartDate to set
     */
    public void setEffectiveStartDate(Date effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    /**
     * @return Long return the groupId
     */
    public Long getGroupId() {
        return groupId;
    }

    /**
     * @param groupId the groupId to set
     */
    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    /**
     * @return Long return the holidayGroupId
     */
    public Long getHolidayGroupId() {
        return holidayGroupId;
    }

    /**
     * @param holidayGroupId the holidayGroupId to set
     */
    public void setHolidayGroupId(Long holidayGroupId) {
        this.holidayGroupId = holidayGroupId;
    }

    /**
     * @return Long return the patternDtlId
     */
    public Long getPatternDtlId() {
        return patternDtlId;
    }

    /**
     * @param patternDtlId the patternDtlId to set
     */
    public void setPatternDtlId(Long patternDtlId) {
        this.patternDtlId = patternDtlId;
    }

    /**
     * @return Long return the patternId
     */
    public Long getPatternId() {
        return patternId;
    }

    /**
     * @param patternId the patternId to set
     */
    public void setPatternId(Long patternId) {
        this.patternId = patternId;
    }

    /**
     * @return String return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    
}
