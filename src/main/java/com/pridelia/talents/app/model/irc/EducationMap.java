/*
 * JPA entity mapping each row of irc_education_map to a code and a descr string, with pass-through
 * accessors and no validation.
 */
package com.pridelia.talents.app.model.irc;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "irc_education_map")
public class EducationMap extends AbstractEntity {

	/**
	 * Length 50 only shapes the generated DDL; nothing here checks a value's length before a
	 * write.
	 */
	@Column(name = "code", length = 50)
	private String code;

	@Column(name = "descr", length = 255)
	private String descr;

	public EducationMap() {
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
