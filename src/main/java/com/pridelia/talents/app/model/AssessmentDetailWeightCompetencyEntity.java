/*
 * Maps one row of idp_assessment_detail_weight_competency: the actual level for one competency
 * under one detail weight of an assessment, all joined by plain id columns.
 */
package com.pridelia.talents.app.model;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_assessment_detail_weight_competency")
public class AssessmentDetailWeightCompetencyEntity extends AbstractEntity {

	private Long assessmentId;

	private Long assessmentDtlWeightId;

	private Long idpCompetencyId;

	/**
	 * BigDecimal keeps the level exact, so a value such as 2.5 is stored and compared without
	 * binary rounding.
	 */
	private BigDecimal actual_level;

	public Long getAssessmentId() {
		return assessmentId;
	}

	public void setAssessmentId(Long assessmentId) {
		this.assessmentId = assessmentId;
	}

	public Long getAssessmentDtlWeightId() {
		return assessmentDtlWeightId;
	}

	public void setAssessmentDtlWeightId(Long assessmentDtlWeightId) {
		this.assessmentDtlWeightId = assessmentDtlWeightId;
	}

	public Long getIdpCompetencyId() {
		return idpCompetencyId;
	}

	public void setIdpCompetencyId(Long idpCompetencyId) {
		this.idpCompetencyId = idpCompetencyId;
	}

	public BigDecimal getActual_level() {
		return actual_level;
	}

	public void setActual_level(BigDecimal actual_level) {
		this.actual_level = actual_level;
	}

}
