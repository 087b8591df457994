/*
 * Getter-only view of a file attached to an employee goal: the goal id, name, description and
 * stored path.
 */
package com.pridelia.talents.app.projection.pa.employeegoalattachment;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface PAEmployeeGoalAttachmentBaseProj extends SelfServiceProj {
	Long getEmployeeGoalId();

	String getName();

	String getDescription();

	String getPath();
}
