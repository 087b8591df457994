/*
 * Stores one hr_benefit_plan_detail row: an amount for a benefit plan id and a grade id, plus an
 * is_field flag. All of these are plain values with no relation mapping and no null handling.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.dto.IdLabelDTO;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "hr_benefit_plan_detail")
public class BenefitPlanDetail extends AbstractEntity {

	@Column(name = "benefit_plan_id")
	private Long benefitPlanId;

	@Column(name = "amount")
	private Double amount;

	@Column(name = "grade_id")
	private Long gradeId;

	public IdLabelDTO getGrade() {
		return grade;
	}

	public void setGrade(IdLabelDTO grade) {
		this.grade = grade;
	}

	/**
	 * Not stored. Nothing here fills it from gradeId or copies it back, so a caller must set both
	 * to keep them in step.
	 */
	@Transient
	private IdLabelDTO grade;

	@Column(name = "is_field")
	private Boolean isField;

	public Long getBenefitPlanId() {
		return benefitPlanId;
	}

	public void setBenefitPlanId(Long benefitPlanId) {
		this.benefitPlanId = benefitPlanId;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Long getGradeId() {
		return gradeId;
	}

	public void setGradeId(Long gradeId) {
		this.gradeId = gradeId;
	}

	public Boolean getIsField() {
		return isField;
	}

	public void setIsField(Boolean isField) {
		this.isField = isField;
	}

}
