/*
 * Maps idp_rating_model_detail rows, each a named entry with a description and a rangeFrom to
 * rangeTo pair, linked to its parent rating model through rating_model_id. That column is mapped
 * twice: ratingModelId writes it and ratingModel only reads the parent, lazily.
 */
package com.pridelia.talents.app.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "idp_rating_model_detail")
public class LearningRatingModelDetailEntity extends AbstractEntity {

	@Column(name = "rating_model_id")
	private Long ratingModelId;

	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "rating_model_id", insertable = false, updatable = false)
	private LearningRatingModelEntity ratingModel;

	private String name;

	private String description;

	/**
	 * No check here that rangeFrom is at most rangeTo or that entries of one model do not overlap;
	 * whether the ends count as inside the range is left to callers.
	 */
	private BigDecimal rangeFrom;

	private BigDecimal rangeTo;

	public Long getRatingModelId() {
		return ratingModelId;
	}

	public void setRatingModelId(Long ratingModelId) {
		this.ratingModelId = ratingModelId;
	}

	public LearningRatingModelEntity getRatingModel() {
		return ratingModel;
	}

	/**
	 * Because the join column is read-only, setting the parent here does not change ratingModelId
	 * or the stored link.
	 */
	public void setRatingModel(LearningRatingModelEntity ratingModel) {
		this.ratingModel = ratingModel;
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
