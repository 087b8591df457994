/*
 * Holds one row that links a position to an assignment request and an employee: the position's id
 * and name, the request's id and number, and the employee's id and name. Each is kept as an id
 * plus text, so the row can be shown without resolving the ids.
 */
package com.pridelia.talents.app.dto;

public class MppPositionDetailPendingDTO {

	private Long positionId;

	private String positionName;

	private Long assignmentRequestId;

	private String requestNo;

	private Long employeeId;

	private String employeeName;

	public MppPositionDetailPendingDTO() {
	}

	/**
	 * Arguments map one to one onto fields in the order shown. Each Long is followed by a String,
	 * so swapping two of the id-and-text pairs would still compile and silently mislabel the row.
	 */
	public MppPositionDetailPendingDTO(Long positionId, String positionName, Long assignmentRequestId, String requestNo,
			Long employeeId, String employeeName) {
		this.positionId = positionId;
		this.positionName = positionName;
		this.assignmentRequestId = assignmentRequestId;
		this.requestNo = requestNo;
		this.employeeId = employeeId;
		this.employeeName = employeeName;
	}

	public Long getPositionId() {
		return positionId;
	}

	public void setPositionId(Long positionId) {
		this.positionId = positionId;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public Long getAssignmentRequestId() {
		return assignmentRequestId;
	}

	public void setAssignmentRequestId(Long assignmentRequestId) {
		this.assignmentRequestId = assignmentRequestId;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}
}
