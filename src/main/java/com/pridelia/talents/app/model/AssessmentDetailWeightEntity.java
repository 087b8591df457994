/*
 * Maps one row of idp_assessment_detail_weight: a named weight for one position level of one
 * assessment.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_assessment_detail_weight")
public class AssessmentDetailWeightEntity extends AbstractEntity {

	private Long assessmentId;

	private Long positionLevelId;

	private String name;

	/**
	 * weightPct is a whole-number percentage in a boxed Integer, so it can be null and has no
	 * fractional part; nothing here checks its range.
	 */
	private Integer weightPct;

	public Long getAssessmentId() {
		return assessmentId;
	}

	public void setAssessmentId(Long assessmentId) {
		this.assessmentId = assessmentId;
	}

	public Long getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getWeightPct() {
		return weightPct;
	}

	public void setWeightPct(Integer weightPct) {
		this.weightPct = weightPct;
	}

}
