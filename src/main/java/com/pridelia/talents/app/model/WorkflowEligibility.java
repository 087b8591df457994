/*
 * Maps one row of wf_master_eligibility, which links a workflow to a request category, a work
 * location type and a position level, and carries an active flag. Each link is stored twice: a
 * plain id column that JPA writes, and a read-only @ManyToOne on the same column that is only
 * loaded from it. So changing workflowId, categoryId or positionLevelId changes what is saved.
 * Setting only the related object changes nothing in the row. The inherited modification audit
 * getters are re-exposed so they appear in JSON.
 */
package com.pridelia.talents.app.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.model.hr.PositionLevel;
import com.pridelia.talents.app.model.hr.RequestCategoryType;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "wf_master_eligibility")
public class WorkflowEligibility extends AbstractEntity {

	@Column(name = "workflow_id")
	private Long workflowId;
	@Column(name = "category_id")
	private Long categoryId;
	@Column(name = "work_location_type", length = 100)
	private String workLocationType;
	@Column(name = "position_level_id")
	private Long positionLevelId;
	/**
	 * Boolean rather than boolean, so a row can hold null, which is distinct from false.
	 */
	@Column(name = "active_flag")
	private Boolean activeFlag;


	@ManyToOne
	@JoinColumn(insertable = false, updatable = false, name = "workflow_id")
	@JsonManagedReference
	private Workflow workflow;

	/**
	 * Read-only view of category_id; categoryId is the field that gets persisted.
	 */
	@ManyToOne
	@JoinColumn(insertable = false, updatable = false, name = "category_id")
	@JsonManagedReference
	private RequestCategoryType requestCategoryType;

	/**
	 * Read-only view of position_level_id; positionLevelId is the field that gets persisted.
	 */
	@ManyToOne
	@JoinColumn(insertable = false, updatable = false, name = "position_level_id")
	@JsonManagedReference
	private PositionLevel positionLevel;

	public Long getWorkflowId() {
		return workflowId;
	}

	public void setWorkflowId(Long workflowId) {
		this.workflowId = workflowId;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getWorkLocationType() {
		return workLocationType;
	}

	public void setWorkLocationType(String workLocationType) {
		this.workLocationType = workLocationType;
	}

	public Long getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

	public PositionLevel getPositionLevel() {
		return positionLevel;
	}

	public void setPositionLevel(PositionLevel positionLevel) {
		this.positionLevel = positionLevel;
	}

	public RequestCategoryType getRequestCategoryType() {
		return requestCategoryType;
	}

	public void setRequestCategoryType(RequestCategoryType requestCategoryType) {
		this.requestCategoryType = requestCategoryType;
	}

	public Workflow getWorkflow() {
		return workflow;
	}

	public void setWorkflow(Workflow workflow) {
		this.workflow = workflow;
	}


	@JsonIgnore(value = false)
	@JsonProperty
	@Override
	public Date getModifiedDate() {
		return super.getModifiedDate();
	}

	/**
	 * Same override as getModifiedDate, so modifiedBy is serialized as well.
	 */
	@JsonIgnore(value = false)
	@JsonProperty
	@Override
	public String getModifiedBy() {
		return super.getModifiedBy();
	}

}
