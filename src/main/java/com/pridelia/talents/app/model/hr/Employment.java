/*
 * Maps one row of hr_employment to an employment record that links an employee to a legal entity
 * and carries its effective, termination and end dates. Each link is held twice: once as a
 * writable id column and once as a read-only @ManyToOne on the same column, so the id fields
 * decide what is stored and the objects are only filled when the row is loaded. The payroll and
 * assignment collections are inverse sides owned by their own entities, and Jackson leaves them
 * out. getLengthOfService derives a years-and-months text from the two dates each time it is
 * called.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "hr_employment")
public class Employment extends AbstractEntity {

	/**
	 * This is the stored employee link. The employee association below reads the same column but
	 * never writes it, so calling setEmployee alone changes nothing in the database.
	 */
	@Column(name = "employee_id")
	private Long employeeId;

	@Temporal(TemporalType.DATE)
	@Column(name = "effective_date")
	private Date effectiveDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "termination_date")
	private Date terminationDate;

	@Column(name = "termination_notes", length = 4000)
	private String terminationNotes;

	private Date officialEndDate;

	@Column(name = "name", length = 100)
	private String name;

	@Column(name = "legal_entity_id")
	private Long legalEntityId;

	@Column(name = "development_program", length = 20)
	private String developmentProgram;

	@ManyToOne
	@JoinColumn(name = "employee_id", insertable = false, updatable = false)
	private Employee employee;

	@ManyToOne
	@JoinColumn(name = "legal_entity_id", insertable = false, updatable = false)
	private LegalEntity legalEntity;

	/**
	 * Inverse side: mappedBy names the employment field in EmployeePayroll, so adding to this set
	 * writes nothing; the payroll entity's own field does. Jackson skips it.
	 */
	@JsonIgnore
	@OneToMany(mappedBy = "employment")
	private Set<EmployeePayroll> employeePayroll;

	@JsonIgnore
	@OneToMany(mappedBy = "employment")
	private List<Assignment> assignment;

	public Employment() {
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getTerminationDate() {
		return terminationDate;
	}

	public void setTerminationDate(Date terminationDate) {
		this.terminationDate = terminationDate;
	}

	public String getTerminationNotes() {
		return terminationNotes;
	}

	public void setTerminationNotes(String terminationNotes) {
		this.terminationNotes = terminationNotes;
	}

	public Date getOfficialEndDate() {
		return officialEndDate;
	}

	public void setOfficialEndDate(Date officialEndDate) {
		this.officialEndDate = officialEndDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getLegalEntityId() {
		return legalEntityId;
	}

	public void setLegalEntityId(Long legalEntityId) {
		this.legalEntityId = legalEntityId;
	}

	public String getDevelopmentProgram() {
		return developmentProgram;
	}

	public void setDevelopmentProgram(String developmentProgram) {
		this.developmentProgram = developmentProgram;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public LegalEntity getLegalEntity() {
		return legalEntity;
	}

	public void setLegalEntity(LegalEntity legalEntity) {
		this.legalEntity = legalEntity;
	}

	public Set<EmployeePayroll> getEmployeePayroll() {
		return employeePayroll;
	}

	public void setEmployeePayroll(Set<EmployeePayroll> employeePayroll) {
		this.employeePayroll = employeePayroll;
	}

	public List<Assignment> getAssignment() {
		return assignment;
	}

	public void setAssignment(List<Assignment> assignment) {
		this.assignment = assignment;
	}

	/**
	 * The value is computed on every call from effectiveDate, terminationDate and the current
	 * clock, and is never stored. Jackson still writes it as lengthOfService because it is a
	 * getter.
	 */
	@Transient
	public String getLengthOfService() {
		if (effectiveDate == null) {
			return "";
		}
		Calendar start = Calendar.getInstance();
		start.setTime(effectiveDate);
		Calendar end = Calendar.getInstance();
		// The end is today unless the termination date is earlier than now, so a future
		// termination date still counts only up to today.
		if (terminationDate != null && terminationDate.before(end.getTime())) {
			end.setTime(terminationDate);
		}
		// A start after the end, such as a future effective date, gives zero rather than a
		// negative count.
		if (end.before(start)) {
			return "0 Year 0 Month";
		}
		// This counts whole calendar months between the two dates; MONTH being zero-based does not
		// matter for a difference. Example: 15 Mar 2020 to 10 Jun 2023 gives 3*12 + 3 = 39.
		int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
				+ (end.get(Calendar.MONTH) - start.get(Calendar.MONTH));
		// This drops the month that is not yet complete. In the example, day 10 is before day 15,
		// so 39 becomes 38, which is 3 years and 2 months.
		if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
			months--;
		}
		int years = months / 12;
		months = months % 12;
		// The plural is used only above one, so 38 months reads "3 Years 2 Months" and 12 months
		// reads "1 Year 0 Month".
		return years + (years > 1 ? " Years " : " Year ") + months + (months > 1 ? " Months" : " Month");
	}
}
