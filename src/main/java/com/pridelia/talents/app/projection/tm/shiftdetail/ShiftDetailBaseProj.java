/*
 * Getter-only view of a shift detail's plain columns (shift id, name, start time, duration, flags)
 * on top of AdminProj.
 */
package com.pridelia.talents.app.projection.tm.shiftdetail;

import com.pridelia.talents.app.projection.general.AdminProj;
import java.sql.Time;

public interface ShiftDetailBaseProj extends AdminProj {

	Long getShiftId();
	String getName();
	Time getStartTime();
	Integer getDuration();
	Boolean getOnShiftFlag();
	Boolean getActiveFlag();

}
