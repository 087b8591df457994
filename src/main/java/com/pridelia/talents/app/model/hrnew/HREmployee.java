/*
 * Maps a row of the hr_employee table to a JPA entity holding an employee's name parts, birth,
 * religion, nationality, marital, hiring, education and contact details, with identity and shared
 * columns inherited from AbstractEntity. Every scalar field is a direct column with a get and set
 * accessor. Two lazy one-to-many sets tie the employee to its HREmployment rows and to User rows.
 * Both are left out of JSON, so serializing an employee does not load them. The user set has no
 * setter, and its join column is neither inserted nor updated from this side.
 */
package com.pridelia.talents.app.model.hrnew;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.User;

import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The column lengths below are used by JPA for schema generation. Nothing in this class checks
 * them, so a longer value is left for the database to reject or cut.
 */
@Entity
@Table(name = "hr_employee")
public class HREmployee extends AbstractEntity {

	/**
	 * Held apart from the first, middle and last name columns, and nothing here builds one from
	 * the others, so each must be set on its own.
	 */
	@Column(name = "name", length = 255)
	private String name;

	@Column(name = "first_name", length = 100)
	private String firstName;

	@Column(name = "middle_name", length = 100)
	private String middleName;

	@Column(name = "last_name", length = 100)
	private String lastName;

	@Column(name = "gender", length = 20)
	private String gender;

	@Column(name = "birth_place", length = 100)
	private String birthPlace;

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day in the Date is dropped on
	 * save and comes back as the start of that day.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "birth_date")
	private Date birthDate;

	@Column(name = "religion", length = 50)
	private String religion;

	@Column(name = "nationality", length = 50)
	private String nationality;

	@Column(name = "marital_status", length = 50)
	private String maritalStatus;

	@Temporal(TemporalType.DATE)
	@Column(name = "hire_date")
	private Date hireDate;

	@Column(name = "last_education", length = 50)
	private String lastEducation;

	@Column(name = "office_mail", length = 100)
	private String officeMail;

	@Column(name = "email", length = 100)
	private String email;

	@Column(name = "mobile_phone", length = 50)
	private String mobilePhone;

	/**
	 * Inverse side of the relation: the employee field of HREmployment owns the foreign key, so
	 * adding to this set alone writes nothing. Because the set is lazy, reading it outside an open
	 * persistence context can fail.
	 */
	@JsonIgnore
	@OneToMany(mappedBy = "employee", fetch = FetchType.LAZY)
	private Set<HREmployment> employment;

	// the users of the employee, which the entity graphs of the PA repositories fetch as employee.user
	@JsonIgnore
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "employee_id", insertable = false, updatable = false)
	private Set<User> user;

	/**
	 * No-argument constructor that JPA needs to create instances when loading rows; every field
	 * starts null.
	 */
	public HREmployee() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * Returns the set itself, not a copy. Because its join column is marked not insertable and not
	 * updatable, changes through this side are not written to employee_id.
	 */
	public Set<User> getUser() {
		return user;
	}

	/**
	 * Returns the inverse employment set; first access to its elements triggers the lazy load.
	 */
	public Set<HREmployment> getEmployment() {
		return employment;
	}

	public void setEmployment(Set<HREmployment> employment) {
		this.employment = employment;
	}
}
