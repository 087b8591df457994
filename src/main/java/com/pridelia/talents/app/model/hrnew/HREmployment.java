/*
 * Maps one row of hr_employment as a JPA entity that holds an employee id, effective and
 * termination dates, notes and a legal entity id. The employee link follows the same pattern as
 * HRAssignment: a writable employeeId column plus a lazy read-only HREmployee object on that
 * column. The HRAssignment rows whose employment_id points here are exposed twice. One set holds
 * all of them, and the other is narrowed by a SQL filter to the current primary assignment.
 */
package com.pridelia.talents.app.model.hrnew;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Where;

@Entity
@Table(name="hr_employment")
public class HREmployment extends AbstractEntity{
	@Column(name = "employee_id")
	private Long employeeId;
	@Temporal(TemporalType.DATE)
	@Column(name = "effective_date")
	private Date effectiveDate;
	@Temporal(TemporalType.DATE)
	@Column(name = "termination_date")
	private Date terminationDate;
	@Column(name = "termination_notes",length=4000)
	private String terminationNotes;
	private Date officialEndDate;
	@Column(name = "name", length = 100)
	private String name;
	@Column(name = "legal_entity_id")
	private Long legalEntityId;
	
	/**
	 * This link is read-only over employee_id; only setEmployeeId changes the stored value.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "employee_id", insertable=false,updatable=false)
	private HREmployee employee;
	
	/**
	 * The clause is added to the SQL when the set loads, so current_date is the database's date at
	 * that moment. A row with a null start_date, end_date or primary_flag fails the test and is
	 * left out; for example, one starting yesterday with no end_date is excluded. Both sets are
	 * the inverse side of HRAssignment.employment, so adding to them saves nothing.
	 */
	@OneToMany(mappedBy = "employment", fetch=FetchType.LAZY)
	@Where(clause = "current_date between start_date and end_date and primary_flag = true")
	private Set<HRAssignment> activeAssignment;
	
	@OneToMany(mappedBy = "employment", fetch=FetchType.LAZY)
	private Set<HRAssignment> assignment;
	
	@Column(name = "development_program", length = 20)
	private String developmentProgram;
	
	
	public HREmployment() {
		
	}
	
	/**
	 * @return the developmentProgram
	 */
	public String getDevelopmentProgram() {
		return developmentProgram;
	}


	/**
	 * @param developmentProgram the developmentProgram to set
	 */
	public void setDevelopmentProgram(String developmentProgram) {
		this.developmentProgram = developmentProgram;
	}
	public Set<HRAssignment> getActiveAssignment() {
		return activeAssignment;
	}

	public void setActiveAssignment(Set<HRAssignment> activeAssignment) {
		this.activeAssignment = activeAssignment;
	}

	public HREmployee getEmployee() {
		return employee;
	}

	public void setEmployee(HREmployee employee) {
		this.employee = employee;
	}

	public Set<HRAssignment> getAssignment() {
		return assignment;
	}

	public void setAssignment(Set<HRAssignment> assignment) {
		this.assignment = assignment;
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
	
	
}
