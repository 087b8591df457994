/*
 * Read-only Hibernate entity over pa_process_monitor_vw. Each row carries request details, an
 * object reference, a name, an action, a status, start and end times and an exit message.
 * @Immutable stops Hibernate from writing changes, so the setters only alter the loaded object. It
 * declares its own @Id and, unlike the upload class, maps employmentId as a bare Long with no
 * association.
 */
package com.pridelia.talents.app.model.pa;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Immutable;

@Entity
@Immutable
@Table(name = "pa_process_monitor_vw")
public class PAProcessMonitorVW {

	/**
	 * The id is declared here rather than inherited; if two rows shared an id, Hibernate would
	 * return one object for both.
	 */
	@Id
	private Long id;

	private Long employmentId;

	private String requestNo;

	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	/**
	 * DATE keeps only the calendar day and drops any time part, whereas requestDate, startTime and
	 * endTime use TIMESTAMP and keep the time.
	 */
	@Temporal(TemporalType.DATE)
	private Date asofdate;

	private String requestType;

	/**
	 * Bare Long with no association; this class does not fix what it refers to.
	 */
	private Long objectRefId;

	private String name;

	private String action;

	private String status;

	/**
	 * No duration is stored. A caller computes it as endTime.getTime() - startTime.getTime() after
	 * checking both for null; for example, a run of one and a half minutes gives 90000 ms.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date startTime;

	@Temporal(TemporalType.TIMESTAMP)
	private Date endTime;

	private String exitMessage;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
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

	public Date getAsofdate() {
		return asofdate;
	}

	public void setAsofdate(Date asofdate) {
		this.asofdate = asofdate;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public Long getObjectRefId() {
		return objectRefId;
	}

	public void setObjectRefId(Long objectRefId) {
		this.objectRefId = objectRefId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getExitMessage() {
		return exitMessage;
	}

	public void setExitMessage(String exitMessage) {
		this.exitMessage = exitMessage;
	}
}
