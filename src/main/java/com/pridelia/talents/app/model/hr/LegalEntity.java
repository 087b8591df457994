/*
 * Maps a row of hr_legal_entity to a legal entity with a name, a short code and an address,
 * holding values only; Employment refers to it by legal_entity_id.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_legal_entity")
public class LegalEntity extends AbstractEntity {

	@Column(name = "name", length = 255)
	private String name;

	/**
	 * The code holds up to 50 characters; the mapping declares no uniqueness for it.
	 */
	@Column(name = "code", length = 50)
	private String code;

	@Column(name = "address", length = 1000)
	private String address;

	public LegalEntity() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
