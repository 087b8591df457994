/*
 * Stores one prior job of an employee in hr_work_experience: the title, description, achievements,
 * start and end year, the reason for leaving and the former employer's name, address and phone.
 * The employee is referenced only by a Long id, and every accessor is a plain getter or setter
 * with no checks.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_work_experience")
public class WorkExperience extends AbstractEntity {

	private Long employeeId;

	/**
	 * The field and its accessors are spelled jobTittle, and WorkExperienceRequest uses the same
	 * spelling. Renaming the field changes its default column name, and callers of the old
	 * accessor stop compiling.
	 */
	private String jobTittle;

	@Column(name = "job_description", length = 2000)
	private String jobDescription;

	@Column(name = "achievement", length = 2000)
	private String achievement;

	/**
	 * Years are held as text of at most 10 characters, so nothing here parses them or checks that
	 * the start comes before the end.
	 */
	@Column(name = "start_year", length = 10)
	private String startYear;

	@Column(name = "end_year", length = 10)
	private String endYear;

	@Column(name = "resignation_reason", length = 1000)
	private String resignationReason;

	private String companyName;

	@Column(name = "company_address", length = 1000)
	private String companyAddress;

	@Column(name = "company_phone", length = 50)
	private String companyPhone;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getJobTittle() {
		return jobTittle;
	}

	public void setJobTittle(String jobTittle) {
		this.jobTittle = jobTittle;
	}

	public String getJobDescription() {
		return jobDescription;
	}

	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}

	public String getAchievement() {
		return achievement;
	}

	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}

	public String getStartYear() {
		return startYear;
	}

	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getResignationReason() {
		return resignationReason;
	}

	public void setResignationReason(String resignationReason) {
		this.resignationReason = resignationReason;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}
}
