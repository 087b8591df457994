/*
 * Receives a recruitment request form: position, headcount needed, job description, education, age
 * range, gender, experience, skill, job level, city, reason type, type, fulfillment date and
 * requestee. It extends RequestParentDTO but declares its own remark and attachments fields and
 * overrides their accessors, so both values live in this class's fields. No field is validated or
 * cross-checked.
 */
package com.pridelia.talents.app.dto.recruitment;

import com.pridelia.talents.app.dto.personal.RequestParentDTO;

import java.util.Date;

public class FKPPostDTO extends RequestParentDTO{
	
	private Long positionId;

	/**
	 * Boxed Integer, so an omitted value stays null rather than 0. Unboxing it for arithmetic
	 * without a null check throws NullPointerException.
	 */
	private Integer nbrNeed;

	private String jobdescr;

	private Long educationId;

	/**
	 * minAge and maxAge are independent. Nothing here enforces minAge <= maxAge or rejects
	 * negative values.
	 */
	private Integer minAge;

	private Integer maxAge;

	private String gender;

	private Integer experience;

	private String skill;

	private Long jobLevelId;

	private Long cityId;
	
	private String additionalReasonType;

	/**
	 * Backs the overriding getRemark and setRemark. Because of dynamic dispatch, any
	 * RequestParentDTO code that calls those methods on this object reads and writes this field.
	 */
	private String remark;
	/**
	 * Backs the overriding getAttachments and setAttachments in the same way, so calls made
	 * through the parent type reach this field.
	 */
	private String attachments;
	
	private String type;
	private Date fulfillmentDate;
	private Long employmentRequestee;
	
	public Long getPositionId() {
		return positionId;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Long getEmploymentRequestee() {
		return employmentRequestee;
	}
	public void setEmploymentRequestee(Long employmentRequestee) {
		this.employmentRequestee = employmentRequestee;
	}
	public Date getFulfillmentDate() {
		return fulfillmentDate;
	}
	public void setFulfillmentDate(Date fulfillmentDate) {
		this.fulfillmentDate = fulfillmentDate;
	}
	public String getAdditionalReasonType() {
		return additionalReasonType;
	}
	public void setAdditionalReasonType(String additionalReasonType) {
		this.additionalReasonType = additionalReasonType;
	}
	@Override
	public String getRemark() {
		return remark;
	}
	@Override
	public void setRemark(String remark) {
		this.remark = remark;
	}
	@Override
	public String getAttachments() {
		return attachments;
	}
	@Override
	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}
	public Long getJobLevelId() {
		return jobLevelId;
	}
	public void setJobLevelId(Long jobLevelId) {
		this.jobLevelId = jobLevelId;
	}
	public Long getCityId() {
		return cityId;
	}
	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}
	public void setPositionId(Long positionId) {
		this.positionId = positionId;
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
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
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
	
	
}
