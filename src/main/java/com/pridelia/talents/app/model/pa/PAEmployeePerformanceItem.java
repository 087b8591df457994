/*
 * Maps one row of pa_employee_performance_item, a single item in a section, with its order,
 * question text, formula, weight and goal targets. Unlike its sibling entities it declares no
 * associations. Every link (section, goal, category master, item master) is a plain Long id that
 * callers must resolve themselves. Item results point back here through employeePerformanceItemId.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_performance_item")
public class PAEmployeePerformanceItem extends AbstractEntity {

    /**
     * Persisted key of the owning section. No association object mirrors it in this class.
     */
    private Long employeePerformanceSectionId;
    private Long employeeGoalId;
    private Long performanceItemCategoryMasterId;
    private Long performanceItemMasterId;
    /**
     * Boxed Integer, null when unset. Nothing here keeps sequence numbers unique within a section.
     */
    private Integer sequenceNo;
    private String question;
    /**
     * Stored as text only; this class never evaluates it.
     */
    private String formula;
    /**
     * Null when unset, and no range is checked here.
     */
    private Double weight;
    /**
     * goalTarget and goalTargetAmount are separate columns, and neither is derived from the other
     * in this class.
     */
    private Double goalTarget;
    private Double goalTargetAmount;

    public Long getPerformanceItemMasterId() { return performanceItemMasterId; }
    public void setPerformanceItemMasterId(Long performanceItemMasterId) { this.performanceItemMasterId = performanceItemMasterId; }

    public Long getEmployeeGoalId() {
        return employeeGoalId;
    }

    public void setEmployeeGoalId(Long employeeGoalId) {
        this.employeeGoalId = employeeGoalId;
    }

    public Long getEmployeePerformanceSectionId() {
        return employeePerformanceSectionId;
    }

    public void setEmployeePerformanceSectionId(Long employeePerformanceSectionId) {
        this.employeePerformanceSectionId = employeePerformanceSectionId;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public Double getGoalTarget() {
        return goalTarget;
    }

    public void setGoalTarget(Double goalTarget) {
        this.goalTarget = goalTarget;
    }

    public Double getGoalTargetAmount() {
        return goalTargetAmount;
    }

    public void setGoalTargetAmount(Double goalTargetAmount) {
        this.goalTargetAmount = goalTargetAmount;
    }

    public Long getPerformanceItemCategoryMasterId() {
        return performanceItemCategoryMasterId;
    }

    public void setPerformanceItemCategoryMasterId(Long performanceItemCategoryMasterId) {
        this.performanceItemCategoryMasterId = performanceItemCategoryMasterId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Integer getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
