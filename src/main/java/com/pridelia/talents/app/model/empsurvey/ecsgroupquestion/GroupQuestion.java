/*
 * Maps a row of survey_question_type to a JPA entity for a named group of survey questions. Each
 * group has a weight and an active flag.
 */
package com.pridelia.talents.app.model.empsurvey.ecsgroupquestion;

import com.pridelia.talents.app.model.AbstractEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "survey_question_type")
public class GroupQuestion extends AbstractEntity {

	@Column(name = "question_type", length = 255)
	private String questionType;

	/**
	 * This is a nullable Double with no range check, so any value, including null, is stored as
	 * given.
	 */
	private Double weight;

	/**
	 * The Java field is named active but maps to the actives column. Renaming either side breaks
	 * the mapping.
	 */
	@Column(name = "actives")
	private Boolean active;

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

}
