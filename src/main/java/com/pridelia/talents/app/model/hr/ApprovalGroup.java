/*
 * Maps one row of the wf_approval_group table to a JPA entity holding a name, a description and
 * two flags, which other code reads and writes through plain accessors.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "wf_approval_group")
public class ApprovalGroup extends AbstractEntity {

	@Column(name = "name", length = 255)
	private String name;

	@Column(name = "description", length = 1000)
	private String description;

	/**
	 * Boolean wrapper rather than boolean, so a null column stays null; code testing this flag or
	 * talentsLocked must handle true, false and null.
	 */
	@Column(name = "active_flag")
	private Boolean activeFlag;

	@Column(name = "talents_locked")
	private Boolean talentsLocked;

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

	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

	public Boolean getTalentsLocked() {
		return talentsLocked;
	}

	public void setTalentsLocked(Boolean talentsLocked) {
		this.talentsLocked = talentsLocked;
	}

}
