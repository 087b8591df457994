/*
 * Bundles a list of participant projections with a single status string so that both are returned
 * together. The list is stored and handed back as the same reference, and it is null until set.
 */
package com.pridelia.talents.app.dto.pa.employeeperformanceparticipant;

import com.pridelia.talents.app.projection.pa.employeeperformanceparticipant.PAEmployeePerformanceParticipantDetailAllProj;

import java.util.List;

public class EmployeePerformanceParticipantLstDetailDTO {

	private List<PAEmployeePerformanceParticipantDetailAllProj> participants;

	private String status;

	public List<PAEmployeePerformanceParticipantDetailAllProj> getParticipants() {
		return participants;
	}

	public void setParticipants(List<PAEmployeePerformanceParticipantDetailAllProj> participants) {
		this.participants = participants;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
