/*
 * Maps a row of the hr_position table to a JPA entity holding a position's name, its start and end
 * days, and the ids of related records. Every link is a plain Long id column rather than a mapped
 * relation, so loading a position runs no joins and following a link takes a separate lookup.
 */
package com.pridelia.talents.app.model.hrnew;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_position")
public class HRPosition extends AbstractEntity {

	@Column(name = "name", length = 255)
	private String name;

	/**
	 * Plain id columns with no relation mapping: null means no link, and nothing in this class
	 * checks that a given id exists.
	 */
	@Column(name = "organization_id")
	private Long organizationId;

	@Column(name = "position_level_id")
	private Long positionLevelId;

	@Column(name = "job_title_id")
	private Long jobTitleId;

	@Column(name = "mpp_id")
	private Long mppId;

	@Column(name = "parent_position_id")
	private Long parentPositionId;

	@Column(name = "indirect_position_id")
	private Long indirectPositionId;

	/**
	 * Only the day is kept. Either date may be null, and nothing here compares start with end.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "start_date")
	private Date startDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "end_date")
	private Date endDate;

	/**
	 * No-argument constructor needed by JPA when loading rows.
	 */
	public HRPosition() {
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

	public Long getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public Long getJobTitleId() {
		return jobTitleId;
	}

	public void setJobTitleId(Long jobTitleId) {
		this.jobTitleId = jobTitleId;
	}

	public Long getMppId() {
		return mppId;
	}

	public void setMppId(Long mppId) {
		this.mppId = mppId;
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
