/*
 * Carries a date window and two further dates for a loan sync as plain strings. Nothing here
 * parses them or checks their format, so any conversion, and any ordering of dateFrom and dateTo,
 * is left to the code that reads them.
 */
package com.pridelia.talents.app.dto.integration.salesforce;

public class SalesForceLoanSyncDTO {

    private String dateFrom;

    private String dateTo;

    private String requestDate;

    private String paymentDate;

    public SalesForceLoanSyncDTO() {
    }

    public String getDateFrom() {
        return this.dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return this.dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getRequestDate() {
        return this.requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getPaymentDate() {
        return this.paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

}
