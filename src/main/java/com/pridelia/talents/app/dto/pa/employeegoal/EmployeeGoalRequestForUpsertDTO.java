/*
 * Carries the body of an employee goal request upsert. Jackson binds only the properties without
 * @JsonIgnore: the ids, action, goalLibraryIdLast, the chg text and number fields, remark and
 * periodeGoal. Fields marked @JsonIgnore, such as the unprefixed goal values and chgCategory,
 * chgSource, chgUom and chgFormulaType, are skipped when reading and writing JSON, so they stay
 * null unless server code calls their setters. The class has no logic beyond accessors.
 */
package com.pridelia.talents.app.dto.pa.employeegoal;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class EmployeeGoalRequestForUpsertDTO {

    /**
     * Client-bound identifier of the request record, read from and written to JSON.
     */
    private Long id;
    private Long employeeGoalPlanId;
    private Long employmentId;
    /**
     * Ignored by Jackson, so a client cannot choose this id. Only code calling setGoalLibraryId
     * can fill it, while the client sends chgGoalLibraryId and goalLibraryIdLast.
     */
    @JsonIgnore
    private Long goalLibraryId;
    private String action;
    private Long chgGoalLibraryId;
    /**
     * Bound from JSON. This field has no counterpart in EmployeeGoalRequestDTO, so it is read here
     * but not echoed back through that view.
     */
    private Long goalLibraryIdLast;
    /**
     * These chg text fields are accepted from the client, unlike the chg category, third-party,
     * source, uom and formula fields below.
     */
    private String chgPerspective;
    private String chgStrategicTarget;
    private String chgStrategicInitiative;
    private String chgAnnualTarget;
    private String chgBreakdownTargetSemester;
    /**
     * Even though it carries the chg prefix, this field and the next three are never taken from a
     * request body and stay null unless code sets them.
     */
    @JsonIgnore
    private String chgCategory;
    @JsonIgnore
    private Boolean chgThirdPartyFlag;
    @JsonIgnore
    private String chgSource;
    @JsonIgnore
    private String chgUom;

    /**
     * chgFormulaType is also ignored, so the client cannot change the formula type through this
     * body.
     */
    @JsonIgnore
    private String chgFormulaType;
    /**
     * remark and the four chg numbers that follow are bindable; a number omitted from the JSON
     * stays null rather than 0.0.
     */
    private String remark;
    private Double chgWeight;
    private Double chgGoalTarget;
    private Double chgGoalTargetAmt;
    private Double chgWeightScore;
    @JsonIgnore
    private Boolean isReadOnly;

    /**
     * Every unprefixed goal value from perspective through weightScore is ignored by Jackson.
     * Those values can only be copied in by code, for example from a stored goal.
     */
    @JsonIgnore
    private String perspective;
    @JsonIgnore
    private String strategicTarget;
    @JsonIgnore
    private String strategicInitiative;
    @JsonIgnore
    private String annualTarget;
    @JsonIgnore
    private String formulaType;
    @JsonIgnore
    private String breakdownTargetSemester;

    @JsonIgnore
    private String category;

    @JsonIgnore
    private Boolean thirdPartyFlag;
    @JsonIgnore
    private String source;
    @JsonIgnore
    private String uom;
    /**
     * weight, goalTarget, goalTargetAmt, actual, achievement and weightScore are nullable Doubles
     * with no defaults.
     */
    @JsonIgnore
    private Double weight;
    @JsonIgnore
    private Double goalTarget;
    @JsonIgnore
    private Double goalTargetAmt;
    @JsonIgnore
    private Double actual;
    @JsonIgnore
    private Double achievement;
    @JsonIgnore
    private Double weightScore;

    /**
     * Bound from JSON as a raw string; this class does not parse or check its format.
     */
    private String periodeGoal;

    public String getPeriodeGoal() {
        return periodeGoal;
    }

    public void setPeriodeGoal(String periodeGoal) {
        this.periodeGoal = periodeGoal;
    }

    public String getChgAnnualTarget() {
        return chgAnnualTarget;
    }

    public void setChgAnnualTarget(String chgAnnualTarget) {
        this.chgAnnualTarget = chgAnnualTarget;
    }

    public String getChgBreakdownTargetSemester() {
        return chgBreakdownTargetSemester;
    }

    public void setChgBreakdownTargetSemester(String chgBreakdownTargetSemester) {
        this.chgBreakdownTargetSemester = chgBreakdownTargetSemester;
    }

    public Double getChgGoalTarget() {
        return chgGoalTarget;
    }

    public void setChgGoalTarget(Double chgGoalTarget) {
        this.chgGoalTarget = chgGoalTarget;
    }

    public String getChgPerspective() {
        return chgPerspective;
    }

    public void setChgPerspective(String chgPerspective) {
        this.chgPerspective = chgPerspective;
    }

    public String getChgStrategicInitiative() {
        return chgStrategicInitiative;
    }

    public void setChgStrategicInitiative(String chgStrategicInitiative) {
        this.chgStrategicInitiative = chgStrategicInitiative;
    }

    public Double getChgWeight() {
        return chgWeight;
    }

    public void setChgWeight(Double chgWeight) {
        this.chgWeight = chgWeight;
    }

    public Double getChgWeightScore() {
        return chgWeightScore;
    }

    public void setChgWeightScore(Double chgWeightScore) {
        this.chgWeightScore = chgWeightScore;
    }


    public Long getEmployeeGoalPlanId() {
        return employeeGoalPlanId;
    }

    public void setEmployeeGoalPlanId(Long employeeGoalPlanId) {
        this.employeeGoalPlanId = employeeGoalPlanId;
    }

    public Long getGoalLibraryId() {
        return goalLibraryId;
    }

    public void setGoalLibraryId(Long goalLibraryId) {
        this.goalLibraryId = goalLibraryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Double getActual() {
        return actual;
    }

    public void setActual(Double actual) {
        this.actual = actual;
    }

    public Double getAchievement() {
        return achievement;
    }

    public void setAchievement(Double achievement) {
        this.achievement = achievement;
    }

    public String getAnnualTarget() {
        return annualTarget;
    }

    public void setAnnualTarget(String annualTarget) {
        this.annualTarget = annualTarget;
    }

    public String getBreakdownTargetSemester() {
        return breakdownTargetSemester;
    }

    public void setBreakdownTargetSemester(String breakdownTargetSemester) {
        this.breakdownTargetSemester = breakdownTargetSemester;
    }

    public String getFormulaType() {
        return formulaType;
    }

    public void setFormulaType(String formulaType) {
        this.formulaType = formulaType;
    }

    public Double getGoalTarget() {
        return goalTarget;
    }

    public void setGoalTarget(Double goalTarget) {
        this.goalTarget = goalTarget;
    }

    public String getPerspective() {
        return perspective;
    }

    public void setPerspective(String perspective) {
        this.perspective = perspective;
    }

    public String getStrategicInitiative() {
        return strategicInitiative;
    }

    public void setStrategicInitiative(String strategicInitiative) {
        this.strategicInitiative = strategicInitiative;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getWeightScore() {
        return weightScore;
    }

    public void setWeightScore(Double weightScore) {
        this.weightScore = weightScore;
    }

    public Long getChgGoalLibraryId() {
        return chgGoalLibraryId;
    }

    public void setChgGoalLibraryId(Long chgGoalLibraryId) {
        this.chgGoalLibraryId = chgGoalLibraryId;
    }

    public String getChgStrategicTarget() {
        return chgStrategicTarget;
    }

    public void setChgStrategicTarget(String chgStrategicTarget) {
        this.chgStrategicTarget = chgStrategicTarget;
    }

    public String getStrategicTarget() {
        return strategicTarget;
    }

    public void setStrategicTarget(String strategicTarget) {
        this.strategicTarget = strategicTarget;
    }

    public Double getChgGoalTargetAmt() {
        return chgGoalTargetAmt;
    }

    public void setChgGoalTargetAmt(Double chgGoalTargetAmt) {
        this.chgGoalTargetAmt = chgGoalTargetAmt;
    }

    public Double getGoalTargetAmt() {
        return goalTargetAmt;
    }

    public void setGoalTargetAmt(Double goalTargetAmt) {
        this.goalTargetAmt = goalTargetAmt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChgFormulaType() {
        return chgFormulaType;
    }

    public void setChgFormulaType(String chgFormulaType) {
        this.chgFormulaType = chgFormulaType;
    }

    /**
     * The accessor pair defines the bean property readOnly, which differs from the field name
     * isReadOnly.
     */
    public Boolean getReadOnly() {
        return isReadOnly;
    }

    public void setReadOnly(Boolean readOnly) {
        isReadOnly = readOnly;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getChgCategory() {
        return chgCategory;
    }

    public void setChgCategory(String chgCategory) {
        this.chgCategory = chgCategory;
    }

    public String getChgSource() {
        return chgSource;
    }

    public void setChgSource(String chgSource) {
        this.chgSource = chgSource;
    }

    public Boolean getChgThirdPartyFlag() {
        return chgThirdPartyFlag;
    }

    public void setChgThirdPartyFlag(Boolean chgThirdPartyFlag) {
        this.chgThirdPartyFlag = chgThirdPartyFlag;
    }

    public String getChgUom() {
        return chgUom;
    }

    public void setChgUom(String chgUom) {
        this.chgUom = chgUom;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Boolean getThirdPartyFlag() {
        return thirdPartyFlag;
    }

    public void setThirdPartyFlag(Boolean thirdPartyFlag) {
        this.thirdPartyFlag = thirdPartyFlag;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public Long getEmploymentId() {
        return employmentId;
    }

    public void setEmploymentId(Long employmentId) {
        this.employmentId = employmentId;
    }

    /**
     * Returns the client-sent goalLibraryIdLast unchanged; it is null when the body omits it.
     */
    public Long getGoalLibraryIdLast() {
        return goalLibraryIdLast;
    }

    public void setGoalLibraryIdLast(Long goalLibraryIdLast) {
        this.goalLibraryIdLast = goalLibraryIdLast;
    }
}
