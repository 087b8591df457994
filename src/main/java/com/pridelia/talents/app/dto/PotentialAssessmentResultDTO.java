/*
 * Holds one potential-assessment result: a BigDecimal score tied to an assessment id and a
 * position level id, plus the name of the rating model detail it maps to. Only the default
 * constructor exists, so all four fields start null and are filled through setters.
 */
package com.pridelia.talents.app.dto;

import java.math.BigDecimal;

public class PotentialAssessmentResultDTO {
	/**
	 * BigDecimal keeps the score's decimal value and scale exactly as set, without binary
	 * rounding.
	 */
	private BigDecimal paResult;
	private Long positionLevelId;
	private Long assessmentId;
	private String ratingModelDetailName;
	public BigDecimal getPaResult() {
		return paResult;
	}
	public void setPaResult(BigDecimal paResult) {
		this.paResult = paResult;
	}
	public Long getPositionLevelId() {
		return positionLevelId;
	}
	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}
	public Long getAssessmentId() {
		return assessmentId;
	}
	public void setAssessmentId(Long assessmentId) {
		this.assessmentId = assessmentId;
	}
	public String getRatingModelDetailName() {
		return ratingModelDetailName;
	}
	public void setRatingModelDetailName(String ratingModelDetailName) {
		this.ratingModelDetailName = ratingModelDetailName;
	}
}
