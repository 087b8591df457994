/*
 * Maps a row of tm_ovt_request, a request record for an employment with a category, a request
 * number, a remark, and a start and end moment. The ids are raw values with no associations, and
 * needSync starts true on each new instance.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The JSON annotation tells Jackson to skip the two extra properties Hibernate adds to lazy
 * proxies, so a proxied instance can be written as JSON without failing on them.
 */
@Entity
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Table(name = "tm_ovt_request")
public class OvtRequest extends AbstractEntity {

	private Long employmentId;

	private Long categoryId;

	@Column(name = "request_no", length = 100)
	private String requestNo;

	@Temporal(TemporalType.TIMESTAMP)
	private Date requestDate;

	// Both bounds are TIMESTAMP and keep the time of day; nothing here checks their order.
	@Temporal(TemporalType.TIMESTAMP)
	private Date startDate;

	@Temporal(TemporalType.TIMESTAMP)
	private Date endDate;

	@Column(name = "remark", length = 1000)
	private String remark;

	// Within this class only setNeedSync changes it, and a loaded row may hold null.
	private Boolean needSync = true;

	public Long getEmploymentId() {
		return employmentId;
	}

	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Boolean getNeedSync() {
		return needSync;
	}

	public void setNeedSync(Boolean needSync) {
		this.needSync = needSync;
	}
}
