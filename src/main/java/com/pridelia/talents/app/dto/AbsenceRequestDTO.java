/*
 * Flattens an absence request, its type, category, approval state, employee assignment and
 * attachment into one display object. Every entity argument may be null except absenceRequest,
 * which is read without a check and throws NullPointerException when null. Fields from a missing
 * entity stay null. The nine-argument constructor runs the eight-argument mapping and then stores
 * one extra assignment. Setters allow later adjustment field by field.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.AbsenceRequest;
import com.pridelia.talents.app.model.hr.AbsenceType;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class AbsenceRequestDTO {

	private Long absenceRequestId;

	private Long absenceTypeId;

	private String absenceName;

	private String requestNo;

	private Integer amount;

	private Date requestDate;

	private Date startDate;

	private Date endDate;

	private String substitute;

	private String remark;

	private String categoryName;

	private Long dataApprovalId;

	private String status;

	/**
	 * Built as "current of total" from the approval levels, so level 2 of 3 gives "2 of 3". It
	 * stays null when no approval is passed.
	 */
	private String progressOverall;

	/**
	 * Taken from the constructor argument, not derived from the approval, so it is set even when
	 * dataApproval is null.
	 */
	private String approverName;

	private Date expiredDateDetail;

	private String reasonReject;

	/**
	 * Holds a single string, serverNamePath followed by one attachment's path, not a list.
	 */
	private String attachments;

	private VwEmpAssignment vwEmpAssignment;

	/**
	 * serverNamePath joined directly to the assignment's photo profile value.
	 */
	private String employeeProfile;

	/**
	 * Set only by the nine-argument constructor or its setter; otherwise null.
	 */
	private VwEmpAssignment requestorAsgn;

	public AbsenceRequestDTO() {
	}

	public AbsenceRequestDTO(AbsenceType absenceType, AbsenceRequest absenceRequest, RequestCategoryType requestCategoryType,
			DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval,
			String approverName, String serverNamePath) {
		if (absenceType != null) {
			this.absenceTypeId = absenceType.getId();
			this.absenceName = absenceType.getName();
		}
		this.absenceRequestId = absenceRequest.getId();
		this.requestNo = absenceRequest.getRequestNo();
		this.amount = absenceRequest.getAmount();
		this.requestDate = absenceRequest.getRequestDate();
		this.startDate = absenceRequest.getStartDate();
		this.endDate = absenceRequest.getEndDate();
		this.substitute = absenceRequest.getSubstitute();
		this.remark = absenceRequest.getRemark();
		if (requestCategoryType != null) {
			this.categoryName = requestCategoryType.getName();
		}
		if (dataApproval != null) {
			this.dataApprovalId = dataApproval.getId();
			this.status = dataApproval.getStatus();
			// Java string concatenation prints a null level as "null", so a missing current level
			// with a total of 3 gives "null of 3".
			this.progressOverall = dataApproval.getCurrentApprovalLevel() + " of " + dataApproval.getApprovalLevel();
			this.expiredDateDetail = dataApproval.getExpiredDateDetail();
			this.reasonReject = dataApproval.getReasonReject();
		}
		this.approverName = approverName;
		this.vwEmpAssignment = vwEmpAssignment;
		if (vwEmpAssignment != null) {
			// Plain concatenation with no separator: "/files/" and "a.jpg" give "/files/a.jpg", so
			// any needed slash must already end serverNamePath. A null photo appends the text
			// "null".
			this.employeeProfile = serverNamePath + vwEmpAssignment.getPhotoProfile();
		}
		if (attachmentDataApproval != null) {
			// Same concatenation for the attachment path; with no attachment the field stays null.
			this.attachments = serverNamePath + attachmentDataApproval.getPath();
		}
	}

	public AbsenceRequestDTO(AbsenceType absenceType, AbsenceRequest absenceRequest, RequestCategoryType requestCategoryType,
			DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval,
			String approverName, String serverNamePath, VwEmpAssignment empRqst) {
		// All shared mapping runs first, so the requester assignment is the only extra step.
		this(absenceType, absenceRequest, requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval,
				approverName, serverNamePath);
		this.requestorAsgn = empRqst;
	}

	public Long getAbsenceRequestId() {
		return absenceRequestId;
	}

	public void setAbsenceRequestId(Long absenceRequestId) {
		this.absenceRequestId = absenceRequestId;
	}

	public Long getAbsenceTypeId() {
		return absenceTypeId;
	}

	public void setAbsenceTypeId(Long absenceTypeId) {
		this.absenceTypeId = absenceTypeId;
	}

	public String getAbsenceName() {
		return absenceName;
	}

	public void setAbsenceName(String absenceName) {
		this.absenceName = absenceName;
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

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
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

	public Date getExpiredDateDetail() {
		return expiredDateDetail;
	}

	public void setExpiredDateDetail(Date expiredDateDetail) {
		this.expiredDateDetail = expiredDateDetail;
	}

	public String getReasonReject() {
		return reasonReject;
	}

	public void setReasonReject(String reasonReject) {
		this.reasonReject = reasonReject;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public VwEmpAssignment getVwEmpAssignment() {
		return vwEmpAssignment;
	}

	public void setVwEmpAssignment(VwEmpAssignment vwEmpAssignment) {
		this.vwEmpAssignment = vwEmpAssignment;
	}

	public String getEmployeeProfile() {
		return employeeProfile;
	}

	public void setEmployeeProfile(String employeeProfile) {
		this.employeeProfile = employeeProfile;
	}

	public VwEmpAssignment getRequestorAsgn() {
		return requestorAsgn;
	}

	public void setRequestorAsgn(VwEmpAssignment requestorAsgn) {
		this.requestorAsgn = requestorAsgn;
	}
}
