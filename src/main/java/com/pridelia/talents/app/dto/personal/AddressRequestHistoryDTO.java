/*
 * Extends the address request view with a single approval step. The constructor first builds the
 * base view from the request, then overlays the step's action, id, date and note taken from the
 * DataApprovalDetail, plus the approver's assignment record and photo path. Each instance
 * therefore pairs one request with exactly one approval step.
 */
package com.pridelia.talents.app.dto.personal;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.hr.AddressRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class AddressRequestHistoryDTO extends AddressRequestDTO {

	private VwEmpAssignment approverDetail;
	private String approverProfile;
	private Long dataApprovalDetailId;
	private Date actionDate;
	private String actionNote;

	public String getActionNote() {
		return actionNote;
	}

	public void setActionNote(String actionNote) {
		this.actionNote = actionNote;
	}

	public AddressRequestHistoryDTO() {

	}
	
	public AddressRequestHistoryDTO(AddressRequest request,
			RequestCategoryType requestCategoryType,
			DataApproval dataApproval,
			VwEmpAssignment vwEmpAssignment,
			AttachmentDataApproval attachmentDataApproval,
			String approverName,
			String serverNamePath,
			DataApprovalDetail dad,
			VwEmpAssignment approverDetail) {
		
		super(
			request, 
			requestCategoryType, 
			dataApproval, 
			vwEmpAssignment, 
			attachmentDataApproval, 
			approverName, 
			serverNamePath);
		
		// status is an inherited field; assigning it after the super call means the step's action
		// replaces any value the parent constructor may have set. dad must be non-null, since its
		// getters are called directly.
		this.status = dad.getAction();
		this.dataApprovalDetailId = dad.getId();
		this.actionDate = dad.getActionDate();
		this.approverDetail = approverDetail;
		// approverDetail may be null, which leaves approverProfile null; otherwise serverNamePath
		// is joined directly to the photo path, so "/img/" and "p1.png" give "/img/p1.png", with
		// no separator added.
		if (this.approverDetail != null) {
			this.approverProfile = serverNamePath + approverDetail.getPhotoProfile();
		}
		this.actionNote = dad.getActionNote();
	}

	public VwEmpAssignment getApproverDetail() {
		return approverDetail;
	}

	public void setApproverDetail(VwEmpAssignment approverDetail) {
		this.approverDetail = approverDetail;
	}

	public Long getDataApprovalDetailId() {
		return dataApprovalDetailId;
	}

	public void setDataApprovalDetailId(Long dataApprovalDetailId) {
		this.dataApprovalDetailId = dataApprovalDetailId;
	}

	public Date getActionDate() {
		return actionDate;
	}

	public void setActionDate(Date actionDate) {
		this.actionDate = actionDate;
	}

	public String getApproverProfile() {
		return approverProfile;
	}

	public void setApproverProfile(String approverProfile) {
		this.approverProfile = approverProfile;
	}

}
