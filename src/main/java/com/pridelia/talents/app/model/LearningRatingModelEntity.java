/*
 * Maps idp_rating_model rows with a name, description and status, and loads the model's detail
 * entries together with it.
 */
package com.pridelia.talents.app.model;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "idp_rating_model")
public class LearningRatingModelEntity extends AbstractEntity {

	private String name;

	private String description;

	private String status;

	/**
	 * mappedBy leaves the link to the detail side, whose join column is read-only, so a detail
	 * belongs to a model only through its ratingModelId; adding it to this list without setting
	 * that id stores nothing. EAGER loads the details with every model, in no order the mapping
	 * sets.
	 */
	@OneToMany(mappedBy = "ratingModel", fetch = FetchType.EAGER)
	private List<LearningRatingModelDetailEntity> ratingModelDetail;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<LearningRatingModelDetailEntity> getRatingModelDetail() {
		return ratingModelDetail;
	}

	public void setRatingModelDetail(List<LearningRatingModelDetailEntity> ratingModelDetail) {
		this.ratingModelDetail = ratingModelDetail;
	}

}
