/*
 * Maps one row of hr_aor: a name plus the ids of an employee, organization, company office, job
 * title, position level and grade.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_aor")
public class Aor extends AbstractEntity {

	/**
	 * length = 255 bounds the column when the schema is generated from the mapping.
	 */
	@Column(name = "name", length = 255)
	private String name;

	/**
	 * These references are plain Long columns, not JPA relations, so loading an Aor never loads
	 * the referenced rows, and nothing here checks that the ids exist.
	 */
	@Column(name = "employee_id")
	private Long employeeId;

	@Column(name = "organization_id")
	private Long organizationId;

	@Column(name = "company_office_id")
	private Long companyOfficeId;

	@Column(name = "job_title_id")
	private Long jobTitleId;

	@Column(name = "position_level_id")
	private Long positionLevelId;

	@Column(name = "grade_id")
	private Long gradeId;

	/**
	 * JPA needs this no-argument constructor to create instances when it reads rows.
	 */
	public Aor() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public Long getCompanyOfficeId() {
		return companyOfficeId;
	}

	public void setCompanyOfficeId(Long companyOfficeId) {
		this.companyOfficeId = companyOfficeId;
	}

	public Long getJobTitleId() {
		return jobTitleId;
	}

	public void setJobTitleId(Long jobTitleId) {
		this.jobTitleId = jobTitleId;
	}

	public Long getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public Long getGradeId() {
		return gradeId;
	}

	public void setGradeId(Long gradeId) {
		this.gradeId = gradeId;
	}
}
