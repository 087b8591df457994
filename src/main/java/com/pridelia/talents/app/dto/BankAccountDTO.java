/*
 * Holds a bank account record in two parallel sets of fields. One set holds the current bank name,
 * external id, branch, account number, account name and payment method, and a change-prefixed copy
 * of each holds the new values. An employeePayrollId ties the record to a payroll entry. No logic
 * pairs the two sets: each setter writes only its own field, so callers fill both sides
 * themselves.
 */
package com.pridelia.talents.app.dto;

public class BankAccountDTO {
	private String bankName;
	
    private String bankNameExtId;
	
	private String bankBranch;
	
	private String bankAccount;
	
	private String accountName;
	
	/**
	 * Each change-prefixed field mirrors the plain field with the same suffix but is independent
	 * of it, so setting one leaves its counterpart untouched.
	 */
	private String changeAccountName;
	
	private String changeBankAccount;
	
	private String changeBankName;

    private String changeBankNameExtId;
	
	private String changeBankBranch;

	private String paymentMethod;

	private String changePaymentMethod;
    /**
     * A boxed Long, so a record can exist without a payroll id, and that id then reads as null.
     */
    private Long employeePayrollId;
    public String getChangePaymentMethod() {
        return changePaymentMethod;
    }

    public void setChangePaymentMethod(String changePaymentMethod) {
        this.changePaymentMethod = changePaymentMethod;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getChangeAccountName() {
        return changeAccountName;
    }

    public void setChangeAccountName(String changeAccountName) {
        this.changeAccountName = changeAccountName;
    }

    public String getChangeBankAccount() {
        return changeBankAccount;
    }

    public void setChangeBankAccount(String changeBankAccount) {
        this.changeBankAccount = changeBankAccount;
    }

    public String getChangeBankName() {
        return changeBankName;
    }

    public void setChangeBankName(String changeBankName) {
        this.changeBankName = changeBankName;
    }

    public String getChangeBankNameExtId() {
        return changeBankNameExtId;
    }

    public void setChangeBankNameExtId(String changeBankNameExtId) {
      this.changeBankNameExtId = changeBankNameExtId;
    }

    public String getChangeBankBranch() {
        return changeBankBranch;
    }

    public void setChangeBankBranch(String changeBankBranch) {
        this.changeBankBranch = changeBankBranch;
    }

    /**
     * This is the only constructor. Its super() call runs Object's constructor, so every field
     * begins null and is filled through the setters.
     */
    public BankAccountDTO() {
		super();
	}

    public Long getEmployeePayrollId() { return employeePayrollId; }

    public void setEmployeePayrollId(Long employeePayrollId) { this.employeePayrollId = employeePayrollId; }

    public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankNameExtId() {
	    return bankNameExtId;
    }

    public void setBankNameExtId(String bankNameExtId) {
        this.bankNameExtId = bankNameExtId;
    }

	public String getBankBranch() {
		return bankBranch;
	}

	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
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
}
