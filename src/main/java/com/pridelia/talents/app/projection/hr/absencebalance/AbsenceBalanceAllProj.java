/*
 * Adds the related absence type, as its base projection, to the base absence balance view.
 */
package com.pridelia.talents.app.projection.hr.absencebalance;

import com.pridelia.talents.app.projection.hr.absencetype.AbsenceTypeBaseProj;

public interface AbsenceBalanceAllProj extends AbsenceBalanceBaseProj {
    public AbsenceTypeBaseProj getAbsenceType();

}
