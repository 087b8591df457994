/*
 * Models the response to an employee loan submission as a wrapper that holds one nested result,
 * and that result pairs an error code with a response message. The wrapper's result is null until
 * it is set, so a reader has to check it before reading the code or the message.
 */
package com.pridelia.talents.app.dto.integration.estar;

public class EstarResponseSubmitLoanEmployeeDataDTO {

    private SubmitLoanEmployeeResult submitLoanEmployeeResult;

    public EstarResponseSubmitLoanEmployeeDataDTO() {
    }

    public SubmitLoanEmployeeResult getSubmitLoanEmployeeResult() {
        return this.submitLoanEmployeeResult;
    }

    public void setSubmitLoanEmployeeResult(SubmitLoanEmployeeResult submitLoanEmployeeResult) {
        this.submitLoanEmployeeResult = submitLoanEmployeeResult;
    }

    /**
     * Declared static, so it can be built on its own without a wrapper instance; the empty
     * constructor allows it to be filled through setters, and the two-argument constructor sets
     * both fields at once.
     */
    public static class SubmitLoanEmployeeResult {

        private String errorCode;

        private String messageResponse;

        public SubmitLoanEmployeeResult() {
        }

        public SubmitLoanEmployeeResult(String errorCode, String messageResponse) {
            this.errorCode = errorCode;
            this.messageResponse = messageResponse;
        }

        public String getErrorCode() {
            return this.errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getMessageResponse() {
            return this.messageResponse;
        }

        public void setMessageResponse(String messageResponse) {
            this.messageResponse = messageResponse;
        }
    }

}
