/*
 * Turns one discipline record view into a display object by copying its identifiers, dates, letter
 * number and violation type. It derives three values: a full attachment URL, a full employee photo
 * URL and whether the discipline is in force at this moment. Callers pass the record, the
 * employee's assignment view and a server path prefix to the three-argument constructor, while the
 * no-argument constructor leaves every field null for filling by setters. After construction the
 * class only holds values, and no setter recomputes isActive or the URLs.
 */
package com.pridelia.talents.app.dto.edr;

import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.hr.VwEmployeeDiscipline;

import java.util.Date;

public class EmployeeDisciplineDTO { 
    
    private Long id; 
    private Long employmentId;
    protected VwEmpAssignment vwEmpAssignment;
    protected VwEmpAssignment vwEmpAssignmentRequest;
    private Long employmentIdRequestor;
    private Long disciplineId;
    private String disciplineName;
    private Date startDate;
    private Date endDate; 
    private String letterNo; 
    private String violationType;
    private String attachmentPath;
    private String attachments;
    private Boolean isDeleted;
    private String employeeProfile;
    private Boolean isActive; 
    /**
     * Field initializers run before the constructor body, so this holds the creation time and
     * isActive is judged against that moment and never refreshed.
     */
    private Date now=new Date();
    
    public EmployeeDisciplineDTO() { 
    }
    
    public EmployeeDisciplineDTO(VwEmployeeDiscipline request,
                                     VwEmpAssignment vwEmpAssignment,
                                     String serverNamePath) { 
        
        this.id = request.getId();
        this.employmentId = request.getEmploymentId();
        this.employmentIdRequestor = request.getEmploymentIdRequestor();
        this.disciplineId = request.getDisciplineId();
        this.disciplineName = request.getDisciplineName(); 
        this.startDate = request.getStartDate();
        this.endDate = request.getEndDate();
        this.letterNo = request.getLetterNo();
        this.violationType = request.getViolationType();
        // The same path is kept in two forms: attachmentPath carries the server prefix for direct
        // links, and attachments keeps the stored relative value. String concatenation writes a
        // null stored path as the text "null" after the prefix.
        this.attachmentPath = serverNamePath + request.getAttachmentPath(); 
        this.attachments = request.getAttachmentPath(); 
        this.isDeleted=request.getIsDeleted();
        this.vwEmpAssignment = vwEmpAssignment;
        // Without an assignment view the photo URL stays null rather than holding a bare prefix.
        if(this.vwEmpAssignment!=null){
            this.employeeProfile = serverNamePath + vwEmpAssignment.getPhotoProfile();
        }
        // A record counts as active only when it has an end date and now lies strictly between
        // start and end. With a start one day ago and an end one day ahead the result is true,
        // while a now equal to either bound, or any record with no end date, gives false. When an
        // end date is present, the start date must be non-null, because it is passed to
        // Date.after.
        if(request.getEndDate()!=null){
        if(now.after(request.getStartDate()) && now.before(request.getEndDate())){
            this.isActive=true;
        }else{
            this.isActive=false;
        }
        }else
        {
            this.isActive=false;
        }
    }
     
    /**
     * The assignment view has no setter, so from outside the package and subclasses it can only be
     * supplied through the constructor.
     */
    public VwEmpAssignment getVwEmpAssignment() {
        return vwEmpAssignment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsActive() {  
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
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

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getEmployeeProfile() {
        return employeeProfile;
    }

    public void setEmployeeProfile(String employeeProfile) {
        this.employeeProfile = employeeProfile;
    }

   
   
}
