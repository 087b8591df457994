/*
 * Maps a row of hr_job_title to a named, described job title that belongs to a job family through
 * job_family_id.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "hr_job_title")
public class JobTitle extends AbstractEntity {

	@Column(name = "name", length = 255)
	private String name;

	@Column(name = "description", length = 1000)
	private String description;

	/**
	 * This is the stored link. The jobFamily association reads the same column with insert and
	 * update turned off, so only this id decides what is written.
	 */
	@Column(name = "job_family_id")
	private Long jobFamilyId;

	@ManyToOne
	@JoinColumn(name = "job_family_id", insertable = false, updatable = false)
	private JobFamily jobFamily;

	public JobTitle() {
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

	public Long getJobFamilyId() {
		return jobFamilyId;
	}

	public void setJobFamilyId(Long jobFamilyId) {
		this.jobFamilyId = jobFamilyId;
	}

	/**
	 * This reflects the row as loaded. On a managed instance, changing jobFamilyId does not
	 * refresh this object until the entity is loaded again.
	 */
	public JobFamily getJobFamily() {
		return jobFamily;
	}

	public void setJobFamily(JobFamily jobFamily) {
		this.jobFamily = jobFamily;
	}
}
