/*
 * Maps a row of hr_benefit_plan_reason: a reason name tied to a benefit plan through a plain Long
 * id, with no association.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_benefit_plan_reason")
public class BenefitPlanReason extends AbstractEntity {

	private Long benefitPlanId;

	private String name;

	public Long getBenefitPlanId() {
		return benefitPlanId;
	}

	public void setBenefitPlanId(Long benefitPlanId) {
		this.benefitPlanId = benefitPlanId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
