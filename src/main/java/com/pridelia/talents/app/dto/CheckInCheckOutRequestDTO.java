/*
 * Flattens a TMEmpDaily record into one bean together with its category, approval state, employee
 * assignment and attachment. The record supplies time, latitude and longitude, type, purpose,
 * remark and an out-of-office flag. The constructor copies those values, then fills the approval
 * fields only when a DataApproval is given, and builds the photo and attachment paths by prefixing
 * serverNamePath. The fields are protected, so the shown subclass
 * CheckInCheckOutHistoryApprovalDTO assigns status directly after calling this constructor.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.tm.TMEmpDaily;

import java.util.Date;

public class CheckInCheckOutRequestDTO {

	protected Long tmEmpDailyId;

	protected String requestNo;

	/**
	 * The time and the two coordinates below are copied from the TMEmpDaily record as stored;
	 * nothing here checks their range or distance.
	 */
	protected Date actualTime;

	protected Double actualLat;

	protected Double actualLng;

	protected String type;

	protected String purpose;

	protected String remark;

	/**
	 * A boxed Boolean, so it is null when the record holds no value.
	 */
	protected Boolean isOutOfOffice;

	protected String categoryName;

	protected Long dataApprovalId;

	/**
	 * Set from DataApproval here, but the history subclass overwrites it with one detail's action.
	 */
	protected String status;

	/**
	 * Text such as "2 of 3", built from the current and total approval levels.
	 */
	protected String progressOverall;

	protected String approverName;

	protected Date expiredDateDetail;

	protected String reasonReject;

	protected String attachments;

	protected VwEmpAssignment vwEmpAssignment;

	protected String employeeProfile;

	public CheckInCheckOutRequestDTO() {
	}

	/**
	 * tmEmpDaily must be non-null, as its getters are called directly. The other arguments may be
	 * null, and a null argument leaves its fields unset.
	 */
	public CheckInCheckOutRequestDTO(TMEmpDaily tmEmpDaily, RequestCategoryType requestCategoryType, DataApproval dataApproval,
			VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName,
			String serverNamePath) {
		this.tmEmpDailyId = tmEmpDaily.getId();
		this.requestNo = tmEmpDaily.getRequestNo();
		this.actualTime = tmEmpDaily.getActualTime();
		this.actualLat = tmEmpDaily.getActualLat();
		this.actualLng = tmEmpDaily.getActualLng();
		this.type = tmEmpDaily.getType();
		this.purpose = tmEmpDaily.getPurpose();
		this.remark = tmEmpDaily.getRemark();
		this.isOutOfOffice = tmEmpDaily.getIsOutOfOffice();
		if (requestCategoryType != null) {
			this.categoryName = requestCategoryType.getName();
		}
		// Without an approval record, the id, status, progress, expiry date and rejection reason
		// all stay null.
		if (dataApproval != null) {
			this.dataApprovalId = dataApproval.getId();
			this.status = dataApproval.getStatus();
			this.progressOverall = dataApproval.getCurrentApprovalLevel() + " of " + dataApproval.getApprovalLevel();
			this.expiredDateDetail = dataApproval.getExpiredDateDetail();
			this.reasonReject = dataApproval.getReasonReject();
		}
		this.approverName = approverName;
		this.vwEmpAssignment = vwEmpAssignment;
		if (vwEmpAssignment != null) {
			// No separator is inserted between serverNamePath and the stored photo path.
			this.employeeProfile = serverNamePath + vwEmpAssignment.getPhotoProfile();
		}
		if (attachmentDataApproval != null) {
			// Same prefixing, applied to a single attachment path.
			this.attachments = serverNamePath + attachmentDataApproval.getPath();
		}
	}

	public Long getTmEmpDailyId() {
		return tmEmpDailyId;
	}

	public void setTmEmpDailyId(Long tmEmpDailyId) {
		this.tmEmpDailyId = tmEmpDailyId;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public Date getActualTime() {
		return actualTime;
	}

	public void setActualTime(Date actualTime) {
		this.actualTime = actualTime;
	}

	public Double getActualLat() {
		return actualLat;
	}

	public void setActualLat(Double actualLat) {
		this.actualLat = actualLat;
	}

	public Double getActualLng() {
		return actualLng;
	}

	public void setActualLng(Double actualLng) {
		this.actualLng = actualLng;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Boolean getIsOutOfOffice() {
		return isOutOfOffice;
	}

	public void setIsOutOfOffice(Boolean isOutOfOffice) {
		this.isOutOfOffice = isOutOfOffice;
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
