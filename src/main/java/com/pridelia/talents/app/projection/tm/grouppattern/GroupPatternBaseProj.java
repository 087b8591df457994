/*
 * Read-only view of a group pattern record: group, pattern, pattern detail and holiday group ids,
 * an effective start and end date, an active flag and a remark.
 */
package com.pridelia.talents.app.projection.tm.grouppattern;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface GroupPatternBaseProj extends SelfServiceProj {
    Long getGroupId();
    Date getEffectiveStartDate();
    Date getEffectiveEndDate();
    Long getPatternDtlId();
    Long getPatternId();
    Long getHolidayGroupId();
    Boolean getActiveFlag();
    String getRemark();
}
