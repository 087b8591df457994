/*
 * Stores one membership row in wf_approval_group_detail that links an employee to an approval
 * group and carries an active flag. The employee and group objects are read-only views over the
 * employee_id and approval_group_id columns, so membership is written through the id setters. The
 * audit getters are overridden so they appear in JSON.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "wf_approval_group_detail")
public class ApprovalGroupDetail extends AbstractEntity {
	@Column(name = "approval_group_id")
	private Long approvalGroupId;
	
	@Column(name = "employee_id")
	private Long employeeId;
	
	private Boolean activeFlag;

	/**
	 * Fetched eagerly, so loading a detail row also loads the employee's assignment view;
	 * read-only, like approvalGroup below.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(insertable=false, updatable = false, name="employee_id")
    private VwEmpAssignmentAll employee;
	
	@ManyToOne
    @JoinColumn(insertable=false, updatable = false, name="approval_group_id")
	private ApprovalGroup approvalGroup;
	
	
	
	public Long getApprovalGroupId() {
		return approvalGroupId;
	}

	public VwEmpAssignmentAll getEmployee() {
		return employee;
	}

	public void setEmployee(VwEmpAssignmentAll employee) {
		this.employee = employee;
	}

	public ApprovalGroup getApprovalGroup() {
		return approvalGroup;
	}

	public void setApprovalGroup(ApprovalGroup approvalGroup) {
		this.approvalGroup = approvalGroup;
	}
	public void setApprovalGroupId(Long approvalGroupId) {
		this.approvalGroupId = approvalGroupId;
	}
	public Long getEmployeeId() {
		return employeeId;
	}
	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}
	public Boolean getActiveFlag() {
		return activeFlag;
	}
	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}
	/**
	 * Forces Jackson to include the inherited audit fields despite any ignore setting on the
	 * superclass getters.
	 */
	@JsonIgnore(false)
	@JsonProperty
	public Date getModifiedDate() {
		return super.getModifiedDate();
	}
	@JsonIgnore(false)
	@JsonProperty
	public String getModifiedBy() {
		return super.getModifiedBy();
	}
	
	

}
