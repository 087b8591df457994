package com.pridelia.talents.app.model.tm;

import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.hr.WorkLocation;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name= "tm_emp_process_date_request")
public class TMEmpProcessDateRequest extends AbstractEntity {
    
    private String requestNo;
    
	private Date calculateDateStart;
	
	private Date calculateDateEnd;
	
    private Boolean isAllEmployee;
    
    private Long workLocationId;
    
    private Date requestDate;
    
    /**
     * Read-only view of the location behind workLocationId. Set workLocationId to change the
     * stored value.
     */
    @ManyToOne 
  	@JoinColumn(insertable=false, updatable=false, name ="workLocationId")
  	private WorkLocation workLocation;
    
    /**
     * Matches requestorEmploymentId against the employment_id column of VwEmpAssignment rather
     * than the view's id. It is read-only; set requestorEmploymentId instead.
     */
    @ManyToOne
  	@JoinColumn(insertable = false, updatable = false, referencedColumnName = "employment_id", name = "requestorEmploymentId")
  	private VwEmpAssignment requestorEmployment;    	
  	
  	private Long requestorEmploymentId;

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
	 * @return the requestorEmploymentId
	 */
	public Long getRequestorEmploymentId() {
		return requestorEmploymentId;
	}

	/**
	 * @param requestorEmploymentId the requestorEmploymentId to set
	 */
	public void setRequestorEmploymentId(Long requestorEmploymentId) {
		this.requestorEmploymentId = requestorEmploymentId;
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
	 * @return the calculateDateStart
	 */
	public Date getCalculateDateStart() {
		return calculateDateStart;
	}

	/**
	 * @param calculateDateStart the calculateDateStart to set
	 */
	public void setCalculateDateStart(Date calculateDateStart) {
		this.calculateDateStart = calculateDateStart;
	}

	/**
	 * @return the calculateDateEnd
	 */
	public Date getCalculateDateEnd() {
		return calculateDateEnd;
	}

	/**
	 * @param calculateDateEnd the calculateDateEnd to set
	 */
	public void setCalculateDateEnd(Date calculateDateEnd) {
		this.calculateDateEnd = calculateDateEnd;
	}

	/**
	 * @return the isAllEmployee
	 */
	public Boolean getIsAllEmployee() {
		return isAllEmployee;
	}

	/**
	 * @param isAllEmployee the isAllEmployee to set
	 */
	public void setIsAllEmployee(Boolean isAllEmployee) {
		this.isAllEmployee = isAllEmployee;
	}

	/**
	 * @return the workLocationId
	 */
	public Long getWorkLocationId() {
		return workLocationId;
	}

	/**
	 * @param workLocationId the workLocationId to set
	 */
	public void setWorkLocationId(Long workLocationId) {
		this.workLocationId = workLocationId;
	}

	/**
	 * @return the workLocation
	 */
	public WorkLocation getWorkLocation() {
		return workLocation;
	}

	/**
	 * @param workLocation the workLocation to set
	 */
	public void setWorkLocation(WorkLocation workLocation) {
		this.workLocation = workLocation;
	}

	/**
	 * @return the requestorEmployment
	 */
	public VwEmpAssignment getRequestorEmployment() {
		return requestorEmployment;
	}

	/**
	 * @param requestorEmployment the requestorEmployment to set
	 */
	public void setRequestorEmployment(VwEmpAssignment requestorEmployment) {
		this.requestorEmployment = requestorEmployment;
	}
	
    
}
