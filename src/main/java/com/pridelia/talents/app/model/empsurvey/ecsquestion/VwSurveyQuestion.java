/*
 * Maps rows of vw_survey_question to a read-only JPA entity. It carries each question's fields
 * together with its question type name, so a single read gives both. Hibernate's @Immutable stops
 * changes made through the setters from being flushed back. The class declares its own @Id instead
 * of extending AbstractEntity.
 */
package com.pridelia.talents.app.model.empsurvey.ecsquestion;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import org.hibernate.annotations.Immutable;

@Entity
@Immutable
@Table(name = "vw_survey_question")
public class VwSurveyQuestion implements Serializable {

	@Id
	@Column(name = "id")
	private Long id;

	@Column(name = "survey_questions", length = 255)
	private String surveyQuestions;

	@Column(name = "weight")
	private Double weight;

	@Column(name = "question_type_id")
	private Long questionTypeID;

	/**
	 * This is the type name that SurveyQuestion does not have. It comes from the view, so no
	 * separate lookup of the question type is needed.
	 */
	@Column(name = "question_type", length = 255)
	private String questionType;

	@Column(name = "actives")
	private Boolean active;

	@Column(name = "free_text")
	private Boolean freeText;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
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
