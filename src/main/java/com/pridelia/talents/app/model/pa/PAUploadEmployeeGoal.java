/*
 * Holds one row of an uploaded employee-goal batch, persisted to pa_upload_employee_goal and tied
 * to its batch by uploadBatchId. Each target value (annual target, semester breakdown, weight,
 * goal target, goal target amount) has a persisted partner of the same type with an Old suffix,
 * and errorText gathers the row's messages through addErrorText. The employment, goal plan and
 * goal library ids are transient: they exist only on the in-memory object and are never written to
 * or read from the table.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "pa_upload_employee_goal")
public class PAUploadEmployeeGoal extends AbstractEntity {

    /**
     * Boxed Long, so a row not yet assigned to a batch holds null rather than zero.
     */
    private Long uploadBatchId;
    private String employeeNo;
    private String goalPlanName;
    private String goalName;
    /**
     * Stored next to employeeNo, goalPlanName and goalName; nothing in this class checks that the
     * id and those names point to the same goal.
     */
    private Long employeeGoalId;
    /**
     * annualTarget and breakdownTargetSemester are kept as text, unlike the Double weight and
     * targets, so this class does no numeric parsing or range check on them.
     */
    private String annualTarget;
    private String breakdownTargetSemester;
    private Double weight;
    private Double goalTarget;
    private Double goalTargetAmt;

    /**
     * Each Old field mirrors the current field of the same name and type as its own column;
     * setting one never touches the other.
     */
    private String annualTargetOld;
    private String breakdownTargetSemesterOld;
    private Double weightOld;
    private Double goalTargetOld;
    private Double goalTargetAmtOld;

    private String errorText;

    /**
     * Transient fields are skipped by JPA, so they are null on any instance loaded from the table
     * and are not saved.
     */
    @Transient
    private Long employmentId;
    @Transient
    private Long goalPlanId;
    @Transient
    private Long goalLibraryId;


    public String getAnnualTarget() {
        return annualTarget;
    }

    public void setAnnualTarget(String annualTarget) {
        this.annualTarget = annualTarget;
    }

    public String getAnnualTargetOld() {
        return annualTargetOld;
    }

    public void setAnnualTargetOld(String annualTargetOld) {
        this.annualTargetOld = annualTargetOld;
    }

    public String getBreakdownTargetSemester() {
        return breakdownTargetSemester;
    }

    public void setBreakdownTargetSemester(String breakdownTargetSemester) {
        this.breakdownTargetSemester = breakdownTargetSemester;
    }

    public String getBreakdownTargetSemesterOld() {
        return breakdownTargetSemesterOld;
    }

    public void setBreakdownTargetSemesterOld(String breakdownTargetSemesterOld) {
        this.breakdownTargetSemesterOld = breakdownTargetSemesterOld;
    }

    public Long getEmployeeGoalId() {
        return employeeGoalId;
    }

    public void setEmployeeGoalId(Long employeeGoalId) {
        this.employeeGoalId = employeeGoalId;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getGoalName() {
        return goalName;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    public String getGoalPlanName() {
        return goalPlanName;
    }

    public void setGoalPlanName(String goalPlanName) {
        this.goalPlanName = goalPlanName;
    }

    public Double getGoalTarget() {
        return goalTarget;
    }

    public void setGoalTarget(Double goalTarget) {
        this.goalTarget = goalTarget;
    }

    public Double getGoalTargetAmt() {
        return goalTargetAmt;
    }

    public void setGoalTargetAmt(Double goalTargetAmt) {
        this.goalTargetAmt = goalTargetAmt;
    }

    public Double getGoalTargetAmtOld() {
        return goalTargetAmtOld;
    }

    public void setGoalTargetAmtOld(Double goalTargetAmtOld) {
        this.goalTargetAmtOld = goalTargetAmtOld;
    }

    public Double getGoalTargetOld() {
        return goalTargetOld;
    }

    public void setGoalTargetOld(Double goalTargetOld) {
        this.goalTargetOld = goalTargetOld;
    }

    public Long getUploadBatchId() {
        return uploadBatchId;
    }

    public void setUploadBatchId(Long uploadBatchId) {
        this.uploadBatchId = uploadBatchId;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getWeightOld() {
        return weightOld;
    }

    public void setWeightOld(Double weightOld) {
        this.weightOld = weightOld;
    }


    /**
     * On the first call errorText is null, so the result is a space and then the value: "bad
     * weight" gives " bad weight". Later calls add a newline and the new value, so "no plan" then
     * gives " bad weight\nno plan". After setErrorText(""), the next call gives "\n" and then the
     * value.
     */
    @JsonIgnore
    public void addErrorText(String value){
    	
    	this.errorText = (this.errorText == null ? "" : this.errorText) + (this.errorText != null ? "\n" : " ") + value;
    	
    }

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getGoalLibraryId() {
		return goalLibraryId;
	}

	public void setGoalLibraryId(Long goalLibraryId) {
		this.goalLibraryId = goalLibraryId;
	}

	public Long getGoalPlanId() {
		return goalPlanId;
	}

	public void setGoalPlanId(Long goalPlanId) {
		this.goalPlanId = goalPlanId;
	}

	

}
