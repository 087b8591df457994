/*
 * Flattens one benefit request and the records around it into a single bean for display: its plan,
 * reason, family member, category, approval state, employee assignment and attachment. The
 * ten-argument constructor reads each source once and copies the values it needs. Every source
 * except the request itself may be null, and a null source just leaves its fields null. Approval
 * progress is turned into a short text, and the photo and attachment paths are prefixed with the
 * server path passed in. The no-argument constructor and the setters let the same bean be filled
 * field by field instead.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.BenefitPlan;
import com.pridelia.talents.app.model.hr.BenefitPlanReason;
import com.pridelia.talents.app.model.hr.BenefitRequest;
import com.pridelia.talents.app.model.hr.Family;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class BenefitRequestDTO {

	/**
	 * Id of the BenefitRequest itself, kept apart from dataApprovalId below.
	 */
	private Long benefitRequestId;

	private Long benefitPlanId;

	private String benefitPlanName;

	private String requestNo;

	/**
	 * Both amount and allowedAmount are taken as stored on the BenefitRequest; nothing here
	 * compares or limits them.
	 */
	private Double amount;

	private Double allowedAmount;

	private Date requestDate;

	private Date transactionDate;

	private String remark;

	/**
	 * Free text from the request; the constructor checks it against "Self", ignoring case, to
	 * decide whether family is filled.
	 */
	private String claimFor;

	private String benefitPlanReasonName;

	/**
	 * The constructor sets only id and name; the claim date, totals and limits in
	 * FamilyForBenefitPlanDTO stay null here.
	 */
	private FamilyForBenefitPlanDTO family;

	private String categoryName;

	/**
	 * This field and the next four approval fields come from DataApproval and stay null when no
	 * approval record is passed.
	 */
	private Long dataApprovalId;

	private String status;

	/**
	 * Text of the form "current of total", for example "2 of 3".
	 */
	private String progressOverall;

	private String approverName;

	private Date expiredDateDetail;

	private String reasonReject;

	/**
	 * A single path string made of the server path followed by one attachment's path, not a list.
	 */
	private String attachments;

	private VwEmpAssignment vwEmpAssignment;

	/**
	 * The server path followed by the employee's photo path.
	 */
	private String employeeProfile;

	public BenefitRequestDTO() {
	}

	/**
	 * Requires a non-null benefitRequest, since its getters are called without a check; every
	 * other argument is either checked for null or stored as given.
	 */
	public BenefitRequestDTO(BenefitPlan benefitPlan, BenefitRequest benefitRequest, RequestCategoryType requestCategoryType,
			DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval,
			String approverName, String serverNamePath, Family family, BenefitPlanReason benefitPlanReason) {
		this.benefitRequestId = benefitRequest.getId();
		// The plan id comes from the request, so it is set even when benefitPlan is null; only the
		// plan name is then missing.
		this.benefitPlanId = benefitRequest.getBenefitPlanId();
		if (benefitPlan != null) {
			this.benefitPlanName = benefitPlan.getName();
		}
		this.requestNo = benefitRequest.getRequestNo();
		this.amount = benefitRequest.getAmount();
		this.allowedAmount = benefitRequest.getAllowedAmount();
		this.requestDate = benefitRequest.getRequestDate();
		this.transactionDate = benefitRequest.getTransactionDate();
		this.remark = benefitRequest.getRemark();
		this.claimFor = benefitRequest.getClaimFor();
		if (benefitPlanReason != null) {
			this.benefitPlanReasonName = benefitPlanReason.getName();
		}
		// A family member is attached only when claimFor is not "Self" in any letter case. A null
		// claimFor also passes, because the constant is the receiver of equalsIgnoreCase. Example:
		// claimFor "SELF" with a family given leaves family null, while "Spouse" keeps the
		// family's id and name.
		if (family != null && !"Self".equalsIgnoreCase(benefitRequest.getClaimFor())) {
			this.family = new FamilyForBenefitPlanDTO(family.getId(), family.getName());
		}
		if (requestCategoryType != null) {
			this.categoryName = requestCategoryType.getName();
		}
		if (dataApproval != null) {
			this.dataApprovalId = dataApproval.getId();
			this.status = dataApproval.getStatus();
			// With currentApprovalLevel 1 and approvalLevel 3 this gives "1 of 3".
			this.progressOverall = dataApproval.getCurrentApprovalLevel() + " of " + dataApproval.getApprovalLevel();
			this.expiredDateDetail = dataApproval.getExpiredDateDetail();
			this.reasonReject = dataApproval.getReasonReject();
		}
		// Stored as given, with no lookup, so it may be null.
		this.approverName = approverName;
		// The assignment object is kept as well as the profile path derived from it.
		this.vwEmpAssignment = vwEmpAssignment;
		if (vwEmpAssignment != null) {
			// No separator is added between the two parts, so one of them has to carry it.
			this.employeeProfile = serverNamePath + vwEmpAssignment.getPhotoProfile();
		}
		if (attachmentDataApproval != null) {
			// Same prefixing as the profile photo, applied to a single attachment path.
			this.attachments = serverNamePath + attachmentDataApproval.getPath();
		}
	}

	public Long getBenefitRequestId() {
		return benefitRequestId;
	}

	public void setBenefitRequestId(Long benefitRequestId) {
		this.benefitRequestId = benefitRequestId;
	}

	public Long getBenefitPlanId() {
		return benefitPlanId;
	}

	public void setBenefitPlanId(Long benefitPlanId) {
		this.benefitPlanId = benefitPlanId;
	}

	public String getBenefitPlanName() {
		return benefitPlanName;
	}

	public void setBenefitPlanName(String benefitPlanName) {
		this.benefitPlanName = benefitPlanName;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getAllowedAmount() {
		return allowedAmount;
	}

	public void setAllowedAmount(Double allowedAmount) {
		this.allowedAmount = allowedAmount;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getClaimFor() {
		return claimFor;
	}

	public void setClaimFor(String claimFor) {
		this.claimFor = claimFor;
	}

	public String getBenefitPlanReasonName() {
		return benefitPlanReasonName;
	}

	public void setBenefitPlanReasonName(String benefitPlanReasonName) {
		this.benefitPlanReasonName = benefitPlanReasonName;
	}

	public FamilyForBenefitPlanDTO getFamily() {
		return family;
	}

	public void setFamily(FamilyForBenefitPlanDTO family) {
		this.family = family;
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
