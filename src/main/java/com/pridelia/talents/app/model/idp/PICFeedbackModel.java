package com.pridelia.talents.app.model.idp;

/**
 * Plain carrier for one feedback request. It holds the employee's details next to a parallel set
 * of pic-prefixed details. It is not a JPA entity, and every setter stores its value as given.
 */
public class PICFeedbackModel {

	/**
	 * id and feedbackId are separate Longs. Both stay null until set, and neither is derived from
	 * the other.
	 */
	private Long id;
	private Long feedbackId;

	private String employeeNo;

	private String positionId;

	private String requestNo;

	private String employeeName;

	private String positionName;

	private String organizationName;

	private String workLocationName;

	private String companyOfficeName;

	private String positionLevel;

	private String employeeStatus;

	/**
	 * Join dates and years of service are held as strings. Nothing here computes yearService from
	 * joinDate, so each must be set on its own.
	 */
	private String joinDate;

	private String yearService;

	/**
	 * Each pic field mirrors an employee field above. They are filled independently, so a partly
	 * filled pic side is possible.
	 */
	private String picEmployeeNo;

	private String picEmployeeName;

	private String picPositionName;

	private String picPositionId;

	private String picOrganizationName;

	private String picWorkLocationName;

	private String picCompanyOfficeName;

	private String picJoinDate;

	private String picYearService;

	private String picPositionLevel;

	private String picEmployeeStatus;

	/**
	 * An int flag rather than a boolean, defaulting to 0 when not set. Because its getter is
	 * getIsSend, bean-based mappers such as Jackson name the property "isSend".
	 */
	private int isSend;

	private String createdBy;
	
	/**
	 * Defaults to false until set.
	 */
	private boolean valid;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the employeeNo
	 */
	public String getEmployeeNo() {
		return employeeNo;
	}

	/**
	 * @param employeeNo the employeeNo to set
	 */
	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	/**
	 * @return the positionId
	 */
	public String getPositionId() {
		return positionId;
	}

	/**
	 * @param positionId the positionId to set
	 */
	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	/**
	 * @return the requestNo
	 */
	public String getRequestNo() {
		return requestNo;
	}

	/**
	 * @param requestNo the requestNo to set
	 */
	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	/**
	 * @return the employeeName
	 */
	public String getEmployeeName() {
		return employeeName;
	}

	/**
	 * @param employeeName the employeeName to set
	 */
	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	/**
	 * @return the positionName
	 */
	public String getPositionName() {
		return positionName;
	}

	/**
	 * @param positionName the positionName to set
	 */
	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	/**
	 * @return the createdBy
	 */
	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * @param createdBy the createdBy to set
	 */
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * @return the picEmployeeNo
	 */
	public String getPicEmployeeNo() {
		return picEmployeeNo;
	}

	/**
	 * @param picEmployeeNo the picEmployeeNo to set
	 */
	public void setPicEmployeeNo(String picEmployeeNo) {
		this.picEmployeeNo = picEmployeeNo;
	}

	/**
	 * @return the isSend
	 */
	public int getIsSend() {
		return isSend;
	}

	/**
	 * @param isSend the isSend to set
	 */
	public void setIsSend(int isSend) {
		this.isSend = isSend;
	}

	/**
	 * @return the picEmployeeName
	 */
	public String getPicEmployeeName() {
		return picEmployeeName;
	}

	/**
	 * @param picEmployeeName the picEmployeeName to set
	 */
	public void setPicEmployeeName(String picEmployeeName) {
		this.picEmployeeName = picEmployeeName;
	}

	/**
	 * @return the picPositionName
	 */
	public String getPicPositionName() {
		return picPositionName;
	}

	/**
	 * @param picPositionName the picPositionName to set
	 */
	public void setPicPositionName(String picPositionName) {
		this.picPositionName = picPositionName;
	}

	/**
	 * @return the picPositionId
	 */
	public String getPicPositionId() {
		return picPositionId;
	}

	/**
	 * @param picPositionId the picPositionId to set
	 */
	public void setPicPositionId(String picPositionId) {
		this.picPositionId = picPositionId;
	}

	/**
	 * @return the organizationName
	 */
	public String getOrganizationName() {
		return organizationName;
	}

	/**
	 * @param organizationName the organizationName to set
	 */
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	/**
	 * @return the workLocationName
	 */
	public String getWorkLocationName() {
		return workLocationName;
	}

	/**
	 * @param workLocationName the workLocationName to set
	 */
	public void setWorkLocationName(String workLocationName) {
		this.workLocationName = workLocationName;
	}

	/**
	 * @return the companyOfficeName
	 */
	public String getCompanyOfficeName() {
		return companyOfficeName;
	}

	/**
	 * @param companyOfficeName the companyOfficeName to set
	 */
	public void setCompanyOfficeName(String companyOfficeName) {
		this.companyOfficeName = companyOfficeName;
	}

	/**
	 * @return the joinDate
	 */
	public String getJoinDate() {
		return joinDate;
	}

	/**
	 * @param joinDate the joinDate to set
	 */
	public void setJoinDate(String joinDate) {
		this.joinDate = joinDate;
	}

	/**
	 * @return the yearService
	 */
	public String getYearService() {
		return yearService;
	}

	/**
	 * @param yearService the yearService to set
	 */
	public void setYearService(String yearService) {
		this.yearService = yearService;
	}

	/**
	 * @return the picOrganizationName
	 */
	public String getPicOrganizationName() {
		return picOrganizationName;
	}

	/**
	 * @param picOrganizationName the picOrganizationName to set
	 */
	public void setPicOrganizationName(String picOrganizationName) {
		this.picOrganizationName = picOrganizationName;
	}

	/**
	 * @return the picWorkLocationName
	 */
	public String getPicWorkLocationName() {
		return picWorkLocationName;
	}

	/**
	 * @param picWorkLocationName the picWorkLocationName to set
	 */
	public void setPicWorkLocationName(String picWorkLocationName) {
		this.picWorkLocationName = picWorkLocationName;
	}

	/**
	 * @return the picCompanyOfficeName
	 */
	public String getPicCompanyOfficeName() {
		return picCompanyOfficeName;
	}

	/**
	 * @param picCompanyOfficeName the picCompanyOfficeName to set
	 */
	public void setPicCompanyOfficeName(String picCompanyOfficeName) {
		this.picCompanyOfficeName = picCompanyOfficeName;
	}

	/**
	 * @return the picJoinDate
	 */
	public String getPicJoinDate() {
		return picJoinDate;
	}

	/**
	 * @param picJoinDate the picJoinDate to set
	 */
	public void setPicJoinDate(String picJoinDate) {
		this.picJoinDate = picJoinDate;
	}

	/**
	 * @return the picYearService
	 */
	public String getPicYearService() {
		return picYearService;
	}

	/**
	 * @param picYearService the picYearService to set
	 */
	public void setPicYearService(String picYearService) {
		this.picYearService = picYearService;
	}

	/**
	 * @return the feedbackId
	 */
	public Long getFeedbackId() {
		return feedbackId;
	}

	/**
	 * @param feedbackId the feedbackId to set
	 */
	public void setFeedbackId(Long feedbackId) {
		this.feedbackId = feedbackId;
	}

	/**
	 * @return the positionLevel
	 */
	public String getPositionLevel() {
		return positionLevel;
	}

	/**
	 * @param positionLevel the positionLevel to set
	 */
	public void setPositionLevel(String positionLevel) {
		this.positionLevel = positionLevel;
	}

	/**
	 * @return the employeeStatus
	 */
	public String getEmployeeStatus() {
		return employeeStatus;
	}

	/**
	 * @param employeeStatus the employeeStatus to set
	 */
	public void setEmployeeStatus(String employeeStatus) {
		this.employeeStatus = employeeStatus;
	}

	/**
	 * @return the picPositionLevel
	 */
	public String getPicPositionLevel() {
		return picPositionLevel;
	}

	/**
	 * @param picPositionLevel the picPositionLevel to set
	 */
	public void setPicPositionLevel(String picPositionLevel) {
		this.picPositionLevel = picPositionLevel;
	}

	/**
	 * @return the picEmployeeStatus
	 */
	public String getPicEmployeeStatus() {
		return picEmployeeStatus;
	}

	/**
	 * @param picEmployeeStatus the picEmployeeStatus to set
	 */
	public void setPicEmployeeStatus(String picEmployeeStatus) {
		this.picEmployeeStatus = picEmployeeStatus;
	}

	/**
	 * Boolean getter in is-form, so bean-based mappers expose this as the property "valid".
	 */
	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
	
	

}
