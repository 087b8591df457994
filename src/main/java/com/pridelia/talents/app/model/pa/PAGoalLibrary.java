/*
 * Persists one entry of pa_goal_library: a named goal with a perspective, strategic target,
 * strategic initiative, category, source, formula type and unit of measure. It also carries
 * third-party and active flags and is linked to an eligible HROrganizationGroup. The group is held
 * both as a Long id, which JPA writes, and as a lazy, read-only association on the same column.
 * The class is Serializable with a fixed serialVersionUID.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.hrnew.HROrganizationGroup;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="pa_goal_library")
public class PAGoalLibrary extends AbstractEntity implements Serializable {
	
	/**
	 * The value is fixed so that Java serialization does not derive a new id from the class shape.
	 * Change it only when earlier serialized forms must be rejected.
	 */
	private static final long serialVersionUID = 4259831140078591100L;

	private String name;
	private String perspective;
	private String strategicTarget;
	private String strategicInitiative;
	private String category;
	private Boolean thirdPartyFlag;
	private String source;
	private String formulaType;
	/**
	 * This is the value saved for the group link; the association below can never write this
	 * column.
	 */
	private Long eligibleOrganizationGroupId;
	private String uom;
	/**
	 * The value is boxed, so null is kept apart from false. The getIsActive and setIsActive
	 * accessors give bean tools a property named isActive.
	 */
	private Boolean isActive;
	
	/**
	 * This is read lazily from eligibleOrganizationGroupId. Assigning a group here does not change
	 * the stored id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "eligibleOrganizationGroupId")
	private HROrganizationGroup eligibleOrganizationGroup;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HROrganizationGroup getEligibleOrganizationGroup() {
		return eligibleOrganizationGroup;
	}

	public void setEligibleOrganizationGroup(HROrganizationGroup eligibleOrganizationGroup) {
		this.eligibleOrganizationGroup = eligibleOrganizationGroup;
	}

	public String getPerspective() {
		return perspective;
	}

	public void setPerspective(String perspective) {
		this.perspective = perspective;
	}

	public String getStrategicTarget() {
		return strategicTarget;
	}

	public void setStrategicTarget(String strategicTarget) {
		this.strategicTarget = strategicTarget;
	}

	public String getStrategicInitiative() {
		return strategicInitiative;
	}

	public void setStrategicInitiative(String strategicInitiative) {
		this.strategicInitiative = strategicInitiative;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getFormulaType() {
		return formulaType;
	}

	public void setFormulaType(String formulaType) {
		this.formulaType = formulaType;
	}

	public Long getEligibleOrganizationGroupId() {
		return eligibleOrganizationGroupId;
	}

	public void setEligibleOrganizationGroupId(Long eligibleOrganizationGroupId) {
		this.eligibleOrganizationGroupId = eligibleOrganizationGroupId;
	}

	public String getUom() {
		return uom;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	public Boolean getThirdPartyFlag() {
		return thirdPartyFlag;
	}

	public void setThirdPartyFlag(Boolean thirdPartyFlag) {
		this.thirdPartyFlag = thirdPartyFlag;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

}
