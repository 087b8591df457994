/*
 * Maps one row of hr_certification: a certificate held for an employee id, with a name, number,
 * principle, type, date, expiry, description and file path. Other code reads and writes these
 * fields through plain accessors.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_certification")
public class Certification extends AbstractEntity {

	private Long employeeId;

	private String name;

	@Column(name = "no", length = 100)
	private String no;

	private String principle;

	@Column(name = "type", length = 100)
	private String type;

	/**
	 * Explicitly mapped to the column "date", with DATE temporal, so only the day is kept.
	 */
	@Column(name = "date")
	@Temporal(TemporalType.DATE)
	private Date date;

	/**
	 * Also a day-only value; nothing here checks that it falls after date.
	 */
	@Temporal(TemporalType.DATE)
	private Date expired;

	@Column(name = "description", length = 1000)
	private String description;

	/**
	 * Only the path string is stored here, up to a DDL length of 1000; nothing in this class reads
	 * the file.
	 */
	@Column(name = "file_path", length = 1000)
	private String filePath;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getPrinciple() {
		return principle;
	}

	public void setPrinciple(String principle) {
		this.principle = principle;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the stored Date instance itself, so mutating it changes this entity's field.
	 */
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Date getExpired() {
		return expired;
	}

	public void setExpired(Date expired) {
		this.expired = expired;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
