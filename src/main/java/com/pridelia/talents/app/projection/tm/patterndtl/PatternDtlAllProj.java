/*
 * Pattern detail view adding the linked shift and pattern entities; the shift getter is named
 * getshift.
 */
package com.pridelia.talents.app.projection.tm.patterndtl;

import com.pridelia.talents.app.model.tm.TMPattern;
import com.pridelia.talents.app.model.tm.TMShift;

public interface PatternDtlAllProj extends PatternDtlBaseProj {
    TMShift getshift();
    TMPattern getPattern();
}
