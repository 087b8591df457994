/*
 * Rating view with AdminProj members added; it declares nothing of its own.
 */
package com.pridelia.talents.app.projection.pa.rating;

import com.pridelia.talents.app.projection.general.AdminProj;

public interface PARatingProj extends AdminProj, PARatingBaseProj {
}
