/*
 * Carries the data to create or update a library file: a display file name, a description, a path,
 * a physical file name and an attachments string, with the record id inherited. Nothing here links
 * the physical name to the path or checks either one against the attachments text.
 */
package com.pridelia.talents.app.dto.admin;

public class LibraryForUpsertDTO extends TalentsSettingUpsertDTO {

	private String fileName;

	private String description;

	private String path;

	private String physicalFileName;

	private String attachments;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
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
