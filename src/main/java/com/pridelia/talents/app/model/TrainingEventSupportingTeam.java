/*
 * Maps a row of trn_training_event_supporting that pairs a training event id with a support team
 * id. Both are plain Long columns with no mapped association, so no related entity is loaded.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "trn_training_event_supporting")
public class TrainingEventSupportingTeam extends AbstractEntity {

	private Long trainingEventId;

	private Long supportTeam;

	public Long getTrainingEventId() {
		return trainingEventId;
	}

	public void setTrainingEventId(Long trainingEventId) {
		this.trainingEventId = trainingEventId;
	}

	public Long getSupportTeam() {
		return supportTeam;
	}

	public void setSupportTeam(Long supportTeam) {
		this.supportTeam = supportTeam;
	}

}
