/*
 * Carries the result of a sync as a status text, a nullable success flag and a message, all set
 * through setters after the no-argument constructor.
 */
package com.pridelia.talents.app.dto.loan;

public class SyncSalesForceResultDTO {

    private String status;

    private Boolean success;

    private String message;

    public SyncSalesForceResultDTO() {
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
