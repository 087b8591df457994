/*
 * Carries a result entry for a create or update: a name, a result text, a category, a description
 * and an integer status, with the record id inherited from the shared base class.
 */
package com.pridelia.talents.app.dto.idp;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class HAVResultDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String result;

	/**
	 * Category and result are set independently; the class does not tie one to the other.
	 */
	private String category;

	private String description;

	private Integer status;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
