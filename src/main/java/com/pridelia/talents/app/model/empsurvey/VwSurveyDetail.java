/*
 * Maps rows of the vw_survey_detail view as a plain Serializable entity. It does not extend
 * AbstractEntity, so it has no inherited audit fields. Each row carries an employment id and
 * employee number, a question with its text and type, a session and period, and a numeric answer
 * with an optional comment. The class has no logic beyond getters and setters, and the view's id
 * column is its only key.
 */
package com.pridelia.talents.app.model.empsurvey;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "vw_survey_detail")
public class VwSurveyDetail implements Serializable {
	/**
	 * id is the sole identity. If the view returns two rows with the same id, the persistence
	 * context maps both to one instance, so the second row's values are not seen.
	 */
	@Id
	@Column(name = "id")
	private Long id;
	@Column(name = "employment_id")
	private Long employmentId;
	@Column(name = "employee_no")
	private String employeeNo;
	@Column(name = "question_id")
	private Long questionId;
	@Column(name = "survey_questions", length = 255)
	private String surveyQuestions;
	/**
	 * Held as a Long, not a Boolean, so callers must compare it numerically rather than test it as
	 * a flag.
	 */
	@Column(name = "free_text")
	private Long freeText;
	@Column(name = "question_type_id")
	private Long questionTypeId;
	@Column(name = "question_type", length = 255)
	private String questionType;
	@Column(name = "session_id")
	private Long sessionId;
	@Column(name = "periode", length = 255)
	private String periode;
	/**
	 * The answer is numeric. Any free-form text belongs in answerComment.
	 */
	@Column(name = "answer")
	private Long answer;
	@Column(name = "answer_comment")
	private String answerComment;
	/**
	 * Maps a column literally named "number". Its meaning comes from the view, not from this
	 * class.
	 */
	@Column(name = "number")
	private Long number;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getNumber() {
		return number;
	}
	public void setNumber(Long number) {
		this.number = number;
	}
	public Long getEmploymentId() {
		return employmentId;
	}
	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}
	public String getEmployeeNo() {
		return employeeNo;
	}
	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}
	public Long getQuestionId() {
		return questionId;
	}
	public void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}
	public String getSurveyQuestions() {
		return surveyQuestions;
	}
	public void setSurveyQuestions(String surveyQuestions) {
		this.surveyQuestions = surveyQuestions;
	}
	public Long getQuestionTypeId() {
		return questionTypeId;
	}
	public void setQuestionTypeId(Long questionTypeId) {
		this.questionTypeId = questionTypeId;
	}
	public Long getFreeText() {
		return freeText;
	}
	public void setFreeText(Long freeText) {
		this.freeText = freeText;
	}
	public String getQuestionType() {
		return questionType;
	}
	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}
	public Long getAnswer() {
		return answer;
	}
	public void setAnswer(Long answer) {
		this.answer = answer;
	}
	public String getAnswerComment() {
		return answerComment;
	}
	public void setAnswerComment(String answerComment) {
		this.answerComment = answerComment;
	}
	public Long getSessionId() {
		return sessionId;
	}
	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}
	public String getPeriode() {
		return periode;
	}
	public void setPeriode(String periode) {
		this.periode = periode;
	}
}
