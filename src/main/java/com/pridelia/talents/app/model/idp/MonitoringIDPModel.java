/*
 * Plain data holder for one monitoring entry of a development plan: the plan id, the target, start
 * and end dates, result text, an evidence file reference and audit user names.
 */
package com.pridelia.talents.app.model.idp;

public class MonitoringIDPModel {

	private Long id;

	private Long idpId;

	/**
	 * Dates are held as Strings, so nothing here parses or checks their format. Comparing them as
	 * text matches date order only when every value uses the same zero-padded year-first form.
	 */
	private String targetDate;

	private String startDate;

	private String endDate;

	private String result;

	/**
	 * Holds only a reference string; no file is read or checked here.
	 */
	private String evidenceFile;

	private String createdBy;

	private String modifiedBy;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdpId() {
		return idpId;
	}

	public void setIdpId(Long idpId) {
		this.idpId = idpId;
	}

	public String getTargetDate() {
		return targetDate;
	}

	public void setTargetDate(String targetDate) {
		this.targetDate = targetDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getEvidenceFile() {
		return evidenceFile;
	}

	public void setEvidenceFile(String evidenceFile) {
		this.evidenceFile = evidenceFile;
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

}
