/*
 * Flattens one approval step of a benefit request into a single display row. The twelve-argument
 * constructor pulls ids, names, amounts and dates from the plan, request, category, approval and
 * approval-detail entities. It also formats approval progress and turns stored attachment and
 * photo paths into full paths by prefixing serverNamePath. Employee and approver views are kept as
 * whole objects alongside the derived strings. Optional inputs leave their fields null, and the
 * no-argument constructor leaves everything null for code that fills the bean through setters.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.hr.BenefitPlan;
import com.pridelia.talents.app.model.hr.BenefitPlanReason;
import com.pridelia.talents.app.model.hr.BenefitRequest;
import com.pridelia.talents.app.model.hr.Family;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class DataApprovalDetailDTO {

	/**
	 * benefitRequestId, dataApprovalId and dataApprovalDetailId identify the request, its
	 * approval, and the specific approval step this row was built from.
	 */
	private Long benefitRequestId;
	private Long dataApprovalDetailId;
	private Long dataApprovalId;
	private String categoryName;
	private String requestNo;
	private String benefitPlanName;
	private Double amount;
	private Double allowedAmount;
	private Date requestDate;
	private Date transactionDate;
	/**
	 * Filled from the approval detail's action, not from the request, so it reflects the step this
	 * row describes.
	 */
	private String status;
	/**
	 * Text of the form "current of total" approval levels, such as "2 of 3".
	 */
	private String progressOverall;
	private String approverName;
	private String remark;
	private String claimFor;
	/**
	 * Holds one full path built from at most one attachment record, or null when none was given.
	 */
	private String attachments;
	private VwEmpAssignment vwEmpAssignment;
	private VwEmpAssignment  approverDetail;
	/**
	 * employeeProfile and approverProfile are photo paths prefixed with serverNamePath. Each is
	 * set only when its matching VwEmpAssignment is present.
	 */
	private String employeeProfile;
	private String approverProfile;
	private String reasonReject;
	private String benefitPlanReasonName;
	private Date  actionDate;
	private String actionNote;
	/**
	 * Set only for claims made for someone other than Self and only when a family record is given;
	 * otherwise null.
	 */
	private FamilyForBenefitPlanDTO family;
	
	
	public String getActionNote() {
		return actionNote;
	}

	public void setActionNote(String actionNote) {
		this.actionNote = actionNote;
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

	public String getBenefitPlanReasonName() {
		return benefitPlanReasonName;
	}

	public Long getDataApprovalId() {
		return dataApprovalId;
	}

	public void setDataApprovalId(Long dataApprovalId) {
		this.dataApprovalId = dataApprovalId;
	}

	public void setBenefitPlanReasonName(String benefitPlanReasonName) {
		this.benefitPlanReasonName = benefitPlanReasonName;
	}

	public Double getAllowedAmount() {
		return allowedAmount;
	}

	public void setAllowedAmount(Double allowedAmount) {
		this.allowedAmount = allowedAmount;
	}

	public DataApprovalDetailDTO() {
	}
	
	public String getReasonReject() {
		return reasonReject;
	}

	public void setReasonReject(String reasonReject) {
		this.reasonReject = reasonReject;
	}

	public VwEmpAssignment getApproverDetail() {
		return approverDetail;
	}

	public void setApproverDetail(VwEmpAssignment approverDetail) {
		this.approverDetail = approverDetail;
	}

	/**
	 * benefitPlan, benefitRequest, requestCategoryType, dataApproval and dad are dereferenced
	 * unconditionally, so passing null for any of them throws NullPointerException.
	 * benefitPlanReason, attachmentDataApproval, vwEmpAssignment, approverDetail and family may be
	 * null; a null one only leaves its derived fields unset.
	 */
	public DataApprovalDetailDTO(
			BenefitPlan benefitPlan,
			BenefitRequest benefitRequest, 
			RequestCategoryType requestCategoryType, 
			DataApproval dataApproval,
			VwEmpAssignment vwEmpAssignment,
			AttachmentDataApproval attachmentDataApproval,
			String approverName,
			String serverNamePath,
			Family family,
			BenefitPlanReason benefitPlanReason,
			DataApprovalDetail dad,
			VwEmpAssignment approverDetail
			) {
		
		this.benefitRequestId = benefitRequest.getId();
		this.dataApprovalId = dataApproval.getId();
		this.categoryName = requestCategoryType.getName();
		this.requestNo = benefitRequest.getRequestNo();
		this.benefitPlanName = benefitPlan.getName();
		this.amount = benefitRequest.getAmount();
		
		this.requestDate = benefitRequest.getRequestDate();
		this.transactionDate = benefitRequest.getTransactionDate();
		this.status = dad.getAction();
		// String concatenation of the two levels: current level 2 and total 3 give "2 of 3", and a
		// null level prints as "null".
		this.progressOverall = dataApproval.getCurrentApprovalLevel()+" of "+dataApproval.getApprovalLevel();
		this.approverName = approverName;
		// The reject reason comes from the overall approval, while status and actionDate come from
		// this step's detail.
		this.reasonReject = dataApproval.getReasonReject();
		
		this.remark = benefitRequest.getRemark();
		this.claimFor = benefitRequest.getClaimFor();
		this.allowedAmount = benefitRequest.getAllowedAmount();
		this.actionDate = dad.getActionDate();
		
		if(benefitPlanReason!=null) {
			this.benefitPlanReasonName = benefitPlanReason.getName();
		}
		
		// The server path and the stored path are joined with no separator added, so any slash
		// between them must already sit on one side.
		if(attachmentDataApproval!= null) {
			this.attachments =serverNamePath + attachmentDataApproval.getPath();
		}
		// Both views are stored before the profile checks below. Those checks test these fields
		// rather than the parameters, so this order must stay.
		this.vwEmpAssignment = vwEmpAssignment;
		this.approverDetail = approverDetail;
		this.dataApprovalDetailId = dad.getId();
		
		if(this.vwEmpAssignment!=null) {
			this.employeeProfile = serverNamePath + vwEmpAssignment.getPhotoProfile();
		}
		
		if(this.approverDetail!=null) {
			this.approverProfile =serverNamePath + approverDetail.getPhotoProfile();
		}
		
		// The comparison ignores case and is null-safe. claimFor "SELF" leaves family null even
		// when one is passed, while a null claimFor counts as not Self and keeps a non-null
		// family.
		if(!"Self".equalsIgnoreCase(benefitRequest.getClaimFor()) && family != null) {
			this.family = new FamilyForBenefitPlanDTO(family.getId(), family.getName());
		}
		this.actionNote = dad.getActionNote();
	}
	
	/**
	 * Returns only the id and name copied from the Family entity, or null when the constructor's
	 * rule skipped it.
	 */
	public FamilyForBenefitPlanDTO getFamily() {
		return family;
	}

	public void setFamily(FamilyForBenefitPlanDTO family) {
		this.family = family;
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

	public String getEmployeeProfile() {
		return employeeProfile;
	}

	public Long getDataApprovalDetailId() {
		return dataApprovalDetailId;
	}

	public void setDataApprovalDetailId(Long dataApprovalDetailId) {
		this.dataApprovalDetailId = dataApprovalDetailId;
	}

	public void setEmployeeProfile(String employeeProfile) {
		this.employeeProfile = employeeProfile;
	}

	public Double getAmount() {
		return amount;
	}

	public Long getBenefitRequestId() {
		return benefitRequestId;
	}

	public void setBenefitRequestId(Long benefitRequestId) {
		this.benefitRequestId = benefitRequestId;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
	
	
	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getRequestNo() {
		return requestNo;
	}
	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}
	
	public String getBenefitPlanName() {
		return benefitPlanName;
	}
	public void setBenefitPlanName(String benefitPlanName) {
		this.benefitPlanName = benefitPlanName;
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
	 * Returns the joined server and stored path, or null when no attachment record was passed or
	 * none has been set.
	 */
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
	
	
	
}
