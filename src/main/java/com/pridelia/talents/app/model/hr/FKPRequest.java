/*
 * Maps one row of hr_fkp_request to a JPA entity that Jackson also serializes. Most foreign keys
 * appear twice: as a writable Long id column, and as a @ManyToOne object on the same column marked
 * insertable=false, updatable=false. Only the id is written, and the object is loaded from that id
 * on read, so callers change a link by setting the id, not the object. The remaining fields are
 * plain columns, plus a list of FkpDetail rows that is neither written through this entity nor
 * serialized.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.irc.CityMap;
import com.pridelia.talents.app.model.irc.EducationMap;
import com.pridelia.talents.app.model.irc.FkpDetail;
import com.pridelia.talents.app.model.irc.JobLevelMap;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="hr_fkp_request")
public class FKPRequest extends AbstractEntity {

	/**
	 * The declared lengths here and below (255, 500, 20, 100, 1000) are used for schema
	 * generation; the setters do no length check of their own.
	 */
	@Column(name="request_no", length=255)
	private String requestNo;
	
	@Column(name="requestDate")
	private Date requestDate;
	
	@Column(name="remark", length=500)
	private String remark;
	
	@Column(name="gender_id", length=20)
	private String genderId;
	
	/**
	 * Id of the requesting employment; the read-only requestorEmployment below is resolved from
	 * this column.
	 */
	@Column(name="request_employment_id")
	private Long requestEmploymentId;
	
	/**
	 * Stored as a bare id with no mapped relation in this class.
	 */
	@Column(name = "employment_id")
	private Long employmentId;
	
	@Column(name = "recruitment_pic_employment_id")
	private Long recruitmentPicEmploymentId;
	
	/**
	 * Read-only view of recruitmentPicEmploymentId that is also left out of JSON, unlike
	 * requestorEmployment, which is serialized.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(insertable=false, updatable=false, name="recruitment_pic_employment_id")
	private Employment recruitmentPicEmployment;
	
	@Column(name="category_id")
	private Long categoryId;
	
	@ManyToOne
	@JoinColumn(insertable=false, updatable=false, name="request_employment_id")
	private Employment requestorEmployment;
	
	@Column(name="position_id")
	private Long positionId;
	
	/**
	 * position, positionLevel, mpp, education, jobLevel and city below follow the same pattern:
	 * each is filled from its id column on load and ignored on insert and update.
	 */
	@ManyToOne
	@JoinColumn(insertable=false, updatable=false, name="position_id")
	private Position position;
	
	@Column(name="position_level_id")
	private Long positionLevelId;
	
	@ManyToOne
	@JoinColumn(insertable=false, updatable=false, name="position_level_id")
	private PositionLevel positionLevel;
	
	@Column(name="mpp_id")
	private Long mppId;
	
	@ManyToOne
	@JoinColumn(insertable=false, updatable=false, name="mpp_id")
	private MPP mpp;
	
	@Column(name="nbrNeed")
	private Integer nbrNeed;
	
	@Column(name="jobdescr", length=1000)
	private String jobdescr;
	
	@Column(name = "education_id")
	private Long educationId;
	
	@ManyToOne
	@JoinColumn(insertable=false, updatable=false, name="education_id")
	private EducationMap education;
	
	/**
	 * minAge, maxAge and experience are stored as given; nothing here checks them against each
	 * other or against a range.
	 */
	@Column(name = "min_age")
	private Integer minAge;
	
	@Column(name = "max_age")
	private Integer maxAge;
	
	@Column(name = "experience")
	private Integer experience;
	
	@Column(name = "skill", length=1000)
	private String skill;
	
	@Column(name="job_level_id")
	private Long jobLevelId;
	
	@ManyToOne
	@JoinColumn(insertable=false, updatable=false, name="job_level_id")
	private JobLevelMap jobLevel;
	
	@Column(name="city_id")
	private Long cityId;
	
	@ManyToOne
	@JoinColumn(insertable=false, updatable=false, name="city_id")
	private CityMap city;
	
	@Column(name = "additional_reason_type", length=255)
	private String additionalReasonType;
	
	@Column(name = "type", length=20)
	private String type;
	
	/**
	 * mppFinal, mpeFinal and mppAvailable are plain stored columns here, whereas MPPDetail derives
	 * its available count from its own mppFinal and mpeFinal; nothing in this class keeps the
	 * three in step.
	 */
	@Column(name="mpp_final")
	private Integer mppFinal;
	
	@Column(name="mpe_final")
	private Integer mpeFinal;
	
	@Column(name="mpp_available")
	private Integer mppAvailable;
	
	@Column(name="status",length=100)
	private String status;
	
	@Column(name="sla_target_days")
	private Integer slaTargetDays;
	
	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set on fulfillDate or
	 * closedDate is not kept in the column.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="fulfill_date")
	private Date fulfillDate;
	
	@Temporal(TemporalType.DATE)
	@Column(name="closed_date")
	private Date closedDate;
	
	@JsonIgnore
	@OneToMany
	@JsonBackReference
	@JoinColumn(insertable=false, updatable=false, referencedColumnName="id")
	private List<FkpDetail> fkpDetail;
	
	/**
	 * Starts as true on every newly constructed instance, so a new request counts as needing sync
	 * until something sets it to false.
	 */
	@Column(name="need_sync")
	private Boolean needSync = true;

	public Integer getMppAvailable() {
		return mppAvailable;
	}

	public void setMppAvailable(Integer mppAvailable) {
		this.mppAvailable = mppAvailable;
	}

	public Date getClosedDate() {
		return closedDate;
	}

	public void setClosedDate(Date closedDate) {
		this.closedDate = closedDate;
	}

	public Long getRecruitmentPicEmploymentId() {
		return recruitmentPicEmploymentId;
	}

	public void setRecruitmentPicEmploymentId(Long recruitmentPicEmploymentId) {
		this.recruitmentPicEmploymentId = recruitmentPicEmploymentId;
	}

	/**
	 * Returns the object as loaded; it does not follow later changes to recruitmentPicEmploymentId
	 * on the same instance.
	 */
	public Employment getRecruitmentPicEmployment() {
		return recruitmentPicEmployment;
	}

	/**
	 * Setting the object does not change the stored column; set recruitmentPicEmploymentId for
	 * that.
	 */
	public void setRecruitmentPicEmployment(Employment recruitmentPicEmployment) {
		this.recruitmentPicEmployment = recruitmentPicEmployment;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns null after setNeedSync(null), so callers that treat it as a boolean must handle that
	 * case.
	 */
	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
	
	public Date getFulfillDate() {
		return fulfillDate;
	}

	public void setFulfillDate(Date fulfillDate) {
		this.fulfillDate = fulfillDate;
	}
	
	public List<FkpDetail> getFkpDetail() {
		return fkpDetail;
	}

	public void setFkpDetail(List<FkpDetail> fkpDetail) {
		this.fkpDetail = fkpDetail;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public Integer getSlaTargetDays() {
		return slaTargetDays;
	}

	public void setSlaTargetDays(Integer slaTargetDays) {
		this.slaTargetDays = slaTargetDays;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	/**
	 * Returns the object loaded from mppId; setMpp does not change mppId, so the two can differ
	 * until the entity is reloaded.
	 */
	public MPP getMpp() {
		return mpp;
	}

	public void setMpp(MPP mpp) {
		this.mpp = mpp;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	public PositionLevel getPositionLevel() {
		return positionLevel;
	}

	public void setPositionLevel(PositionLevel positionLevel) {
		this.positionLevel = positionLevel;
	}

	public EducationMap getEducation() {
		return education;
	}

	public void setEducation(EducationMap education) {
		this.education = education;
	}

	public JobLevelMap getJobLevel() {
		return jobLevel;
	}

	public void setJobLevel(JobLevelMap jobLevel) {
		this.jobLevel = jobLevel;
	}

	public CityMap getCity() {
		return city;
	}

	public void setCity(CityMap city) {
		this.city = city;
	}

	public Employment getRequestorEmployment() {
		return requestorEmployment;
	}

	/**
	 * As with the other relation setters, this does not change requestEmploymentId, which is the
	 * value that gets stored.
	 */
	public void setRequestorEmployment(Employment requestorEmployment) {
		this.requestorEmployment = requestorEmployment;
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

	public Long getRequestEmploymentId() {
		return requestEmploymentId;
	}

	public void setRequestEmploymentId(Long requestEmploymentId) {
		this.requestEmploymentId = requestEmploymentId;
	}

	public Long getPositionId() {
		return positionId;
	}

	public void setPositionId(Long positionId) {
		this.positionId = positionId;
	}

	public Long getPositionLevelId() {
		return positionLevelId;
	}

	public void setPositionLevelId(Long positionLevelId) {
		this.positionLevelId = positionLevelId;
	}

	public Long getMppId() {
		return mppId;
	}

	/**
	 * Changing mppId alone leaves getMpp returning the previously loaded object on this instance.
	 */
	public void setMppId(Long mppId) {
		this.mppId = mppId;
	}

	public String getGenderId() {
		return genderId;
	}

	public void setGenderId(String genderId) {
		this.genderId = genderId;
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

	public Integer getExperience() {
		return experience;
	}

	public void setExperience(Integer experience) {
		this.experience = experience;
	}

	public String getAdditionalReasonType() {
		return additionalReasonType;
	}

	public void setAdditionalReasonType(String additionalReasonType) {
		this.additionalReasonType = additionalReasonType;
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

	public Long getEducationId() {
		return educationId;
	}

	public void setEducationId(Long educationId) {
		this.educationId = educationId;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}
	
}
