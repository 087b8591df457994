/*
 * Carries one assignment change request between the API and server code: the assignment values
 * without the chg prefix, the requested chg-prefixed values, a few looked-up related objects, and
 * the approval header data held by RequestParentDTO. The two full constructors build it from a
 * stored AssignmentRequest plus employee views the caller has already fetched, copying field by
 * field and passing the shared header values to the parent first. Jackson annotations split the
 * fields by direction: plain values and resolved objects are output-only, most chg ids, dates and
 * strings are accepted from clients, wfMasterId is input-only, and currData and assignmentIdDB
 * never appear in JSON. The no-argument constructor and the setters let Jackson build the object
 * from a request body.
 */
package com.pridelia.talents.app.dto.employment;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.dto.personal.RequestParentDTO;
import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.Assignment;
import com.pridelia.talents.app.model.hr.AssignmentRequest;
import com.pridelia.talents.app.model.hr.LegalEntity;
import com.pridelia.talents.app.model.hr.Position;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.hr.WorkLocation;
import com.pridelia.talents.app.model.tm.TMGroup;

import java.util.Date;

/**
 * Inherits the request header fields from RequestParentDTO, including employeeProfile, which both
 * full constructors may overwrite after the parent constructor has run.
 */
public class AssignmentRequestDTO extends RequestParentDTO {
    /**
     * The employee the request is about, passed in by the constructor's caller rather than read
     * from the entity; READ_ONLY, so Jackson writes it into responses but ignores any value sent
     * in incoming JSON.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private VwEmpAssignment requesteeEmp;

    /**
     * Comes from a constructor argument, like requesteeEmp, and is likewise output-only in JSON.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private VwEmpAssignment requestorEmp;

    private String actionRequest;
    private Long employmentId;
    private Long assignmentId;
    /**
     * JsonIgnore keeps this out of JSON in both directions, so only server code reaches it through
     * its getter and setter; neither constructor fills it.
     */
    @JsonIgnore
    private Long assignmentIdDB;
    /**
     * Held only for server code: JsonIgnore hides it from JSON, and it stays null unless
     * setCurrData is called.
     */
    @JsonIgnore
    private Assignment currData;
    /**
     * From here to payrollNameExtId, the fields without the chg prefix are READ_ONLY, so a client
     * cannot overwrite them by sending them; the constructors copy most of them from the entity
     * getters of the same name.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String name;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Long positionId;
    /**
     * Neither constructor assigns companyId, employmentIndirectToId, developmentProgram or
     * payrollNameExtId, so these four stay null unless their setters are called.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Long companyId;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Long gradeId;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Date startDate;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Date endDate;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Long locationId;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Long homeBaseId;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Long companyOfficeId;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String type;
    /**
     * Filled from the entity's getStatus rather than a getter of the same name, so a rename on
     * either side means editing both constructors.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String asgnStatus;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String employeeStatus;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Long employmentDirectToId;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Long employmentIndirectToId;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Boolean primaryFlag;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Long attendanceGroupId;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String programType;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String batchProgram;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String developmentProgram;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Date endPeriod;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String payrollNameExtId;
    /**
     * From here on, the chg-prefixed fields hold the requested new values; the plain ids, dates
     * and strings among them are writable from JSON, while the resolved objects beside them are
     * output-only.
     */
    private String chgMutationType;
    private String chgResignCode;
    private String chgResignReason;
    private Long chgPositionId;
    /**
     * The resolved Position that both constructors take from the entity's getChgPosition; clients
     * send only chgPositionId.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Position chgSelectedPosition;
    private Long chgCompanyId;
    /**
     * Neither constructor fills this; it carries a value only after setChgSelectedCompany, and
     * JSON input cannot set it.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private LegalEntity chgSelectedCompany;
    private Long chgGradeId;
    private Date chgStartDate;
    private Date chgEndDate;
    private Long chgLocationId;
    /**
     * Taken from the entity's getChgLocation by both constructors; output-only in JSON.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private WorkLocation chgSelectedLocation;
    private Long chgHomeBaseId;
    private Long chgCompanyOfficeId;
    /**
     * Taken from the entity's getChgCompanyOffice by both constructors; output-only in JSON.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private WorkLocation chgSelectedCompanyOffice;
    private String chgType;
    private String chgStatus;
    private String chgEmployeeStatus;
    private Long chgEmploymentDirectToId;
    /**
     * READ_ONLY, unlike the other chg ids, so a client-sent value is dropped; neither constructor
     * assigns it either.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Long chgEmploymentIndirectToId;
    /**
     * Unlike the other resolved objects, this one comes from a constructor argument rather than
     * from the entity.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private VwEmpAssignment chgSelectedDirectSpv;
    private Boolean chgPrimaryFlag;
    private Long chgAttendanceGroupId;
    /**
     * Taken from the entity's getChgAttendanceGroup; clients send only chgAttendanceGroupId.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private TMGroup chgSelectedAttGroup;
    private String chgProgramType;
    private String chgBatchProgram;
    private Date chgEndPeriod;
    /**
     * Writable from JSON, but neither constructor copies it from the entity.
     */
    private String chgPayrollNameExtId;
    /**
     * The id of the substituted employee; its resolved view is held separately in
     * chgSelectedSubtituteFor, which comes from a constructor argument.
     */
    private Long chgSubtituteFor;
    /**
     * Filled only through its setter; neither constructor assigns it and JSON input cannot set it.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private VwEmpAssignment chgSelectedReplaceBy;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private VwEmpAssignment chgSelectedSubtituteFor;
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String extId;
    /**
     * Its source depends on the constructor: the eleven-argument one reads it from the entity, the
     * twelve-argument one takes it from the caller.
     */
    private Boolean isBypassApproval;

    /**
     * mpp, mpe, mppDiff, mppPending and role are writable from JSON and have no constructor
     * source, so they stay null unless a client sends them or server code calls their setters.
     */
    private Long mpp;
    private Long mpe;
    private Long mppDiff;
    private Long mppPending;
    private String role;

    /**
     * WRITE_ONLY: Jackson reads it from incoming JSON but never writes it out, even when a
     * constructor has filled it from the DataApproval.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private String wfMasterId;


    /**
     * Jackson uses this constructor when reading JSON, because the other constructors carry no
     * creator annotation; it implicitly calls RequestParentDTO's no-argument constructor and
     * leaves every field here null.
     */
    public AssignmentRequestDTO() {
    }

    /**
     * Builds the response view of a stored request. assignmentRequest and dataApproval must be
     * non-null because both are dereferenced without checks, while the four employee views may be
     * null. The bypass flag is read from the entity, which is the only difference from the
     * twelve-argument constructor below, so a field added to one needs adding to the other.
     */
    public AssignmentRequestDTO(AssignmentRequest assignmentRequest,
                                RequestCategoryType requestCategoryType,
                                DataApproval dataApproval,
                                VwEmpAssignment requestCreatorEmp,
                                AttachmentDataApproval attachmentDataApproval,
                                String wfDetailId,
                                String serverNamePath
            , VwEmpAssignment chgSelectedDirectSpv
            , VwEmpAssignment chgSelectedSubtituteFor
            , VwEmpAssignment requestorEmp
            , VwEmpAssignment requesteeEmp) {
        // Java requires the parent call first; it receives the request id, remark, request number
        // and date from the entity, with the other header arguments passed through unchanged.
        super(assignmentRequest.getId(),
                assignmentRequest.getRemark(),
                assignmentRequest.getRequestNo(),
                assignmentRequest.getRequestDate(),
                requestCategoryType,
                dataApproval,
                requestCreatorEmp,
                attachmentDataApproval,
                wfDetailId,
                serverNamePath
        );
        this.requestorEmp = requestorEmp;
        this.requesteeEmp = requesteeEmp;

        // Overwrites the parent's employeeProfile with the requestee's photo path appended to
        // serverNamePath, for example "/files/" and "p1.jpg" give "/files/p1.jpg". A null photo
        // appends the text "null", and a null requestee leaves whatever value the parent set.
        if (this.requesteeEmp != null)
            this.employeeProfile = serverNamePath + requesteeEmp.getPhotoProfile();

        this.actionRequest = assignmentRequest.getActionRequest();
        this.employmentId = assignmentRequest.getEmploymentId();
        this.assignmentId = assignmentRequest.getAssignmentId();
        this.name = assignmentRequest.getName();
        this.positionId = assignmentRequest.getPositionId();
        this.gradeId = assignmentRequest.getGradeId();
        this.startDate = assignmentRequest.getStartDate();
        this.endDate = assignmentRequest.getEndDate();
        this.locationId = assignmentRequest.getLocationId();
        this.homeBaseId = assignmentRequest.getHomeBaseId();
        this.companyOfficeId = assignmentRequest.getCompanyOfficeId();
        this.type = assignmentRequest.getType();
        // The entity's getStatus feeds asgnStatus; this is the one plain field whose source getter
        // has a different name.
        this.asgnStatus = assignmentRequest.getStatus();
        this.employeeStatus = assignmentRequest.getEmployeeStatus();
        this.employmentDirectToId = assignmentRequest.getEmploymentDirectToId();
        this.primaryFlag = assignmentRequest.getPrimaryFlag();
        this.attendanceGroupId = assignmentRequest.getAttendanceGroupId();
        this.programType = assignmentRequest.getProgramType();
        this.batchProgram = assignmentRequest.getBatchProgram();
        this.endPeriod = assignmentRequest.getEndPeriod();
        this.chgMutationType = assignmentRequest.getChgMutationType();
        this.chgResignCode = assignmentRequest.getChgResignCode();
        this.chgResignReason = assignmentRequest.getChgResignReason();
        this.chgPositionId = assignmentRequest.getChgPositionId();
        // The resolved chg objects for position, location, company office and attendance group
        // come from the entity; the supervisor and substitute views come from arguments.
        this.chgSelectedPosition = assignmentRequest.getChgPosition();
        this.chgGradeId = assignmentRequest.getChgGradeId();
        this.chgStartDate = assignmentRequest.getChgStartDate();
        this.chgEndDate = assignmentRequest.getChgEndDate();
        this.chgLocationId = assignmentRequest.getChgLocationId();
        this.chgSelectedLocation = assignmentRequest.getChgLocation();
        this.chgHomeBaseId = assignmentRequest.getChgHomeBaseId();
        this.chgCompanyOfficeId = assignmentRequest.getChgCompanyOfficeId();
        this.chgSelectedCompanyOffice = assignmentRequest.getChgCompanyOffice();
        this.chgType = assignmentRequest.getChgType();
        this.chgStatus = assignmentRequest.getChgStatus();
        this.chgEmployeeStatus = assignmentRequest.getChgEmployeeStatus();
        this.chgEmploymentDirectToId = assignmentRequest.getChgEmploymentDirectToId();
        // Taken from the argument, so it is null whenever the caller did not look the supervisor
        // up.
        this.chgSelectedDirectSpv = chgSelectedDirectSpv;
        this.chgPrimaryFlag = assignmentRequest.getChgPrimaryFlag();
        this.chgAttendanceGroupId = assignmentRequest.getChgAttendanceGroupId();
        this.chgSelectedAttGroup = assignmentRequest.getChgAttendanceGroup();
        this.chgProgramType = assignmentRequest.getChgProgramType();
        this.chgBatchProgram = assignmentRequest.getChgBatchProgram();
        this.chgEndPeriod = assignmentRequest.getChgEndPeriod();
        this.chgSubtituteFor = assignmentRequest.getChgSubtituteFor();
        this.chgSelectedSubtituteFor = chgSelectedSubtituteFor;
        // Copies the stored flag as it is, including null.
        this.isBypassApproval = assignmentRequest.getIsBypassApproval();
        // Stores the workflow master id as text through toString, and a null id stays null.
        // Because the field is WRITE_ONLY, this value serves server code only and never appears in
        // the response JSON.
        this.wfMasterId = dataApproval.getWfMasterId() != null ? dataApproval.getWfMasterId().toString() : null;


    }

    /**
     * Same mapping as the constructor above, except that the bypass flag comes from the
     * isBypassApproval argument instead of the entity, so the caller can supply a value that
     * differs from the stored one. The same non-null requirements on assignmentRequest and
     * dataApproval apply.
     */
    public AssignmentRequestDTO(AssignmentRequest assignmentRequest,
                                RequestCategoryType requestCategoryType,
                                DataApproval dataApproval,
                                VwEmpAssignment requestCreatorEmp,
                                AttachmentDataApproval attachmentDataApproval,
                                String wfDetailId,
                                String serverNamePath
            , VwEmpAssignment chgSelectedDirectSpv
            , VwEmpAssignment chgSelectedSubtituteFor
            , VwEmpAssignment requestorEmp,
                                VwEmpAssignment requesteeEmp,
                                Boolean isBypassApproval) {
        // Passes the same header arguments to the parent as the first constructor, in the same
        // order.
        super(assignmentRequest.getId(),
                assignmentRequest.getRemark(),
                assignmentRequest.getRequestNo(),
                assignmentRequest.getRequestDate(),
                requestCategoryType,
                dataApproval,
                requestCreatorEmp,
                attachmentDataApproval,
                wfDetailId,
                serverNamePath
        );

        this.requestorEmp = requestorEmp;
        this.requesteeEmp = requesteeEmp;

        // Same photo path rule as the first constructor: serverNamePath plus the requestee's
        // photo, applied only when a requestee is given.
        if (this.requesteeEmp != null)
            this.employeeProfile = serverNamePath + requesteeEmp.getPhotoProfile();

        this.actionRequest = assignmentRequest.getActionRequest();
        this.employmentId = assignmentRequest.getEmploymentId();
        this.assignmentId = assignmentRequest.getAssignmentId();
        this.name = assignmentRequest.getName();
        this.positionId = assignmentRequest.getPositionId();
        this.gradeId = assignmentRequest.getGradeId();
        this.startDate = assignmentRequest.getStartDate();
        this.endDate = assignmentRequest.getEndDate();
        this.locationId = assignmentRequest.getLocationId();
        this.homeBaseId = assignmentRequest.getHomeBaseId();
        this.companyOfficeId = assignmentRequest.getCompanyOfficeId();
        this.type = assignmentRequest.getType();
        this.asgnStatus = assignmentRequest.getStatus();
        this.employeeStatus = assignmentRequest.getEmployeeStatus();
        this.employmentDirectToId = assignmentRequest.getEmploymentDirectToId();
        this.primaryFlag = assignmentRequest.getPrimaryFlag();
        this.attendanceGroupId = assignmentRequest.getAttendanceGroupId();
        this.programType = assignmentRequest.getProgramType();
        this.batchProgram = assignmentRequest.getBatchProgram();
        this.endPeriod = assignmentRequest.getEndPeriod();
        this.chgMutationType = assignmentRequest.getChgMutationType();
        this.chgResignCode = assignmentRequest.getChgResignCode();
        this.chgResignReason = assignmentRequest.getChgResignReason();
        this.chgPositionId = assignmentRequest.getChgPositionId();
        this.chgSelectedPosition = assignmentRequest.getChgPosition();
        this.chgGradeId = assignmentRequest.getChgGradeId();
        this.chgStartDate = assignmentRequest.getChgStartDate();
        this.chgEndDate = assignmentRequest.getChgEndDate();
        this.chgLocationId = assignmentRequest.getChgLocationId();
        this.chgSelectedLocation = assignmentRequest.getChgLocation();
        this.chgHomeBaseId = assignmentRequest.getChgHomeBaseId();
        this.chgCompanyOfficeId = assignmentRequest.getChgCompanyOfficeId();
        this.chgSelectedCompanyOffice = assignmentRequest.getChgCompanyOffice();
        this.chgType = assignmentRequest.getChgType();
        this.chgStatus = assignmentRequest.getChgStatus();
        this.chgEmployeeStatus = assignmentRequest.getChgEmployeeStatus();
        this.chgEmploymentDirectToId = assignmentRequest.getChgEmploymentDirectToId();
        this.chgSelectedDirectSpv = chgSelectedDirectSpv;
        this.chgPrimaryFlag = assignmentRequest.getChgPrimaryFlag();
        this.chgAttendanceGroupId = assignmentRequest.getChgAttendanceGroupId();
        this.chgSelectedAttGroup = assignmentRequest.getChgAttendanceGroup();
        this.chgProgramType = assignmentRequest.getChgProgramType();
        this.chgBatchProgram = assignmentRequest.getChgBatchProgram();
        this.chgEndPeriod = assignmentRequest.getChgEndPeriod();
        this.chgSubtituteFor = assignmentRequest.getChgSubtituteFor();
        this.chgSelectedSubtituteFor = chgSelectedSubtituteFor;

        // The caller's value wins over the entity's; passing null leaves the flag null even when
        // the stored request has one.
        this.isBypassApproval = isBypassApproval;
        // Same conversion as in the first constructor; a null dataApproval throws here.
        this.wfMasterId = dataApproval.getWfMasterId() != null ? dataApproval.getWfMasterId().toString() : null;
    }

    /**
     * Although public, Jackson does not serialize through this getter, because WRITE_ONLY applies
     * to the whole wfMasterId property.
     */
    public String getWfMasterId() {
        return wfMasterId;
    }

    public void setWfMasterId(String wfMasterId) {
        this.wfMasterId = wfMasterId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Reads the same field as getIsBypassApproval; under standard bean naming, Jackson exposes
     * this pair under the property name bypassApproval, next to isBypassApproval.
     */
    public Boolean getBypassApproval() {
        return isBypassApproval;
    }

    /**
     * Writes the shared isBypassApproval field, so a JSON value under bypassApproval lands in the
     * same place the constructors fill.
     */
    public void setBypassApproval(Boolean bypassApproval) {
        isBypassApproval = bypassApproval;
    }

    public Long getMpp() {
        return mpp;
    }

    public void setMpp(Long mpp) {
        this.mpp = mpp;
    }

    public Long getMpe() {
        return mpe;
    }

    public void setMpe(Long mpe) {
        this.mpe = mpe;
    }

    public Long getMppDiff() {
        return mppDiff;
    }

    public void setMppDiff(Long mppDiff) {
        this.mppDiff = mppDiff;
    }

    public Long getMppPending() {
        return mppPending;
    }

    public void setMppPending(Long mppPending) {
        this.mppPending = mppPending;
    }

    /**
     * Second getter on the same field, which Jackson names isBypassApproval; responses therefore
     * carry the flag under both names with equal values.
     */
    public Boolean getIsBypassApproval() {
        return isBypassApproval;
    }

    public void setIsBypassApproval(Boolean isBypassApproval){

    }

    public String getDevelopmentProgram() {
        return developmentProgram;
    }

    public void setDevelopmentProgram(String developmentProgram) {
        this.developmentProgram = developmentProgram;
    }

    public String getActionRequest() {
        return actionRequest;
    }

    public void setActionRequest(String actionRequest) {
        this.actionRequest = actionRequest;
    }

    /**
     * A client may send this id; it is kept apart from assignmentIdDB, which JSON never touches.
     */
    public Long getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(Long assignmentId) {
        this.assignmentId = assignmentId;
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public Long getGradeId() {
        return gradeId;
    }

    public void setGradeId(Long gradeId) {
        this.gradeId = gradeId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getHomeBaseId() {
        return homeBaseId;
    }

    public void setHomeBaseId(Long homeBaseId) {
        this.homeBaseId = homeBaseId;
    }

    public Long getCompanyOfficeId() {
        return companyOfficeId;
    }

    public void setCompanyOfficeId(Long companyOfficeId) {
        this.companyOfficeId = companyOfficeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEmployeeStatus() {
        return employeeStatus;
    }

    public void setEmployeeStatus(String employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getEmploymentId() {
        return employmentId;
    }

    public void setEmploymentId(Long employmentId) {
        this.employmentId = employmentId;
    }

    public Long getEmploymentDirectToId() {
        return employmentDirectToId;
    }

    public void setEmploymentDirectToId(Long employmentDirectToId) {
        this.employmentDirectToId = employmentDirectToId;
    }

    public Boolean getPrimaryFlag() {
        return primaryFlag;
    }

    public void setPrimaryFlag(Boolean primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public Long getAttendanceGroupId() {
        return attendanceGroupId;
    }

    public void setAttendanceGroupId(Long attendanceGroupId) {
        this.attendanceGroupId = attendanceGroupId;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getBatchProgram() {
        return batchProgram;
    }

    public void setBatchProgram(String batchProgram) {
        this.batchProgram = batchProgram;
    }

    public Long getChgPositionId() {
        return chgPositionId;
    }

    public void setChgPositionId(Long chgPositionId) {
        this.chgPositionId = chgPositionId;
    }

    public Long getChgGradeId() {
        return chgGradeId;
    }

    public void setChgGradeId(Long chgGradeId) {
        this.chgGradeId = chgGradeId;
    }

    public Date getChgStartDate() {
        return chgStartDate;
    }

    public void setChgStartDate(Date chgStartDate) {
        this.chgStartDate = chgStartDate;
    }

    public Date getChgEndDate() {
        return chgEndDate;
    }

    public void setChgEndDate(Date chgEndDate) {
        this.chgEndDate = chgEndDate;
    }

    public Long getChgLocationId() {
        return chgLocationId;
    }

    public void setChgLocationId(Long chgLocationId) {
        this.chgLocationId = chgLocationId;
    }

    public Long getChgHomeBaseId() {
        return chgHomeBaseId;
    }

    public void setChgHomeBaseId(Long chgHomeBaseId) {
        this.chgHomeBaseId = chgHomeBaseId;
    }

    public Long getChgCompanyOfficeId() {
        return chgCompanyOfficeId;
    }

    public void setChgCompanyOfficeId(Long chgCompanyOfficeId) {
        this.chgCompanyOfficeId = chgCompanyOfficeId;
    }

    public String getChgType() {
        return chgType;
    }

    public void setChgType(String chgType) {
        this.chgType = chgType;
    }

    public String getChgStatus() {
        return chgStatus;
    }

    public void setChgStatus(String chgStatus) {
        this.chgStatus = chgStatus;
    }

    public String getChgEmployeeStatus() {
        return chgEmployeeStatus;
    }

    public void setChgEmployeeStatus(String chgEmployeeStatus) {
        this.chgEmployeeStatus = chgEmployeeStatus;
    }

    public Long getChgEmploymentDirectToId() {
        return chgEmploymentDirectToId;
    }

    public void setChgEmploymentDirectToId(Long chgEmploymentDirectToId) {
        this.chgEmploymentDirectToId = chgEmploymentDirectToId;
    }

    public Boolean getChgPrimaryFlag() {
        return chgPrimaryFlag;
    }

    public void setChgPrimaryFlag(Boolean chgPrimaryFlag) {
        this.chgPrimaryFlag = chgPrimaryFlag;
    }

    public Long getChgAttendanceGroupId() {
        return chgAttendanceGroupId;
    }

    public void setChgAttendanceGroupId(Long chgAttendanceGroupId) {
        this.chgAttendanceGroupId = chgAttendanceGroupId;
    }

    public String getChgProgramType() {
        return chgProgramType;
    }

    public void setChgProgramType(String chgProgramType) {
        this.chgProgramType = chgProgramType;
    }

    public String getChgBatchProgram() {
        return chgBatchProgram;
    }

    public void setChgBatchProgram(String chgBatchProgram) {
        this.chgBatchProgram = chgBatchProgram;
    }

    /**
     * The current status as copied from the entity's getStatus; output-only in JSON.
     */
    public String getAsgnStatus() {
        return asgnStatus;
    }

    public void setAsgnStatus(String asgnStatus) {
        this.asgnStatus = asgnStatus;
    }

    public Position getChgSelectedPosition() {
        return chgSelectedPosition;
    }

    /**
     * READ_ONLY blocks only JSON input; server code can still replace the resolved position here
     * without chgPositionId changing to match.
     */
    public void setChgSelectedPosition(Position chgSelectedPosition) {
        this.chgSelectedPosition = chgSelectedPosition;
    }

    public WorkLocation getChgSelectedLocation() {
        return chgSelectedLocation;
    }

    public void setChgSelectedLocation(WorkLocation chgSelectedLocation) {
        this.chgSelectedLocation = chgSelectedLocation;
    }

    public VwEmpAssignment getChgSelectedDirectSpv() {
        return chgSelectedDirectSpv;
    }

    /**
     * Replacing the supervisor view does not touch chgEmploymentDirectToId; the two are kept in
     * step only if the caller does so.
     */
    public void setChgSelectedDirectSpv(VwEmpAssignment chgSelectedDirectSpv) {
        this.chgSelectedDirectSpv = chgSelectedDirectSpv;
    }

    public TMGroup getChgSelectedAttGroup() {
        return chgSelectedAttGroup;
    }

    public void setChgSelectedAttGroup(TMGroup chgSelectedAttGroup) {
        this.chgSelectedAttGroup = chgSelectedAttGroup;
    }

    public String getChgMutationType() {
        return chgMutationType;
    }

    public void setChgMutationType(String chgMutationType) {
        this.chgMutationType = chgMutationType;
    }

    public String getChgResignCode() {
        return chgResignCode;
    }

    public void setChgResignCode(String chgResignCode) {
        this.chgResignCode = chgResignCode;
    }

    public String getChgResignReason() {
        return chgResignReason;
    }

    public void setChgResignReason(String chgResignReason) {
        this.chgResignReason = chgResignReason;
    }

    /**
     * The only way to read this value, since JSON never carries it.
     */
    public Long getAssignmentIdDB() {
        return assignmentIdDB;
    }

    public void setAssignmentIdDB(Long assignmentIdDB) {
        this.assignmentIdDB = assignmentIdDB;
    }

    public Assignment getCurrData() {
        return currData;
    }

    /**
     * The sole place currData is filled; it stays out of every JSON exchange.
     */
    public void setCurrData(Assignment currData) {
        this.currData = currData;
    }

    public Date getEndPeriod() {
        return endPeriod;
    }

    public void setEndPeriod(Date endPeriod) {
        this.endPeriod = endPeriod;
    }

    public Date getChgEndPeriod() {
        return chgEndPeriod;
    }

    public void setChgEndPeriod(Date chgEndPeriod) {
        this.chgEndPeriod = chgEndPeriod;
    }

    public VwEmpAssignment getRequesteeEmp() {
        return requesteeEmp;
    }

    /**
     * Setting a new requestee after construction does not recompute employeeProfile, which the
     * constructors derive once from the requestee's photo.
     */
    public void setRequesteeEmp(VwEmpAssignment requesteeEmp) {
        this.requesteeEmp = requesteeEmp;
    }

    public VwEmpAssignment getRequestorEmp() {
        return requestorEmp;
    }

    public void setRequestorEmp(VwEmpAssignment requestorEmp) {
        this.requestorEmp = requestorEmp;
    }

    public Long getChgCompanyId() {
        return chgCompanyId;
    }

    public void setChgCompanyId(Long chgCompanyId) {
        this.chgCompanyId = chgCompanyId;
    }

    public LegalEntity getChgSelectedCompany() {
        return chgSelectedCompany;
    }

    /**
     * The only way chgSelectedCompany gets a value; it then appears in responses but cannot arrive
     * in requests.
     */
    public void setChgSelectedCompany(LegalEntity chgSelectedCompany) {
        this.chgSelectedCompany = chgSelectedCompany;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getPayrollNameExtId() {
        return payrollNameExtId;
    }

    public void setPayrollNameExtId(String payrollNameExtId) {
        this.payrollNameExtId = payrollNameExtId;
    }

    public String getChgPayrollNameExtId() {
        return chgPayrollNameExtId;
    }

    public void setChgPayrollNameExtId(String chgPayrollNameExtId) {
        this.chgPayrollNameExtId = chgPayrollNameExtId;
    }

    public Long getEmploymentIndirectToId() {
        return employmentIndirectToId;
    }

    public void setEmploymentIndirectToId(Long employmentIndirectToId) {
        this.employmentIndirectToId = employmentIndirectToId;
    }

    public Long getChgEmploymentIndirectToId() {
        return chgEmploymentIndirectToId;
    }

    /**
     * Server code can set this here, although a value sent in JSON is ignored because the property
     * is READ_ONLY.
     */
    public void setChgEmploymentIndirectToId(Long chgEmploymentIndirectToId) {
        this.chgEmploymentIndirectToId = chgEmploymentIndirectToId;
    }

    public Long getChgSubtituteFor() {
        return chgSubtituteFor;
    }

    public void setChgSubtituteFor(Long chgSubtituteFor) {
        this.chgSubtituteFor = chgSubtituteFor;
    }

    public VwEmpAssignment getChgSelectedReplaceBy() {
        return chgSelectedReplaceBy;
    }

    /**
     * The only way chgSelectedReplaceBy is filled; no constructor argument feeds it.
     */
    public void setChgSelectedReplaceBy(VwEmpAssignment chgSelectedReplaceBy) {
        this.chgSelectedReplaceBy = chgSelectedReplaceBy;
    }

    public VwEmpAssignment getChgSelectedSubtituteFor() {
        return chgSelectedSubtituteFor;
    }

    /**
     * Overrides the view passed to the constructor; chgSubtituteFor is not changed along with it.
     */
    public void setChgSelectedSubtituteFor(VwEmpAssignment chgSelectedSubtituteFor) {
        this.chgSelectedSubtituteFor = chgSelectedSubtituteFor;
    }

    public WorkLocation getChgSelectedCompanyOffice() {
        return chgSelectedCompanyOffice;
    }

    public void setChgSelectedCompanyOffice(WorkLocation chgSelectedCompanyOffice) {
        this.chgSelectedCompanyOffice = chgSelectedCompanyOffice;
    }

    public String getExtId() {
        return extId;
    }

    /**
     * Neither constructor fills extId, so it appears in responses only after this setter has been
     * called.
     */
    public void setExtId(String extId) {
        this.extId = extId;
    }
}
