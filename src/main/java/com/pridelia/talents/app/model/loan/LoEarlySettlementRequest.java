/*
 * JPA entity for lo_early_settlement_request, holding the request and loan request numbers, an
 * employment id, the request date, a remaining payment with its expiry date, a remark and three
 * sync fields. Every accessor is a plain pass-through, so callers set each column themselves; no
 * field is derived or checked here. The link to a loan request is only the loanRequestNo string,
 * not a mapped association, so loading this entity runs no join.
 */
package com.pridelia.talents.app.model.loan;

import com.pridelia.talents.app.model.AbstractEntity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "lo_early_settlement_request")
public class LoEarlySettlementRequest extends AbstractEntity {

    @Column(name = "request_no", length = 100)
    private String requestNo;

    /**
     * Plain string reference with no declared association; any match against another table's
     * request number is left to queries.
     */
    @Column(name = "loan_request_no", length = 100)
    private String loanRequestNo;

    @Column(name = "employment_id")
    private Long employmentId;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "request_date")
    private Date requestDate;

    /**
     * Boxed Double, so an empty column reads as null; unboxing it in arithmetic throws
     * NullPointerException.
     */
    @Column(name = "remaining_payment")
    private Double remainingPayment;

    @Column(name = "remaining_payment_expired_date")
    private LocalDate remainingPaymentExpiredDate;

    @Column(name = "remark", length = 1000)
    private String remark;

    /**
     * Boxed Boolean with three states: true, false, or null when the column is empty. A test such
     * as if (getNeedSyncEstar()) throws on null, so use Boolean.TRUE.equals(...).
     */
    @Column(name = "need_sync_estar")
    private Boolean needSyncEstar;

    /**
     * Length 2000 only shapes the generated DDL; nothing here trims a longer string.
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

    public String getLoanRequestNo() {
        return loanRequestNo;
    }

    public void setLoanRequestNo(String loanRequestNo) {
        this.loanRequestNo = loanRequestNo;
    }

    public Long getEmploymentId() {
        return employmentId;
    }

    public void setEmploymentId(Long employmentId) {
        this.employmentId = employmentId;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    public Double getRemainingPayment() {
        return remainingPayment;
    }

    public void setRemainingPayment(Double remainingPayment) {
        this.remainingPayment = remainingPayment;
    }

    public LocalDate getRemainingPaymentExpiredDate() {
        return remainingPaymentExpiredDate;
    }

    public void setRemainingPaymentExpiredDate(LocalDate remainingPaymentExpiredDate) {
        this.remainingPaymentExpiredDate = remainingPaymentExpiredDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
