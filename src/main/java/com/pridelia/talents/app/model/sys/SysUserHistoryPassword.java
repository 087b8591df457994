/*
 * Maps one entry of a user's password history to sys_user_history_password: the user id, a
 * password string, a timestamp and a description.
 */
package com.pridelia.talents.app.model.sys;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "sys_user_history_password")
public class SysUserHistoryPassword extends AbstractEntity {

	@Column(name = "user_id")
	private Long userId;

	/**
	 * Limited to 255 characters by the column definition.
	 */
	@Column(name = "password", length = 255)
	private String password;

	/**
	 * TemporalType.TIMESTAMP keeps both date and time, unlike the DATE fields of the other
	 * entities, so entries from the same day can still be ordered by time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date aod;

	@Column(name = "description", length = 255)
	private String description;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Date getAod() {
		return aod;
	}

	public void setAod(Date aod) {
		this.aod = aod;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
