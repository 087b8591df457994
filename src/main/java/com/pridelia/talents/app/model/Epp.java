/*
 * Maps hr_epp rows as a name, an attachment file reference, a Boolean status and a start and end
 * date. No field carries @Column, so column names come from the configured naming strategy and
 * strings get the default length if the schema is generated.
 */
package com.pridelia.talents.app.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_epp")
public class Epp extends AbstractEntity {

	private String name;

	private String attachmentFile;

	/**
	 * Nullable wrapper, so a row can hold neither true nor false.
	 */
	private Boolean statusEpp;

	/**
	 * TemporalType.DATE stores only the calendar day, so a time of day set on the Date is not
	 * kept; the same holds for endDateEpp, and nothing here checks that the end is not before the
	 * start.
	 */
	@Temporal(TemporalType.DATE)
	private Date startDateEpp;

	@Temporal(TemporalType.DATE)
	private Date endDateEpp;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAttachmentFile() {
		return attachmentFile;
	}

	public void setAttachmentFile(String attachmentFile) {
		this.attachmentFile = attachmentFile;
	}

	public Boolean getStatusEpp() {
		return statusEpp;
	}

	public void setStatusEpp(Boolean statusEpp) {
		this.statusEpp = statusEpp;
	}

	public Date getStartDateEpp() {
		return startDateEpp;
	}

	public void setStartDateEpp(Date startDateEpp) {
		this.startDateEpp = startDateEpp;
	}

	public Date getEndDateEpp() {
		return endDateEpp;
	}

	public void setEndDateEpp(Date endDateEpp) {
		this.endDateEpp = endDateEpp;
	}

}
