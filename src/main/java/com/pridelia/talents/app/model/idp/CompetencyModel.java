/*
 * Plain data holder for a competency's name, description and status code, with the user names that
 * created and last changed it; it only stores values.
 */
package com.pridelia.talents.app.model.idp;

public class CompetencyModel {

	private Long id;

	private String name;

	private String description;

	/**
	 * A nullable Integer code whose meaning is set by the code that reads it, not here.
	 */
	private Integer status;

	private String createdBy;

	private String modifiedBy;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

}
