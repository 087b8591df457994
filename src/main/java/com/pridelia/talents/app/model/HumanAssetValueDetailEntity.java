/*
 * Maps idp_human_asset_value_detail rows holding havId, a position level id and two BigDecimal
 * values. Neither id is a JPA relation, so the mapping loads and checks nothing about the rows
 * they point to.
 */
package com.pridelia.talents.app.model;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_human_asset_value_detail")
public class HumanAssetValueDetailEntity extends AbstractEntity {

	private Long havId;

	private Long positionLevelId;

	/**
	 * BigDecimal keeps the exact decimal value; compare with compareTo, since equals also compares
	 * scale and 1.0 is not equal to 1.00.
	 */
	private BigDecimal divide;

	/**
	 * The underscored field name is also the property name, seen in getPotential_assessment_pct,
	 * so anything that refers to this property by name must spell it this way.
	 */
	private BigDecimal potential_assessment_pct;

	public Long getHavId() {
		return havId;
	}

	public void setHavId(Long havId) {
		this.havId = havId;
	}

	public Long getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public BigDecimal getDivide() {
		return divide;
	}

	public void setDivide(BigDecimal divide) {
		this.divide = divide;
	}

	public BigDecimal getPotential_assessment_pct() {
		return potential_assessment_pct;
	}

	public void setPotential_assessment_pct(BigDecimal potential_assessment_pct) {
		this.potential_assessment_pct = potential_assessment_pct;
	}

}
