/*
 * Carries the input for creating or updating a goal plan: name and display name, description, the
 * review period and eligibility profile it refers to, start, end and closing dates, and four
 * Boolean flags. It extends TalentsSettingUpsertDTO and is filled through setters only. The ids
 * are plain Long references, so nothing here checks that the referenced review period or profile
 * exists.
 */
package com.pridelia.talents.app.dto.pa.goalplan;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

import java.util.Date;

public class GoalPlanForUpsertDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String displayName;

	private String description;

	private Long reviewPeriodId;

	private Long eligibilityProfileId;

	/**
	 * The three dates are java.util.Date values stored as given. Nothing here checks that the
	 * start precedes the end or where the closing date falls.
	 */
	private Date startDate;

	private Date endDate;

	private Date closingDate;

	/**
	 * All four flags are Boolean wrappers, so each may be null as well as true or false. The
	 * is-prefixed ones keep get accessors, which gives bean properties named isReadOnly and
	 * isActive.
	 */
	private Boolean isReadOnly;

	private Boolean isActive;

	private Boolean displayOnly;

	private Boolean copyFromPrev;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getReviewPeriodId() {
		return reviewPeriodId;
	}

	public void setReviewPeriodId(Long reviewPeriodId) {
		this.reviewPeriodId = reviewPeriodId;
	}

	public Long getEligibilityProfileId() {
		return eligibilityProfileId;
	}

	public void setEligibilityProfileId(Long eligibilityProfileId) {
		this.eligibilityProfileId = eligibilityProfileId;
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

	public Date getClosingDate() {
		return closingDate;
	}

	public void setClosingDate(Date closingDate) {
		this.closingDate = closingDate;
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

	public Boolean getDisplayOnly() {
		return displayOnly;
	}

	public void setDisplayOnly(Boolean displayOnly) {
		this.displayOnly = displayOnly;
	}

	public Boolean getCopyFromPrev() {
		return copyFromPrev;
	}

	public void setCopyFromPrev(Boolean copyFromPrev) {
		this.copyFromPrev = copyFromPrev;
	}
}
