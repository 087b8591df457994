/*
 * Carries one approval step of a request as a history row. The parent constructor fills the
 * request-level fields, then this constructor copies the actor, action, date, note and id from a
 * single DataApprovalDetail and overwrites the inherited status with that step's action. When an
 * approver view row is given, its photo path is prefixed with the server path to form
 * approverProfile.
 */
package com.pridelia.talents.app.dto.recruitment;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.hr.MPPRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class MPPRequestHistoryDTO extends MPPRequestDTO {
    private VwEmpAssignment approverDetail;
    private String approverProfile;
    private Long dataApprovalDetailId;
    private Date actionDate;
    private Long actionByEmployeeId;
    private String actionNote;

    public MPPRequestHistoryDTO() {
        super();
    }
    /**
     * dad is dereferenced unconditionally, so it must not be null. approverDetail may be null, and
     * then approverProfile stays null.
     */
    public MPPRequestHistoryDTO(MPPRequest request, RequestCategoryType requestCategoryType, DataApproval dataApproval,
                                VwEmpAssignment vwRequester, AttachmentDataApproval attachmentDataApproval, String approverName,
                                String serverNamePath, DataApprovalDetail dad, VwEmpAssignment approverDetail) {
        super(request,requestCategoryType,dataApproval,vwRequester,attachmentDataApproval,approverName, serverNamePath);

        this.actionByEmployeeId = dad.getActionByEmployeeId();
        // This runs after super(...), so whatever status the parent set is replaced by this step's
        // action, and rows for different steps of one request show different statuses.
        this.status = dad.getAction();
        this.dataApprovalDetailId = dad.getId();
        this.actionDate = dad.getActionDate();
        this.approverDetail = approverDetail;
        this.actionNote = dad.getActionNote();

        if(this.approverDetail != null) {
            // This is plain concatenation with no separator added: serverNamePath "/files/" and
            // photo "p1.jpg" give "/files/p1.jpg".
            this.approverProfile = serverNamePath + approverDetail.getPhotoProfile();
        }
    }

    public Long getActionByEmployeeId() {
        return actionByEmployeeId;
    }

    public void setActionByEmployeeId(Long actionByEmployeeId) {
        this.actionByEmployeeId = actionByEmployeeId;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public VwEmpAssignment getApproverDetail() {
        return approverDetail;
    }

    public void setApproverDetail(VwEmpAssignment approverDetail) {
        this.approverDetail = approverDetail;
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

    public String getActionNote() {
        return actionNote;
    }

    public void setActionNote(String actionNote) {
        this.actionNote = actionNote;
    }
}
