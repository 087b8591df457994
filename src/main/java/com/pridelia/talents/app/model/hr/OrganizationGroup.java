/*
 * Maps a row of hr_organization_group to a named group of organizations, which Organization refers
 * to by organization_group_id.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_organization_group")
public class OrganizationGroup extends AbstractEntity {

	@Column(name = "name", length = 255)
	private String name;

	/**
	 * This holds an employment id as a raw Long with no association, so the employment is not
	 * loaded with the group.
	 */
	@Column(name = "pic_recruitment_employment_id")
	private Long picRecruitmentEmploymentId;

	public OrganizationGroup() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getPicRecruitmentEmploymentId() {
		return picRecruitmentEmploymentId;
	}

	public void setPicRecruitmentEmploymentId(Long picRecruitmentEmploymentId) {
		this.picRecruitmentEmploymentId = picRecruitmentEmploymentId;
	}
}
