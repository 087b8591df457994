/*
 * Holds one attachment for an approval item: a path string, the id and name of the object it
 * refers to, and a remark. Each is set and read through plain accessors, with no checks.
 */
package com.pridelia.talents.app.dto;

public class DataApprovalAttachmentDTO {
	private String path;
	private Long objectRefId;
	private String objectRefName;
	private String remark;
	
	
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	
	public Long getObjectRefId() {
		return objectRefId;
	}
	public void setObjectRefId(Long objectRefId) {
		this.objectRefId = objectRefId;
	}
	public String getObjectRefName() {
		return objectRefName;
	}
	public void setObjectRefName(String objectRefName) {
		this.objectRefName = objectRefName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
