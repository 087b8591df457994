/*
 * Maps one staged upload row to report_btk_coa_upload. It has the same name, date, target, actual
 * and achievement fields as BTKCoa, plus the batch id it arrived with and accumulated error text.
 */
package com.pridelia.talents.app.model.report.demography;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "report_btk_coa_upload")
public class UploadBTKCoa extends AbstractEntity {

	private Long uploadBatchId;

	private String name;

	private String date;

	private Double target;

	private Double actual;

	private Double achievement;

	/**
	 * A TEXT column, so several joined messages are not cut to the usual string column length.
	 */
	@Column(columnDefinition = "TEXT")
	private String errorText;

	public Long getUploadBatchId() {
		return uploadBatchId;
	}

	public void setUploadBatchId(Long uploadBatchId) {
		this.uploadBatchId = uploadBatchId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Double getTarget() {
		return target;
	}

	public void setTarget(Double target) {
		this.target = target;
	}

	public Double getActual() {
		return actual;
	}

	public void setActual(Double actual) {
		this.actual = actual;
	}

	public Double getAchievement() {
		return achievement;
	}

	public void setAchievement(Double achievement) {
		this.achievement = achievement;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	/**
	 * Appends a message. When errorText is null, the result is a space followed by the message,
	 * for example " bad date". Otherwise a newline separates the messages, for example "bad
	 * date\nbad target". A null argument is appended as the text null.
	 */
	@JsonIgnore
	public void addErrorText(String errorText) {
		this.errorText = (this.errorText == null ? "" : this.errorText) + (this.errorText != null ? "\n" : " ") + errorText;
	}
}
