/*
 * Describes one step in the approval history of an employee goal request. Each constructor first
 * builds all the request data through the parent constructor, then copies the step's action, id,
 * date, acting employee and note from the given DataApprovalDetail. The two constructors differ
 * only in whether an approver's assignment record is also passed. When that record is non-null, it
 * is kept along with a profile path built from the server path and the approver's photo value.
 */
package com.pridelia.talents.app.dto.pa.employeegoal;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalPlan;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalRequest;
import com.pridelia.talents.app.model.pa.PAGoalLibrary;
import com.pridelia.talents.app.model.pa.PAGoalPlan;

import java.util.Date;

public class EmployeeGoalRequestHistoryDTO extends EmployeeGoalRequestDTO    {
	/**
	 * Set only by the second constructor or the setter, so it stays null for entries built with
	 * the first constructor or with a null approver.
	 */
	private VwEmpAssignment approverDetail;
    /**
     * Holds serverNamePath followed by the approver's photo value. It stays null whenever
     * approverDetail was null at construction.
     */
    private String          approverProfile;
    // data dari data_approval_detail
    private Long dataApprovalDetailId;
	private Date actionDate;
    private Long actionByEmployeeId;
    private String actionNote;

    /**
     * Used when no approver assignment is at hand, so approverDetail and approverProfile stay
     * null. dad must not be null, because its getters are called without a guard.
     */
    public EmployeeGoalRequestHistoryDTO( PAEmployeeGoalRequest paEmployeeGoalRequest,
                                          RequestCategoryType requestType,
                                          DataApproval dataApproval,
                                          VwEmpAssignment vwRequestor,
                                          AttachmentDataApproval fileDataApproval,
                                          String attachment,
                                          String serverNamePath,
                                          DataApprovalDetail dad,
                                          VwEmpAssignment requestorDetail,
                                          VwEmpAssignment requesteeDetail,
                                          PAEmployeeGoalPlan empGoalPlan,
                                          PAGoalPlan paGoalPlan,
                                          PAGoalLibrary goalLibrary)   {
        // Passes every argument except dad to the parent. The language requires this call first,
        // so the step fields below are applied on top of the finished parent state.
        super(paEmployeeGoalRequest,requestType,dataApproval, vwRequestor,fileDataApproval,attachment,serverNamePath,requestorDetail,requesteeDetail, empGoalPlan, paGoalPlan, goalLibrary);
        // Replaces whatever the parent constructor left in the inherited status field, so each
        // history entry carries the action of its own step.
        this.status                         = dad.getAction();
        this.dataApprovalDetailId           = dad.getId();
        this.actionDate                     = dad.getActionDate();
        this.actionByEmployeeId             = dad.getActionByEmployeeId();
        this.actionNote                     = dad.getActionNote();
    }

    /**
     * Same as the first constructor plus approverDetail, which sits between dad and
     * requestorDetail. Because all three are VwEmpAssignment, passing them in the wrong order
     * still compiles but fills the wrong fields.
     */
    public EmployeeGoalRequestHistoryDTO( PAEmployeeGoalRequest paEmployeeGoalRequest,
                                          RequestCategoryType requestType,
                                          DataApproval dataApproval,
                                          VwEmpAssignment vwRequestor,
                                          AttachmentDataApproval fileDataApproval,
                                          String attachment,
                                          String serverNamePath,
                                          DataApprovalDetail dad,
                                          VwEmpAssignment approverDetail,
                                          VwEmpAssignment requestorDetail,
                                          VwEmpAssignment requesteeDetail,
                                          PAEmployeeGoalPlan empGoalPlan,
                                          PAGoalPlan paGoalPlan,
                                          PAGoalLibrary goalLibrary)   {
        super(paEmployeeGoalRequest,requestType,dataApproval, vwRequestor,fileDataApproval,attachment,serverNamePath,requestorDetail,requesteeDetail, empGoalPlan, paGoalPlan, goalLibrary);

        // As in the first constructor, the step's action overrides the inherited status after
        // super has run.
        this.status                         = dad.getAction();
        this.dataApprovalDetailId           = dad.getId();
        this.actionDate                     = dad.getActionDate();
        this.actionByEmployeeId             = dad.getActionByEmployeeId();
        this.actionNote                     = dad.getActionNote();
        
        this.approverDetail                 = approverDetail;
        // Without this guard, getPhotoProfile would throw a NullPointerException for a step with
        // no known approver.
        if(this.approverDetail != null) {
        	// Plain string concatenation: a serverNamePath of "/files/" and a photo value of
        	// "a.jpg" give "/files/a.jpg". A null photo value gives "/files/null".
        	this.approverProfile                = serverNamePath + approverDetail.getPhotoProfile();	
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

	public String getActionNote() {
		return actionNote;
	}

	public void setActionNote(String actionNote) {
		this.actionNote = actionNote;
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

	/**
	 * Id of the DataApprovalDetail this entry was built from, copied in the constructor.
	 */
	public Long getDataApprovalDetailId() {
		return dataApprovalDetailId;
	}

	public void setDataApprovalDetailId(Long dataApprovalDetailId) {
		this.dataApprovalDetailId = dataApprovalDetailId;
	}
}
