/*
 * Carries the data for one attachment of an employee goal: the goal and employment it belongs to,
 * a name and description, a path, a physical file name and an attachments string. It extends
 * TalentsSettingUpsertDTO and relies on the implicit no-argument constructor, so instances are
 * filled only through setters.
 */
package com.pridelia.talents.app.dto.pa.employeegoalattachment;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class EmployeeGoalAttachmentDTO extends TalentsSettingUpsertDTO {

	private Long employeeGoalId;

	private Long employmentId;

	private String name;

	private String description;

	private String path;

	private String physicalFileName;

	/**
	 * A single String, not a list; any structure inside it is left to the code that writes and
	 * reads it.
	 */
	private String attachments;

	public Long getEmployeeGoalId() {
		return employeeGoalId;
	}

	public void setEmployeeGoalId(Long employeeGoalId) {
		this.employeeGoalId = employeeGoalId;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPhysicalFileName() {
		return physicalFileName;
	}

	public void setPhysicalFileName(String physicalFileName) {
		this.physicalFileName = physicalFileName;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}
}
