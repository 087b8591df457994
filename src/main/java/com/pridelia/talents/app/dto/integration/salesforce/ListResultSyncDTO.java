/*
 * Carries the outcome reported for one request number: a status text, a success flag and a
 * message, each set through its setter after the no-argument constructor.
 */
package com.pridelia.talents.app.dto.integration.salesforce;

public class ListResultSyncDTO {

    private String requestNo;

    private String status;

    /**
     * Because this is a Boolean wrapper, a result may be true, false or still null when the setter
     * was never called.
     */
    private Boolean success;

    private String message;

    public ListResultSyncDTO() {
    }

    public String getRequestNo() {
        return this.requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getSuccess() {
        return this.success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
