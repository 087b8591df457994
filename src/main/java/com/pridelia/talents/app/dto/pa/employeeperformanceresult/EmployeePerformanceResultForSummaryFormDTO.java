/*
 * Carries a remark together with an employment id, on top of what TalentsSettingUpsertDTO
 * declares; both are filled through setters.
 */
package com.pridelia.talents.app.dto.pa.employeeperformanceresult;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

public class EmployeePerformanceResultForSummaryFormDTO extends TalentsSettingUpsertDTO {

	private Long employmentIdPart;

	private String remark;

	public Long getEmploymentIdPart() {
		return employmentIdPart;
	}

	public void setEmploymentIdPart(Long employmentIdPart) {
		this.employmentIdPart = employmentIdPart;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
