/*
 * Group pattern view with AdminProj members plus the linked pattern and holiday group as full
 * model entities.
 */
package com.pridelia.talents.app.projection.tm.grouppattern;

import com.pridelia.talents.app.model.hr.HolidayGroup;
import com.pridelia.talents.app.model.tm.TMPattern;
import com.pridelia.talents.app.projection.general.AdminProj;

public interface GroupPatternAdminSumProj extends GroupPatternBaseProj,AdminProj {
    TMPattern getPattern();
    HolidayGroup getHolidayGroup();
}
