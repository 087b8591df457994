/*
 * Maps a named group with a description and an active flag to tm_set_group. It also includes the
 * inherited modification date and author in JSON output.
 */
package com.pridelia.talents.app.model.tm;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.model.AbstractEntity;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tm_set_group")
public class TMGroup extends AbstractEntity {

	private String name;

	private String description;

	private Boolean activeFlag;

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

	@JsonIgnore(false)
	@JsonProperty
	@Override
	public Date getModifiedDate() {
		return super.getModifiedDate();
	}

	@JsonIgnore(false)
	@JsonProperty
	@Override
	public String getModifiedBy() {
		return super.getModifiedBy();
	}
}
