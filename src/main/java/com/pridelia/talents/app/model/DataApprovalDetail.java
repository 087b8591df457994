/*
 * Maps rows of wf_data_approval_detail, each tied to a parent by dataApprovalId and holding a
 * level number, approver, delegate and viewer employee ids as text, the action taken with its
 * date, actor and note, and sla, expiry, auto-reject and reminder values. Every field names its
 * column through @Column, so renaming a Java field leaves the stored column as it is. Getters and
 * setters only assign and return, so ordering of levels and any deadline arithmetic happen in the
 * code that fills these objects.
 */
package com.pridelia.talents.app.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "wf_data_approval_detail")
public class DataApprovalDetail extends AbstractEntity {

	/**
	 * A plain Long rather than a JPA relation, so the mapping neither loads the parent row nor
	 * checks that it exists.
	 */
	@Column(name = "data_approval_id")
	private Long dataApprovalId;

	@Column(name = "level")
	private Integer level;

	/**
	 * Approver and delegate ids are text of up to 2000 characters, while actionByEmployeeId is a
	 * single Long; how the text is laid out is decided by whatever writes it. The length only
	 * sizes the generated column and is not checked in this class.
	 */
	@Column(name = "approver_employee_id", length = 2000)
	private String approverEmployeeId;

	@Column(name = "delegate_employee_id", length = 2000)
	private String delegateEmployeeId;

	/**
	 * Viewer ids get twice the approver length, 4000 characters, in the generated schema.
	 */
	@Column(name = "viewer_employee_id", length = 4000)
	private String viewerEmployeeId;

	@Column(name = "action", length = 50)
	private String action;

	/**
	 * TIMESTAMP keeps both the date and the time of day, as do expiredDate and reminderDate below.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "action_date")
	private Date actionDate;

	@Column(name = "action_by_employee_id")
	private Long actionByEmployeeId;

	@Column(name = "action_note", length = 2000)
	private String actionNote;

	/**
	 * Nullable Integer whose unit is not fixed here; expiredDate is a separate column and nothing
	 * in this class derives it from sla.
	 */
	@Column(name = "sla")
	private Integer sla;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "expired_date")
	private Date expiredDate;

	/**
	 * A Boolean wrapper has three states; unboxing it in a test such as if (getWillAutoReject())
	 * throws NullPointerException when the column is null.
	 */
	@Column(name = "will_auto_reject")
	private Boolean willAutoReject;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "reminder_date")
	private Date reminderDate;

	public Long getDataApprovalId() {
		return dataApprovalId;
	}

	public void setDataApprovalId(Long dataApprovalId) {
		this.dataApprovalId = dataApprovalId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getApproverEmployeeId() {
		return approverEmployeeId;
	}

	public void setApproverEmployeeId(String approverEmployeeId) {
		this.approverEmployeeId = approverEmployeeId;
	}

	public String getDelegateEmployeeId() {
		return delegateEmployeeId;
	}

	public void setDelegateEmployeeId(String delegateEmployeeId) {
		this.delegateEmployeeId = delegateEmployeeId;
	}

	public String getViewerEmployeeId() {
		return viewerEmployeeId;
	}

	public void setViewerEmployeeId(String viewerEmployeeId) {
		this.viewerEmployeeId = viewerEmployeeId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Date getActionDate() {
		return actionDate;
	}

	public void setActionDate(Date actionDate) {
		this.actionDate = actionDate;
	}

	public Long getActionByEmployeeId() {
		return actionByEmployeeId;
	}

	public void setActionByEmployeeId(Long actionByEmployeeId) {
		this.actionByEmployeeId = actionByEmployeeId;
	}

	public String getActionNote() {
		return actionNote;
	}

	public void setActionNote(String actionNote) {
		this.actionNote = actionNote;
	}

	public Integer getSla() {
		return sla;
	}

	public void setSla(Integer sla) {
		this.sla = sla;
	}

	public Date getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(Date expiredDate) {
		this.expiredDate = expiredDate;
	}

	public Boolean getWillAutoReject() {
		return willAutoReject;
	}

	public void setWillAutoReject(Boolean willAutoReject) {
		this.willAutoReject = willAutoReject;
	}

	public Date getReminderDate() {
		return reminderDate;
	}

	public void setReminderDate(Date reminderDate) {
		this.reminderDate = reminderDate;
	}

}
