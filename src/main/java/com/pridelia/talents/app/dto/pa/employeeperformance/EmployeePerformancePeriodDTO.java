/*
 * Holds one performance period for an employee: its ids, a name and display name, the dates of its
 * stages, a read-only flag and the linked employee performance id. All values are set through the
 * single positional constructor and can later be changed through setters.
 */
package com.pridelia.talents.app.dto.pa.employeeperformance;

import java.util.Date;

public class EmployeePerformancePeriodDTO   {
    private Long id;
    private String name;
    private Long performanceTemplateId;
    private Long reviewPeriodId;

    private Long goalPlanId;

    private Date startDate;
    private Date endDate;
    private Date selfEvaluationDate;
    private Date managerEvaluationDate;
    private Date closingDate;

    /**
     * The accessors for this field are named getReadOnly and setReadOnly. Under JavaBeans naming
     * the property is therefore "readOnly", not "isReadOnly".
     */
    private Boolean isReadOnly;
    private String displayName;
    
    private Long employeePerformanceId;
    
    /**
     * Declaring this constructor means the class has no implicit no-arg constructor, so every
     * instance must pass all thirteen values. Several arguments share the types Long and Date, so
     * swapping two of them, for example startDate and endDate, compiles but stores the dates in
     * the wrong fields.
     */
    public EmployeePerformancePeriodDTO(
        Long id,
        String name,
        Long performanceTemplateId,
        Long reviewPeriodId,
        Long goalPlanId,
        Date startDate,
        Date endDate,
        Date selfEvaluationDate,
        Date managerEvaluationDate,
        Date closingDate,
        Boolean isReadOnly,
        String displayName,
        Long employeePerformanceId)
    {
        this.id = id;
        this.name = name;
        this.performanceTemplateId = performanceTemplateId;
        this.reviewPeriodId = reviewPeriodId;
        this.goalPlanId = goalPlanId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.selfEvaluationDate = selfEvaluationDate;
        this.managerEvaluationDate = managerEvaluationDate;
        this.closingDate = closingDate;
        this.isReadOnly = isReadOnly;
        this.displayName = displayName;
        this.employeePerformanceId = employeePerformanceId;
    }

    
    public Date getClosingDate() {
		return closingDate;
	}




	public void setClosingDate(Date closingDate) {
		this.closingDate = closingDate;
	}




	public String getDisplayName() {
		return displayName;
	}




	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}




	public Long getEmployeePerformanceId() {
		return employeePerformanceId;
	}




	public void setEmployeePerformanceId(Long employeePerformanceId) {
		this.employeePerformanceId = employeePerformanceId;
	}




	public Date getEndDate() {
		return endDate;
	}




	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}




	public Long getGoalPlanId() {
		return goalPlanId;
	}




	public void setGoalPlanId(Long goalPlanId) {
		this.goalPlanId = goalPlanId;
	}




	/**
	 * Returns the boxed flag as given, so it can be null when the constructor received null.
	 */
	public Boolean getReadOnly() {
		return isReadOnly;
	}




	/**
	 * Assigns the field without this-qualification; no local shadows isReadOnly, so the field is
	 * updated.
	 */
	public void setReadOnly(Boolean readOnly) {
		isReadOnly = readOnly;
	}




	public Date getManagerEvaluationDate() {
		return managerEvaluationDate;
	}




	public void setManagerEvaluationDate(Date managerEvaluationDate) {
		this.managerEvaluationDate = managerEvaluationDate;
	}




	public String getName() {
		return name;
	}




	public void setName(String name) {
		this.name = name;
	}




	public Long getPerformanceTemplateId() {
		return performanceTemplateId;
	}




	public void setPerformanceTemplateId(Long performanceTemplateId) {
		this.performanceTemplateId = performanceTemplateId;
	}




	public Long getReviewPeriodId() {
		return reviewPeriodId;
	}




	public void setReviewPeriodId(Long reviewPeriodId) {
		this.reviewPeriodId = reviewPeriodId;
	}




	public Date getSelfEvaluationDate() {
		return selfEvaluationDate;
	}




	public void setSelfEvaluationDate(Date selfEvaluationDate) {
		this.selfEvaluationDate = selfEvaluationDate;
	}




	public Date getStartDate() {
		return startDate;
	}




	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}




	public Long getId() {
        return id;
    }




	public void setId(Long id) {
		this.id = id;
	}
}
