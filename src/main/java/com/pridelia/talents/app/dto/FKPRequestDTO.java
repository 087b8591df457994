/*
 * Flattens one FKPRequest into a display bean together with its approval state, category, employee
 * assignment and attachment. The request supplies position and level, nbrNeed, an age range,
 * education, experience, skill, job level, city and several mpp counts. The seven-argument
 * constructor copies every request field, then fills the approval fields only when a DataApproval
 * is given, and prefixes the photo and attachment paths with serverNamePath. The eight-argument
 * constructor delegates to it and adds a second assignment for the requester. Neither constructor
 * fills the detail list, so it has to be set afterwards.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.dto.recruitment.FKPDetailDTO;
import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.FKPRequest;
import com.pridelia.talents.app.model.hr.Position;
import com.pridelia.talents.app.model.hr.PositionLevel;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.irc.CityMap;
import com.pridelia.talents.app.model.irc.EducationMap;
import com.pridelia.talents.app.model.irc.JobLevelMap;

import java.util.Date;
import java.util.List;

public class FKPRequestDTO {

	/**
	 * Id of the FKPRequest itself; requestEmploymentId below is a separate id copied from the
	 * request.
	 */
	protected Long fkpRequestId;

	protected Long requestEmploymentId;

	protected String requestNo;

	protected Date requestDate;

	protected String remark;

	protected Long positionId;

	/**
	 * Position, PositionLevel, EducationMap, JobLevelMap and CityMap are held next to their ids.
	 * Both the id and the object come from the request's getters, so the bean exposes them
	 * together.
	 */
	protected Position position;

	protected Long positionLevelId;

	protected PositionLevel positionLevel;

	protected Long mppId;

	protected Integer nbrNeed;

	protected String jobdescr;

	protected Long educationId;

	protected EducationMap education;

	/**
	 * minAge and maxAge are copied as stored; nothing here checks their order or range.
	 */
	protected Integer minAge;

	protected Integer maxAge;

	protected String genderId;

	protected Integer experience;

	protected String skill;

	protected Long jobLevelId;

	protected JobLevelMap jobLevel;

	protected Long cityId;

	protected CityMap city;

	protected String additionalReasonType;

	protected String type;

	/**
	 * The request's own status, kept apart from status below, which comes from the DataApproval.
	 */
	protected String fkpStatus;

	protected Integer slaTargetDays;

	protected Date fulfillDate;

	protected Date closedDate;

	/**
	 * mppFinal, mpeFinal and mppAvailable are copied from the request as stored and are not
	 * recomputed here.
	 */
	protected Integer mppFinal;

	protected Integer mpeFinal;

	protected Integer mppAvailable;

	protected Long recruitmentPicEmploymentId;

	protected String categoryName;

	/**
	 * This field and the next four stay null when no DataApproval is passed.
	 */
	protected Long dataApprovalId;

	protected String status;

	/**
	 * Text such as "1 of 2", built from the current and total approval levels.
	 */
	protected String progressOverall;

	protected String approverName;

	protected Date expiredDateDetail;

	protected String reasonReject;

	/**
	 * One path: serverNamePath followed by a single attachment's path.
	 */
	protected String attachments;

	/**
	 * The assignment passed to the constructor, distinct from requestorAsgn, which only the
	 * eight-argument constructor sets.
	 */
	protected VwEmpAssignment vwEmpAssignment;

	protected String employeeProfile;

	protected VwEmpAssignment requestorAsgn;

	/**
	 * Not set by either constructor; it stays null until setFkpDetail is called.
	 */
	protected List<FKPDetailDTO> fkpDetail;

	public FKPRequestDTO() {
	}

	/**
	 * fkpRequest must be non-null, since all its getters are called without a check; the other
	 * arguments may be null.
	 */
	public FKPRequestDTO(FKPRequest fkpRequest, RequestCategoryType requestCategoryType, DataApproval dataApproval,
			VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName,
			String serverNamePath) {
		this.fkpRequestId = fkpRequest.getId();
		this.requestEmploymentId = fkpRequest.getRequestEmploymentId();
		this.requestNo = fkpRequest.getRequestNo();
		this.requestDate = fkpRequest.getRequestDate();
		this.remark = fkpRequest.getRemark();
		this.positionId = fkpRequest.getPositionId();
		this.position = fkpRequest.getPosition();
		this.positionLevelId = fkpRequest.getPositionLevelId();
		this.positionLevel = fkpRequest.getPositionLevel();
		this.mppId = fkpRequest.getMppId();
		this.nbrNeed = fkpRequest.getNbrNeed();
		this.jobdescr = fkpRequest.getJobdescr();
		this.educationId = fkpRequest.getEducationId();
		this.education = fkpRequest.getEducation();
		this.minAge = fkpRequest.getMinAge();
		this.maxAge = fkpRequest.getMaxAge();
		this.genderId = fkpRequest.getGenderId();
		this.experience = fkpRequest.getExperience();
		this.skill = fkpRequest.getSkill();
		this.jobLevelId = fkpRequest.getJobLevelId();
		this.jobLevel = fkpRequest.getJobLevel();
		this.cityId = fkpRequest.getCityId();
		this.city = fkpRequest.getCity();
		this.additionalReasonType = fkpRequest.getAdditionalReasonType();
		this.type = fkpRequest.getType();
		// Stored in fkpStatus so that status can hold the approval record's state without a clash.
		this.fkpStatus = fkpRequest.getStatus();
		this.slaTargetDays = fkpRequest.getSlaTargetDays();
		this.fulfillDate = fkpRequest.getFulfillDate();
		this.closedDate = fkpRequest.getClosedDate();
		this.mppFinal = fkpRequest.getMppFinal();
		this.mpeFinal = fkpRequest.getMpeFinal();
		this.mppAvailable = fkpRequest.getMppAvailable();
		this.recruitmentPicEmploymentId = fkpRequest.getRecruitmentPicEmploymentId();
		if (requestCategoryType != null) {
			this.categoryName = requestCategoryType.getName();
		}
		if (dataApproval != null) {
			this.dataApprovalId = dataApproval.getId();
			this.status = dataApproval.getStatus();
			// Worked case: currentApprovalLevel 2 and approvalLevel 2 give "2 of 2".
			this.progressOverall = dataApproval.getCurrentApprovalLevel() + " of " + dataApproval.getApprovalLevel();
			this.expiredDateDetail = dataApproval.getExpiredDateDetail();
			this.reasonReject = dataApproval.getReasonReject();
		}
		this.approverName = approverName;
		this.vwEmpAssignment = vwEmpAssignment;
		if (vwEmpAssignment != null) {
			// No separator is added between serverNamePath and the photo path.
			this.employeeProfile = serverNamePath + vwEmpAssignment.getPhotoProfile();
		}
		if (attachmentDataApproval != null) {
			// Same prefixing for the single attachment path.
			this.attachments = serverNamePath + attachmentDataApproval.getPath();
		}
	}

	/**
	 * Runs the seven-argument constructor first, then stores empRqst as requestorAsgn. Passing
	 * null gives the same result as the shorter constructor.
	 */
	public FKPRequestDTO(FKPRequest fkpRequest, RequestCategoryType requestCategoryType, DataApproval dataApproval,
			VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName,
			String serverNamePath, VwEmpAssignment empRqst) {
		this(fkpRequest, requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval, approverName,
				serverNamePath);
		this.requestorAsgn = empRqst;
	}

	public Long getFkpRequestId() {
		return fkpRequestId;
	}

	public void setFkpRequestId(Long fkpRequestId) {
		this.fkpRequestId = fkpRequestId;
	}

	public Long getRequestEmploymentId() {
		return requestEmploymentId;
	}

	public void setRequestEmploymentId(Long requestEmploymentId) {
		this.requestEmploymentId = requestEmploymentId;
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

	public Long getPositionId() {
		return positionId;
	}

	public void setPositionId(Long positionId) {
		this.positionId = positionId;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	public Long getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public PositionLevel getPositionLevel() {
		return positionLevel;
	}

	public void setPositionLevel(PositionLevel positionLevel) {
		this.positionLevel = positionLevel;
	}

	public Long getMppId() {
		return mppId;
	}

	public void setMppId(Long mppId) {
		this.mppId = mppId;
	}

	public Integer getNbrNeed() {
		return nbrNeed;
	}

	public void setNbrNeed(Integer nbrNeed) {
		this.nbrNeed = nbrNeed;
	}

	public String getJobdescr() {
		return jobdescr;
	}

	public void setJobdescr(String jobdescr) {
		this.jobdescr = jobdescr;
	}

	public Long getEducationId() {
		return educationId;
	}

	public void setEducationId(Long educationId) {
		this.educationId = educationId;
	}

	public EducationMap getEducation() {
		return education;
	}

	public void setEducation(EducationMap education) {
		this.education = education;
	}

	public Integer getMinAge() {
		return minAge;
	}

	public void setMinAge(Integer minAge) {
		this.minAge = minAge;
	}

	public Integer getMaxAge() {
		return maxAge;
	}

	public void setMaxAge(Integer maxAge) {
		this.maxAge = maxAge;
	}

	public String getGenderId() {
		return genderId;
	}

	public void setGenderId(String genderId) {
		this.genderId = genderId;
	}

	public Integer getExperience() {
		return experience;
	}

	public void setExperience(Integer experience) {
		this.experience = experience;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public Long getJobLevelId() {
		return jobLevelId;
	}

	public void setJobLevelId(Long jobLevelId) {
		this.jobLevelId = jobLevelId;
	}

	public JobLevelMap getJobLevel() {
		return jobLevel;
	}

	public void setJobLevel(JobLevelMap jobLevel) {
		this.jobLevel = jobLevel;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public CityMap getCity() {
		return city;
	}

	public void setCity(CityMap city) {
		this.city = city;
	}

	public String getAdditionalReasonType() {
		return additionalReasonType;
	}

	public void setAdditionalReasonType(String additionalReasonType) {
		this.additionalReasonType = additionalReasonType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the request's own status, not the approval status that getStatus returns.
	 */
	public String getFkpStatus() {
		return fkpStatus;
	}

	public void setFkpStatus(String fkpStatus) {
		this.fkpStatus = fkpStatus;
	}

	public Integer getSlaTargetDays() {
		return slaTargetDays;
	}

	public void setSlaTargetDays(Integer slaTargetDays) {
		this.slaTargetDays = slaTargetDays;
	}

	public Date getFulfillDate() {
		return fulfillDate;
	}

	public void setFulfillDate(Date fulfillDate) {
		this.fulfillDate = fulfillDate;
	}

	public Date getClosedDate() {
		return closedDate;
	}

	public void setClosedDate(Date closedDate) {
		this.closedDate = closedDate;
	}

	public Integer getMppFinal() {
		return mppFinal;
	}

	public void setMppFinal(Integer mppFinal) {
		this.mppFinal = mppFinal;
	}

	public Integer getMpeFinal() {
		return mpeFinal;
	}

	public void setMpeFinal(Integer mpeFinal) {
		this.mpeFinal = mpeFinal;
	}

	public Integer getMppAvailable() {
		return mppAvailable;
	}

	public void setMppAvailable(Integer mppAvailable) {
		this.mppAvailable = mppAvailable;
	}

	public Long getRecruitmentPicEmploymentId() {
		return recruitmentPicEmploymentId;
	}

	public void setRecruitmentPicEmploymentId(Long recruitmentPicEmploymentId) {
		this.recruitmentPicEmploymentId = recruitmentPicEmploymentId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Long getDataApprovalId() {
		return dataApprovalId;
	}

	public void setDataApprovalId(Long dataApprovalId) {
		this.dataApprovalId = dataApprovalId;
	}

	/**
	 * Approval status from DataApproval, or null when none was given.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getProgressOverall() {
		return progressOverall;
	}

	public void setProgressOverall(String progressOverall) {
		this.progressOverall = progressOverall;
	}

	public String getApproverName() {
		return approverName;
	}

	public void setApproverName(String approverName) {
		this.approverName = approverName;
	}

	public Date getExpiredDateDetail() {
		return expiredDateDetail;
	}

	public void setExpiredDateDetail(Date expiredDateDetail) {
		this.expiredDateDetail = expiredDateDetail;
	}

	public String getReasonReject() {
		return reasonReject;
	}

	public void setReasonReject(String reasonReject) {
		this.reasonReject = reasonReject;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public VwEmpAssignment getVwEmpAssignment() {
		return vwEmpAssignment;
	}

	public void setVwEmpAssignment(VwEmpAssignment vwEmpAssignment) {
		this.vwEmpAssignment = vwEmpAssignment;
	}

	public String getEmployeeProfile() {
		return employeeProfile;
	}

	public void setEmployeeProfile(String employeeProfile) {
		this.employeeProfile = employeeProfile;
	}

	/**
	 * Null unless the eight-argument constructor or this setter provided it.
	 */
	public VwEmpAssignment getRequestorAsgn() {
		return requestorAsgn;
	}

	public void setRequestorAsgn(VwEmpAssignment requestorAsgn) {
		this.requestorAsgn = requestorAsgn;
	}

	/**
	 * May be null, as no constructor fills it.
	 */
	public List<FKPDetailDTO> getFkpDetail() {
		return fkpDetail;
	}

	public void setFkpDetail(List<FKPDetailDTO> fkpDetail) {
		this.fkpDetail = fkpDetail;
	}
}
