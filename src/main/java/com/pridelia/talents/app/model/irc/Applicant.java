/*
 * Maps a row of irc_applicant as a JPA entity that holds an applicant number, full name and
 * gender, plus a read-only link to an FkpDetail. Identity and any shared columns come from
 * AbstractEntity.
 */
package com.pridelia.talents.app.model.irc;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "irc_applicant")
public class Applicant extends AbstractEntity {
	/**
	 * JPA loads this link but never writes it, because the join column is neither inserted nor
	 * updated through this mapping. As Jackson's managed side it is serialized normally, while
	 * FkpDetail's back-referenced applicant list is skipped to avoid a loop.
	 */
	@JsonManagedReference
	@ManyToOne
	@JoinColumn(insertable = false, updatable = false)
	private FkpDetail fkpRequest;
	
	@Column(name = "applicant_no")
	private String applicantNo;

	@Column(name = "full_name")
	private String fullName;
	
	@Column(name = "gender")
	private String gender;

	public FkpDetail getFkpRequest() {
		return fkpRequest;
	}

	public void setFkpRequest(FkpDetail fkpRequest) {
		this.fkpRequest = fkpRequest;
	}

	/**
	 * @return the applicantNo
	 */
	public String getApplicantNo() {
		return applicantNo;
	}

	/**
	 * @param applicantNo the applicantNo to set
	 */
	public void setApplicantNo(String applicantNo) {
		this.applicantNo = applicantNo;
	}

	/**
	 * @return the fullName
	 */
	public String getFullName() {
		return fullName;
	}

	/**
	 * @param fullName the fullName to set
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * @param gender the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}
}
