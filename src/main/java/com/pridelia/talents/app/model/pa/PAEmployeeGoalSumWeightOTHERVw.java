/*
 * Maps rows of pa_employee_goal_sum_weight_other, each giving a categoryOther value and a
 * totalWeight for a goal plan. It stands apart from AbstractEntity and uses employeeGoalPlanId as
 * its own identifier, so primary-key lookups take the plan id.
 */
package com.pridelia.talents.app.model.pa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_goal_sum_weight_other")
public class PAEmployeeGoalSumWeightOTHERVw implements Serializable {

  private static final long serialVersionUID = 1L;

  @Id
  private Long employeeGoalPlanId;

  private String categoryOther;

  /**
   * A boxed Double; a null column value arrives as null.
   */
  private Double totalWeight;

  public String getCategoryOther() {
    return categoryOther;
  }

  public void setCategoryOther(String categoryOther) {
    this.categoryOther = categoryOther;
  }

  public Long getEmployeeGoalPlanId() {
    return employeeGoalPlanId;
  }

  public void setEmployeeGoalPlanId(Long employeeGoalPlanId) {
    this.employeeGoalPlanId = employeeGoalPlanId;
  }

  public Double getTotalWeight() {
    return totalWeight;
  }

  public void setTotalWeight(Double totalWeight) {
    this.totalWeight = totalWeight;
  }

}
