/*
 * Builds the detail view of one discipline record for display by combining the stored record view
 * with objects the caller looked up separately. Those are the Discipline entity, assignment views
 * for the employee, the requester and the one passed as vwDivHeadHC, and three job-title strings.
 * The constructor copies each value across without changing it, except the photo URL, which it
 * prefixes with the server path. Up to five regulation values and five matching descriptions
 * travel as parallel numbered fields. Once built, the object is a mutable holder in which setters
 * change single fields and nothing is recomputed.
 */
package com.pridelia.talents.app.dto.edr;

import com.pridelia.talents.app.model.hr.Discipline;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.hr.VwEmployeeDiscipline;

import java.util.Date;

public class EmployeeDisciplineDetailDTO {
    
    /**
     * The record constructor never fills id; it stays null unless setId is called, and the class
     * offers no getter for it.
     */
    private Long id; 
    private Long employmentId;
    /**
     * Three assignment views describe different people: the disciplined employee, the requester
     * and the one passed as vwDivHeadHC. Each is stored exactly as given, null included.
     */
    protected VwEmpAssignment vwEmpAssignment;
    protected VwEmpAssignment vwDivHeadHC;
    protected VwEmpAssignment vwEmpAssignmentRequest; 
    /**
     * The Discipline entity sits beside disciplineId and disciplineName, which come from the
     * record view; the constructor does not check that they refer to the same discipline.
     */
    protected Discipline discipline;
    private Long employmentIdRequestor;
    private Long disciplineId;
    private String disciplineName;
    private Date inputDate; 
    private Date startDate;
    private Date endDate; 
    private String letterNo; 
    private String violationType;
    /**
     * Regulation fields pair by number, so companyRegulationN goes with
     * companyRegulationDescriptionN. Whatever the view returns for an unused slot, null included,
     * is copied as is, so readers should skip empty slots rather than assume five entries.
     */
    private String companyRegulationDescription1;
    private String companyRegulation1;
    private String companyRegulationDescription2;
    private String companyRegulation2;
    private String companyRegulationDescription3;
    private String companyRegulationDescription4;
    private String companyRegulationDescription5;
    private String companyRegulation3;
    private String companyRegulation4;
    private String companyRegulation5;
    private String employeeProfile;
    /**
     * Both document flags are Boolean objects copied from the view, so null is possible and
     * differs from false.
     */
    private Boolean downloadDocumentSp;
    private Boolean uploadDocumentSp;
    /**
     * Unlike employeeProfile, the attachment path is kept exactly as stored, with no server prefix
     * added.
     */
    private String attachmentPath;
    /**
     * The three job titles come from the caller's arguments and are not read from the assignment
     * views.
     */
    private String jobTitleDivHead;
    private String jobTitleManager;
    private String jobTitleEmployee; 
    
    
    
    public EmployeeDisciplineDetailDTO() {
    }

    public EmployeeDisciplineDetailDTO(VwEmployeeDiscipline request,
                                 VwEmpAssignment vwEmpAssignment,
                                 VwEmpAssignment vwEmpAssignmentRequestor,
                                 VwEmpAssignment vwDivHeadHC,
                                 String serverNamePath,
                                 Discipline disc,
                                 String jobTitleDivHead, String jobTitleManager, String jobTitleEmployee
                                 ) {
        // The request view is dereferenced at once, so a null request throws NullPointerException
        // before any field is set.
        this.employmentId = request.getEmploymentId();
        this.employmentIdRequestor = request.getEmploymentIdRequestor();
        this.disciplineId = request.getDisciplineId(); 
        this.discipline=disc;
        this.disciplineName = request.getDisciplineName();
        this.startDate = request.getStartDate();
        this.endDate = request.getEndDate();
        this.letterNo = request.getLetterNo();
        this.violationType = request.getViolationType();
        // Codes and descriptions are copied in two numbered passes; the order has no effect,
        // because each assignment writes its own field and reads none of the others.
        this.companyRegulation1 = request.getCompanyRegulation1();
        this.companyRegulation2 = request.getCompanyRegulation2();
        this.companyRegulation3 = request.getCompanyRegulation3();
        this.companyRegulation4 = request.getCompanyRegulation4();
        this.companyRegulation5 = request.getCompanyRegulation5();
        
        this.companyRegulationDescription1=request.getCompanyRegulationDescription1();
        this.companyRegulationDescription2=request.getCompanyRegulationDescription2();
        this.companyRegulationDescription3=request.getCompanyRegulationDescription3();
        this.companyRegulationDescription4=request.getCompanyRegulationDescription4();
        this.companyRegulationDescription5=request.getCompanyRegulationDescription5();
        
        this.attachmentPath=request.getAttachmentPath();
        this.downloadDocumentSp=request.getDownloadDocumentSp();
        this.uploadDocumentSp=request.getUploadDocumentSp();
        
        
        // Assignment views and job titles are stored by reference as given, so a null argument
        // leaves the matching field null.
        this.vwEmpAssignment = vwEmpAssignment;
        this.inputDate=request.getInputDate();
        this.vwEmpAssignmentRequest = vwEmpAssignmentRequestor;
        this.jobTitleManager=jobTitleManager;
        this.jobTitleEmployee=jobTitleEmployee;
        this.vwDivHeadHC=vwDivHeadHC;
        this.jobTitleDivHead=jobTitleDivHead;
        
        // The photo URL is built only when the employee's assignment view exists. For a prefix P
        // and a stored photo name F the result is P immediately followed by F, with no separator
        // inserted, so any slash must already be part of one of them.
        if(this.vwEmpAssignment!=null){
            this.employeeProfile = serverNamePath + vwEmpAssignment.getPhotoProfile();
        }
       
    }

    
    /**
     * The discipline entity, the employee view and the requester view have getters but no setters,
     * so from outside the package and subclasses they are set only through the constructor.
     */
    public Discipline getDiscipline() {
        return discipline;
    }
    
    public VwEmpAssignment getVwEmpAssignment() {
        return vwEmpAssignment;
    }
    
    public VwEmpAssignment getVwEmpAssignmentRequest() {
        return vwEmpAssignmentRequest;
    }

    /**
     * Of the three assignment views, only this one also has a setter, so it can be replaced after
     * construction.
     */
    public VwEmpAssignment getVwDivHeadHC() {
        return vwDivHeadHC;
    }

    public void setVwDivHeadHC(VwEmpAssignment vwDivHeadHC) {
        this.vwDivHeadHC = vwDivHeadHC;
    } 

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEmploymentId() {
        return employmentId;
    }

    public void setEmploymentId(Long employmentId) {
        this.employmentId = employmentId;
    }

    public Long getEmploymentIdRequestor() {
        return employmentIdRequestor;
    }

    public void setEmploymentIdRequestor(Long employmentIdRequestor) {
        this.employmentIdRequestor = employmentIdRequestor;
    }

    public Long getDisciplineId() {
        return disciplineId;
    }

    public void setDisciplineId(Long disciplineId) {
        this.disciplineId = disciplineId;
    }

    public String getDisciplineName() {
        return disciplineName;
    }

    public void setDisciplineName(String disciplineName) {
        this.disciplineName = disciplineName;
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

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getLetterNo() {
        return letterNo;
    }

    public void setLetterNo(String letterNo) {
        this.letterNo = letterNo;
    }

    public String getViolationType() {
        return violationType;
    }

    public void setViolationType(String violationType) {
        this.violationType = violationType;
    }

    public String getCompanyRegulation1() {
        return companyRegulation1;
    }

    public void setCompanyRegulation1(String companyRegulation1) {
        this.companyRegulation1 = companyRegulation1;
    }

    public String getCompanyRegulation2() {
        return companyRegulation2;
    }

    public void setCompanyRegulation2(String companyRegulation2) {
        this.companyRegulation2 = companyRegulation2;
    }

    public String getCompanyRegulation3() {
        return companyRegulation3;
    }

    public void setCompanyRegulation3(String companyRegulation3) {
        this.companyRegulation3 = companyRegulation3;
    }

    public String getCompanyRegulation4() {
        return companyRegulation4;
    }

    public void setCompanyRegulation4(String companyRegulation4) {
        this.companyRegulation4 = companyRegulation4;
    }

    public String getCompanyRegulation5() {
        return companyRegulation5;
    }

    public void setCompanyRegulation5(String companyRegulation5) {
        this.companyRegulation5 = companyRegulation5;
    }

    public String getCompanyRegulationDescription1() {
        return companyRegulationDescription1;
    }

    public void setCompanyRegulationDescription1(String companyRegulationDescription1) {
        this.companyRegulationDescription1 = companyRegulationDescription1;
    }

    public String getCompanyRegulationDescription2() {
        return companyRegulationDescription2;
    }

    public void setCompanyRegulationDescription2(String companyRegulationDescription2) {
        this.companyRegulationDescription2 = companyRegulationDescription2;
    }

    public String getCompanyRegulationDescription3() {
        return companyRegulationDescription3;
    }

    public void setCompanyRegulationDescription3(String companyRegulationDescription3) {
        this.companyRegulationDescription3 = companyRegulationDescription3;
    }

    public String getCompanyRegulationDescription4() {
        return companyRegulationDescription4;
    }

    public void setCompanyRegulationDescription4(String companyRegulationDescription4) {
        this.companyRegulationDescription4 = companyRegulationDescription4;
    }

    public String getCompanyRegulationDescription5() {
        return companyRegulationDescription5;
    }

    public void setCompanyRegulationDescription5(String companyRegulationDescription5) {
        this.companyRegulationDescription5 = companyRegulationDescription5;
    }

    public String getEmployeeProfile() {
        return employeeProfile;
    }

    public void setEmployeeProfile(String employeeProfile) {
        this.employeeProfile = employeeProfile;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getJobTitleManager() {
        return jobTitleManager;
    }

    public void setJobTitleManager(String jobTitleManager) {
        this.jobTitleManager = jobTitleManager;
    }

    public String getJobTitleEmployee() {
        return jobTitleEmployee;
    }

    public void setJobTitleEmployee(String jobTitleEmployee) {
        this.jobTitleEmployee = jobTitleEmployee;
    }

    public String getJobTitleDivHead() {
        return jobTitleDivHead;
    }

    public void setJobTitleDivHead(String jobTitleDivHead) {
        this.jobTitleDivHead = jobTitleDivHead;
    }

    public Boolean getUploadDocumentSp() {
        return uploadDocumentSp;
    }

    public void setUploadDocumentSp(Boolean uploadDocumentSp) {
        this.uploadDocumentSp = uploadDocumentSp;
    }

    public Boolean getDownloadDocumentSp() {
        return downloadDocumentSp;
    }

    public void setDownloadDocumentSp(Boolean downloadDocumentSp) {
        this.downloadDocumentSp = downloadDocumentSp;
    }   
}
