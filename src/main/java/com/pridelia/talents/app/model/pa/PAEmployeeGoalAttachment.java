/*
 * JPA entity for pa_employee_goal_attachment: a name, description and path stored against an
 * employee goal id, plus a read-only reference to that goal that is loaded only when first
 * accessed.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_goal_attachment")
public class PAEmployeeGoalAttachment extends AbstractEntity {

	private Long employeeGoalId;

	private String name;

	private String description;

	/**
	 * Plain string; nothing here checks that it names an existing file.
	 */
	private String path;

	/**
	 * insertable and updatable false make employeeGoalId the only writer of the join column, so
	 * setting employeeGoal alone changes nothing in the database. Reading the reference outside an
	 * open session can throw LazyInitializationException.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "employeeGoalId")
	@JsonIgnore
	private PAEmployeeGoal employeeGoal;

	public Long getEmployeeGoalId() {
		return employeeGoalId;
	}

	public void setEmployeeGoalId(Long employeeGoalId) {
		this.employeeGoalId = employeeGoalId;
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public PAEmployeeGoal getEmployeeGoal() {
		return employeeGoal;
	}

	public void setEmployeeGoal(PAEmployeeGoal employeeGoal) {
		this.employeeGoal = employeeGoal;
	}
}
