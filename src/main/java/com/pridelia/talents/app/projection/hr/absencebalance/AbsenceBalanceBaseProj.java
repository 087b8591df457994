/*
 * Absence balance for one employment and absence type over a dated period. Default methods derive
 * two figures from the stored counters.
 */
package com.pridelia.talents.app.projection.hr.absencebalance;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface AbsenceBalanceBaseProj extends SelfServiceProj {

	public Long getAbsenceTypeId();

	public Long getEmploymentId();

	public Integer getBalancePending();

	public Integer getBalanceEnd();

	public Integer getBalanceLimit();

	public Integer getBalanceUsed();

	public Integer getBalanceAdjusted();
	
	public Integer getMassLeave();

	/**
	 * End minus pending minus mass leave: end 12, pending 2 and mass leave 3 give 7. If any of the
	 * three is null, it returns 0 rather than null.
	 */
	public default Integer getBalanceLeft() {
		if(getBalanceEnd() != null && getMassLeave() != null && getBalancePending() != null) {
			return getBalanceEnd() - getBalancePending() - getMassLeave();
		}
		return 0;
	}

	/**
	 * Adds pending to used: used 4 plus pending 2 gives 6. A null in either returns 0.
	 */
	public default Integer getBalanceUsedCalculated() {
		if(getBalanceUsed() != null && getBalancePending() != null) {
			return getBalanceUsed() + getBalancePending();
		}
		return 0;
	}

	public Date getStartDate();

	public Date getEndDate();

	public String getPeriod();

	public String getRemark();

	public Date getLastClaimDate();

	public Date getLastClaimDateBefore();

}
