/*
 * Plain data holder for a quota row: a numeric quota with a name and category, scoped by
 * organization group id and position level id, plus whatever the inherited upsert class carries.
 */
package com.pridelia.talents.app.dto.pa.quota;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class QuotaForUpsertDTO extends TalentsSettingUpsertDTO {

	private Long organizationGroupId;

	private Long positionLevelId;

	private String category;
	
	/**
	 * Boxed Double, so an unset quota stays null and is not confused with a quota of 0.
	 */
	private Double quota;
	
	private String name;

	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Double getQuota() {
		return quota;
	}

	public void setQuota(Double quota) {
		this.quota = quota;
	}

	
	
}
