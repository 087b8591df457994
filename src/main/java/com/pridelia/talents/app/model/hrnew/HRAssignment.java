/*
 * Maps one row of the hr_assignment table as a JPA entity holding an employment id, position,
 * grade, work location and attendance group ids, a date range and several status strings. Most
 * links are stored twice: a plain Long id field that JPA writes, and a lazily loaded many-to-one
 * object on the same column marked insertable=false and updatable=false. Only the id fields change
 * the row; the objects are read-only views. HREmployment reads these rows back through its
 * employment association.
 */
package com.pridelia.talents.app.model.hrnew;

import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.hr.Grade;
import com.pridelia.talents.app.model.tm.TMGroup;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_assignment")
public class HRAssignment extends AbstractEntity{

	private Long companyId;
	
	@Column(name = "position_id")
	private Long positionId;
	
	@Column(name = "grade_id")
	private Long gradeId;
	
	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set on this Date is lost
	 * on a round trip through the database. HREmployment's activeAssignment filter compares
	 * start_date and end_date against current_date.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "start_date")
	private Date startDate;
	
	@Temporal(TemporalType.DATE)
	@Column(name = "end_date")
	private Date endDate;
	
	@Column(name = "location_id")
	private Long locationId;
	
	@Column(name = "home_base_id")
	private Long homeBaseId;
	
	@Column(name = "company_office_id")
	private Long companyOfficeId;
	
	/**
	 * The length values here and below (50, 50, 100, 50, 100 and 30 characters) size the columns.
	 * This class does not trim a longer string, so the database decides whether to reject or
	 * truncate it.
	 */
	@Column(name = "type", length = 50)
	private String type;
	
	@Column(name = "status", length = 50)
	private String status;
	
	@Column(name = "employee_status", length = 100)
	private String employeeStatus;
	
	@Column(name = "name", length = 50)
	private String name;
	
	/**
	 * Writing employmentId is the only way this class sets employment_id; the employment object
	 * below maps the same column read-only.
	 */
	@Column(name = "employment_id")
	private Long employmentId;
	
	@Column(name = "employment_direct_to_id")
	private Long employmentDirectToId;
	
	/**
	 * This field shares its column with employmentIndirectTo only if the naming strategy resolves
	 * it to employmentIndirectToId, the name that association's join column uses.
	 */
	private Long employmentIndirectToId;
	
	/**
	 * HREmployment's activeAssignment includes this row only when primary_flag is true. A null or
	 * false value keeps the row out even when today falls inside start_date and end_date.
	 */
	@Column(name = "primary_flag")
	private Boolean primaryFlag;
	
	@Column(name = "attendance_group_id")
	private Long attendanceGroupId;
	
	@Column(name = "program_type", length = 100)
	private String programType;
	
	private Date endPeriod;
	
	private String payrollNameExtId;
	
	@Column(name = "batch_program", length = 30)
	private String batchProgram;
	
	/**
	 * This is a lazy read-only view of employment_id. setEmployment changes only the in-memory
	 * object, never the column, so callers must also set employmentId. After setEmploymentId, an
	 * already loaded employment object keeps pointing at the old row until the entity is reloaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "employment_id", insertable=false,updatable=false)
	private HREmployment employment;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "attendance_group_id", insertable=false,updatable=false)
	private TMGroup attendanceGroup;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "employment_direct_to_id", insertable=false,updatable=false)
	private HREmployment employmentDirectTo;
	
	/**
	 * The join column here uses field-style spelling rather than the snake_case used by the other
	 * join columns.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "employmentIndirectToId", insertable=false,updatable=false)
	private HREmployment employmentIndirectTo;
	
	/**
	 * The three HRWorkLocation links use three separate columns, so one assignment can point at
	 * three different locations or at the same one three times.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="company_office_id")
	private HRWorkLocation companyOffice;
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="location_id")
	private HRWorkLocation location;
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="home_base_id")
	private HRWorkLocation homeBase;
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="grade_id")
	private Grade grade;
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(insertable=false,updatable=false,name="position_id")
	private HRPosition position;
	
	/**
	 * JPA needs this public no-argument constructor to create instances for the rows it loads.
	 */
	public HRAssignment() {
		
	}
	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Long getPositionId() {
		return positionId;
	}

	public void setPositionId(Long positionId) {
		this.positionId = positionId;
	}

	public Long getGradeId() {
		return gradeId;
	}

	public void setGradeId(Long gradeId) {
		this.gradeId = gradeId;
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

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public Long getHomeBaseId() {
		return homeBaseId;
	}

	public void setHomeBaseId(Long homeBaseId) {
		this.homeBaseId = homeBaseId;
	}

	public Long getCompanyOfficeId() {
		return companyOfficeId;
	}

	public void setCompanyOfficeId(Long companyOfficeId) {
		this.companyOfficeId = companyOfficeId;
	}

	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEmployeeStatus() {
		return employeeStatus;
	}

	public void setEmployeeStatus(String employeeStatus) {
		this.employeeStatus = employeeStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getEmploymentDirectToId() {
		return employmentDirectToId;
	}

	public void setEmploymentDirectToId(Long employmentDirectToId) {
		this.employmentDirectToId = employmentDirectToId;
	}

	public Long getEmploymentIndirectToId() {
		return employmentIndirectToId;
	}

	public void setEmploymentIndirectToId(Long employmentIndirectToId) {
		this.employmentIndirectToId = employmentIndirectToId;
	}

	public Boolean getPrimaryFlag() {
		return primaryFlag;
	}

	public void setPrimaryFlag(Boolean primaryFlag) {
		this.primaryFlag = primaryFlag;
	}

	public Long getAttendanceGroupId() {
		return attendanceGroupId;
	}

	public void setAttendanceGroupId(Long attendanceGroupId) {
		this.attendanceGroupId = attendanceGroupId;
	}

	public String getProgramType() {
		return programType;
	}

	public void setProgramType(String programType) {
		this.programType = programType;
	}

	public Date getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(Date endPeriod) {
		this.endPeriod = endPeriod;
	}

	public String getPayrollNameExtId() {
		return payrollNameExtId;
	}

	public void setPayrollNameExtId(String payrollNameExtId) {
		this.payrollNameExtId = payrollNameExtId;
	}

	public String getBatchProgram() {
		return batchProgram;
	}

	public void setBatchProgram(String batchProgram) {
		this.batchProgram = batchProgram;
	}

	/**
	 * Returns a lazy proxy or null. Reading the proxy's fields after the persistence context
	 * closes fails with Hibernate's LazyInitializationException.
	 */
	public HREmployment getEmployment() {
		return employment;
	}

	public void setEmployment(HREmployment employment) {
		this.employment = employment;
	}

	public TMGroup getAttendanceGroup() {
		return attendanceGroup;
	}

	public void setAttendanceGroup(TMGroup attendanceGroup) {
		this.attendanceGroup = attendanceGroup;
	}

	public HREmployment getEmploymentDirectTo() {
		return employmentDirectTo;
	}

	public void setEmploymentDirectTo(HREmployment employmentDirectTo) {
		this.employmentDirectTo = employmentDirectTo;
	}

	public HREmployment getEmploymentIndirectTo() {
		return employmentIndirectTo;
	}

	public void setEmploymentIndirectTo(HREmployment employmentIndirectTo) {
		this.employmentIndirectTo = employmentIndirectTo;
	}
	public HRWorkLocation getCompanyOffice() {
		return companyOffice;
	}

	public void setCompanyOffice(HRWorkLocation companyOffice) {
		this.companyOffice = companyOffice;
	}

	public HRWorkLocation getLocation() {
		return location;
	}

	public void setLocation(HRWorkLocation location) {
		this.location = location;
	}

	public HRWorkLocation getHomeBase() {
		return homeBase;
	}

	public void setHomeBase(HRWorkLocation homeBase) {
		this.homeBase = homeBase;
	}

	public Grade getGrade() {
		return grade;
	}

	public void setGrade(Grade grade) {
		this.grade = grade;
	}

	public HRPosition getPosition() {
		return position;
	}

	/**
	 * Setting the position object leaves position_id untouched; call setPositionId for the change
	 * to be saved.
	 */
	public void setPosition(HRPosition position) {
		this.position = position;
	}
	

	
}
