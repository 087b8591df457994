package com.pridelia.talents.app.model.report.productivity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * One row of an uploaded productivity file, grouped with the other rows of the same upload by
 * uploadBatchId. The lending and productivity figures are Strings, and nothing in this class
 * parses or checks them.
 */
@Entity
@Table(name= "report_productivity_upload")
public class UploadReportProductivity extends AbstractEntity {
    
	private Long uploadBatchId;
	private Long idRegional;
	private Long idBranch;
	private String regionalName;
	private String branchName;
	private String periode;
	private String nip;
	private String actualLendingUnit;
	private String targetLendingUnit;
	private String actualLendingAmount;
	private String targetLendingAmount;
	private String productivity;
	private String category;

	/**
	 * Messages accumulate here through addErrorText. setErrorText replaces everything collected so
	 * far.
	 */
	private String errorText;
	
	/**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @return the idRegional
	 */
	public Long getIdRegional() {
		return idRegional;
	}

	/**
	 * @param idRegional the idRegional to set
	 */
	public void setIdRegional(Long idRegional) {
		this.idRegional = idRegional;
	}

	/**
	 * @return the idBranch
	 */
	public Long getIdBranch() {
		return idBranch;
	}

	/**
	 * @param idBranch the idBranch to set
	 */
	public void setIdBranch(Long idBranch) {
		this.idBranch = idBranch;
	}

	/**
	 * @return the regionalName
	 */
	public String getRegionalName() {
		return regionalName;
	}

	/**
	 * @param regionalName the regionalName to set
	 */
	public void setRegionalName(String regionalName) {
		this.regionalName = regionalName;
	}

	/**
	 * @return the branchName
	 */
	public String getBranchName() {
		return branchName;
	}

	/**
	 * @param branchName the branchName to set
	 */
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	/**
	 * @return the periode
	 */
	public String getPeriode() {
		return periode;
	}

	/**
	 * @param periode the periode to set
	 */
	public void setPeriode(String periode) {
		this.periode = periode;
	}

	/**
	 * @return the nip
	 */
	public String getNip() {
		return nip;
	}

	/**
	 * @param nip the nip to set
	 */
	public void setNip(String nip) {
		this.nip = nip;
	}

	/**
	 * @return the actualLendingUnit
	 */
	public String getActualLendingUnit() {
		return actualLendingUnit;
	}

	/**
	 * @param actualLendingUnit the actualLendingUnit to set
	 */
	public void setActualLendingUnit(String actualLendingUnit) {
		this.actualLendingUnit = actualLendingUnit;
	}

	/**
	 * @return the targetLendingUnit
	 */
	public String getTargetLendingUnit() {
		return targetLendingUnit;
	}

	/**
	 * @param targetLendingUnit the targetLendingUnit to set
	 */
	public void setTargetLendingUnit(String targetLendingUnit) {
		this.targetLendingUnit = targetLendingUnit;
	}

	/**
	 * @return the actualLendingAmount
	 */
	public String getActualLendingAmount() {
		return actualLendingAmount;
	}

	/**
	 * @param actualLendingAmount the actualLendingAmount to set
	 */
	public void setActualLendingAmount(String actualLendingAmount) {
		this.actualLendingAmount = actualLendingAmount;
	}

	/**
	 * @return the targetLendingAmount
	 */
	public String getTargetLendingAmount() {
		return targetLendingAmount;
	}

	/**
	 * @param targetLendingAmount the targetLendingAmount to set
	 */
	public void setTargetLendingAmount(String targetLendingAmount) {
		this.targetLendingAmount = targetLendingAmount;
	}

	/**
	 * @return the productivity
	 */
	public String getProductivity() {
		return productivity;
	}

	/**
	 * @param productivity the productivity to set
	 */
	public void setProductivity(String productivity) {
		this.productivity = productivity;
	}

	/**
	 * @return the uploadBatchId
	 */
	public Long getUploadBatchId() {
		return uploadBatchId;
	}

	/**
	 * @param uploadBatchId the uploadBatchId to set
	 */
	public void setUploadBatchId(Long uploadBatchId) {
		this.uploadBatchId = uploadBatchId;
	}

	/**
	 * @return the errorText
	 */
	public String getErrorText() {
		return errorText;
	}

	/**
	 * @param errorText the errorText to set
	 */
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}
	
	/**
	 * Appends a message without dropping earlier ones. The first call leaves a leading space: null
	 * plus "Bad NIP" gives " Bad NIP". A second call with "No period" then gives " Bad NIP\nNo
	 * period". If the field was set to "", the next call gives "\n" plus the message. A null
	 * argument appends the text "null".
	 */
	@JsonIgnore
	public void addErrorText(String errorText) {
		this.errorText = (this.errorText == null ? "" : this.errorText) + (this.errorText != null ? "\n" : " ") + errorText;
	}
}
