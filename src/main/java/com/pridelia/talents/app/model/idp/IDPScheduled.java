/*
 * Read-only JPA entity over the vw_idp_scheduled view. Each row gives an id, a name, a position
 * name, an email, a development name and a target day.
 */
package com.pridelia.talents.app.model.idp;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Immutable;

@Entity
@Table(name = "vw_idp_scheduled")
@Immutable
public class IDPScheduled {

	/**
	 * Declares its own id because it does not extend AbstractEntity. The view must give each row a
	 * distinct id, or rows sharing an id load as one instance.
	 */
	@Id
	private Long id;

	private String name;

	private String positionName;

	private String email;

	private String devName;

	/**
	 * Only the day part of the target date is read.
	 */
	@Temporal(TemporalType.DATE)
	private Date targetDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDevName() {
		return devName;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}

	public Date getTargetDate() {
		return targetDate;
	}

	public void setTargetDate(Date targetDate) {
		this.targetDate = targetDate;
	}

}
