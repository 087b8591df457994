/*
 * Flattens one approval step of a discipline request into a view row. The constructor takes the
 * request date from the request, takes the step's action, id, date and note from a
 * DataApprovalDetail, and builds an "X of Y" progress text from the DataApproval. It builds the
 * approver's profile path only when an approver record is given. Getters and setters expose each
 * stored field, so a serializer or caller can read or replace it after construction.
 */
package com.pridelia.talents.app.dto.edr;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.hr.EmployeeDisciplineRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class EmployeeDisciplineRequestHistoryDTO {
    protected VwEmpAssignment approverDetail;
    protected VwEmpAssignment vwEmpAssignment;
    protected String approverProfile;
    protected Long dataApprovalDetailId;
    protected Date actionDate;
    private String actionNote;

    public String getActionNote() {
        return actionNote;
    }

    public void setActionNote(String actionNote) {
        this.actionNote = actionNote;
    }

    private Date requestDate;
    private String status;
    private String progressOverall;

    public EmployeeDisciplineRequestHistoryDTO() {
    }

    /**
     * request, dataApproval and dad are dereferenced without checks, so each must be non-null.
     * vwEmpAssignment and approverDetail are stored as given and may be null.
     */
    public EmployeeDisciplineRequestHistoryDTO(EmployeeDisciplineRequest request, RequestCategoryType requestCategoryType, DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName, String serverNamePath, DataApprovalDetail dad, VwEmpAssignment approverDetail) {
        this.requestDate = request.getRequestDate();
        // status is taken from this step's action, not from the request.
        this.status = dad.getAction();
        // The two levels are joined as plain text, so current level 2 and total 3 give "2 of 3".
        this.progressOverall = dataApproval.getCurrentApprovalLevel() + " of " + dataApproval.getApprovalLevel();
        this.vwEmpAssignment = vwEmpAssignment;
        this.dataApprovalDetailId = dad.getId();
        this.actionDate = dad.getActionDate();
        this.approverDetail = approverDetail;
        // With no approver record, approverProfile stays null. Otherwise the path is
        // serverNamePath followed directly by the photo value with no separator added, so "/img/"
        // and "a.png" give "/img/a.png".
        if(this.approverDetail!=null) this.approverProfile = serverNamePath+approverDetail.getPhotoProfile();
        this.actionNote = dad.getActionNote();
    }

    public VwEmpAssignment getApproverDetail() {
        return approverDetail;
    }

    public void setApproverDetail(VwEmpAssignment approverDetail) {
        this.approverDetail = approverDetail;
    }


    public VwEmpAssignment getVwEmpAssignment() {
        return vwEmpAssignment;
    }

    public void setVwEmpAssignment(VwEmpAssignment vwEmpAssignment) {
        this.vwEmpAssignment = vwEmpAssignment;
    }

    public String getApproverProfile() {
        return approverProfile;
    }

    public void setApproverProfile(String approverProfile) {
        this.approverProfile = approverProfile;
    }

    public Long getDataApprovalDetailId() {
        return dataApprovalDetailId;
    }

    public void setDataApprovalDetailId(Long dataApprovalDetailId) {
        this.dataApprovalDetailId = dataApprovalDetailId;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProgressOverall() {
        return progressOverall;
    }

    public void setProgressOverall(String progressOverall) {
        this.progressOverall = progressOverall;
    }


}
