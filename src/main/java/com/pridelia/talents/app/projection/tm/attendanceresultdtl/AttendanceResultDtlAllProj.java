/*
 * Read-only view of one attendance result detail row, pairing ids, times and flags with the linked
 * shift, absence type, overtime request and holiday. Its default methods derive display values
 * only from these getters: HH:mm strings for four times, a holiday flag, and a comma-separated
 * remark built from the absence, day-off, holiday, alpha, missing-clock, late-in and early-out
 * conditions.
 */
package com.pridelia.talents.app.projection.tm.attendanceresultdtl;

import com.pridelia.talents.app.model.hr.Holiday;
import com.pridelia.talents.app.model.hr.OvtRequest;
import com.pridelia.talents.app.model.tm.TMShift;
import com.pridelia.talents.app.projection.general.SelfServiceProj;
import com.pridelia.talents.app.projection.hr.absencetype.AbsenceTypeBaseProj;

import java.text.SimpleDateFormat;
import java.util.Date;

public interface AttendanceResultDtlAllProj extends SelfServiceProj {
    Long getAttendanceResultId();
    Long getEmploymentId();
    Long getShiftId();
    Long getAbsenceTypeId();
    Date getStartDate();
    Date getActualInTime();
    Date getActualOutTime();
    Date getOvtActualStartTime();
    Date getOvtActualEndTime();
    Boolean getIsNotPresent();
    Boolean getIsDayOff();
    Long getHolidayId();
    Boolean getIsAlpha();
    Boolean getIsLateIn();
    Boolean getIsEarlyOut();
    Long getOvtRequestId();
    TMShift getShift();
    AbsenceTypeBaseProj getAbsenceType();
    OvtRequest getOvtRequest();
    Holiday getHoliday();

    /**
     * Formats the time as 24-hour HH:mm in the JVM default time zone, so 7:05 PM gives 19:05; a
     * null time gives an empty string. The three string getters below work the same way.
     */
    default String getOvtActualStartTimeString(){
        if(getOvtActualStartTime() != null){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(getOvtActualStartTime());
        }
        return "";
    }

    default String getOvtActualEndTimeString(){
        if(getOvtActualEndTime() != null){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(getOvtActualEndTime());
        }
        return "";
    }

    default String getActualInTimeString(){
        if(getActualInTime() != null){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(getActualInTime());
        }
        return "";
    }

    default String getActualOutTimeString(){
        if(getActualOutTime() != null){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(getActualOutTime());
        }
        return "";
    }

    /**
     * True exactly when a Holiday entity is linked; the holiday id is not consulted.
     */
    default Boolean getIsHoliday(){
        if(getHoliday() != null){
            return true;
        }
        return false;
    }

    /**
     * Appends a label and a comma for each condition met, in this fixed order, then drops the
     * final comma; when no condition is met the result is an empty string.
     */
    default String getRemark(){
        String remark = "";
        if(getAbsenceType() != null){
            remark+= getAbsenceType().getName() + ",";
        }
        // The four Boolean flags are unboxed here and below, so a null from any of them throws
        // NullPointerException.
        if(getIsDayOff()){
            remark+="OFF,";
        }
        if(getHoliday() != null){
            remark+= getHoliday().getName() + ",";
        }
        if(getIsAlpha()){
            remark+="Tidak ada kabar,";
        }
        // Only one missing clock time adds a label; both missing or both present add none.
        if(getActualInTime() == null && getActualOutTime() != null){
            remark+="Tidak ada Clock In,";
        }
        if(getActualInTime() != null && getActualOutTime() == null){
            remark+="Tidak ada Clock Out,";
        }
        if(getIsLateIn()){
            remark+="Datang Terlambat,";
        }
        if(getIsEarlyOut()){
            remark+="Pulang Cepat,";
        }

        // Example: late-in and early-out alone give "Datang Terlambat,Pulang Cepat," which becomes
        // "Datang Terlambat,Pulang Cepat". The length check keeps substring off an empty string.
        if(remark.length() != 0 && remark.substring(remark.length() - 1).equals(",")){
            remark = remark.substring(0, remark.length() - 1);
        }
        return remark;
    }

}
