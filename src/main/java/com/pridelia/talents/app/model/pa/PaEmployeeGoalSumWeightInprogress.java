/*
 * Maps pa_employee_goal_sum_inprogress as one row per employee goal plan holding a category and a
 * total weight; unlike the upload classes it extends no base class and declares its own id.
 */
package com.pridelia.talents.app.model.pa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_goal_sum_inprogress")
public class PaEmployeeGoalSumWeightInprogress implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id is the goal plan id alone, so two rows with the same plan id but different categories
	 * cannot both be loaded as separate entities.
	 */
	@Id
	private Long employeeGoalPlanId;
	private String category;
	private Double totalWeight;

	public String getCategory() {
		return this.category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Long getEmployeeGoalPlanId() {
		return this.employeeGoalPlanId;
	}

	public void setEmployeeGoalPlanId(Long employeeGoalPlanId) {
		this.employeeGoalPlanId = employeeGoalPlanId;
	}

	public Double getTotalWeight() {
		return this.totalWeight;
	}

	public void setTotalWeight(Double totalWeight) {
		this.totalWeight = totalWeight;
	}

}
