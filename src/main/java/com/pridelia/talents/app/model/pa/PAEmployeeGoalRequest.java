/*
 * Maps one row of pa_employee_goal_request to a JPA entity whose identity and shared columns come
 * from AbstractEntity. Most goal attributes appear twice, once as a plain field and once as a
 * chg-prefixed counterpart, so one row holds both sets of values side by side. The plan link and
 * the goal library link are each held twice: as a writable Long id, and as a lazily loaded
 * association mapped read-only onto the same column. Callers change a link by setting the id, and
 * the association shows the stored value once the entity is loaded again. Every accessor passes
 * its value through unchanged, with no validation or defaults.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_goal_request")
public class PAEmployeeGoalRequest extends AbstractEntity {

  /**
   * Held only as a bare id with no mapped association, so JPA loads the number and never a related
   * object.
   */
  private Long employmentId;

  /**
   * A free-form String; this class neither generates nor checks its format or uniqueness.
   */
  private String requestNo;

  private Date requestDate;

  /**
   * Kept as a String rather than an enum, so any text is accepted, and code comparing it must
   * match its exact spelling and case.
   */
  private String action;

  /**
   * A numeric reference only; unlike the plan and library ids it has no association field, so
   * there is no lazy object behind it.
   */
  private Long employeeGoalId;

  /**
   * This is the value JPA writes to the plan column, because the employeeGoalPlan association
   * below is mapped read-only on that same column.
   */
  private Long employeeGoalPlanId;

  /**
   * Writable side of the goal library link; the read-only goalLibrary association shares this
   * column.
   */
  private Long goalLibraryId;
  
  /**
   * Has no association of its own, so reading the library it names needs a separate lookup by this
   * id.
   */
  private Long chgGoalLibraryId;
  
  private String perspective;

  private String strategicTarget;

  private String strategicInitiative;

  private String annualTarget;

  private String formulaType;

  private String breakdownTargetSemester;

  private String category;

  /**
   * A boxed Boolean with three states: true, false, and null when never set; unboxing a null
   * throws NullPointerException.
   */
  private Boolean thirdPartyFlag;

  private String source;

  private String uom;

  /**
   * The numeric goal values from here through weightScore are boxed Doubles that may be null, and
   * arithmetic unboxes them, throwing NullPointerException on null unless callers check first.
   */
  private Double weight;

  private Double goalTarget;

  private Double goalTargetAmt;

  private Double actual;

  private Double achievement;

  private Double weightScore;

  /**
   * From here to chgGoalTargetAmt, each chg-prefixed field has a plain counterpart above with the
   * same type; actual and achievement have none.
   */
  private String chgPerspective;

  private String chgStrategicTarget;

  private String chgStrategicInitiative;

  private String chgAnnualTarget;

  private String chgBreakdownTargetSemester;

  private String chgFormulaType;
  
  private String chgCategory;

  private Boolean chgThirdPartyFlag;

  private String chgSource;
  
  private String chgUom;
  
  private Double chgWeight;

  private Double chgGoalTarget;

  private Double chgWeightScore;

  private Double chgGoalTargetAmt;

  private String remark;

  /**
   * The field name starts with "is", but its accessors are getReadOnly and setReadOnly, so
   * bean-based tools see a property called readOnly.
   */
  private Boolean isReadOnly;

  /**
   * With insertable and updatable set to false, JPA ignores this field when writing and stores
   * employeeGoalPlanId instead. Example: set employeeGoalPlanId to 5 and this association to plan
   * 9, then save, and the column holds 5. LAZY means the plan is fetched on first access, which
   * may need an open persistence context.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "employeeGoalPlanId", insertable = false, updatable = false)
  private PAEmployeeGoalPlan employeeGoalPlan;

  /**
   * Same read-only, lazy pattern as employeeGoalPlan, backed by the goalLibraryId column.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "goalLibraryId", insertable = false, updatable = false)
  private PAGoalLibrary goalLibrary;
  
  public Long getEmployeeGoalId() {
    return employeeGoalId;
  }

  public void setEmployeeGoalId(Long employeeGoalId) {
    this.employeeGoalId = employeeGoalId;
  }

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

  public PAEmployeeGoalPlan getEmployeeGoalPlan() {
    return employeeGoalPlan;
  }

  /**
   * Changes only the in-memory object; to move the request to another plan, also call
   * setEmployeeGoalPlanId, or the stored column keeps the old id.
   */
  public void setEmployeeGoalPlan(PAEmployeeGoalPlan employeeGoalPlan) {
    this.employeeGoalPlan = employeeGoalPlan;
  }

  public Long getEmployeeGoalPlanId() {
    return employeeGoalPlanId;
  }

  /**
   * Does not refresh employeeGoalPlan, so the id and the object can disagree until the entity is
   * loaded again.
   */
  public void setEmployeeGoalPlanId(Long employeeGoalPlanId) {
    this.employeeGoalPlanId = employeeGoalPlanId;
  }

  public Long getEmploymentId() {
    return employmentId;
  }

  public void setEmploymentId(Long employmentId) {
    this.employmentId = employmentId;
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

  /**
   * Like setEmployeeGoalPlan, this leaves the stored goalLibraryId unchanged.
   */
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
   * Returns the boxed value, so null is possible; a condition written as
   * Boolean.TRUE.equals(getReadOnly()) handles null without unboxing.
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

  /**
   * Returns the entity's own mutable Date instance, so changing it in place also changes the
   * entity's state.
   */
  public Date getRequestDate() {
    return requestDate;
  }

  /**
   * Stores the caller's Date instance itself, so later changes the caller makes to that object
   * show up here.
   */
  public void setRequestDate(Date requestDate) {
    this.requestDate = requestDate;
  }

  public String getRequestNo() {
    return requestNo;
  }

  public void setRequestNo(String requestNo) {
    this.requestNo = requestNo;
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

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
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

  public String getChgFormulaType() {
    return chgFormulaType;
  }

  public void setChgFormulaType(String chgFormulaType) {
    this.chgFormulaType = chgFormulaType;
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

  /**
   * Nothing in this class keeps this flag in step with getThirdPartyFlag; either may be null
   * independently.
   */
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

  /**
   * Accepts null, which puts the flag back to the unset state rather than false.
   */
  public void setThirdPartyFlag(Boolean thirdPartyFlag) {
    this.thirdPartyFlag = thirdPartyFlag;
  }

  public String getUom() {
    return uom;
  }

  public void setUom(String uom) {
    this.uom = uom;
  }

}
