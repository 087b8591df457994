/*
 * Getter-only view of an organization group, giving its name and its PicRecruitment employment id.
 */
package com.pridelia.talents.app.projection.hr.organizationgroup;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface OrganizationGroupBaseProj extends SelfServiceProj {

	public String getName();
	public Long getPicRecruitmentEmploymentId();
}
