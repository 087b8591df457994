/*
 * Carries the input for creating or updating one rating within a rating model: name, description,
 * model id, sequence number, a numeric range and a value.
 */
package com.pridelia.talents.app.dto.pa.rating;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class RatingForUpsertDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String description;

	private Long ratingModelId;

	/**
	 * An Integer wrapper; nothing here checks that sequence numbers are unique within a model.
	 */
	private Integer sequenceNo;

	/**
	 * rangeFrom and rangeTo are Double values stored as given, so the order of the bounds and
	 * whether they are inclusive are decided by the code that reads them.
	 */
	private Double rangeFrom;

	private Double rangeTo;

	private Double value;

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

	public Long getRatingModelId() {
		return ratingModelId;
	}

	public void setRatingModelId(Long ratingModelId) {
		this.ratingModelId = ratingModelId;
	}

	public Integer getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public Double getRangeFrom() {
		return rangeFrom;
	}

	public void setRangeFrom(Double rangeFrom) {
		this.rangeFrom = rangeFrom;
	}

	public Double getRangeTo() {
		return rangeTo;
	}

	public void setRangeTo(Double rangeTo) {
		this.rangeTo = rangeTo;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}
}
