/*
 * Maps a row of hr_absence_request to a JPA entity for one absence request. It holds the
 * employment, the absence type, the request number and time, the covered dates, an amount, a
 * substitute and a remark. The absence type is mapped twice over absence_type_id: as a writable
 * id, and as a read-only AbsenceType relation. needSync starts as true on every new instance.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_absence_request")
public class AbsenceRequest extends AbstractEntity {

	/**
	 * This is a plain Long with no relation, so nothing here checks that the employment exists.
	 */
	private Long employmentId;

	/**
	 * This field is the only writable mapping of absence_type_id. Set it to change the request's
	 * type.
	 */
	@Column(name = "absence_type_id")
	private Long absenceTypeId;

	@ManyToOne
	@JoinColumn(name = "absence_type_id", insertable = false, updatable = false)
	private AbsenceType absenceType;

	@Column(name = "request_no", length = 100)
	private String requestNo;

	/**
	 * The request time keeps the time of day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	/**
	 * DATE drops the time of day, so startDate and endDate are stored as whole calendar days. For
	 * example, a value of 09:30 on some day is read back as midnight on that day.
	 */
	@Temporal(TemporalType.DATE)
	private Date startDate;

	@Temporal(TemporalType.DATE)
	private Date endDate;

	/**
	 * amount is stored as given. Nothing here derives it from startDate and endDate or checks it
	 * against them.
	 */
	private Integer amount;

	private String substitute;

	@Column(name = "remark", length = 1000)
	private String remark;

	/**
	 * The initializer sets true only for objects built with new. An entity loaded from the
	 * database takes the column's value instead, which may be false or null.
	 */
	private Boolean needSync = true;

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getAbsenceTypeId() {
		return absenceTypeId;
	}

	public void setAbsenceTypeId(Long absenceTypeId) {
		this.absenceTypeId = absenceTypeId;
	}

	public AbsenceType getAbsenceType() {
		return absenceType;
	}

	public void setAbsenceType(AbsenceType absenceType) {
		this.absenceType = absenceType;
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

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public String getSubstitute() {
		return substitute;
	}

	public void setSubstitute(String substitute) {
		this.substitute = substitute;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
}
