/*
 * Maps one row of idp_assessment_weight: a described weight set for one position level, which is
 * stored as a plain id.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_assessment_weight")
public class AssessmentWeightEntity extends AbstractEntity {

	private Long positionLevelId;

	private String description;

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

}
