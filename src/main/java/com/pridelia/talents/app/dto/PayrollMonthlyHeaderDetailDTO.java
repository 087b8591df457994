/*
 * Pairs an element group name with a Double total for that group. Both are stored as passed: the
 * class does no summing or rounding itself, and either value may be null if given so.
 */
package com.pridelia.talents.app.dto;

public class PayrollMonthlyHeaderDetailDTO {

	private String elementGroup;

	private Double totalElementValue;

	public PayrollMonthlyHeaderDetailDTO(String elementGroup, Double totalElementValue) {
		super();
		this.elementGroup = elementGroup;
		this.totalElementValue = totalElementValue;
	}

	public String getElementGroup() {
		return elementGroup;
	}

	public void setElementGroup(String elementGroup) {
		this.elementGroup = elementGroup;
	}

	public Double getTotalElementValue() {
		return totalElementValue;
	}

	public void setTotalElementValue(Double totalElementValue) {
		this.totalElementValue = totalElementValue;
	}

}
