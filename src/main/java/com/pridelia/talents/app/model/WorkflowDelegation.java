/*
 * Maps a wf_delegation row storing an employee id, a delegate-to employee id, start and end dates,
 * remarks and a module. Both employee ids also drive read-only joins to VwEmpAssignment. The
 * module value drives an eagerly loaded, filtered list of TalentsParameter rows. The class
 * implements Serializable with a fixed serialVersionUID, so serialized instances keep a stable
 * version tag.
 */
package com.pridelia.talents.app.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;

@Entity
@Table(name = "wf_delegation")
public class WorkflowDelegation extends AbstractEntity implements Serializable {

    private static final long serialVersionUID = -1171808087733715098L;

    
    private Long	employeeId;
    private Long	delegateToEmployeeId;
    /**
     * Both dates are stored as given; this class does not compare them or require either to be
     * set.
     */
    private Date	startDate;
    private Date	endDate;
    private String	remarks;
    private String	module;

    /**
     * This join and the one below reuse the id columns read-only. Set employeeId or
     * delegateToEmployeeId to change which employee is stored; the association fields only reflect
     * what was loaded.
     */
    @ManyToOne
    @JoinColumn(name = "employeeId", insertable=false, updatable=false)
    private VwEmpAssignment employeeAsgn;
    
    @ManyToOne
    @JoinColumn(name = "delegateToEmployeeId", insertable=false, updatable=false)
    private VwEmpAssignment delEmployeeAsgn;
    
    @OneToMany
    @Where(clause="group_key = 'CATEGORY_MODULE_LIST'")
    @JoinColumn(insertable=false, updatable=false, name = "key",referencedColumnName = "module")
    @LazyCollection(LazyCollectionOption.FALSE)
    private List<TalentsParameter> talentsParameter;
    
    public Long getEmployeeId() {
        return employeeId;
    }
    
    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }
    
    public Long getDelegateToEmployeeId() {
        return delegateToEmployeeId;
    }
    
    public void setDelegateToEmployeeId(Long delegateToEmployeeId) {
        this.delegateToEmployeeId = delegateToEmployeeId;
    }
    
    public Date getStartDate() {
        return startDate;
    }
    
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
    
    public Date getEndDate() {
        return endDate;
    }
    
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    
    public String getRemarks() {
        return remarks;
    }
    
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    
    /**
     * Exposes the inherited modification date in JSON, as the other entities do.
     */
    @JsonIgnore(value = false)
    @JsonProperty
    @Override
    public Date getModifiedDate() {
        return super.getModifiedDate();
    }
    
    @JsonIgnore(value = false)
    @JsonProperty
    @Override
    public String getModifiedBy() {
        return super.getModifiedBy();
    }

    public VwEmpAssignment getDelEmployeeAsgn() {
        return delEmployeeAsgn;
    }

    public void setDelEmployeeAsgn(VwEmpAssignment delEmployeeAsgn) {
        this.delEmployeeAsgn = delEmployeeAsgn;
    }

    public VwEmpAssignment getEmployeeAsgn() {
        return employeeAsgn;
    }

    public void setEmployeeAsgn(VwEmpAssignment employeeAsgn) {
        this.employeeAsgn = employeeAsgn;
    }
    
    public String getModule() {
        return module;
    }
    
    public void setModule(String module) {
        this.module = module;
    }

    public List<TalentsParameter> getTalentsParameter() {
        return talentsParameter;
    }

    public void setTalentsParameter(List<TalentsParameter> talentsParameter) {
        this.talentsParameter = talentsParameter;
    }
    
    
    
}
