/*
 * JPA entity for the pa_eligibility_batch_process table, holding one eligibility batch request per
 * row: the employment it targets, request number, request and as-of dates, request type, object
 * reference and action. The class also declares a native query that lists an employment's batch
 * requests together with their job status. It does this by joining the batch job instance,
 * execution and execution-parameter tables onto this table. Each resulting row is turned into an
 * EligibilityBatchProcessListDTO through the getListProcessMapping constructor mapping.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.dto.pa.eligibilitybatchprocess.EligibilityBatchProcessListDTO;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.Entity;
import javax.persistence.NamedNativeQuery;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;

/**
 * The six ColumnResult entries are passed to the EligibilityBatchProcessListDTO constructor in the
 * order listed, so their order and types must match a constructor of that class. The query links
 * an execution to a request through the execution parameter named JobID, whose STRING_VAL is
 * compared with D.id. The WHERE conditions on C and D drop any row where those LEFT JOINs found no
 * match. A job instance with several executions yields one row per execution, each with its own
 * STATUS. Results come newest request id first.
 */
@Entity
@Table(name = "pa_eligibility_batch_process")
@SqlResultSetMapping(name = "getListProcessMapping", classes = { @ConstructorResult(targetClass = EligibilityBatchProcessListDTO.class, columns = {
		@ColumnResult(name = "status", type = String.class),
		@ColumnResult(name = "requestNo", type = String.class),
		@ColumnResult(name = "requestDate", type = Date.class),
		@ColumnResult(name = "asofdate", type = Date.class),
		@ColumnResult(name = "requestType", type = String.class),
		@ColumnResult(name = "objectRefId", type = Long.class) }) })
@NamedNativeQuery(name = "PAEligibilityBatchProcess.getListProcess", query = "SELECT B.STATUS as status, D.request_no as requestNo,  D.request_date as requestDate, D.asofdate as asofdate,"
		+ " D.request_type as requestType, D.object_ref_id as objectRefId FROM BATCH_JOB_INSTANCE A  LEFT JOIN BATCH_JOB_EXECUTION B ON A.JOB_INSTANCE_ID=B.JOB_INSTANCE_ID "
		+ " LEFT JOIN BATCH_JOB_EXECUTION_PARAMS C ON C.JOB_EXECUTION_ID=B.JOB_EXECUTION_ID  LEFT JOIN "
		+ "pa_eligibility_batch_process D ON D.id=C.STRING_VAL  WHERE A.JOB_NAME='eligibilityBatchProcess' "
		+ " AND C.KEY_NAME='JobID' " + " AND D.employment_id=:employmentId "
		+ " ORDER BY D.id DESC", resultSetMapping = "getListProcessMapping")
public class PAEligibilityBatchProcess extends AbstractEntity {

	// Compared with the query's :employmentId parameter through the employment_id column, so only
	// rows with this set appear in the listing.
	private Long employmentId;

	private String requestNo;

	private Date requestDate;
	
	public Date getAsofdate() {
		return asofdate;
	}

	public void setAsofdate(Date asofdate) {
		this.asofdate = asofdate;
	}

	// Mapped both to the entity and to the DTO's asofdate column; it is declared after its
	// accessors, but that has no effect on the mapping.
	private Date asofdate;

	private String requestType;

	// Exposed in the listing as objectRefId; the shown code gives it no association, so it is a
	// bare reference value.
	private Long objectRefId;

	/**
	 * @return the employmentId
	 */
	public Long getEmploymentId() {
		return employmentId;
	}

	/**
	 * @param employmentId the employmentId to set
	 */
	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	// Not selected by getListProcess, so the listing DTO never carries the action.
	private String action;

	/**
	 * @return the objectRefId
	 */
	public Long getObjectRefId() {
		return objectRefId;
	}

	/**
	 * @param objectRefId the objectRefId to set
	 */
	public void setObjectRefId(Long objectRefId) {
		this.objectRefId = objectRefId;
	}

	/**
	 * @return the requestDate
	 */
	public Date getRequestDate() {
		return requestDate;
	}

	/**
	 * @param requestDate the requestDate to set
	 */
	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	/**
	 * @return the requestNo
	 */
	public String getRequestNo() {
		return requestNo;
	}

	/**
	 * @param requestNo the requestNo to set
	 */
	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	/**
	 * @return the requestType
	 */
	public String getRequestType() {
		return requestType;
	}

	/**
	 * @param requestType the requestType to set
	 */
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	/**
	 * @return the action
	 */
	public String getAction() {
		return action;
	}

	/**
	 * @param action the action to set
	 */
	public void setAction(String action) {
		this.action = action;
	}
}
