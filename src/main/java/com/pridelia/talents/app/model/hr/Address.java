/*
 * Maps a row of hr_address to a JPA entity for one of an employee's addresses. It holds the type,
 * stay status, address text, city, zip code, phone and a primary flag. The employee is held as a
 * plain id with no mapped relation.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_address")
public class Address extends AbstractEntity {

	/**
	 * This is a plain Long with no relation, so loading an address never loads the employee.
	 */
	private Long employeeId;

	@Column(name = "type", length = 50)
	private String type;

	@Column(name = "stay_status", length = 50)
	private String stayStatus;

	/**
	 * The address text allows up to 1000 characters, more than any other column in this class.
	 */
	@Column(name = "address", length = 1000)
	private String address;

	private String city;

	@Column(name = "zip_code", length = 20)
	private String zipCode;

	@Column(name = "phone", length = 50)
	private String phone;

	/**
	 * primaryFlag is a String of up to 10 characters, not a Boolean. Callers must compare its
	 * text, and nothing here restricts its values.
	 */
	@Column(name = "primary_flag", length = 10)
	private String primaryFlag;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStayStatus() {
		return stayStatus;
	}

	public void setStayStatus(String stayStatus) {
		this.stayStatus = stayStatus;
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

	public String getPrimaryFlag() {
		return primaryFlag;
	}

	public void setPrimaryFlag(String primaryFlag) {
		this.primaryFlag = primaryFlag;
	}
}
