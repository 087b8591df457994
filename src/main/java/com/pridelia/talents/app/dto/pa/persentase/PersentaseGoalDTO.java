/*
 * Holds one goal's weight next to its chg-prefixed counterpart, keyed by employeeGoalId; both
 * weights are Strings, so no numeric parsing or validation happens in this class.
 */
package com.pridelia.talents.app.dto.pa.persentase;

public class PersentaseGoalDTO {

	private String chgWeight;
	
	private String weight;
	
	private Long employeeGoalId;

	public String getChgWeight() {
		return chgWeight;
	}

	public void setChgWeight(String chgWeight) {
		this.chgWeight = chgWeight;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public Long getEmployeeGoalId() {
		return employeeGoalId;
	}

	public void setEmployeeGoalId(Long employeeGoalId) {
		this.employeeGoalId = employeeGoalId;
	}
	
}
