/*
 * Turns a stored goal-library request entity into a response object that also carries who asked,
 * for whom, and the approval context. The eight-argument constructor does the work: it hands the
 * id, remark, number, date and approval data to RequestParentDTO, copies the goal fields from the
 * entity, and links the requestor and requestee assignments. The nine-argument constructor reuses
 * it and adds one more assignment. The no-argument constructor and the setters serve the reverse
 * path, where an incoming body fills the fields directly.
 */
package com.pridelia.talents.app.dto.pa.employeegoal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.dto.personal.RequestParentDTO;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.pa.PARequestGoalLibrary;

import java.util.Date;

public class EmployeeGoalLibraryRequestDTO extends RequestParentDTO {

    /* Not Saved */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private VwEmpAssignment requesteeEmp;
    /**
     * Like the requestee field above, READ_ONLY lets Jackson write this field into output JSON but
     * makes it ignore the value when reading a body, so a value sent by a client is dropped.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private VwEmpAssignment requestorEmp;

    private String name;

    private String perspective;

    private String strategicTarget;

    private String strategicInitiative;

    private String category;

    private Boolean thirdPartyFlag;

    private String source;

    private String formulaType;

    private Long eligibleOrganizationGroupId;

    private String uom;

    /**
     * No constructor sets this, so it stays null unless setActive is called. Because the accessors
     * are named getActive/setActive, bean mapping sees it as a property named active.
     */
    private Boolean isActive;

    private String requestNo;

    private Date requestDate;

    private String remark;
    
    private Long employeeId;
    
    /**
     * Unlike the two READ_ONLY assignments, this one has no Jackson annotation, so it is read from
     * incoming JSON as well as written. Of the constructors, only the nine-argument form fills it.
     */
    private VwEmpAssignment requestorAsgn;

    /**
     * Leaves every field null. Jackson can create the object through it and then fill fields by
     * their setters.
     */
    public EmployeeGoalLibraryRequestDTO() {
    }

    public EmployeeGoalLibraryRequestDTO(PARequestGoalLibrary request, RequestCategoryType requestCategoryType,
                                         DataApproval dataApproval, VwEmpAssignment vwEmpAssignment,
                                         String approverName, String serverNamePath,
                                         VwEmpAssignment requestor, VwEmpAssignment requestee, VwEmpAssignment empRqst) {
        // Because this overload delegates first, requestorAsgn is the only thing it adds; every
        // other field is set exactly as in the eight-argument form.
        this(request, requestCategoryType, dataApproval, vwEmpAssignment, approverName, serverNamePath, requestor, requestee);
        this.requestorAsgn = empRqst;
    }

    public EmployeeGoalLibraryRequestDTO(PARequestGoalLibrary request, RequestCategoryType requestCategoryType,
                                         DataApproval dataApproval, VwEmpAssignment vwEmpAssignment,
                                         String approverName, String serverNamePath,
                                         VwEmpAssignment requestor, VwEmpAssignment requestee) {
        // request must not be null. Its getters are called before anything else, so a null request
        // throws NullPointerException here.
        super(request.getId(), request.getRemark(), request.getRequestNo(), request.getRequestDate(), requestCategoryType,
                dataApproval, vwEmpAssignment, approverName, serverNamePath);
        this.requestorEmp = requestor;
        this.requesteeEmp = requestee;
        // Builds the profile path only when a requestee is given, by plain concatenation:
        // serverNamePath "/files/" and photo "p.jpg" give "/files/p.jpg". With no requestee, the
        // inherited employeeProfile keeps whatever the parent constructor left in it.
        if (requesteeEmp != null)
            this.employeeProfile = serverNamePath + requesteeEmp.getPhotoProfile();
        // Comes from getEmployeeIdRequest on the entity, not from the requestee argument, so the
        // two can differ if callers pass mismatched data.
        this.employeeId = request.getEmployeeIdRequest();
        this.perspective = request.getPerspective();
        this.strategicTarget = request.getStrategicTarget();
        this.strategicInitiative = request.getStrategicInitiative();
        this.formulaType = request.getFormulaType();
        this.name = request.getName();
        this.eligibleOrganizationGroupId = request.getEligibleOrganizationGroupId();
        this.category = request.getCategory();
        this.thirdPartyFlag = request.getThirdPartyFlag();
        this.source = request.getSource();
        this.uom = request.getUom();
        // These three repeat values already passed to super, because the overrides below read this
        // class's own fields.
        this.requestNo = request.getRequestNo();
        this.requestDate = request.getRequestDate();
        this.remark = request.getRemark();
    }

    public VwEmpAssignment getRequesteeEmp() {
        return this.requesteeEmp;
    }

    public void setRequesteeEmp(VwEmpAssignment requesteeEmp) {
        this.requesteeEmp = requesteeEmp;
    }

    public VwEmpAssignment getRequestorEmp() {
        return this.requestorEmp;
    }

    public void setRequestorEmp(VwEmpAssignment requestorEmp) {
        this.requestorEmp = requestorEmp;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPerspective() {
        return this.perspective;
    }

    public void setPerspective(String perspective) {
        this.perspective = perspective;
    }

    public String getStrategicTarget() {
        return this.strategicTarget;
    }

    public void setStrategicTarget(String strategicTarget) {
        this.strategicTarget = strategicTarget;
    }

    public String getStrategicInitiative() {
        return this.strategicInitiative;
    }

    public void setStrategicInitiative(String strategicInitiative) {
        this.strategicInitiative = strategicInitiative;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getThirdPartyFlag() {
        return this.thirdPartyFlag;
    }

    public void setThirdPartyFlag(Boolean thirdPartyFlag) {
        this.thirdPartyFlag = thirdPartyFlag;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFormulaType() {
        return this.formulaType;
    }

    public void setFormulaType(String formulaType) {
        this.formulaType = formulaType;
    }

    public Long getEligibleOrganizationGroupId() {
        return this.eligibleOrganizationGroupId;
    }

    public void setEligibleOrganizationGroupId(Long eligibleOrganizationGroupId) {
        this.eligibleOrganizationGroupId = eligibleOrganizationGroupId;
    }

    public String getUom() {
        return this.uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public Boolean getActive() {
        return this.isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    /**
     * These overrides read and write only this class's field and never call super. Anything the
     * parent's own accessors would do with the value is therefore bypassed.
     */
    @Override
    public String getRequestNo() {
        return this.requestNo;
    }

    @Override
    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    @Override
    public Date getRequestDate() {
        return this.requestDate;
    }

    @Override
    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    @Override
    public String getRemark() {
        return this.remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

    public VwEmpAssignment getRequestorAsgn() {
        return requestorAsgn;
    }

    public void setRequestorAsgn(VwEmpAssignment requestorAsgn) {
        this.requestorAsgn = requestorAsgn;
    }
}
