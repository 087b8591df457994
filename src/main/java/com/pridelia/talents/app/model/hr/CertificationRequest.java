/*
 * Maps one row of hr_certification_request, a request concerning a certification. Each certificate
 * attribute appears twice, as a plain field and as a chg-prefixed counterpart, so one row holds
 * both sets of values side by side. The certification and the employee are linked only by Long
 * ids. needSync starts true on a new instance.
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
@Table(name = "hr_certification_request")
public class CertificationRequest extends AbstractEntity {

	private Long employeeId;

	/**
	 * A plain id with no association; nothing here checks that the certification belongs to
	 * employeeId.
	 */
	private Long certificationId;

	@Column(name = "request_no", length = 100)
	private String requestNo;

	/**
	 * TIMESTAMP keeps the time of the request, while the certificate dates below keep only the
	 * day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	@Column(name = "remark", length = 1000)
	private String remark;

	private String name;

	private String chgName;

	@Column(name = "no", length = 100)
	private String no;

	@Column(name = "chg_no", length = 100)
	private String chgNo;

	private String principle;

	private String chgPrinciple;

	@Column(name = "type", length = 100)
	private String type;

	@Column(name = "chg_type", length = 100)
	private String chgType;

	@Column(name = "date")
	@Temporal(TemporalType.DATE)
	private Date date;

	@Temporal(TemporalType.DATE)
	private Date chgDate;

	@Temporal(TemporalType.DATE)
	private Date expired;

	/**
	 * Each expiry pair is independent; nothing here checks it against its matching date.
	 */
	@Temporal(TemporalType.DATE)
	private Date chgExpired;

	@Column(name = "description", length = 1000)
	private String description;

	@Column(name = "chg_description", length = 1000)
	private String chgDescription;

	@Column(name = "file_path", length = 1000)
	private String filePath;

	/**
	 * Stores only the path string; the class never touches the file.
	 */
	@Column(name = "chg_file_path", length = 1000)
	private String chgFilePath;

	/**
	 * The true default applies only to new instances; a loaded row's value replaces it, including
	 * null.
	 */
	private Boolean needSync = true;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Long getCertificationId() {
		return certificationId;
	}

	public void setCertificationId(Long certificationId) {
		this.certificationId = certificationId;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChgName() {
		return chgName;
	}

	public void setChgName(String chgName) {
		this.chgName = chgName;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getChgNo() {
		return chgNo;
	}

	public void setChgNo(String chgNo) {
		this.chgNo = chgNo;
	}

	public String getPrinciple() {
		return principle;
	}

	public void setPrinciple(String principle) {
		this.principle = principle;
	}

	public String getChgPrinciple() {
		return chgPrinciple;
	}

	public void setChgPrinciple(String chgPrinciple) {
		this.chgPrinciple = chgPrinciple;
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

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Date getChgDate() {
		return chgDate;
	}

	public void setChgDate(Date chgDate) {
		this.chgDate = chgDate;
	}

	public Date getExpired() {
		return expired;
	}

	public void setExpired(Date expired) {
		this.expired = expired;
	}

	public Date getChgExpired() {
		return chgExpired;
	}

	public void setChgExpired(Date chgExpired) {
		this.chgExpired = chgExpired;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getChgDescription() {
		return chgDescription;
	}

	public void setChgDescription(String chgDescription) {
		this.chgDescription = chgDescription;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getChgFilePath() {
		return chgFilePath;
	}

	public void setChgFilePath(String chgFilePath) {
		this.chgFilePath = chgFilePath;
	}

	/**
	 * Boolean wrapper, so callers must handle a null value as well as true and false.
	 */
	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
}
