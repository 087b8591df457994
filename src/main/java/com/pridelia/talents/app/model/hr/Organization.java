/*
 * Maps a row of hr_organization to an organization unit with a name, a group, a parent and a
 * validity period. The group is held as a writable id plus a read-only association on the same
 * column, while the parent is only a raw id. Walking up the hierarchy therefore means looking up
 * each parent id in turn.
 */
package com.pridelia.talents.app.model.hr;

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
@Table(name = "hr_organization")
public class Organization extends AbstractEntity {

	@Column(name = "name", length = 255)
	private String name;

	@Column(name = "organization_group_id")
	private Long organizationGroupId;

	@ManyToOne
	@JoinColumn(name = "organization_group_id", insertable = false, updatable = false)
	private OrganizationGroup organizationGroup;

	/**
	 * This is a raw id with no association, so the parent row is never loaded together with this
	 * one.
	 */
	@Column(name = "parent_organization_id")
	private Long parentOrganizationId;

	/**
	 * Both bounds are date-only; nothing here checks that startDate comes before endDate or that
	 * either one is set.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "start_date")
	private Date startDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "end_date")
	private Date endDate;

	public Organization() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getOrganizationGroupId() {
		return organizationGroupId;
	}

	public void setOrganizationGroupId(Long organizationGroupId) {
		this.organizationGroupId = organizationGroupId;
	}

	public OrganizationGroup getOrganizationGroup() {
		return organizationGroup;
	}

	public void setOrganizationGroup(OrganizationGroup organizationGroup) {
		this.organizationGroup = organizationGroup;
	}

	public Long getParentOrganizationId() {
		return parentOrganizationId;
	}

	public void setParentOrganizationId(Long parentOrganizationId) {
		this.parentOrganizationId = parentOrganizationId;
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
