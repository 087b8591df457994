/*
 * Maps a wf_master row: a named workflow with transfer type, description, sla, several values
 * ending in Dom, auto-reject settings, an active flag, a development program code, and its detail
 * rows. The detail list is loaded from wf_master_detail rows whose wf_master_id matches this
 * workflow, and each WorkflowDetail points back through its own workflow field. The Jackson
 * reference annotations on the two sides keep that loop out of JSON: a serialized detail carries
 * its workflow, while a serialized workflow omits its detail list.
 */
package com.pridelia.talents.app.model;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "wf_master")
public class Workflow extends AbstractEntity {
    
    /**
     * Public string constants that nothing in this class reads.
     */
    public static final String DEFAULT = "default";
    public static final String WORK_LOCATION = "worklocation";
    
    @Column(name = "name", length = 100)
    private String name;
    
    @Column(name = "transfer_type", length = 255)
    private String transferType;
    
    @Column(name = "description", length = 255)
    private String description;
    
    /**
     * sla and the Dom, freeze and reminder values are boxed Integers, so unset columns arrive as
     * null rather than 0.
     */
    @Column(name = "sla")
    private Integer sla;
    
    @Column(name = "expire_on_dom")
    private Integer expireOnDom;
    
    @Column(name = "auto_reject_flag")
    private Boolean autoRejectFlag;
    
    @Column(name = "auto_reject_type", length = 50)
    private String autoRejectType;
    
    @Column(name = "freeze_period_start_dom")
    private Integer freezePeriodStartDom;
    
    @Column(name = "freeze_period_end_dom")
    private Integer freezePeriodEndDom;
    
    @Column(name = "auto_reject_reminder")
    private Integer autoRejectReminder;
    
    private Boolean activeFlag;
    
    
    @OneToMany
    @JsonBackReference
    @JoinColumn(name = "wf_master_id", insertable = false, updatable = false)
    private List<WorkflowDetail> workflowDetail;
    
    
    @Column(name = "development_program", length = 20)
    private String developmentProgram;

	public String getDevelopmentProgram() {
		return developmentProgram;
	}

	public void setDevelopmentProgram(String developmentProgram) {
		this.developmentProgram = developmentProgram;
	}

	public Integer getFreezePeriodStartDom() {
		return freezePeriodStartDom;
	}

	public void setFreezePeriodStartDom(Integer freezePeriodStartDom) {
		this.freezePeriodStartDom = freezePeriodStartDom;
	}

	public Integer getFreezePeriodEndDom() {
		return freezePeriodEndDom;
	}

	public void setFreezePeriodEndDom(Integer freezePeriodEndDom) {
		this.freezePeriodEndDom = freezePeriodEndDom;
	}

	public String getAutoRejectType() {
		return autoRejectType;
	}

	public void setAutoRejectType(String autoRejectType) {
		this.autoRejectType = autoRejectType;
	}

	public Integer getAutoRejectReminder() {
		return autoRejectReminder;
	}

	public void setAutoRejectReminder(Integer autoRejectReminder) {
		this.autoRejectReminder = autoRejectReminder;
	}

	public Boolean getAutoRejectFlag() {
		return autoRejectFlag;
	}

	public void setAutoRejectFlag(Boolean autoRejectFlag) {
		this.autoRejectFlag = autoRejectFlag;
	}

	public List<WorkflowDetail> getWorkflowDetail() {
		return workflowDetail;
	}

	public void setWorkflowDetail(List<WorkflowDetail> workflowDetail) {
		this.workflowDetail = workflowDetail;
	}

	public String getName() {
        return name;
    }
    
    public String getTransferType() {
		return transferType;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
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
    
    public Integer getSla() {
        return sla;
    }
    
    public void setSla(Integer sla) {
        this.sla = sla;
    }
    
    public Integer getExpireOnDom() {
        return expireOnDom;
    }
    
    public void setExpireOnDom(Integer expireOnDom) {
        this.expireOnDom = expireOnDom;
    }
    
    public Boolean getActiveFlag() {
        return activeFlag;
    }
    
    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    /**
     * Forces the inherited modification date into JSON, with the same override as the other
     * entities here.
     */
    @JsonIgnore(value = false)
    @JsonProperty
    @Override
    public Date getModifiedDate() {
        return super.getModifiedDate();
    }
    
    /**
     * Same override for the modifier name.
     */
    @JsonIgnore(value = false)
    @JsonProperty
    @Override
    public String getModifiedBy() {
        return super.getModifiedBy();
    }
}
