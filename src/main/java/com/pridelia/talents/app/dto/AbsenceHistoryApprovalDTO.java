/*
 * Copies one absence request and one step of its approval workflow into a single flat object. The
 * full constructor takes fields from the absence type, request, category, approval header and
 * approval detail. It then builds path strings by putting serverNamePath in front of the
 * attachment and photo paths. Each field also has a plain getter and setter, so the object can be
 * filled by that constructor or one field at a time.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.hr.AbsenceRequest;
import com.pridelia.talents.app.model.hr.AbsenceType;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignmentAll;

import java.util.Date;

public class AbsenceHistoryApprovalDTO {

	private String categoryName;
	private String absenceName;
	private Long absenceRequestId;
	private String requestNo;
	private Integer amount;
	private Date requestDate;
	private Date startDate;
	private Date endDate;
	private String substitute;
	private String remark;

	private Long dataApprovalDetailId;
	private Long dataApprovalId;
	/**
	 * Holds the action of the approval detail (dad), not a status taken from the approval header.
	 */
	private String status;
	/**
	 * Holds text of the form "<current level> of <total levels>"; a current level 2 and total 3
	 * give "2 of 3".
	 */
	private String progressOverall;
	private String approverName;
	/**
	 * Holds at most one path (serverNamePath plus the attachment's path), not a list, and is null
	 * when no attachment was given.
	 */
	private String attachments;
	private VwEmpAssignmentAll vwEmpAssignment;
	private VwEmpAssignmentAll approverDetail;
	/**
	 * Holds serverNamePath joined to the employee's photo path, or null when vwEmpAssignment was
	 * null.
	 */
	private String employeeProfile;
	private String approverProfile;
	private String reasonReject;
	private Date actionDate;
	private String actionNote;

	public String getActionNote() {
		return actionNote;
	}

	public void setActionNote(String actionNote) {
		this.actionNote = actionNote;
	}

	/**
	 * Leaves every field null, for code that builds the object through setters or by reflection.
	 */
	public AbsenceHistoryApprovalDTO() {

	}

	/**
	 * absenceType, absenceRequest, requestCategoryType, dataApproval and dad are dereferenced
	 * without checks and must be non-null. attachmentDataApproval, vwEmpAssignment and
	 * approverDetail may be null, and then their derived strings stay null. serverNamePath is
	 * joined as is, with no separator added.
	 */
	public AbsenceHistoryApprovalDTO(AbsenceType absenceType, AbsenceRequest absenceRequest, RequestCategoryType requestCategoryType,
			DataApproval dataApproval, VwEmpAssignmentAll vwEmpAssignment, AttachmentDataApproval attachmentDataApproval,
			String approverName, String serverNamePath, DataApprovalDetail dad, VwEmpAssignmentAll approverDetail) {
		this.absenceName = absenceType.getName();
		this.absenceRequestId = absenceRequest.getId();
		this.requestNo = absenceRequest.getRequestNo();
		this.amount = absenceRequest.getAmount();
		this.requestDate = absenceRequest.getRequestDate();
		this.startDate = absenceRequest.getStartDate();
		this.endDate = absenceRequest.getEndDate();
		this.remark = absenceRequest.getRemark();
		this.substitute = absenceRequest.getSubstitute();
		this.categoryName = requestCategoryType.getName();
		this.dataApprovalId = dataApproval.getId();
		// The status and actionDate come from the detail step, while reasonReject comes from the
		// approval header.
		this.status = dad.getAction();
		// String concatenation turns a null level into the text "null", so a missing current level
		// with total 3 gives "null of 3".
		this.progressOverall = dataApproval.getCurrentApprovalLevel() + " of " + dataApproval.getApprovalLevel();
		this.approverName = approverName;
		this.reasonReject = dataApproval.getReasonReject();
		this.actionDate = dad.getActionDate();
		// Java string concatenation turns a null serverNamePath or null path into the text "null"
		// rather than throwing.
		if (attachmentDataApproval != null)
			this.attachments = serverNamePath + attachmentDataApproval.getPath();

		this.vwEmpAssignment = vwEmpAssignment;
		this.approverDetail = approverDetail;
		this.dataApprovalDetailId = dad.getId();

		// These checks test the fields assigned just above, which hold the same references as the
		// parameters.
		if (this.vwEmpAssignment != null)
			employeeProfile = serverNamePath + vwEmpAssignment.getPhotoProfile();
		if (this.approverDetail != null)
			approverProfile = serverNamePath + approverDetail.getPhotoProfile();

		this.actionNote = dad.getActionNote();

	}

	public String getAbsenceName() {
		return absenceName;
	}

	public void setAbsenceName(String absenceName) {
		this.absenceName = absenceName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Long getAbsenceRequestId() {
		return absenceRequestId;
	}

	public void setAbsenceRequestId(Long absenceRequestId) {
		this.absenceRequestId = absenceRequestId;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getSubstitute() {
		return substitute;
	}

	public void setSubstitute(String substitute) {
		this.substitute = substitute;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getDataApprovalDetailId() {
		return dataApprovalDetailId;
	}

	public void setDataApprovalDetailId(Long dataApprovalDetailId) {
		this.dataApprovalDetailId = dataApprovalDetailId;
	}

	public Long getDataApprovalId() {
		return dataApprovalId;
	}

	public void setDataApprovalId(Long dataApprovalId) {
		this.dataApprovalId = dataApprovalId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getProgressOverall() {
		return progressOverall;
	}

	public void setProgressOverall(String progressOverall) {
		this.progressOverall = progressOverall;
	}

	public String getApproverName() {
		return approverName;
	}

	public void setApproverName(String approverName) {
		this.approverName = approverName;
	}

	/**
	 * Returns null unless an attachment was supplied to the constructor or set later.
	 */
	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public VwEmpAssignmentAll getVwEmpAssignment() {
		return vwEmpAssignment;
	}

	public void setVwEmpAssignment(VwEmpAssignmentAll vwEmpAssignment) {
		this.vwEmpAssignment = vwEmpAssignment;
	}

	public VwEmpAssignmentAll getApproverDetail() {
		return approverDetail;
	}

	public void setApproverDetail(VwEmpAssignmentAll approverDetail) {
		this.approverDetail = approverDetail;
	}

	public String getEmployeeProfile() {
		return employeeProfile;
	}

	public void setEmployeeProfile(String employeeProfile) {
		this.employeeProfile = employeeProfile;
	}

	/**
	 * Returns null when the constructor received no approverDetail and no setter has filled the
	 * field.
	 */
	public String getApproverProfile() {
		return approverProfile;
	}

	public void setApproverProfile(String approverProfile) {
		this.approverProfile = approverProfile;
	}

	public String getReasonReject() {
		return reasonReject;
	}

	public void setReasonReject(String reasonReject) {
		this.reasonReject = reasonReject;
	}

	public Date getActionDate() {
		return actionDate;
	}

	public void setActionDate(Date actionDate) {
		this.actionDate = actionDate;
	}

}
