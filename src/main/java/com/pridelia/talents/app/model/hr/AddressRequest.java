/*
 * Maps a row of hr_address_request to a JPA entity for a request to change an employee address.
 * Alongside the request number, request time and remark, it stores two parallel sets of address
 * columns. The first set mirrors Address, and the second set, prefixed chg, has the same lengths.
 * The employee and the address are held as plain ids with no mapped relations. needSync starts as
 * true on every new instance.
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
@Table(name = "hr_address_request")
public class AddressRequest extends AbstractEntity {

	private Long employeeId;

	/**
	 * This is a plain Long with no relation to Address, so nothing here loads that address or
	 * checks that it exists.
	 */
	private Long addressId;

	@Column(name = "request_no", length = 100)
	private String requestNo;

	/**
	 * The request time keeps the time of day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	@Column(name = "remark", length = 1000)
	private String remark;

	/**
	 * Each column from here on comes in a pair: a plain column and a chg_ column with the same
	 * length. The lengths are 50 for type and stay status, 1000 for address, 20 for zip code, 50
	 * for phone and 10 for the primary flag. Changing one side's length without the other lets a
	 * value fit one column but not its partner.
	 */
	@Column(name = "type", length = 50)
	private String type;

	/**
	 * Both members of each pair are independent Strings. Nothing here copies one into the other or
	 * compares them.
	 */
	@Column(name = "chg_type", length = 50)
	private String chgType;

	@Column(name = "stay_status", length = 50)
	private String stayStatus;

	@Column(name = "chg_stay_status", length = 50)
	private String chgStayStatus;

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

	/**
	 * As in Address, the primary flag is a short String rather than a Boolean.
	 */
	@Column(name = "primary_flag", length = 10)
	private String primaryFlag;

	@Column(name = "chg_primary_flag", length = 10)
	private String chgPrimaryFlag;

	/**
	 * The initializer sets true only for objects built with new. An entity loaded from the
	 * database takes the stored value, which may be false or null.
	 */
	private Boolean needSync = true;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getAddressId() {
		return addressId;
	}

	public void setAddressId(Long addressId) {
		this.addressId = addressId;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChgType() {
		return chgType;
	}

	public void setChgType(String chgType) {
		this.chgType = chgType;
	}

	public String getStayStatus() {
		return stayStatus;
	}

	public void setStayStatus(String stayStatus) {
		this.stayStatus = stayStatus;
	}

	public String getChgStayStatus() {
		return chgStayStatus;
	}

	public void setChgStayStatus(String chgStayStatus) {
		this.chgStayStatus = chgStayStatus;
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

	public String getPrimaryFlag() {
		return primaryFlag;
	}

	public void setPrimaryFlag(String primaryFlag) {
		this.primaryFlag = primaryFlag;
	}

	public String getChgPrimaryFlag() {
		return chgPrimaryFlag;
	}

	public void setChgPrimaryFlag(String chgPrimaryFlag) {
		this.chgPrimaryFlag = chgPrimaryFlag;
	}

	public Boolean getNeedSync() {
		return needSync;
	}

	/**
	 * This setter is the only way in this class to clear the flag, and nothing here sets it back
	 * to true afterwards.
	 */
	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
}
