/*
 * Maps one row of wf_data_approval_attachment: a stored file path attached to an approval, with
 * the object it refers to and a remark. RequestParentDTO prefixes serverNamePath to this path to
 * build the attachments value it shows.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "wf_data_approval_attachment")
public class AttachmentDataApproval extends AbstractEntity {

	/**
	 * Holds an id as a plain Long in data_approval_id, not a DataApproval object, so no join is
	 * made on load.
	 */
	@Column(name = "data_approval_id")
	private Long dataApproval;

	@Column(name = "path", length = 500)
	private String path;

	@Column(name = "object_ref_id")
	private Long objectRefId;

	@Column(name = "object_ref_name", length = 100)
	private String objectRefName;

	@Column(name = "remark", length = 1000)
	private String remark;

	public Long getDataApproval() {
		return dataApproval;
	}

	public void setDataApproval(Long dataApproval) {
		this.dataApproval = dataApproval;
	}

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
