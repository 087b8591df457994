/*
 * Read-only mapping of vw_approval_summary rows. Each row combines a request's module, object
 * reference, number and status with an employee's number and full name, approver text and two
 * approval levels, plus expiry, creation and modification timestamps. Unlike the AbstractEntity
 * subclasses it declares its own id. @Immutable stops Hibernate from flushing updates made through
 * the setters, so the setters only change the in-memory copy.
 */
package com.pridelia.talents.app.model.hr;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Immutable;

@Immutable
@Entity
@Table(name = "vw_approval_summary")
public class VwApprovalSummary {

	/**
	 * The id must be unique across the returned rows; rows sharing an id would resolve to one
	 * instance within a persistence context.
	 */
	@Id
	private Long id;

	@Column(name = "module")
	private String module;

	/**
	 * The field is named objectRef while its column is object_ref_id, so JPQL queries must use
	 * objectRef.
	 */
	@Column(name = "object_ref_id")
	private Long objectRef;

	@Column(name = "object_ref_name")
	private String objectRefName;

	@Column(name = "request_no")
	private String requestNo;

	@Column(name = "status")
	private String status;

	@Column(name = "employee_id")
	private Long employeeId;

	/**
	 * employeeId and empRequest are separate Long columns with no loaded association; this class
	 * does not relate one to the other.
	 */
	@Column(name = "emp_request")
	private Long empRequest;

	@Column(name = "employee_no")
	private String employeeNo;

	@Column(name = "full_name")
	private String fullName;

	/**
	 * The explicit length matters only for generated schema; it does not limit what is read from
	 * existing rows.
	 */
	@Column(name = "current_assign_approval", length = 2000)
	private String currentAssignApproval;

	/**
	 * approvalLevel and currentApprovalLevel are nullable Integer wrappers. Comparing them with ==
	 * compares boxed objects, so use equals, or unbox after a null check.
	 */
	@Column(name = "approval_level")
	private Integer approvalLevel;

	@Column(name = "current_approval_level")
	private Integer currentApprovalLevel;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "expired_date")
	private Date expiredDate;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "created_date")
	private Date createdDate;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "modified_date")
	private Date modifiedDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public Long getObjectRef() {
		return objectRef;
	}

	public void setObjectRef(Long objectRef) {
		this.objectRef = objectRef;
	}

	public String getObjectRefName() {
		return objectRefName;
	}

	public void setObjectRefName(String objectRefName) {
		this.objectRefName = objectRefName;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getEmpRequest() {
		return empRequest;
	}

	public void setEmpRequest(Long empRequest) {
		this.empRequest = empRequest;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getCurrentAssignApproval() {
		return currentAssignApproval;
	}

	public void setCurrentAssignApproval(String currentAssignApproval) {
		this.currentAssignApproval = currentAssignApproval;
	}

	public Integer getApprovalLevel() {
		return approvalLevel;
	}

	public void setApprovalLevel(Integer approvalLevel) {
		this.approvalLevel = approvalLevel;
	}

	public Integer getCurrentApprovalLevel() {
		return currentApprovalLevel;
	}

	public void setCurrentApprovalLevel(Integer currentApprovalLevel) {
		this.currentApprovalLevel = currentApprovalLevel;
	}

	public Date getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(Date expiredDate) {
		this.expiredDate = expiredDate;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

}
