/*
 * Mutable bean for one benefit plan detail. It holds its own id, a plan id, a grade id, an amount
 * and an isField flag. All are wrapper types, so an unset value stays null rather than 0 or false.
 */
package com.pridelia.talents.app.dto;

public class BenefitPlanDetailDTO {

	private Long id;

	private Long benefitPlanId;

	private Long gradeId;

	private Double amount;

	private Boolean isField;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getBenefitPlanId() {
		return benefitPlanId;
	}

	public void setBenefitPlanId(Long benefitPlanId) {
		this.benefitPlanId = benefitPlanId;
	}

	public Long getGradeId() {
		return gradeId;
	}

	public void setGradeId(Long gradeId) {
		this.gradeId = gradeId;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	/**
	 * Uses the get prefix, since JavaBeans reserves the is prefix for primitive boolean and this
	 * field is a Boolean wrapper.
	 */
	public Boolean getIsField() {
		return isField;
	}

	public void setIsField(Boolean isField) {
		this.isField = isField;
	}
}
