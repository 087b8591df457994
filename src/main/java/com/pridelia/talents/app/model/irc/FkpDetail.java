/*
 * JPA entity for table irc_fkp_detail: one row ties an FKP request to an applicant, with sequence
 * number, status, offering letter number, date and remark. Both relationships are read-only, so
 * stored links come only from the scalar id columns below.
 */
package com.pridelia.talents.app.model.irc;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.hr.FKPRequest;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "irc_fkp_detail")
public class FkpDetail extends AbstractEntity {
	/**
	 * The column name is not given, so JPA derives the default; insertable and updatable false
	 * mean assigning this object writes nothing.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(insertable = false, updatable = false)
	private FKPRequest fkpRequest;
	
	/**
	 * With a join column on a one-to-many, fkp_request_id is on the Applicant table and by default
	 * matches this entity's primary key; changes to the list are not written.
	 */
	@JsonBackReference
	@OneToMany
	@JoinColumn(name = "fkp_request_id", insertable = false, updatable = false)
	private List<Applicant> listApplicant;
	
	/**
	 * Setting this value is what persists the request link. A length has effect only on string
	 * columns, so it does not size these numeric ones.
	 */
	@Column(name = "fkp_request_id", length = 255)
	private Long fkpRequestId;
	
	@Column(name = "applicant_id", length = 255)
	private Long applicantId;

	@Column(name = "sequence_no", length = 255)
	private Integer sequenceNo;

	@Column(name = "transaction_status", length = 50)
	private String transactionStatus;

	@Column(name = "offering_letter_no", length = 50)
	private String offeringLetterNo;

	/**
	 * DATE keeps only the calendar day; any time of day is dropped on save.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "transaction_date")
	private Date transactionDate;
	
	/**
	 * Schema generation sizes this column for up to 2000 characters.
	 */
	@Column(name = "remark", length = 2000)
	private String remark;

	public FKPRequest getFkpRequest() {
		return fkpRequest;
	}

	public void setFkpRequest(FKPRequest fkpRequest) {
		// This does not update fkpRequestId; set that as well for the link to be saved.
		this.fkpRequest = fkpRequest;
	}

	public List<Applicant> getListApplicant() {
		return listApplicant;
	}

	/**
	 * Assigning a list here changes no database rows.
	 */
	public void setListApplicant(List<Applicant> listApplicant) {
		this.listApplicant = listApplicant;
	}

	/**
	 * @return the fkpRequestId
	 */
	public Long getFkpRequestId() {
		return fkpRequestId;
	}

	/**
	 * @param fkpRequestId the fkpRequestId to set
	 */
	public void setFkpRequestId(Long fkpRequestId) {
		this.fkpRequestId = fkpRequestId;
	}

	/**
	 * @return the applicantId
	 */
	public Long getApplicantId() {
		return applicantId;
	}

	/**
	 * @param applicantId the applicantId to set
	 */
	public void setApplicantId(Long applicantId) {
		this.applicantId = applicantId;
	}

	/**
	 * @return the sequenceNo
	 */
	public Integer getSequenceNo() {
		return sequenceNo;
	}

	/**
	 * @param sequenceNo the sequenceNo to set
	 */
	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	/**
	 * @return the transactionStatus
	 */
	public String getTransactionStatus() {
		return transactionStatus;
	}

	/**
	 * @param transactionStatus the transactionStatus to set
	 */
	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	/**
	 * @return the offeringLetterNo
	 */
	public String getOfferingLetterNo() {
		return offeringLetterNo;
	}

	/**
	 * @param offeringLetterNo the offeringLetterNo to set
	 */
	public void setOfferingLetterNo(String offeringLetterNo) {
		this.offeringLetterNo = offeringLetterNo;
	}

	/**
	 * @return the transactionDate
	 */
	public Date getTransactionDate() {
		return transactionDate;
	}

	/**
	 * @param transactionDate the transactionDate to set
	 */
	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
