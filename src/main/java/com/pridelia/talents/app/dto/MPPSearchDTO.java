/*
 * Result row that pairs an MPP's id, name and office with one MPPDetail passed in separately, so
 * the caller chooses which detail goes with the plan. Both the office id and the office object are
 * kept, and their setters are independent, so they can disagree after changes.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.hr.MPP;
import com.pridelia.talents.app.model.hr.MPPDetail;
import com.pridelia.talents.app.model.hr.WorkLocation;

public class MPPSearchDTO {
	private Long id;
	private String name;
	private MPPDetail mppDetail;
	private Long companyOfficeId;
	private WorkLocation companyOffice;
	
	public MPPSearchDTO() {
		
	}
	
	/**
	 * Throws NullPointerException if mpp is null. mppDetail is stored as given and may be null.
	 */
	public MPPSearchDTO(MPP mpp, MPPDetail mppDetail) {
		this.id = mpp.getId();
		this.name = mpp.getName();
		this.companyOfficeId = mpp.getCompanyOfficeId();
		this.companyOffice = mpp.getCompanyOffice();
		this.mppDetail = mppDetail;
	}
	
	
    public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public MPPDetail getMppDetail() {
		return mppDetail;
	}

	public void setMppDetail(MPPDetail mppDetail) {
		this.mppDetail = mppDetail;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public WorkLocation getCompanyOffice() {
		return companyOffice;
	}

	public void setCompanyOffice(WorkLocation companyOffice) {
		this.companyOffice = companyOffice;
	}

	public Long getCompanyOfficeId() {
		return companyOfficeId;
	}

	public void setCompanyOfficeId(Long companyOfficeId) {
		this.companyOfficeId = companyOfficeId;
	}

}
