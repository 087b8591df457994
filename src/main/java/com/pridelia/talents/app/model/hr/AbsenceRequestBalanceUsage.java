/*
 * Links one absence request to one absence balance and records how much of that balance the
 * request drew. Both links are plain Long ids with no mapped relation. The amount is a primitive
 * int.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_absence_request_balance_usage")
public class AbsenceRequestBalanceUsage extends AbstractEntity {

	@Column(name = "absence_request_id")
	private Long absenceRequestId;
	@Column(name = "absence_balance_id")
	private Long absenceBalanceId;
	/**
	 * Primitive int, so a new object starts at 0 and a NULL in balance_used cannot be represented
	 * on load.
	 */
	@Column(name = "balance_used")
	private int balanceUsed;

	public Long getAbsenceRequestId() {
		return absenceRequestId;
	}

	public void setAbsenceRequestId(Long absenceRequestId) {
		this.absenceRequestId = absenceRequestId;
	}

	public Long getAbsenceBalanceId() {
		return absenceBalanceId;
	}

	public void setAbsenceBalanceId(Long absenceBalanceId) {
		this.absenceBalanceId = absenceBalanceId;
	}

	public int getBalanceUsed() {
		return balanceUsed;
	}

	public void setBalanceUsed(int balanceUsed) {
		this.balanceUsed = balanceUsed;
	}


}
