/*
 * Holds one row of an uploaded assessment. It records which assessment and detail the row belongs
 * to, the employee number, a target level name, the assessment date, the development and strength
 * areas, the vendor assessment and notes, and one competency with its actual level. It also holds
 * an include-profile value and ten numbered description texts. The class only stores values and
 * does no parsing or checking, so any meaning given to a field comes from the code that reads it.
 */
package com.pridelia.talents.app.dto.idp;

import java.math.BigDecimal;
import java.util.Date;

public class UploadAssessmentDTO {

	/**
	 * assessmentId and detailId are both Long objects that may be null; the class does not require
	 * either one to be set.
	 */
	private Long assessmentId;

	private Long detailId;

	private String employeeNo;

	/**
	 * The target level is given by name rather than by id, so matching it to a stored level has to
	 * be done by text.
	 */
	private String levelToBeName;

	private Date assessmentDate;

	private String developmentArea;

	private String strengthArea;

	private String vendorAssessment;

	private String vendorNotes;

	private String competencyName;

	/**
	 * The actual level is a BigDecimal, so a fractional level such as 2.5 is kept exactly instead
	 * of being rounded to an integer.
	 */
	private BigDecimal actualLevel;

	/**
	 * includeProfile is a String, not a Boolean, so whatever text arrives is stored without
	 * conversion.
	 */
	private String includeProfile;

	/**
	 * The descriptions are ten separate properties numbered 1 to 10 rather than a list, so there
	 * is no field for an eleventh value and each one is read or written through its own getter and
	 * setter.
	 */
	private String description1;

	private String description2;

	private String description3;

	private String description4;

	private String description5;

	private String description6;

	private String description7;

	private String description8;

	private String description9;

	private String description10;

	public Long getAssessmentId() {
		return assessmentId;
	}

	public void setAssessmentId(Long assessmentId) {
		this.assessmentId = assessmentId;
	}

	public Long getDetailId() {
		return detailId;
	}

	public void setDetailId(Long detailId) {
		this.detailId = detailId;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getLevelToBeName() {
		return levelToBeName;
	}

	public void setLevelToBeName(String levelToBeName) {
		this.levelToBeName = levelToBeName;
	}

	public Date getAssessmentDate() {
		return assessmentDate;
	}

	public void setAssessmentDate(Date assessmentDate) {
		this.assessmentDate = assessmentDate;
	}

	public String getDevelopmentArea() {
		return developmentArea;
	}

	public void setDevelopmentArea(String developmentArea) {
		this.developmentArea = developmentArea;
	}

	public String getStrengthArea() {
		return strengthArea;
	}

	public void setStrengthArea(String strengthArea) {
		this.strengthArea = strengthArea;
	}

	public String getVendorAssessment() {
		return vendorAssessment;
	}

	public void setVendorAssessment(String vendorAssessment) {
		this.vendorAssessment = vendorAssessment;
	}

	public String getVendorNotes() {
		return vendorNotes;
	}

	public void setVendorNotes(String vendorNotes) {
		this.vendorNotes = vendorNotes;
	}

	public String getCompetencyName() {
		return competencyName;
	}

	public void setCompetencyName(String competencyName) {
		this.competencyName = competencyName;
	}

	public BigDecimal getActualLevel() {
		return actualLevel;
	}

	public void setActualLevel(BigDecimal actualLevel) {
		this.actualLevel = actualLevel;
	}

	public String getIncludeProfile() {
		return includeProfile;
	}

	public void setIncludeProfile(String includeProfile) {
		this.includeProfile = includeProfile;
	}

	public String getDescription1() {
		return description1;
	}

	public void setDescription1(String description1) {
		this.description1 = description1;
	}

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public String getDescription3() {
		return description3;
	}

	public void setDescription3(String description3) {
		this.description3 = description3;
	}

	public String getDescription4() {
		return description4;
	}

	public void setDescription4(String description4) {
		this.description4 = description4;
	}

	public String getDescription5() {
		return description5;
	}

	public void setDescription5(String description5) {
		this.description5 = description5;
	}

	public String getDescription6() {
		return description6;
	}

	public void setDescription6(String description6) {
		this.description6 = description6;
	}

	public String getDescription7() {
		return description7;
	}

	public void setDescription7(String description7) {
		this.description7 = description7;
	}

	public String getDescription8() {
		return description8;
	}

	public void setDescription8(String description8) {
		this.description8 = description8;
	}

	public String getDescription9() {
		return description9;
	}

	public void setDescription9(String description9) {
		this.description9 = description9;
	}

	public String getDescription10() {
		return description10;
	}

	public void setDescription10(String description10) {
		this.description10 = description10;
	}

}
