/*
 * Maps one row of wf_approver_spesific, pairing an employee id with a task, a work location, a
 * level and an active flag, which other code reads and fills through plain accessors.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "wf_approver_spesific")
public class ApproverSpesific extends AbstractEntity {

	@Column(name = "task", length = 100)
	private String task;

	@Column(name = "work_location", length = 255)
	private String workLocation;

	/**
	 * Plain id column with no association, so loading this entity never loads the employee, and
	 * nothing on the Java side checks that the id exists.
	 */
	@Column(name = "employee_id")
	private Long employeeId;

	/**
	 * Integer wrapper, so a null level in the database stays null here instead of becoming 0.
	 */
	@Column(name = "level")
	private Integer level;

	@Column(name = "active_flag")
	private Boolean activeFlag;

	public String getTask() {
		return task;
	}

	public void setTask(String task) {
		this.task = task;
	}

	public String getWorkLocation() {
		return workLocation;
	}

	public void setWorkLocation(String workLocation) {
		this.workLocation = workLocation;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

}
