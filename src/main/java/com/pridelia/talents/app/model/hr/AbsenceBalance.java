/*
 * Maps one absence balance of an employment for one absence type and period, with its validity
 * dates and last claim timestamps. It keeps the persisted counters: end balance, pending, limit,
 * used, adjusted and mass leave. Two derived figures, balance left and balance used calculated,
 * are computed in their getters whenever the inputs they need are present. Otherwise the getters
 * fall back to transient values set from outside. Neither derived figure is stored.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "hr_absence_balance")
public class AbsenceBalance extends AbstractEntity {

	/**
	 * Read-only relation on absence_type_id; absenceTypeId is the field that is saved.
	 */
	@ManyToOne
	@JoinColumn(insertable = false, updatable = false, name = "absence_type_id")
	private AbsenceType absenceType;
	@Column(name = "absence_type_id")
	private Long absenceTypeId;
	@Column(name = "employment_id")
	private Long employmentId;
	@Column(name = "balance_pending")
	private Integer balancePending;
	@Column(name = "balance_end")
	private Integer balanceEnd;
	@Column(name = "balance_limit")
	private Integer balanceLimit;
	@Column(name = "balance_used")
	private Integer balanceUsed;
	@Column(name = "balance_adjusted")
	private Integer balanceAdjusted;
	@Column(name = "mass_leave")
	private Integer massLeave;

	@Transient
	private Integer balanceLeft;

	/**
	 * Fallback for getBalanceUsedCalculated, used under the same condition as balanceLeft. Also
	 * never saved.
	 */
	@Transient
	private Integer balanceUsedCalculated;

	@Temporal(TemporalType.DATE)
	@Column(name = "start_date")
	private Date startDate;
	@Temporal(TemporalType.DATE)
	@Column(name = "end_date")
	private Date endDate;
	/**
	 * Column limited to 4 characters.
	 */
	@Column(name = "period", length = 4)
	private String period;
	@Column(name = "remark", length = 555)
	private String remark;

	/**
	 * Both claim dates keep a full timestamp, while startDate and endDate keep only the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "last_claim_date")
	private Date lastClaimDate;
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "last_claim_date_before")
	private Date lastClaimDateBefore;

	public Integer getMassLeave() {
		return massLeave;
	}

	public AbsenceType getAbsenceType() {
		return absenceType;
	}

	public void setAbsenceType(AbsenceType absenceType) {
		this.absenceType = absenceType;
	}

	/**
	 * When balanceEnd, balancePending and massLeave are all non-null, returns balanceEnd minus
	 * pending minus massLeave, and ignores any value passed to setBalanceLeft. Example: end 12,
	 * pending 2, mass leave 1 gives 9. If any input is null, returns the transient balanceLeft,
	 * which may itself be null.
	 */
	public Integer getBalanceLeft() {
		if (this.balanceEnd != null && this.massLeave != null && this.balancePending != null) {
			return this.balanceEnd - this.balancePending - massLeave;
		}
		return balanceLeft;
	}

	/**
	 * When balanceUsed and balancePending are both non-null, returns their sum; for example, used
	 * 3 and pending 2 gives 5. If either is null, returns the value last given to
	 * setBalanceUsedCalculated, which may be null.
	 */
	public Integer getBalanceUsedCalculated() {
		if (this.balanceUsed != null && this.balancePending != null) {
			return this.balanceUsed + this.balancePending;
		}
		return balanceUsedCalculated;
	}

	public void setBalanceUsedCalculated(Integer balanceUsedCalculated) {
		this.balanceUsedCalculated = balanceUsedCalculated;
	}

	public void setBalanceLeft(Integer balanceLeft) {
		this.balanceLeft = balanceLeft;
	}

	public void setMassLeave(Integer massLeave) {
		this.massLeave = massLeave;
	}

	public Long getAbsenceTypeId() {
		return absenceTypeId;
	}

	public void setAbsenceTypeId(Long absenceTypeId) {
		this.absenceTypeId = absenceTypeId;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Integer getBalancePending() {
		return balancePending;
	}

	public void setBalancePending(Integer balancePending) {
		this.balancePending = balancePending;
	}

	public Integer getBalanceEnd() {
		return balanceEnd;
	}

	public void setBalanceEnd(Integer balanceEnd) {
		this.balanceEnd = balanceEnd;
	}

	public Integer getBalanceLimit() {
		return balanceLimit;
	}

	public void setBalanceLimit(Integer balanceLimit) {
		this.balanceLimit = balanceLimit;
	}

	public Integer getBalanceUsed() {
		return balanceUsed;
	}

	public void setBalanceUsed(Integer balanceUsed) {
		this.balanceUsed = balanceUsed;
	}

	public Integer getBalanceAdjusted() {
		return balanceAdjusted;
	}

	public void setBalanceAdjusted(Integer balanceAdjusted) {
		this.balanceAdjusted = balanceAdjusted;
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

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getLastClaimDate() {
		return lastClaimDate;
	}

	public void setLastClaimDate(Date lastClaimDate) {
		this.lastClaimDate = lastClaimDate;
	}

	public Date getLastClaimDateBefore() {
		return lastClaimDateBefore;
	}

	public void setLastClaimDateBefore(Date lastClaimDateBefore) {
		this.lastClaimDateBefore = lastClaimDateBefore;
	}
}
