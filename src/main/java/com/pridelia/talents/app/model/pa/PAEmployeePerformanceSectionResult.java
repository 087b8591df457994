/*
 * Stores one row of pa_employee_performance_section_result, holding a score, a contribution and a
 * finalUsed value. The row is tied by plain Long ids, with no JPA associations, to an employee
 * performance, one of its participants and a section. Because no relation is mapped, loading a
 * result never pulls in the linked rows, and JPA does not resolve these ids.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_performance_section_result")
public class PAEmployeePerformanceSectionResult extends AbstractEntity {

	private Long employeePerformanceSectionId;
	private Long employeePerformanceParticipantId;
	private Long employeePerformanceId;
	/**
	 * Like the other numbers in this class, this is a boxed Double, so an unset value stays null
	 * instead of becoming 0.
	 */
	private Double contribution;
	private Double finalUsed;
	private Double score;
	
	public Long getEmployeePerformanceId() {
		return employeePerformanceId;
	}
	public void setEmployeePerformanceId(Long employeePerformanceId) {
		this.employeePerformanceId = employeePerformanceId;
	}
	public Long getEmployeePerformanceParticipantId() {
		return employeePerformanceParticipantId;
	}
	public void setEmployeePerformanceParticipantId(Long employeePerformanceParticipantId) {
		this.employeePerformanceParticipantId = employeePerformanceParticipantId;
	}
	public Long getEmployeePerformanceSectionId() {
		return employeePerformanceSectionId;
	}
	public void setEmployeePerformanceSectionId(Long employeePerformanceSectionId) {
		this.employeePerformanceSectionId = employeePerformanceSectionId;
	}
	public Double getContribution() {
		return contribution;
	}
	public void setContribution(Double contribution) {
		this.contribution = contribution;
	}
	public Double getFinalUsed() {
		return finalUsed;
	}
	public void setFinalUsed(Double finalUsed) {
		this.finalUsed = finalUsed;
	}
	public Double getScore() {
		return score;
	}
	public void setScore(Double score) {
		this.score = score;
	}
	
}
