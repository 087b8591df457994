/*
 * JPA entity for pa_employee_performance_section: a named, typed section with a sequence number
 * and a weight, stored against an employee performance id and a rating model id. Each id has a
 * matching read-only @ManyToOne, so writes go through the Long fields and the objects are only
 * loaded lazily for reading. Jackson output leaves out both objects.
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
@Table(name = "pa_employee_performance_section")
public class PAEmployeePerformanceSection extends AbstractEntity {

	/**
	 * This is the written column for the employeePerformance join below; to move the section,
	 * change this field, not the object.
	 */
	private Long employeePerformanceId;

	private String name;

	private String description;

	/**
	 * type and goalType are free strings; no enum limits their values here.
	 */
	private String type;

	private String goalType;

	private Integer sequenceNo;

	/**
	 * Boxed Double with no range or total enforced here; this class does not check whether the
	 * weights of one performance's sections add up to any figure.
	 */
	private Double weight;

	/**
	 * Can be null; the ratingModel reference then loads as null too.
	 */
	private Long ratingModelId;

	/**
	 * After employeePerformanceId is set on a managed entity, this reference keeps its old object
	 * until the entity is reloaded or refreshed.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "employeePerformanceId")
	@JsonIgnore
	private PAEmployeePerformance employeePerformance;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "ratingModelId")
	@JsonIgnore
	private PARatingModel ratingModel;

	public Long getEmployeePerformanceId() {
		return employeePerformanceId;
	}

	public void setEmployeePerformanceId(Long employeePerformanceId) {
		this.employeePerformanceId = employeePerformanceId;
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

	public String getGoalType() {
		return goalType;
	}

	public void setGoalType(String goalType) {
		this.goalType = goalType;
	}

	public Integer getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Long getRatingModelId() {
		return ratingModelId;
	}

	public void setRatingModelId(Long ratingModelId) {
		this.ratingModelId = ratingModelId;
	}

	public PAEmployeePerformance getEmployeePerformance() {
		return employeePerformance;
	}

	public void setEmployeePerformance(PAEmployeePerformance employeePerformance) {
		this.employeePerformance = employeePerformance;
	}

	public PARatingModel getRatingModel() {
		return ratingModel;
	}

	public void setRatingModel(PARatingModel ratingModel) {
		this.ratingModel = ratingModel;
	}
}
