/*
 * Maps one row of hr_bank: a bank name of up to 255 characters and a code of up to 50, plus the id
 * and audit columns from AbstractEntity.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_bank")
public class Bank extends AbstractEntity {

	@Column(name = "name", length = 255)
	private String name;

	@Column(name = "code", length = 50)
	private String code;

	public Bank() {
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
}
