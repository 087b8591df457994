/*
 * Records, in hr_work_experience_request, a numbered and timestamped request about one employee's
 * work experience. Each field that WorkExperience holds appears here twice, once plain and once
 * with a chg prefix, at the same column length. Those fields are jobTittle, jobDescription,
 * achievement, startYear, endYear, resignationReason, companyName, companyAddress and
 * companyPhone, so the two values can be stored and compared on one row. The employee and work
 * experience ids are plain Long fields with no association.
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
@Table(name = "hr_work_experience_request")
public class WorkExperienceRequest extends AbstractEntity {

	private Long employeeId;

	/**
	 * With no relationship mapping, the referenced WorkExperience row is not loaded with this
	 * entity, and the mapping declares no foreign key; the id may be null.
	 */
	private Long workExperienceId;

	/**
	 * The length shapes generated schema only; this class neither generates nor checks request
	 * numbers.
	 */
	@Column(name = "request_no", length = 100)
	private String requestNo;

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	@Column(name = "remark", length = 1000)
	private String remark;

	private String jobTittle;

	private String chgJobTittle;

	@Column(name = "job_description", length = 2000)
	private String jobDescription;

	@Column(name = "chg_job_description", length = 2000)
	private String chgJobDescription;

	@Column(name = "achievement", length = 2000)
	private String achievement;

	@Column(name = "chg_achievement", length = 2000)
	private String chgAchievement;

	/**
	 * Each plain field and its chg twin share one length; startYear and chgStartYear are both 10,
	 * so a value that fits one fits the other. Keep the pairs in step when changing a length.
	 */
	@Column(name = "start_year", length = 10)
	private String startYear;

	@Column(name = "chg_start_year", length = 10)
	private String chgStartYear;

	@Column(name = "end_year", length = 10)
	private String endYear;

	@Column(name = "chg_end_year", length = 10)
	private String chgEndYear;

	@Column(name = "resignation_reason", length = 1000)
	private String resignationReason;

	@Column(name = "chg_resignation_reason", length = 1000)
	private String chgResignationReason;

	private String companyName;

	private String chgCompanyName;

	@Column(name = "company_address", length = 1000)
	private String companyAddress;

	@Column(name = "chg_company_address", length = 1000)
	private String chgCompanyAddress;

	@Column(name = "company_phone", length = 50)
	private String companyPhone;

	@Column(name = "chg_company_phone", length = 50)
	private String chgCompanyPhone;

	/**
	 * Starts true for objects built with new; when a row is loaded, the stored value, possibly
	 * null, replaces it.
	 */
	private Boolean needSync = true;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getWorkExperienceId() {
		return workExperienceId;
	}

	public void setWorkExperienceId(Long workExperienceId) {
		this.workExperienceId = workExperienceId;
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

	public String getJobTittle() {
		return jobTittle;
	}

	public void setJobTittle(String jobTittle) {
		this.jobTittle = jobTittle;
	}

	/**
	 * The chg accessors are independent of the plain ones; setting one never updates the other.
	 */
	public String getChgJobTittle() {
		return chgJobTittle;
	}

	public void setChgJobTittle(String chgJobTittle) {
		this.chgJobTittle = chgJobTittle;
	}

	public String getJobDescription() {
		return jobDescription;
	}

	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}

	public String getChgJobDescription() {
		return chgJobDescription;
	}

	public void setChgJobDescription(String chgJobDescription) {
		this.chgJobDescription = chgJobDescription;
	}

	public String getAchievement() {
		return achievement;
	}

	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}

	public String getChgAchievement() {
		return chgAchievement;
	}

	public void setChgAchievement(String chgAchievement) {
		this.chgAchievement = chgAchievement;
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

	public String getResignationReason() {
		return resignationReason;
	}

	public void setResignationReason(String resignationReason) {
		this.resignationReason = resignationReason;
	}

	public String getChgResignationReason() {
		return chgResignationReason;
	}

	public void setChgResignationReason(String chgResignationReason) {
		this.chgResignationReason = chgResignationReason;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getChgCompanyName() {
		return chgCompanyName;
	}

	public void setChgCompanyName(String chgCompanyName) {
		this.chgCompanyName = chgCompanyName;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getChgCompanyAddress() {
		return chgCompanyAddress;
	}

	public void setChgCompanyAddress(String chgCompanyAddress) {
		this.chgCompanyAddress = chgCompanyAddress;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}

	public String getChgCompanyPhone() {
		return chgCompanyPhone;
	}

	public void setChgCompanyPhone(String chgCompanyPhone) {
		this.chgCompanyPhone = chgCompanyPhone;
	}

	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
}
