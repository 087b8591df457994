/*
 * Maps a wf_master_detail row, one step of a workflow. It holds a sequence number, an approval
 * group, a skip level, role, sla, type, expireOnDom and reminder values, an active flag and budget
 * data. The wfMasterId and approvalGroupId columns are written through the plain id fields. The
 * workflow and approvalGroup associations read those same columns without writing them. Both
 * associations are the managed side for Jackson, so they are serialized along with the row.
 */
package com.pridelia.talents.app.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.model.hr.ApprovalGroup;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "wf_master_detail")
public class WorkflowDetail extends AbstractEntity {

	@Column(name = "wf_master_id")
	private Long wfMasterId;

	/**
	 * Primitive int: a new instance starts at 0 and cannot hold null, so loading a row with a null
	 * sequence_no fails.
	 */
	@Column(name = "sequence_no")
	private int sequenceNo;

	@Column(name = "approval_group_id")
	private Long approvalGroupId;

	@Column(name = "skip_level")
	private Integer skipLevel;

	private String role;

	@Column(name = "sla")
	private Integer sla;

	@ManyToOne
	@JoinColumn(insertable = false, updatable = false, name = "wf_master_id")
	@JsonManagedReference
	private Workflow workflow;

	/**
	 * Read-only like workflow; change approvalGroupId to move this step to another group.
	 */
	@ManyToOne
	@JoinColumn(insertable = false, updatable = false, name = "approval_group_id")
	@JsonManagedReference
	private ApprovalGroup approvalGroup;

	@Column(name = "type", length = 50)
	private String type;

	@Column(name = "expire_on_dom")
	private Integer expireOnDom;

	@Column(name = "auto_reject_reminder")
	private Integer autoRejectReminder;

	private Boolean activeFlag;

	private Boolean budgetting;

	private Long budget;

	public Integer getExpireOnDom() {
		return expireOnDom;
	}

	public void setExpireOnDom(Integer expireOnDom) {
		this.expireOnDom = expireOnDom;
	}

	public Integer getAutoRejectReminder() {
		return autoRejectReminder;
	}

	public void setAutoRejectReminder(Integer autoRejectReminder) {
		this.autoRejectReminder = autoRejectReminder;
	}

	public Integer getSkipLevel() {
		return skipLevel;
	}

	public Integer getSla() {
		return sla;
	}

	public void setSla(Integer sla) {
		this.sla = sla;
	}

	public void setSkipLevel(Integer level) {
		this.skipLevel = level;
	}

	public Long getWfMasterId() {
		return wfMasterId;
	}

	public void setWfMasterId(Long wfMasterId) {
		this.wfMasterId = wfMasterId;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public ApprovalGroup getApprovalGroup() {
		return approvalGroup;
	}

	public void setApprovalGroup(ApprovalGroup approvalGroup) {
		this.approvalGroup = approvalGroup;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public Long getApprovalGroupId() {
		return approvalGroupId;
	}

	public void setApprovalGroupId(Long approvalGroupId) {
		this.approvalGroupId = approvalGroupId;
	}

	public Workflow getWorkflow() {
		return workflow;
	}

	public void setWorkflow(Workflow workflow) {
		this.workflow = workflow;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

	public Boolean getBudgetting() {
		return budgetting;
	}

	public void setBudgetting(Boolean budgetting) {
		this.budgetting = budgetting;
	}

	public Long getBudget() {
		return budget;
	}

	public void setBudget(Long budget) {
		this.budget = budget;
	}

	/**
	 * Exposes the inherited modification date in JSON, as the other entities do.
	 */
	@JsonIgnore(value = false)
	@JsonProperty
	@Override
	public Date getModifiedDate() {
		return super.getModifiedDate();
	}

	@JsonIgnore(value = false)
	@JsonProperty
	@Override
	public String getModifiedBy() {
		return super.getModifiedBy();
	}
}
