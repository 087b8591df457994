/*
 * Maps idp_individual_dev_plan rows with a request number, employment and employee identifiers,
 * copies of the employee and position names, a coach counsel id, status strings and two defaulted
 * flags. The names sit next to their ids as stored copies that no code here keeps in step, and all
 * ids are plain columns rather than relations.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_individual_dev_plan")
public class IndividuDevPlanEntity extends AbstractEntity {

	private String requestNo;

	private Long employmentId;

	private String employeeNo;

	private String employeeName;

	private Long positionId;

	private String positionName;

	/**
	 * Plain Long, so the referenced row is neither loaded nor checked by this mapping.
	 */
	private Long coachCounselId;

	private String status;

	@org.hibernate.annotations.ColumnDefault("true")
	private Boolean statusItem;

	/**
	 * Defaults to 0 in the generated column; it is an Integer apart from the statusMonitor string,
	 * and nothing ties the two together.
	 */
	@org.hibernate.annotations.ColumnDefault("0")
	private Integer isMonitor;

	private String statusMonitor;

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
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

	public Long getCoachCounselId() {
		return coachCounselId;
	}

	public void setCoachCounselId(Long coachCounselId) {
		this.coachCounselId = coachCounselId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Boolean getStatusItem() {
		return statusItem;
	}

	public void setStatusItem(Boolean statusItem) {
		this.statusItem = statusItem;
	}

	public Integer getIsMonitor() {
		return isMonitor;
	}

	public void setIsMonitor(Integer isMonitor) {
		this.isMonitor = isMonitor;
	}

	public String getStatusMonitor() {
		return statusMonitor;
	}

	public void setStatusMonitor(String statusMonitor) {
		this.statusMonitor = statusMonitor;
	}

}
