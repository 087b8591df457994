/*
 * Holds the three string values of one entry in the list carried by
 * EstarSubmitLoanEmployeeDataDTO: a request number plus the values named nik and nip, each null
 * until its setter runs.
 */
package com.pridelia.talents.app.dto.integration.estar;

public class EstarSubmitLoanEmployeeDataDetailDTO {

    private String noRequest;

    private String nik;

    private String nip;

    public EstarSubmitLoanEmployeeDataDetailDTO() {
    }

    public String getNoRequest() {
        return this.noRequest;
    }

    public void setNoRequest(String noRequest) {
        this.noRequest = noRequest;
    }

    public String getNik() {
        return this.nik;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public String getNip() {
        return this.nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

}
