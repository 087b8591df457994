/*
 * Represents one employee discipline request in the approval flow. It passes the shared request
 * data (id, remark, number, date, category, approval record, assignment view, attachment, approver
 * name and server path) to RequestParentDTO and keeps the discipline-specific fields itself. The
 * full constructor reads ids, dates and letter details from the EmployeeDisciplineRequest entity,
 * but takes the requester number, requester name, warning level and five regulation strings from
 * its caller. Several fields are never touched by that constructor and stay null until a setter
 * fills them, and every other method is a plain getter or setter.
 */
package com.pridelia.talents.app.dto.edr;

import com.pridelia.talents.app.dto.personal.RequestParentDTO;
import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.EmployeeDisciplineRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

public class EmployeeDisciplineRequestDTO extends RequestParentDTO {
    
    private Long employmentId;
    /**
     * employmentIdRequest, employeeDisciplineId, the five companyRegulationType numbers and
     * isDeleted are set only through setters; the full constructor leaves them null.
     */
    private Long employmentIdRequest; 
    private Long employeeDisciplineId;
    private Long disciplineId;
    private String viloationType;
    /**
     * The numeric companyRegulationTypeN fields and the string compRegN fields are filled from
     * different sources, and this class does not keep them in step.
     */
    private Long companyRegulationType1;
    private Long companyRegulationType2;
    private Long companyRegulationType3;
    private Long companyRegulationType4;
    private Long companyRegulationType5;
    private Date inputDate;
    private String compReg1;
    private String compReg2;
    private String compReg3;
    private String compReg4;
    private String compReg5;
    private Date startDate;
    private String issuedBy;
    private String letterNo;
    /**
     * validationDate and validateBy are copied from the entity unchanged, so a request that has
     * not been validated shows whatever the entity holds, null included.
     */
    private Date validationDate;
    private String validateBy; 
    private String employeeNoRequestor;
    private String nameRequestor;
    /**
     * The warning level is a string supplied by the caller; nothing here derives it from
     * disciplineId or checks it against a fixed set of values.
     */
    private String warningLevel; 
    private Boolean isDeleted; 

    public EmployeeDisciplineRequestDTO() {
    }

    /**
     * Eight String arguments follow serverNamePath in a fixed order: requester number, requester
     * name, warning level, then compReg1 to compReg5. Because they share one type, a swapped pair
     * still compiles and lands in the wrong fields.
     */
    public EmployeeDisciplineRequestDTO(EmployeeDisciplineRequest request,
                               RequestCategoryType requestCategoryType,
                               DataApproval dataApproval,
                               VwEmpAssignment vwEmpAssignment,
                               AttachmentDataApproval attachmentDataApproval,
                               String approverName,
                               String serverNamePath,
                               String employeeNoRequestor,
                               String nameRequestor,
                               String warningLevel,
                               String compReg1,
                               String compReg2,
                               String compReg3,
                               String compReg4,
                               String compReg5) {
        // The super call must come first and reads request immediately, so a null request throws
        // NullPointerException before any field here is set.
        super(request.getId(), request.getRemark(), request.getRequestNo(),
              request.getRequestDate(), requestCategoryType, dataApproval,
              vwEmpAssignment, attachmentDataApproval, approverName, serverNamePath);
        // Caller-supplied values are assigned before the entity-derived ones, but the order
        // carries no dependency, since no assignment reads another field.
        this.employeeNoRequestor = employeeNoRequestor;
        this.warningLevel = warningLevel;
        this.nameRequestor = nameRequestor;
        this.employmentId = request.getEmploymentId();
        this.disciplineId = request.getDisciplineId();
        this.viloationType = request.getViolationType();
        // The five regulation strings come from arguments rather than the entity, so the caller
        // decides their content and their slot order.
        this.compReg1=compReg1;
        this.compReg2=compReg2;
        this.compReg3=compReg3;
        this.compReg4=compReg4;
        this.compReg5=compReg5;
        this.inputDate = request.getInputDate();
        this.startDate = request.getStartDate();
        this.issuedBy = request.getIssuedBy();
        this.letterNo = request.getLetterNo();
        this.validationDate = request.getValidationDate();
        this.validateBy = request.getValidateBy();
    }

    public Long getEmployeeDisciplineId() {
        return employeeDisciplineId;
    }

    public void setEmployeeDisciplineId(Long employeeDisciplineId) {
        this.employeeDisciplineId = employeeDisciplineId;
    }

    public Long getEmploymentIdRequest() {
        return employmentIdRequest;
    }

    public void setEmploymentIdRequest(Long employmentIdRequest) {
        this.employmentIdRequest = employmentIdRequest;
    }

    public String getWarningLevel() {
        return warningLevel;
    }

    public void setWarningLevel(String warningLevel) {
        this.warningLevel = warningLevel;
    }

    public Long getEmploymentId() {
        return employmentId;
    }

    public void setEmploymentId(Long employmentId) {
        this.employmentId = employmentId;
    }

    public Long getDisciplineId() {
        return disciplineId;
    }

    public void setDisciplineId(Long disciplineId) {
        this.disciplineId = disciplineId;
    }

    /**
     * These accessors expose a bean property named violationType while the value lives in the
     * field viloationType, so tools that bind through getters and setters see violationType.
     */
    public String getViolationType() {
        return viloationType;
    }

    public void setViolationType(String viloationType) {
        this.viloationType = viloationType;
    }

    public String getEmployeeNoRequestor() {
        return employeeNoRequestor;
    }

    public void setEmployeeNoRequestor(String employeeNoRequestor) {
        this.employeeNoRequestor = employeeNoRequestor;
    }

    public String getNameRequestor() {
        return nameRequestor;
    }

    public void setNameRequestor(String nameRequestor) {
        this.nameRequestor = nameRequestor;
    }

    public Long getCompanyRegulationType1() {
        return companyRegulationType1;
    }

    public void setCompanyRegulationType1(Long companyRegulationType1) {
        this.companyRegulationType1 = companyRegulationType1;
    }

    public Long getCompanyRegulationType2() {
        return companyRegulationType2;
    }

    public void setCompanyRegulationType2(Long companyRegulationType2) {
        this.companyRegulationType2 = companyRegulationType2;
    }

    public Long getCompanyRegulationType3() {
        return companyRegulationType3;
    }

    public void setCompanyRegulationType3(Long companyRegulationType3) {
        this.companyRegulationType3 = companyRegulationType3;
    }

    public Long getCompanyRegulationType4() {
        return companyRegulationType4;
    }

    public void setCompanyRegulationType4(Long companyRegulationType4) {
        this.companyRegulationType4 = companyRegulationType4;
    }

    public Long getCompanyRegulationType5() {
        return companyRegulationType5;
    }

    public void setCompanyRegulationType5(Long companyRegulationType5) {
        this.companyRegulationType5 = companyRegulationType5;
    }

    public Date getInputDate() {
        return inputDate;
    }

    public void setInputDate(Date inputDate) {
        this.inputDate = inputDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    public void setIssuedBy(String issuedBy) {
        this.issuedBy = issuedBy;
    }

    public String getLetterNo() {
        return letterNo;
    }

    public void setLetterNo(String letterNo) {
        this.letterNo = letterNo;
    }

    public Date getValidationDate() {
        return validationDate;
    }

    public void setValidationDate(Date validationDate) {
        this.validationDate = validationDate;
    }

    public String getValidateBy() {
        return validateBy;
    }

    public void setValidateBy(String validateBy) {
        this.validateBy = validateBy;
    }

    public String getCompReg1() {
        return compReg1;
    }

    public void setCompReg1(String compReg1) {
        this.compReg1 = compReg1;
    }

    public String getCompReg2() {
        return compReg2;
    }

    public void setCompReg2(String compReg2) {
        this.compReg2 = compReg2;
    }

    public String getCompReg3() {
        return compReg3;
    }

    public void setCompReg3(String compReg3) {
        this.compReg3 = compReg3;
    }

    public String getCompReg4() {
        return compReg4;
    }

    public void setCompReg4(String compReg4) {
        this.compReg4 = compReg4;
    }

    public String getCompReg5() {
        return compReg5;
    }

    public void setCompReg5(String compReg5) {
        this.compReg5 = compReg5;
    }

    /**
     * isDeleted is a Boolean object, so it reads null until it is set, which differs from false.
     */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    
}
