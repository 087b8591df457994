/*
 * Maps a row of survey_rate to a JPA entity that pairs a rate name with a numeric rate.
 */
package com.pridelia.talents.app.model.empsurvey;

import com.pridelia.talents.app.model.AbstractEntity;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "survey_rate")
public class RateSurvey extends AbstractEntity {

	private String rateName;

	/**
	 * This is a Long wrapper, so a NULL column reads as null and must be checked before unboxing.
	 */
	private Long rate;

	public String getRateName() {
		return rateName;
	}

	public void setRateName(String rateName) {
		this.rateName = rateName;
	}

	public Long getRate() {
		return rate;
	}

	public void setRate(Long rate) {
		this.rate = rate;
	}

}
