/*
 * Builds one history row for a payroll request approval. The parent constructor fills the shared
 * request, bank, category, approval, employee and attachment fields. This class then adds what a
 * single approval detail step records: its id, action, date and note, plus the approver's
 * assignment record and a profile picture path. The approver fields are filled only when an
 * approver record is passed in.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.Bank;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.hr.PayrollRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class PayrollRequestApprHistoryDTO extends PayrollRequestApprDTO {

	private Long dataApprovalDetailId;

	private VwEmpAssignment approverDetail;

	private String approverProfile;

	private Date actionDate;

	private String actionNote;

	public PayrollRequestApprHistoryDTO() {
	}

	/**
	 * The detail step record must not be null, because its getters are called without a check; the
	 * approver record may be null.
	 */
	public PayrollRequestApprHistoryDTO(PayrollRequest payrollRequest, Bank msbank, RequestCategoryType requestCategoryType,
			DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval,
			String approverName, String serverNamePath, DataApprovalDetail dad, VwEmpAssignment approverDetail) {
		super(payrollRequest, msbank, requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval,
				approverName, serverNamePath);
		// The status set through the parent is replaced by this detail step's action, so each
		// history row shows the action of its own step.
		setStatus(dad.getAction());
		this.dataApprovalDetailId = dad.getId();
		this.actionDate = dad.getActionDate();
		this.actionNote = dad.getActionNote();
		this.approverDetail = approverDetail;
		if (approverDetail != null) {
			// The path is plain concatenation with no separator added: a prefix "/files/" and a
			// photo "a.jpg" give "/files/a.jpg". When approverDetail is null, approverProfile
			// stays null.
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
