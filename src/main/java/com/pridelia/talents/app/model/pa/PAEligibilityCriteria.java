/*
 * JPA entity for pa_eligibility_criteria, where each row is one named criterion attached to an
 * eligibility profile. A criterion can name an organization, organization group, position level,
 * job title, job family, company office and grade, each as a plain Long id column. Each id column
 * is paired with a lazy many-to-one association that reads the same column but is marked
 * insertable and updatable false. Stored foreign keys therefore change only through the id
 * setters, and the associated objects serve for reading. Work location type and employment status
 * are free strings with no association.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.hr.Grade;
import com.pridelia.talents.app.model.hr.JobFamily;
import com.pridelia.talents.app.model.hr.JobTitle;
import com.pridelia.talents.app.model.hr.WorkLocation;
import com.pridelia.talents.app.model.hrnew.HROrganization;
import com.pridelia.talents.app.model.hrnew.HROrganizationGroup;
import com.pridelia.talents.app.model.hrnew.HRPositionLevel;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_eligibility_criteria")
public class PAEligibilityCriteria extends AbstractEntity {
	
	/**
	 * Foreign key to the owning profile; this field, not eligibilityProfile, is what gets written
	 * when the criterion is saved.
	 */
	private Long eligibilityProfileId;
	private String name;
	private Long organizationId;
	private Long organizationGroupId;
	private Long positionLevelId;
	private Long jobTitleId;
	private Long jobFamilyId;
	/**
	 * Plain string with no joined entity; the shown code places no limit on its values.
	 */
	private String workLocationType;
	private Long companyOfficeId;
	private Long gradeId;
	/**
	 * Free string with no association; values are not checked here.
	 */
	private String employmentStatus;
	
	/**
	 * Read-only view over the eligibilityProfileId column; being lazy, it is loaded only when
	 * first accessed, which needs an open persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "eligibilityProfileId")
	private PAEligibilityProfile eligibilityProfile;
	
	/**
	 * This and each association below follow the same pattern: it reads the id column of the same
	 * name and never writes it. After only the id is changed, the object stays stale until the
	 * entity is reloaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "organizationId")
	private HROrganization organization;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "organizationGroupId")
	private HROrganizationGroup organizationGroup;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "positionLevelId")
	private HRPositionLevel positionLevel;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "jobTitleId")
	private JobTitle jobTitle;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "jobFamilyId")
	private JobFamily jobFamily;
	
	/**
	 * The column is named companyOfficeId, yet the target entity is WorkLocation.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "companyOfficeId")
	private WorkLocation companyOffice;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "gradeId")
	private Grade grade;
	

	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public PAEligibilityProfile getEligibilityProfile() {
		return eligibilityProfile;
	}


	/**
	 * Setting the object alone does not change the stored eligibilityProfileId; call
	 * setEligibilityProfileId as well for the link to persist.
	 */
	public void setEligibilityProfile(PAEligibilityProfile eligibilityProfile) {
		this.eligibilityProfile = eligibilityProfile;
	}


	public HROrganization getOrganization() {
		return organization;
	}


	public void setOrganization(HROrganization organization) {
		this.organization = organization;
	}


	public HROrganizationGroup getOrganizationGroup() {
		return organizationGroup;
	}


	public void setOrganizationGroup(HROrganizationGroup organizationGroup) {
		this.organizationGroup = organizationGroup;
	}


	public HRPositionLevel getPositionLevel() {
		return positionLevel;
	}


	public void setPositionLevel(HRPositionLevel positionLevel) {
		this.positionLevel = positionLevel;
	}


	public JobTitle getJobTitle() {
		return jobTitle;
	}


	public void setJobTitle(JobTitle jobTitle) {
		this.jobTitle = jobTitle;
	}


	public WorkLocation getCompanyOffice() {
		return companyOffice;
	}


	public void setCompanyOffice(WorkLocation companyOffice) {
		this.companyOffice = companyOffice;
	}


	public Grade getGrade() {
		return grade;
	}


	public void setGrade(Grade grade) {
		this.grade = grade;
	}


	public Long getEligibilityProfileId() {
		return eligibilityProfileId;
	}


	/**
	 * This is the setter that actually moves the criterion to another profile in the database.
	 */
	public void setEligibilityProfileId(Long eligibilityProfileId) {
		this.eligibilityProfileId = eligibilityProfileId;
	}


	public Long getOrganizationId() {
		return organizationId;
	}


	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}


	public Long getOrganizationGroupId() {
		return organizationGroupId;
	}


	public void setOrganizationGroupId(Long organizationGroupId) {
		this.organizationGroupId = organizationGroupId;
	}


	public Long getPositionLevelId() {
		return positionLevelId;
	}


	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}


	public Long getJobTitleId() {
		return jobTitleId;
	}


	public void setJobTitleId(Long jobTitleId) {
		this.jobTitleId = jobTitleId;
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


	public Long getGradeId() {
		return gradeId;
	}


	public void setGradeId(Long gradeId) {
		this.gradeId = gradeId;
	}


	public String getEmploymentStatus() {
		return employmentStatus;
	}


	public void setEmploymentStatus(String employmentStatus) {
		this.employmentStatus = employmentStatus;
	}


	public JobFamily getJobFamily() {
		return jobFamily;
	}


	public void setJobFamily(JobFamily jobFamily) {
		this.jobFamily = jobFamily;
	}


	public Long getJobFamilyId() {
		return jobFamilyId;
	}


	public void setJobFamilyId(Long jobFamilyId) {
		this.jobFamilyId = jobFamilyId;
	}
}
