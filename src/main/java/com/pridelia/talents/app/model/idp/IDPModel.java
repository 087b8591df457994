/*
 * Plain data holder for one development plan request: the employment it belongs to, the employee
 * and position by number and name, the request number, the status, a coach or counsel id, and
 * admin details, plus audit user names. The names sit beside the ids as plain copies. Nothing here
 * keeps them in step with the source records, so whoever fills the object must set both.
 */
package com.pridelia.talents.app.model.idp;

public class IDPModel {

	private Long id;

	private Long employmentId;

	private String employeeNo;

	private String employeeName;

	/**
	 * An Integer, unlike the Long ids around it, so a Long position id must stay within Integer
	 * range when narrowed to fit here.
	 */
	private Integer positionId;

	private String positionName;

	private String requestNo;

	/**
	 * Text status here, while IdpAssessmentModel keeps its status as an Integer.
	 */
	private String status;

	private Long coachCounselId;

	/**
	 * The admin is kept both as a number string and as a Long id, and nothing here ties the two
	 * together.
	 */
	private String adminNo;

	private Long adminId;

	private String createdBy;

	private String modifiedBy;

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

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public Integer getPositionId() {
		return positionId;
	}

	public void setPositionId(Integer positionId) {
		this.positionId = positionId;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getCoachCounselId() {
		return coachCounselId;
	}

	public void setCoachCounselId(Long coachCounselId) {
		this.coachCounselId = coachCounselId;
	}

	public String getAdminNo() {
		return adminNo;
	}

	public void setAdminNo(String adminNo) {
		this.adminNo = adminNo;
	}

	public Long getAdminId() {
		return adminId;
	}

	public void setAdminId(Long adminId) {
		this.adminId = adminId;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

}
