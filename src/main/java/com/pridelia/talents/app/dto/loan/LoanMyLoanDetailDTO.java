/*
 * Holds one loan record for a personal loan detail view: identifiers, category and type, the
 * request, loan and go-live dates, amounts, tenor, instalment, payments and status. It can be
 * filled in one step through the seventeen-argument constructor, or through the no-argument
 * constructor followed by setters. Every value is stored exactly as given. No field is derived
 * from another here, so amount, paidAmount and remaining stay whatever the caller supplied.
 */
package com.pridelia.talents.app.dto.loan;

import java.time.LocalDateTime;
import java.util.Date;

public class LoanMyLoanDetailDTO {

    private Long id;

    private String requestNo;

    private Long employmentId;

    private Long loanCategoryId;

    private String loanCategoryName;

    private Long loanTypeId;

    /**
     * Unlike the other dates, this one is a java.util.Date, so code that formats or compares dates
     * must handle both Date and LocalDateTime.
     */
    private Date requestDate;

    /**
     * LocalDateTime carries no zone or offset, so the stored value holds only a local date and
     * time.
     */
    private LocalDateTime loanDate;

    private LocalDateTime goLiveDate;

    /**
     * Money values use the Double wrapper, so any of them may be null, and arithmetic on a null
     * value throws NullPointerException when it is unboxed.
     */
    private Double amount;

    private Double downPayment;

    /**
     * Integer wrapper that is null when unset; no range check is made on the number stored.
     */
    private Integer tenor;

    private Double monthlyInstallment;

    private Double paidAmount;

    private LocalDateTime lastPaidDate;

    /**
     * Stored as given rather than computed from amount and paidAmount, so it is only as current as
     * the value last set.
     */
    private Double remaining;

    private String status;

    public LoanMyLoanDetailDTO() {
    }

    /**
     * Arguments map one to one onto fields in declaration order. Several neighbouring parameters
     * share a type (Long ids, Double amounts, LocalDateTime dates), so swapped arguments still
     * compile and land in the wrong fields.
     */
    public LoanMyLoanDetailDTO(Long id, String requestNo, Long employmentId, Long loanCategoryId, String loanCategoryName, Long loanTypeId, Date requestDate, LocalDateTime loanDate, LocalDateTime goLiveDate, Double amount, Double downPayment, Integer tenor, Double monthlyInstallment, Double paidAmount, LocalDateTime lastPaidDate, Double remaining, String status) {
        this.id = id;
        this.requestNo = requestNo;
        this.employmentId = employmentId;
        this.loanCategoryId = loanCategoryId;
        this.loanCategoryName = loanCategoryName;
        this.loanTypeId = loanTypeId;
        this.requestDate = requestDate;
        this.loanDate = loanDate;
        this.goLiveDate = goLiveDate;
        this.amount = amount;
        this.downPayment = downPayment;
        this.tenor = tenor;
        this.monthlyInstallment = monthlyInstallment;
        this.paidAmount = paidAmount;
        this.lastPaidDate = lastPaidDate;
        this.remaining = remaining;
        this.status = status;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRequestNo() {
        return this.requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public Long getEmploymentId() {
        return this.employmentId;
    }

    public void setEmploymentId(Long employmentId) {
        this.employmentId = employmentId;
    }

    public Long getLoanCategoryId() {
        return this.loanCategoryId;
    }

    public void setLoanCategoryId(Long loanCategoryId) {
        this.loanCategoryId = loanCategoryId;
    }

    public String getLoanCategoryName() {
        return this.loanCategoryName;
    }

    public void setLoanCategoryName(String loanCategoryName) {
        this.loanCategoryName = loanCategoryName;
    }

    public Long getLoanTypeId() {
        return this.loanTypeId;
    }

    public void setLoanTypeId(Long loanTypeId) {
        this.loanTypeId = loanTypeId;
    }

    public Date getRequestDate() {
        return this.requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    public LocalDateTime getLoanDate() {
        return this.loanDate;
    }

    public void setLoanDate(LocalDateTime loanDate) {
        this.loanDate = loanDate;
    }

    public LocalDateTime getGoLiveDate() {
        return this.goLiveDate;
    }

    public void setGoLiveDate(LocalDateTime goLiveDate) {
        this.goLiveDate = goLiveDate;
    }

    public Double getAmount() {
        return this.amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getDownPayment() {
        return this.downPayment;
    }

    public void setDownPayment(Double downPayment) {
        this.downPayment = downPayment;
    }

    public Integer getTenor() {
        return this.tenor;
    }

    public void setTenor(Integer tenor) {
        this.tenor = tenor;
    }

    public Double getMonthlyInstallment() {
        return this.monthlyInstallment;
    }

    public void setMonthlyInstallment(Double monthlyInstallment) {
        this.monthlyInstallment = monthlyInstallment;
    }

    public Double getPaidAmount() {
        return this.paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public LocalDateTime getLastPaidDate() {
        return this.lastPaidDate;
    }

    public void setLastPaidDate(LocalDateTime lastPaidDate) {
        this.lastPaidDate = lastPaidDate;
    }

    public Double getRemaining() {
        return this.remaining;
    }

    public void setRemaining(Double remaining) {
        this.remaining = remaining;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
