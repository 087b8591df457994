/*
 * Staging entity for survey questions loaded through an upload. Rows are grouped by uploadBatchId
 * and hold the question text, weight, type, and active and free-text flags. errorText gathers
 * validation messages for the row, and addErrorText appends to it. Fields without @Column take
 * their column names from the persistence provider's naming.
 */
package com.pridelia.talents.app.model.empsurvey.ecsquestion;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "survey_question_upload")
public class UploadSurveyQuestion extends AbstractEntity {

	private Long uploadBatchId;
	private String surveyQuestions;
	private Double weight;
	@Column(name = "question_type_id")
	private Long questionTypeId;
	@Column(name = "question_type", length = 255)
	private String questionType;
	/**
	 * The Java field active maps to a column named "actives".
	 */
	@Column(name = "actives")
	private Boolean active;
	@Column(name = "free_text")
	private Boolean freeText;

	@Column(name = "error_text")
	private String errorText;

	public Long getUploadBatchId() {
		return uploadBatchId;
	}
	public void setUploadBatchId(Long uploadBatchId) {
		this.uploadBatchId = uploadBatchId;
	}
	public Boolean getFreeText() {
		return freeText;
	}
	public void setFreeText(Boolean freeText) {
		this.freeText = freeText;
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
		return questionTypeId;
	}
	public void setQuestionTypeId(Long questionTypeId) {
		this.questionTypeId = questionTypeId;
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
	public String getErrorText() {
		return errorText;
	}
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	/**
	 * Appends a message to errorText instead of replacing it. On the first call errorText is null,
	 * so the result is "" + " " + message: "Missing weight" becomes " Missing weight", with a
	 * leading space. Each later call adds a newline before the new message, giving " Missing
	 * weight\nBad type".
	 */
	@JsonIgnore
	public void addErrorText(String errorText) {
		this.errorText = (this.errorText == null ? "" : this.errorText) + (this.errorText != null ? "\n" : " ") + errorText;
		
	}
}
