/*
 * Maps one row of pa_performance_section_master: a section definition with name, description,
 * type, goal-type settings and a read-only flag, plus the set of detail rows whose master id
 * points to it.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "pa_performance_section_master")
public class PAPerformanceSectionMaster extends AbstractEntity {

	private String name;
	
	private String description;
	
	private String type;
	
	/**
	 * Boolean wrapper, so it can hold null as well as true and false.
	 */
	private Boolean isPopulatedWithEmpGoal;
	
	private String goalType;
	
	private Boolean isReadOnly;
	
	/**
	 * Inverse side, keyed by each detail's performanceSectionMasterId, which is the column that
	 * decides membership; adding to this set alone writes nothing. LazyCollectionOption.FALSE
	 * makes Hibernate load the set with the master despite FetchType.LAZY. As a JSON back
	 * reference, it is omitted from serialized output.
	 */
	@OneToMany(mappedBy = "performanceSectionMaster",  fetch = FetchType.LAZY)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JsonBackReference
	private Set<PAPerformanceSectionMasterDetail> listPerfomanceSectionMasterDetail;
	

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public Boolean getIsPopulatedWithEmpGoal() {
		return isPopulatedWithEmpGoal;
	}

	public void setIsPopulatedWithEmpGoal(Boolean isPopulatedWithEmpGoal) {
		this.isPopulatedWithEmpGoal = isPopulatedWithEmpGoal;
	}

	public String getGoalType() {
		return goalType;
	}

	public void setGoalType(String goalType) {
		this.goalType = goalType;
	}
	
	public Boolean getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(Boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public Set<PAPerformanceSectionMasterDetail> getListPerfomanceSectionMasterDetail() {
		return listPerfomanceSectionMasterDetail;
	}

	/**
	 * Replacing the set changes no stored rows; details move only when their own master id
	 * changes.
	 */
	public void setListPerfomanceSectionMasterDetail(Set<PAPerformanceSectionMasterDetail> listPerfomanceSectionMasterDetail) {
		this.listPerfomanceSectionMasterDetail = listPerfomanceSectionMasterDetail;
	}
	
}
