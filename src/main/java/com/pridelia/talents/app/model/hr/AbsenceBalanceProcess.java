/*
 * Records one balance-processing run for a holiday group and year, with allFlag and processFlag
 * and the date it was processed. Per-employment rows live in AbsenceBalanceProcessDetail and point
 * back through its absBalProcessId. Its fields carry no mapping annotations, so all are persisted
 * under default column names.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_absence_balance_process")
public class AbsenceBalanceProcess extends AbstractEntity {
	/**
	 * Fields are package-private, so other classes in this package can read or change them without
	 * the accessors.
	 */
	Long holidayGroupId;
	String yearProcess;
	Boolean allFlag;
	
	/**
	 * Boolean, so null is possible alongside true and false.
	 */
	Boolean processFlag;
	Date processDate; 
	
	
	public Boolean getAllFlag() {
		return allFlag;
	}
	public void setAllFlag(Boolean allFlag) {
		this.allFlag = allFlag;
	}
	public Long getHolidayGroupId() {
		return holidayGroupId;
	}
	public void setHolidayGroupId(Long holidayGroupId) {
		this.holidayGroupId = holidayGroupId;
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
	public String getYearProcess() {
		return yearProcess;
	}
	public void setYearProcess(String yearProcess) {
		this.yearProcess = yearProcess;
	}
}
