/*
 * Maps a row of survey_question to a JPA entity for one question's text, weight, question type,
 * active flag and free-text flag. The question type is stored as a plain id with no mapped
 * relation, so the type's name is not available from this entity. VwSurveyQuestion supplies that
 * name.
 */
package com.pridelia.talents.app.model.empsurvey.ecsquestion;

import com.pridelia.talents.app.model.AbstractEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "survey_question")
public class SurveyQuestion extends AbstractEntity {

	@Column(name = "survey_questions", length = 255)
	private String surveyQuestions;

	private Double weight;

	/**
	 * The field is spelled questionTypeID, but its accessors are getQuestionTypeId and
	 * setQuestionTypeId. Bean-based tools such as Jackson therefore see a property named
	 * questionTypeId.
	 */
	@Column(name = "question_type_id")
	private Long questionTypeID;

	/**
	 * The Java field is active, but the column is actives, the same naming GroupQuestion uses.
	 */
	@Column(name = "actives")
	private Boolean active;

	@Column(name = "free_text")
	private Boolean freeText;

	public String getSurveyQuestions() {
		return surveyQuestions;
	}

	public void setSurveyQuestions(String surveyQuestions) {
		this.surveyQuestions = surveyQuestions;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Long getQuestionTypeId() {
		return questionTypeID;
	}

	public void setQuestionTypeId(Long questionTypeID) {
		this.questionTypeID = questionTypeID;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Boolean getFreeText() {
		return freeText;
	}

	public void setFreeText(Boolean freeText) {
		this.freeText = freeText;
	}

}
