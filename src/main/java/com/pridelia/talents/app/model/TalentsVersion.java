/*
 * Maps talents_version rows, each a version string of up to 50 characters with a Boolean active
 * flag; nothing here limits how many rows are active at once.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "talents_version")
public class TalentsVersion extends AbstractEntity {

	@Column(name = "version", length = 50)
	private String version;

	private Boolean activeFlag;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}
}
