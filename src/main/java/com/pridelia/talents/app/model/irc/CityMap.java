/*
 * JPA entity mapping each row of irc_city_map to a code and a descr string, read and written
 * through plain getters and setters that check nothing.
 */
package com.pridelia.talents.app.model.irc;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "irc_city_map")
public class CityMap extends AbstractEntity {

	@Column(name = "code", length = 50)
	private String code;

	@Column(name = "descr", length = 255)
	private String descr;

	/**
	 * JPA needs this no-argument constructor to create the entity when it reads a row.
	 */
	public CityMap() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}
}
