/*
 * Stores one hr_education_request row, linking a request number and date to an employee id and an
 * education id. Almost every education attribute is stored twice: once in a plain column and once
 * in a matching chg_ column of the same type. The pairs cover institution, education type,
 * faculty, major, location, start and end dates, certificate, desertationTitle and GPA. The
 * accessors only get and set fields; nothing here compares, copies or validates the two sides of a
 * pair. A needSync flag, true for each new instance, travels with the row.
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
@Table(name = "hr_education_request")
public class EducationRequest extends AbstractEntity{
    
	private Long employeeId;
	
	private Long educationId;
	
	private String requestNo;
	
	private Date requestDate;
	
	private String remark;

    @Column(name = "full_name")
    private String fullName;

    /**
     * First of the value and chg_ pairs; each later pair has the same shape, with the chg_ field
     * right after its partner.
     */
    @Column(name = "institution_name")
    private String institutionName;
    
    @Column(name = "chg_institution_name")
    private String chgInstitutionName;

    @Column(name = "education_type")
    private String educationType;
    
    @Column(name = "chg_education_type")
    private String chgEducationType;

    @Column(name = "faculty")
    private String faculty;
    
    @Column(name = "chg_faculty")
    private String chgFaculty;

    @Column(name = "major")
    private String major;

    @Column(name = "chg_major")
    private String chgMajor;
    
    @Column(name = "country")
    private String country;
    
    @Column(name = "chg_country")
    private String chgCountry;

    @Column(name = "state_or_province")
    private String stateOrProvince;
    
    @Column(name = "chg_state_or_province")
    private String chgStateOrProvince;

    @Column(name = "city")
    private String city;
    
    @Column(name = "chg_city")
    private String chgCity;

    /**
     * Months and years are Strings, so no range or numeric check applies; "13" or "abc" would be
     * stored as given.
     */
    @Column(name = "start_month")
    private String startMonth;
    
    @Column(name = "chg_start_month")
    private String chgStartMonth;

    @Column(name = "start_year")
    private String startYear;
    
    @Column(name = "chg_start_year")
    private String chgStartYear;
    
    @Column(name = "end_month")
    private String endMonth;
    
    @Column(name = "chg_end_month")
    private String chgEndMonth;

    @Column(name = "end_year")
    private String endYear;
    
    @Column(name = "chg_end_year")
    private String chgEndYear;

    @Column(name = "certification_no")
    private String certificationNo;
    
    @Column(name = "chg_certification_no")
    private String chgCertificationNo;
    
    /**
     * Both certificate dates use TemporalType.DATE, so any time of day in the Date is dropped on
     * save.
     */
    @Column(name = "certificate_date")
    @Temporal(TemporalType.DATE)
    private Date certificateDate;
    
    @Column(name = "chg_certificate_date")
    @Temporal(TemporalType.DATE)
    private Date chgCertificateDate;

    /**
     * The column name is given explicitly, so renaming this field would keep the desertation_title
     * column.
     */
    @Column(name = "desertation_title")
    private String desertationTitle;
    
    @Column(name = "chg_desertation_title")
    private String chgDesertationTitle;

    /**
     * GPA and its scale are Strings, so a value such as "3.50" keeps its text form and nothing
     * checks it against the scale.
     */
    @Column(name = "gpa_scale")
    private String gpaScale;
    
    @Column(name = "chg_gpa_scale")
    private String chgGpaScale;

    @Column(name = "gpa")
    private String gpa;
    
    @Column(name = "chg_gpa")
    private String chgGpa;
    
    /**
     * True on each new instance. Unlike the BenefitPlan flags, its setter stores null as given, so
     * the value can end up null.
     */
    private Boolean needSync = true;

	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}

	/**
	 * employeeId and educationId are bare ids with no relation mapping, so reading a request loads
	 * no related entity.
	 */
	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getEducationId() {
		return educationId;
	}

	public void setEducationId(Long educationId) {
		this.educationId = educationId;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public String getChgInstitutionName() {
		return chgInstitutionName;
	}

	public void setChgInstitutionName(String chgInstitutionName) {
		this.chgInstitutionName = chgInstitutionName;
	}

	public String getEducationType() {
		return educationType;
	}

	public void setEducationType(String educationType) {
		this.educationType = educationType;
	}

	public String getChgEducationType() {
		return chgEducationType;
	}

	public void setChgEducationType(String chgEducationType) {
		this.chgEducationType = chgEducationType;
	}

	public String getFaculty() {
		return faculty;
	}

	public void setFaculty(String faculty) {
		this.faculty = faculty;
	}

	public String getChgFaculty() {
		return chgFaculty;
	}

	public void setChgFaculty(String chgFaculty) {
		this.chgFaculty = chgFaculty;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getChgMajor() {
		return chgMajor;
	}

	public void setChgMajor(String chgMajor) {
		this.chgMajor = chgMajor;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getChgCountry() {
		return chgCountry;
	}

	public void setChgCountry(String chgCountry) {
		this.chgCountry = chgCountry;
	}

	public String getStateOrProvince() {
		return stateOrProvince;
	}

	public void setStateOrProvince(String stateOrProvince) {
		this.stateOrProvince = stateOrProvince;
	}

	public String getChgStateOrProvince() {
		return chgStateOrProvince;
	}

	public void setChgStateOrProvince(String chgStateOrProvince) {
		this.chgStateOrProvince = chgStateOrProvince;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getChgCity() {
		return chgCity;
	}

	public void setChgCity(String chgCity) {
		this.chgCity = chgCity;
	}

	public String getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}

	public String getChgStartMonth() {
		return chgStartMonth;
	}

	public void setChgStartMonth(String chgStartMonth) {
		this.chgStartMonth = chgStartMonth;
	}

	public String getStartYear() {
		return startYear;
	}

	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}

	public String getChgStartYear() {
		return chgStartYear;
	}

	public void setChgStartYear(String chgStartYear) {
		this.chgStartYear = chgStartYear;
	}

	public String getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}

	public String getChgEndMonth() {
		return chgEndMonth;
	}

	public void setChgEndMonth(String chgEndMonth) {
		this.chgEndMonth = chgEndMonth;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getChgEndYear() {
		return chgEndYear;
	}

	public void setChgEndYear(String chgEndYear) {
		this.chgEndYear = chgEndYear;
	}

	public String getCertificationNo() {
		return certificationNo;
	}

	public void setCertificationNo(String certificationNo) {
		this.certificationNo = certificationNo;
	}

	public String getChgCertificationNo() {
		return chgCertificationNo;
	}

	public void setChgCertificationNo(String chgCertificationNo) {
		this.chgCertificationNo = chgCertificationNo;
	}

	public Date getCertificateDate() {
		return certificateDate;
	}

	public void setCertificateDate(Date certificateDate) {
		this.certificateDate = certificateDate;
	}

	public Date getChgCertificateDate() {
		return chgCertificateDate;
	}

	public void setChgCertificateDate(Date chgCertificateDate) {
		this.chgCertificateDate = chgCertificateDate;
	}

	public String getDesertationTitle() {
		return desertationTitle;
	}

	public void setDesertationTitle(String desertationTitle) {
		this.desertationTitle = desertationTitle;
	}

	public String getChgDesertationTitle() {
		return chgDesertationTitle;
	}

	public void setChgDesertationTitle(String chgDesertationTitle) {
		this.chgDesertationTitle = chgDesertationTitle;
	}

	public String getGpaScale() {
		return gpaScale;
	}

	public void setGpaScale(String gpaScale) {
		this.gpaScale = gpaScale;
	}

	public String getChgGpaScale() {
		return chgGpaScale;
	}

	public void setChgGpaScale(String chgGpaScale) {
		this.chgGpaScale = chgGpaScale;
	}

	public String getGpa() {
		return gpa;
	}

	public void setGpa(String gpa) {
		this.gpa = gpa;
	}

	public String getChgGpa() {
		return chgGpa;
	}

	/**
	 * Like every setter in this class, this takes the value as given and leaves its partner gpa
	 * untouched.
	 */
	public void setChgGpa(String chgGpa) {
		this.chgGpa = chgGpa;
	}
    
}
