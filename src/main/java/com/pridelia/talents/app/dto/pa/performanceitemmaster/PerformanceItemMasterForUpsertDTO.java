/*
 * Carries a name and question text for creating or updating a performance item, plus the id of the
 * category it belongs to.
 */
package com.pridelia.talents.app.dto.pa.performanceitemmaster;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class PerformanceItemMasterForUpsertDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String question;

	/**
	 * Holds only the category id, not the category itself, so resolving it is left to the code
	 * that uses this object.
	 */
	private Long performanceItemCategoryMasterId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public Long getPerformanceItemCategoryMasterId() {
		return performanceItemCategoryMasterId;
	}

	public void setPerformanceItemCategoryMasterId(Long performanceItemCategoryMasterId) {
		this.performanceItemCategoryMasterId = performanceItemCategoryMasterId;
	}
}
