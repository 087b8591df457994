/*
 * Maps one row of hr_employee_discipline as a JPA entity holding a discipline record as plain
 * values: two employment ids, a discipline id, up to five regulation ids, date-only input, start,
 * end and validation dates, and free-text issuer and validator names. Every link to another record
 * is a bare Long, so no association is loaded and nothing here checks that the ids exist. Callers
 * fill it through the setters and the persistence provider reads and writes the fields. No method
 * does more than get or set.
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
@Table(name = "hr_employee_discipline")
public class EmployeeDiscipline extends AbstractEntity {

	/**
	 * employmentId and employmentIdRequestor are separate columns of the same type, and nothing
	 * here compares them, so the same id may be stored in both.
	 */
	private Long employmentId;

	private Long employmentIdRequestor;

	private Long disciplineId;

	/**
	 * The 1000 limit shapes the generated table definition only; JPA does not check it when the
	 * setter is called, so a longer string is accepted until the database sees it.
	 */
	@Column(name = "violation_type", length = 1000)
	private String violationType;

	/**
	 * The five regulation slots are independent nullable columns, not a list, so order, gaps and
	 * duplicates are kept exactly as set.
	 */
	private Long companyRegulationType1;

	private Long companyRegulationType2;

	private Long companyRegulationType3;

	private Long companyRegulationType4;

	private Long companyRegulationType5;

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day on the Date is dropped
	 * when the value is stored, and the same holds for startDate, endDate and validationDate.
	 */
	@Temporal(TemporalType.DATE)
	private Date inputDate;

	@Temporal(TemporalType.DATE)
	private Date startDate;

	@Temporal(TemporalType.DATE)
	private Date endDate;

	private String issuedBy;

	@Column(name = "letter_no", length = 100)
	private String letterNo;

	@Temporal(TemporalType.DATE)
	private Date validationDate;

	private String validateBy;

	/**
	 * This wrapper Boolean defaults to false, so a new instance starts as not deleted. The setter
	 * still accepts null, which is then persisted as null rather than false.
	 */
	private Boolean isDeleted = false;

	/**
	 * Starts true on every new instance. When a row is loaded, the column value replaces it, and
	 * that value may be null.
	 */
	private Boolean needSync = true;

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getEmploymentIdRequestor() {
		return employmentIdRequestor;
	}

	public void setEmploymentIdRequestor(Long employmentIdRequestor) {
		this.employmentIdRequestor = employmentIdRequestor;
	}

	public Long getDisciplineId() {
		return disciplineId;
	}

	public void setDisciplineId(Long disciplineId) {
		this.disciplineId = disciplineId;
	}

	public String getViolationType() {
		return violationType;
	}

	public void setViolationType(String violationType) {
		this.violationType = violationType;
	}

	public Long getCompanyRegulationType1() {
		return companyRegulationType1;
	}

	public void setCompanyRegulationType1(Long companyRegulationType1) {
		this.companyRegulationType1 = companyRegulationType1;
	}

	public Long getCompanyRegulationType2() {
		return companyRegulationType2;
	}

	public void setCompanyRegulationType2(Long companyRegulationType2) {
		this.companyRegulationType2 = companyRegulationType2;
	}

	public Long getCompanyRegulationType3() {
		return companyRegulationType3;
	}

	public void setCompanyRegulationType3(Long companyRegulationType3) {
		this.companyRegulationType3 = companyRegulationType3;
	}

	public Long getCompanyRegulationType4() {
		return companyRegulationType4;
	}

	public void setCompanyRegulationType4(Long companyRegulationType4) {
		this.companyRegulationType4 = companyRegulationType4;
	}

	public Long getCompanyRegulationType5() {
		return companyRegulationType5;
	}

	public void setCompanyRegulationType5(Long companyRegulationType5) {
		this.companyRegulationType5 = companyRegulationType5;
	}

	public Date getInputDate() {
		return inputDate;
	}

	public void setInputDate(Date inputDate) {
		this.inputDate = inputDate;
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

	public String getIssuedBy() {
		return issuedBy;
	}

	public void setIssuedBy(String issuedBy) {
		this.issuedBy = issuedBy;
	}

	public String getLetterNo() {
		return letterNo;
	}

	public void setLetterNo(String letterNo) {
		this.letterNo = letterNo;
	}

	public Date getValidationDate() {
		return validationDate;
	}

	public void setValidationDate(Date validationDate) {
		this.validationDate = validationDate;
	}

	public String getValidateBy() {
		return validateBy;
	}

	public void setValidateBy(String validateBy) {
		this.validateBy = validateBy;
	}

	public Boolean getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
}
