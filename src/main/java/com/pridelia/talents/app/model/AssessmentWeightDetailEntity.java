/*
 * Maps one row of idp_assessment_weight_detail: one item of a weight set, referenced by
 * assessmentWeightId, with its order and its percentage weight.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_assessment_weight_detail")
public class AssessmentWeightDetailEntity extends AbstractEntity {

	private Long assessmentWeightId;

	/**
	 * sequence is stored as given; nothing here assigns it or keeps it unique within a weight set.
	 */
	private Integer sequence;

	private String item;

	private Integer weightPct;

	public Long getAssessmentWeightId() {
		return assessmentWeightId;
	}

	public void setAssessmentWeightId(Long assessmentWeightId) {
		this.assessmentWeightId = assessmentWeightId;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public Integer getWeightPct() {
		return weightPct;
	}

	public void setWeightPct(Integer weightPct) {
		this.weightPct = weightPct;
	}

}
