/*
 * JPA entity for lo_employee_loan: an employee's loan with category and type ids, request, loan,
 * go-live and last-paid dates, amounts, tenor, installment, paid and remaining totals, a confirmed
 * flag and a status string. Related rows are referenced by raw Long ids rather than mapped
 * associations, so loading a loan runs no joins. No money field is computed from another here. For
 * instance, remaining is stored as given and is not recalculated when paidAmount changes, so the
 * code that writes these fields must keep them consistent.
 */
package com.pridelia.talents.app.model.loan;

import com.pridelia.talents.app.model.AbstractEntity;

import java.time.LocalDateTime;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "lo_employee_loan")
public class LoEmployeeLoan extends AbstractEntity {

    @Column(name = "request_no", length = 100)
    private String requestNo;

    @Column(name = "employment_id")
    private Long employmentId;

    @Column(name = "loan_category_id")
    private Long loanCategoryId;

    @Column(name = "loan_type_id")
    private Long loanTypeId;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "request_date")
    private Date requestDate;

    @Column(name = "loan_date")
    private LocalDateTime loanDate;

    @Column(name = "go_live_date")
    private LocalDateTime goLiveDate;

    /**
     * Double follows binary floating point, so for example 0.1 + 0.2 evaluates to
     * 0.30000000000000004; round amounts before comparing or showing them.
     */
    @Column(name = "amount")
    private Double amount;

    @Column(name = "down_payment")
    private Double downPayment;

    /**
     * Boxed Integer, null when the column is empty; unboxing it in arithmetic throws
     * NullPointerException.
     */
    @Column(name = "tenor")
    private Integer tenor;

    @Column(name = "monthly_installment")
    private Double monthlyInstallment;

    @Column(name = "paid_amount")
    private Double paidAmount;

    @Column(name = "last_paid_date")
    private LocalDateTime lastPaidDate;

    /**
     * Stored as given; no method here links it to amount, downPayment or paidAmount.
     */
    @Column(name = "remaining")
    private Double remaining;

    @Column(name = "left_inssurance")
    private Double leftInssurance;

    /**
     * Boxed Boolean, so null, false and true are all possible; test with Boolean.TRUE.equals(...)
     * rather than unboxing.
     */
    @Column(name = "confirmed")
    private Boolean confirmed;

    /**
     * Free-form string, limited to 50 characters only in the generated DDL; no enum restricts its
     * values in this class.
     */
    @Column(name = "status", length = 50)
    private String status;

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public Long getEmploymentId() {
        return employmentId;
    }

    public void setEmploymentId(Long employmentId) {
        this.employmentId = employmentId;
    }

    public Long getLoanCategoryId() {
        return loanCategoryId;
    }

    public void setLoanCategoryId(Long loanCategoryId) {
        this.loanCategoryId = loanCategoryId;
    }

    public Long getLoanTypeId() {
        return loanTypeId;
    }

    public void setLoanTypeId(Long loanTypeId) {
        this.loanTypeId = loanTypeId;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    public LocalDateTime getLoanDate() {
        return loanDate;
    }

    public void setLoanDate(LocalDateTime loanDate) {
        this.loanDate = loanDate;
    }

    public LocalDateTime getGoLiveDate() {
        return goLiveDate;
    }

    public void setGoLiveDate(LocalDateTime goLiveDate) {
        this.goLiveDate = goLiveDate;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(Double downPayment) {
        this.downPayment = downPayment;
    }

    public Integer getTenor() {
        return tenor;
    }

    public void setTenor(Integer tenor) {
        this.tenor = tenor;
    }

    public Double getMonthlyInstallment() {
        return monthlyInstallment;
    }

    public void setMonthlyInstallment(Double monthlyInstallment) {
        this.monthlyInstallment = monthlyInstallment;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public LocalDateTime getLastPaidDate() {
        return lastPaidDate;
    }

    public void setLastPaidDate(LocalDateTime lastPaidDate) {
        this.lastPaidDate = lastPaidDate;
    }

    public Double getRemaining() {
        return remaining;
    }

    public void setRemaining(Double remaining) {
        this.remaining = remaining;
    }

    public Double getLeftInssurance() {
        return leftInssurance;
    }

    public void setLeftInssurance(Double leftInssurance) {
        this.leftInssurance = leftInssurance;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
