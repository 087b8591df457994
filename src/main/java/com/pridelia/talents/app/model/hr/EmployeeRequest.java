/*
 * Maps hr_employee_request, one request row for an employee, identified by requestNo and stamped
 * with requestDate. It is followed by personal fields that each appear twice, once under a plain
 * name and once with a chg prefix, with the same Java type and the same column length, so the two
 * can be compared field by field. The class holds no logic: setters store the given values as they
 * are, including Date references, and the persistence provider reads and writes the fields.
 * requestNo, requestDate, remark, employeeId and needSync are the only fields without a chg twin.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_employee_request")
public class EmployeeRequest extends AbstractEntity {

	/**
	 * A bare Long id with no association, so nothing here loads the employee or checks that it
	 * exists.
	 */
	private Long employeeId;

	/**
	 * Nothing here generates requestNo or checks it for uniqueness; it is stored exactly as set,
	 * up to a 100-character column.
	 */
	@Column(name = "request_no", length = 100)
	private String requestNo;

	/**
	 * TIMESTAMP, unlike every other date in this entity, so the time of day of the request is
	 * kept.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	/**
	 * remark belongs to the request itself rather than to a paired personal value, and it allows
	 * up to 1000 characters.
	 */
	@Column(name = "remark", length = 1000)
	private String remark;

	private String email;

	/**
	 * Nothing in the mapping links a chg field to its partner; they are independent nullable
	 * columns, so either may be null while the other is set.
	 */
	private String chgEmail;

	/**
	 * Paired columns share a length, here 50. If one side's length changes without the other, a
	 * value copied between them could exceed the shorter column.
	 */
	@Column(name = "family_card_no", length = 50)
	private String familyCardNo;

	@Column(name = "chg_family_card_no", length = 50)
	private String chgFamilyCardNo;

	/**
	 * Marital status is free text limited to 50 characters, not an enum, so any string is stored
	 * as given.
	 */
	@Column(name = "marital_status", length = 50)
	private String maritalStatus;

	@Column(name = "chg_marital_status", length = 50)
	private String chgMaritalStatus;

	/**
	 * Date-only, so a Date carrying a time, for example noon of that day, is stored as the day
	 * alone.
	 */
	@Temporal(TemporalType.DATE)
	private Date marriedDate;

	@Temporal(TemporalType.DATE)
	private Date chgMarriedDate;

	@Column(name = "mobile_phone", length = 50)
	private String mobilePhone;

	@Column(name = "chg_mobile_phone", length = 50)
	private String chgMobilePhone;

	/**
	 * npwpNo and nircNo are kept as strings, so leading zeros and separators survive exactly as
	 * entered.
	 */
	@Column(name = "npwp_no", length = 50)
	private String npwpNo;

	@Column(name = "chg_npwp_no", length = 50)
	private String chgNpwpNo;

	@Column(name = "last_education", length = 50)
	private String lastEducation;

	@Column(name = "chg_last_education", length = 50)
	private String chgLastEducation;

	@Column(name = "nirc_no", length = 50)
	private String nircNo;

	@Column(name = "chg_nirc_no", length = 50)
	private String chgNircNo;

	private String officeMail;

	private String chgOfficeMail;

	private String emergencyContactName;

	private String chgEmergencyContactName;

	/**
	 * Of the emergency contact values, only the address allows 1000 characters; the relationship
	 * allows 100, the phone 50 and the name the default 255.
	 */
	@Column(name = "emergency_contact_relationship", length = 100)
	private String emergencyContactRelationship;

	@Column(name = "chg_emergency_contact_relationship", length = 100)
	private String chgEmergencyContactRelationship;

	@Column(name = "emergency_contact_phone", length = 50)
	private String emergencyContactPhone;

	@Column(name = "chg_emergency_contact_phone", length = 50)
	private String chgEmergencyContactPhone;

	@Column(name = "emergency_contact_address", length = 1000)
	private String emergencyContactAddress;

	@Column(name = "chg_emergency_contact_address", length = 1000)
	private String chgEmergencyContactAddress;

	/**
	 * At 10 characters this is the tightest column in the entity; a longer value is accepted by
	 * the setter and is limited only by the table definition.
	 */
	@Column(name = "blood_type", length = 10)
	private String bloodType;

	@Column(name = "chg_blood_type", length = 10)
	private String chgBloodType;

	private String birthPlace;

	private String chgBirthPlace;

	/**
	 * Date-only, like every personal date here; only requestDate keeps the time.
	 */
	@Temporal(TemporalType.DATE)
	private Date birthDate;

	@Temporal(TemporalType.DATE)
	private Date chgBirthDate;

	@Column(name = "religion", length = 50)
	private String religion;

	@Column(name = "chg_religion", length = 50)
	private String chgReligion;

	@Column(name = "nationality", length = 100)
	private String nationality;

	@Column(name = "chg_nationality", length = 100)
	private String chgNationality;

	/**
	 * The SIM fields repeat one block per letter, A, B and C. Each block has a number string, a
	 * date and an expired date, each with a chg twin, which makes six columns per letter and
	 * eighteen in all.
	 */
	@Column(name = "no_sim_a", length = 50)
	private String noSimA;

	@Column(name = "chg_no_sim_a", length = 50)
	private String chgNoSimA;

	@Temporal(TemporalType.DATE)
	private Date simADate;

	@Temporal(TemporalType.DATE)
	private Date chgSimADate;

	/**
	 * Nothing compares simAExpiredDate with simADate, so an expired date earlier than the other
	 * date is stored as given.
	 */
	@Temporal(TemporalType.DATE)
	private Date simAExpiredDate;

	@Temporal(TemporalType.DATE)
	private Date chgSimAExpiredDate;

	/**
	 * Block B mirrors block A column for column. Changing one block's lengths or temporal types
	 * needs the same change in the other blocks to keep them aligned.
	 */
	@Column(name = "no_sim_b", length = 50)
	private String noSimB;

	@Column(name = "chg_no_sim_b", length = 50)
	private String chgNoSimB;

	@Temporal(TemporalType.DATE)
	private Date simBDate;

	@Temporal(TemporalType.DATE)
	private Date chgSimBDate;

	@Temporal(TemporalType.DATE)
	private Date simBExpiredDate;

	@Temporal(TemporalType.DATE)
	private Date chgSimBExpiredDate;

	@Column(name = "no_sim_c", length = 50)
	private String noSimC;

	@Column(name = "chg_no_sim_c", length = 50)
	private String chgNoSimC;

	@Temporal(TemporalType.DATE)
	private Date simCDate;

	@Temporal(TemporalType.DATE)
	private Date chgSimCDate;

	/**
	 * Date-only like the rest of the block, so an expired date set with a time of day loses that
	 * time when stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date simCExpiredDate;

	@Temporal(TemporalType.DATE)
	private Date chgSimCExpiredDate;

	/**
	 * needSync starts true on each new request. As a wrapper it may be set to null, which is then
	 * stored as null.
	 */
	private Boolean needSync = true;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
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

	/**
	 * Stores the caller's Date object itself, not a copy, so mutating that Date afterwards also
	 * changes this entity's value.
	 */
	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getChgEmail() {
		return chgEmail;
	}

	public void setChgEmail(String chgEmail) {
		this.chgEmail = chgEmail;
	}

	public String getFamilyCardNo() {
		return familyCardNo;
	}

	public void setFamilyCardNo(String familyCardNo) {
		this.familyCardNo = familyCardNo;
	}

	public String getChgFamilyCardNo() {
		return chgFamilyCardNo;
	}

	public void setChgFamilyCardNo(String chgFamilyCardNo) {
		this.chgFamilyCardNo = chgFamilyCardNo;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getChgMaritalStatus() {
		return chgMaritalStatus;
	}

	public void setChgMaritalStatus(String chgMaritalStatus) {
		this.chgMaritalStatus = chgMaritalStatus;
	}

	public Date getMarriedDate() {
		return marriedDate;
	}

	public void setMarriedDate(Date marriedDate) {
		this.marriedDate = marriedDate;
	}

	public Date getChgMarriedDate() {
		return chgMarriedDate;
	}

	public void setChgMarriedDate(Date chgMarriedDate) {
		this.chgMarriedDate = chgMarriedDate;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getChgMobilePhone() {
		return chgMobilePhone;
	}

	public void setChgMobilePhone(String chgMobilePhone) {
		this.chgMobilePhone = chgMobilePhone;
	}

	public String getNpwpNo() {
		return npwpNo;
	}

	public void setNpwpNo(String npwpNo) {
		this.npwpNo = npwpNo;
	}

	public String getChgNpwpNo() {
		return chgNpwpNo;
	}

	public void setChgNpwpNo(String chgNpwpNo) {
		this.chgNpwpNo = chgNpwpNo;
	}

	public String getLastEducation() {
		return lastEducation;
	}

	public void setLastEducation(String lastEducation) {
		this.lastEducation = lastEducation;
	}

	public String getChgLastEducation() {
		return chgLastEducation;
	}

	public void setChgLastEducation(String chgLastEducation) {
		this.chgLastEducation = chgLastEducation;
	}

	public String getNircNo() {
		return nircNo;
	}

	public void setNircNo(String nircNo) {
		this.nircNo = nircNo;
	}

	public String getChgNircNo() {
		return chgNircNo;
	}

	public void setChgNircNo(String chgNircNo) {
		this.chgNircNo = chgNircNo;
	}

	public String getOfficeMail() {
		return officeMail;
	}

	public void setOfficeMail(String officeMail) {
		this.officeMail = officeMail;
	}

	public String getChgOfficeMail() {
		return chgOfficeMail;
	}

	public void setChgOfficeMail(String chgOfficeMail) {
		this.chgOfficeMail = chgOfficeMail;
	}

	public String getEmergencyContactName() {
		return emergencyContactName;
	}

	public void setEmergencyContactName(String emergencyContactName) {
		this.emergencyContactName = emergencyContactName;
	}

	public String getChgEmergencyContactName() {
		return chgEmergencyContactName;
	}

	public void setChgEmergencyContactName(String chgEmergencyContactName) {
		this.chgEmergencyContactName = chgEmergencyContactName;
	}

	public String getEmergencyContactRelationship() {
		return emergencyContactRelationship;
	}

	public void setEmergencyContactRelationship(String emergencyContactRelationship) {
		this.emergencyContactRelationship = emergencyContactRelationship;
	}

	public String getChgEmergencyContactRelationship() {
		return chgEmergencyContactRelationship;
	}

	public void setChgEmergencyContactRelationship(String chgEmergencyContactRelationship) {
		this.chgEmergencyContactRelationship = chgEmergencyContactRelationship;
	}

	public String getEmergencyContactPhone() {
		return emergencyContactPhone;
	}

	public void setEmergencyContactPhone(String emergencyContactPhone) {
		this.emergencyContactPhone = emergencyContactPhone;
	}

	public String getChgEmergencyContactPhone() {
		return chgEmergencyContactPhone;
	}

	public void setChgEmergencyContactPhone(String chgEmergencyContactPhone) {
		this.chgEmergencyContactPhone = chgEmergencyContactPhone;
	}

	public String getEmergencyContactAddress() {
		return emergencyContactAddress;
	}

	public void setEmergencyContactAddress(String emergencyContactAddress) {
		this.emergencyContactAddress = emergencyContactAddress;
	}

	public String getChgEmergencyContactAddress() {
		return chgEmergencyContactAddress;
	}

	public void setChgEmergencyContactAddress(String chgEmergencyContactAddress) {
		this.chgEmergencyContactAddress = chgEmergencyContactAddress;
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public String getChgBloodType() {
		return chgBloodType;
	}

	public void setChgBloodType(String chgBloodType) {
		this.chgBloodType = chgBloodType;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public String getChgBirthPlace() {
		return chgBirthPlace;
	}

	public void setChgBirthPlace(String chgBirthPlace) {
		this.chgBirthPlace = chgBirthPlace;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public Date getChgBirthDate() {
		return chgBirthDate;
	}

	public void setChgBirthDate(Date chgBirthDate) {
		this.chgBirthDate = chgBirthDate;
	}

	public String getReligion() {
		return religion;
	}

	public void setReligion(String religion) {
		this.religion = religion;
	}

	public String getChgReligion() {
		return chgReligion;
	}

	public void setChgReligion(String chgReligion) {
		this.chgReligion = chgReligion;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getChgNationality() {
		return chgNationality;
	}

	public void setChgNationality(String chgNationality) {
		this.chgNationality = chgNationality;
	}

	public String getNoSimA() {
		return noSimA;
	}

	public void setNoSimA(String noSimA) {
		this.noSimA = noSimA;
	}

	public String getChgNoSimA() {
		return chgNoSimA;
	}

	public void setChgNoSimA(String chgNoSimA) {
		this.chgNoSimA = chgNoSimA;
	}

	/**
	 * Returns the stored reference, so a caller that mutates the returned Date alters the entity
	 * without calling a setter.
	 */
	public Date getSimADate() {
		return simADate;
	}

	public void setSimADate(Date simADate) {
		this.simADate = simADate;
	}

	public Date getChgSimADate() {
		return chgSimADate;
	}

	public void setChgSimADate(Date chgSimADate) {
		this.chgSimADate = chgSimADate;
	}

	public Date getSimAExpiredDate() {
		return simAExpiredDate;
	}

	public void setSimAExpiredDate(Date simAExpiredDate) {
		this.simAExpiredDate = simAExpiredDate;
	}

	public Date getChgSimAExpiredDate() {
		return chgSimAExpiredDate;
	}

	public void setChgSimAExpiredDate(Date chgSimAExpiredDate) {
		this.chgSimAExpiredDate = chgSimAExpiredDate;
	}

	public String getNoSimB() {
		return noSimB;
	}

	public void setNoSimB(String noSimB) {
		this.noSimB = noSimB;
	}

	public String getChgNoSimB() {
		return chgNoSimB;
	}

	public void setChgNoSimB(String chgNoSimB) {
		this.chgNoSimB = chgNoSimB;
	}

	public Date getSimBDate() {
		return simBDate;
	}

	public void setSimBDate(Date simBDate) {
		this.simBDate = simBDate;
	}

	public Date getChgSimBDate() {
		return chgSimBDate;
	}

	public void setChgSimBDate(Date chgSimBDate) {
		this.chgSimBDate = chgSimBDate;
	}

	public Date getSimBExpiredDate() {
		return simBExpiredDate;
	}

	public void setSimBExpiredDate(Date simBExpiredDate) {
		this.simBExpiredDate = simBExpiredDate;
	}

	public Date getChgSimBExpiredDate() {
		return chgSimBExpiredDate;
	}

	public void setChgSimBExpiredDate(Date chgSimBExpiredDate) {
		this.chgSimBExpiredDate = chgSimBExpiredDate;
	}

	public String getNoSimC() {
		return noSimC;
	}

	public void setNoSimC(String noSimC) {
		this.noSimC = noSimC;
	}

	public String getChgNoSimC() {
		return chgNoSimC;
	}

	public void setChgNoSimC(String chgNoSimC) {
		this.chgNoSimC = chgNoSimC;
	}

	public Date getSimCDate() {
		return simCDate;
	}

	public void setSimCDate(Date simCDate) {
		this.simCDate = simCDate;
	}

	public Date getChgSimCDate() {
		return chgSimCDate;
	}

	public void setChgSimCDate(Date chgSimCDate) {
		this.chgSimCDate = chgSimCDate;
	}

	public Date getSimCExpiredDate() {
		return simCExpiredDate;
	}

	public void setSimCExpiredDate(Date simCExpiredDate) {
		this.simCExpiredDate = simCExpiredDate;
	}

	public Date getChgSimCExpiredDate() {
		return chgSimCExpiredDate;
	}

	/**
	 * Like every other setter here, this assigns without validation, so passing null clears the
	 * value.
	 */
	public void setChgSimCExpiredDate(Date chgSimCExpiredDate) {
		this.chgSimCExpiredDate = chgSimCExpiredDate;
	}

	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
}
