/*
 * Maps one employee record of the report_demography table for a reporting period. A record holds
 * identifiers, organisation placement, birth date and age, and attributes such as level, employee
 * type, gender and education. Every field is a plain value with no association, so the row stands
 * alone and is read and written only through its accessors.
 */
package com.pridelia.talents.app.model.report.demography;

import com.pridelia.talents.app.model.AbstractEntity;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "report_demography")
public class ReportDemography extends AbstractEntity {

	/**
	 * A string, so the period format is whatever the writer supplies; nothing parses it here.
	 */
	private String periode;

	private String nip;

	private String divisionOrRegional;

	private String companyOffice;

	private String organizationName;

	/**
	 * TemporalType.DATE drops the time of day on save.
	 */
	@Temporal(TemporalType.DATE)
	private Date birthDate;

	/**
	 * Stored beside birthDate rather than computed from it, so the two can disagree if only one of
	 * them is updated.
	 */
	private Integer age;

	private String level;

	private String employeeType;

	private String gender;

	private String education;

	public String getPeriode() {
		return periode;
	}

	public void setPeriode(String periode) {
		this.periode = periode;
	}

	public String getNip() {
		return nip;
	}

	public void setNip(String nip) {
		this.nip = nip;
	}

	public String getDivisionOrRegional() {
		return divisionOrRegional;
	}

	public void setDivisionOrRegional(String divisionOrRegional) {
		this.divisionOrRegional = divisionOrRegional;
	}

	public String getCompanyOffice() {
		return companyOffice;
	}

	public void setCompanyOffice(String companyOffice) {
		this.companyOffice = companyOffice;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getEmployeeType() {
		return employeeType;
	}

	public void setEmployeeType(String employeeType) {
		this.employeeType = employeeType;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

}
