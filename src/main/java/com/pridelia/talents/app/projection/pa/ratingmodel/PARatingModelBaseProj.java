/*
 * Read-only view of a rating model: name, description and an active flag.
 */
package com.pridelia.talents.app.projection.pa.ratingmodel;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PARatingModelBaseProj extends SelfServiceProj {
    String getName();
    String getDescription();
    Boolean getIsActive();
}
