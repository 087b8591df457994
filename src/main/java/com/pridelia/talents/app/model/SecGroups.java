/*
 * Maps sec_groups rows holding a group name of up to 100 characters in the generated schema and a
 * Boolean talentsLocked flag. GroupAuthorities reads these rows through its group_id column.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "sec_groups")
public class SecGroups extends AbstractEntity {

	@Column(name = "group_name", length = 100)
	private String groupName;

	/**
	 * Nullable wrapper with three states; a null read through if (getTalentsLocked()) throws on
	 * unboxing.
	 */
	private Boolean talentsLocked;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Boolean getTalentsLocked() {
		return talentsLocked;
	}

	public void setTalentsLocked(Boolean talentsLocked) {
		this.talentsLocked = talentsLocked;
	}
}
