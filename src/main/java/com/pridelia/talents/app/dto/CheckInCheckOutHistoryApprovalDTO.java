/*
 * Extends the check-in/out request view with one approval step. After the parent constructor fills
 * the request fields, this class adds the fields of a DataApprovalDetail and the approver's
 * assignment. The parent's overall status is replaced by that step's action, so the bean describes
 * one approver's decision rather than the request as a whole.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.tm.TMEmpDaily;

import java.util.Date;

public class CheckInCheckOutHistoryApprovalDTO extends CheckInCheckOutRequestDTO {

	/**
	 * Id of the single approval step, kept beside the inherited dataApprovalId of the whole
	 * approval.
	 */
	private Long dataApprovalDetailId;

	private VwEmpAssignment approverDetail;

	private String approverProfile;

	private Date actionDate;

	private String actionNote;

	public CheckInCheckOutHistoryApprovalDTO() {
	}

	/**
	 * dad must be non-null, since its getters are called without a check. approverDetail may be
	 * null, which leaves approverProfile null.
	 */
	public CheckInCheckOutHistoryApprovalDTO(TMEmpDaily tmEmpDaily, RequestCategoryType requestCategoryType,
			DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval,
			String approverName, String serverNamePath, DataApprovalDetail dad, VwEmpAssignment approverDetail) {
		super(tmEmpDaily, requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval, approverName,
				serverNamePath);
		// Runs after super, so it overwrites the status the parent took from DataApproval with
		// this step's action.
		this.status = dad.getAction();
		this.dataApprovalDetailId = dad.getId();
		this.actionDate = dad.getActionDate();
		this.actionNote = dad.getActionNote();
		this.approverDetail = approverDetail;
		if (approverDetail != null) {
			// Prefixed with serverNamePath like the employee photo, with no separator added.
			this.approverProfile = serverNamePath + approverDetail.getPhotoProfile();
		}
	}

	public Long getDataApprovalDetailId() {
		return dataApprovalDetailId;
	}

	public void setDataApprovalDetailId(Long dataApprovalDetailId) {
		this.dataApprovalDetailId = dataApprovalDetailId;
	}

	public VwEmpAssignment getApproverDetail() {
		return approverDetail;
	}

	public void setApproverDetail(VwEmpAssignment approverDetail) {
		this.approverDetail = approverDetail;
	}

	public String getApproverProfile() {
		return approverProfile;
	}

	public void setApproverProfile(String approverProfile) {
		this.approverProfile = approverProfile;
	}

	public Date getActionDate() {
		return actionDate;
	}

	public void setActionDate(Date actionDate) {
		this.actionDate = actionDate;
	}

	public String getActionNote() {
		return actionNote;
	}

	public void setActionNote(String actionNote) {
		this.actionNote = actionNote;
	}
}
