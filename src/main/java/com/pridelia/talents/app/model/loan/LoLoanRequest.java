/*
 * JPA entity for lo_loan_request: a loan application with its request number, employment,
 * category, type and brand ids, request date, amount, down payment, tenor, installment, remark and
 * sync fields. Related rows are held as raw Long ids, so nothing is joined or checked on load or
 * save. Many fields match LoEmployeeLoan's, but the two classes share no code, so a column added
 * to one does not appear in the other.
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
@Table(name = "lo_loan_request")
public class LoLoanRequest extends AbstractEntity {

    @Column(name = "request_no", length = 100)
    private String requestNo;

    @Column(name = "employment_id")
    private Long employmentId;

    @Column(name = "loan_category_id")
    private Long loanCategoryId;

    @Column(name = "loan_type_id")
    private Long loanTypeId;

    /**
     * Unlike LoEmployeeLoan, the request records a brand id. It is a raw id with no mapped
     * association.
     */
    @Column(name = "brand_id")
    private Long brandId;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "request_date")
    private Date requestDate;

    /**
     * amount, downPayment, tenor and monthlyInstallment are stored independently, and no method
     * here derives the installment from the others. A caller that changes one must update the rest
     * itself.
     */
    @Column(name = "amount")
    private Double amount;

    @Column(name = "down_payment")
    private Double downPayment;

    @Column(name = "tenor")
    private Integer tenor;

    @Column(name = "monthly_installment")
    private Double monthlyInstallment;

    @Column(name = "remark", length = 1000)
    private String remark;

    /**
     * needSync and needSyncEstar are separate boxed Booleans; each can be null, true or false
     * independently of the other.
     */
    @Column(name = "need_sync")
    private Boolean needSync;

    @Column(name = "need_sync_estar")
    private Boolean needSyncEstar;

    /**
     * Length 2000 affects only the generated DDL; nothing here trims a longer result.
     */
    @Column(name = "result_sync_estar", length = 2000)
    private String resultSyncEstar;

    @Column(name = "sync_date_estar")
    private LocalDateTime syncDateEstar;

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

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean getNeedSync() {
        return needSync;
    }

    public void setNeedSync(Boolean needSync) {
        this.needSync = needSync;
    }

    public Boolean getNeedSyncEstar() {
        return needSyncEstar;
    }

    public void setNeedSyncEstar(Boolean needSyncEstar) {
        this.needSyncEstar = needSyncEstar;
    }

    public String getResultSyncEstar() {
        return resultSyncEstar;
    }

    public void setResultSyncEstar(String resultSyncEstar) {
        this.resultSyncEstar = resultSyncEstar;
    }

    public LocalDateTime getSyncDateEstar() {
        return syncDateEstar;
    }

    public void setSyncDateEstar(LocalDateTime syncDateEstar) {
        this.syncDateEstar = syncDateEstar;
    }

}
