/*
 * Flat personal-data view of an employee: names, birth and marriage details, phone numbers and
 * mail, identity and insurance numbers with their dates, last education, an emergency contact, and
 * three dated number groups lettered A to C. It has no nested relations.
 */
package com.pridelia.talents.app.projection.hr.employee;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface EmployeeBaseProj extends SelfServiceProj{

	public String getName();
	public String getApplicantNo();
	public String getBirthPlace();
	public String getBloodType();
	public Date getBirthDate();
	public String getFamilyCardNo();
	/**
	 * First, middle and last name, ktpName and fullNameTitle are separate getters beside getName;
	 * nothing here combines them.
	 */
	public String getFirstName();
	public String getKtpName();
	public String getFullNameTitle();
	public String getGender();
	public Date getHireDate();
	public String getLastName();
	public String getMaritalStatus();
	public Date getMarriedDate();
	public String getMarriedPlace();
	public String getMiddleName();
	/**
	 * The four mobile phone getters are independent values, and none falls back to another.
	 */
	public String getMobilePhone();
	public String getMobilePhone1();
	public String getMobilePhone2();
	public String getMobilePhone3();
	public String getNationality();
	public String getNpwpNo();
	public Date getNpwpDate();
	public Date getNircDate();
	public Date getNircExpirationDate();
	public String getNircNo();
	public String getOfficeMail();
	public String getEmail();
	public String getPhone();
	public String getPhoneExt();
	public String getReligion();
	public String getLastEducation();
	public String getBpjsTkNo();
	public String getBpjsKesehatanNo();
	/**
	 * The emergency contact is held flat as name, relationship, phone and address strings.
	 */
	public String getEmergencyContactName();
	public String getEmergencyContactRelationship();
	public String getEmergencyContactPhone();
	public String getEmergencyContactAddress();
	/**
	 * Letters A, B and C each come as a number, a date and an expired date.
	 */
	public String getNoSimA();
	public Date getSimADate();
	public Date getSimAExpiredDate();
	public String getNoSimB();
	public Date getSimBDate();
	public Date getSimBExpiredDate();
	public String getNoSimC();
	public Date getSimCDate();
	public Date getSimCExpiredDate();
	
}
