/*
 * JPA entity for pa_employee_goal_plan, linking one employment to one goal plan over a start and
 * end date, with an eligibility flag. Both links are stored as Long ids, with read-only lazy
 * associations over the same columns. The plan's goals are loaded eagerly as two sets:
 * PAEmployeeGoal rows, and PAEmployeeGoalSummVw rows sorted by strategic target. Three one-to-one
 * links to weight-summary entities are joined on this row's own id column. Each of those rows is
 * therefore expected to share the plan's primary key value.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.hrnew.HREmployment;

import java.util.Date;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "pa_employee_goal_plan")
public class PAEmployeeGoalPlan extends AbstractEntity {

	/**
	 * Written through this field; the employment association below only reads the same column.
	 */
	private Long employmentId;

	private Long goalPlanId;

	private Date startDate;

	private Date endDate;

	/**
	 * Boxed and possibly null; both getIsEligible/setIsEligible and getEligible/setEligible read
	 * and write this one field.
	 */
	private Boolean isEligible;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "employmentId")
	private HREmployment employment;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "goalPlanId")
	private PAGoalPlan goalPlan;

	/**
	 * LazyCollectionOption.FALSE makes Hibernate load this set together with the plan, despite
	 * FetchType.LAZY. It is filled from PAEmployeeGoal rows whose employeeGoalPlan association
	 * points at this plan; the collection is the inverse side and does not write that link.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "employeeGoalPlan")
	@LazyCollection(LazyCollectionOption.FALSE)
	Set<PAEmployeeGoal> listEmployeeGoal;

	/**
	 * Also loaded eagerly; the rows are ordered by strategicTarget ascending when the set is
	 * loaded. The element type must expose an employeeGoalPlan property for mappedBy to resolve.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "employeeGoalPlan")
	@LazyCollection(LazyCollectionOption.FALSE)
	@OrderBy("strategicTarget ASC")
	Set<PAEmployeeGoalSummVw> listEmployeeGoalStaging;

	/**
	 * Joined on this entity's id column, so the summary row is the one whose primary key equals
	 * this plan's id. insertable and updatable false keep the mapping from writing that column.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JoinColumn(insertable = false, updatable = false, name = "id")
	private PAEmployeeGoalSumWeightKPIVw totalWeightKPI;

	@OneToOne(fetch = FetchType.LAZY)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JoinColumn(insertable = false, updatable = false, name = "id")
	private PAEmployeeGoalSumWeightOTHERVw totalWeightOTHER;

	/**
	 * Joined on the plan's id in the same way as the two weight summaries above.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JoinColumn(insertable = false, updatable = false, name = "id")
	private PaEmployeeGoalSumWeightInprogress totalUpdateInprogressKPI;

	public HREmployment getEmployment() {
		return employment;
	}

	public void setEmployment(HREmployment employment) {
		this.employment = employment;
	}

	public PAGoalPlan getGoalPlan() {
		return goalPlan;
	}

	public void setGoalPlan(PAGoalPlan goalPlan) {
		this.goalPlan = goalPlan;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getGoalPlanId() {
		return goalPlanId;
	}

	public void setGoalPlanId(Long goalPlanId) {
		this.goalPlanId = goalPlanId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Boolean getIsEligible() {
		return isEligible;
	}

	public void setIsEligible(Boolean isEligible) {
		this.isEligible = isEligible;
	}

	public Set<PAEmployeeGoal> getListEmployeeGoal() {
		return listEmployeeGoal;
	}

	public void setListEmployeeGoal(Set<PAEmployeeGoal> listEmployeeGoal) {
		this.listEmployeeGoal = listEmployeeGoal;
	}

	public Set<PAEmployeeGoalSummVw> getListEmployeeGoalStaging() {
		return listEmployeeGoalStaging;
	}

	public void setListEmployeeGoalStaging(Set<PAEmployeeGoalSummVw> listEmployeeGoalStaging) {
		this.listEmployeeGoalStaging = listEmployeeGoalStaging;
	}

	/**
	 * Second accessor pair over isEligible, giving it the bean name eligible as well as
	 * isEligible; a write through either pair is seen by both.
	 */
	public Boolean getEligible() {
		return isEligible;
	}

	public void setEligible(Boolean eligible) {
		isEligible = eligible;
	}


	public PAEmployeeGoalSumWeightKPIVw getTotalWeightKPI() {
		return totalWeightKPI;
	}

	public void setTotalWeightKPI(PAEmployeeGoalSumWeightKPIVw totalWeightKPI) {
		this.totalWeightKPI = totalWeightKPI;
	}

	public PAEmployeeGoalSumWeightOTHERVw getTotalWeightOTHER() {
		return totalWeightOTHER;
	}

	public void setTotalWeightOTHER(PAEmployeeGoalSumWeightOTHERVw totalWeightOTHER) {
		this.totalWeightOTHER = totalWeightOTHER;
	}
}
