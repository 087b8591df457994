/*
 * Carries a training feedback template for a create or update: a name, a description, an integer
 * status, and two Long references called trainingModel and section, with the record id inherited.
 * The two references are held as raw ids, not as loaded records.
 */
package com.pridelia.talents.app.dto.admin;

public class TrainingFeedbackTemplateDTO extends TalentsSettingUpsertDTO {

	private String name;

	private String description;

	private Long trainingModel;

	private Long section;

	private Integer status;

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

	public Long getTrainingModel() {
		return trainingModel;
	}

	public void setTrainingModel(Long trainingModel) {
		this.trainingModel = trainingModel;
	}

	public Long getSection() {
		return section;
	}

	public void setSection(Long section) {
		this.section = section;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
