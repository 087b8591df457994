/*
 * Carries one absence balance adjustment request: the inherited TalentsSettingUpsertDTO fields
 * plus balance and employment ids, an adjustment date, an adjusted amount and a remark, each
 * stored and returned as given by plain getters and setters.
 */
package com.pridelia.talents.app.dto.admin;

import java.util.Date;

import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class AbsenceBalanceAdjustForUpsertDTO extends TalentsSettingUpsertDTO {
    private Long absenceBalanceId;
    private Long employmentId;
    /**
     * Where JPA maps this field, TemporalType.DATE keeps only the calendar date, so any time of
     * day on the value is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date adjustDate;
    /**
     * Boxed, so it stays null when not set; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer balanceAdjusted;
    private String remark;

    /**
     * @return Long return the absenceBalanceId
     */
    public Long getAbsenceBalanceId() {
        return absenceBalanceId;
    }

    /**
     * @param absenceBalanceId the absenceBalanceId to set
     */
    public void setAbsenceBalanceId(Long absenceBalanceId) {
        this.absenceBalanceId = absenceBalanceId;
    }

    /**
     * @return Integer return the balanceAdjusted
     */
    public Integer getBalanceAdjusted() {
        return balanceAdjusted;
    }

    /**
     * @param balanceAdjusted the balanceAdjusted to set
     */
    public void setBalanceAdjusted(Integer balanceAdjusted) {
        this.balanceAdjusted = balanceAdjusted;
    }

    public Long getEmploymentId() {
        return employmentId;
    }

    public void setEmploymentId(Long employmentId) {
        this.employmentId = employmentId;
    }

    public String getRemark() {
        return remark;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getAdjustDate() {
        return adjustDate;
    }

    public void setAdjustDate(Date adjustDate) {
        this.adjustDate = adjustDate;
    }


    
}
