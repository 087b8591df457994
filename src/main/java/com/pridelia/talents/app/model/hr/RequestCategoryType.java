/*
 * Maps a row of hr_request_category_type that names a category under a module, with a description
 * and an active flag; it only holds data.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_request_category_type")
public class RequestCategoryType extends AbstractEntity {

	@Column(name = "module", length = 100)
	private String module;

	@Column(name = "name", length = 255)
	private String name;

	@Column(name = "description", length = 1000)
	private String description;

	/**
	 * This is the Boolean wrapper, so a row can hold null as well as true or false. Unboxing a
	 * null value into a primitive throws NullPointerException.
	 */
	@Column(name = "active_flag")
	private Boolean activeFlag;

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

}
