/*
 * Maps a row of trn_training_event_facilitator that pairs a training event id with a facilitator
 * id, a percentage kept as text, and an external-employee text field. No association is mapped, so
 * only raw ids load.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="trn_training_event_facilitator")
public class TrainingEventFacilitator extends AbstractEntity{
	
	private Long trainingEventId;
	
	private Long facilitator;
	
	/**
	 * A String, so no numeric range or format is enforced here.
	 */
	private String percentage;

	private String employeeExternal;
	
	public Long getTrainingEventId() {
		return trainingEventId;
	}
	
	public void setTrainingEventId(Long trainingEventId) {
		this.trainingEventId = trainingEventId;
	}
	
	public Long getFacilitator() {
		return facilitator;
	}
	
	public void setFacilitator(Long facilitator) {
		this.facilitator = facilitator;
	}
	
	public String getPercentage() {
		return percentage;
	}
	
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getEmployeeExternal() {
		return employeeExternal;
	}

	public void setEmployeeExternal(String employeeExternal) {
		this.employeeExternal = employeeExternal;
	}
	
}
