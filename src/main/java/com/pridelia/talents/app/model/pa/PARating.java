/*
 * Maps one rating entry of a rating model to the pa_rating table, with a name, description, order
 * number, a numeric range and a value. The owning model is reachable two ways: as the plain
 * ratingModelId and as a lazily loaded association.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_rating")
public class PARating extends AbstractEntity {

	private String name;

	private String description;

	/**
	 * Carries the model key on insert and update, so set this rather than only ratingModel when
	 * creating a rating or moving it to another model.
	 */
	private Long ratingModelId;

	private Integer sequenceNo;

	/**
	 * This class never compares rangeFrom with rangeTo, so an inverted range is stored as given.
	 */
	private Double rangeFrom;

	private Double rangeTo;

	private Double value;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "ratingModelId")
	@JsonIgnore
	private PARatingModel ratingModel;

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

	public PARatingModel getRatingModel() {
		return ratingModel;
	}

	public void setRatingModel(PARatingModel ratingModel) {
		this.ratingModel = ratingModel;
	}
}
