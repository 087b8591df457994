/*
 * Maps one row of the report_btk_coa table: a name, a date string, and target, actual and
 * achievement figures.
 */
package com.pridelia.talents.app.model.report.demography;

import com.pridelia.talents.app.model.AbstractEntity;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "report_btk_coa")
public class BTKCoa extends AbstractEntity {

	private String name;

	/**
	 * Held as free text, not a Date, so no format is enforced here.
	 */
	private String date;

	private Double target;

	private Double actual;

	/**
	 * Stored as given; nothing here derives it from target and actual.
	 */
	private Double achievement;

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
