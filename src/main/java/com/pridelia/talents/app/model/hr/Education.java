/*
 * Maps one row of hr_education, an education record for an employee id: institution, type,
 * faculty, major, place, start and end period, certificate number and date, dissertation title and
 * GPA. The period and the GPA are held as strings, so neither the class nor the column types treat
 * them as numbers or dates. Other code reads and writes the fields through plain accessors.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_education")
public class Education extends AbstractEntity {

	private Long employeeId;

	private String institutionName;

	@Column(name = "education_type", length = 100)
	private String educationType;

	private String faculty;

	private String major;

	private String country;

	private String stateOrProvince;

	private String city;

	/**
	 * Month and year are separate strings, with lengths 20 and 10, so either "March" or "03" fits.
	 * Sorting on these columns is textual, so "10" comes before "9".
	 */
	@Column(name = "start_month", length = 20)
	private String startMonth;

	@Column(name = "start_year", length = 10)
	private String startYear;

	@Column(name = "end_month", length = 20)
	private String endMonth;

	/**
	 * Nothing here checks that the end period falls after the start period, or that it is filled
	 * in at all.
	 */
	@Column(name = "end_year", length = 10)
	private String endYear;

	@Column(name = "certification_no", length = 100)
	private String certificationNo;

	/**
	 * DATE temporal keeps only the day of the certificate.
	 */
	@Temporal(TemporalType.DATE)
	private Date certificateDate;

	/**
	 * The field and column keep the spelling desertation, so queries and mappings must use that
	 * exact name.
	 */
	@Column(name = "desertation_title", length = 500)
	private String desertationTitle;

	/**
	 * GPA and its scale are strings of up to 10 characters. Comparing them as text puts "10"
	 * before "9", so numeric use needs parsing, which can fail on a value like "3,5".
	 */
	@Column(name = "gpa_scale", length = 10)
	private String gpaScale;

	@Column(name = "gpa", length = 10)
	private String gpa;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public String getEducationType() {
		return educationType;
	}

	public void setEducationType(String educationType) {
		this.educationType = educationType;
	}

	public String getFaculty() {
		return faculty;
	}

	public void setFaculty(String faculty) {
		this.faculty = faculty;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getStateOrProvince() {
		return stateOrProvince;
	}

	public void setStateOrProvince(String stateOrProvince) {
		this.stateOrProvince = stateOrProvince;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}

	public String getStartYear() {
		return startYear;
	}

	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}

	public String getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getCertificationNo() {
		return certificationNo;
	}

	public void setCertificationNo(String certificationNo) {
		this.certificationNo = certificationNo;
	}

	public Date getCertificateDate() {
		return certificateDate;
	}

	public void setCertificateDate(Date certificateDate) {
		this.certificateDate = certificateDate;
	}

	public String getDesertationTitle() {
		return desertationTitle;
	}

	public void setDesertationTitle(String desertationTitle) {
		this.desertationTitle = desertationTitle;
	}

	public String getGpaScale() {
		return gpaScale;
	}

	public void setGpaScale(String gpaScale) {
		this.gpaScale = gpaScale;
	}

	/**
	 * Returns the raw string unchanged, with no conversion against gpaScale.
	 */
	public String getGpa() {
		return gpa;
	}

	public void setGpa(String gpa) {
		this.gpa = gpa;
	}
}
