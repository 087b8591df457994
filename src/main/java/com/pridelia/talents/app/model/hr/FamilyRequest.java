/*
 * Maps one row of hr_family_request, a request record about a family member of an employee. Every
 * attribute of Family appears here twice: once under its plain name and once with a chg prefix,
 * each in its own column with the same type and length, so one row carries two sets of values side
 * by side. The class only holds these values; it does not compare the pairs, apply them to a
 * Family or fill any of them itself. The employee and the family are referenced by raw ids without
 * associations, and needSync starts true on every newly constructed instance.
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
@Table(name = "hr_family_request")
public class FamilyRequest extends AbstractEntity {

	/**
	 * This is a raw id with no association, so nothing is loaded or joined through it.
	 */
	private Long employeeId;

	/**
	 * This is a boxed Long and may be null; nothing here requires it to name an existing family
	 * row.
	 */
	private Long familyId;

	/**
	 * The field holds up to 100 characters. The mapping declares no uniqueness, so any guarantee
	 * of distinct numbers lies outside this class.
	 */
	@Column(name = "request_no", length = 100)
	private String requestNo;

	/**
	 * TIMESTAMP keeps the time of day, unlike the DATE fields below, which keep only the calendar
	 * date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	/**
	 * remark, like the four fields above it, belongs to the request as a whole and has no chg
	 * partner.
	 */
	@Column(name = "remark", length = 1000)
	private String remark;

	private String name;

	private String chgName;

	@Column(name = "relationship", length = 50)
	private String relationship;

	/**
	 * Each chg_ column repeats the length of its plain partner, here 50, so a value that fits one
	 * side fits the other. Keep the pairs in step if a length changes.
	 */
	@Column(name = "chg_relationship", length = 50)
	private String chgRelationship;

	@Temporal(TemporalType.DATE)
	private Date birthDate;

	/**
	 * This is also DATE, so the time of day is dropped on both birth dates.
	 */
	@Temporal(TemporalType.DATE)
	private Date chgBirthDate;

	private String birthPlace;

	private String chgBirthPlace;

	@Column(name = "gender", length = 20)
	private String gender;

	@Column(name = "chg_gender", length = 20)
	private String chgGender;

	@Column(name = "marital_status", length = 50)
	private String maritalStatus;

	@Column(name = "chg_marital_status", length = 50)
	private String chgMaritalStatus;

	@Temporal(TemporalType.DATE)
	private Date marriedDate;

	@Temporal(TemporalType.DATE)
	private Date chgMarriedDate;

	private Integer dependentNo;

	/**
	 * It is boxed like dependentNo, so leaving it unset stores null rather than 0.
	 */
	private Integer chgDependentNo;

	private Boolean isCovered;

	/**
	 * The getters named getIsCovered and getChgIsCovered make the JSON properties isCovered and
	 * chgIsCovered.
	 */
	private Boolean chgIsCovered;

	@Column(name = "alive_status", length = 50)
	private String aliveStatus;

	@Column(name = "chg_alive_status", length = 50)
	private String chgAliveStatus;

	/**
	 * Both decease dates are stored whatever the alive-status fields hold; no rule here ties them
	 * together.
	 */
	@Temporal(TemporalType.DATE)
	private Date deceaseDate;

	@Temporal(TemporalType.DATE)
	private Date chgDeceaseDate;

	@Column(name = "nationality", length = 100)
	private String nationality;

	@Column(name = "chg_nationality", length = 100)
	private String chgNationality;

	@Column(name = "blood_type", length = 10)
	private String bloodType;

	@Column(name = "chg_blood_type", length = 10)
	private String chgBloodType;

	private String occupation;

	private String chgOccupation;

	@Column(name = "nik", length = 50)
	private String nik;

	@Column(name = "chg_nik", length = 50)
	private String chgNik;

	@Column(name = "family_card_no", length = 50)
	private String familyCardNo;

	@Column(name = "chg_family_card_no", length = 50)
	private String chgFamilyCardNo;

	@Column(name = "address", length = 1000)
	private String address;

	@Column(name = "chg_address", length = 1000)
	private String chgAddress;

	private String city;

	private String chgCity;

	@Column(name = "zip_code", length = 20)
	private String zipCode;

	@Column(name = "chg_zip_code", length = 20)
	private String chgZipCode;

	@Column(name = "phone", length = 50)
	private String phone;

	@Column(name = "chg_phone", length = 50)
	private String chgPhone;

	private String email;

	/**
	 * chgEmail closes the pairs. Every attribute from name down has a chg partner.
	 */
	private String chgEmail;

	/**
	 * The field initializer sets true on every instance built with new. When the provider loads a
	 * row, it overwrites this with the stored value, which may be null. Within this class, only
	 * setNeedSync changes it.
	 */
	private Boolean needSync = true;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getFamilyId() {
		return familyId;
	}

	public void setFamilyId(Long familyId) {
		this.familyId = familyId;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The accessor pairs mirror the field pairs one to one; no getter falls back from the chg
	 * value to the plain one or the other way round.
	 */
	public String getChgName() {
		return chgName;
	}

	public void setChgName(String chgName) {
		this.chgName = chgName;
	}

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public String getChgRelationship() {
		return chgRelationship;
	}

	public void setChgRelationship(String chgRelationship) {
		this.chgRelationship = chgRelationship;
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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getChgGender() {
		return chgGender;
	}

	public void setChgGender(String chgGender) {
		this.chgGender = chgGender;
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

	public Integer getDependentNo() {
		return dependentNo;
	}

	public void setDependentNo(Integer dependentNo) {
		this.dependentNo = dependentNo;
	}

	public Integer getChgDependentNo() {
		return chgDependentNo;
	}

	public void setChgDependentNo(Integer chgDependentNo) {
		this.chgDependentNo = chgDependentNo;
	}

	public Boolean getIsCovered() {
		return isCovered;
	}

	public void setIsCovered(Boolean isCovered) {
		this.isCovered = isCovered;
	}

	public Boolean getChgIsCovered() {
		return chgIsCovered;
	}

	public void setChgIsCovered(Boolean chgIsCovered) {
		this.chgIsCovered = chgIsCovered;
	}

	public String getAliveStatus() {
		return aliveStatus;
	}

	public void setAliveStatus(String aliveStatus) {
		this.aliveStatus = aliveStatus;
	}

	public String getChgAliveStatus() {
		return chgAliveStatus;
	}

	public void setChgAliveStatus(String chgAliveStatus) {
		this.chgAliveStatus = chgAliveStatus;
	}

	public Date getDeceaseDate() {
		return deceaseDate;
	}

	public void setDeceaseDate(Date deceaseDate) {
		this.deceaseDate = deceaseDate;
	}

	public Date getChgDeceaseDate() {
		return chgDeceaseDate;
	}

	public void setChgDeceaseDate(Date chgDeceaseDate) {
		this.chgDeceaseDate = chgDeceaseDate;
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

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getChgOccupation() {
		return chgOccupation;
	}

	public void setChgOccupation(String chgOccupation) {
		this.chgOccupation = chgOccupation;
	}

	public String getNik() {
		return nik;
	}

	public void setNik(String nik) {
		this.nik = nik;
	}

	public String getChgNik() {
		return chgNik;
	}

	public void setChgNik(String chgNik) {
		this.chgNik = chgNik;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getChgAddress() {
		return chgAddress;
	}

	public void setChgAddress(String chgAddress) {
		this.chgAddress = chgAddress;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getChgCity() {
		return chgCity;
	}

	public void setChgCity(String chgCity) {
		this.chgCity = chgCity;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getChgZipCode() {
		return chgZipCode;
	}

	public void setChgZipCode(String chgZipCode) {
		this.chgZipCode = chgZipCode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getChgPhone() {
		return chgPhone;
	}

	public void setChgPhone(String chgPhone) {
		this.chgPhone = chgPhone;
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

	/**
	 * This returns a Boolean that can be null for rows loaded with an empty column, so test it
	 * with Boolean.TRUE.equals rather than unboxing it.
	 */
	public Boolean getNeedSync() {
		return needSync;
	}

	/**
	 * It accepts null as well as true or false; nothing here stops a caller from storing null.
	 */
	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
}
