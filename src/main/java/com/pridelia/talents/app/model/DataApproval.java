/*
 * Maps one row of wf_data_approval, the approval state of one object in a workflow with several
 * levels. It records how many levels the flow has and which one is current, the assigned approvers
 * and viewers, and two employee id columns. It also stores the module, the object it refers to by
 * id and name, the status, any reject reason, and the action, expiry and reminder times.
 * RequestParentDTO reads the levels, status, detail expiry and reject reason from it for display.
 */
package com.pridelia.talents.app.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "wf_data_approval")
public class DataApproval extends AbstractEntity {

	/**
	 * RequestParentDTO prints currentApprovalLevel and then approvalLevel as current of total, so
	 * levels 1 and 3 show as 1 of 3; nothing in this class keeps the current level within the
	 * total.
	 */
	@Column(name = "approval_level")
	private Integer approvalLevel;

	@Column(name = "current_approval_level")
	private Integer currentApprovalLevel;

	/**
	 * currentAssignApprover and currentViewerEmployeeId are each held as one string with maximum
	 * lengths of 2000 and 4000, and code that writes them must stay within those lengths.
	 */
	@Column(name = "current_assign_approver", length = 2000)
	private String currentAssignApprover;

	@Column(name = "current_viewer_employee_id", length = 4000)
	private String currentViewerEmployeeId;

	@Column(name = "employee_id")
	private Long employeeId;

	@Column(name = "emp_request")
	private Long empRequest;

	@Column(name = "module", length = 100)
	private String module;

	/**
	 * objectRef and objectRefName together identify the record under approval, the same pair that
	 * AttachmentDataApproval carries; this field maps to the column object_ref_id.
	 */
	@Column(name = "object_ref_id")
	private Long objectRef;

	@Column(name = "object_ref_name", length = 100)
	private String objectRefName;

	@Column(name = "status", length = 50)
	private String status;

	@Column(name = "reason_reject", length = 2000)
	private String reasonReject;

	@Column(name = "wf_master_id")
	private Long wfMasterId;

	@Column(name = "sla")
	private Integer sla;

	/**
	 * TIMESTAMP keeps both the date and the time of day, unlike the DATE-only columns in the
	 * assessment entities.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "action_date")
	private Date actionDate;

	/**
	 * Starts as false for objects built in code, but a loaded row overwrites it with the column
	 * value, which can be null.
	 */
	@Column(name = "is_by_admin")
	private Boolean isByAdmin = false;

	/**
	 * Unlike isByAdmin it has no initial value, so it is null until set.
	 */
	@Column(name = "will_auto_reject")
	private Boolean willAutoReject;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "expired_date")
	private Date expiredDate;

	/**
	 * expiredDateDetail is a timestamp separate from expiredDate, and RequestParentDTO copies only
	 * this one.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "expired_date_detail")
	private Date expiredDateDetail;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "reminder_date")
	private Date reminderDate;

	public Integer getApprovalLevel() {
		return approvalLevel;
	}

	public void setApprovalLevel(Integer approvalLevel) {
		this.approvalLevel = approvalLevel;
	}

	public Integer getCurrentApprovalLevel() {
		return currentApprovalLevel;
	}

	public void setCurrentApprovalLevel(Integer currentApprovalLevel) {
		this.currentApprovalLevel = currentApprovalLevel;
	}

	public String getCurrentAssignApprover() {
		return currentAssignApprover;
	}

	public void setCurrentAssignApprover(String currentAssignApprover) {
		this.currentAssignApprover = currentAssignApprover;
	}

	public String getCurrentViewerEmployeeId() {
		return currentViewerEmployeeId;
	}

	public void setCurrentViewerEmployeeId(String currentViewerEmployeeId) {
		this.currentViewerEmployeeId = currentViewerEmployeeId;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getEmpRequest() {
		return empRequest;
	}

	public void setEmpRequest(Long empRequest) {
		this.empRequest = empRequest;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public Long getObjectRef() {
		return objectRef;
	}

	public void setObjectRef(Long objectRef) {
		this.objectRef = objectRef;
	}

	public String getObjectRefName() {
		return objectRefName;
	}

	public void setObjectRefName(String objectRefName) {
		this.objectRefName = objectRefName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReasonReject() {
		return reasonReject;
	}

	public void setReasonReject(String reasonReject) {
		this.reasonReject = reasonReject;
	}

	public Long getWfMasterId() {
		return wfMasterId;
	}

	public void setWfMasterId(Long wfMasterId) {
		this.wfMasterId = wfMasterId;
	}

	public Integer getSla() {
		return sla;
	}

	public void setSla(Integer sla) {
		this.sla = sla;
	}

	public Date getActionDate() {
		return actionDate;
	}

	public void setActionDate(Date actionDate) {
		this.actionDate = actionDate;
	}

	public Boolean getIsByAdmin() {
		return isByAdmin;
	}

	public void setIsByAdmin(Boolean isByAdmin) {
		this.isByAdmin = isByAdmin;
	}

	public Boolean getWillAutoReject() {
		return willAutoReject;
	}

	public void setWillAutoReject(Boolean willAutoReject) {
		this.willAutoReject = willAutoReject;
	}

	public Date getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(Date expiredDate) {
		this.expiredDate = expiredDate;
	}

	public Date getExpiredDateDetail() {
		return expiredDateDetail;
	}

	public void setExpiredDateDetail(Date expiredDateDetail) {
		this.expiredDateDetail = expiredDateDetail;
	}

	public Date getReminderDate() {
		return reminderDate;
	}

	public void setReminderDate(Date reminderDate) {
		this.reminderDate = reminderDate;
	}

}
