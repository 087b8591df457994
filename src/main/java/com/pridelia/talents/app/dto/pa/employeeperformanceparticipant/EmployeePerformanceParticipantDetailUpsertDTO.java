/*
 * Upsert payload for a participant's section entry: a participant id, a section id, three separate
 * weights and, optionally, the PAEmployeePerformanceSection entity itself. The all-arguments
 * constructor forwards the id to TalentsSettingUpsertDTO and fills the remaining fields in one
 * call, while the no-argument constructor leaves this class's fields null so they can be filled
 * through setters.
 */
package com.pridelia.talents.app.dto.pa.employeeperformanceparticipant;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceSection;

public class EmployeePerformanceParticipantDetailUpsertDTO extends TalentsSettingUpsertDTO {

	private Long employeePerformanceParticipantId;

	private Long employeePerformanceSectionId;

	private Double weight;
	
	/**
	 * selfWeight and managerWeight sit beside weight as independent boxed values, and nothing in
	 * this class derives one from the others.
	 */
	private Double selfWeight;
	
	private Double managerWeight;
	
	/**
	 * Holds an entity reference rather than an id; it stays null unless the constructor receives a
	 * non-null eps or the setter is called.
	 */
	private PAEmployeePerformanceSection employeePerformanceSection;
	
	public EmployeePerformanceParticipantDetailUpsertDTO() {
	}
	
	/**
	 * Passes id to the superclass constructor before setting the rest. The weights are stored as
	 * given, with no check on their range or their sum.
	 */
	public EmployeePerformanceParticipantDetailUpsertDTO(Long id, Long employeePerformanceParticipantId, Long employeePerformanceSectionId,
			Double weight, Double selfWeight, Double managerWeight, PAEmployeePerformanceSection eps) {
		super(id);
		this.employeePerformanceParticipantId = employeePerformanceParticipantId;
		this.employeePerformanceSectionId = employeePerformanceSectionId;
		this.weight = weight;
		this.selfWeight = selfWeight;
		this.managerWeight = managerWeight;

		// The guard only skips assigning null to a field that is already null at this point, so
		// passing null for eps gives the same result as leaving it out.
		if(eps != null) {
			this.employeePerformanceSection = eps;
		}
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

	public Double getManagerWeight() {
		return managerWeight;
	}

	public void setManagerWeight(Double managerWeight) {
		this.managerWeight = managerWeight;
	}

	public Double getSelfWeight() {
		return selfWeight;
	}

	public void setSelfWeight(Double selfWeight) {
		this.selfWeight = selfWeight;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public PAEmployeePerformanceSection getEmployeePerformanceSection() {
		return employeePerformanceSection;
	}

	public void setEmployeePerformanceSection(PAEmployeePerformanceSection employeePerformanceSection) {
		this.employeePerformanceSection = employeePerformanceSection;
	}
	
}
