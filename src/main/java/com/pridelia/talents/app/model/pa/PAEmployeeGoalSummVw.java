/*
 * Maps pa_employee_goal_summ_vw to a JPA entity extending AbstractEntity, with one row combining a
 * goal's plain attributes, chg-prefixed counterparts, a status, a request number and library
 * names. Three lazy many-to-one links point at the plan, the goal library, and a second library
 * named by goalLibraryIdLast. Each link is mapped non-insertable and non-updatable, so the Long id
 * fields are the only mapped writers of those columns. Name fields such as chgGoalLibraryName are
 * plain Strings read from the row, not derived from the associations. Every accessor passes its
 * value through unchanged.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_goal_summ_vw")
public class PAEmployeeGoalSummVw extends AbstractEntity {

  /**
   * The writable column behind the employeeGoalPlan association below, which only reads it.
   */
  private Long employeeGoalPlanId;

  private Long goalLibraryId;

  /**
   * Backs the goalLibraryLast association; this Long is the only field JPA writes for that column.
   */
  private Long goalLibraryIdLast;
  
  /**
   * A stored String, kept apart from goalLibraryLast, so it can differ from that library's current
   * data.
   */
  private String chgGoalLibraryLastName;

  private String perspective;

  private String strategicTarget;

  private String strategicInitiative;

  private String annualTarget;

  private String formulaType;

  private String breakdownTargetSemester;

  private String category;

  /**
   * A boxed Boolean: true, false, or null when the row has no value.
   */
  private Boolean thirdPartyFlag;

  private String source;
  
  private String uom;

  /**
   * The numeric fields from here through goalTargetAmt are boxed Doubles that may be null;
   * unboxing a null throws NullPointerException.
   */
  private Double weight;

  private Double goalTarget;

  private Double actual;

  private Double achievement;

  private Double weightScore;

  private Double goalTargetAmt;

  private String remark;

  private Boolean isReadOnly;

  /**
   * A free String with no enum or check here, so whatever text the row holds is passed on as is.
   */
  private String status;
  
  private String requestNo;
  
  /**
   * The chg side names the library by text here, unlike the request entity, which holds a
   * chgGoalLibraryId number.
   */
  private String chgGoalLibraryName;

  /**
   * The chg fields here cover fewer attributes than the request entity: there are no chg
   * counterparts for thirdPartyFlag, source, weightScore or goalTargetAmt.
   */
  private String chgPerspective;

  private String chgStrategicTarget;

  private String chgStrategicInitiative;

  private String chgCategory;
  
  private String chgUom;

  private String chgFormulaType;

  private String chgAnnualTarget;

  private String chgBreakdownTargetSemester;

  private Double chgWeight;

  private Double chgGoalTarget;
  
  /**
   * Read-only and lazy: the employeeGoalPlanId value is what JPA writes, and the plan is loaded on
   * first access.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "employeeGoalPlanId", insertable = false, updatable = false)
  private PAEmployeeGoalPlan employeeGoalPlan;

  /**
   * Same pattern as employeeGoalPlan, backed by the goalLibraryId column.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "goalLibraryId", insertable = false, updatable = false)
  private PAGoalLibrary goalLibrary;

  /**
   * A second link to the goal library table, read through goalLibraryIdLast and never written
   * through this field.
   */
  @ManyToOne(optional = true, fetch = FetchType.LAZY)
  @JoinColumn(name = "goalLibraryIdLast", insertable = false, updatable = false, nullable = false)
  private PAGoalLibrary goalLibraryLast;
  
  public Double getAchievement() {
    return achievement;
  }

  public void setAchievement(Double achievement) {
    this.achievement = achievement;
  }

  public Double getActual() {
    return actual;
  }

  public void setActual(Double actual) {
    this.actual = actual;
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

  public PAEmployeeGoalPlan getEmployeeGoalPlan() {
    return employeeGoalPlan;
  }

  public void setEmployeeGoalPlan(PAEmployeeGoalPlan employeeGoalPlan) {
    this.employeeGoalPlan = employeeGoalPlan;
  }

  public Long getEmployeeGoalPlanId() {
    return employeeGoalPlanId;
  }

  public void setEmployeeGoalPlanId(Long employeeGoalPlanId) {
    this.employeeGoalPlanId = employeeGoalPlanId;
  }

  public String getFormulaType() {
    return formulaType;
  }

  public void setFormulaType(String formulaType) {
    this.formulaType = formulaType;
  }

  public PAGoalLibrary getGoalLibrary() {
    return goalLibrary;
  }

  public void setGoalLibrary(PAGoalLibrary goalLibrary) {
    this.goalLibrary = goalLibrary;
  }

  public Long getGoalLibraryId() {
    return goalLibraryId;
  }

  public void setGoalLibraryId(Long goalLibraryId) {
    this.goalLibraryId = goalLibraryId;
  }

  public Double getGoalTarget() {
    return goalTarget;
  }

  public void setGoalTarget(Double goalTarget) {
    this.goalTarget = goalTarget;
  }

  /**
   * Bean tools see this as the readOnly property; it may return null, so avoid unboxing it
   * directly in a condition.
   */
  public Boolean getReadOnly() {
    return isReadOnly;
  }

  public void setReadOnly(Boolean readOnly) {
    isReadOnly = readOnly;
  }

  public String getPerspective() {
    return perspective;
  }

  public void setPerspective(String perspective) {
    this.perspective = perspective;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getStrategicTarget() {
    return strategicTarget;
  }

  public void setStrategicTarget(String strategicTarget) {
    this.strategicTarget = strategicTarget;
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

  public String getRequestNo() {
    return requestNo;
  }

  public void setRequestNo(String requestNo) {
    this.requestNo = requestNo;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public Double getGoalTargetAmt() {
    return goalTargetAmt;
  }

  public void setGoalTargetAmt(Double goalTargetAmt) {
    this.goalTargetAmt = goalTargetAmt;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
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

  public Long getGoalLibraryIdLast() {
    return goalLibraryIdLast;
  }

  public void setGoalLibraryIdLast(Long goalLibraryIdLast) {
    this.goalLibraryIdLast = goalLibraryIdLast;
  }

  public String getChgGoalLibraryLastName() {
    return chgGoalLibraryLastName;
  }

  public void setChgGoalLibraryLastName(String chgGoalLibraryLastName) {
    this.chgGoalLibraryLastName = chgGoalLibraryLastName;
  }

  /**
   * A null goalLibraryIdLast gives a null library; otherwise the first access may run a query to
   * load it.
   */
  public PAGoalLibrary getGoalLibraryLast() {
    return goalLibraryLast;
  }

  /**
   * Changes only the in-memory object; the stored column keeps goalLibraryIdLast's value.
   */
  public void setGoalLibraryLast(PAGoalLibrary goalLibraryLast) {
    this.goalLibraryLast = goalLibraryLast;
  }

  public String getChgGoalLibraryName() {
    return chgGoalLibraryName;
  }

  public void setChgGoalLibraryName(String chgGoalLibraryName) {
    this.chgGoalLibraryName = chgGoalLibraryName;
  }

  public String getChgPerspective() {
    return chgPerspective;
  }

  public void setChgPerspective(String chgPerspective) {
    this.chgPerspective = chgPerspective;
  }

  public String getChgStrategicTarget() {
    return chgStrategicTarget;
  }

  public void setChgStrategicTarget(String chgStrategicTarget) {
    this.chgStrategicTarget = chgStrategicTarget;
  }

  public String getChgStrategicInitiative() {
    return chgStrategicInitiative;
  }

  public void setChgStrategicInitiative(String chgStrategicInitiative) {
    this.chgStrategicInitiative = chgStrategicInitiative;
  }

  public String getChgCategory() {
    return chgCategory;
  }

  public void setChgCategory(String chgCategory) {
    this.chgCategory = chgCategory;
  }

  public String getChgUom() {
    return chgUom;
  }

  public void setChgUom(String chgUom) {
    this.chgUom = chgUom;
  }

  public String getChgFormulaType() {
    return chgFormulaType;
  }

  public void setChgFormulaType(String chgFormulaType) {
    this.chgFormulaType = chgFormulaType;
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

  public Double getChgWeight() {
    return chgWeight;
  }

  public void setChgWeight(Double chgWeight) {
    this.chgWeight = chgWeight;
  }

  /**
   * May be null, and nothing here relates it to getGoalTarget; the two values are independent.
   */
  public Double getChgGoalTarget() {
    return chgGoalTarget;
  }

  public void setChgGoalTarget(Double chgGoalTarget) {
    this.chgGoalTarget = chgGoalTarget;
  }

}
