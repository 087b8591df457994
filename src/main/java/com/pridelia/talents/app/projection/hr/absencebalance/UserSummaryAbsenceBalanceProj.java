/*
 * Summary view of an absence balance for a user. Each getter annotated with @Value reads its value
 * through a SpEL expression from the obj property of the backing target, not from the target
 * itself.
 */
package com.pridelia.talents.app.projection.hr.absencebalance;

import com.pridelia.talents.app.projection.hr.absencetype.AbsenceTypeBaseProj;

import java.util.Date;

import org.springframework.beans.factory.annotation.Value;

public interface UserSummaryAbsenceBalanceProj {

	@Value("#{target.obj.id}")
	public Long getId();

	public AbsenceTypeBaseProj getAbsenceType();

	@Value("#{target.obj.absenceTypeId}")
	public Long getAbsenceTypeId();

	@Value("#{target.obj.employmentId}")
	public Long getEmploymentId();

	@Value("#{target.obj.balancePending}")
	public Integer getBalancePending();

	@Value("#{target.obj.balanceEnd}")
	public Integer getBalanceEnd();

	@Value("#{target.obj.balanceLimit}")
	public Integer getBalanceLimit();

	@Value("#{target.obj.balanceUsed}")
	public Integer getBalanceUsed();

	@Value("#{target.obj.balanceAdjusted}")
	public Integer getBalanceAdjusted();
	
	@Value("#{target.obj.massLeave}")
	public Integer getMassLeave();

	/**
	 * Uses the same formula as the base balance view, fed by the target.obj values above: end 10,
	 * pending 1 and mass leave 2 give 7. Any null gives 0.
	 */
	public default Integer getBalanceLeft() {
		if(getBalanceEnd() != null && getMassLeave() != null && getBalancePending() != null) {
			return getBalanceEnd() - getBalancePending() - getMassLeave();
		}
		return 0;
	}

	/**
	 * Used plus pending, both read from target.obj: 3 plus 1 gives 4. Returns 0 if either is null.
	 */
	public default Integer getBalanceUsedCalculated() {
		if(getBalanceUsed() != null && getBalancePending() != null) {
			return getBalanceUsed() + getBalancePending();
		}
		return 0;
	}
	
	@Value("#{target.obj.startDate}")
	public Date getStartDate();

	@Value("#{target.obj.endDate}")
	public Date getEndDate();

	@Value("#{target.obj.period}")
	public String getPeriod();

	@Value("#{target.obj.remark}")
	public String getRemark();

	@Value("#{target.obj.lastClaimDate}")
	public Date getLastClaimDate();

	@Value("#{target.obj.lastClaimDateBefore}")
	public Date getLastClaimDateBefore();

}
