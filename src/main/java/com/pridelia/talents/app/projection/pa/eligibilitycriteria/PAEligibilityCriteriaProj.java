/*
 * Getter-only admin view of one eligibility criterion. It gives the profile the criterion belongs
 * to and the organization, group, position level, job title, job family, office and grade it
 * filters on, each both as an id and as the loaded object.
 */
package com.pridelia.talents.app.projection.pa.eligibilitycriteria;

import com.pridelia.talents.app.model.hr.Grade;
import com.pridelia.talents.app.model.hr.JobFamily;
import com.pridelia.talents.app.model.hr.JobTitle;
import com.pridelia.talents.app.model.hr.WorkLocation;
import com.pridelia.talents.app.model.hrnew.HROrganization;
import com.pridelia.talents.app.model.hrnew.HROrganizationGroup;
import com.pridelia.talents.app.model.hrnew.HRPositionLevel;
import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.eligibilityprofile.PAEligibilityProfileProj;

public interface PAEligibilityCriteriaProj extends AdminProj {
	Long getEligibilityProfileId();

	String getName();

	Long getOrganizationId();

	Long getOrganizationGroupId();

	Long getPositionLevelId();

	Long getJobTitleId();

	Long getJobFamilyId();

	String getWorkLocationType();

	Long getCompanyOfficeId();

	Long getGradeId();

	String getEmploymentStatus();

	PAEligibilityProfileProj getEligibilityProfile();

	/**
	 * These return model entities, not projections, so callers get the whole entity rather than a
	 * trimmed view.
	 */
	HROrganization getOrganization();

	HROrganizationGroup getOrganizationGroup();

	HRPositionLevel getPositionLevel();

	JobTitle getJobTitle();

	JobFamily getJobFamily();

	WorkLocation getCompanyOffice();

	Grade getGrade();
}
