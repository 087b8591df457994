/*
 * Read-only view of one rating: name, description, rating model id, sequence number, a from and to
 * range, and a value.
 */
package com.pridelia.talents.app.projection.pa.rating;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PARatingBaseProj extends SelfServiceProj {
    String getName();
    String getDescription();
    Long getRatingModelId();
    Integer getSequenceNo();
    Double getRangeFrom();
    Double getRangeTo();
    Double getValue();
}
