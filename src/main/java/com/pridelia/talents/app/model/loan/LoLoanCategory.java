/*
 * JPA entity for lo_loan_category, holding a code, name, description, a simulation flag, an
 * approval level integer and an active flag. Accessors pass values through untouched, so this
 * class enforces neither a unique code nor any range for the level.
 */
package com.pridelia.talents.app.model.loan;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "lo_loan_category")
public class LoLoanCategory extends AbstractEntity {

    /**
     * Length 50 only affects the generated DDL; no uniqueness constraint is declared on this
     * field.
     */
    @Column(name = "code", length = 50)
    private String code;

    @Column(name = "name", length = 255)
    private String name;

    @Column(name = "description", length = 1000)
    private String description;

    /**
     * Boxed Boolean, so an unset value reads as null rather than false.
     */
    @Column(name = "simulation")
    private Boolean simulation;

    /**
     * Boxed Integer, null when unset; nothing here bounds its range.
     */
    @Column(name = "approval_level_fleet")
    private Integer approvalLevelFleet;

    @Column(name = "active_flag")
    private Boolean activeFlag;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public Boolean getSimulation() {
        return simulation;
    }

    public void setSimulation(Boolean simulation) {
        this.simulation = simulation;
    }

    public Integer getApprovalLevelFleet() {
        return approvalLevelFleet;
    }

    public void setApprovalLevelFleet(Integer approvalLevelFleet) {
        this.approvalLevelFleet = approvalLevelFleet;
    }

    public Boolean getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

}
