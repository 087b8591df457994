/*
 * Carries one survey answer: the employment id and employee number of the person answering, the
 * question id and question type id, the session and period, a number, a rate and a free-text
 * comment. All fields are plain values. An answer can hold a rate, a comment or both, because
 * nothing here requires either one.
 */
package com.pridelia.talents.app.dto.empsurvey;

public class SurveyDetailCommentDTO {

	private Long id;

	private Long employmentId;

	private String employeeNo;

	private Long questionId;

	private Long questionTypeId;

	private Long sessionId;

	private String periode;

	/**
	 * number and rate are separate Long values, and this class does not derive one from the other.
	 */
	private Long number;

	private Long rate;

	private String comment;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Long getQuestionTypeId() {
		return questionTypeId;
	}

	public void setQuestionTypeId(Long questionTypeId) {
		this.questionTypeId = questionTypeId;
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

	public Long getNumber() {
		return number;
	}

	public void setNumber(Long number) {
		this.number = number;
	}

	public Long getRate() {
		return rate;
	}

	public void setRate(Long rate) {
		this.rate = rate;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

}
