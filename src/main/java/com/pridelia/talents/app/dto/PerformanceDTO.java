/*
 * Carries one performance record keyed by an id, with an employee number, a period string, a text
 * result, an integer score and an integer status. It has only getters and setters, and the class
 * does not relate the score to the result or the status.
 */
package com.pridelia.talents.app.dto;

public class PerformanceDTO {

	private Long id;

	private String employeeNo;

	private String periode;

	private String result;

	private Integer status;

	private Integer score;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getPeriode() {
		return periode;
	}

	public void setPeriode(String periode) {
		this.periode = periode;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

}
