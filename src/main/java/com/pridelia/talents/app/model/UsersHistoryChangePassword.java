/*
 * Maps a row of users_history_change_password holding two usernames, username and
 * actionByUsername. Unlike the other entities here, it does not extend AbstractEntity and declares
 * its own key.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "users_history_change_password")

public class UsersHistoryChangePassword {

	
	/**
	 * The database identity column assigns this value on insert, so it stays null until the row is
	 * saved.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
	
	@Column(name = "username", length = 100)
	private String username;
	
	@Column(name = "action_by_username", length = 100)
	private String actionByUsername;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getActionByUsername() {
		return actionByUsername;
	}

	public void setActionByUsername(String actionByUsername) {
		this.actionByUsername = actionByUsername;
	}
}
