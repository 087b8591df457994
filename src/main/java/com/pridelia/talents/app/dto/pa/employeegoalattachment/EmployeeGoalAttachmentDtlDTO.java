/*
 * Adds a nullable Boolean display-only flag to the inherited goal attachment data.
 */
package com.pridelia.talents.app.dto.pa.employeegoalattachment;

public class EmployeeGoalAttachmentDtlDTO extends EmployeeGoalAttachmentDTO    {
	private Boolean displayOnly;

	public Boolean getDisplayOnly() {
		return displayOnly;
	}

	public void setDisplayOnly(Boolean displayOnly) {
		this.displayOnly = displayOnly;
	};
    
}
