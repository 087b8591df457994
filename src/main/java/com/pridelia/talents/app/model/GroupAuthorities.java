/*
 * Maps group_authorities rows, each pairing a group id with an authority string, and exposes
 * read-only views of the owning sec_groups row and of the talents_parameter rows for that
 * authority. Both relation fields are marked non-insertable and non-updatable, so stored values
 * change only through groupId and authority.
 */
package com.pridelia.talents.app.model;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Where;

/**
 * An authority of a group (sec_groups); a user holds the authorities of the groups it is a member of.
 */
@Entity
@Table(name = "group_authorities")
public class GroupAuthorities extends AbstractEntity {

	@Column(name = "group_id")
	private Long groupId;

	@ManyToOne
	@JoinColumn(name = "group_id", insertable = false, updatable = false)
	private SecGroups group;

	@Column(name = "authority", length = 100)
	private String authority;

	@OneToMany
	@Where(clause = "group_key = 'AUTHORITY'")
	@JoinColumn(name = "key", referencedColumnName = "authority", insertable = false, updatable = false)
	private List<TalentsParameter> talentsParameter;

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public SecGroups getGroup() {
		return group;
	}

	public void setGroup(SecGroups group) {
		this.group = group;
	}

	public String getAuthority() {
		return authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

	public List<TalentsParameter> getTalentsParameter() {
		return talentsParameter;
	}

	public void setTalentsParameter(List<TalentsParameter> talentsParameter) {
		this.talentsParameter = talentsParameter;
	}
}
