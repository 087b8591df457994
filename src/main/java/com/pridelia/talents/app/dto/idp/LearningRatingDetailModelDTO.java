/*
 * Carries one band of a learning rating model: the parent model id, a name, a description, and a
 * range given by two BigDecimal bounds, with its own id inherited. BigDecimal keeps the bounds
 * exact. Nothing here checks that rangeFrom does not exceed rangeTo, and nothing here says whether
 * either end is inclusive.
 */
package com.pridelia.talents.app.dto.idp;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

import java.math.BigDecimal;

public class LearningRatingDetailModelDTO extends TalentsSettingUpsertDTO {

	private Long ratingModelId;

	private String name;

	private String description;

	private BigDecimal rangeFrom;

	private BigDecimal rangeTo;

	public Long getRatingModelId() {
		return ratingModelId;
	}

	public void setRatingModelId(Long ratingModelId) {
		this.ratingModelId = ratingModelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getRangeFrom() {
		return rangeFrom;
	}

	public void setRangeFrom(BigDecimal rangeFrom) {
		this.rangeFrom = rangeFrom;
	}

	public BigDecimal getRangeTo() {
		return rangeTo;
	}

	public void setRangeTo(BigDecimal rangeTo) {
		this.rangeTo = rangeTo;
	}

}
