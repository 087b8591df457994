/*
 * Carries an MPP change request that pairs a destination MPP with a source MPP. Each side has an
 * id, the MPP entity, mppAwal, mppSwitch, mppAdditional, mppFinal, mpeFinal and a start/end date.
 * Jackson leaves out null properties on output and ignores incoming values for READ_ONLY fields. A
 * client can therefore set only requestType, mppIdDest, mppIdSource, employmentRequestee,
 * effectiveDate, mppAddChanges, requestorAsgn and the inherited fields. The entity constructors
 * pass the request's id, remark, number and date to RequestParentDTO and then copy the rest from
 * an MPPRequest. The longer constructor also attaches the requestor's assignment.
 */
package com.pridelia.talents.app.dto.recruitment;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonProperty.Access;
import com.pridelia.talents.app.dto.personal.RequestParentDTO;
import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.MPP;
import com.pridelia.talents.app.model.hr.MPPRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;

/**
 * NON_NULL drops null properties of this class from the serialized JSON. Fields the entity
 * constructors never set, such as requestType and employmentRequestee, are therefore absent from
 * output rather than shown as null.
 */
@JsonInclude(Include.NON_NULL) 
public class MPPRequestDTO extends RequestParentDTO{
	
	/**
	 * READ_ONLY means Jackson writes this value in responses but ignores it in request bodies.
	 * Only the entity constructor or a direct setter call gives it a value.
	 */
	@JsonProperty(access= Access.READ_ONLY)
	private Long requestEmploymentId;
	
	
	/**
	 * Neither constructor fills requestType or employmentRequestee. On a DTO built from an entity
	 * they stay null until a setter or deserialization sets them.
	 */
	private String requestType;
	private Long mppIdDest;
	private Long employmentRequestee;
	
	private Date effectiveDate;
	
	/**
	 * The destination entity and its figures below are all READ_ONLY. Their values come from the
	 * stored request, not from client JSON.
	 */
	@JsonProperty(access= Access.READ_ONLY)
	private MPP mppDest;
	
	@JsonProperty(access= Access.READ_ONLY)
	private Integer mppAwal;
	@JsonProperty(access= Access.READ_ONLY)
	private Integer mppSwitch;
	@JsonProperty(access= Access.READ_ONLY)
	private Integer mppAdditional;
	@JsonProperty(access= Access.READ_ONLY)
	private Integer mppFinal;
	@JsonProperty(access= Access.READ_ONLY)
	private Integer mpeFinal;
	
	@JsonProperty(access= Access.READ_ONLY)
	private Date startDate;
	@JsonProperty(access= Access.READ_ONLY)
	private Date endDate;
	
	/**
	 * Unlike the source entity and figures that follow, mppIdSource has no READ_ONLY marker, so a
	 * client can submit it.
	 */
	private Long mppIdSource;
	@JsonProperty(access= Access.READ_ONLY)
	private MPP mppSource;
	@JsonProperty(access= Access.READ_ONLY)
	private Integer mppAwalSource;
	
	@JsonProperty(access= Access.READ_ONLY)
	private Integer mppSwitchSource;
	@JsonProperty(access= Access.READ_ONLY)
	private Integer mppAdditionalSource;
	@JsonProperty(access= Access.READ_ONLY)
	private Integer mppFinalSource;
	@JsonProperty(access= Access.READ_ONLY)
	private Integer mpeFinalSource;
	
	@JsonProperty(access= Access.READ_ONLY)
	private Date startDateSource;
	@JsonProperty(access= Access.READ_ONLY)
	private Date endDateSource;
	
	/**
	 * Not READ_ONLY, so a client can send it. When the DTO is built from an entity, the
	 * constructor fills it from mppRequest.
	 */
	private Integer mppAddChanges;
	/**
	 * Set only by the eight-argument constructor or setRequestorAsgn. The seven-argument
	 * constructor leaves it null, and NON_NULL then omits it.
	 */
	private VwEmpAssignment requestorAsgn;

	public MPPRequestDTO() {}
	
	/**
	 * mppRequest must be non-null, because it is dereferenced in the super call. Every value is
	 * copied as returned, including nulls. mppDest and mppSource keep whatever references the
	 * entity's getters return, with no copying here.
	 */
	public MPPRequestDTO(MPPRequest mppRequest, RequestCategoryType requestCategoryType ,DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName, String serverNamePath) {
		super(mppRequest.getId(), mppRequest.getRemark(), mppRequest.getRequestNo(), mppRequest.getRequestDate(), requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval,approverName, serverNamePath);
		this.requestEmploymentId = mppRequest.getRequestEmploymentId();
		this.effectiveDate = mppRequest.getEffectiveDate();
		this.mppIdDest = mppRequest.getMppIdDest();
		this.mppDest = mppRequest.getMppDest();
		this.mppAwal = mppRequest.getMppAwal();
		this.mppSwitch = mppRequest.getMppSwitch();
		this.mppAdditional = mppRequest.getMppAdditional();
		this.mppFinal = mppRequest.getMppFinal();
		this.mpeFinal = mppRequest.getMpeFinal();
		this.startDate = mppRequest.getStartDate();
		this.endDate = mppRequest.getEndDate();
		this.mppIdSource = mppRequest.getMppIdSource();
		this.mppSource = mppRequest.getMppSource();
		this.mppAwalSource = mppRequest.getMppAwalSource();
		this.mppSwitchSource = mppRequest.getMppSwitchSource();
		this.mppAdditionalSource = mppRequest.getMppAdditionalSource();
		this.mppFinalSource = mppRequest.getMppFinalSource();
		this.mpeFinalSource = mppRequest.getMpeFinalSource();
		this.startDateSource = mppRequest.getStartDateSource();
		this.endDateSource = mppRequest.getEndDateSource();
		this.mppAddChanges = mppRequest.getMppAddChanges();
	}
	
	/**
	 * Delegates to the seven-argument constructor first, because this(...) must be the first
	 * statement. It then adds the requestor's assignment, which may be null.
	 */
	public MPPRequestDTO(MPPRequest mppRequest, RequestCategoryType requestCategoryType ,DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName, String serverNamePath, VwEmpAssignment empRqst) {
		this(mppRequest, requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval, approverName, serverNamePath);
		this.requestorAsgn = empRqst;
	}
	
	public Long getRequestEmploymentId() {
		return requestEmploymentId;
	}
	public void setRequestEmploymentId(Long requestEmploymentId) {
		this.requestEmploymentId = requestEmploymentId;
	}
	public Integer getMppAddChanges() {
		return mppAddChanges;
	}
	public void setMppAddChanges(Integer mppAddChanges) {
		this.mppAddChanges = mppAddChanges;
	}
	public Long getEmploymentRequestee() {
		return employmentRequestee;
	}
	public void setEmploymentRequestee(Long employmentRequestee) {
		this.employmentRequestee = employmentRequestee;
	}
	public Integer getMppAdditional() {
		return mppAdditional;
	}
	public void setMppAdditional(Integer mppAdditional) {
		this.mppAdditional = mppAdditional;
	}
	public Integer getMppAdditionalSource() {
		return mppAdditionalSource;
	}
	public void setMppAdditionalSource(Integer mppAdditionalSource) {
		this.mppAdditionalSource = mppAdditionalSource;
	}
	public Integer getMppAwal() {
		return mppAwal;
	}
	public void setMppAwal(Integer mppAwal) {
		this.mppAwal = mppAwal;
	}
	public Integer getMppAwalSource() {
		return mppAwalSource;
	}
	public void setMppAwalSource(Integer mppAwalSource) {
		this.mppAwalSource = mppAwalSource;
	}
	public Integer getMppFinal() {
		return mppFinal;
	}
	public void setMppFinal(Integer mppFinal) {
		this.mppFinal = mppFinal;
	}
	public Integer getMppFinalSource() {
		return mppFinalSource;
	}
	public void setMppFinalSource(Integer mppFinalSource) {
		this.mppFinalSource = mppFinalSource;
	}
	public Long getMppIdDest() {
		return mppIdDest;
	}
	public void setMppIdDest(Long mppIdDest) {
		this.mppIdDest = mppIdDest;
	}
	public Long getMppIdSource() {
		return mppIdSource;
	}
	public void setMppIdSource(Long mppIdSource) {
		this.mppIdSource = mppIdSource;
	}
	public Integer getMppSwitch() {
		return mppSwitch;
	}
	public void setMppSwitch(Integer mppSwitch) {
		this.mppSwitch = mppSwitch;
	}
	public Integer getMppSwitchSource() {
		return mppSwitchSource;
	}
	public void setMppSwitchSource(Integer mppSwitchSource) {
		this.mppSwitchSource = mppSwitchSource;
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
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public Date getEndDateSource() {
		return endDateSource;
	}
	public void setEndDateSource(Date endDateSource) {
		this.endDateSource = endDateSource;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getStartDateSource() {
		return startDateSource;
	}
	public void setStartDateSource(Date startDateSource) {
		this.startDateSource = startDateSource;
	}
	public MPP getMppDest() {
		return mppDest;
	}
	public void setMppDest(MPP mppDest) {
		this.mppDest = mppDest;
	}
	public MPP getMppSource() {
		return mppSource;
	}
	public void setMppSource(MPP mppSource) {
		this.mppSource = mppSource;
	}
	public VwEmpAssignment getRequestorAsgn() {
		return requestorAsgn;
	}
	public void setRequestorAsgn(VwEmpAssignment requestorAsgn) {
		this.requestorAsgn = requestorAsgn;
	}

	/**
	 * Like the other READ_ONLY fields, mpeFinal still has a public setter. Java code can change
	 * it, but client JSON cannot.
	 */
	public Integer getMpeFinal() {
		return mpeFinal;
	}

	public void setMpeFinal(Integer mpeFinal) {
		this.mpeFinal = mpeFinal;
	}
	public Integer getMpeFinalSource() {
		return mpeFinalSource;
	}
	public void setMpeFinalSource(Integer mpeFinalSource) {
		this.mpeFinalSource = mpeFinalSource;
	}
	
}
