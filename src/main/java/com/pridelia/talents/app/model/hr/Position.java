/*
 * Maps one row of hr_position, linking a named position to an organization, a position level, a
 * job title and an MPP record, with a start and end date. Each of these links is stored twice: a
 * writable Long id column, and a read-only @ManyToOne object joined on the same column. The id
 * field is what gets saved and the object is what gets read. Parent and indirect positions are
 * kept as bare ids with no loaded object.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_position")
public class Position extends AbstractEntity {

	@Column(name = "name", length = 255)
	private String name;

	@Column(name = "organization_id")
	private Long organizationId;

	/**
	 * insertable and updatable are false because organization_id is already written through
	 * organizationId. Setting only this object leaves the stored key unchanged, and after the id
	 * changes the object stays stale until the entity is reloaded; the same holds for the other
	 * joined links.
	 */
	@ManyToOne
	@JoinColumn(name = "organization_id", insertable = false, updatable = false)
	private Organization organization;

	@Column(name = "position_level_id")
	private Long positionLevelId;

	@ManyToOne
	@JoinColumn(name = "position_level_id", insertable = false, updatable = false)
	private PositionLevel positionLevel;

	@Column(name = "job_title_id")
	private Long jobTitleId;

	@ManyToOne
	@JoinColumn(name = "job_title_id", insertable = false, updatable = false)
	private JobTitle jobTitle;

	@Column(name = "mpp_id")
	private Long mppId;

	/**
	 * Excluded from Jackson JSON output and input, so clients see mppId but never the MPP object.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "mpp_id", insertable = false, updatable = false)
	private MPP mpp;

	/**
	 * Both references are plain ids, so resolving a parent or indirect position needs a separate
	 * lookup by id.
	 */
	@Column(name = "parent_position_id")
	private Long parentPositionId;

	@Column(name = "indirect_position_id")
	private Long indirectPositionId;

	@Temporal(TemporalType.DATE)
	@Column(name = "start_date")
	private Date startDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "end_date")
	private Date endDate;

	/**
	 * JPA needs a no-argument constructor to instantiate rows when loading them.
	 */
	public Position() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public Long getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public PositionLevel getPositionLevel() {
		return positionLevel;
	}

	public void setPositionLevel(PositionLevel positionLevel) {
		this.positionLevel = positionLevel;
	}

	public Long getJobTitleId() {
		return jobTitleId;
	}

	public void setJobTitleId(Long jobTitleId) {
		this.jobTitleId = jobTitleId;
	}

	public JobTitle getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(JobTitle jobTitle) {
		this.jobTitle = jobTitle;
	}

	public Long getMppId() {
		return mppId;
	}

	public void setMppId(Long mppId) {
		this.mppId = mppId;
	}

	public MPP getMpp() {
		return mpp;
	}

	public void setMpp(MPP mpp) {
		this.mpp = mpp;
	}

	public Long getParentPositionId() {
		return parentPositionId;
	}

	public void setParentPositionId(Long parentPositionId) {
		this.parentPositionId = parentPositionId;
	}

	public Long getIndirectPositionId() {
		return indirectPositionId;
	}

	public void setIndirectPositionId(Long indirectPositionId) {
		this.indirectPositionId = indirectPositionId;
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
}
