/*
 * Maps a row of trn_training_institution with a name, a description and an integer status; it has
 * no behaviour beyond its accessors.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "trn_training_institution")
public class TrainingInstitution extends AbstractEntity {

	@Column(name = "institution_name", length = 255)
	private String institutionName;

	@Column(name = "description", length = 1000)
	private String description;

	/**
	 * The status codes are not defined in this class, and the value may be null because the type
	 * is an Integer wrapper.
	 */
	@Column(name = "status")
	private Integer status;

	public TrainingInstitution() {
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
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
