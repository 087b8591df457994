/*
 * Carries a request number, a remaining payment amount and the date that amount expires as plain
 * get/set properties. Values are neither checked nor converted, and all three start null until
 * set.
 */
package com.pridelia.talents.app.dto.integration.estar;

import java.time.LocalDate;

public class EstarEarlySettlementRemainingPostDTO {
    
    private String requestNo;

    /**
     * Boxed Double, so null means no amount was given. Unboxing it to a primitive double without a
     * null check throws.
     */
    private Double remainingPayment;

    private LocalDate remainingPaymentExpiredDate;

    public String getRequestNo() {
        return this.requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public Double getRemainingPayment() {
        return this.remainingPayment;
    }

    public void setRemainingPayment(Double remainingPayment) {
        this.remainingPayment = remainingPayment;
    }

    public LocalDate getRemainingPaymentExpiredDate() {
        return this.remainingPaymentExpiredDate;
    }

    public void setRemainingPaymentExpiredDate(LocalDate remainingPaymentExpiredDate) {
        this.remainingPaymentExpiredDate = remainingPaymentExpiredDate;
    }

    
}
