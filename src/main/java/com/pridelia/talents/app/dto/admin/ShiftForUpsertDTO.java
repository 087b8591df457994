package com.pridelia.talents.app.dto.admin;

import java.sql.Time;

/**
 * Upsert payload for a shift. Times use java.sql.Time and are stored and returned by reference, so
 * mutating a returned instance changes the DTO.
 */
public class ShiftForUpsertDTO extends TalentsSettingUpsertDTO {
    private String name;
    private String description;
    private Time startTime;
    /**
     * No ordering between startTime, endTime, earlyinTime and startOvertime is checked here, and
     * any of them may be null.
     */
    private Time endTime;
    /**
     * offShiftFlag and activeFlag are independent Booleans with no default, so a null is passed on
     * as null.
     */
    private Boolean offShiftFlag;
    private Time earlyinTime;
    /**
     * The grace periods are bare Integers. This class fixes no unit for them and applies no range
     * check.
     */
    private Integer graceinPeriod;
    private Integer graceoutPeriod;
    private Time startOvertime;
    private Boolean activeFlag;
    /**
     * @return String return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return Time return the earlyinTime
     */
    public Time getEarlyinTime() {
        return earlyinTime;
    }

    /**
     * @param earlyinTime the earlyinTime to set
     */
    public void setEarlyinTime(Time earlyinTime) {
        this.earlyinTime = earlyinTime;
    }

    /**
     * @return Time return the endTime
     */
    public Time getEndTime() {
        return endTime;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(Time endTime) {
        this.endTime = endTime;
    }

    /**
     * @return Integer return the graceinPeriod
     */
    public Integer getGraceinPeriod() {
        return graceinPeriod;
    }

    /**
     * @param graceinPeriod the graceinPeriod to set
     */
    public void setGraceinPeriod(Integer graceinPeriod) {
        this.graceinPeriod = graceinPeriod;
    }

    /**
     * @return Integer return the graceoutPeriod
     */
    public Integer getGraceoutPeriod() {
        return graceoutPeriod;
    }

    /**
     * @param graceoutPeriod the graceoutPeriod to set
     */
    public void setGraceoutPeriod(Integer graceoutPeriod) {
        this.graceoutPeriod = graceoutPeriod;
    }

    /**
     * @return String return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Boolean return the offShiftFlag
     */
    public Boolean getOffShiftFlag() {
        return offShiftFlag;
    }

    /**
     * @param offShiftFlag the offShiftFlag to set
     */
    public void setOffShiftFlag(Boolean offShiftFlag) {
        this.offShiftFlag = offShiftFlag;
    }

    /**
     * @return Time return the startOvertime
     */
    public Time getStartOvertime() {
        return startOvertime;
    }

    /**
     * @param startOvertime the startOvertime to set
     */
    public void setStartOvertime(Time startOvertime) {
        this.startOvertime = startOvertime;
    }

    /**
     * @return Time return the startTime
     */
    public Time getStartTime() {
        return startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(Time startTime) {
        this.startTime = startTime;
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
