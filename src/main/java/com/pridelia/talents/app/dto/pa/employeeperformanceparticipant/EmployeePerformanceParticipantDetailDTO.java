/*
 * Upsert payload that ties a participant to one employee performance section with a single weight,
 * on top of the inherited TalentsSettingUpsertDTO fields. Unlike
 * EmployeePerformanceParticipantDetailUpsertDTO, it has no self or manager weight and no section
 * object.
 */
package com.pridelia.talents.app.dto.pa.employeeperformanceparticipant;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class EmployeePerformanceParticipantDetailDTO extends TalentsSettingUpsertDTO {

	private Long employeePerformanceParticipantId;

	private Long employeePerformanceSectionId;

	/**
	 * Boxed Double, so null means no weight was supplied; nothing here enforces a range.
	 */
	private Double weight;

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

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

}
