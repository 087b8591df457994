/*
 * Holds one applicant row for a recruitment listing: applicant number, name, gender, transaction
 * status, offering letter number and transaction date. There is only the implicit no-argument
 * constructor, so every field starts null and is filled through setters with no checks.
 */
package com.pridelia.talents.app.dto.recruitment;

import java.util.Date;

public class FKPDetailDTO {
	private String applicantNo;
	private String fullName;
	private String gender;
	private String transactionStatus;
	private String offeringLetterNo;
	/**
	 * The accessors store and return the same mutable Date instance without copying it.
	 */
	private Date transactionDate;
	
	public String getApplicantNo() {
		return applicantNo;
	}
	public void setApplicantNo(String applicantNo) {
		this.applicantNo = applicantNo;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getTransactionStatus() {
		return transactionStatus;
	}
	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}
	public String getOfferingLetterNo() {
		return offeringLetterNo;
	}
	public void setOfferingLetterNo(String offeringLetterNo) {
		this.offeringLetterNo = offeringLetterNo;
	}
	public Date getTransactionDate() {
		return transactionDate;
	}
	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
	
}
