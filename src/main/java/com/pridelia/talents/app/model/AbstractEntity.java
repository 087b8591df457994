/*
 * Mapped base class that gives each subclass entity a database-generated id, an external id and
 * four audit columns, which JPA lifecycle callbacks fill in. On insert, onCreate fills the
 * creation pair and then runs onUpdate, so a new row starts with its modified fields set as well.
 * On each later update only onUpdate runs.
 */
package com.pridelia.talents.app.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Base of the entities: the id, the id in the system it came from (extId), and who created and last modified the row, and
 * when. Who is the signed-in user (SYSTEM for scheduled work, see
 * AuthenticationUtil); a value that the code has set already is kept.
 */
@MappedSuperclass
public abstract class AbstractEntity {

	/**
	 * IDENTITY leaves the id null until the insert is flushed, because the database assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Column(name = "ext_id")
	private String extId;

	/**
	 * updatable = false keeps the creation columns out of UPDATE statements, so a change to them
	 * on a loaded entity is not written back.
	 */
	@Column(name = "created_by", updatable = false)
	private String createdBy;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "created_date", updatable = false)
	private Date createdDate;

	@Column(name = "modified_by")
	private String modifiedBy;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "modified_date")
	private Date modifiedDate;

	@PrePersist
	protected void onCreate() {
		if (createdBy == null) {
			createdBy = currentUser();
		}
		if (createdDate == null) {
			createdDate = new Date();
		}
		// createdDate and modifiedDate come from separate new Date() calls, so on insert they can
		// differ by a few milliseconds.
		onUpdate();
	}

	@PreUpdate
	protected void onUpdate() {
		String user = currentUser();
		// With no authenticated user the previous modifiedBy is left as it was, while modifiedDate
		// is still refreshed.
		if (user != null) {
			modifiedBy = user;
		}
		modifiedDate = new Date();
	}

	private static String currentUser() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		// Reads the authentication held by the current security context and returns null when none
		// is set.
		return authentication == null ? null : authentication.getName();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExtId() {
		return extId;
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
}
