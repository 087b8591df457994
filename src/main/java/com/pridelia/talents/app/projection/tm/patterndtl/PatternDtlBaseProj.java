/*
 * Pattern detail view with AdminProj members: pattern id, pattern number, shift id and an active
 * flag.
 */
package com.pridelia.talents.app.projection.tm.patterndtl;

import com.pridelia.talents.app.projection.general.AdminProj;

public interface PatternDtlBaseProj extends AdminProj {
    Long getPatternId();
    Integer getPatternNo();
    Long getShiftId();
    Boolean getActiveFlag();
}
