/*
 * Holds an Integer value with a text label, set through the constructor or the setters; nothing
 * checks the value's range.
 */
package com.pridelia.talents.app.dto;

public class MonthDateDTO {

	private Integer value;

	private String label;

	public MonthDateDTO() {
	}

	public MonthDateDTO(Integer value, String label) {
		this.value = value;
		this.label = label;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
