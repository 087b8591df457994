/*
 * Stores one hr_company_regulation row: a name and regulation text, the pasal, ayat, huruf and
 * poin fields, a discipline id, and audit and sync columns. The class declares its own audit and
 * ext_id fields. It overrides the matching AbstractEntity accessors to use these fields, so code
 * holding an AbstractEntity reference reads and writes these columns.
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
@Table(name = "hr_company_regulation")
public class CompanyRegulation extends AbstractEntity{

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day in a Date set here is not
	 * saved; modifiedDate below works the same way.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "created_date",length = 100)
	private Date createdDate;
	
	@Temporal(TemporalType.DATE)
	@Column(name = "modified_date",length = 100)
	private Date modifiedDate;

	@Column(name = "name", length = 255)
	private String name;

	@Column(name = "modified_by", length = 300)
	private String modifiedBy;

	@Column(name = "created_by", length = 300)
	private String createdBy;
	
    @Column(name = "company_regulation", length = 255)
    private String companyRegulation;

    @Column(name = "pasal", length = 100)
    private String pasal;

    @Column(name = "ayat", length = 100)
    private String ayat;

    @Column(name = "huruf")
    private String huruf;
    
    @Column(name = "poin")
    private String poin;
    
    @Column(name = "company_regulation_description")
	private String companyRegulationDescription;
    
    /**
     * A bare id with no relation mapping, so loading a regulation does not load a Discipline.
     */
    @Column(name = "discipline_id")
	private Long disciplineId;
    
    @Column(name = "ext_id")
	private String extId;
    
    @Column(name = "uuid")
   	 private String uuid;
    
    /**
     * Held as a String rather than a Date, so its format is whatever the caller writes; nothing
     * parses or checks it here.
     */
    @Column(name = "sync_date")
    private String syncDate;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Overridden so that dynamic dispatch returns this class's createdDate field; the other audit
	 * accessors below follow the same pattern.
	 */
	@Override
	public Date getCreatedDate() {
		return createdDate;
	}

	@Override
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	@Override
	public Date getModifiedDate() {
		return modifiedDate;
	}

	@Override
	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	@Override
	public String getModifiedBy() {
		return modifiedBy;
	}

	@Override
	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	@Override
	public String getCreatedBy() {
		return createdBy;
	}

	@Override
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getCompanyRegulation() {
		return companyRegulation;
	}

	public void setCompanyRegulation(String companyRegulation) {
		this.companyRegulation = companyRegulation;
	}

	public String getPasal() {
		return pasal;
	}

	public void setPasal(String pasal) {
		this.pasal = pasal;
	}

	public String getAyat() {
		return ayat;
	}

	public void setAyat(String ayat) {
		this.ayat = ayat;
	}

	public String getHuruf() {
		return huruf;
	}

	public void setHuruf(String huruf) {
		this.huruf = huruf;
	}

	public String getPoin() {
		return poin;
	}

	public void setPoin(String poin) {
		this.poin = poin;
	}

	public String getCompanyRegulationDescription() {
		return companyRegulationDescription;
	}

	public void setCompanyRegulationDescription(String companyRegulationDescription) {
		this.companyRegulationDescription = companyRegulationDescription;
	}

	public Long getDisciplineId() {
		return disciplineId;
	}

	public void setDisciplineId(Long disciplineId) {
		this.disciplineId = disciplineId;
	}

	/**
	 * Backed by the ext_id column declared in this class, not by any field AbstractEntity may
	 * hold.
	 */
	@Override
	public String getExtId() {
		return extId;
	}

	@Override
	public void setExtId(String extId) {
		this.extId = extId;
	}

	public String getSyncDate() {
		return syncDate;
	}

	public void setSyncDate(String syncDate) {
		this.syncDate = syncDate;
	}
	
	
	
    
    
}
