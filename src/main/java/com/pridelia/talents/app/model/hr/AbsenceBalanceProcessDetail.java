/*
 * Detail row of a balance-processing run: one employment with its own processed flag and date.
 * absBalProcessId holds the id of an AbsenceBalanceProcess as a plain Long, with no mapped
 * relation, so no join, cascade or consistency check comes from JPA.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_absence_balance_process_dtl")
public class AbsenceBalanceProcessDetail extends AbstractEntity {
	/**
	 * Package-private fields without annotations, persisted under default column names and
	 * reachable directly from the package.
	 */
	Long absBalProcessId;
	Long employmentId;
	Boolean processFlag;
	Date processDate; 
	
	
	public Long getAbsBalProcessId() {
		return absBalProcessId;
	}
	public void setAbsBalProcessId(Long absBalProcessId) {
		this.absBalProcessId = absBalProcessId;
	}
	public Long getEmploymentId() {
		return employmentId;
	}
	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}
	public Date getProcessDate() {
		return processDate;
	}
	public void setProcessDate(Date processDate) {
		this.processDate = processDate;
	}
	public Boolean getProcessFlag() {
		return processFlag;
	}
	public void setProcessFlag(Boolean processFlag) {
		this.processFlag = processFlag;
	}
}
