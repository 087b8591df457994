/*
 * JPA entity for an hr_mpp row that links an office and a position group to a list of MPPDetail
 * rows. The office and group objects are read-only views of their id columns. Only the details
 * whose date range covers the database's current date are loaded.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;

@Entity
@Table(name="hr_mpp")
public class MPP extends AbstractEntity {

	@Column(name = "name")
	private String name;
	
	private Long companyOfficeId;
	
	private Long picPositionId;

	/**
	 * Changed through companyOfficeId; this object is not written on insert or update.
	 */
	@ManyToOne
	@JsonManagedReference
	@JoinColumn(insertable=false, updatable=false, name="companyOfficeId")
	private WorkLocation companyOffice;
	
	@OneToMany(mappedBy="mpp")
	@LazyCollection(LazyCollectionOption.FALSE)
	@JsonIgnoreProperties("mpp")
	@Where(clause="current_date between start_date and end_date")
	private List<MPPDetail> mppDetail;
	
	private Long positionGroupId;
	
	@ManyToOne
	@JsonManagedReference
	@JoinColumn(insertable=false, updatable=false, name="positionGroupId")
	private PositionGroup positionGroup;
	
	private String type;

	public List<MPPDetail> getMppDetail() {
		return mppDetail;
	}

	public PositionGroup getPositionGroup() {
		return positionGroup;
	}

	public void setPositionGroup(PositionGroup positionGroup) {
		this.positionGroup = positionGroup;
	}

	public void setMppDetail(List<MPPDetail> mppDetail) {
		this.mppDetail = mppDetail;
	}

	public String getName() {
		return name;
	}

	public Long getPositionGroupId() {
		return positionGroupId;
	}

	public void setPositionGroupId(Long positionGroupId) {
		this.positionGroupId = positionGroupId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public Long getCompanyOfficeId() {
		return companyOfficeId;
	}

	public void setCompanyOfficeId(Long companyOfficeId) {
		this.companyOfficeId = companyOfficeId;
	}

	public WorkLocation getCompanyOffice() {
		return companyOffice;
	}

	public void setCompanyOffice(WorkLocation companyOffice) {
		this.companyOffice = companyOffice;
	}

	public Long getPicPositionId() {
		return picPositionId;
	}

	public void setPicPositionId(Long picPositionId) {
		this.picPositionId = picPositionId;
	}
	
}
