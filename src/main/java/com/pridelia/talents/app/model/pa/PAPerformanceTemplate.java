/*
 * Maps one row of pa_performance_template: a named template with a description, active, read-only
 * and manager-evaluation flags, a rating model, an eligibility profile, and the set of sections
 * that point to it. Rating model and eligibility profile are stored as writable Long ids, with
 * read-only lazy entities over the same columns. The section set is the inverse side of
 * PAPerformanceSection.performanceTemplate and is loaded together with the template.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "pa_performance_template")
public class PAPerformanceTemplate extends AbstractEntity {

	private String name;

	private String description;
	
	/**
	 * Writable key for ratingModel. Sections carry their own ratingModelId, which this class
	 * neither compares nor copies.
	 */
	private Long ratingModelId;
	
	private Long eligibilityProfileId;
	
	private Boolean isReadOnly;
	
	private Boolean isActive;
	
	/**
	 * Boolean wrapper, null when unset, so callers that test it should handle null separately from
	 * false.
	 */
	private Boolean managerEvaluation;
	
	/**
	 * This is the managed-reference side for Jackson, so the profile object is included when the
	 * template is serialized.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "eligibilityProfileId")
	@JsonManagedReference
	private PAEligibilityProfile eligibilityProfile;
	
	/**
	 * Filled from sections whose performanceTemplateId equals this template's id. As a JSON back
	 * reference it is left out of serialized output, and changing the set saves nothing.
	 */
	@OneToMany(mappedBy = "performanceTemplate",  fetch = FetchType.LAZY)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JsonBackReference
	private Set<PAPerformanceSection> listPerfomanceSection;
	
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "ratingModelId")
	private PARatingModel ratingModel;
	
	public Long getRatingModelId() {
		return ratingModelId;
	}

	public void setRatingModelId(Long ratingModelId) {
		this.ratingModelId = ratingModelId;
	}

	public PARatingModel getRatingModel() {
		return ratingModel;
	}

	public void setRatingModel(PARatingModel ratingModel) {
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

	public Long getEligibilityProfileId() {
		return eligibilityProfileId;
	}


	public Boolean getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(Boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public void setEligibilityProfileId(Long eligibilityProfileId) {
		this.eligibilityProfileId = eligibilityProfileId;
	}


	public PAEligibilityProfile getEligibilityProfile() {
		return eligibilityProfile;
	}

	public void setEligibilityProfile(PAEligibilityProfile eligibilityProfile) {
		this.eligibilityProfile = eligibilityProfile;
	}

	public Set<PAPerformanceSection> getListPerfomanceSection() {
		return listPerfomanceSection;
	}

	public void setListPerfomanceSection(
			Set<PAPerformanceSection> listPerfomanceSection) {
		this.listPerfomanceSection = listPerfomanceSection;
	}

	public Boolean getManagerEvaluation() {
		return managerEvaluation;
	}

	public void setManagerEvaluation(Boolean managerEvaluation) {
		this.managerEvaluation = managerEvaluation;
	}
	
	
}
