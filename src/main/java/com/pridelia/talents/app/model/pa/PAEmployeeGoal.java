/*
 * JPA entity for pa_employee_goal, where each row is one goal inside an employee goal plan. The
 * row carries descriptive text (perspective, strategic target and initiative, annual target,
 * formula type, category, source, unit of measure), numeric values (weight, target, actual,
 * achievement, weighted score, target amount) and a read-only flag. It points by id to its plan
 * and to two goal library entries, one current and one last. Each id is mirrored by a lazy
 * association that cannot write the column. No value is derived in this class; all numbers are
 * stored as given and may be null.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_goal")

public class PAEmployeeGoal extends AbstractEntity {

	/**
	 * Foreign key to the owning PAEmployeeGoalPlan. PAEmployeeGoalPlan.listEmployeeGoal is mapped
	 * by the employeeGoalPlan association, which reads this column.
	 */
	private Long employeeGoalPlanId;
	private Long goalLibraryId;
	/**
	 * A second goal library reference kept beside goalLibraryId; it is written only through this
	 * field and read through goalLibraryLast.
	 */
	private Long goalLibraryIdLast;
	private String perspective;
	private String strategicTarget;
	private String strategicInitiative;
	private String annualTarget;
	private String formulaType;

	private String breakdownTargetSemester;

	private String category;

	/**
	 * Boxed Boolean, so it can be null as well as true or false; callers must handle all three.
	 */
	private Boolean thirdPartyFlag;
	private String source;

	private String uom;
	/**
	 * The shown code neither checks nor normalizes the numeric fields from here to goalTargetAmt;
	 * any totals across goals are computed elsewhere.
	 */
	private Double weight;
	private Double goalTarget;
	private Double actual;
	private Double achievement;
	private Double weightScore;
	private Double goalTargetAmt;
	private String remark;
	/**
	 * Exposed by getReadOnly and setReadOnly under the bean name readOnly; it has no default, so
	 * it stays null unless set.
	 */
	private Boolean isReadOnly;

	/**
	 * Reads employeeGoalPlanId without writing it. It is also the mappedBy target of
	 * PAEmployeeGoalPlan.listEmployeeGoal, so renaming it breaks that collection mapping.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "employeeGoalPlanId")
	private PAEmployeeGoalPlan employeeGoalPlan;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "goalLibraryId")
	private PAGoalLibrary goalLibrary;

	/**
	 * Reads goalLibraryIdLast and never writes it; it is lazy, so it loads on first access.
	 */
	@ManyToOne(optional = true, fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "goalLibraryIdLast", nullable = false)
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

	/**
	 * Changing the associated object does not change goalLibraryId in the database; use
	 * setGoalLibraryId for that.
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

	public Boolean getReadOnly() {
		return isReadOnly;
	}

	/**
	 * Writes the isReadOnly field; a null argument clears the flag to null, not false.
	 */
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

	public PAGoalLibrary getGoalLibraryLast() {
		return goalLibraryLast;
	}

	public void setGoalLibraryLast(PAGoalLibrary goalLibraryLast) {
		this.goalLibraryLast = goalLibraryLast;
	}
}
