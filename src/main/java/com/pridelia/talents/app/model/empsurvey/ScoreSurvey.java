/*
 * Maps a row of survey_score to a JPA entity that holds one score for an employee in a survey
 * session, per question type. It also stores the number of questions behind that score. The
 * employment, session and question type are all held as plain ids with no mapped relations.
 */
package com.pridelia.talents.app.model.empsurvey;

import com.pridelia.talents.app.model.AbstractEntity;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "survey_score")
public class ScoreSurvey extends AbstractEntity {

	private Long employmentId;

	private String employeeNo;

	/**
	 * This field has two setters, setSessionId and setSessionID, and both assign it. Either
	 * spelling therefore changes the same stored value.
	 */
	private Long sessionId;

	private String periode;

	private Long score;

	private Long questionTypeId;

	/**
	 * The count is stored next to score, so a caller can relate the score to the number of
	 * questions without a separate query.
	 */
	private Long totalQuestion;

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

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * This does the same assignment as setSessionId. There is no matching getSessionID.
	 */
	public void setSessionID(Long sessionId) {
		this.sessionId = sessionId;
	}

	public String getPeriode() {
		return periode;
	}

	public void setPeriode(String periode) {
		this.periode = periode;
	}

	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public Long getQuestionTypeId() {
		return questionTypeId;
	}

	public void setQuestionTypeId(Long questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public Long getTotalQuestion() {
		return totalQuestion;
	}

	public void setTotalQuestion(Long totalQuestion) {
		this.totalQuestion = totalQuestion;
	}

}
