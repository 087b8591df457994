/*
 * Carries one work-experience change request as a flat object that pairs each current value with a
 * chg-prefixed proposed value. The parameterized constructor passes the request's id, remark,
 * number and date, plus the category, approval, assignment, attachment, approver name and server
 * path, to RequestParentDTO. It then copies every field this class declares straight from the
 * WorkExperienceRequest entity. The no-argument constructor leaves those fields null so they can
 * be filled through the setters. Nothing is checked or converted, so nulls from the entity pass
 * through unchanged.
 */
package com.pridelia.talents.app.dto.personal;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.hr.WorkExperienceRequest;

public class WorkExperienceRequestDTO extends RequestParentDTO{
	
	/**
	 * Boxed Long, so it stays null on a DTO made with the no-argument constructor until
	 * setWorkExperienceId is called.
	 */
	private Long workExperienceId;
	
	private String jobTittle;
	
	private String  chgJobtittle;
	
	private String  jobDescription;
	
	private String  chgJobDescription;
	
	private String  achievement;
	
	private String  chgAchievement;	
	
	/**
	 * Years are held as strings exactly as the entity returns them. Nothing here parses them or
	 * checks that a start year comes before an end year.
	 */
	private String  startYear;
	
	private String  chgStartYear;
	
	private String  endYear;
	
	private String  chgEndYear;
	
	private String  resignationReason;
	
	private String  chgResignationReason;
	
	private String  companyName;
	
	private String  chgCompanyName;
	
	private String  companyAddress;
	
	private String  chgCompanyAddress;
	
	private String  companyPhone;
	
	private String  chgCompanyPhone;

	public WorkExperienceRequestDTO() {
	}
	
	/**
	 * workExperienceRequest must be non-null because its getters run inside the super call before
	 * anything else. The other arguments are handed to RequestParentDTO as given.
	 */
	public WorkExperienceRequestDTO(WorkExperienceRequest workExperienceRequest, RequestCategoryType requestCategoryType ,DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName, String serverNamePath) {
		super(workExperienceRequest.getId(), workExperienceRequest.getRemark(), workExperienceRequest.getRequestNo(), workExperienceRequest.getRequestDate(), requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval,approverName, serverNamePath);
		// Proposed (chg) values are copied first and current values second. The order has no
		// effect, because every assignment writes a different field.
		this.chgJobtittle = workExperienceRequest.getChgJobTittle();
		this.chgJobDescription = workExperienceRequest.getChgJobDescription();
		this.chgAchievement = workExperienceRequest.getChgAchievement();
		this.chgStartYear = workExperienceRequest.getChgStartYear();
		this.chgEndYear = workExperienceRequest.getChgEndYear();
		this.chgResignationReason = workExperienceRequest.getChgResignationReason();
		this.chgCompanyName = workExperienceRequest.getChgCompanyName();
		this.chgCompanyAddress = workExperienceRequest.getChgCompanyAddress();
		this.chgCompanyPhone = workExperienceRequest.getChgCompanyPhone();
		
		// This is the same getId() value that was passed to the superclass as the request id, so
		// the two ids are always equal on a DTO built here.
		this.workExperienceId = workExperienceRequest.getId();
		this.jobTittle = workExperienceRequest.getJobTittle();
		this.jobDescription = workExperienceRequest.getJobDescription();
		this.achievement = workExperienceRequest.getAchievement();
		this.startYear = workExperienceRequest.getStartYear();
		this.endYear = workExperienceRequest.getEndYear();
		this.resignationReason = workExperienceRequest.getResignationReason();
		this.companyName = workExperienceRequest.getCompanyName();
		this.companyAddress = workExperienceRequest.getCompanyAddress();
		this.companyPhone = workExperienceRequest.getCompanyPhone();
	}

	public Long getWorkExperienceId() {
		return workExperienceId;
	}

	public void setWorkExperienceId(Long workExperienceId) {
		this.workExperienceId = workExperienceId;
	}

	public String getJobTittle() {
		return jobTittle;
	}

	public void setJobTittle(String jobTittle) {
		this.jobTittle = jobTittle;
	}

	/**
	 * The accessors use a capital T (getChgJobTittle, setChgJobTittle) while the field is
	 * chgJobtittle. Bean-style mappers name the property from the accessors, so external code sees
	 * chgJobTittle.
	 */
	public String getChgJobTittle() {
		return chgJobtittle;
	}

	public void setChgJobTittle(String chgJobtittle) {
		this.chgJobtittle = chgJobtittle;
	}

	public String getJobDescription() {
		return jobDescription;
	}

	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}

	public String getChgJobDescription() {
		return chgJobDescription;
	}

	public void setChgJobDescription(String chgJobDescription) {
		this.chgJobDescription = chgJobDescription;
	}

	public String getAchievement() {
		return achievement;
	}

	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}

	public String getChgAchievement() {
		return chgAchievement;
	}

	public void setChgAchievement(String chgAchievement) {
		this.chgAchievement = chgAchievement;
	}

	/**
	 * The value is returned as stored, as a string. Callers that need a number must parse it
	 * themselves and handle text that is not numeric.
	 */
	public String getStartYear() {
		return startYear;
	}

	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}

	public String getChgStartYear() {
		return chgStartYear;
	}

	public void setChgStartYear(String chgStartYear) {
		this.chgStartYear = chgStartYear;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getChgEndYear() {
		return chgEndYear;
	}

	public void setChgEndYear(String chgEndYear) {
		this.chgEndYear = chgEndYear;
	}

	public String getResignationReason() {
		return resignationReason;
	}

	public void setResignationReason(String resignationReason) {
		this.resignationReason = resignationReason;
	}

	public String getChgResignationReason() {
		return chgResignationReason;
	}

	public void setChgResignationReason(String chgResignationReason) {
		this.chgResignationReason = chgResignationReason;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getChgCompanyName() {
		return chgCompanyName;
	}

	public void setChgCompanyName(String chgCompanyName) {
		this.chgCompanyName = chgCompanyName;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getChgCompanyAddress() {
		return chgCompanyAddress;
	}

	public void setChgCompanyAddress(String chgCompanyAddress) {
		this.chgCompanyAddress = chgCompanyAddress;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}

	/**
	 * This is the last current/chg pair. Every pair has one getter and one setter with no side
	 * effects, so adding or renaming a field means updating the field, both accessors and the
	 * constructor copy together.
	 */
	public String getChgCompanyPhone() {
		return chgCompanyPhone;
	}

	public void setChgCompanyPhone(String chgCompanyPhone) {
		this.chgCompanyPhone = chgCompanyPhone;
	}

}
