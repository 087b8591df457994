/*
 * Carries the input for creating or updating a review period: name, description, start and end
 * dates, and read-only and active flags. It extends TalentsSettingUpsertDTO and is filled through
 * setters after the implicit no-argument constructor.
 */
package com.pridelia.talents.app.dto.pa.reviewperiod;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

import java.util.Date;

public class ReviewPeriodForUpserDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String description;

	/**
	 * Both dates are stored as given; nothing here checks that startDate comes before endDate.
	 */
	private Date startDate;

	private Date endDate;

	private Boolean isReadOnly;

	private Boolean isActive;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Boolean getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(Boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
}
