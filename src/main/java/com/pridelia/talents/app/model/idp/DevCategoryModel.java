/*
 * Plain data holder for a development category: id, name, numeric status and audit user names,
 * with accessors only.
 */
package com.pridelia.talents.app.model.idp;

public class DevCategoryModel {

	private Long id;

	private String name;

	/**
	 * Nullable Integer, so an unset status is null rather than zero.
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
