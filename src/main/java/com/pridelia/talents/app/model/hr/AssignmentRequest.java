/*
 * Holds an assignment request as a JPA entity, with one set of plain assignment fields and a
 * matching set of chg-prefixed fields side by side in the same row. Three Hibernate formula fields
 * are computed by SQL subselects whenever the row is loaded; they have getters only and are never
 * written back. Four chg id columns are also mapped a second time as read-only many-to-one
 * associations, so the Long id field is what gets stored while the association gives the loaded
 * target object. On a new instance, the bypass flag starts false and the sync flag starts true.
 */
package com.pridelia.talents.app.model.hr;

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

import org.hibernate.annotations.Formula;

@Entity
@Table(name = "hr_assignment_request")
public class AssignmentRequest extends AbstractEntity {

	private Long employmentId;

	// MPP of the requested position (its current MPP detail) and the employment requests still pending on it
	@Formula("(SELECT MAX(COALESCE(d.mpp_final, 0)) FROM hr_position p JOIN hr_mpp_detail d ON d.mpp_id = p.mpp_id AND d.end_date >= CURDATE()"
			+ " WHERE p.id = COALESCE(chg_position_id, position_id))")
	private Long mpp;

	/**
	 * Uses the same subselect as mpp but reads mpe_final. The position used is chg_position_id
	 * when set, else position_id; for example, chg 12 and position 7 give position 12. The
	 * subselect joins the detail rows of that position's mpp whose end_date is on or after
	 * CURDATE() and takes the largest value, counting a null value as 0. If no detail row matches,
	 * MAX yields NULL, so the getter returns null rather than 0.
	 */
	@Formula("(SELECT MAX(COALESCE(d.mpe_final, 0)) FROM hr_position p JOIN hr_mpp_detail d ON d.mpp_id = p.mpp_id AND d.end_date >= CURDATE()"
			+ " WHERE p.id = COALESCE(chg_position_id, position_id))")
	private Long mpe;

	/**
	 * Counts wf_data_approval rows with status 'In Progress' and module 'Employment' whose
	 * object_ref_id is an assignment request with the same effective position, resolved by the
	 * same COALESCE. The unqualified columns refer to this entity's own row. This request counts
	 * itself when it has such a row. COUNT gives 0, never null, when nothing matches. It counts
	 * approval rows, not requests, so one request with two in-progress rows adds 2.
	 */
	@Formula("(SELECT COUNT(w.id) FROM wf_data_approval w JOIN hr_assignment_request r ON r.id = w.object_ref_id"
			+ " WHERE w.status = 'In Progress' AND w.module = 'Employment'"
			+ " AND COALESCE(r.chg_position_id, r.position_id) = COALESCE(chg_position_id, position_id))")
	private Long mppPending;

	private Long assignmentId;

	@Column(name = "action_request", length = 100)
	private String actionRequest;

	@Column(name = "request_no", length = 100)
	private String requestNo;

	/**
	 * TIMESTAMP keeps both date and time, whereas the DATE fields below keep only the day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	@Column(name = "remark", length = 1000)
	private String remark;

	private String name;

	private Long positionId;

	private Long companyId;

	private Long gradeId;

	/**
	 * DATE temporal stores the day only, so a value set at 14:30 is read back at midnight of the
	 * same day.
	 */
	@Temporal(TemporalType.DATE)
	private Date startDate;

	@Temporal(TemporalType.DATE)
	private Date endDate;

	private Long locationId;

	private Long homeBaseId;

	private Long companyOfficeId;

	/**
	 * The length only shapes generated DDL and schema validation; this class does not shorten
	 * longer strings, and what happens to them is up to the database.
	 */
	@Column(name = "type", length = 50)
	private String type;

	@Column(name = "status", length = 50)
	private String status;

	@Column(name = "employee_status", length = 50)
	private String employeeStatus;

	private Long employmentDirectToId;

	private Long employmentIndirectToId;

	/**
	 * Boolean wrapper, so primaryFlag and chgPrimaryFlag can be null as well as true or false.
	 */
	private Boolean primaryFlag;

	private Long attendanceGroupId;

	private String programType;

	private String batchProgram;

	private String developmentProgram;

	@Temporal(TemporalType.DATE)
	private Date endPeriod;

	private String payrollNameExtId;

	private String chgMutationType;

	private String chgResignCode;

	@Column(name = "chg_resign_reason", length = 1000)
	private String chgResignReason;

	/**
	 * This is the writable mapping of chg_position_id; chgPosition below reads the same column, so
	 * the stored target changes only through this id.
	 */
	@Column(name = "chg_position_id")
	private Long chgPositionId;

	/**
	 * Because insertable and updatable are false, calling setChgPosition alone changes nothing in
	 * the table, and setting the id does not refresh this object until the entity is loaded again.
	 */
	@ManyToOne
	@JoinColumn(name = "chg_position_id", insertable = false, updatable = false)
	private Position chgPosition;

	private Long chgCompanyId;

	private Long chgGradeId;

	@Temporal(TemporalType.DATE)
	private Date chgStartDate;

	@Temporal(TemporalType.DATE)
	private Date chgEndDate;

	/**
	 * This is the writable side of chg_location_id, which chgLocation shares read-only.
	 */
	@Column(name = "chg_location_id")
	private Long chgLocationId;

	@ManyToOne
	@JoinColumn(name = "chg_location_id", insertable = false, updatable = false)
	private WorkLocation chgLocation;

	/**
	 * chgHomeBaseId is a plain id with no association, unlike the location and office ids around
	 * it.
	 */
	private Long chgHomeBaseId;

	/**
	 * chgCompanyOfficeId maps to WorkLocation just as chgLocation does, but through its own
	 * column, so the two can point at different rows.
	 */
	@Column(name = "chg_company_office_id")
	private Long chgCompanyOfficeId;

	@ManyToOne
	@JoinColumn(name = "chg_company_office_id", insertable = false, updatable = false)
	private WorkLocation chgCompanyOffice;

	@Column(name = "chg_type", length = 50)
	private String chgType;

	@Column(name = "chg_status", length = 50)
	private String chgStatus;

	@Column(name = "chg_employee_status", length = 50)
	private String chgEmployeeStatus;

	private Long chgEmploymentDirectToId;

	private Long chgEmploymentIndirectToId;

	private Boolean chgPrimaryFlag;

	/**
	 * This is the writable side of chg_attendance_group_id; chgAttendanceGroup below is its
	 * read-only TMGroup view.
	 */
	@Column(name = "chg_attendance_group_id")
	private Long chgAttendanceGroupId;

	@ManyToOne
	@JoinColumn(name = "chg_attendance_group_id", insertable = false, updatable = false)
	private TMGroup chgAttendanceGroup;

	private String chgProgramType;

	private String chgBatchProgram;

	private String chgDevelopmentProgram;

	@Temporal(TemporalType.DATE)
	private Date chgEndPeriod;

	private String chgPayrollNameExtId;

	private Long chgSubtituteFor;

	/**
	 * The false default applies only to new instances; loading a row overwrites it with the column
	 * value, null included.
	 */
	private Boolean isBypassApproval = false;

	/**
	 * The true default applies only to new instances; a loaded row's value replaces it.
	 */
	private Boolean needSync = true;

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(Long assignmentId) {
		this.assignmentId = assignmentId;
	}

	public String getActionRequest() {
		return actionRequest;
	}

	public void setActionRequest(String actionRequest) {
		this.actionRequest = actionRequest;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getPositionId() {
		return positionId;
	}

	public void setPositionId(Long positionId) {
		this.positionId = positionId;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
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

	public String getBatchProgram() {
		return batchProgram;
	}

	public void setBatchProgram(String batchProgram) {
		this.batchProgram = batchProgram;
	}

	public String getDevelopmentProgram() {
		return developmentProgram;
	}

	public void setDevelopmentProgram(String developmentProgram) {
		this.developmentProgram = developmentProgram;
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

	public String getChgMutationType() {
		return chgMutationType;
	}

	public void setChgMutationType(String chgMutationType) {
		this.chgMutationType = chgMutationType;
	}

	public String getChgResignCode() {
		return chgResignCode;
	}

	public void setChgResignCode(String chgResignCode) {
		this.chgResignCode = chgResignCode;
	}

	public String getChgResignReason() {
		return chgResignReason;
	}

	public void setChgResignReason(String chgResignReason) {
		this.chgResignReason = chgResignReason;
	}

	public Long getChgPositionId() {
		return chgPositionId;
	}

	public void setChgPositionId(Long chgPositionId) {
		this.chgPositionId = chgPositionId;
	}

	/**
	 * Returns the object loaded through chg_position_id; it is null when that column is null.
	 */
	public Position getChgPosition() {
		return chgPosition;
	}

	/**
	 * Does not change the stored column; set chgPositionId to change the target.
	 */
	public void setChgPosition(Position chgPosition) {
		this.chgPosition = chgPosition;
	}

	public Long getChgCompanyId() {
		return chgCompanyId;
	}

	public void setChgCompanyId(Long chgCompanyId) {
		this.chgCompanyId = chgCompanyId;
	}

	public Long getChgGradeId() {
		return chgGradeId;
	}

	public void setChgGradeId(Long chgGradeId) {
		this.chgGradeId = chgGradeId;
	}

	public Date getChgStartDate() {
		return chgStartDate;
	}

	public void setChgStartDate(Date chgStartDate) {
		this.chgStartDate = chgStartDate;
	}

	public Date getChgEndDate() {
		return chgEndDate;
	}

	public void setChgEndDate(Date chgEndDate) {
		this.chgEndDate = chgEndDate;
	}

	public Long getChgLocationId() {
		return chgLocationId;
	}

	public void setChgLocationId(Long chgLocationId) {
		this.chgLocationId = chgLocationId;
	}

	/**
	 * Like getChgPosition, this reflects chg_location_id as it was at load time.
	 */
	public WorkLocation getChgLocation() {
		return chgLocation;
	}

	public void setChgLocation(WorkLocation chgLocation) {
		this.chgLocation = chgLocation;
	}

	public Long getChgHomeBaseId() {
		return chgHomeBaseId;
	}

	public void setChgHomeBaseId(Long chgHomeBaseId) {
		this.chgHomeBaseId = chgHomeBaseId;
	}

	public Long getChgCompanyOfficeId() {
		return chgCompanyOfficeId;
	}

	public void setChgCompanyOfficeId(Long chgCompanyOfficeId) {
		this.chgCompanyOfficeId = chgCompanyOfficeId;
	}

	public WorkLocation getChgCompanyOffice() {
		return chgCompanyOffice;
	}

	public void setChgCompanyOffice(WorkLocation chgCompanyOffice) {
		this.chgCompanyOffice = chgCompanyOffice;
	}

	public String getChgType() {
		return chgType;
	}

	public void setChgType(String chgType) {
		this.chgType = chgType;
	}

	public String getChgStatus() {
		return chgStatus;
	}

	public void setChgStatus(String chgStatus) {
		this.chgStatus = chgStatus;
	}

	public String getChgEmployeeStatus() {
		return chgEmployeeStatus;
	}

	public void setChgEmployeeStatus(String chgEmployeeStatus) {
		this.chgEmployeeStatus = chgEmployeeStatus;
	}

	public Long getChgEmploymentDirectToId() {
		return chgEmploymentDirectToId;
	}

	public void setChgEmploymentDirectToId(Long chgEmploymentDirectToId) {
		this.chgEmploymentDirectToId = chgEmploymentDirectToId;
	}

	public Long getChgEmploymentIndirectToId() {
		return chgEmploymentIndirectToId;
	}

	public void setChgEmploymentIndirectToId(Long chgEmploymentIndirectToId) {
		this.chgEmploymentIndirectToId = chgEmploymentIndirectToId;
	}

	public Boolean getChgPrimaryFlag() {
		return chgPrimaryFlag;
	}

	public void setChgPrimaryFlag(Boolean chgPrimaryFlag) {
		this.chgPrimaryFlag = chgPrimaryFlag;
	}

	public Long getChgAttendanceGroupId() {
		return chgAttendanceGroupId;
	}

	public void setChgAttendanceGroupId(Long chgAttendanceGroupId) {
		this.chgAttendanceGroupId = chgAttendanceGroupId;
	}

	public TMGroup getChgAttendanceGroup() {
		return chgAttendanceGroup;
	}

	public void setChgAttendanceGroup(TMGroup chgAttendanceGroup) {
		this.chgAttendanceGroup = chgAttendanceGroup;
	}

	public String getChgProgramType() {
		return chgProgramType;
	}

	public void setChgProgramType(String chgProgramType) {
		this.chgProgramType = chgProgramType;
	}

	public String getChgBatchProgram() {
		return chgBatchProgram;
	}

	public void setChgBatchProgram(String chgBatchProgram) {
		this.chgBatchProgram = chgBatchProgram;
	}

	public String getChgDevelopmentProgram() {
		return chgDevelopmentProgram;
	}

	public void setChgDevelopmentProgram(String chgDevelopmentProgram) {
		this.chgDevelopmentProgram = chgDevelopmentProgram;
	}

	public Date getChgEndPeriod() {
		return chgEndPeriod;
	}

	public void setChgEndPeriod(Date chgEndPeriod) {
		this.chgEndPeriod = chgEndPeriod;
	}

	public String getChgPayrollNameExtId() {
		return chgPayrollNameExtId;
	}

	public void setChgPayrollNameExtId(String chgPayrollNameExtId) {
		this.chgPayrollNameExtId = chgPayrollNameExtId;
	}

	public Long getChgSubtituteFor() {
		return chgSubtituteFor;
	}

	public void setChgSubtituteFor(Long chgSubtituteFor) {
		this.chgSubtituteFor = chgSubtituteFor;
	}

	/**
	 * Jackson derives the property name isBypassApproval from this getter name.
	 */
	public Boolean getIsBypassApproval() {
		return isBypassApproval;
	}

	public void setIsBypassApproval(Boolean isBypassApproval) {
		this.isBypassApproval = isBypassApproval;
	}

	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}

	/**
	 * No setter exists; the value is filled only when the row is loaded, so it stays null on an
	 * instance that has not been read from the database.
	 */
	public Long getMpp() {
		return mpp;
	}

	public Long getMpe() {
		return mpe;
	}

	/**
	 * Like mpp and mpe, this is recomputed on every load, so it reflects approval rows as they
	 * stand at that moment.
	 */
	public Long getMppPending() {
		return mppPending;
	}
}
