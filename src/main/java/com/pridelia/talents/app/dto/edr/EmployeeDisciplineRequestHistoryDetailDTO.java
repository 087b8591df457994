/*
 * Extends the discipline request view with one approval step. The superclass constructor builds
 * the request part from the request, approval and requestor data, and this constructor then lays
 * the step's action, id, date, note and approver over it. The status assignment runs after super,
 * so the step's action replaces any status the parent set.
 */
package com.pridelia.talents.app.dto.edr;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.hr.EmployeeDisciplineRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class EmployeeDisciplineRequestHistoryDetailDTO extends EmployeeDisciplineRequestDTO {
    protected VwEmpAssignment approverDetail;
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

    private String employeeNoRequestor;
    private String nameRequestor;
    private String warningLevel;
    public EmployeeDisciplineRequestHistoryDetailDTO() {
    }

    /**
     * dad is dereferenced without a check and must be non-null. A null approverDetail only leaves
     * approverProfile unset.
     */
    public EmployeeDisciplineRequestHistoryDetailDTO(EmployeeDisciplineRequest request, RequestCategoryType requestCategoryType, DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName, String serverNamePath, DataApprovalDetail dad, VwEmpAssignment approverDetail, String employeeNoRequestor, String nameRequestor, String warningLevel, String compReg1, String compReg2, String compReg3, String compReg4, String compReg5) {
        super(request,requestCategoryType,dataApproval,vwEmpAssignment,attachmentDataApproval,approverName,serverNamePath, employeeNoRequestor,nameRequestor,  warningLevel,   compReg1,
           compReg2,
        compReg3,
         compReg4,
        compReg5);
        this.status = dad.getAction();
        this.dataApprovalDetailId = dad.getId();
        this.actionDate = dad.getActionDate();
        this.approverDetail = approverDetail;
        // The profile path joins serverNamePath and the photo value directly, with no separator
        // inserted.
        if(this.approverDetail!=null) this.approverProfile = serverNamePath+approverDetail.getPhotoProfile();
        this.actionNote = dad.getActionNote();
        // The requestor number, name and warning level go to the parent constructor and are also
        // kept in this class's own private fields.
        this.employeeNoRequestor = employeeNoRequestor;
        this.warningLevel = warningLevel;
        this.nameRequestor = nameRequestor;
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

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

}
