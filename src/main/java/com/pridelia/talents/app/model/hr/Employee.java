/*
 * Maps one row of hr_employee: names, birth and marital details, identity and tax numbers, contact
 * data, an emergency contact, and three sim groups, each with a number, an issue date and an
 * expiry. Each scalar field names its column explicitly, each string column also sets a length,
 * and each date uses DATE temporal, so only the day is stored. The employee's employments are
 * exposed through an inverse one-to-many set, which the Employment side owns and Jackson skips.
 * The accessors only read and write fields.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_employee")
public class Employee extends AbstractEntity {

	/**
	 * name is stored independently of firstName, middleName and lastName; nothing here builds it
	 * from them or keeps them in step.
	 */
	@Column(name = "name", length = 255)
	private String name;

	@Column(name = "applicant_no", length = 50)
	private String applicantNo;

	@Column(name = "first_name", length = 100)
	private String firstName;

	@Column(name = "middle_name", length = 100)
	private String middleName;

	@Column(name = "last_name", length = 100)
	private String lastName;

	/**
	 * ktpName and fullNameTitle are separate columns, not derived from the name fields.
	 */
	@Column(name = "ktp_name", length = 255)
	private String ktpName;

	@Column(name = "full_name_title", length = 255)
	private String fullNameTitle;

	/**
	 * A free string of up to 20 characters; the class does not restrict its values.
	 */
	@Column(name = "gender", length = 20)
	private String gender;

	@Column(name = "birth_place", length = 100)
	private String birthPlace;

	/**
	 * DATE temporal drops the time of day, so a birth date set with a time is read back at
	 * midnight.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "birth_date")
	private Date birthDate;

	/**
	 * A length of 5 is the DDL limit only; this class does not shorten longer values.
	 */
	@Column(name = "blood_type", length = 5)
	private String bloodType;

	@Column(name = "religion", length = 50)
	private String religion;

	@Column(name = "nationality", length = 50)
	private String nationality;

	/**
	 * maritalStatus, marriedDate and marriedPlace are independent columns; nothing here ties the
	 * dates to the status.
	 */
	@Column(name = "marital_status", length = 50)
	private String maritalStatus;

	@Temporal(TemporalType.DATE)
	@Column(name = "married_date")
	private Date marriedDate;

	@Column(name = "married_place", length = 100)
	private String marriedPlace;

	/**
	 * Stored as a day only; nothing in this class compares it with birthDate or with the
	 * employments.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "hire_date")
	private Date hireDate;

	@Column(name = "last_education", length = 50)
	private String lastEducation;

	@Column(name = "family_card_no", length = 50)
	private String familyCardNo;

	/**
	 * nircNo, nircDate and nircExpirationDate form one group; nothing here checks that the
	 * expiration falls after the date.
	 */
	@Column(name = "nirc_no", length = 50)
	private String nircNo;

	@Temporal(TemporalType.DATE)
	@Column(name = "nirc_date")
	private Date nircDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "nirc_expiration_date")
	private Date nircExpirationDate;

	/**
	 * npwpNo and npwpDate are a separate pair, set and read independently.
	 */
	@Column(name = "npwp_no", length = 50)
	private String npwpNo;

	@Temporal(TemporalType.DATE)
	@Column(name = "npwp_date")
	private Date npwpDate;

	/**
	 * The two bpjs numbers are plain strings of up to 50 characters, with no format check in this
	 * class.
	 */
	@Column(name = "bpjs_tk_no", length = 50)
	private String bpjsTkNo;

	@Column(name = "bpjs_kesehatan_no", length = 50)
	private String bpjsKesehatanNo;

	/**
	 * officeMail and email are two separate columns of up to 100 characters; neither is validated
	 * here.
	 */
	@Column(name = "office_mail", length = 100)
	private String officeMail;

	@Column(name = "email", length = 100)
	private String email;

	/**
	 * phone and phoneExt are stored apart, with lengths 50 and 20, and are never joined by this
	 * class.
	 */
	@Column(name = "phone", length = 50)
	private String phone;

	@Column(name = "phone_ext", length = 20)
	private String phoneExt;

	/**
	 * mobilePhone and mobilePhone1 to mobilePhone3 are four independent columns; no order or fill
	 * rule is applied.
	 */
	@Column(name = "mobile_phone", length = 50)
	private String mobilePhone;

	@Column(name = "mobile_phone1", length = 50)
	private String mobilePhone1;

	@Column(name = "mobile_phone2", length = 50)
	private String mobilePhone2;

	@Column(name = "mobile_phone3", length = 50)
	private String mobilePhone3;

	/**
	 * The emergency contact spans four columns, with the address allowing up to 1000 characters.
	 */
	@Column(name = "emergency_contact_name", length = 255)
	private String emergencyContactName;

	@Column(name = "emergency_contact_relationship", length = 100)
	private String emergencyContactRelationship;

	@Column(name = "emergency_contact_phone", length = 50)
	private String emergencyContactPhone;

	@Column(name = "emergency_contact_address", length = 1000)
	private String emergencyContactAddress;

	/**
	 * Each sim group follows the same pattern: a number, an issue date and an expiry date, with B
	 * and C repeating A.
	 */
	@Column(name = "no_sim_a", length = 50)
	private String noSimA;

	@Temporal(TemporalType.DATE)
	@Column(name = "sim_a_date")
	private Date simADate;

	@Temporal(TemporalType.DATE)
	@Column(name = "sim_a_expired_date")
	private Date simAExpiredDate;

	@Column(name = "no_sim_b", length = 50)
	private String noSimB;

	@Temporal(TemporalType.DATE)
	@Column(name = "sim_b_date")
	private Date simBDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "sim_b_expired_date")
	private Date simBExpiredDate;

	@Column(name = "no_sim_c", length = 50)
	private String noSimC;

	@Temporal(TemporalType.DATE)
	@Column(name = "sim_c_date")
	private Date simCDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "sim_c_expired_date")
	private Date simCExpiredDate;

	@JsonIgnore
	@OneToMany(mappedBy = "employee")
	private Set<Employment> employment;

	/**
	 * JPA needs a no-arg constructor to create instances when loading rows.
	 */
	public Employee() {
	}

	/**
	 * Returns the stored name as is; it is not computed from the name parts.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getApplicantNo() {
		return applicantNo;
	}

	public void setApplicantNo(String applicantNo) {
		this.applicantNo = applicantNo;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getKtpName() {
		return ktpName;
	}

	public void setKtpName(String ktpName) {
		this.ktpName = ktpName;
	}

	public String getFullNameTitle() {
		return fullNameTitle;
	}

	public void setFullNameTitle(String fullNameTitle) {
		this.fullNameTitle = fullNameTitle;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public String getReligion() {
		return religion;
	}

	public void setReligion(String religion) {
		this.religion = religion;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public Date getMarriedDate() {
		return marriedDate;
	}

	public void setMarriedDate(Date marriedDate) {
		this.marriedDate = marriedDate;
	}

	public String getMarriedPlace() {
		return marriedPlace;
	}

	public void setMarriedPlace(String marriedPlace) {
		this.marriedPlace = marriedPlace;
	}

	/**
	 * Returns the stored Date instance itself, so a caller that mutates it changes this entity's
	 * field.
	 */
	public Date getHireDate() {
		return hireDate;
	}

	public void setHireDate(Date hireDate) {
		this.hireDate = hireDate;
	}

	public String getLastEducation() {
		return lastEducation;
	}

	public void setLastEducation(String lastEducation) {
		this.lastEducation = lastEducation;
	}

	public String getFamilyCardNo() {
		return familyCardNo;
	}

	public void setFamilyCardNo(String familyCardNo) {
		this.familyCardNo = familyCardNo;
	}

	public String getNircNo() {
		return nircNo;
	}

	public void setNircNo(String nircNo) {
		this.nircNo = nircNo;
	}

	public Date getNircDate() {
		return nircDate;
	}

	public void setNircDate(Date nircDate) {
		this.nircDate = nircDate;
	}

	public Date getNircExpirationDate() {
		return nircExpirationDate;
	}

	public void setNircExpirationDate(Date nircExpirationDate) {
		this.nircExpirationDate = nircExpirationDate;
	}

	public String getNpwpNo() {
		return npwpNo;
	}

	public void setNpwpNo(String npwpNo) {
		this.npwpNo = npwpNo;
	}

	public Date getNpwpDate() {
		return npwpDate;
	}

	public void setNpwpDate(Date npwpDate) {
		this.npwpDate = npwpDate;
	}

	public String getBpjsTkNo() {
		return bpjsTkNo;
	}

	public void setBpjsTkNo(String bpjsTkNo) {
		this.bpjsTkNo = bpjsTkNo;
	}

	public String getBpjsKesehatanNo() {
		return bpjsKesehatanNo;
	}

	public void setBpjsKesehatanNo(String bpjsKesehatanNo) {
		this.bpjsKesehatanNo = bpjsKesehatanNo;
	}

	public String getOfficeMail() {
		return officeMail;
	}

	public void setOfficeMail(String officeMail) {
		this.officeMail = officeMail;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoneExt() {
		return phoneExt;
	}

	public void setPhoneExt(String phoneExt) {
		this.phoneExt = phoneExt;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getMobilePhone1() {
		return mobilePhone1;
	}

	public void setMobilePhone1(String mobilePhone1) {
		this.mobilePhone1 = mobilePhone1;
	}

	public String getMobilePhone2() {
		return mobilePhone2;
	}

	public void setMobilePhone2(String mobilePhone2) {
		this.mobilePhone2 = mobilePhone2;
	}

	public String getMobilePhone3() {
		return mobilePhone3;
	}

	public void setMobilePhone3(String mobilePhone3) {
		this.mobilePhone3 = mobilePhone3;
	}

	public String getEmergencyContactName() {
		return emergencyContactName;
	}

	public void setEmergencyContactName(String emergencyContactName) {
		this.emergencyContactName = emergencyContactName;
	}

	public String getEmergencyContactRelationship() {
		return emergencyContactRelationship;
	}

	public void setEmergencyContactRelationship(String emergencyContactRelationship) {
		this.emergencyContactRelationship = emergencyContactRelationship;
	}

	public String getEmergencyContactPhone() {
		return emergencyContactPhone;
	}

	public void setEmergencyContactPhone(String emergencyContactPhone) {
		this.emergencyContactPhone = emergencyContactPhone;
	}

	public String getEmergencyContactAddress() {
		return emergencyContactAddress;
	}

	public void setEmergencyContactAddress(String emergencyContactAddress) {
		this.emergencyContactAddress = emergencyContactAddress;
	}

	public String getNoSimA() {
		return noSimA;
	}

	public void setNoSimA(String noSimA) {
		this.noSimA = noSimA;
	}

	/**
	 * Like the other date getters, this returns the field's own Date object, not a copy.
	 */
	public Date getSimADate() {
		return simADate;
	}

	public void setSimADate(Date simADate) {
		this.simADate = simADate;
	}

	public Date getSimAExpiredDate() {
		return simAExpiredDate;
	}

	public void setSimAExpiredDate(Date simAExpiredDate) {
		this.simAExpiredDate = simAExpiredDate;
	}

	public String getNoSimB() {
		return noSimB;
	}

	public void setNoSimB(String noSimB) {
		this.noSimB = noSimB;
	}

	public Date getSimBDate() {
		return simBDate;
	}

	public void setSimBDate(Date simBDate) {
		this.simBDate = simBDate;
	}

	public Date getSimBExpiredDate() {
		return simBExpiredDate;
	}

	public void setSimBExpiredDate(Date simBExpiredDate) {
		this.simBExpiredDate = simBExpiredDate;
	}

	public String getNoSimC() {
		return noSimC;
	}

	public void setNoSimC(String noSimC) {
		this.noSimC = noSimC;
	}

	public Date getSimCDate() {
		return simCDate;
	}

	public void setSimCDate(Date simCDate) {
		this.simCDate = simCDate;
	}

	/**
	 * Returns the C expiry exactly as stored; it may be null when the date column is empty.
	 */
	public Date getSimCExpiredDate() {
		return simCExpiredDate;
	}

	public void setSimCExpiredDate(Date simCExpiredDate) {
		this.simCExpiredDate = simCExpiredDate;
	}

	/**
	 * Returns the set loaded through the Employment side. Under Hibernate, touching a lazy set
	 * after its session has closed throws LazyInitializationException.
	 */
	public Set<Employment> getEmployment() {
		return employment;
	}

	/**
	 * Replacing this inverse set does not change any stored link; each Employment's employee field
	 * must be updated instead.
	 */
	public void setEmployment(Set<Employment> employment) {
		this.employment = employment;
	}
}
