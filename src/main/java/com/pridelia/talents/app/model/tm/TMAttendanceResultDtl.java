package com.pridelia.talents.app.model.tm;

import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.hr.AbsenceType;
import com.pridelia.talents.app.model.hr.Holiday;
import com.pridelia.talents.app.model.hr.OvtRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Several ids are mapped twice: once as a writable Long column and once as a lazy association on
 * the same column with insertable and updatable false. To change a link, set the id. The
 * association object is read-only, and setShift, setAbsenceType, setHoliday and setOvtRequest
 * never change the stored column.
 */
@Entity
@Table(name="tm_attendance_result_dtl")
public class TMAttendanceResultDtl extends AbstractEntity {

	@Column(name="attendance_result_id")
	private Long attendanceResultId;
	
	@Column(name="employment_id")
	private Long employmentId;

	@Column(name="shift_id")
	private Long shiftId;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable=false, updatable=false, name ="shift_id")
	private TMShift shift;
	
	@Column(name="absence_type_id")
	private Long absenceTypeId;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable=false, updatable=false, name ="absence_type_id")
	private AbsenceType absenceType;
	
	@Temporal(TemporalType.DATE)
	@Column(name="start_date")
	private Date startDate;
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="actual_in_time")
	private Date actualInTime;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="actual_out_time")
	private Date actualOutTime;
	
	/**
	 * The four time strings are transient and never stored. Each getter returns the matching Date
	 * as "HH:mm" whenever that Date is set, so a string passed to the setter only shows while the
	 * Date is null.
	 */
	@Transient
	private String ovtActualStartTimeString;

	@Transient
	private String ovtActualEndTimeString;

	@Transient
	private String actualInTimeString;
	
	@Transient
	private String actualOutTimeString;
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="ovt_actual_start_time")
	private Date ovtActualStartTime;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="ovt_actual_end_time")
	private Date ovtActualEndTime;
	
	@Column(name="is_not_present")
	private Boolean isNotPresent;
	
	@Column(name="is_day_off")
	private Boolean isDayOff;
	
	/**
	 * The getter ignores this field, so setIsHoliday has no effect on what getIsHoliday returns.
	 */
	@Transient
	private Boolean isHoliday;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable=false, updatable=false, name ="holiday_id")
	private Holiday holiday;
	
	@Column(name="holiday_id")
	private Long holidayId;
	
	@Column(name="is_alpha")
	private Boolean isAlpha;

	@Column(name="is_late_in")
	private Boolean isLateIn;

	@Column(name="is_early_out")
	private Boolean isEarlyOut;

	@Column(name="ovt_request_id")
	private Long ovtRequestId;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable=false, updatable=false, name ="ovt_request_id")
	private OvtRequest ovtRequest;
	
	@Transient
	private String remark;
	
	/**
	 * @return the ovtActualStartTimeString
	 */
	public String getOvtActualStartTimeString() {
		// A new SimpleDateFormat is made on every call because one shared instance is not
		// thread-safe. It formats in the JVM default time zone, so 17:05 gives "17:05".
		if(ovtActualStartTime != null) {
	        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm"); 
			return sdf.format(ovtActualStartTime);
		} else {
			return ovtActualStartTimeString;
		}
	}

	/**
	 * @param ovtActualStartTimeString the ovtActualStartTimeString to set
	 */
	public void setOvtActualStartTimeString(String ovtActualStartTimeString) {
		this.ovtActualStartTimeString = ovtActualStartTimeString;
	}

	/**
	 * @return the ovtActualEndTimeString
	 */
	public String getOvtActualEndTimeString() {
		if(ovtActualEndTime != null) {
	        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm"); 
			return sdf.format(ovtActualEndTime);
		} else {
			return ovtActualEndTimeString;
		}
	}

	/**
	 * @param ovtActualEndTimeString the ovtActualEndTimeString to set
	 */
	public void setOvtActualEndTimeString(String ovtActualEndTimeString) {
		this.ovtActualEndTimeString = ovtActualEndTimeString;
	}

	/**
	 * @return the actualInTimeString
	 */
	public String getActualInTimeString() {
		if(actualInTime != null) {
	        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm"); 
			return sdf.format(actualInTime);
		} else {
			return actualInTimeString;
		}
	}

	/**
	 * @param actualInTimeString the actualInTimeString to set
	 */
	public void setActualInTimeString(String actualInTimeString) {
		this.actualInTimeString = actualInTimeString;
	}

	/**
	 * @return the actualOutTimeString
	 */
	public String getActualOutTimeString() {
		if(actualOutTime != null) {
	        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm"); 
			return sdf.format(actualOutTime);
		} else {
			return actualOutTimeString;
		}
	}

	/**
	 * @param actualOutTimeString the actualOutTimeString to set
	 */
	public void setActualOutTimeString(String actualOutTimeString) {
		this.actualOutTimeString = actualOutTimeString;
	}

	/**
	 * @return the ovtActualStartTime
	 */
	public Date getOvtActualStartTime() {
		return ovtActualStartTime;
	}

	/**
	 * @param ovtActualStartTime the ovtActualStartTime to set
	 */
	public void setOvtActualStartTime(Date ovtActualStartTime) {
		this.ovtActualStartTime = ovtActualStartTime;
	}

	/**
	 * @return the ovtActualEndTime
	 */
	public Date getOvtActualEndTime() {
		return ovtActualEndTime;
	}

	/**
	 * @param ovtActualEndTime the ovtActualEndTime to set
	 */
	public void setOvtActualEndTime(Date ovtActualEndTime) {
		this.ovtActualEndTime = ovtActualEndTime;
	}

	/**
	 * @return the isHoliday
	 */
	public Boolean getIsHoliday() {
		// This is derived from the loaded holiday association, not from holidayId. A row with only
		// holidayId set reports false until holiday is loaded.
		if (holiday != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @param isHoliday the isHoliday to set
	 */
	public void setIsHoliday(Boolean isHoliday) {
		this.isHoliday = isHoliday;
	}

	/**
	 * @return the holiday
	 */
	public Holiday getHoliday() {
		return holiday;
	}

	/**
	 * @param holiday the holiday to set
	 */
	public void setHoliday(Holiday holiday) {
		this.holiday = holiday;
	}

	/**
	 * @return the holidayId
	 */
	public Long getHolidayId() {
		return holidayId;
	}

	/**
	 * @param holidayId the holidayId to set
	 */
	public void setHolidayId(Long holidayId) {
		this.holidayId = holidayId;
	}

	/**
	 * @return the absenceType
	 */
	public AbsenceType getAbsenceType() {
		return absenceType;
	}

	/**
	 * @param absenceType the absenceType to set
	 */
	public void setAbsenceType(AbsenceType absenceType) {
		this.absenceType = absenceType;
	}

	/**
	 * @return the attendanceResultId
	 */
	public Long getAttendanceResultId() {
		return attendanceResultId;
	}

	/**
	 * @param attendanceResultId the attendanceResultId to set
	 */
	public void setAttendanceResultId(Long attendanceResultId) {
		this.attendanceResultId = attendanceResultId;
	}

	/**
	 * @return the employmentId
	 */
	public Long getEmploymentId() {
		return employmentId;
	}

	/**
	 * @param employmentId the employmentId to set
	 */
	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	/**
	 * @return the shiftId
	 */
	public Long getShiftId() {
		return shiftId;
	}

	/**
	 * @param shiftId the shiftId to set
	 */
	public void setShiftId(Long shiftId) {
		this.shiftId = shiftId;
	}

	/**
	 * @return the absenceTypeId
	 */
	public Long getAbsenceTypeId() {
		return absenceTypeId;
	}

	/**
	 * @param absenceTypeId the absenceTypeId to set
	 */
	public void setAbsenceTypeId(Long absenceTypeId) {
		this.absenceTypeId = absenceTypeId;
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the actualInTime
	 */
	public Date getActualInTime() {
		return actualInTime;
	}

	/**
	 * @param actualInTime the actualInTime to set
	 */
	public void setActualInTime(Date actualInTime) {
		this.actualInTime = actualInTime;
	}

	/**
	 * @return the actualOutTime
	 */
	public Date getActualOutTime() {
		return actualOutTime;
	}

	/**
	 * @param actualOutTime the actualOutTime to set
	 */
	public void setActualOutTime(Date actualOutTime) {
		this.actualOutTime = actualOutTime;
	}

	/**
	 * @return the isNotPresent
	 */
	public Boolean getIsNotPresent() {
		return isNotPresent;
	}

	/**
	 * @param isNotPresent the isNotPresent to set
	 */
	public void setIsNotPresent(Boolean isNotPresent) {
		this.isNotPresent = isNotPresent;
	}

	/**
	 * @return the isDayOff
	 */
	public Boolean getIsDayOff() {
		return isDayOff;
	}

	/**
	 * @param isDayOff the isDayOff to set
	 */
	public void setIsDayOff(Boolean isDayOff) {
		this.isDayOff = isDayOff;
	}

	/**
	 * @return the isAlpha
	 */
	public Boolean getIsAlpha() {
		return isAlpha;
	}

	/**
	 * @param isAlpha the isAlpha to set
	 */
	public void setIsAlpha(Boolean isAlpha) {
		this.isAlpha = isAlpha;
	}

	/**
	 * @return the isLateIn
	 */
	public Boolean getIsLateIn() {
		return isLateIn;
	}

	/**
	 * @param isLateIn the isLateIn to set
	 */
	public void setIsLateIn(Boolean isLateIn) {
		this.isLateIn = isLateIn;
	}

	/**
	 * @return the isEarlyOut
	 */
	public Boolean getIsEarlyOut() {
		return isEarlyOut;
	}

	/**
	 * @param isEarlyOut the isEarlyOut to set
	 */
	public void setIsEarlyOut(Boolean isEarlyOut) {
		this.isEarlyOut = isEarlyOut;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		// The remark is rebuilt from the flags on every call and overwrites any value given to
		// setRemark. Labels join in a fixed order: absence type, off day, holiday, the isAlpha
		// label, missing clock, late in, early out. A day off with late arrival gives "OFF,Datang
		// Terlambat".
		remark = "";
		
		// absenceType and holiday are lazy, so reading their names may trigger a load and needs an
		// open session.
		if (absenceType != null) {
			remark += absenceType.getName() + ",";
		}
		
		if (Boolean.TRUE.equals(getIsDayOff())) {
			remark += "OFF,";
		}
		
		if (holiday != null) {
			remark += holiday.getName() + ",";
		}
		
		if (Boolean.TRUE.equals(getIsAlpha())) {
			remark += "Tidak ada kabar,";
		}
		
		// A missing-clock label is added only when exactly one of the in and out times is present.
		// When both are null, neither label is added.
		if (getActualInTime() == null && getActualOutTime() != null) {
			remark += "Tidak ada Clock In,";
		}
		
		if (getActualInTime() != null && getActualOutTime() == null) {
			remark += "Tidak ada Clock Out,";
		}
		
		if (Boolean.TRUE.equals(getIsLateIn())) {
			remark += "Datang Terlambat,";
		}
		
		if (Boolean.TRUE.equals(getIsEarlyOut())) {
			remark += "Pulang Cepat,";
		}
		
		// Drops the trailing comma. When no condition holds, the result is an empty string, never
		// null.
		if (remark.length() != 0 && remark.substring(remark.length() - 1).equals(",")) {
			remark = remark.substring(0,remark.length()-1);
		}
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public TMShift getShift() {
		return shift;
	}

	public void setShift(TMShift shift) {
		this.shift = shift;
	}	
	/**
	 * @return the ovtRequestId
	 */
	public Long getOvtRequestId() {
		return ovtRequestId;
	}

	/**
	 * @param ovtRequestId the ovtRequestId to set
	 */
	public void setOvtRequestId(Long ovtRequestId) {
		this.ovtRequestId = ovtRequestId;
	}

	/**
	 * @return the ovtRequest
	 */
	public OvtRequest getOvtRequest() {
		return ovtRequest;
	}

	/**
	 * @param ovtRequest the ovtRequest to set
	 */
	public void setOvtRequest(OvtRequest ovtRequest) {
		this.ovtRequest = ovtRequest;
	}
	
}
