/*
 * Maps one row of pa_quota: a named quota value for an organization group and a position level
 * under a category string. Group and level are writable Long ids, with read-only lazy entities
 * over the same columns. The category string also drives a read-only list of parameter rows.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.TalentsParameter;
import com.pridelia.talents.app.model.hrnew.HROrganizationGroup;
import com.pridelia.talents.app.model.hrnew.HRPositionLevel;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;

@Entity
@Table(name = "pa_quota")
public class PAQuota extends AbstractEntity implements Serializable {

	private Long organizationGroupId;
	
	private Long positionLevelId;

	/**
	 * Matched against the key column of TalentsParameter rows in the QUOTA_CATEGORY group; a value
	 * with no matching row leaves talentsParameter empty.
	 */
	private String category;
	
	/**
	 * Double wrapper, so null is possible; this class enforces no range.
	 */
	private Double quota;
	
	private String name;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "organizationGroupId")
	@JsonManagedReference
	private HROrganizationGroup organizationGroup;
	
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "positionLevelId")
	@JsonManagedReference
	private HRPositionLevel positionLevel;
	
	@OneToMany
    @JoinColumn(insertable = false, updatable = false,  referencedColumnName="category", name="key")
    @Where(clause = "group_key = 'QUOTA_CATEGORY'")
	@LazyCollection(LazyCollectionOption.FALSE)	
	private List<TalentsParameter> talentsParameter; // get from talents param
	
	public List<TalentsParameter> getTalentsParameter() {
		return talentsParameter;
	}

	/**
	 * Replacing the list writes nothing, since its join column is read-only; change category to
	 * change what is loaded.
	 */
	public void setTalentsParameter(List<TalentsParameter> talentsParameter) {
		this.talentsParameter = talentsParameter;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HROrganizationGroup getOrganizationGroup() {
		return organizationGroup;
	}

	public void setOrganizationGroup(HROrganizationGroup organizationGroup) {
		this.organizationGroup = organizationGroup;
	}

	public HRPositionLevel getPositionLevel() {
		return positionLevel;
	}

	public void setPositionLevel(HRPositionLevel positionLevel) {
		this.positionLevel = positionLevel;
	}

	public Long getOrganizationGroupId() {
		return organizationGroupId;
	}

	public void setOrganizationGroupId(Long organizationGroupId) {
		this.organizationGroupId = organizationGroupId;
	}

	public Long getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Double getQuota() {
		return quota;
	}

	public void setQuota(Double quota) {
		this.quota = quota;
	}

	
}
