/*
 * Maps a row of survey_eligibility to a JPA entity that adds only a nullable Integer year to the
 * fields AbstractEntity supplies.
 */
package com.pridelia.talents.app.model.empsurvey;

import com.pridelia.talents.app.model.AbstractEntity;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "survey_eligibility")
public class EligibilitySurvey extends AbstractEntity {

	private Integer year;

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

}
