/*
 * JPA entity for pa_eligibility_profile, holding a name, a description, an active flag and the set
 * of PAEligibilityCriteria rows that point back to it. The set is loaded with each profile but is
 * kept out of JSON output.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "pa_eligibility_profile")
public class PAEligibilityProfile extends AbstractEntity {

	private String name;

	private String description;

	private Boolean isActive;

	@OneToMany(mappedBy = "eligibilityProfile", fetch = FetchType.LAZY)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JsonIgnore
	private Set<PAEligibilityCriteria> listEligibilityCriteria;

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

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * Returns the field itself, not a copy.
	 */
	public Set<PAEligibilityCriteria> getListEligibilityCriteria() {
		return listEligibilityCriteria;
	}

	public void setListEligibilityCriteria(Set<PAEligibilityCriteria> listEligibilityCriteria) {
		this.listEligibilityCriteria = listEligibilityCriteria;
	}
}
