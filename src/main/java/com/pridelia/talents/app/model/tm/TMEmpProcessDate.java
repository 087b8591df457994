package com.pridelia.talents.app.model.tm;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Holds a date range to process for one employment id. DATE columns keep no time of day, so any
 * time on the start and end dates is dropped when stored.
 */
@Entity
@Table(name= "tm_emp_process_date")
public class TMEmpProcessDate extends AbstractEntity {
    
    @Column(name = "employment_id")
    private Long employmentId;
    
    @Temporal(TemporalType.DATE)
	@Column(name="process_start_date")
	private Date processStartDate;
	
	@Temporal(TemporalType.DATE)
	@Column(name="process_end_date")
	private Date processEndDate;
    
    /**
     * Both flags are Boolean and may be null. Compare them with Boolean.TRUE, because unboxing a
     * null throws a NullPointerException.
     */
    @Column(name = "need_process")
    private Boolean needProcess;
    
    @Column(name = "is_from_background_process")
    private Boolean isFromBackgroundProcess;

	
	/**
	 * @return the processStartDate
	 */
	public Date getProcessStartDate() {
		return processStartDate;
	}

	/**
	 * @param processStartDate the processStartDate to set
	 */
	public void setProcessStartDate(Date processStartDate) {
		this.processStartDate = processStartDate;
	}

	/**
	 * @return the processEndDate
	 */
	public Date getProcessEndDate() {
		return processEndDate;
	}

	/**
	 * @param processEndDate the processEndDate to set
	 */
	public void setProcessEndDate(Date processEndDate) {
		this.processEndDate = processEndDate;
	}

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

	/**
	 * @return the needProcess
	 */
	public Boolean getNeedProcess() {
		return needProcess;
	}

	/**
	 * @param needProcess the needProcess to set
	 */
	public void setNeedProcess(Boolean needProcess) {
		this.needProcess = needProcess;
	}

	/**
	 * @return the isFromBackgroundProcess
	 */
	public Boolean getIsFromBackgroundProcess() {
		return isFromBackgroundProcess;
	}

	/**
	 * @param isFromBackgroundProcess the isFromBackgroundProcess to set
	 */
	public void setIsFromBackgroundProcess(Boolean isFromBackgroundProcess) {
		this.isFromBackgroundProcess = isFromBackgroundProcess;
	}
	
	
}
