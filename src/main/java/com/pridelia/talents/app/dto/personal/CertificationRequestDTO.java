/*
 * Presents a certification request by pairing each certification attribute with a chg-prefixed
 * counterpart taken from the same request record. The full constructor first hands the request id,
 * remark, number and date to RequestParentDTO, along with the category type, approval, assignment,
 * attachment, approver name and server path. It then copies the certification fields one by one.
 * The no-argument constructor leaves every field null so the object can be filled through setters.
 */
package com.pridelia.talents.app.dto.personal;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.CertificationRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class CertificationRequestDTO extends RequestParentDTO {

	/**
	 * The id of the certification the request refers to, copied from the request.
	 */
	private Long certificationId;

	private String name;

	/**
	 * Each plain field has a chg-prefixed partner. Both come from matching getters on the request,
	 * so the object holds the two values side by side without comparing them.
	 */
	private String chgName;

	private String no;

	private String chgNo;

	private String principle;

	private String chgPrinciple;

	private String type;

	private String chgType;

	/**
	 * The Date fields keep whatever Date objects the request's getters return; no copy is made
	 * here.
	 */
	private Date date;

	private Date chgDate;

	private Date expired;

	private Date chgExpired;

	private String description;

	private String chgDescription;

	private String filePath;

	private String chgFilePath;

	public CertificationRequestDTO() {
	}

	/**
	 * request must not be null. Its getters run while the arguments of the super call are
	 * evaluated, before any field is set, so a null request throws NullPointerException. The other
	 * arguments go to the parent constructor unchanged.
	 */
	public CertificationRequestDTO(CertificationRequest request, RequestCategoryType requestCategoryType,
			DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval,
			String approverName, String serverNamePath) {
		// Java requires the super call to come first, so the shared request header is set before
		// the certification-specific fields below it.
		super(request.getId(), request.getRemark(), request.getRequestNo(), request.getRequestDate(), requestCategoryType,
				dataApproval, vwEmpAssignment, attachmentDataApproval, approverName, serverNamePath);
		this.certificationId = request.getCertificationId();
		this.name = request.getName();
		this.chgName = request.getChgName();
		this.no = request.getNo();
		this.chgNo = request.getChgNo();
		this.principle = request.getPrinciple();
		this.chgPrinciple = request.getChgPrinciple();
		this.type = request.getType();
		this.chgType = request.getChgType();
		this.date = request.getDate();
		this.chgDate = request.getChgDate();
		this.expired = request.getExpired();
		this.chgExpired = request.getChgExpired();
		this.description = request.getDescription();
		this.chgDescription = request.getChgDescription();
		this.filePath = request.getFilePath();
		this.chgFilePath = request.getChgFilePath();
	}

	public Long getCertificationId() {
		return certificationId;
	}

	public void setCertificationId(Long certificationId) {
		this.certificationId = certificationId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChgName() {
		return chgName;
	}

	public void setChgName(String chgName) {
		this.chgName = chgName;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getChgNo() {
		return chgNo;
	}

	public void setChgNo(String chgNo) {
		this.chgNo = chgNo;
	}

	public String getPrinciple() {
		return principle;
	}

	public void setPrinciple(String principle) {
		this.principle = principle;
	}

	public String getChgPrinciple() {
		return chgPrinciple;
	}

	public void setChgPrinciple(String chgPrinciple) {
		this.chgPrinciple = chgPrinciple;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChgType() {
		return chgType;
	}

	public void setChgType(String chgType) {
		this.chgType = chgType;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Date getChgDate() {
		return chgDate;
	}

	public void setChgDate(Date chgDate) {
		this.chgDate = chgDate;
	}

	public Date getExpired() {
		return expired;
	}

	public void setExpired(Date expired) {
		this.expired = expired;
	}

	public Date getChgExpired() {
		return chgExpired;
	}

	public void setChgExpired(Date chgExpired) {
		this.chgExpired = chgExpired;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getChgDescription() {
		return chgDescription;
	}

	public void setChgDescription(String chgDescription) {
		this.chgDescription = chgDescription;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getChgFilePath() {
		return chgFilePath;
	}

	public void setChgFilePath(String chgFilePath) {
		this.chgFilePath = chgFilePath;
	}
}
