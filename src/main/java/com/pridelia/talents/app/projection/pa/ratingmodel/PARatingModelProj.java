/*
 * Rating model view with AdminProj members added; it declares nothing of its own.
 */
package com.pridelia.talents.app.projection.pa.ratingmodel;

import com.pridelia.talents.app.projection.general.AdminProj;

public interface PARatingModelProj extends AdminProj, PARatingModelBaseProj {
}
