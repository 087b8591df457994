/*
 * Flattens a payroll request and its approval state into one display object. The main constructor
 * copies fields from a PayrollRequest, its RequestCategoryType and a DataApproval, keeps the
 * chosen Bank and the employee's view row, and builds path strings from serverNamePath. The second
 * constructor delegates to the first and then records the requestor's view row. Fields neither
 * constructor touches, such as type and employmentRequestee, stay null until set.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.Bank;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.PayrollRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class PayrollRequestApprDTO {
	
	/**
	 * Public labels for request types. Neither constructor assigns them to type; callers set or
	 * compare type against them.
	 */
	public static final String LONG_LEAVE_CASH="Long Leave";
	public static final String BANK_ACCOUNT="Bank Account";
	/**
	 * Filled only through its setter; neither constructor sets it.
	 */
	private Long employmentRequestee;
	private Long requestId;
	private String type;
	private String remark;
	private String requestNo;
	private Date requestDate;
	private String categoryName;
	private String chgAccountName;
	private String chgBankAccount;
	/**
	 * Copied from the request independently of chgSelectedBank; the constructor does not check
	 * that the passed Bank has this id.
	 */
	private Long chgBankId;
	private Bank chgSelectedBank;
	private String chgBankBranch;
	private Long dataApprovalId;
	private String status;
	private String progressOverall;
	private String approverName;
	private String attachments;
	private VwEmpAssignment vwEmpAssignment;
	private String employeeProfile;
	private String reasonReject;
	private Date expiredDateDetail;
	/**
	 * Set only by the nine-argument constructor or its setter; the eight-argument constructor
	 * leaves it null.
	 */
	private VwEmpAssignment requestorAsgn;

	public PayrollRequestApprDTO() {
		super();
	}
	
	
	/**
	 * Dereferences payrollRequest, requestCategoryType and dataApproval without checks, so all
	 * three must be non-null. msbank and approverName are stored as given, even if null. A null
	 * view row or attachment leaves employeeProfile or attachments null.
	 */
	public PayrollRequestApprDTO(PayrollRequest payrollRequest, Bank msbank, RequestCategoryType requestCategoryType, DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName, String serverNamePath) {
		super();
		this.requestId = payrollRequest.getId();
		this.remark = payrollRequest.getRemark();
		this.categoryName = requestCategoryType.getName();
		this.requestNo = payrollRequest.getRequestNo();
		this.requestDate = payrollRequest.getRequestDate();
		this.chgAccountName = payrollRequest.getChgAccountName();
		this.chgBankAccount = payrollRequest.getChgBankAccount();
		this.chgBankId = payrollRequest.getChgBankId();
		this.chgBankBranch = payrollRequest.getChgBankBranch();
		this.chgSelectedBank = msbank;
		this.status = dataApproval.getStatus();
		// Builds a "current of total" label by string concatenation. For example, current level 2
		// and approval level 3 give "2 of 3". A null level shows as the text "null".
		this.progressOverall = dataApproval.getCurrentApprovalLevel()+" of "+dataApproval.getApprovalLevel();
		this.approverName = approverName;
		this.expiredDateDetail = dataApproval.getExpiredDateDetail();
		this.reasonReject = dataApproval.getReasonReject();
		this.vwEmpAssignment = vwEmpAssignment;
		this.dataApprovalId = dataApproval.getId();
		// Prefixes the photo path only when the view row exists. Unlike MyTeamInfoDTO, the view
		// row itself is left unmodified.
		if (this.vwEmpAssignment != null) {
			this.employeeProfile = serverNamePath+vwEmpAssignment.getPhotoProfile();
		}
		// Holds a single path: serverNamePath plus this one record's path. For example, "/files/"
		// and "doc.pdf" give "/files/doc.pdf".
		if (attachmentDataApproval!= null) {
			this.attachments = serverNamePath+attachmentDataApproval.getPath();
		}
	}

	public PayrollRequestApprDTO(PayrollRequest payrollRequest, Bank msbank, RequestCategoryType requestCategoryType,
			DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval,
			String approverName, String serverNamePath, VwEmpAssignment empRqst) {
		// Delegates all copying to the main constructor so both forms fill the same fields. It
		// then adds the requestor's view row, which can differ from vwEmpAssignment.
		this(payrollRequest, msbank, requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval,
				approverName, serverNamePath);
		requestorAsgn = empRqst;
	}

	public String getType() {
		return type;
	}

	public Date getExpiredDateDetail() {
		return expiredDateDetail;
	}

	public void setExpiredDateDetail(Date expiredDateDetail) {
		this.expiredDateDetail = expiredDateDetail;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getReasonReject() {
		return reasonReject;
	}

	public void setReasonReject(String reasonReject) {
		this.reasonReject = reasonReject;
	}

	public String getChgAccountName() {
		return chgAccountName;
	}

	public void setChgAccountName(String chgAccountName) {
		this.chgAccountName = chgAccountName;
	}

	public String getChgBankAccount() {
		return chgBankAccount;
	}

	public void setChgBankAccount(String chgBankAccount) {
		this.chgBankAccount = chgBankAccount;
	}

	public Long getChgBankId() {
		return chgBankId;
	}

	public void setChgBankId(Long chgBankId) {
		this.chgBankId = chgBankId;
	}

	public Bank getChgSelectedBank() {
		return chgSelectedBank;
	}

	public void setChgSelectedBank(Bank chgSelectedBank) {
		this.chgSelectedBank = chgSelectedBank;
	}

	public String getChgBankBranch() {
		return chgBankBranch;
	}

	public void setChgBankBranch(String chgBankBranch) {
		this.chgBankBranch = chgBankBranch;
	}

	@Override
	public String toString() {
		// Lists most fields but leaves out employmentRequestee, expiredDateDetail and
		// requestorAsgn. chgBankId is printed inside quotes even though it is a Long.
		return "PayrollRequestApprDTO{" +
				"requestId=" + requestId +
				", type='" + type + '\'' +
				", remark='" + remark + '\'' +
				", requestNo='" + requestNo + '\'' +
				", requestDate=" + requestDate +
				", categoryName='" + categoryName + '\'' +
				", chgAccountName='" + chgAccountName + '\'' +
				", chgBankAccount='" + chgBankAccount + '\'' +
				", chgBankId='" + chgBankId + '\'' +
				", chgSelectedBank=" + chgSelectedBank +
				", chgBankBranch='" + chgBankBranch + '\'' +
				", dataApprovalId=" + dataApprovalId +
				", status='" + status + '\'' +
				", progressOverall='" + progressOverall + '\'' +
				", approverName='" + approverName + '\'' +
				", attachments='" + attachments + '\'' +
				", vwEmpAssignment=" + vwEmpAssignment +
				", employeeProfile='" + employeeProfile + '\'' +
				", reasonReject='" + reasonReject + '\'' +
				'}';
	}

	public Long getEmploymentRequestee() {
		return employmentRequestee;
	}

	public void setEmploymentRequestee(Long employmentRequestee) {
		this.employmentRequestee = employmentRequestee;
	}

	public VwEmpAssignment getRequestorAsgn() {
		return requestorAsgn;
	}

	public void setRequestorAsgn(VwEmpAssignment requestorAsgn) {
		this.requestorAsgn = requestorAsgn;
	}
}
