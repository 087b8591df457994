/*
 * Flattens one AOR record and up to nine related records into a single view of ids and display
 * names. The related records are employment, employee, user, assignment, office, organization, job
 * title, position level and grade. Most ids come from the AOR record itself. Each display name,
 * and also the employment id, assignment id, username and employee number, is copied from its
 * related record only when that record is present. A caller can pass null for any related record
 * and get a DTO whose matching name is null while the AOR's own id for it is still set.
 */
package com.pridelia.talents.app.dto.admin;

import com.pridelia.talents.app.model.Aor;
import com.pridelia.talents.app.model.User;
import com.pridelia.talents.app.model.hr.Assignment;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.model.hr.Grade;
import com.pridelia.talents.app.model.hr.JobTitle;
import com.pridelia.talents.app.model.hr.Organization;
import com.pridelia.talents.app.model.hr.PositionLevel;
import com.pridelia.talents.app.model.hr.WorkLocation;

import java.util.Date;

public class AORForGetDTO {

	private Long id;

	private String name;

	private Long employeeId;

	private String employeeNo;

	private String employeeName;

	private String username;

	private Long employmentId;

	private Long assignmentId;

	private Long companyOfficeId;

	private String companyOfficeName;

	private Long organizationId;

	private String organizationName;

	private Long jobTitleId;

	private String jobTitleName;

	private Long positionLevelId;

	private String positionLevelName;

	private Long gradeId;

	private String gradeName;

	private Date modifiedDate;

	public AORForGetDTO() {
	}

	/**
	 * The AOR argument must not be null, because its getters are read without a check; any other
	 * argument may be null, and then the fields it would supply stay null.
	 */
	public AORForGetDTO(Aor aor, WorkLocation companyOffice, Employment employment, Employee employee,
			Organization organization, JobTitle jobTitle, PositionLevel positionLevel, Grade grade, User user,
			Assignment assignment) {
		// These ids are taken from the AOR record and not from the related records, so
		// organizationId can be set while organization is null and organizationName stays null.
		this.id = aor.getId();
		this.name = aor.getName();
		this.employeeId = aor.getEmployeeId();
		this.companyOfficeId = aor.getCompanyOfficeId();
		this.organizationId = aor.getOrganizationId();
		this.jobTitleId = aor.getJobTitleId();
		this.positionLevelId = aor.getPositionLevelId();
		this.gradeId = aor.getGradeId();
		this.modifiedDate = aor.getModifiedDate();
		// The employee record supplies only the name; the employee id was already copied from the
		// AOR.
		if (employee != null) {
			this.employeeName = employee.getName();
		}
		if (employment != null) {
			// The employee number is read from the employment record's name, so employeeNo is null
			// whenever employment is null, even when the employee record is present.
			this.employmentId = employment.getId();
			this.employeeNo = employment.getName();
		}
		// The username is copied only when a user record is given; the AOR itself supplies no
		// username.
		if (user != null) {
			this.username = user.getUsername();
		}
		if (assignment != null) {
			// The AOR has no assignment id, so this is the only place assignmentId gets a value;
			// it stays null when no assignment is passed.
			this.assignmentId = assignment.getId();
		}
		if (companyOffice != null) {
			this.companyOfficeName = companyOffice.getName();
		}
		if (organization != null) {
			this.organizationName = organization.getName();
		}
		if (jobTitle != null) {
			this.jobTitleName = jobTitle.getName();
		}
		if (positionLevel != null) {
			this.positionLevelName = positionLevel.getName();
		}
		if (grade != null) {
			this.gradeName = grade.getName();
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(Long assignmentId) {
		this.assignmentId = assignmentId;
	}

	public Long getCompanyOfficeId() {
		return companyOfficeId;
	}

	public void setCompanyOfficeId(Long companyOfficeId) {
		this.companyOfficeId = companyOfficeId;
	}

	public String getCompanyOfficeName() {
		return companyOfficeName;
	}

	public void setCompanyOfficeName(String companyOfficeName) {
		this.companyOfficeName = companyOfficeName;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public Long getJobTitleId() {
		return jobTitleId;
	}

	public void setJobTitleId(Long jobTitleId) {
		this.jobTitleId = jobTitleId;
	}

	public String getJobTitleName() {
		return jobTitleName;
	}

	public void setJobTitleName(String jobTitleName) {
		this.jobTitleName = jobTitleName;
	}

	public Long getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public String getPositionLevelName() {
		return positionLevelName;
	}

	public void setPositionLevelName(String positionLevelName) {
		this.positionLevelName = positionLevelName;
	}

	public Long getGradeId() {
		return gradeId;
	}

	public void setGradeId(Long gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
}
