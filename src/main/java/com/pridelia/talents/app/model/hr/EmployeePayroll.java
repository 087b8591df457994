/*
 * Maps hr_employee_payroll: one set of bank transfer details for an employment, valid over a
 * date-only start and end range. The foreign keys employment_id and bank_id are each mapped twice,
 * once as a writable Long and once as a read-only many-to-one link. Writes therefore go through
 * the ids, while reads can follow the linked Bank and Employment. The employment link is left out
 * of Jackson JSON output.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.Bank;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_employee_payroll")
public class EmployeePayroll extends AbstractEntity {

	@Column(name = "employment_id")
	private Long employmentId;

	@Column(name = "account_name", length = 255)
	private String accountName;

	@Column(name = "bank_account", length = 100)
	private String bankAccount;

	@Column(name = "bank_id")
	private Long bankId;

	@Column(name = "bank_branch", length = 255)
	private String bankBranch;

	@Column(name = "bank_location", length = 255)
	private String bankLocation;

	/**
	 * The field and the column both keep the spelling bankAddres, and since the column name is
	 * fixed here, renaming only the Java field would not move the stored data.
	 */
	@Column(name = "bank_addres", length = 1000)
	private String bankAddres;

	@Column(name = "bank_city", length = 100)
	private String bankCity;

	@Column(name = "transfer_type", length = 50)
	private String transferType;

	@Temporal(TemporalType.DATE)
	@Column(name = "start_date")
	private Date startDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "end_date")
	private Date endDate;

	/**
	 * With insertable and updatable false, bank_id is owned by bankId: assigning a different Bank
	 * here leaves the stored key unchanged, so callers must set bankId to change the bank. The
	 * loaded object stays as read until the entity is read again, and JPA fetches a many-to-one
	 * eagerly by default.
	 */
	@ManyToOne
	@JoinColumn(name = "bank_id", insertable = false, updatable = false)
	private Bank selectedBank;

	/**
	 * JsonIgnore keeps the whole Employment graph out of serialized payroll data. Like
	 * selectedBank this link is read-only, so employmentId alone decides the stored employment_id.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "employment_id", insertable = false, updatable = false)
	private Employment employment;

	public EmployeePayroll() {
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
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

	public String getBankLocation() {
		return bankLocation;
	}

	public void setBankLocation(String bankLocation) {
		this.bankLocation = bankLocation;
	}

	public String getBankAddres() {
		return bankAddres;
	}

	public void setBankAddres(String bankAddres) {
		this.bankAddres = bankAddres;
	}

	public String getBankCity() {
		return bankCity;
	}

	public void setBankCity(String bankCity) {
		this.bankCity = bankCity;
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

	public Bank getSelectedBank() {
		return selectedBank;
	}

	public void setSelectedBank(Bank selectedBank) {
		this.selectedBank = selectedBank;
	}

	public Employment getEmployment() {
		return employment;
	}

	public void setEmployment(Employment employment) {
		this.employment = employment;
	}
}
