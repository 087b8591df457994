/*
 * Builds a flat transfer object from one EducationRequest. For each education attribute it holds a
 * plain field and a chg-prefixed field, next to the approval context that RequestParentDTO
 * receives. All copying happens in the seven-argument constructor. It passes the request's id,
 * remark, number and date, with the approval, assignment, attachment, approver name and server
 * path, to the parent, then reads each education getter once. The getters and setters then only
 * read and replace the copied values. The no-argument constructor leaves every field declared here
 * null.
 */
package com.pridelia.talents.app.dto.personal;

import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.EducationRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

/**
 * Each education attribute has a plain field and a chg-prefixed field of the same type, and the
 * constructor fills both from the like-named getters on EducationRequest.
 */
public class EducationRequestDTO extends RequestParentDTO {
	private Long educationId;
	private String institutionName;
	private String chgInstitutionName;
	private String educationType;
	private String chgEducationType;
	private String faculty;
	private String chgFaculty;
	private String major;
	private String chgMajor;
	private String country;
	private String chgCountry;
	private String stateOrProvince;
	private String chgStateOrProvince;
	private String city;
	private String chgCity;
	/**
	 * Months and years stay strings exactly as the request returns them. Nothing here parses or
	 * range-checks them, so a value such as "13" passes through unchanged.
	 */
	private String startMonth;
	private String chgStartMonth;
	private String startYear;
	private String chgStartYear;
	private String endMonth;
	private String chgEndMonth;
	private String endYear;
	private String chgEndYear;
	private String certificationNo;
	private String chgCertificationNo;
	/**
	 * The Date fields keep the object the request getter returned and do not copy it here, so a
	 * later change to that Date is seen through this DTO.
	 */
	private Date certificateDate;
	private Date chgCertificateDate;
	private String desertationTitle;
	private String chgDesertationTitle;
	/**
	 * GPA and its scale are both strings, so a pair such as "3.5" on "4" is neither compared nor
	 * validated in this class.
	 */
	private String gpaScale;
	private String chgGpaScale;
	private String gpa;
	private String chgGpa;
	
	/**
	 * Fields set up this way stay null until the setters fill them.
	 */
	public EducationRequestDTO() {

	}

	/**
	 * The request must be non-null, because its getters run while the super arguments are being
	 * evaluated. A null request throws NullPointerException before any field is set, and the other
	 * reference arguments are only passed on to the parent.
	 */
	public EducationRequestDTO(EducationRequest request, RequestCategoryType requestCategoryType,
			DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval,
			String approverName, String serverNamePath) {
		// Java requires this call first. The id given to the parent is the same value stored below
		// as educationId.
		super(request.getId(), request.getRemark(), request.getRequestNo(), request.getRequestDate(),
				requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval, approverName, serverNamePath);

		// The chg-prefixed block runs before the plain one. Each assignment reads its own getter
		// and writes its own field, so swapping the two blocks changes nothing.
		this.chgInstitutionName = request.getChgInstitutionName();
		this.chgEducationType = request.getChgEducationType();
		this.chgFaculty = request.getChgFaculty();
		this.chgMajor = request.getChgMajor();
		this.chgCountry = request.getChgCountry();
		this.chgStateOrProvince = request.getChgStateOrProvince();
		this.chgCity = request.getChgCity();
		this.chgStartMonth = request.getChgStartMonth();
		this.chgStartYear = request.getChgStartYear();
		this.chgEndMonth = request.getChgEndMonth();
		this.chgEndYear = request.getChgEndYear();
		this.chgCertificationNo = request.getChgCertificationNo();
		this.chgCertificateDate = request.getChgCertificateDate();
		this.chgDesertationTitle = request.getChgDesertationTitle();
		this.chgGpaScale = request.getChgGpaScale();
		this.chgGpa = request.getChgGpa();
		
		
		
		// educationId repeats request.getId(), and setEducationId later changes only this copy.
		this.educationId = request.getId();
		this.institutionName = request.getInstitutionName();
		this.educationType = request.getEducationType();
		this.faculty = request.getFaculty();
		this.major = request.getMajor();
		this.country = request.getCountry();
		this.stateOrProvince = request.getStateOrProvince();
		this.city = request.getCity();
		this.startMonth = request.getStartMonth();
		this.startYear = request.getStartYear();
		this.endMonth = request.getEndMonth();
		this.endYear = request.getEndYear();
		this.endMonth = request.getEndMonth();
		this.certificationNo = request.getCertificationNo();
		this.certificateDate = request.getCertificateDate();
		this.desertationTitle = request.getDesertationTitle();
		this.gpaScale = request.getGpaScale();
		this.gpa = request.getGpa();
	}

	/**
	 * Returns the id copied in the constructor or the last value given to setEducationId. It is
	 * null on an instance built with the no-argument constructor.
	 */
	public Long getEducationId() {
		return educationId;
	}

	public void setEducationId(Long educationId) {
		this.educationId = educationId;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public String getChgInstitutionName() {
		return chgInstitutionName;
	}

	public void setChgInstitutionName(String chgInstitutionName) {
		this.chgInstitutionName = chgInstitutionName;
	}

	public String getEducationType() {
		return educationType;
	}

	public void setEducationType(String educationType) {
		this.educationType = educationType;
	}

	public String getChgEducationType() {
		return chgEducationType;
	}

	public void setChgEducationType(String chgEducationType) {
		this.chgEducationType = chgEducationType;
	}

	public String getFaculty() {
		return faculty;
	}

	public void setFaculty(String faculty) {
		this.faculty = faculty;
	}

	public String getChgFaculty() {
		return chgFaculty;
	}

	public void setChgFaculty(String chgFaculty) {
		this.chgFaculty = chgFaculty;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getChgMajor() {
		return chgMajor;
	}

	public void setChgMajor(String chgMajor) {
		this.chgMajor = chgMajor;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getChgCountry() {
		return chgCountry;
	}

	public void setChgCountry(String chgCountry) {
		this.chgCountry = chgCountry;
	}

	public String getStateOrProvince() {
		return stateOrProvince;
	}

	public void setStateOrProvince(String stateOrProvince) {
		this.stateOrProvince = stateOrProvince;
	}

	public String getChgStateOrProvince() {
		return chgStateOrProvince;
	}

	public void setChgStateOrProvince(String chgStateOrProvince) {
		this.chgStateOrProvince = chgStateOrProvince;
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

	public String getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}

	public String getChgStartMonth() {
		return chgStartMonth;
	}

	public void setChgStartMonth(String chgStartMonth) {
		this.chgStartMonth = chgStartMonth;
	}

	public String getStartYear() {
		return startYear;
	}

	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}

	public String getChgStartYear() {
		return chgStartYear;
	}

	public void setChgStartYear(String chgStartYear) {
		this.chgStartYear = chgStartYear;
	}

	public String getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}

	public String getChgEndMonth() {
		return chgEndMonth;
	}

	public void setChgEndMonth(String chgEndMonth) {
		this.chgEndMonth = chgEndMonth;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getChgEndYear() {
		return chgEndYear;
	}

	public void setChgEndYear(String chgEndYear) {
		this.chgEndYear = chgEndYear;
	}

	public String getCertificationNo() {
		return certificationNo;
	}

	public void setCertificationNo(String certificationNo) {
		this.certificationNo = certificationNo;
	}

	public String getChgCertificationNo() {
		return chgCertificationNo;
	}

	public void setChgCertificationNo(String chgCertificationNo) {
		this.chgCertificationNo = chgCertificationNo;
	}

	/**
	 * Returns the stored Date itself, so a caller that mutates it also changes this DTO.
	 */
	public Date getCertificateDate() {
		return certificateDate;
	}

	public void setCertificateDate(Date certificateDate) {
		this.certificateDate = certificateDate;
	}

	public Date getChgCertificateDate() {
		return chgCertificateDate;
	}

	public void setChgCertificateDate(Date chgCertificateDate) {
		this.chgCertificateDate = chgCertificateDate;
	}

	public String getDesertationTitle() {
		return desertationTitle;
	}

	public void setDesertationTitle(String desertationTitle) {
		this.desertationTitle = desertationTitle;
	}

	public String getChgDesertationTitle() {
		return chgDesertationTitle;
	}

	public void setChgDesertationTitle(String chgDesertationTitle) {
		this.chgDesertationTitle = chgDesertationTitle;
	}

	public String getGpaScale() {
		return gpaScale;
	}

	public void setGpaScale(String gpaScale) {
		this.gpaScale = gpaScale;
	}

	public String getChgGpaScale() {
		return chgGpaScale;
	}

	public void setChgGpaScale(String chgGpaScale) {
		this.chgGpaScale = chgGpaScale;
	}

	public String getGpa() {
		return gpa;
	}

	public void setGpa(String gpa) {
		this.gpa = gpa;
	}

	public String getChgGpa() {
		return chgGpa;
	}

	/**
	 * Like every setter here, it stores the value as given, with no null check or validation.
	 */
	public void setChgGpa(String chgGpa) {
		this.chgGpa = chgGpa;
	}

}
