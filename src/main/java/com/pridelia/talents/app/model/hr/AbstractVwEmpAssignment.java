/*
 * Declares as a JPA @MappedSuperclass the descriptive columns that several employee-assignment
 * views share. A MappedSuperclass is never an entity or a table of its own. Its fields are mapped
 * into each subclass entity, so it cannot be queried directly and has no @Id. Each column is named
 * explicitly, so Java field names can change without changing the mapping. The accessors are plain
 * and do no validation or conversion.
 */
package com.pridelia.talents.app.model.hr;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * The columns that the employee assignment views (vw_employee_assignment, vw_employee_assignment_all,
 * vw_all_employee_assignment) share; each view's entity adds the employee and assignment ids, one of them its id.
 */
@MappedSuperclass
public abstract class AbstractVwEmpAssignment implements Serializable {

	/**
	 * The serialVersionUID is fixed so that the serialized form stays compatible across recompiles
	 * as long as the fields stay the same. Subclasses inherit Serializable through this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No length is given on these columns. That only matters for schema generation, where JPA's
	 * default length of 255 would apply, and the views here are read rather than generated.
	 */
	@Column(name = "employee_no")
	private String employeeNo;

	@Column(name = "name")
	private String name;

	@Column(name = "gender")
	private String gender;

	@Column(name = "marital_status")
	private String maritalStatus;

	@Column(name = "religion")
	private String religion;

	@Column(name = "photo_profile")
	private String photoProfile;

	/**
	 * The timezone is an Integer, so a NULL column reads as null. Its unit is not defined here.
	 */
	@Column(name = "timezone")
	private Integer timezone;

	/**
	 * The employment id is carried as a plain column, not as a relation, so reading it never
	 * triggers another query.
	 */
	@Column(name = "employment_id")
	private Long employmentId;

	/**
	 * employmentStatus and employeeStatus are two separate columns. Neither one is derived from
	 * the other here.
	 */
	@Column(name = "employment_status")
	private String employmentStatus;

	@Column(name = "employee_status")
	private String employeeStatus;

	/**
	 * This is the first of several id and name pairs in the view. Each name is read from the same
	 * row as its id, so a caller gets both without a second lookup.
	 */
	@Column(name = "direct_employee_id")
	private Long directEmployeeId;

	@Column(name = "direct_employee_name")
	private String directEmployeeName;

	/**
	 * The position, position level, job title, organization and grade columns each follow the same
	 * id and name pattern.
	 */
	@Column(name = "position_id")
	private Long positionId;

	@Column(name = "position_name")
	private String positionName;

	@Column(name = "position_level_id")
	private Long positionLevelId;

	@Column(name = "position_level_name")
	private String positionLevelName;

	@Column(name = "job_title_id")
	private Long jobTitleId;

	@Column(name = "job_title_name")
	private String jobTitleName;

	@Column(name = "organization_id")
	private Long organizationId;

	@Column(name = "organization_name")
	private String organizationName;

	/**
	 * Unlike its neighbours, this id has no matching name column in this mapping.
	 */
	@Column(name = "organization_group_id")
	private Long organizationGroupId;

	@Column(name = "grade_id")
	private Long gradeId;

	@Column(name = "grade_name")
	private String gradeName;

	/**
	 * The legal entity, work location, company office and regional columns continue the id and
	 * name pattern.
	 */
	@Column(name = "legal_entity_id")
	private Long legalEntityId;

	@Column(name = "legal_entity_name")
	private String legalEntityName;

	@Column(name = "work_location_id")
	private Long workLocationId;

	@Column(name = "work_location_name")
	private String workLocationName;

	/**
	 * The work location type is a free String with no fixed set of values enforced here.
	 */
	@Column(name = "work_location_type")
	private String workLocationType;

	@Column(name = "company_office_id")
	private Long companyOfficeId;

	@Column(name = "company_office_name")
	private String companyOfficeName;

	@Column(name = "regional_id")
	private Long regionalId;

	@Column(name = "regional_name")
	private String regionalName;

	/**
	 * Every getter and setter below simply reads or assigns its field. Setters change only the
	 * in-memory object, and whether any change is written back depends on the subclass mapping.
	 */
	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getReligion() {
		return religion;
	}

	public void setReligion(String religion) {
		this.religion = religion;
	}

	public String getPhotoProfile() {
		return photoProfile;
	}

	public void setPhotoProfile(String photoProfile) {
		this.photoProfile = photoProfile;
	}

	public Integer getTimezone() {
		return timezone;
	}

	public void setTimezone(Integer timezone) {
		this.timezone = timezone;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public String getEmploymentStatus() {
		return employmentStatus;
	}

	public void setEmploymentStatus(String employmentStatus) {
		this.employmentStatus = employmentStatus;
	}

	public String getEmployeeStatus() {
		return employeeStatus;
	}

	public void setEmployeeStatus(String employeeStatus) {
		this.employeeStatus = employeeStatus;
	}

	public Long getDirectEmployeeId() {
		return directEmployeeId;
	}

	public void setDirectEmployeeId(Long directEmployeeId) {
		this.directEmployeeId = directEmployeeId;
	}

	public String getDirectEmployeeName() {
		return directEmployeeName;
	}

	public void setDirectEmployeeName(String directEmployeeName) {
		this.directEmployeeName = directEmployeeName;
	}

	public Long getPositionId() {
		return positionId;
	}

	public void setPositionId(Long positionId) {
		this.positionId = positionId;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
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

	public Long getOrganizationGroupId() {
		return organizationGroupId;
	}

	public void setOrganizationGroupId(Long organizationGroupId) {
		this.organizationGroupId = organizationGroupId;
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

	public Long getLegalEntityId() {
		return legalEntityId;
	}

	public void setLegalEntityId(Long legalEntityId) {
		this.legalEntityId = legalEntityId;
	}

	public String getLegalEntityName() {
		return legalEntityName;
	}

	public void setLegalEntityName(String legalEntityName) {
		this.legalEntityName = legalEntityName;
	}

	public Long getWorkLocationId() {
		return workLocationId;
	}

	public void setWorkLocationId(Long workLocationId) {
		this.workLocationId = workLocationId;
	}

	public String getWorkLocationName() {
		return workLocationName;
	}

	public void setWorkLocationName(String workLocationName) {
		this.workLocationName = workLocationName;
	}

	public String getWorkLocationType() {
		return workLocationType;
	}

	public void setWorkLocationType(String workLocationType) {
		this.workLocationType = workLocationType;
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

	public Long getRegionalId() {
		return regionalId;
	}

	public void setRegionalId(Long regionalId) {
		this.regionalId = regionalId;
	}

	public String getRegionalName() {
		return regionalName;
	}

	public void setRegionalName(String regionalName) {
		this.regionalName = regionalName;
	}
}
