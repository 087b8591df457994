/*
 * Builds a view of an address change request. The parent class receives the request's id, remark,
 * number and date together with the approval, assignment and attachment objects, and this class
 * adds the address fields. Each address attribute appears twice, as a plain field and as a
 * chg-prefixed one, both copied from the same AddressRequest entity so the two versions can be
 * shown side by side. The no-arg constructor leaves every field null so the object can be filled
 * through setters alone.
 */
package com.pridelia.talents.app.dto.personal;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.AddressRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

public class AddressRequestDTO extends RequestParentDTO {

	private Long addressId;
	private String type;
	private String stayStatus;
	private String address;
	private String city;
	private String zipCode;
	private String phone;
	private String primaryFlag;
	
	/**
	 * The chg-prefixed fields mirror the plain ones above one for one; adding an address attribute
	 * means adding it to both groups and to the copying constructor.
	 */
	private String chgType;
	private String chgStayStatus;
	private String chgAddress;
	private String chgCity;
	private String chgZipCode;
	private String chgPhone;
	private String chgPrimaryFlag;
	
	public AddressRequestDTO() {

	}
	
	/**
	 * request must be non-null, since its getters are called while building the super call; the
	 * other arguments are handed to the parent as given.
	 */
	public AddressRequestDTO(AddressRequest request,
			RequestCategoryType requestCategoryType,
			DataApproval dataApproval,
			VwEmpAssignment vwEmpAssignment,
			AttachmentDataApproval attachmentDataApproval,
			String approverName,
			String serverNamePath) {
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
				serverNamePath);
		// The copy covers addressId and both sets of six attributes; primaryFlag and
		// chgPrimaryFlag are not read from the request here and stay null until their setters are
		// called.
		this.addressId = request.getAddressId();
		this.chgType= request.getChgType();
		this.chgStayStatus= request.getChgStayStatus();
		this.chgAddress= request.getChgAddress();
		this.chgCity= request.getChgCity();
		this.chgZipCode= request.getChgZipCode();
		this.chgPhone= request.getChgPhone();
		
		this.type= request.getType();
		this.stayStatus= request.getStayStatus();
		this.address= request.getAddress();
		this.city= request.getCity();
		this.zipCode= request.getZipCode();
		this.phone= request.getPhone();
	}

	public Long getAddressId() {
		return this.addressId;
	}

	public void setAddressId(Long addressId) {
		this.addressId = addressId;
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

	public String getChgType() {
		return this.chgType;
	}

	public void setChgType(String chgType) {
		this.chgType = chgType;
	}

	public String getChgStayStatus() {
		return this.chgStayStatus;
	}

	public void setChgStayStatus(String chgStayStatus) {
		this.chgStayStatus = chgStayStatus;
	}

	public String getChgAddress() {
		return this.chgAddress;
	}

	public void setChgAddress(String chgAddress) {
		this.chgAddress = chgAddress;
	}

	public String getChgCity() {
		return this.chgCity;
	}

	public void setChgCity(String chgCity) {
		this.chgCity = chgCity;
	}

	public String getChgZipCode() {
		return this.chgZipCode;
	}

	public void setChgZipCode(String chgZipCode) {
		this.chgZipCode = chgZipCode;
	}

	public String getChgPhone() {
		return this.chgPhone;
	}

	public void setChgPhone(String chgPhone) {
		this.chgPhone = chgPhone;
	}

	public String getPrimaryFlag() {
		return this.primaryFlag;
	}

	public void setPrimaryFlag(String primaryFlag) {
		this.primaryFlag = primaryFlag;
	}
	public String getChgPrimaryFlag() {
		return this.chgPrimaryFlag;
	}

	public void setChgPrimaryFlag(String chgPrimaryFlag) {
		this.chgPrimaryFlag = chgPrimaryFlag;
	}
}
