package com.pridelia.talents.app.model.idp;

/**
 * Plain carrier for one development-activity row of an IDP. It has no JPA mapping, so nothing here
 * is persisted or validated by itself, and setters store values as given, including null.
 */
public class IDPDetailModel {

	private Long id;

	/**
	 * The Long ids start as null when never set, but the int ids below start at 0. Callers cannot
	 * tell an unset int id from a real 0.
	 */
	private Long idpId;

	private int idpCompetencyId;

	private int devCategoryId;

	private int devActivityId;

	private int detailDevActivityId;

	private String detailDevActivityName;

	/**
	 * Kept as text. No date parsing or format check happens here, so the format is whatever
	 * producer and consumer agree on.
	 */
	private String targetDate;

	private String status;

	private String expectedResult;

	private String devActivityNotes;

	/**
	 * createdBy, modifiedBy and updateBy are three separate fields. Setting one never fills the
	 * others.
	 */
	private String createdBy;

	private String modifiedBy;

	private String employeeNo;

	private String adminNo;

	/**
	 * Defaults to 0 when never set, like the other int ids.
	 */
	private int coachingCounselId;

	private String updateBy;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the idpId
	 */
	public Long getIdpId() {
		return idpId;
	}

	/**
	 * @param idpId
	 *            the idpId to set
	 */
	public void setIdpId(Long idpId) {
		this.idpId = idpId;
	}

	/**
	 * @return the idpCompetencyId
	 */
	public int getIdpCompetencyId() {
		return idpCompetencyId;
	}

	/**
	 * @param idpCompetencyId
	 *            the idpCompetencyId to set
	 */
	public void setIdpCompetencyId(int idpCompetencyId) {
		this.idpCompetencyId = idpCompetencyId;
	}

	/**
	 * @return the devCategoryId
	 */
	public int getDevCategoryId() {
		return devCategoryId;
	}

	/**
	 * @param devCategoryId
	 *            the devCategoryId to set
	 */
	public void setDevCategoryId(int devCategoryId) {
		this.devCategoryId = devCategoryId;
	}

	/**
	 * @return the devActivityId
	 */
	public int getDevActivityId() {
		return devActivityId;
	}

	/**
	 * @param devActivityId
	 *            the devActivityId to set
	 */
	public void setDevActivityId(int devActivityId) {
		this.devActivityId = devActivityId;
	}

	/**
	 * @return the detailDevActivityId
	 */
	public int getDetailDevActivityId() {
		return detailDevActivityId;
	}

	/**
	 * @param detailDevActivityId
	 *            the detailDevActivityId to set
	 */
	public void setDetailDevActivityId(int detailDevActivityId) {
		this.detailDevActivityId = detailDevActivityId;
	}

	/**
	 * @return the detailDevActivityName
	 */
	public String getDetailDevActivityName() {
		return detailDevActivityName;
	}

	/**
	 * @param detailDevActivityName
	 *            the detailDevActivityName to set
	 */
	public void setDetailDevActivityName(String detailDevActivityName) {
		this.detailDevActivityName = detailDevActivityName;
	}

	/**
	 * @return the targetDate
	 */
	public String getTargetDate() {
		return targetDate;
	}

	/**
	 * @param targetDate
	 *            the targetDate to set
	 */
	public void setTargetDate(String targetDate) {
		this.targetDate = targetDate;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the expectedResult
	 */
	public String getExpectedResult() {
		return expectedResult;
	}

	/**
	 * @param expectedResult
	 *            the expectedResult to set
	 */
	public void setExpectedResult(String expectedResult) {
		this.expectedResult = expectedResult;
	}

	/**
	 * @return the devActivityNotes
	 */
	public String getDevActivityNotes() {
		return devActivityNotes;
	}

	/**
	 * @param devActivityNotes
	 *            the devActivityNotes to set
	 */
	public void setDevActivityNotes(String devActivityNotes) {
		this.devActivityNotes = devActivityNotes;
	}

	/**
	 * @return the createdBy
	 */
	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * @return the modifiedBy
	 */
	public String getModifiedBy() {
		return modifiedBy;
	}

	/**
	 * @param modifiedBy
	 *            the modifiedBy to set
	 */
	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	/**
	 * @return the employeeNo
	 */
	public String getEmployeeNo() {
		return employeeNo;
	}

	/**
	 * @param employeeNo
	 *            the employeeNo to set
	 */
	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	/**
	 * @return the adminNo
	 */
	public String getAdminNo() {
		return adminNo;
	}

	/**
	 * @param adminNo
	 *            the adminNo to set
	 */
	public void setAdminNo(String adminNo) {
		this.adminNo = adminNo;
	}

	/**
	 * @return the coachingCounselId
	 */
	public int getCoachingCounselId() {
		return coachingCounselId;
	}

	/**
	 * @param coachingCounselId
	 *            the coachingCounselId to set
	 */
	public void setCoachingCounselId(int coachingCounselId) {
		this.coachingCounselId = coachingCounselId;
	}

	/**
	 * @return the updateBy
	 */
	public String getUpdateBy() {
		return updateBy;
	}

	/**
	 * @param updateBy
	 *            the updateBy to set
	 */
	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

}
