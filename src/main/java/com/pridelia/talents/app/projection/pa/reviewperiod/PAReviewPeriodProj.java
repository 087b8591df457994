/*
 * Read-only review period view with AdminProj members, name, description, start and end dates, and
 * read-only and active flags.
 */
package com.pridelia.talents.app.projection.pa.reviewperiod;

import com.pridelia.talents.app.projection.general.AdminProj;

import java.util.Date;

public interface PAReviewPeriodProj extends AdminProj {
    String getName();
    String getDescription();
    Date getStartDate();
    Date getEndDate();
    Boolean getIsReadOnly();
    Boolean getIsActive();
}
