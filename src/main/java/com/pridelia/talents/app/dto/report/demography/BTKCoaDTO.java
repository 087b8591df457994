/*
 * Mutable holder for one report row with an id, a name, a date kept as text, and target, actual
 * and achievement figures. It only stores values and does not compute achievement from target and
 * actual, so a caller must fill all three.
 */
package com.pridelia.talents.app.dto.report.demography;

public class BTKCoaDTO {

	private Long id;

	private String name;

	private String date;

	private Double target;

	private Double actual;

	private Double achievement;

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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Double getTarget() {
		return target;
	}

	public void setTarget(Double target) {
		this.target = target;
	}

	public Double getActual() {
		return actual;
	}

	public void setActual(Double actual) {
		this.actual = actual;
	}

	public Double getAchievement() {
		return achievement;
	}

	public void setAchievement(Double achievement) {
		this.achievement = achievement;
	}

}
