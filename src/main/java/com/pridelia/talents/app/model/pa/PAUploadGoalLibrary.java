/*
 * Holds one row of an uploaded goal-library batch, persisted to pa_upload_goal_library and tied to
 * its batch by uploadBatchId. Apart from the boxed Boolean third-party flag and the Long
 * organization id, the descriptive fields are plain strings with no checks in this class. Row
 * messages build up in errorText through addErrorText, and thirdPartyFlagStr is a transient text
 * copy of the flag that is never stored.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "pa_upload_goal_library")
public class PAUploadGoalLibrary extends AbstractEntity {

    private Long uploadBatchId;
    private String name;
    private String perspective;
    private String strategicTarget;
    private String strategicInitiative;
    private String category;
    /**
     * Boxed Boolean, so a row can hold true, false or null; only this field reaches the table.
     */
    private Boolean thirdPartyFlag;
    private String source;
    private String formulaType;
    /**
     * organizationGroupName and organizationId are stored side by side; nothing here derives one
     * from the other or checks that they agree.
     */
    private String organizationGroupName;
    private Long   organizationId;
    private String uom;
    private String errorText;

    /**
     * Transient and separate from thirdPartyFlag: no code in this class converts between the two,
     * so a value set only here is lost on save.
     */
    @Transient
    private String thirdPartyFlagStr;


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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganizationGroupName() {
        return organizationGroupName;
    }

    public void setOrganizationGroupName(String organizationGroupName) {
        this.organizationGroupName = organizationGroupName;
    }

    public String getPerspective() {
        return perspective;
    }

    public void setPerspective(String perspective) {
        this.perspective = perspective;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStrategicInitiative() {
        return strategicInitiative;
    }

    public void setStrategicInitiative(String strategicInitiative) {
        this.strategicInitiative = strategicInitiative;
    }

    public String getStrategicTarget() {
        return strategicTarget;
    }

    public void setStrategicTarget(String strategicTarget) {
        this.strategicTarget = strategicTarget;
    }

    public Boolean getThirdPartyFlag() {
        return thirdPartyFlag;
    }

    public void setThirdPartyFlag(Boolean thirdPartyFlag) {
        this.thirdPartyFlag = thirdPartyFlag;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public Long getUploadBatchId() {
        return uploadBatchId;
    }

    public void setUploadBatchId(Long uploadBatchId) {
        this.uploadBatchId = uploadBatchId;
    }

    public String getThirdPartyFlagStr() {
        return thirdPartyFlagStr;
    }

    public void setThirdPartyFlagStr(String thirdPartyFlagStr) {
        this.thirdPartyFlagStr = thirdPartyFlagStr;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    /**
     * The first call turns a null errorText into " " plus the value; later calls add "\n" plus the
     * value, so "no name" then "bad uom" gives " no name\nbad uom".
     */
    @JsonIgnore
    public void addErrorText(String value){

        this.errorText = (this.errorText == null ? "" : this.errorText) + (this.errorText != null ? "\n" : " ") + value;

    }

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

}
