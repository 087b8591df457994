/*
 * Pairs a record id with the attachments text and the physical file name of an uploaded file; it
 * has no logic beyond its getters and setters.
 */
package com.pridelia.talents.app.dto.edr;

public class UploadAttachmentDisciplineDTO {

	private Long id;

	private String attachments;

	private String physicalFileName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public String getPhysicalFileName() {
		return physicalFileName;
	}

	public void setPhysicalFileName(String physicalFileName) {
		this.physicalFileName = physicalFileName;
	}
}
