package com.pridelia.talents.app.dto.admin;

/**
 * Upsert payload for an AOVP setting. Every field is a boxed type, so null means the caller left
 * the value out, not that it is zero or false.
 */
public class AOVPForUpsertDTO extends TalentsSettingUpsertDTO {
    private String name;
    /**
     * The scoping ids (employee, organization, organization group, office, job title, position
     * level, grade) are independent. Nothing here requires one, forbids several, or ties them to
     * allEmployeeFlag.
     */
    private Long employeeId;
    private Long organizationId;
    private Long organizationGroupId;
    private Long companyOfficeId;
    private Long jobTitleId;
    private Long positionLevelId;
    private Long gradeId;
    /**
     * Starts as false, so a payload that never sets it reads as not-all-employees.
     * setAllEmployeeFlag can still store null, so code that unboxes it must allow for that.
     */
    private Boolean allEmployeeFlag = false;
    /**
     * Like the ids, null here means no view assignment type was given. This class applies no range
     * check.
     */
    private Integer typeOfViewAssignment;

    /**
     * @return String return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Long return the companyOfficeId
     */
    public Long getCompanyOfficeId() {
        return companyOfficeId;
    }

    /**
     * @param companyOfficeId the companyOfficeId to set
     */
    public void setCompanyOfficeId(Long companyOfficeId) {
        this.companyOfficeId = companyOfficeId;
    }

    /**
     * @return Long return the employeeId
     */
    public Long getEmployeeId() {
        return employeeId;
    }

    /**
     * @param employeeId the employeeId to set
     */
    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * @return Long return the gradeId
     */
    public Long getGradeId() {
        return gradeId;
    }

    /**
     * @param gradeId the gradeId to set
     */
    public void setGradeId(Long gradeId) {
        this.gradeId = gradeId;
    }

    /**
     * @return Long return the jobTitleId
     */
    public Long getJobTitleId() {
        return jobTitleId;
    }

    /**
     * @param jobTitleId the jobTitleId to set
     */
    public void setJobTitleId(Long jobTitleId) {
        this.jobTitleId = jobTitleId;
    }

    /**
     * @return Long return the organizationId
     */
    public Long getOrganizationId() {
        return organizationId;
    }

    /**
     * @param organizationId the organizationId to set
     */
    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * @return Long return the organizationGroupId
     */
    public Long getOrganizationGroupId() {
        return organizationGroupId;
    }

    /**
     * @param organizationGroupId the organizationGroupId to set
     */
    public void setOrganizationGroupId(Long organizationGroupId) {
        this.organizationGroupId = organizationGroupId;
    }

    /**
     * @return Long return the positionLevelId
     */
    public Long getPositionLevelId() {
        return positionLevelId;
    }

    /**
     * @param positionLevelId the positionLevelId to set
     */
    public void setPositionLevelId(Long positionLevelId) {
        this.positionLevelId = positionLevelId;
    }

    /**
     * @return Boolean return the allEmployeeFlag
     */
    public Boolean getAllEmployeeFlag() {
        return allEmployeeFlag;
    }

    /**
     * @param allEmployeeFlag the allEmployeeFlag to set
     */
    public void setAllEmployeeFlag(Boolean allEmployeeFlag) {
        this.allEmployeeFlag = allEmployeeFlag;
    }

    /**
     * @return Integer return the typeOfViewAssignment
     */
    public Integer getTypeOfViewAssignment() {
        return typeOfViewAssignment;
    }

    /**
     * @param typeOfViewAssignment the typeOfViewAssignment to set
     */
    public void setTypeOfViewAssignment(Integer typeOfViewAssignment) {
        this.typeOfViewAssignment = typeOfViewAssignment;
    }

    
    
}
