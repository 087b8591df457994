/*
 * Stores one hr_discipline row with a name, a level, a due-date month count and a sequence. No
 * field carries @Column, so JPA derives each column name from the field name under the configured
 * naming strategy.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_discipline")
public class Discipline extends AbstractEntity {

	/**
	 * getId and setId are overridden to use this field rather than any id kept by AbstractEntity.
	 */
	private Long id;
	private String name;
	private String disciplineLevel;
	private Long longDueDateMonth;
	private Long sequence;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisciplineLevel() {
		return disciplineLevel;
	}

	public void setDisciplineLevel(String disciplineLevel) {
		this.disciplineLevel = disciplineLevel;
	}

	public Long getLongDueDateMonth() {
		return longDueDateMonth;
	}

	public void setLongDueDateMonth(Long longDueDateMonth) {
		this.longDueDateMonth = longDueDateMonth;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}
	
	

}
