/*
 * Builds a flat transfer object for one family-member request. The mapping constructor hands the
 * shared request header (id, remark, request number, date, category, approval, assignment,
 * attachment, approver name, server path) to RequestParentDTO and then copies two parallel field
 * groups from a FamilyRequest: the plain family-member values and a chg-prefixed set that mirrors
 * them one for one. The no-arg constructor and the setters fill the same state piece by piece.
 * Every accessor reads or writes exactly one field, with no checks or conversion.
 */
package com.pridelia.talents.app.dto.personal;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.FamilyRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

/**
 * Each plain field except familyId has a chg-prefixed twin of the same Java type, so a field added
 * to one group usually needs its twin, getter and setter, and a copy line in the mapping
 * constructor.
 */
public class FamilyRequestDTO extends RequestParentDTO {
	/**
	 * Filled from request.getId(), the same value passed to the superclass as the request id, so
	 * this is not a separate key of its own in the mapped case.
	 */
	private Long familyId;
	private Date birthDate;
	private String relationship;
	private String birthPlace;
	private String gender;
	private String maritalStatus;
	private String name;
	private Date marriedDate;
	private Integer dependentNo;
	/**
	 * Boxed Boolean, so besides true and false it can hold null when the entity has no value; its
	 * accessors are named getCovered and setCovered, not getIsCovered.
	 */
	private Boolean isCovered;
	private String aliveStatus;
	private Date deceaseDate;
	private String nationality;
	private String bloodType;
	private String occupation;
	private String nik;
	private String familyCardNo;
	private String address;
	private String city;
	private String zipCode;
	private String phone;
	private String email;

	/**
	 * From here on each field matches the plain field of the same name without the prefix and is
	 * copied from the entity's getChg getter of that name.
	 */
	private Date chgBirthDate;
	private String chgRelationship;
	private String chgBirthPlace;
	private String chgGender;
	private String chgMaritalStatus;
	private String chgName;
	private Date chgMarriedDate;
	private Integer chgDependentNo;
	private Boolean chgIsCovered;
	private String chgAliveStatus;
	private Date chgDeceaseDate;
	private String chgNationality;
	private String chgBloodType;
	private String chgOccupation;
	private String chgNik;
	private String chgFamilyCardNo;
	private String chgAddress;
	private String chgCity;
	private String chgZipCode;
	private String chgPhone;
	private String chgEmail;
	
	/**
	 * Leaves the superclass part and every field here at their defaults (null for all object
	 * fields), so an instance built this way is empty until setters run.
	 */
	public FamilyRequestDTO() {

	}

	/**
	 * The request must be non-null because its getters are called straight away; the other
	 * arguments go to the superclass unchanged and are not checked here.
	 */
	public FamilyRequestDTO(FamilyRequest request, RequestCategoryType requestCategoryType, DataApproval dataApproval,
			VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName,
			String serverNamePath) {
		// Java requires the superclass call before any field assignment; four header values come
		// from the entity, and the rest are passed through as given.
		super(request.getId(), request.getRemark(), request.getRequestNo(), request.getRequestDate(),
				requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval, approverName, serverNamePath);

		// Repeats the id already sent to the superclass, so both places hold the same value right
		// after construction.
		this.familyId = request.getId();
		this.birthDate = request.getBirthDate();
		this.relationship = request.getRelationship();
		this.birthPlace = request.getBirthPlace();
		this.gender = request.getGender();
		this.maritalStatus = request.getMaritalStatus();
		this.name = request.getName();
		this.marriedDate = request.getMarriedDate();
		this.dependentNo = request.getDependentNo();
		// The Boolean is copied as is, so a null coverage flag on the entity stays null here
		// instead of becoming false.
		this.isCovered = request.getIsCovered();
		this.aliveStatus = request.getAliveStatus();
		this.deceaseDate = request.getDeceaseDate();
		this.nationality = request.getNationality();
		this.bloodType = request.getBloodType();
		this.occupation = request.getOccupation();
		this.nik = request.getNik();
		this.familyCardNo = request.getFamilyCardNo();
		this.address = request.getAddress();
		this.city = request.getCity();
		this.zipCode = request.getZipCode();
		this.phone = request.getPhone();
		this.email = request.getEmail();
		
		// Copies the chg group by direct assignment, with no comparison against the plain values,
		// so a null in the entity stays null and a chg value equal to its plain twin is kept as it
		// is.
		this.chgBirthDate = request.getChgBirthDate();
		this.chgRelationship = request.getChgRelationship();
		this.chgBirthPlace = request.getChgBirthPlace();
		this.chgGender = request.getChgGender();
		this.chgMaritalStatus = request.getChgMaritalStatus();
		this.chgName = request.getChgName();
		this.chgMarriedDate = request.getChgMarriedDate();
		// Boxed Integer like dependentNo, so null passes through unchanged and no default number
		// is set.
		this.chgDependentNo = request.getChgDependentNo();
		// Read through getChgIsCovered, while the plain flag was read through getIsCovered; both
		// entity getters return Boolean.
		this.chgIsCovered = request.getChgIsCovered();
		this.chgAliveStatus = request.getChgAliveStatus();
		this.chgDeceaseDate = request.getChgDeceaseDate();
		this.chgNationality = request.getChgNationality();
		this.chgBloodType = request.getChgBloodType();
		this.chgOccupation = request.getChgOccupation();
		this.chgNik = request.getChgNik();
		this.chgFamilyCardNo = request.getChgFamilyCardNo();
		this.chgAddress = request.getChgAddress();
		this.chgCity = request.getChgCity();
		this.chgZipCode = request.getChgZipCode();
		this.chgPhone = request.getChgPhone();
		this.chgEmail = request.getChgEmail();
	}

	public Long getFamilyId() {
		return familyId;
	}

	public void setFamilyId(Long familyId) {
		this.familyId = familyId;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
	 * Under JavaBeans naming this getter and its setter expose a property called "covered", while
	 * the field is isCovered; the chg twin below is exposed as "chgIsCovered".
	 */
	public Boolean getCovered() {
		return isCovered;
	}

	/**
	 * Writes the isCovered field; the parameter name differs from the field, so the plain
	 * assignment needs no this prefix.
	 */
	public void setCovered(Boolean covered) {
		isCovered = covered;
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

	/**
	 * Returns the nik value as copied from the entity or set later; it is a String, so any leading
	 * zeros in it are kept.
	 */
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

	/**
	 * Returns the same Date object that was assigned, not a copy, so changes made to it by the
	 * caller show up here.
	 */
	public Date getChgBirthDate() {
		return chgBirthDate;
	}

	public void setChgBirthDate(Date chgBirthDate) {
		this.chgBirthDate = chgBirthDate;
	}

	public String getChgRelationship() {
		return chgRelationship;
	}

	public void setChgRelationship(String chgRelationship) {
		this.chgRelationship = chgRelationship;
	}

	public String getChgBirthPlace() {
		return chgBirthPlace;
	}

	public void setChgBirthPlace(String chgBirthPlace) {
		this.chgBirthPlace = chgBirthPlace;
	}

	public String getChgGender() {
		return chgGender;
	}

	public void setChgGender(String chgGender) {
		this.chgGender = chgGender;
	}

	public String getChgMaritalStatus() {
		return chgMaritalStatus;
	}

	public void setChgMaritalStatus(String chgMaritalStatus) {
		this.chgMaritalStatus = chgMaritalStatus;
	}

	public String getChgName() {
		return chgName;
	}

	public void setChgName(String chgName) {
		this.chgName = chgName;
	}

	public Date getChgMarriedDate() {
		return chgMarriedDate;
	}

	public void setChgMarriedDate(Date chgMarriedDate) {
		this.chgMarriedDate = chgMarriedDate;
	}

	public Integer getChgDependentNo() {
		return chgDependentNo;
	}

	public void setChgDependentNo(Integer chgDependentNo) {
		this.chgDependentNo = chgDependentNo;
	}

	/**
	 * Unlike getCovered, this name keeps the Is, so the chg flag and the plain flag have accessor
	 * names that differ by more than the chg prefix.
	 */
	public Boolean getChgIsCovered() {
		return chgIsCovered;
	}

	public void setChgIsCovered(Boolean chgIsCovered) {
		this.chgIsCovered = chgIsCovered;
	}

	public String getChgAliveStatus() {
		return chgAliveStatus;
	}

	public void setChgAliveStatus(String chgAliveStatus) {
		this.chgAliveStatus = chgAliveStatus;
	}

	public Date getChgDeceaseDate() {
		return chgDeceaseDate;
	}

	public void setChgDeceaseDate(Date chgDeceaseDate) {
		this.chgDeceaseDate = chgDeceaseDate;
	}

	public String getChgNationality() {
		return chgNationality;
	}

	public void setChgNationality(String chgNationality) {
		this.chgNationality = chgNationality;
	}

	public String getChgBloodType() {
		return chgBloodType;
	}

	public void setChgBloodType(String chgBloodType) {
		this.chgBloodType = chgBloodType;
	}

	public String getChgOccupation() {
		return chgOccupation;
	}

	public void setChgOccupation(String chgOccupation) {
		this.chgOccupation = chgOccupation;
	}

	public String getChgNik() {
		return chgNik;
	}

	public void setChgNik(String chgNik) {
		this.chgNik = chgNik;
	}

	/**
	 * Returns the family card number string in the chg group exactly as stored, without trimming
	 * or format checks.
	 */
	public String getChgFamilyCardNo() {
		return chgFamilyCardNo;
	}

	public void setChgFamilyCardNo(String chgFamilyCardNo) {
		this.chgFamilyCardNo = chgFamilyCardNo;
	}

	public String getChgAddress() {
		return chgAddress;
	}

	public void setChgAddress(String chgAddress) {
		this.chgAddress = chgAddress;
	}

	public String getChgCity() {
		return chgCity;
	}

	public void setChgCity(String chgCity) {
		this.chgCity = chgCity;
	}

	public String getChgZipCode() {
		return chgZipCode;
	}

	public void setChgZipCode(String chgZipCode) {
		this.chgZipCode = chgZipCode;
	}

	public String getChgPhone() {
		return chgPhone;
	}

	public void setChgPhone(String chgPhone) {
		this.chgPhone = chgPhone;
	}

	/**
	 * Last accessor of the chg group; like every getter here it returns the stored field, which
	 * may be null.
	 */
	public String getChgEmail() {
		return chgEmail;
	}

	public void setChgEmail(String chgEmail) {
		this.chgEmail = chgEmail;
	}

}
