/*
 * Maps one security-matrix row that links a group to a set of HR criteria: organization, work
 * location and its type, job title, position level, a single employee, grade, and text values for
 * employment status and length of service. Each criterion except the type is stored twice. A plain
 * id field is the column JPA actually writes. A read-only many-to-one association, joined on that
 * same column, loads the referenced record. The class holds no logic, only accessors, and a name
 * column.
 */
package com.pridelia.talents.app.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;
import com.pridelia.talents.app.controllers.api.admin.view.Views;
import com.pridelia.talents.app.model.hr.Grade;
import com.pridelia.talents.app.model.hr.JobTitle;
import com.pridelia.talents.app.model.hr.Organization;
import com.pridelia.talents.app.model.hr.PositionLevel;
import com.pridelia.talents.app.model.hr.VwAllEmployeeAssignment;
import com.pridelia.talents.app.model.hr.WorkLocation;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class SecMatrixSecurity extends AbstractEntity {
    
    /**
     * groupId and secGroups carry the Views.Find JSON view. Whether untagged fields also appear
     * under that view depends on the mapper's default-view-inclusion setting.
     */
    @JsonView(Views.Find.class)
    private Long groupId;
    private Long organizationId;
    private Long worklocationId;
    /**
     * Plain string column with no association, unlike worklocationId beside it.
     */
    private String worklocationType;
    private Long jobTitleId;
    private Long positionLevelId;
    private Long employeeId;
    private Long gradeId;

    /**
     * Read-only join on the groupId column, so JPA never inserts or updates through this field.
     * Assigning a different SecGroups object leaves the stored key unchanged; set groupId to
     * change it. Every association below follows the same rule with its own id field.
     */
    @JsonView(Views.Find.class)
    @ManyToOne
    @JoinColumn(insertable=false, updatable=false, name = "groupId")
    private SecGroups secGroups;

    @ManyToOne
    @JoinColumn(insertable=false, updatable=false, name = "organizationId")
    private Organization organization;

    @ManyToOne
    @JoinColumn(insertable=false, updatable=false, name = "worklocationId")
    private WorkLocation worklocation;

    @ManyToOne
    @JoinColumn(insertable=false, updatable=false, name = "jobTitleId")
    private JobTitle jobTitle;

    @ManyToOne
    @JoinColumn(insertable=false, updatable=false, name = "positionLevelId")
    private PositionLevel positionLevel;

    /**
     * Joins on the target's employee_id column rather than its primary key, so employeeId must
     * hold a value found in VwAllEmployeeAssignment.employee_id for the association to load.
     */
    @ManyToOne
    @JoinColumn(insertable=false, updatable=false, name = "employeeId", referencedColumnName = "employee_id")
    private VwAllEmployeeAssignment vwEmpAssignment;
    
    @ManyToOne
    @JoinColumn(insertable=false, updatable=false, name = "gradeId")
    private Grade grade;

    private String name;

    /**
     * Kept as free text of up to 255 characters rather than as a reference to another entity;
     * lengthOfService below is stored the same way.
     */
    @Column(name = "employment_status", length = 255)
    private String employmentStatus;

    @Column(name = "length_of_service", length = 255)
    private String lengthOfService;

    public Long getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public Long getGradeId() {
        return gradeId;
    }

    public void setGradeId(Long gradeId) {
        this.gradeId = gradeId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getJobTitleId() {
        return jobTitleId;
    }

    public void setJobTitleId(Long jobTitleId) {
        this.jobTitleId = jobTitleId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getPositionLevelId() {
        return positionLevelId;
    }

    public void setPositionLevelId(Long positionLevelId) {
        this.positionLevelId = positionLevelId;
    }

    public Long getWorklocationId() {
        return worklocationId;
    }

    public void setWorklocationId(Long worklocationId) {
        this.worklocationId = worklocationId;
    }

    public String getWorklocationType() {
        return worklocationType;
    }

    public void setWorklocationType(String worklocationType) {
        this.worklocationType = worklocationType;
    }

    @JsonIgnore(value = false)
    @JsonProperty
    @Override
    public Date getModifiedDate() {
        return super.getModifiedDate();
    }

    /**
     * Same serialization override for the modifier name.
     */
    @JsonIgnore(value = false)
    @JsonProperty
    @Override
    public String getModifiedBy() {
        return super.getModifiedBy();
    }

    public Grade getGrade() {
        return grade;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }
    public JobTitle getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(JobTitle jobTitle) {
        this.jobTitle = jobTitle;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public PositionLevel getPositionLevel() {
        return positionLevel;
    }

    public void setPositionLevel(PositionLevel positionLevel) {
        this.positionLevel = positionLevel;
    }

    public SecGroups getSecGroups() {
        return secGroups;
    }

    public void setSecGroups(SecGroups secGroups) {
        this.secGroups = secGroups;
    }

    public VwAllEmployeeAssignment getVwEmpAssignment() {
        return vwEmpAssignment;
    }

    public void setVwEmpAssignment(VwAllEmployeeAssignment vwEmpAssignment) {
        this.vwEmpAssignment = vwEmpAssignment;
    }

    public WorkLocation getWorklocation() {
        return worklocation;
    }

    public void setWorklocation(WorkLocation worklocation) {
        this.worklocation = worklocation;
    }

	public String getEmploymnetStatus() {
		return employmentStatus;
	}

	public void setEmploymentStatus(String employmentStatus) {
		this.employmentStatus = employmentStatus;
	}

	public String getLengthOfService() {
		return lengthOfService;
	}

	public void setLengthOfService(String lengthOfService) {
		this.lengthOfService = lengthOfService;
	}
}
