/*
 * Plain data holder pairing a keyword string with the id of the performance item master it belongs
 * to; every other field comes from the inherited upsert class.
 */
package com.pridelia.talents.app.dto.pa.performanceitemkeywordmaster;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class PerformanceItemKeywordMasterForUpsertDTO extends TalentsSettingUpsertDTO {

	private Long performanceItemMasterId;

	private String keyword;

	public Long getPerformanceItemMasterId() {
		return performanceItemMasterId;
	}

	public void setPerformanceItemMasterId(Long performanceItemMasterId) {
		this.performanceItemMasterId = performanceItemMasterId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
