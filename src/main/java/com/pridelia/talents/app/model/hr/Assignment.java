/*
 * Persists one assignment row in hr_assignment: the position, grade, work locations, reporting
 * links and attendance group attached to an employment, with start and end dates and several
 * status strings. Each link is held twice, as a writable id field and as a read-only object on the
 * same column, so stored relations change only through the ids while the objects are filled on
 * load. The three Employment links and the attendance group carry @JsonManagedReference for
 * Jackson's reference handling. getDirectEmployeeName takes a display name from the loaded
 * direct-to employment and falls back to a transient field.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.tm.TMGroup;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "hr_assignment")
public class Assignment extends AbstractEntity{
	private Long companyId;

	@Column(name = "position_id") 
	private Long positionId;
	
	/**
	 * Read-only, because insertable and updatable are false on position_id: assigning a Position
	 * here never changes the saved key, which comes from positionId.
	 */
	@ManyToOne
	@JoinColumn(insertable=false, updatable = false, name="position_id")
	private Position position;
	
	@Column(name = "grade_id") 
	private Long gradeId;

	@ManyToOne
	@JoinColumn(insertable=false, updatable = false, name="grade_id")
	private Grade grade;
	
	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set on startDate or
	 * endDate is lost on save and reload.
	 */
	@Temporal(TemporalType.DATE)
    @Column(name = "start_date") 
	private Date startDate;
	
	@Temporal(TemporalType.DATE)
    @Column(name = "end_date") 
	private Date endDate;

	@Column(name = "location_id") 
	private Long locationId;

	@ManyToOne
	@JoinColumn(insertable=false, updatable = false, name="location_id")
	private WorkLocation location;
	
	
	@Column(name = "home_base_id") 
	private Long homeBaseId;

	/**
	 * homeBase and companyOffice point at the same WorkLocation entity as location, each through
	 * its own column, so one assignment can name three different places.
	 */
	@ManyToOne
	@JoinColumn(insertable=false, updatable = false, name="home_base_id")
	private WorkLocation homeBase;
	
	@Column(name = "company_office_id") 
	private Long companyOfficeId;

	@ManyToOne
	@JoinColumn(insertable=false, updatable = false, name="company_office_id")
	private WorkLocation companyOffice;
	
	@Column(name = "type", length = 50)
	private String type;
	
	@Column(name = "status", length = 50)
	private String status;
	
	@Column(name = "employee_status", length = 100)
	private String employeeStatus;
	
	@Column(name = "name", length = 50)
	private String name;
	
	@Column(name = "employment_id")
	private Long employmentId;

	@Column(name = "employment_direct_to_id")
	private Long employmentDirectToId;
	
	private Long employmentIndirectToId;
	
	@ManyToOne
	@JsonManagedReference
	@JoinColumn(name="employment_direct_to_id", insertable=false, updatable = false)
	private Employment employmentDirectTo;
	
	/**
	 * Its join column is the literal name employmentIndirectToId, the same as the unannotated id
	 * field's name, and like the other links it never writes a key through this reference.
	 */
	@ManyToOne
	@JsonManagedReference
	@JoinColumn(name = "employmentIndirectToId", insertable = false, updatable = false)
	private Employment employmentIndirectTo;
	
	@Column(name = "primary_flag")
	private Boolean primaryFlag;

	@ManyToOne
	@JsonManagedReference
	@JoinColumn(name="employment_id", insertable=false, updatable = false)
	private Employment employment;
	
	/**
	 * Not persisted; holds a caller-supplied name that is used when no direct-to employment with
	 * an employee is loaded.
	 */
	@Transient
	private String directEmployeeName;
	
	@Column(name = "attendance_group_id")
	private Long attendanceGroupId;
	
	@ManyToOne
	@JsonManagedReference
	@JoinColumn(name = "attendance_group_id", insertable = false, updatable = false)
	private TMGroup attendanceGroup;
	
	@Column(name = "program_type", length = 100)
	private String programType;
	
	private Date endPeriod;
	private String payrollNameExtId;
	
	@Column(name = "batch_program", length = 30)
	private String batchProgram;
	
	
	
	public String getEmployeeStatus() {
		return employeeStatus;
	}

	public void setEmployeeStatus(String employeeStatus) {
		this.employeeStatus = employeeStatus;
	}

	public Boolean getPrimaryFlag() {
		return primaryFlag;
	}

	public TMGroup getAttendanceGroup() {
		return attendanceGroup;
	}

	public void setAttendanceGroup(TMGroup attendanceGroup) {
		this.attendanceGroup = attendanceGroup;
	}

	public Employment getEmploymentDirectTo() {
		return employmentDirectTo;
	}

	public void setEmploymentDirectTo(Employment employmentDirectTo) {
		this.employmentDirectTo = employmentDirectTo;
	}

	public String getProgramType() {
		return programType;
	}

	public void setProgramType(String programType) {
		this.programType = programType;
	}

	public String getBatchProgram() {
		return batchProgram;
	}

	public void setBatchProgram(String batchProgram) {
		this.batchProgram = batchProgram;
	}

	public Long getAttendanceGroupId() {
		return attendanceGroupId;
	}

	public void setAttendanceGroupId(Long attendanceGroupId) {
		this.attendanceGroupId = attendanceGroupId;
	}

	/**
	 * Prefers the live name. If employmentDirectTo and its employee are both loaded, their name
	 * wins and any value set through setDirectEmployeeName is ignored; otherwise the transient
	 * field is returned, which is null unless set. For example, with employmentDirectTo null and
	 * setDirectEmployeeName("A") called earlier, the result is "A".
	 */
	public String getDirectEmployeeName() {
		if((employmentDirectTo!=null)&&(employmentDirectTo.getEmployee()!=null)) {
			return employmentDirectTo.getEmployee().getName();
		}
		return directEmployeeName;
	}

	public void setDirectEmployeeName(String directEmployeeName) {
		this.directEmployeeName = directEmployeeName;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	public void setPrimaryFlag(Boolean primaryFlag) {
		this.primaryFlag = primaryFlag;
	}

	public Employment getEmployment() {
		return employment;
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

	public WorkLocation getCompanyOffice() {
		return companyOffice;
	}

	public void setCompanyOffice(WorkLocation companyOffice) {
		this.companyOffice = companyOffice;
	}

	public void setEmployment(Employment employment) {
		this.employment = employment;
	}

	public Long getPositionId() {
		return positionId;
	}

	public Long getEmploymentDirectToId() {
		return employmentDirectToId;
	}

	public void setEmploymentDirectToId(Long employmentDirectToId) {
		this.employmentDirectToId = employmentDirectToId;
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

	public Grade getGrade() {
		return grade;
	}

	public void setGrade(Grade grade) {
		this.grade = grade;
	}

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public WorkLocation getLocation() {
		return location;
	}

	public void setLocation(WorkLocation location) {
		this.location = location;
	}
	
	public WorkLocation getHomeBase() {
		return homeBase;
	}

	public void setHomeBase(WorkLocation homeBase) {
		this.homeBase = homeBase;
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

	public Date getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(Date endPeriod) {
		this.endPeriod = endPeriod;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getPayrollNameExtId() {
		return payrollNameExtId;
	}

	public void setPayrollNameExtId(String payrollNameExtId) {
		this.payrollNameExtId = payrollNameExtId;
	}

	public Long getEmploymentIndirectToId() {
		return employmentIndirectToId;
	}

	public void setEmploymentIndirectToId(Long employmentIndirectToId) {
		this.employmentIndirectToId = employmentIndirectToId;
	}

	public Employment getEmploymentIndirectTo() {
		return employmentIndirectTo;
	}

	public void setEmploymentIndirectTo(Employment employmentIndirectTo) {
		this.employmentIndirectTo = employmentIndirectTo;
	}
	
}
