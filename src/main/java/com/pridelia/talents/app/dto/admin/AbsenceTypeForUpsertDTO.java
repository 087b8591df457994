package com.pridelia.talents.app.dto.admin;

/**
 * Upsert payload for an absence type. All fields are boxed, so any of them may be null when the
 * caller omits it. This class applies no validation, defaults or cross-field checks.
 */
public class AbsenceTypeForUpsertDTO extends TalentsSettingUpsertDTO {
    private String code;
    private String name;
    private String description;
    
    private Long categoryId;    
    private String type;
    
    /**
     * The Boolean flags here have no default and stay null until set, unlike allEmployeeFlag in
     * the AOVP payload, which starts as false.
     */
    private Boolean entitlementFlag;
    /**
     * beginPeriodMonth and endPeriodMonth are stored as given. Nothing here checks their range or
     * that one comes before the other.
     */
    private Integer beginPeriodMonth;
    private Integer endPeriodMonth;
    /**
     * The day and month limits in this class (balanceLimitDay, limitTrxDay, backDateDay,
     * futureDateDay, carryOverMonth) accept any Integer, including zero, negatives and null.
     */
    private Integer balanceLimitDay;
    private Integer limitTrxDay;
    private Boolean calendarFlag;
    

    private Integer backDateDay;
    private Integer futureDateDay;

    private Integer carryOverMonth;

    private Integer yosMultipleYear;

    /**
     * gender, maritalStatus, religion and employmentStatus are free strings. This class enforces
     * no set of allowed values.
     */
    private String gender;
    private String maritalStatus;

    private String religion;
    private String employmentStatus;

    private Integer occurrenceLimit;
    
    private Boolean prorationFlag;
    
    /**
     * authority is a free string passed through as given.
     */
    private String authority;
    private Boolean needAttachment;

    /**
     * massLeaveFlag is set independently of entitlementFlag and prorationFlag, and no combination
     * is rejected here.
     */
    private Boolean massLeaveFlag;

    /**
     * parentId is a bare id. The referenced type is neither loaded nor checked in this class.
     */
    private Long parentId;
    

    /**
     * @return Long return the parentId
     */
    public Long getParentId() {
        return parentId;
    }

    /**
     * @param parentId the parentId to set
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * @return String return the authority
     */
    public String getAuthority() {
        return authority;
    }

    /**
     * @param authority the authority to set
     */
    public void setAuthority(String authority) {
        this.authority = authority;
    }

    /**
     * @return Integer return the backDateDay
     */
    public Integer getBackDateDay() {
        return backDateDay;
    }

    /**
     * @param backDateDay the backDateDay to set
     */
    public void setBackDateDay(Integer backDateDay) {
        this.backDateDay = backDateDay;
    }

    /**
     * @return Integer return the balanceLimitDay
     */
    public Integer getBalanceLimitDay() {
        return balanceLimitDay;
    }

    /**
     * @param balanceLimitDay the balanceLimitDay to set
     */
    public void setBalanceLimitDay(Integer balanceLimitDay) {
        this.balanceLimitDay = balanceLimitDay;
    }

    /**
     * @return Integer return the beginPeriodMonth
     */
    public Integer getBeginPeriodMonth() {
        return beginPeriodMonth;
    }

    /**
     * @param beginPeriodMonth the beginPeriodMonth to set
     */
    public void setBeginPeriodMonth(Integer beginPeriodMonth) {
        this.beginPeriodMonth = beginPeriodMonth;
    }

    /**
     * @return Boolean return the calendarFlag
     */
    public Boolean getCalendarFlag() {
        return calendarFlag;
    }

    /**
     * @param calendarFlag the calendarFlag to set
     */
    public void setCalendarFlag(Boolean calendarFlag) {
        this.calendarFlag = calendarFlag;
    }

    /**
     * @return Integer return the carryOverMonth
     */
    public Integer getCarryOverMonth() {
        return carryOverMonth;
    }

    /**
     * @param carryOverMonth the carryOverMonth to set
     */
    public void setCarryOverMonth(Integer carryOverMonth) {
        this.carryOverMonth = carryOverMonth;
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
     * @return String return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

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
     * @return String return the employmentStatus
     */
    public String getEmploymentStatus() {
        return employmentStatus;
    }

    /**
     * @param employmentStatus the employmentStatus to set
     */
    public void setEmploymentStatus(String employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    /**
     * @return Integer return the endPeriodMonth
     */
    public Integer getEndPeriodMonth() {
        return endPeriodMonth;
    }

    /**
     * @param endPeriodMonth the endPeriodMonth to set
     */
    public void setEndPeriodMonth(Integer endPeriodMonth) {
        this.endPeriodMonth = endPeriodMonth;
    }

    /**
     * @return Boolean return the entitlementFlag
     */
    public Boolean getEntitlementFlag() {
        return entitlementFlag;
    }

    /**
     * @param entitlementFlag the entitlementFlag to set
     */
    public void setEntitlementFlag(Boolean entitlementFlag) {
        this.entitlementFlag = entitlementFlag;
    }

    /**
     * @return Integer return the futureDateDay
     */
    public Integer getFutureDateDay() {
        return futureDateDay;
    }

    /**
     * @param futureDateDay the futureDateDay to set
     */
    public void setFutureDateDay(Integer futureDateDay) {
        this.futureDateDay = futureDateDay;
    }

    /**
     * @return String return the gender
     */
    public String getGender() {
        return gender;
    }

    /**
     * @param gender the gender to set
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * @return Integer return the limitTrxDay
     */
    public Integer getLimitTrxDay() {
        return limitTrxDay;
    }

    /**
     * @param limitTrxDay the limitTrxDay to set
     */
    public void setLimitTrxDay(Integer limitTrxDay) {
        this.limitTrxDay = limitTrxDay;
    }

    /**
     * @return String return the maritalStatus
     */
    public String getMaritalStatus() {
        return maritalStatus;
    }

    /**
     * @param maritalStatus the maritalStatus to set
     */
    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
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
     * @return Boolean return the needAttachment
     */
    public Boolean getNeedAttachment() {
        return needAttachment;
    }

    /**
     * @param needAttachment the needAttachment to set
     */
    public void setNeedAttachment(Boolean needAttachment) {
        this.needAttachment = needAttachment;
    }

    /**
     * @return Integer return the occurrenceLimit
     */
    public Integer getOccurrenceLimit() {
        return occurrenceLimit;
    }

    /**
     * @param occurrenceLimit the occurrenceLimit to set
     */
    public void setOccurrenceLimit(Integer occurrenceLimit) {
        this.occurrenceLimit = occurrenceLimit;
    }

    /**
     * @return Boolean return the prorationFlag
     */
    public Boolean getProrationFlag() {
        return prorationFlag;
    }

    /**
     * @param prorationFlag the prorationFlag to set
     */
    public void setProrationFlag(Boolean prorationFlag) {
        this.prorationFlag = prorationFlag;
    }

    /**
     * @return String return the religion
     */
    public String getReligion() {
        return religion;
    }

    /**
     * @param religion the religion to set
     */
    public void setReligion(String religion) {
        this.religion = religion;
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
     * @return Integer return the yosMultipleYear
     */
    public Integer getYosMultipleYear() {
        return yosMultipleYear;
    }

    /**
     * @param yosMultipleYear the yosMultipleYear to set
     */
    public void setYosMultipleYear(Integer yosMultipleYear) {
        this.yosMultipleYear = yosMultipleYear;
    }

    /**
     * @return Boolean return the massLeaveFlag
     */
    public Boolean getMassLeaveFlag() {
        return massLeaveFlag;
    }

    /**
     * @param massLeaveFlag the massLeaveFlag to set
     */
    public void setMassLeaveFlag(Boolean massLeaveFlag) {
        this.massLeaveFlag = massLeaveFlag;
    }

    
    
}
