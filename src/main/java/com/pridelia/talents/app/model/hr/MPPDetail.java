/*
 * JPA entity for an hr_mpp_detail row holding the MPP and MPE counts of one MPP between a start
 * date and an end date. Transient fields and getters derive the available count and the display
 * names from the stored counts and the parent MPP, and fall back to values set on the instance.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="hr_mpp_detail")
public class MPPDetail extends AbstractEntity {
	
	private Long mppId;
	private String name;
	
	private Integer mppAwal;
	private Integer mppSwitch;
	private Integer mppAdditional;
	private Integer mppFinal;
	
	private Integer mpeMtf;
	private Integer mpeOhc;
	private Integer mpeFinal;
	
	private Date startDate;
	private Date endDate;
	
	/**
	 * Read-only and hidden from JSON; the stored link is mppId.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name="mppId", insertable=false, updatable=false)
	private MPP mpp;
	
	/**
	 * Transient fields are never persisted; each one is only a fallback that its getter returns
	 * when the value cannot be derived.
	 */
	@Transient
	private Integer mppAvailable;
	
	@Transient
	private Integer mppAvailableView;
	
	@Transient
	private String companyOfficeName;
	
	@Transient
	private String mppName;
	
	/**
	 * Negation of getMppAvailable's derived value: mppFinal 10 with mpeFinal 7 gives -3, and with
	 * mpeFinal null gives -10. When mppFinal is null it returns the transient mppAvailableView
	 * unchanged.
	 */
	public Integer getMppAvailableView() {
		if(mppFinal != null){
			if(mpeFinal == null){
				return ((mppFinal-0) * -1);
			}else{
				return ((mppFinal-mpeFinal) * -1);
			}
		} else {
			return mppAvailableView;
		}
	}
	
	/**
	 * Computed as mppFinal minus mpeFinal, treating a null mpeFinal as 0, so 10 and 7 give 3. The
	 * value from the setter is returned only when mppFinal is null and is ignored otherwise.
	 */
	public Integer getMppAvailable() {
		if(mppFinal != null){
			if(mpeFinal == null){
				return (mppFinal-0);
			}else{
				return (mppFinal-mpeFinal);
			}
		} else {
			return mppAvailable;
		}
	}

	public MPP getMpp() {
		return mpp;
	}

	public void setMpp(MPP mpp) {
		this.mpp = mpp;
	}
	
	/**
	 * Prefers the parent MPP's office name, which needs both mpp and its office to be present;
	 * otherwise returns the transient value.
	 */
	public String getCompanyOfficeName() {
		if(mpp != null && mpp.getCompanyOffice() != null){
			return mpp.getCompanyOffice().getName();
		}
		return companyOfficeName;
	}

	public void setCompanyOfficeName(String companyOfficeName) {
		this.companyOfficeName = companyOfficeName;
	}

	/**
	 * Same fallback as getCompanyOfficeName: the parent's name when mpp is set, otherwise the
	 * transient mppName.
	 */
	public String getMppName() {
		if(mpp != null){
			return mpp.getName();
		}
		return mppName;
	}

	public void setMppName(String mppName) {
		this.mppName = mppName;
	}

	public void setMppAvailableView(Integer mppAvailableView) {
		this.mppAvailableView = mppAvailableView;
	}

	public void setMppAvailable(Integer mppAvailable) {
		this.mppAvailable = mppAvailable;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Integer getMpeFinal() {
		return mpeFinal;
	}

	public void setMpeFinal(Integer mpeFinal) {
		this.mpeFinal = mpeFinal;
	}

	public Integer getMpeMtf() {
		return mpeMtf;
	}

	public void setMpeMtf(Integer mpeMtf) {
		this.mpeMtf = mpeMtf;
	}

	public Integer getMpeOhc() {
		return mpeOhc;
	}

	public void setMpeOhc(Integer mpeOhc) {
		this.mpeOhc = mpeOhc;
	}

	public Integer getMppAdditional() {
		return mppAdditional;
	}

	public void setMppAdditional(Integer mppAdditional) {
		this.mppAdditional = mppAdditional;
	}

	public Integer getMppAwal() {
		return mppAwal;
	}

	public void setMppAwal(Integer mppAwal) {
		this.mppAwal = mppAwal;
	}

	public Integer getMppFinal() {
		return mppFinal;
	}

	public void setMppFinal(Integer mppFinal) {
		this.mppFinal = mppFinal;
	}

	public Long getMppId() {
		return mppId;
	}

	public void setMppId(Long mppId) {
		this.mppId = mppId;
	}

	public Integer getMppSwitch() {
		return mppSwitch;
	}

	public void setMppSwitch(Integer mppSwitch) {
		this.mppSwitch = mppSwitch;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
}
