/*
 * Carries the input for creating or updating a goal library request. It holds descriptive texts
 * (name, perspective, strategic target and initiative, category, source, formula type and uom),
 * two flags, an eligible organization group id, the requesting employee id and a remark. It adds
 * these to the fields of TalentsSettingUpsertDTO and is filled only through setters after the
 * implicit no-argument constructor. No value is checked or defaulted here, so missing fields reach
 * the caller as null.
 */
package com.pridelia.talents.app.dto.pa.goallibrary;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class RequestGoalLibraryForUpsertDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String perspective;

	private String strategicTarget;

	private String strategicInitiative;

	private String category;

	/**
	 * As a Boolean wrapper, this flag has three distinct states: null, true and false. Callers
	 * that unbox it to boolean throw NullPointerException on null.
	 */
	private Boolean thirdPartyFlag;

	private String source;

	private String formulaType;

	private Long eligibleOrganizationGroupId;

	private String uom;

	/**
	 * The accessor is getIsActive, so bean introspection reports the property as isActive.
	 */
	private Boolean isActive;

	private Long employeeIdRequest;

	private String remark;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public Boolean getThirdPartyFlag() {
		return thirdPartyFlag;
	}

	public void setThirdPartyFlag(Boolean thirdPartyFlag) {
		this.thirdPartyFlag = thirdPartyFlag;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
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

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Long getEmployeeIdRequest() {
		return employeeIdRequest;
	}

	public void setEmployeeIdRequest(Long employeeIdRequest) {
		this.employeeIdRequest = employeeIdRequest;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
