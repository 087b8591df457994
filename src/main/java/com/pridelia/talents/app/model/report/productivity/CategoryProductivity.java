/*
 * Maps a named productivity category, with a numeric range and a description, to
 * report_category_productivity.
 */
package com.pridelia.talents.app.model.report.productivity;

import com.pridelia.talents.app.model.AbstractEntity;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "report_category_productivity")
public class CategoryProductivity extends AbstractEntity {

	private String name;

	/**
	 * Nothing in this class orders the two bounds or says whether they are inclusive. Both are
	 * boxed and may be null.
	 */
	private Double startRange;

	private Double endRange;

	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getStartRange() {
		return startRange;
	}

	public void setStartRange(Double startRange) {
		this.startRange = startRange;
	}

	public Double getEndRange() {
		return endRange;
	}

	public void setEndRange(Double endRange) {
		this.endRange = endRange;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
