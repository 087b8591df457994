/*
 * Maps one row of hr_family to a single family member of an employee: relationship, birth,
 * marital, coverage and vital-status details, identity numbers and contact data. The class is
 * plain state with accessors and no logic. The employee is referred to only by a raw id with no
 * association, so loading a Family never loads an Employee, and callers must resolve the id
 * themselves.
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
@Table(name = "hr_family")
public class Family extends AbstractEntity {

	private Long employeeId;

	private String name;

	@Column(name = "relationship", length = 50)
	private String relationship;

	/**
	 * The DATE temporal type keeps only the calendar date, so any time of day set on this Date is
	 * dropped when it is stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date birthDate;

	private String birthPlace;

	@Column(name = "gender", length = 20)
	private String gender;

	@Column(name = "marital_status", length = 50)
	private String maritalStatus;

	@Temporal(TemporalType.DATE)
	private Date marriedDate;

	/**
	 * This field and those below use boxed types, so an unset value is null, not 0 or false, and
	 * readers must handle null.
	 */
	private Integer dependentNo;

	private Boolean isCovered;

	@Column(name = "alive_status", length = 50)
	private String aliveStatus;

	/**
	 * This date is stored independently of aliveStatus; nothing in this class keeps the two
	 * consistent.
	 */
	@Temporal(TemporalType.DATE)
	private Date deceaseDate;

	@Column(name = "nationality", length = 100)
	private String nationality;

	@Column(name = "blood_type", length = 10)
	private String bloodType;

	private String occupation;

	/**
	 * nik and familyCardNo are free strings of at most 50 characters in the generated schema; no
	 * format is checked here.
	 */
	@Column(name = "nik", length = 50)
	private String nik;

	@Column(name = "family_card_no", length = 50)
	private String familyCardNo;

	@Column(name = "address", length = 1000)
	private String address;

	private String city;

	@Column(name = "zip_code", length = 20)
	private String zipCode;

	@Column(name = "phone", length = 50)
	private String phone;

	private String email;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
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

	public Date getMarriedDate() {
		return marriedDate;
	}

	public void setMarriedDate(Date marriedDate) {
		this.marriedDate = marriedDate;
	}

	public Integer getDependentNo() {
		return dependentNo;
	}

	public void setDependentNo(Integer dependentNo) {
		this.dependentNo = dependentNo;
	}

	/**
	 * The getter is named getIsCovered, so JavaBeans tools such as Jackson see the property as
	 * isCovered, not covered.
	 */
	public Boolean getIsCovered() {
		return isCovered;
	}

	public void setIsCovered(Boolean isCovered) {
		this.isCovered = isCovered;
	}

	public String getAliveStatus() {
		return aliveStatus;
	}

	public void setAliveStatus(String aliveStatus) {
		this.aliveStatus = aliveStatus;
	}

	public Date getDeceaseDate() {
		return deceaseDate;
	}

	public void setDeceaseDate(Date deceaseDate) {
		this.deceaseDate = deceaseDate;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getNik() {
		return nik;
	}

	public void setNik(String nik) {
		this.nik = nik;
	}

	public String getFamilyCardNo() {
		return familyCardNo;
	}

	public void setFamilyCardNo(String familyCardNo) {
		this.familyCardNo = familyCardNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
