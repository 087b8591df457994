/*
 * Mutable holder for a named category with a numeric range given by startRange and endRange, plus
 * a description. The class only carries the bounds; it neither orders them nor says whether an end
 * is inclusive, so code that matches a value to a category decides that.
 */
package com.pridelia.talents.app.dto.report.productivity;

public class CategoryProductivityDTO {

	private Long id;

	private String name;

	private Double startRange;

	private Double endRange;

	private String description;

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
