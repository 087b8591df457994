/*
 * Maps a named rating model with a description and an active flag to the pa_rating_model table.
 * PARating rows point to it through ratingModelId.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "pa_rating_model")
public class PARatingModel extends AbstractEntity {

	private String name;

	private String description;

	/**
	 * A boxed Boolean, so it may be null as well as true or false.
	 */
	private Boolean isActive;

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

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
}
