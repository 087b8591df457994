/*
 * Carries one biodata change request from the EmployeeRequest entity to callers. Each personal
 * attribute is held twice, as a plain field and a chg-prefixed field, so both values can be shown
 * side by side. The full constructor passes the request's identity values and the category,
 * approval, assignment and attachment objects to RequestParentDTO, then copies attribute values
 * out of the request. The no-argument constructor and the setters let the object be filled one
 * field at a time instead; built that way, every field declared here starts null. Nothing here
 * compares the two sides of a pair or checks their content.
 */
package com.pridelia.talents.app.dto.personal;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.EmployeeRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

/**
 * The plain field and its chg counterpart are filled from the request's matching pair of getters,
 * such as getEmail and getChgEmail. When adding an attribute, add both fields, both accessor pairs
 * and both constructor copies so the pairing stays complete.
 */
public class BiodataRequestDTO extends RequestParentDTO {

  private String email;

  private String chgEmail;

  /**
   * This field starts with a capital letter, unlike the rest. Its setter assigns it without this.,
   * which works only because the parameter name differs in case.
   */
  private String FamilyCardNo;

  private String chgFamilyCardNo;

  /**
   * Marital status and married date form a group that is copied on both the plain and chg side by
   * the full constructor.
   */
  private String maritalStatus;

  private Date marriedDate;

  private String chgMaritalStatus;

  private Date chgMarriedDate;

  private String mobilePhone;

  private String chgMobilePhone;

  private String npwpNo;

  private String chgNpwpNo;

  private String lastEducation;

  private String chgLastEducation;

  private String nircNo;

  private String chgNircNo;

  private String officeMail;

  private String chgOfficeMail;

  /**
   * The emergency contact fields (name, relationship, phone, address) are filled only on their chg
   * side by the full constructor; their plain side needs the setters.
   */
  private String emergencyContactName;

  private String chgEmergencyContactName;

  private String emergencyContactRelationship;

  private String chgEmergencyContactRelationship;

  private String emergencyContactPhone;

  private String chgEmergencyContactPhone;

  private String emergencyContactAddress;

  private String chgEmergencyContactAddress;

  private String bloodType;

  private String chgBloodType;

  private String birthPlace;

  private String chgBirthPlace;

  private Date birthDate;

  private Date chgBirthDate;

  private String religion;

  private String chgReligion;

  private String nationality;

  private String chgNationality;

  /**
   * Three parallel groups, A, B and C, follow. Each has a number, a date and an expiry date, in
   * both plain and chg form. The full constructor copies only the chg side of all three groups.
   */
  private String noSimA;

  private String chgNoSimA;

  private Date simADate;

  private Date chgSimADate;

  private Date simAExpiredDate;

  private Date chgSimAExpiredDate;

  private String noSimB;

  private String chgNoSimB;

  private Date simBDate;

  private Date chgSimBDate;

  private Date simBExpiredDate;

  private Date chgSimBExpiredDate;

  private String noSimC;

  private String chgNoSimC;

  private Date simCDate;

  private Date chgSimCDate;

  private Date simCExpiredDate;

  private Date chgSimCExpiredDate;

  /**
   * Sets nothing. All fields declared here start null and can be filled only through the setters.
   */
  public BiodataRequestDTO() {
  }

  /**
   * request must not be null, because its getters are called directly. The other arguments are not
   * checked here and are forwarded to the parent unchanged.
   */
  public BiodataRequestDTO(
    EmployeeRequest request,
    RequestCategoryType requestCategoryType,
    DataApproval dataApproval,
    VwEmpAssignment vwEmpAssignment,
    AttachmentDataApproval attachmentDataApproval,
    String approverName,
    String serverNamePath
  ) {
    // Only four scalar values of the request go to the parent: id, remark, request number and
    // request date. The category, approval, assignment, attachment, approver name and path follow
    // in the order the parent constructor declares.
    super(
      request.getId(),
      request.getRemark(),
      request.getRequestNo(),
      request.getRequestDate(),
      requestCategoryType,
      dataApproval,
      vwEmpAssignment,
      attachmentDataApproval,
      approverName,
      serverNamePath
    );

    // The proposed values of the first seven attributes are copied first, then their plain
    // counterparts. The order between the two blocks has no effect, because each assignment reads
    // its own getter.
    this.chgEmail = request.getChgEmail();
    this.chgFamilyCardNo = request.getChgFamilyCardNo();
    this.chgMaritalStatus = request.getChgMaritalStatus();
    this.chgMarriedDate = request.getChgMarriedDate();
    this.chgMobilePhone = request.getChgMobilePhone();
    this.chgNpwpNo = request.getChgNpwpNo();
    this.chgLastEducation = request.getChgLastEducation();

    // Only these seven plain values are read from the request. The plain side of nircNo,
    // officeMail, the emergency contact fields, bloodType, birthPlace, birthDate, religion,
    // nationality and the SIM groups stays null unless a setter fills it.
    this.email = request.getEmail();
    this.FamilyCardNo = request.getFamilyCardNo();
    this.maritalStatus = request.getMaritalStatus();
    this.marriedDate = request.getMarriedDate();
    this.mobilePhone = request.getMobilePhone();
    this.npwpNo = request.getNpwpNo();
    this.lastEducation = request.getLastEducation();
    // From here on, only chg values are copied for each remaining attribute.
    this.chgNircNo = request.getChgNircNo();
    this.chgOfficeMail = request.getChgOfficeMail();
    this.chgEmergencyContactName = request.getChgEmergencyContactName();
    this.chgEmergencyContactRelationship = request.getChgEmergencyContactRelationship();
    this.chgEmergencyContactPhone = request.getChgEmergencyContactPhone();
    this.chgEmergencyContactAddress = request.getChgEmergencyContactAddress();

    // Each SIM group copies number, date and expiry date in that order. Date values are stored as
    // the getter returns them, with no copy made here.
    this.chgBloodType = request.getChgBloodType();
    this.chgBirthPlace = request.getChgBirthPlace();
    this.chgBirthDate = request.getChgBirthDate();
    this.chgReligion = request.getChgReligion();
    this.chgNationality = request.getChgNationality();
    this.chgNoSimA = request.getChgNoSimA();
    this.chgSimADate = request.getChgSimADate();
    this.chgSimAExpiredDate = request.getChgSimAExpiredDate();
    this.chgNoSimB = request.getChgNoSimB();
    this.chgSimBDate = request.getChgSimBDate();
    this.chgSimBExpiredDate = request.getChgSimBExpiredDate();
    this.chgNoSimC = request.getChgNoSimC();
    this.chgSimCDate = request.getChgSimCDate();
    this.chgSimCExpiredDate = request.getChgSimCExpiredDate();
  }

  /**
   * The accessors below apply no validation or conversion. A setter overwrites whatever the
   * constructor copied, and can also set null.
   */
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

  /**
   * The accessor pair for emergencyContactAddress is named getEmergencyContactAddres and
   * setEmergencyContactAddres. Any code that looks accessors up by name must use that spelling,
   * which differs from the chg counterpart below.
   */
  public String getEmergencyContactAddres() {
    return emergencyContactAddress;
  }

  public void setEmergencyContactAddres(String emergencyContactAddress) {
    this.emergencyContactAddress = emergencyContactAddress;
  }

  public String getChgEmergencyContactAddress() {
    return chgEmergencyContactAddress;
  }

  public void setChgEmergencyContactAddress(String chgEmergencyContactAddress) {
    this.chgEmergencyContactAddress = chgEmergencyContactAddress;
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

  /**
   * The SIM accessors repeat the same pattern for A, B and C: number, date and expiry date, each
   * with a plain and a chg pair.
   */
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

  public void setChgSimCExpiredDate(Date chgSimCExpiredDate) {
    this.chgSimCExpiredDate = chgSimCExpiredDate;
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
    return FamilyCardNo;
  }

  /**
   * Assigns the capitalised field directly. Renaming either the field or the parameter to the same
   * spelling would turn this into a self-assignment that stores nothing.
   */
  public void setFamilyCardNo(String familyCardNo) {
    FamilyCardNo = familyCardNo;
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

  public Date getMarriedDate() {
    return marriedDate;
  }

  public void setMarriedDate(Date marriedDate) {
    this.marriedDate = marriedDate;
  }

  public String getChgMaritalStatus() {
    return chgMaritalStatus;
  }

  public void setChgMaritalStatus(String chgMaritalStatus) {
    this.chgMaritalStatus = chgMaritalStatus;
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

  /**
   * The nircNo pair sits between the npwpNo getter and setter pairs, out of field order. Its
   * constructor copy fills only chgNircNo.
   */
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

  /**
   * The last setter, like the others, stores the argument as given.
   */
  public void setChgLastEducation(String chgLastEducation) {
    this.chgLastEducation = chgLastEducation;
  }
}
