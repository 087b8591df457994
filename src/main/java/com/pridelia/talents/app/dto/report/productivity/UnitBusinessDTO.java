/*
 * Mutable holder for one business unit in a report, with target, actual and achievement figures
 * and the ids of its regional and branch parents. Every field is a boxed type, so any of them may
 * be null, and readers must check before unboxing.
 */
package com.pridelia.talents.app.dto.report.productivity;

public class UnitBusinessDTO {

	private Long id;

	private String name;

	private Double target;

	private Double actual;

	private Double achievement;

	/**
	 * idRegional and idBranch are bare ids with no link to other objects here, so grouping by them
	 * is left to the caller.
	 */
	private Long idRegional;

	private Long idBranch;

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

	public Long getIdRegional() {
		return idRegional;
	}

	public void setIdRegional(Long idRegional) {
		this.idRegional = idRegional;
	}

	public Long getIdBranch() {
		return idBranch;
	}

	public void setIdBranch(Long idBranch) {
		this.idBranch = idBranch;
	}

}
