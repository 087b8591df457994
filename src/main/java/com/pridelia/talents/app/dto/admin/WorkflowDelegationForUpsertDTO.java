/*
 * Carries a workflow delegation for a create or update: the delegating employee id, the id of the
 * employee delegated to, a start and end date, remarks and a module string, with the record id
 * inherited. The class stores the date range as given. It does not check the order of the dates or
 * that the two employee ids differ.
 */
package com.pridelia.talents.app.dto.admin;

import java.util.Date;

public class WorkflowDelegationForUpsertDTO extends TalentsSettingUpsertDTO {

	private Long employeeId;

	private Long delegateToEmployeeId;

	private Date startDate;

	private Date endDate;

	private String remarks;

	private String module;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getDelegateToEmployeeId() {
		return delegateToEmployeeId;
	}

	public void setDelegateToEmployeeId(Long delegateToEmployeeId) {
		this.delegateToEmployeeId = delegateToEmployeeId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

}
