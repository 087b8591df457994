/*
 * Entity for a requested adjustment to an absence balance. It holds the balance, absence type and
 * employment it concerns, a date range and period, the adjustment date, the adjusted amount and a
 * remark. Each link is a plain Long id field that JPA writes, paired with a read-only @ManyToOne
 * on the same column. Only the id fields decide what is saved. Dates keep only the day.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_absence_balance_adjust_request")
public class AbsenceBalanceAdjustRequest extends AbstractEntity {

	private Long absenceBalanceId;
	/**
	 * Read-only. absenceBalanceId is what gets written.
	 */
	@ManyToOne
	@JoinColumn(insertable = false, updatable = false, name = "absenceBalanceId")
	private AbsenceBalance absenceBalance;
	private Long absenceTypeId;
	/**
	 * Read-only relation on the same column that absenceTypeId writes.
	 */
	@ManyToOne
	@JoinColumn(insertable = false, updatable = false, name = "absenceTypeId")
	private AbsenceType absenceType;
	private Long employmentId;
	/**
	 * Joins on VwEmpAssignment's employment_id column rather than its primary key, matching the
	 * stored employmentId.
	 */
	@ManyToOne
	@JoinColumn(insertable = false, updatable = false, name = "employmentId", referencedColumnName = "employment_id")
	private VwEmpAssignment vwEmpAssignment;
	@Temporal(TemporalType.DATE)
	private Date startDate;
	@Temporal(TemporalType.DATE)
	private Date endDate;
	private String period;
	@Temporal(TemporalType.DATE)
	private Date adjustDate;
	/**
	 * Kept separately from AbsenceBalance.balanceAdjusted. This entity does not touch the balance
	 * row itself.
	 */
	private Integer balanceAdjusted;
	private String remark;

	public AbsenceBalance getAbsenceBalance() {
		return absenceBalance;
	}

	public void setAbsenceBalance(AbsenceBalance absenceBalance) {
		this.absenceBalance = absenceBalance;
	}

	public Long getAbsenceBalanceId() {
		return absenceBalanceId;
	}

	public void setAbsenceBalanceId(Long absenceBalanceId) {
		this.absenceBalanceId = absenceBalanceId;
	}

	public AbsenceType getAbsenceType() {
		return absenceType;
	}

	public void setAbsenceType(AbsenceType absenceType) {
		this.absenceType = absenceType;
	}

	public Long getAbsenceTypeId() {
		return absenceTypeId;
	}

	public void setAbsenceTypeId(Long absenceTypeId) {
		this.absenceTypeId = absenceTypeId;
	}

	public Integer getBalanceAdjusted() {
		return balanceAdjusted;
	}

	public void setBalanceAdjusted(Integer balanceAdjusted) {
		this.balanceAdjusted = balanceAdjusted;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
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

	public Date getAdjustDate() {
		return adjustDate;
	}

	public void setAdjustDate(Date adjustDate) {
		this.adjustDate = adjustDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public VwEmpAssignment getVwEmpAssignment() {
		return vwEmpAssignment;
	}

	public void setVwEmpAssignment(VwEmpAssignment vwEmpAssignment) {
		this.vwEmpAssignment = vwEmpAssignment;
	}
}
