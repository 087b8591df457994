/*
 * Getter-only view of a learning rating model: name, description and a status string.
 */
package com.pridelia.talents.app.projection.idp;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface LearningRatingModelBaseProj extends SelfServiceProj {

	String getName();

	String getDescription();

	String getStatus();

}
