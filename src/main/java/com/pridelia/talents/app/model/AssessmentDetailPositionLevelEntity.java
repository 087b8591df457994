/*
 * Maps one row of idp_assessment_detail_position_level, linking an assessment to a position level
 * by plain id columns, with a description and a summary result.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_assessment_detail_position_level")
public class AssessmentDetailPositionLevelEntity extends AbstractEntity {

	private Long assessmentId;

	private Long positionLevelId;

	private String description;

	private String summary_result;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSummary_result() {
		return summary_result;
	}

	public void setSummary_result(String summary_result) {
		this.summary_result = summary_result;
	}

}
