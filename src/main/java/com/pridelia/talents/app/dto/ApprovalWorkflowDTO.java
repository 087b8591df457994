/*
 * Carries one approval action: a single dataApprovalId or a list of them in dataApprovalIdList,
 * the status and note to apply, an fkpType string, and free-form extra details. It holds no logic,
 * so nothing here links the single id to the list. Each accessor reads or writes only its own
 * field.
 */
package com.pridelia.talents.app.dto;

import java.util.List;
import java.util.Map;

public class ApprovalWorkflowDTO {
    private Long dataApprovalId;
    private List<Long> dataApprovalIdList;
    private String status;
    private String actionNote;
    private String fkpType;
    /**
     * Each entry is a string-keyed map with arbitrary Object values, and the setter keeps the
     * caller's list by reference.
     */
    private List<Map<String, Object>> additionalInformation;

    public List<Map<String, Object>> getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(List<Map<String, Object>> additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public Long getDataApprovalId() {
        return dataApprovalId;
    }

    public String getFkpType() {
        return fkpType;
    }

    public void setFkpType(String fkpType) {
        this.fkpType = fkpType;
    }

    public List<Long> getDataApprovalIdList() {
        return dataApprovalIdList;
    }

    public void setDataApprovalIdList(List<Long> dataApprovalIdList) {
        this.dataApprovalIdList = dataApprovalIdList;
    }

    public void setDataApprovalId(Long dataApprovalId) {
        this.dataApprovalId = dataApprovalId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActionNote() {
        return actionNote;
    }

    public void setActionNote(String actionNote) {
        this.actionNote = actionNote;
    }
}
