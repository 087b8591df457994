/*
 * Maps talents_parameter rows as a group key, a key, a value, a description and two Boolean flags.
 * GroupAuthorities loads the rows of this table whose group_key is 'AUTHORITY' and whose key
 * equals its authority, so editing those two columns on such a row changes which authority it is
 * attached to.
 */
package com.pridelia.talents.app.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "talents_parameter")
public class TalentsParameter extends AbstractEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java serialisation matching this class across builds until it
	 * is changed.
	 */
	private static final long serialVersionUID = 1L;

	@Column(name = "group_key", length = 100)
	private String groupKey;

	/**
	 * This key column is the one GroupAuthorities joins on.
	 */
	@Column(name = "key", length = 100)
	private String key;

	@Column(name = "value", length = 1000)
	private String value;

	@Column(name = "description", length = 255)
	private String description;

	/**
	 * activeFlag and talentsLocked are nullable wrappers, so a row may hold neither true nor
	 * false.
	 */
	private Boolean activeFlag;

	private Boolean talentsLocked;

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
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
