package com.pridelia.talents.app.dto.admin;

public class AbsenceTypeForAbsenceBalanceDTO {
    private Long absenceBalanceId;
    private String absenceTypeName;
    private String period;
    private Integer balanceEnd;

    /**
     * Arguments are positional. balanceEnd is stored as given, then replaced by the net figure
     * only when balanceEnd, massLeave and balancePending are all non-null. massLeave and
     * balancePending are not kept as fields.
     */
    public AbsenceTypeForAbsenceBalanceDTO(Long absenceBalanceId, String absenceTypeName, String period, Integer balanceEnd, Integer massLeave, Integer balancePending) {
        this.absenceBalanceId = absenceBalanceId;
        this.absenceTypeName = absenceTypeName;
        this.period = period;
        this.balanceEnd = balanceEnd;
        if(balanceEnd != null && massLeave != null && balancePending!=null){
            // Net balance, for example 12 - 2 pending - 1 mass leave = 9. The result can be
            // negative, for example 1 - 2 - 1 = -2.
            this.balanceEnd = balanceEnd - balancePending - massLeave;
        }
    }


    /**
     * @return Integer return the balanceEnd
     */
    public Integer getBalanceEnd() {
        return balanceEnd;
    }

    /**
     * @param balanceEnd the balanceEnd to set
     */
    public void setBalanceEnd(Integer balanceEnd) {
        // Overwrites the net value computed in the constructor without recomputing it.
        this.balanceEnd = balanceEnd;
    }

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
     * @return String return the absenceTypeName
     */
    public String getAbsenceTypeName() {
        return absenceTypeName;
    }

    /**
     * @param absenceTypeName the absenceTypeName to set
     */
    public void setAbsenceTypeName(String absenceTypeName) {
        this.absenceTypeName = absenceTypeName;
    }

    /**
     * @return String return the period
     */
    public String getPeriod() {
        return period;
    }

    /**
     * @param period the period to set
     */
    public void setPeriod(String period) {
        this.period = period;
    }
    
}
