/*
 * Maps a row of hr_grade to a named grade with a description and an ordering number, with
 * accessors only and no logic.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_grade")
public class Grade extends AbstractEntity {

	@Column(name = "name", length = 100)
	private String name;

	/**
	 * This is a boxed Integer, so a grade can have no order. The class never sorts, so any
	 * ordering comes from the queries that read it.
	 */
	@Column(name = "display_order")
	private Integer displayOrder;

	@Column(name = "description", length = 500)
	private String description;

	public Grade() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
