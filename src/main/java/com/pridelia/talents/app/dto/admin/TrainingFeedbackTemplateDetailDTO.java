/*
 * Carries one item of a training feedback template: the owning template id, a name, a description,
 * a type string, a sequence number and a status, with its own id inherited. The sequence number is
 * only stored here. This class neither orders items by it nor keeps it unique within a template.
 */
package com.pridelia.talents.app.dto.admin;

public class TrainingFeedbackTemplateDetailDTO extends TalentsSettingUpsertDTO {

	private Long feedbackTemplateId;

	private String name;

	private String description;

	private String type;

	private Integer sequence;

	private Integer status;

	public Long getFeedbackTemplateId() {
		return feedbackTemplateId;
	}

	public void setFeedbackTemplateId(Long feedbackTemplateId) {
		this.feedbackTemplateId = feedbackTemplateId;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
