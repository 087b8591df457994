/*
 * Getter-only view of a position level: its name, description and sequence number, on top of
 * SelfServiceProj.
 */
package com.pridelia.talents.app.projection.hr.positionlevel;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PositionLevelProj extends SelfServiceProj {

	public String getName();
	public Integer getSequence();
	public String getDescription();
}
