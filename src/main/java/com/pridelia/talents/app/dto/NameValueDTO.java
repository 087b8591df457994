/*
 * Holds one pair of string values, a name and a value, set either through the two-argument
 * constructor or through setters after the empty constructor.
 */
package com.pridelia.talents.app.dto;

public class NameValueDTO {

	private String name;

	private String value;

	public NameValueDTO() {
	}

	public NameValueDTO(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
