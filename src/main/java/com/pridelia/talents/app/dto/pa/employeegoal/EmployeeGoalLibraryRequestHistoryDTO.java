/*
 * Extends the goal-library request view with one approval step taken from a DataApprovalDetail.
 * The step's action becomes the inherited status, and its id, date, acting employee id and note
 * are copied in. Both constructors first build the request part through the parent's
 * eight-argument constructor, so requestorAsgn stays null. The longer one also records the
 * approver's assignment and derives a photo path for it. These two constructors are the only ones,
 * so each instance starts from a request entity and an approval detail.
 */
package com.pridelia.talents.app.dto.pa.employeegoal;

import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.pa.PARequestGoalLibrary;

import java.util.Date;

public class EmployeeGoalLibraryRequestHistoryDTO extends EmployeeGoalLibraryRequestDTO {

    /**
     * Null when built by the first constructor, which takes no approver assignment.
     */
    private VwEmpAssignment approverDetail;

    /**
     * Set only at construction, so a later call to setApproverDetail does not refresh it.
     */
    private String approverProfile;

    private Long dataApprovalDetailId;

    private Date actionDate;

    private Long actionByEmployeeId;

    private String actionNote;

    public EmployeeGoalLibraryRequestHistoryDTO(PARequestGoalLibrary request, RequestCategoryType requestCategoryType,
                                                DataApproval dataApproval, VwEmpAssignment vwEmpAssignment,
                                                String approverName, String serverNamePath,
                                                DataApprovalDetail dad, VwEmpAssignment requestor,
                                                VwEmpAssignment requestee) {
        super(request, requestCategoryType, dataApproval, vwEmpAssignment, approverName, serverNamePath, requestor, requestee);
        // dad must not be null. Assigning the inherited status after super(...) makes this row
        // report the detail's action instead of anything the parent constructors set.
        this.status = dad.getAction();
        this.dataApprovalDetailId = dad.getId();
        this.actionDate = dad.getActionDate();
        this.actionByEmployeeId = dad.getActionByEmployeeId();
        this.actionNote = dad.getActionNote();
    }

    public EmployeeGoalLibraryRequestHistoryDTO(PARequestGoalLibrary request, RequestCategoryType requestCategoryType,
                                                DataApproval dataApproval, VwEmpAssignment vwEmpAssignment,
                                                String approverName, String serverNamePath,
                                                DataApprovalDetail dad, VwEmpAssignment approverDetail,
                                                VwEmpAssignment requestor, VwEmpAssignment requestee) {
        // Same as the first constructor, plus the approver assignment and its profile path. Keep
        // both constructors in step when adding copied fields.
        super(request, requestCategoryType, dataApproval, vwEmpAssignment, approverName, serverNamePath, requestor, requestee);
        this.status = dad.getAction();
        this.dataApprovalDetailId = dad.getId();
        this.actionDate = dad.getActionDate();
        this.actionByEmployeeId = dad.getActionByEmployeeId();
        this.actionNote = dad.getActionNote();
        this.approverDetail = approverDetail;
        // The path is built only for a non-null approver, by concatenation: "/files/" + "a.jpg"
        // gives "/files/a.jpg". Otherwise approverProfile stays null.
        if (this.approverDetail != null)
            this.approverProfile = serverNamePath + approverDetail.getPhotoProfile();
    }

    public Long getActionByEmployeeId() {
        return this.actionByEmployeeId;
    }

    public void setActionByEmployeeId(Long actionByEmployeeId) {
        this.actionByEmployeeId = actionByEmployeeId;
    }

    public Date getActionDate() {
        return this.actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public String getActionNote() {
        return this.actionNote;
    }

    public void setActionNote(String actionNote) {
        this.actionNote = actionNote;
    }

    public VwEmpAssignment getApproverDetail() {
        return this.approverDetail;
    }

    public void setApproverDetail(VwEmpAssignment approverDetail) {
        this.approverDetail = approverDetail;
    }

    public String getApproverProfile() {
        return this.approverProfile;
    }

    public void setApproverProfile(String approverProfile) {
        this.approverProfile = approverProfile;
    }

    public Long getDataApprovalDetailId() {
        return this.dataApprovalDetailId;
    }

    public void setDataApprovalDetailId(Long dataApprovalDetailId) {
        this.dataApprovalDetailId = dataApprovalDetailId;
    }
}
