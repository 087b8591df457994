package com.pridelia.talents.app.dto.admin;

import java.util.Date;

/**
 * Carries a calculation date range. Unlike the upsert payloads, it does not extend
 * TalentsSettingUpsertDTO, so it has none of that class's fields.
 */
public class EmpProcessDateDTO{

    private String requestNo;
    /**
     * Neither calculation date is checked for null or order.
     */
    private Date calculateDateStart;
    private Date calculateDateEnd;
    /**
     * Because the getter is named getIsAllEmployee, bean-style mappers expose this as the property
     * isAllEmployee. Renaming the field's accessors changes that name.
     */
    private Boolean isAllEmployee;
    private Long workLocationId;

    /**
     * @return String return the requestNo
     */
    public String getRequestNo() {
        return requestNo;
    }

    /**
     * @param requestNo the requestNo to set
     */
    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    /**
     * @return Date return the calculateDateStart
     */
    public Date getCalculateDateStart() {
        return calculateDateStart;
    }

    /**
     * @param calculateDateStart the calculateDateStart to set
     */
    public void setCalculateDateStart(Date calculateDateStart) {
        this.calculateDateStart = calculateDateStart;
    }

    /**
     * @return Date return the calculateDateEnd
     */
    public Date getCalculateDateEnd() {
        return calculateDateEnd;
    }

    /**
     * @param calculateDateEnd the calculateDateEnd to set
     */
    public void setCalculateDateEnd(Date calculateDateEnd) {
        this.calculateDateEnd = calculateDateEnd;
    }

    /**
     * @return Boolean return the isAllEmployee
     */
    public Boolean getIsAllEmployee() {
        return isAllEmployee;
    }

    /**
     * @param isAllEmployee the isAllEmployee to set
     */
    public void setIsAllEmployee(Boolean isAllEmployee) {
        this.isAllEmployee = isAllEmployee;
    }

    /**
     * @return Long return the workLocationId
     */
    public Long getWorkLocationId() {
        return workLocationId;
    }

    /**
     * @param workLocationId the workLocationId to set
     */
    public void setWorkLocationId(Long workLocationId) {
        this.workLocationId = workLocationId;
    }

    
}
