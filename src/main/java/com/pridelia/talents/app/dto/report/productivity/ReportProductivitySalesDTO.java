/*
 * Holds one row of a sales productivity report as a mutable bean with no logic beyond getters and
 * setters. It carries ids for the region, branch and category, a period, a nip value, actual and
 * target lending figures, a productivity value, and created/modified audit fields.
 */
package com.pridelia.talents.app.dto.report.productivity;

import java.util.Date;

public class ReportProductivitySalesDTO {
	private Long id;
	private Long id_regional;
	private Long id_branch;
	/**
	 * The period is kept as free text, and no format is parsed or checked here.
	 */
	private String periode;
	private Long nip;
	/**
	 * The lending figures and productivity are Strings, so any numeric parsing, formatting or
	 * arithmetic happens outside this class.
	 */
	private String actualLendingUnit;
	private String targetLendingUnit;
	private String actualLendingAmount;
	private String targetLendingAmount;
	private String productivity;
	private String createdBy;
	private String modifiedBy;
	private Date createdDate;
	private Date modifiedDate;
	private Long id_category_productivity;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * Accessor names are camel case while the fields use underscores, so tools that map by
	 * accessor see idRegional and idBranch rather than id_regional and id_branch.
	 */
	public Long getIdRegional() {
		return id_regional;
	}
	public void setIdRegional(Long id_regional) {
		this.id_regional =  id_regional;
	}
	public Long getIdBranch() {
		return id_branch;
	}
	public void setIdBranch(Long id_branch) {
		this.id_branch = id_branch;
	}
	public String getPeriode() {
		return periode;
	}
	public void setPeriode(String periode) {
		this.periode = periode;
	}
	public Long getNIP() {
		return nip;
	}
	public void setNIP(Long nip) {
		this.nip = nip;
	}
	public String getActualLendingUnit() {
		return actualLendingUnit;
	}
	public void setActualLendingUnit(String actualLendingUnit) {
		this.actualLendingUnit = actualLendingUnit;
	}
	public String getTargetLendingUnit() {
		return targetLendingUnit;
	}
	public void setTargetLendingUnit(String targetLendingUnit) {
		this.targetLendingUnit = targetLendingUnit;
	}
	public String getActualLendingAmount() {
		return actualLendingAmount;
	}
	public void setActualLendingAmount(String actualLendingAmount) {
		this.actualLendingAmount = actualLendingAmount;
	}
	public String getTargetLendingAmount() {
		return targetLendingAmount;
	}
	public void setTargetLendingAmount(String targetLendingAmount) {
		this.targetLendingAmount = targetLendingAmount;
	}
	public String getProductivity() {
		return productivity;
	}
	public void setProductivity(String productivity) {
		this.productivity = productivity;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	public String getModifiedBy() {
		return modifiedBy;
	}
	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}
	public Date getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
	/**
	 * The getter spells modifieddate with a lowercase d while the setter uses modifiedDate, so
	 * accessor-based bean tools treat them as two different properties.
	 */
	public Date getModifieddate() {
		return modifiedDate;
	}
	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
	/**
	 * In the same way, the getter exposes idCategory and the setter exposes category, and both are
	 * backed by id_category_productivity.
	 */
	public Long getIdCategory() {
		return id_category_productivity;
	}
	public void setCategory(Long id_category_productivity) {
		this.id_category_productivity = id_category_productivity;
	}
	

}
