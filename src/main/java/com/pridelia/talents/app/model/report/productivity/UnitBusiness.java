/*
 * Maps a named business unit's target, actual and achievement figures, tagged with a regional id
 * and a branch id, to report_unit_business.
 */
package com.pridelia.talents.app.model.report.productivity;

import com.pridelia.talents.app.model.AbstractEntity;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "report_unit_business")
public class UnitBusiness extends AbstractEntity {

	private String name;

	private Double target;

	private Double actual;

	/**
	 * Stored as given; nothing here computes it from target and actual.
	 */
	private Double achievement;

	private Long regionalId;

	/**
	 * Exposed through getIdBranch and setIdBranch, so the bean property is idBranch, while the
	 * regional id keeps the field name regionalId.
	 */
	private Long id_branch;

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

	public Long getRegionalId() {
		return regionalId;
	}

	public void setRegionalId(Long regionalId) {
		this.regionalId = regionalId;
	}

	public Long getIdBranch() {
		return id_branch;
	}

	public void setIdBranch(Long id_branch) {
		this.id_branch = id_branch;
	}

}
