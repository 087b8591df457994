/*
 * Wraps a list of detail records in one object so that the whole list travels under a single
 * property named submitLoanEmployeeData.
 */
package com.pridelia.talents.app.dto.integration.estar;

import java.util.List;

public class EstarSubmitLoanEmployeeDataDTO {

    /**
     * The list is stored and returned as the same reference, and it is null until the setter runs.
     */
    private List<EstarSubmitLoanEmployeeDataDetailDTO> submitLoanEmployeeData;

    public EstarSubmitLoanEmployeeDataDTO() {
    }

    public List<EstarSubmitLoanEmployeeDataDetailDTO> getSubmitLoanEmployeeData() {
        return this.submitLoanEmployeeData;
    }

    public void setSubmitLoanEmployeeData(List<EstarSubmitLoanEmployeeDataDetailDTO> submitLoanEmployeeData) {
        this.submitLoanEmployeeData = submitLoanEmployeeData;
    }

}
