/*
 * Carries absence-type settings as a flat bean of object-typed fields, with a getter and setter
 * for each. It is filled either through the no-argument constructor plus setters, or by the
 * copying constructor, which reads one AbsenceType and takes most of its values. The copying
 * constructor leaves eligibleType, eligibleAfterMonth and absenceBalance at null, so callers set
 * those afterwards if they need them, and it starts eligibleBalance at 0. Because every field is
 * an object type, null means "not supplied" and stays distinct from false or 0.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.hr.AbsenceBalance;
import com.pridelia.talents.app.model.hr.AbsenceType;

import java.util.List;

public class AbsenceTypeRequestDTO  {

	/**
	 * Null after the no-argument constructor until setId is called; the copying constructor takes
	 * it from the source entity.
	 */
	private Long id;
    private String code;
    private String name;
    private String description;
    private Long categoryId;
    /**
     * Boolean flags such as this one can be null, and unboxing a null getter result into a
     * primitive boolean throws NullPointerException, so callers check for null first.
     */
    private Boolean entitlementFlag;
    private Integer beginPeriodMonth;
    private Integer endPeriodMonth;
    private Integer balanceLimitDay;

    private Boolean calendarFlag;
    /**
     * Day and month counts such as this one are boxed Integers stored as given, with no range or
     * sign check, so a negative value or null passes straight through.
     */
    private Integer backDateDay;
    private Integer futureDateDay;
    private Integer carryOverMonth;
    private Integer yosMultipleYear;
    private String gender;
    private String maritalStatus;
    private String religion;
    private String employmentStatus;
    private Integer occurrenceLimit;
    private Boolean prorationFlag;
    private String eligibleType;
    private Integer eligibleAfterMonth;
    private String authority;
    private Boolean needAttachment;
    /**
     * Held by reference: setAbsenceBalance stores the caller's list as is and getAbsenceBalance
     * returns that same list, so edits through either side show in both. The copying constructor
     * never fills it.
     */
    private List<AbsenceBalance> absenceBalance;
    /**
     * Set to 0 by the copying constructor but left null by the no-argument constructor, so readers
     * can only rely on a number when they know which constructor ran.
     */
    private Integer eligibleBalance;

	
	/**
	 * Leaves every field null, eligibleBalance included, so all values must come from the setters.
	 */
	public  AbsenceTypeRequestDTO () {}
	
	/**
	 * Copies most fields from absenceType in one pass. A null argument fails with
	 * NullPointerException at the first getter call. Strings and boxed values are shared by
	 * reference and not cloned. eligibleType and eligibleAfterMonth are not read from the source,
	 * and absenceBalance is not set, so all three stay null.
	 */
	public  AbsenceTypeRequestDTO (AbsenceType absenceType) {
		
		this.id                   = absenceType.getId();
		this.code                 = absenceType.getCode();
		this.name                 = absenceType.getName();
		this.description          = absenceType.getDescription();
		this.categoryId           = absenceType.getCategoryId();
		this.entitlementFlag      = absenceType.getEntitlementFlag();
		this.beginPeriodMonth     = absenceType.getBeginPeriodMonth();
		this.endPeriodMonth       = absenceType.getEndPeriodMonth();
		this.balanceLimitDay      = absenceType.getBalanceLimitDay();
		this.calendarFlag         = absenceType.getCalendarFlag();
		this.backDateDay          = absenceType.getBackDateDay();
		this.futureDateDay        = absenceType.getFutureDateDay();
		this.carryOverMonth       = absenceType.getCarryOverMonth();
		this.yosMultipleYear      = absenceType.getYosMultipleYear();
		this.gender               = absenceType.getGender();
		this.maritalStatus        = absenceType.getMaritalStatus();
		this.religion             = absenceType.getReligion();
		this.employmentStatus     = absenceType.getEmploymentStatus();
		this.occurrenceLimit      = absenceType.getOccurrenceLimit();
		this.prorationFlag        = absenceType.getProrationFlag();
		this.authority            = absenceType.getAuthority();
		this.needAttachment       = absenceType.getNeedAttachment();
		// Starts at 0 rather than null, so a DTO built from an entity reports a number until
		// setEligibleBalance replaces it.
		this.eligibleBalance      = 0;
		
	}
	
    
    public Integer getEligibleBalance() {
		return eligibleBalance;
	}

	public void setEligibleBalance(Integer eligibleBalance) {
		this.eligibleBalance = eligibleBalance;
	}

	public Boolean getNeedAttachment() {
        return needAttachment;
    }

    public void setNeedAttachment(Boolean needAttachment) {
        this.needAttachment = needAttachment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Boolean getEntitlementFlag() {
        return entitlementFlag;
    }

    public void setEntitlementFlag(Boolean entitlementFlag) {
        this.entitlementFlag = entitlementFlag;
    }

    public Integer getBeginPeriodMonth() {
        return beginPeriodMonth;
    }

    public void setBeginPeriodMonth(Integer beginPeriodMonth) {
        this.beginPeriodMonth = beginPeriodMonth;
    }

    public Integer getEndPeriodMonth() {
        return endPeriodMonth;
    }

    public void setEndPeriodMonth(Integer endPeriodMonth) {
        this.endPeriodMonth = endPeriodMonth;
    }

    public Integer getBalanceLimitDay() {
        return balanceLimitDay;
    }

    public void setBalanceLimitDay(Integer balanceLimitDay) {
        this.balanceLimitDay = balanceLimitDay;
    }

    public Boolean getCalendarFlag() {
        return calendarFlag;
    }

    public void setCalendarFlag(Boolean calendarFlag) {
        this.calendarFlag = calendarFlag;
    }

    public Integer getBackDateDay() {
        return backDateDay;
    }

    public void setBackDateDay(Integer backDateDay) {
        this.backDateDay = backDateDay;
    }

    public Integer getFutureDateDay() {
        return futureDateDay;
    }

    public void setFutureDateDay(Integer futureDateDay) {
        this.futureDateDay = futureDateDay;
    }

    public Integer getCarryOverMonth() {
        return carryOverMonth;
    }

    public void setCarryOverMonth(Integer carryOverMonth) {
        this.carryOverMonth = carryOverMonth;
    }

    public Integer getYosMultipleYear() {
        return yosMultipleYear;
    }

    public void setYosMultipleYear(Integer yosMultipleYear) {
        this.yosMultipleYear = yosMultipleYear;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getEmploymentStatus() {
        return employmentStatus;
    }

    public void setEmploymentStatus(String employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    public Integer getOccurrenceLimit() {
        return occurrenceLimit;
    }

    public void setOccurrenceLimit(Integer occurrenceLimit) {
        this.occurrenceLimit = occurrenceLimit;
    }

    public Boolean getProrationFlag() {
        return prorationFlag;
    }

    public void setProrationFlag(Boolean prorationFlag) {
        this.prorationFlag = prorationFlag;
    }

    public String getEligibleType() {
        return eligibleType;
    }

    public void setEligibleType(String eligibleType) {
        this.eligibleType = eligibleType;
    }

    public Integer getEligibleAfterMonth() {
        return eligibleAfterMonth;
    }

    public void setEligibleAfterMonth(Integer eligibleAfterMonth) {
        this.eligibleAfterMonth = eligibleAfterMonth;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public List<AbsenceBalance> getAbsenceBalance() {
        return absenceBalance;
    }

    /**
     * Stores the given list without copying it, and passing null clears the field.
     */
    public void setAbsenceBalance(List<AbsenceBalance> absenceBalance) {
        this.absenceBalance = absenceBalance;
    }
}
