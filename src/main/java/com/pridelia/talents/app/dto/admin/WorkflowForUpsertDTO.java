/*
 * Carries the settings of one workflow for an insert-or-update request, adding name, description,
 * transfer type, timing numbers, auto-reject options, freeze-period bounds, an active flag and a
 * development program to whatever TalentsSettingUpsertDTO already holds. It has no logic of its
 * own: every member here is a field or a plain getter or setter, so values pass through unchanged
 * and any checking is left to the code that reads them.
 */
package com.pridelia.talents.app.dto.admin;

public class WorkflowForUpsertDTO extends TalentsSettingUpsertDTO {

	private String name;
	private String description;
	private String transferType;
	/**
	 * Every numeric and flag field is a boxed type, so one that is never set stays null instead of
	 * 0 or false; code that unboxes these for arithmetic or a boolean test must check for null
	 * first.
	 */
	private Integer sla;
	private Integer expireOnDom;
	private Boolean autoRejectFlag;
	private String autoRejectType;
	/**
	 * The freeze-period start and end are two independent numbers; nothing here checks that start
	 * comes before end or that either lies within any range.
	 */
	private Integer freezePeriodStartDom;
	private Integer freezePeriodEndDom;
	private Integer autoRejectReminder;
	private Boolean activeFlag;
        private String developmentProgram;

    public String getDevelopmentProgram() {
        return developmentProgram;
    }

    public void setDevelopmentProgram(String developmentProgram) {
        this.developmentProgram = developmentProgram;
    }

	

	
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

	public Boolean getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(Boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

	
	/**
	 * The auto-reject flag, type and reminder are separate fields, so setting the flag neither
	 * fills nor clears the type or the reminder.
	 */
	public Boolean getAutoRejectFlag() {
		return autoRejectFlag;
	}

	public void setAutoRejectFlag(Boolean autoRejectFlag) {
		this.autoRejectFlag = autoRejectFlag;
	}

	/**
	 * @return the autoRejectReminder
	 */
	public Integer getAutoRejectReminder() {
		return autoRejectReminder;
	}

	/**
	 * @param autoRejectReminder the autoRejectReminder to set
	 */
	public void setAutoRejectReminder(Integer autoRejectReminder) {
		this.autoRejectReminder = autoRejectReminder;
	}

	public String getAutoRejectType() {
		return autoRejectType;
	}

	/**
	 * @param autoRejectType the autoRejectType to set
	 */
	public void setAutoRejectType(String autoRejectType) {
		this.autoRejectType = autoRejectType;
	}

	public Integer getExpireOnDom() {
		return expireOnDom;
	}

	/**
	 * @param expireOnDom the expireOnDom to set
	 */
	public void setExpireOnDom(Integer expireOnDom) {
		this.expireOnDom = expireOnDom;
	}

		/**
	 * @return the freezePeriodEndDom
	 */
	public Integer getFreezePeriodEndDom() {
		return freezePeriodEndDom;
	}

	/**
	 * @param freezePeriodEndDom the freezePeriodEndDom to set
	 */
	public void setFreezePeriodEndDom(Integer freezePeriodEndDom) {
		this.freezePeriodEndDom = freezePeriodEndDom;
	}

	public Integer getFreezePeriodStartDom() {
		return freezePeriodStartDom;
	}

	/**
	 * @param freezePeriodStartDom the freezePeriodStartDom to set
	 */
	public void setFreezePeriodStartDom(Integer freezePeriodStartDom) {
		this.freezePeriodStartDom = freezePeriodStartDom;
	}

	public Integer getSla() {
		return sla;
	}

	public void setSla(Integer sla) {
		this.sla = sla;
	}

	public String getTransferType() {
		return transferType;
	}

	

	/**
	 * @param transferType the transferType to set
	 */
	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

}
