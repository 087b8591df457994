/*
 * Extends the base shift-detail view with the linked shift entity itself.
 */
package com.pridelia.talents.app.projection.tm.shiftdetail;

import com.pridelia.talents.app.model.tm.TMShift;

public interface ShiftDetailAllProj extends ShiftDetailBaseProj {

	TMShift getShift();

}
