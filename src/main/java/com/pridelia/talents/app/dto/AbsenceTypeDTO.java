/*
 * Wraps a list of AbsenceTypeRequestDTO entries under the property absenceType; the list stays
 * null until it is set.
 */
package com.pridelia.talents.app.dto;

import java.util.List;

public class AbsenceTypeDTO {

    private List<AbsenceTypeRequestDTO> absenceType;

    public List<AbsenceTypeRequestDTO> getAbsenceType() {
        return absenceType;
    }

    public void setAbsenceType(List<AbsenceTypeRequestDTO> absenceType) {
        this.absenceType = absenceType;
    }
}
