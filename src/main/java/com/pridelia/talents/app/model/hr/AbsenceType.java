/*
 * Persists the settings of one absence type in the hr_absence_type table. These include
 * identifying text, a category link, begin and end period months, day and occurrence limits,
 * eligibility filters on gender, marital status, religion and employment status, and several
 * Boolean switches. The links to a request category and to a parent absence type are read-only
 * object views over the categoryId and parentId columns, so a stored link changes only through
 * those id fields. Apart from that the class is plain get and set, plus overrides that put the
 * inherited audit fields into JSON output.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "hr_absence_type")
public class AbsenceType extends AbstractEntity{
	
	/**
	 * Raw key of the parent absence type; this is the value saved to the database, while the
	 * parent object only reflects it once the entity is loaded again.
	 */
	public Long getParentId() {
		return parentId;
	}
	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public AbsenceType getParent() {
		return parent;
	}

	/**
	 * Setting parent alone changes nothing in the database, because its join column is neither
	 * insertable nor updatable; parentId must be set for the link to be stored.
	 */
	public void setParent(AbsenceType parent) {
		this.parent = parent;
	}

	@Column(name = "code", length = 20)
	private String code;
	
	@Column(name = "name", length = 255)
	private String name;
	
	@Column(name = "description", length = 1000)
	private String description;
	
	@Column(name = "category_id")
	private Long categoryId;
	
	@Column(name = "type", length = 50)
	private String type;
	
	private Boolean activeFlag;
	
	/**
	 * Read-only view of the category_id column shared with categoryId: inserts and updates write
	 * categoryId, and this reference is filled in when the entity is loaded.
	 */
	@ManyToOne
	@JoinColumn(insertable = false, updatable = false, name="category_id")
	private RequestCategoryType category;
	
	@Column(name = "entitlement_flag")
	private Boolean entitlementFlag;
	
	private Boolean massLeaveFlag;
	
	@Column(name = "begin_period_month")
	private Integer beginPeriodMonth;
	
	@Column(name = "end_period_month")
	private Integer endPeriodMonth;
	
	@Column(name = "balance_limit_day")
	private Integer balanceLimitDay;
	
	@Column(name = "limit_trx_day")
	private Integer limitTrxDay;
	
	@Column(name = "calendar_flag")
	private Boolean calendarFlag;
	
	/**
	 * Unlike its neighbours, the column name here is the camel-case string backDateDay, so this
	 * string, not the field name, must match the schema.
	 */
	@Column(name = "backDateDay")
	private Integer backDateDay;
	
	@Column(name = "future_date_day")
	private Integer futureDateDay;
	
	@Column(name = "carry_over_month")
	private Integer carryOverMonth;
	
	@Column(name = "yos_multiple_year")
	private Integer yosMultipleYear;
	
	@Column(name = "gender", length = 20)
	private String gender;
	
	@Column(name = "marital_status", length = 20)
	private String maritalStatus;
	
	@Column(name = "religion", length = 20)
	private String religion;
	
	@Column(name = "employment_status", length = 50)
	private String employmentStatus;
	
	@Column(name = "occurrence_limit")
	private Integer occurrenceLimit;
	
	@Column(name = "proration_flag")
	private Boolean prorationFlag;
	
	@Column(name = "authority", length = 255)
	private String authority;
	
	@Column(name = "need_attachment")
	private Boolean needAttachment;
	
	private String workLocationType;
	
	private Long parentId;
	/**
	 * Self-reference to another AbsenceType through the parentId column, read-only like category,
	 * so types can form a parent chain; a null parentId leaves parent null after loading.
	 */
	@ManyToOne
	@JoinColumn(insertable = false, updatable = false, name="parentId")
	private AbsenceType parent;
	
	
	public String getCode() {
		return code;
	}
	
	public String getWorkLocationType() {
		return workLocationType;
	}
	public void setWorkLocationType(String workLocationType) {
		this.workLocationType = workLocationType;
	}
	public Boolean getNeedAttachment() {
		return needAttachment;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public RequestCategoryType getCategory() {
		return category;
	}
	public void setCategory(RequestCategoryType category) {
		this.category = category;
	}
	public Integer getLimitTrxDay() {
		return limitTrxDay;
	}
	public void setLimitTrxDay(Integer limitTrxDay) {
		this.limitTrxDay = limitTrxDay;
	}
	public void setNeedAttachment(Boolean needAttachment) {
		this.needAttachment = needAttachment;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Long getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}
	public Boolean getEntitlementFlag() {
		return entitlementFlag;
	}
	public void setEntitlementFlag(Boolean entitlementFlag) {
		this.entitlementFlag = entitlementFlag;
	}
	public Integer getBeginPeriodMonth() {
		return beginPeriodMonth;
	}
	public void setBeginPeriodMonth(Integer beginPeriodMonth) {
		this.beginPeriodMonth = beginPeriodMonth;
	}
	public Integer getEndPeriodMonth() {
		return endPeriodMonth;
	}
	public void setEndPeriodMonth(Integer endPeriodMonth) {
		this.endPeriodMonth = endPeriodMonth;
	}
	public Integer getBalanceLimitDay() {
		return balanceLimitDay;
	}
	public void setBalanceLimitDay(Integer balanceLimitDay) {
		this.balanceLimitDay = balanceLimitDay;
	}
	public Boolean getCalendarFlag() {
		return calendarFlag;
	}
	public void setCalendarFlag(Boolean calendarFlag) {
		this.calendarFlag = calendarFlag;
	}
	public Integer getBackDateDay() {
		return backDateDay;
	}
	public void setBackDateDay(Integer backDateDay) {
		this.backDateDay = backDateDay;
	}
	public Integer getFutureDateDay() {
		return futureDateDay;
	}
	public void setFutureDateDay(Integer futureDateDay) {
		this.futureDateDay = futureDateDay;
	}
	public Integer getCarryOverMonth() {
		return carryOverMonth;
	}
	public void setCarryOverMonth(Integer carryOverMonth) {
		this.carryOverMonth = carryOverMonth;
	}
	public Integer getYosMultipleYear() {
		return yosMultipleYear;
	}
	public void setYosMultipleYear(Integer yosMultipleYear) {
		this.yosMultipleYear = yosMultipleYear;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getMaritalStatus() {
		return maritalStatus;
	}
	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}
	public String getReligion() {
		return religion;
	}
	public void setReligion(String religion) {
		this.religion = religion;
	}
	public String getEmploymentStatus() {
		return employmentStatus;
	}
	public void setEmploymentStatus(String employmentStatus) {
		this.employmentStatus = employmentStatus;
	}
	public Integer getOccurrenceLimit() {
		return occurrenceLimit;
	}
	public void setOccurrenceLimit(Integer occurrenceLimit) {
		this.occurrenceLimit = occurrenceLimit;
	}
	public Boolean getProrationFlag() {
		return prorationFlag;
	}
	public void setProrationFlag(Boolean prorationFlag) {
		this.prorationFlag = prorationFlag;
	}
	public String getAuthority() {
		return authority;
	}
	public void setAuthority(String authority) {
		this.authority = authority;
	}
	@JsonIgnore(false)
	@JsonProperty
	public Date getModifiedDate() {
		return super.getModifiedDate();
	}
	/**
	 * Same override for the inherited modifier name, so both audit fields appear together in
	 * serialized output.
	 */
	@JsonIgnore(false)
	@JsonProperty
	public String getModifiedBy() {
		return super.getModifiedBy();
	}
	public Boolean getMassLeaveFlag() {
		return massLeaveFlag;
	}
	public void setMassLeaveFlag(Boolean massLeaveFlag) {
		this.massLeaveFlag = massLeaveFlag;
	}
	
	
}
