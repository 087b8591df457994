/*
 * Carries a name and a nullable active flag for creating or updating a performance item category,
 * on top of the fields of TalentsSettingUpsertDTO.
 */
package com.pridelia.talents.app.dto.pa.performanceitemcategorymaster;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class PerformanceItemCategoryMasterForUpsertDTO extends TalentsSettingUpsertDTO {

	private String name;

	private Boolean isActive;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
}
