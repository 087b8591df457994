/*
 * Read-only view of an absence type's settings: code, name and category, eligibility filters such
 * as gender, marital status, religion, employment status and work location type, begin and end
 * period months, day limits, back- and future-date days, carry-over months and several flags.
 */
package com.pridelia.talents.app.projection.hr.absencetype;

import com.pridelia.talents.app.projection.general.AdminProj;

public interface AbsenceTypeBaseProj extends AdminProj {

	public String getCode();

	public String getName();

	public String getDescription();

	public Long getCategoryId();

	public String getType();

	/**
	 * The flags use Boolean wrappers, so each may be null as well as true or false.
	 */
	public Boolean getActiveFlag();

	public Boolean getEntitlementFlag();

	public Boolean getMassLeaveFlag();

	public Integer getBeginPeriodMonth();

	public Integer getEndPeriodMonth();

	public Integer getBalanceLimitDay();

	public Integer getLimitTrxDay();

	public Boolean getCalendarFlag();

	public Integer getBackDateDay();

	public Integer getFutureDateDay();

	public Integer getCarryOverMonth();

	public Integer getYosMultipleYear();

	public String getGender();

	public String getMaritalStatus();

	public String getReligion();

	public String getEmploymentStatus();

	public Integer getOccurrenceLimit();

	public Boolean getProrationFlag();

	public String getAuthority();

	public Boolean getNeedAttachment();

	public String getWorkLocationType();
}
