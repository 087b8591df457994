/*
 * Persists one payroll-related request in hr_payroll_request. It holds a request number and
 * timestamp, a remark, a balance expiry date, a start and end date window, bank transfer details,
 * a second chg-prefixed set of the same bank fields and a needSync flag. Related rows are
 * referenced only by raw Long ids, so the mapping neither loads nor checks any association. Every
 * accessor is a plain getter or setter with no validation.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_payroll_request")
public class PayrollRequest extends AbstractEntity {

	/**
	 * categoryId, employmentId and objectRefId carry no relationship annotation, so they are
	 * stored as plain numbers and the getters never return a loaded object.
	 */
	private Long categoryId;

	private Long employmentId;

	private Long objectRefId;

	/**
	 * The length only shapes generated schema; a longer value is not truncated here and may be
	 * rejected by the database on flush.
	 */
	@Column(name = "request_no", length = 100)
	private String requestNo;

	/**
	 * TIMESTAMP keeps the time of day as well as the date, unlike the DATE-typed fields below,
	 * which drop it.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	@Column(name = "remark", length = 1000)
	private String remark;

	@Temporal(TemporalType.DATE)
	private Date balanceExpireDate;

	@Column(name = "bank_account", length = 100)
	private String bankAccount;

	private String accountName;

	private Long bankId;

	private String bankBranch;

	@Column(name = "transfer_type", length = 50)
	private String transferType;

	@Temporal(TemporalType.DATE)
	private Date startDate;

	@Temporal(TemporalType.DATE)
	private Date endDate;

	/**
	 * The chg-prefixed fields repeat bankAccount, accountName, bankId, bankBranch and transferType
	 * with matching types and lengths, so both sets sit side by side on one row.
	 */
	@Column(name = "chg_bank_account", length = 100)
	private String chgBankAccount;

	private String chgAccountName;

	private Long chgBankId;

	private String chgBankBranch;

	@Column(name = "chg_transfer_type", length = 50)
	private String chgTransferType;

	/**
	 * Objects built with new start at true; a loaded row takes the stored column value instead,
	 * which may be null because the type is the Boolean wrapper.
	 */
	private Boolean needSync = true;

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getObjectRefId() {
		return objectRefId;
	}

	public void setObjectRefId(Long objectRefId) {
		this.objectRefId = objectRefId;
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

	public Date getBalanceExpireDate() {
		return balanceExpireDate;
	}

	public void setBalanceExpireDate(Date balanceExpireDate) {
		this.balanceExpireDate = balanceExpireDate;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public Long getBankId() {
		return bankId;
	}

	public void setBankId(Long bankId) {
		this.bankId = bankId;
	}

	public String getBankBranch() {
		return bankBranch;
	}

	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}

	public String getTransferType() {
		return transferType;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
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

	public String getChgBankAccount() {
		return chgBankAccount;
	}

	public void setChgBankAccount(String chgBankAccount) {
		this.chgBankAccount = chgBankAccount;
	}

	public String getChgAccountName() {
		return chgAccountName;
	}

	public void setChgAccountName(String chgAccountName) {
		this.chgAccountName = chgAccountName;
	}

	public Long getChgBankId() {
		return chgBankId;
	}

	public void setChgBankId(Long chgBankId) {
		this.chgBankId = chgBankId;
	}

	public String getChgBankBranch() {
		return chgBankBranch;
	}

	public void setChgBankBranch(String chgBankBranch) {
		this.chgBankBranch = chgBankBranch;
	}

	public String getChgTransferType() {
		return chgTransferType;
	}

	public void setChgTransferType(String chgTransferType) {
		this.chgTransferType = chgTransferType;
	}

	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
}
