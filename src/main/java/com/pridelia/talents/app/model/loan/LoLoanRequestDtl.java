/*
 * JPA entity for lo_loan_request_dtl that links a loan request id and a feedback fleet id, both
 * raw Long columns, to a Double value.
 */
package com.pridelia.talents.app.model.loan;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "lo_loan_request_dtl")
public class LoLoanRequestDtl extends AbstractEntity {

    @Column(name = "loan_request_id")
    private Long loanRequestId;

    @Column(name = "feedback_fleet_id")
    private Long feedbackFleetId;

    /**
     * Boxed Double, null when unset.
     */
    @Column(name = "value")
    private Double value;

    public Long getLoanRequestId() {
        return loanRequestId;
    }

    public void setLoanRequestId(Long loanRequestId) {
        this.loanRequestId = loanRequestId;
    }

    public Long getFeedbackFleetId() {
        return feedbackFleetId;
    }

    public void setFeedbackFleetId(Long feedbackFleetId) {
        this.feedbackFleetId = feedbackFleetId;
    }

    /**
     * String overload for callers holding text. Null or blank gives null; otherwise the trimmed
     * text is parsed, so " 42 " becomes 42L and "4a" throws NumberFormatException.
     */
    public void setFeedbackFleetId(String feedbackFleetId) {
        this.feedbackFleetId = feedbackFleetId == null || feedbackFleetId.trim().isEmpty() ? null : Long.valueOf(feedbackFleetId.trim());
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
