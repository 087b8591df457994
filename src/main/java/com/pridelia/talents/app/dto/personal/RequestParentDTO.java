/*
 * Flattens a request and its approval record into one read model for display. Either constructor
 * copies the request's own fields, then derives the category name, approval id, status, progress
 * text, detail expiry and reject reason from the given entities. It also turns the photo and
 * attachment paths into full paths by prefixing serverNamePath. Each lookup is guarded, so a null
 * entity only leaves its derived fields null. After construction the object is plain mutable state
 * set through its accessors.
 */
package com.pridelia.talents.app.dto.personal;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

/**
 * The fields are protected, so subclasses can read and set them directly as well as through the
 * accessors.
 */
public class RequestParentDTO {

	protected Long requestId;

	protected String requestNo;

	protected Date requestDate;

	protected String remark;

	protected String categoryName;

	protected Long dataApprovalId;

	protected String status;

	protected String progressOverall;

	protected String approverName;

	protected Date expiredDateDetail;

	protected String reasonReject;

	protected String attachments;

	/**
	 * Holds the same assignment reference that was passed in, next to the employeeProfile path
	 * derived from it.
	 */
	protected VwEmpAssignment vwEmpAssignment;

	protected String employeeProfile;

	public RequestParentDTO() {
	}

	/**
	 * Short form for requests without an attachment: it delegates with a null
	 * AttachmentDataApproval, so attachments stays null.
	 */
	public RequestParentDTO(Long requestId, String remark, String requestNo, Date requestDate,
			RequestCategoryType requestCategoryType, DataApproval dataApproval, VwEmpAssignment vwEmpAssignment,
			String approverName, String serverNamePath) {
		this(requestId, remark, requestNo, requestDate, requestCategoryType, dataApproval, vwEmpAssignment, null,
				approverName, serverNamePath);
	}

	public RequestParentDTO(Long requestId, String remark, String requestNo, Date requestDate,
			RequestCategoryType requestCategoryType, DataApproval dataApproval, VwEmpAssignment vwEmpAssignment,
			AttachmentDataApproval attachmentDataApproval, String approverName, String serverNamePath) {
		this.requestId = requestId;
		this.remark = remark;
		this.requestNo = requestNo;
		this.requestDate = requestDate;
		if (requestCategoryType != null) {
			this.categoryName = requestCategoryType.getName();
		}
		if (dataApproval != null) {
			this.dataApprovalId = dataApproval.getId();
			this.status = dataApproval.getStatus();
			// Prints currentApprovalLevel first, then approvalLevel, so a current level of 2 and
			// an approval level of 3 give the text 2 of 3; string concatenation renders a null
			// level as the text null.
			this.progressOverall = dataApproval.getCurrentApprovalLevel() + " of " + dataApproval.getApprovalLevel();
			this.expiredDateDetail = dataApproval.getExpiredDateDetail();
			this.reasonReject = dataApproval.getReasonReject();
		}
		// approverName and the assignment are stored even when null, unlike the values derived
		// from other objects above.
		this.approverName = approverName;
		this.vwEmpAssignment = vwEmpAssignment;
		if (vwEmpAssignment != null) {
			// Plain concatenation with no separator, so serverNamePath must already end where the
			// stored path begins: a prefix of files/ and a photo profile of p/a.jpg give
			// files/p/a.jpg.
			this.employeeProfile = serverNamePath + vwEmpAssignment.getPhotoProfile();
		}
		if (attachmentDataApproval != null) {
			// Only the path of the single given attachment is kept, built with the same prefix
			// rule as the profile photo.
			this.attachments = serverNamePath + attachmentDataApproval.getPath();
		}
	}

	public Long getRequestId() {
		return requestId;
	}

	public void setRequestId(Long requestId) {
		this.requestId = requestId;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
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
}
