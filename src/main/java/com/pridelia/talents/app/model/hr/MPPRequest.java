/*
 * Maps a row of hr_mpp_request, a request record tied to the requesting employment and to two MPP
 * rows, one under Dest names and one under Source names. Each MPP link is stored as a writable id
 * column and mirrored by a read-only @ManyToOne on that column. Each side carries its own set of
 * Integer counts and a start and end date. The class computes nothing: every count is set and read
 * as given, and needSync starts true on each new instance.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnore;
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
@Table(name = "hr_mpp_request")
public class MPPRequest extends AbstractEntity {

	/**
	 * This is the stored link to the requester; the view association below only reads it.
	 */
	@Column(name = "request_employment_id")
	private Long requestEmploymentId;

	/**
	 * The join uses the view's employment_id column rather than its primary key, so a request
	 * resolves to the view row whose employment_id equals this id. Jackson leaves the association
	 * out of JSON.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "request_employment_id", referencedColumnName = "employment_id", insertable = false, updatable = false)
	private VwEmpAssignment vwEmpAssignment;

	@Column(name = "request_no", length = 100)
	private String requestNo;

	/**
	 * TIMESTAMP keeps the time of the request, while effectiveDate and the period dates are DATE
	 * and keep only the day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	@Column(name = "remark", length = 1000)
	private String remark;

	@Column(name = "request_type", length = 100)
	private String requestType;

	@Temporal(TemporalType.DATE)
	private Date effectiveDate;

	/**
	 * This is the stored destination link. mppDest reads the same column, so set this id to change
	 * the destination.
	 */
	@Column(name = "mpp_id_dest")
	private Long mppIdDest;

	@ManyToOne
	@JoinColumn(name = "mpp_id_dest", insertable = false, updatable = false)
	private MPP mppDest;

	/**
	 * These are the counts for the destination side, boxed so unset values are null. None is
	 * derived from another here, so a caller that changes one must set any related count itself.
	 */
	private Integer mppAwal;

	private Integer mppSwitch;

	private Integer mppAdditional;

	private Integer mppFinal;

	private Integer mpeFinal;

	@Temporal(TemporalType.DATE)
	private Date startDate;

	@Temporal(TemporalType.DATE)
	private Date endDate;

	/**
	 * The source side follows the same pattern: this id is written, and mppSource only reads
	 * mpp_id_source.
	 */
	@Column(name = "mpp_id_source")
	private Long mppIdSource;

	@ManyToOne
	@JoinColumn(name = "mpp_id_source", insertable = false, updatable = false)
	private MPP mppSource;

	/**
	 * The Source counts and dates mirror the destination ones field for field.
	 */
	private Integer mppAwalSource;

	private Integer mppSwitchSource;

	private Integer mppAdditionalSource;

	private Integer mppFinalSource;

	private Integer mpeFinalSource;

	@Temporal(TemporalType.DATE)
	private Date startDateSource;

	@Temporal(TemporalType.DATE)
	private Date endDateSource;

	/**
	 * This count stands alone, with no Source counterpart.
	 */
	private Integer mppAddChanges;

	/**
	 * It is true on every instance built with new. A loaded row overrides it with the stored
	 * value, and within this class only setNeedSync changes it.
	 */
	private Boolean needSync = true;

	public Long getRequestEmploymentId() {
		return requestEmploymentId;
	}

	public void setRequestEmploymentId(Long requestEmploymentId) {
		this.requestEmploymentId = requestEmploymentId;
	}

	public VwEmpAssignment getVwEmpAssignment() {
		return vwEmpAssignment;
	}

	public void setVwEmpAssignment(VwEmpAssignment vwEmpAssignment) {
		this.vwEmpAssignment = vwEmpAssignment;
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

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Long getMppIdDest() {
		return mppIdDest;
	}

	public void setMppIdDest(Long mppIdDest) {
		this.mppIdDest = mppIdDest;
	}

	/**
	 * This returns the association as loaded. On a managed instance, setMppIdDest does not refresh
	 * it until the entity is read again.
	 */
	public MPP getMppDest() {
		return mppDest;
	}

	public void setMppDest(MPP mppDest) {
		this.mppDest = mppDest;
	}

	public Integer getMppAwal() {
		return mppAwal;
	}

	public void setMppAwal(Integer mppAwal) {
		this.mppAwal = mppAwal;
	}

	public Integer getMppSwitch() {
		return mppSwitch;
	}

	public void setMppSwitch(Integer mppSwitch) {
		this.mppSwitch = mppSwitch;
	}

	public Integer getMppAdditional() {
		return mppAdditional;
	}

	public void setMppAdditional(Integer mppAdditional) {
		this.mppAdditional = mppAdditional;
	}

	public Integer getMppFinal() {
		return mppFinal;
	}

	public void setMppFinal(Integer mppFinal) {
		this.mppFinal = mppFinal;
	}

	public Integer getMpeFinal() {
		return mpeFinal;
	}

	public void setMpeFinal(Integer mpeFinal) {
		this.mpeFinal = mpeFinal;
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

	public Long getMppIdSource() {
		return mppIdSource;
	}

	public void setMppIdSource(Long mppIdSource) {
		this.mppIdSource = mppIdSource;
	}

	public MPP getMppSource() {
		return mppSource;
	}

	public void setMppSource(MPP mppSource) {
		this.mppSource = mppSource;
	}

	public Integer getMppAwalSource() {
		return mppAwalSource;
	}

	public void setMppAwalSource(Integer mppAwalSource) {
		this.mppAwalSource = mppAwalSource;
	}

	public Integer getMppSwitchSource() {
		return mppSwitchSource;
	}

	public void setMppSwitchSource(Integer mppSwitchSource) {
		this.mppSwitchSource = mppSwitchSource;
	}

	public Integer getMppAdditionalSource() {
		return mppAdditionalSource;
	}

	public void setMppAdditionalSource(Integer mppAdditionalSource) {
		this.mppAdditionalSource = mppAdditionalSource;
	}

	public Integer getMppFinalSource() {
		return mppFinalSource;
	}

	public void setMppFinalSource(Integer mppFinalSource) {
		this.mppFinalSource = mppFinalSource;
	}

	public Integer getMpeFinalSource() {
		return mpeFinalSource;
	}

	public void setMpeFinalSource(Integer mpeFinalSource) {
		this.mpeFinalSource = mpeFinalSource;
	}

	public Date getStartDateSource() {
		return startDateSource;
	}

	public void setStartDateSource(Date startDateSource) {
		this.startDateSource = startDateSource;
	}

	public Date getEndDateSource() {
		return endDateSource;
	}

	public void setEndDateSource(Date endDateSource) {
		this.endDateSource = endDateSource;
	}

	public Integer getMppAddChanges() {
		return mppAddChanges;
	}

	public void setMppAddChanges(Integer mppAddChanges) {
		this.mppAddChanges = mppAddChanges;
	}

	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
}
