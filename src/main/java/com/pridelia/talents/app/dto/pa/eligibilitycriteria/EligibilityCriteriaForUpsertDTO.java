/*
 * Carries the fields of one eligibility criteria record for an upsert, on top of what
 * TalentsSettingUpsertDTO holds: a profile id, ids of organization, position, job, office and
 * grade records, and three text fields. Every field is a boxed Long or a String, so each starts
 * null, and null stays distinct from zero or empty. The accessors store and return values
 * unchanged.
 */
package com.pridelia.talents.app.dto.pa.eligibilitycriteria;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class EligibilityCriteriaForUpsertDTO extends TalentsSettingUpsertDTO {

    /**
     * Id of the eligibility profile. Nothing in this class requires it or any other id to be
     * non-null.
     */
    private Long eligibilityProfileId;

    private Long organizationId;

    private Long organizationGroupId;

    private Long positionLevelId;

    private Long jobTitleId;

    private Long jobFamilyId;

    private String name;

    /**
     * Free text rather than an enum, so any string, including an empty one, passes through without
     * validation.
     */
    private String workLocationType;

    private Long companyOfficeId;

    private Long gradeId;

    /**
     * Also free text, and its allowed values are not checked here.
     */
    private String employmentStatus;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getEligibilityProfileId() {
        return this.eligibilityProfileId;
    }

    public void setEligibilityProfileId(Long eligibilityProfileId) {
        this.eligibilityProfileId = eligibilityProfileId;
    }

    public Long getOrganizationId() {
        return this.organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getOrganizationGroupId() {
        return this.organizationGroupId;
    }

    public void setOrganizationGroupId(Long organizationGroupId) {
        this.organizationGroupId = organizationGroupId;
    }

    public Long getPositionLevelId() {
        return this.positionLevelId;
    }

    public void setPositionLevelId(Long positionLevelId) {
        this.positionLevelId = positionLevelId;
    }

    public Long getJobTitleId() {
        return this.jobTitleId;
    }

    public void setJobTitleId(Long jobTitleId) {
        this.jobTitleId = jobTitleId;
    }

    public String getWorkLocationType() {
        return this.workLocationType;
    }

    public void setWorkLocationType(String workLocationType) {
        this.workLocationType = workLocationType;
    }

    public Long getCompanyOfficeId() {
        return this.companyOfficeId;
    }

    public void setCompanyOfficeId(Long companyOfficeId) {
        this.companyOfficeId = companyOfficeId;
    }

    public Long getGradeId() {
        return this.gradeId;
    }

    public void setGradeId(Long gradeId) {
        this.gradeId = gradeId;
    }

    public String getEmploymentStatus() {
        return this.employmentStatus;
    }

    public void setEmploymentStatus(String employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    /**
     * Job family is kept as a separate id beside job title. Both can be set, and nothing here
     * makes them agree.
     */
    public Long getJobFamilyId() {
		return jobFamilyId;
	}

	public void setJobFamilyId(Long jobFamilyId) {
		this.jobFamilyId = jobFamilyId;
	}

}
