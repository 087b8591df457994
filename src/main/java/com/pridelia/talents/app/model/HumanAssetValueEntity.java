/*
 * Maps idp_human_asset_value rows with a number string, an assessment id, a target position level
 * id, a performance result, a quadrant score and type, avg_pa and an Integer status. All are plain
 * columns with no JPA relations, and the accessors assign and return without checks.
 */
package com.pridelia.talents.app.model;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_human_asset_value")
public class HumanAssetValueEntity extends AbstractEntity {

	private String no;

	/**
	 * Plain Long columns: assessmentId and positionLevelIdToBe are not relations, so nothing is
	 * loaded with them and the mapping does not check the referenced rows.
	 */
	private Long assessmentId;

	private Long positionLevelIdToBe;

	/**
	 * Several fields keep underscores, and their accessors follow them, as in
	 * getPerformance_result; code or queries that name these properties must use the same
	 * spelling.
	 */
	private String performance_result;

	/**
	 * Decimal value held exactly; compare with compareTo, because equals treats 2.0 and 2.00 as
	 * different.
	 */
	private BigDecimal quadrant_score;

	private String quadrant_type;

	private BigDecimal avg_pa;

	/**
	 * Nullable Integer whose values are not defined in this class; unboxing a null status into int
	 * throws NullPointerException.
	 */
	private Integer status;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public Long getAssessmentId() {
		return assessmentId;
	}

	public void setAssessmentId(Long assessmentId) {
		this.assessmentId = assessmentId;
	}

	public Long getPositionLevelIdToBe() {
		return positionLevelIdToBe;
	}

	public void setPositionLevelIdToBe(Long positionLevelIdToBe) {
		this.positionLevelIdToBe = positionLevelIdToBe;
	}

	public String getPerformance_result() {
		return performance_result;
	}

	public void setPerformance_result(String performance_result) {
		this.performance_result = performance_result;
	}

	public BigDecimal getQuadrant_score() {
		return quadrant_score;
	}

	public void setQuadrant_score(BigDecimal quadrant_score) {
		this.quadrant_score = quadrant_score;
	}

	public String getQuadrant_type() {
		return quadrant_type;
	}

	public void setQuadrant_type(String quadrant_type) {
		this.quadrant_type = quadrant_type;
	}

	public BigDecimal getAvg_pa() {
		return avg_pa;
	}

	public void setAvg_pa(BigDecimal avg_pa) {
		this.avg_pa = avg_pa;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
