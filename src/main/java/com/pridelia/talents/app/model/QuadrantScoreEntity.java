/*
 * Maps idp_quadrant_score rows that pair a potential string and a performance string with an
 * Integer score, a remark and a status string. The mapping declares no uniqueness on the potential
 * and performance pair, so repeated pairs are not prevented here.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_quadrant_score")
public class QuadrantScoreEntity extends AbstractEntity {

	private String potential;

	private String performance;

	/**
	 * Nullable Integer; unboxing a null score into int throws NullPointerException.
	 */
	private Integer score;

	private String remark;

	private String status;

	public String getPotential() {
		return potential;
	}

	public void setPotential(String potential) {
		this.potential = potential;
	}

	public String getPerformance() {
		return performance;
	}

	public void setPerformance(String performance) {
		this.performance = performance;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
