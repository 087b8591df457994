/*
 * Group pattern view that also exposes the linked pattern, pattern detail, group and holiday group
 * as full model entities, without AdminProj members.
 */
package com.pridelia.talents.app.projection.tm.grouppattern;

import com.pridelia.talents.app.model.hr.HolidayGroup;
import com.pridelia.talents.app.model.tm.TMGroup;
import com.pridelia.talents.app.model.tm.TMPattern;
import com.pridelia.talents.app.model.tm.TMPatternDtl;

public interface GroupPatternAllProj extends GroupPatternBaseProj {
    TMPattern getPattern();
    TMPatternDtl getPatternDtl();
    TMGroup getGroup();
    HolidayGroup getHolidayGroup();
}
