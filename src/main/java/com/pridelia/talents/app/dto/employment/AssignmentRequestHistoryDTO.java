/*
 * Represents one approval step of an assignment request, built on the assignment request view that
 * the parent constructor creates. The 12-argument constructor records the step's action, id, date,
 * acting employee id and note. The 13-argument constructor does the same and also stores an
 * approver record and its profile path. Both set status after super, so the step's action replaces
 * any status the parent set.
 */
package com.pridelia.talents.app.dto.employment;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.hr.AssignmentRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class AssignmentRequestHistoryDTO extends AssignmentRequestDTO {
    private VwEmpAssignment approverDetail;
    private String approverProfile;
    private Long dataApprovalDetailId;
    private Date actionDate;
    private Long actionByEmployeeId;
    private String actionNote;

    public String getActionNote() {
        return actionNote;
    }

    public void setActionNote(String actionNote) {
        this.actionNote = actionNote;
    }

    public AssignmentRequestHistoryDTO() {
    }

    /**
     * Use this constructor when no approver record is needed; approverDetail and approverProfile
     * remain null. dad is dereferenced without a check and must be non-null.
     */
    public AssignmentRequestHistoryDTO(AssignmentRequest request, RequestCategoryType requestCategoryType, DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName, String serverNamePath, DataApprovalDetail dad, VwEmpAssignment spv, VwEmpAssignment subsFor,VwEmpAssignment requestor,VwEmpAssignment requestee) {
        super(request, requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval, approverName, serverNamePath,spv,subsFor,requestor,requestee);
        this.status = dad.getAction();
        this.dataApprovalDetailId = dad.getId();
        this.actionDate = dad.getActionDate();
        // Both constructors record actionByEmployeeId, so it is present even when no approver
        // record is passed.
        this.actionByEmployeeId = dad.getActionByEmployeeId();
        this.actionNote = dad.getActionNote();
    }

    /**
     * The extra approverDetail argument comes before spv, and the argument count (13 against 12)
     * decides which overload is chosen. Passing null here gives the same result as the 12-argument
     * constructor.
     */
    public AssignmentRequestHistoryDTO(AssignmentRequest request, RequestCategoryType requestCategoryType, DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName, String serverNamePath, DataApprovalDetail dad, VwEmpAssignment approverDetail, VwEmpAssignment spv, VwEmpAssignment subsFor,VwEmpAssignment requestor,VwEmpAssignment requestee) {
        super(request, requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval, approverName, serverNamePath, spv, subsFor,requestor,requestee);
        this.status = dad.getAction();
        this.dataApprovalDetailId = dad.getId();
        this.actionDate = dad.getActionDate();
        this.actionByEmployeeId = dad.getActionByEmployeeId();
        this.actionNote = dad.getActionNote();
        this.approverDetail = approverDetail;
        // The path is serverNamePath followed directly by the photo value, so "/files/" and
        // "p1.jpg" give "/files/p1.jpg".
        if (this.approverDetail != null) this.approverProfile = serverNamePath + approverDetail.getPhotoProfile();
    }

    public Long getActionByEmployeeId() {
        return actionByEmployeeId;
    }

    public void setActionByEmployeeId(Long actionByEmployeeId) {
        this.actionByEmployeeId = actionByEmployeeId;
    }

    public VwEmpAssignment getApproverDetail() {
        return approverDetail;
    }

    public void setApproverDetail(VwEmpAssignment approverDetail) {
        this.approverDetail = approverDetail;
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

    public String getApproverProfile() {
        return approverProfile;
    }

    public void setApproverProfile(String approverProfile) {
        this.approverProfile = approverProfile;
    }
}
