package com.pridelia.talents.app.dto.admin;

/**
 * Upsert payload for a pattern detail that pairs a patternNo with a shiftId under one patternId.
 */
public class TMPatternDtlForUpsertDTO extends TalentsSettingUpsertDTO {
    private Long patternId;
    /**
     * patternNo is stored as given. No uniqueness within patternId and no range is checked here.
     */
    private Integer patternNo;
    private Long shiftId;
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
     * @return Integer return the patternNo
     */
    public Integer getPatternNo() {
        return patternNo;
    }

    /**
     * @param patternNo the patternNo to set
     */
    public void setPatternNo(Integer patternNo) {
        this.patternNo = patternNo;
    }

    /**
     * @return Long return the shiftId
     */
    public Long getShiftId() {
        return shiftId;
    }

    /**
     * @param shiftId the shiftId to set
     */
    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }

    
}
