/*
 * Maps idp_competency rows holding a name, a long description and an Integer status.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_competency")
public class IdpCompetency extends AbstractEntity {

	private String name;

	/**
	 * The TEXT column definition replaces the default 255-character varchar, so the description
	 * has no such limit; the string is passed as written into generated DDL.
	 */
	@Column(columnDefinition = "TEXT")
	private String description;

	private Integer status;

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

}
