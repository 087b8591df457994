/*
 * Pairs a list of goal attachment projections with one display-only flag that applies to the whole
 * list. Both fields are set through setters and start out null.
 */
package com.pridelia.talents.app.dto.pa.employeegoalattachment;

import com.pridelia.talents.app.projection.pa.employeegoalattachment.PAEmployeeGoalAttachmentBaseProj;

import java.util.List;

public class EmployeeGoalAttachmentViewDTO {
	private List<PAEmployeeGoalAttachmentBaseProj> employeeGoalAttachment;
	/**
	 * A Boolean wrapper rather than a primitive, so an unset flag reads as null, not false.
	 */
	private Boolean displayOnly;
	public List<PAEmployeeGoalAttachmentBaseProj> getEmployeeGoalAttachment() {
		return employeeGoalAttachment;
	}
	public void setEmployeeGoalAttachment(
			List<PAEmployeeGoalAttachmentBaseProj> employeeGoalAttachment) {
		this.employeeGoalAttachment = employeeGoalAttachment;
	}
	public Boolean getDisplayOnly() {
		return displayOnly;
	}
	public void setDisplayOnly(Boolean displayOnly) {
		this.displayOnly = displayOnly;
	}
}
