package com.pridelia.talents.app.model.tm;

import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.TalentsParameter;
import com.pridelia.talents.app.model.hr.Employment;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Where;

/**
 * Each row records one actual time and position for an employment id, plus its type, request
 * number and purpose.
 */
@Entity
@Table(name = "tm_atempdaily")
public class TMEmpDaily extends AbstractEntity{

	@Temporal(TemporalType.TIMESTAMP)
    @Column(name = "actual_time")
    private Date actualTime;
    
    /**
     * Decimal(10,8) keeps 2 digits before the point, up to ±99.99999999, which covers latitude
     * ±90. Decimal(11,8) below keeps 3 digits, covering longitude ±180. Values are stored to 8
     * decimal places.
     */
    @Column(name = "actual_lat", columnDefinition = "Decimal(10,8)")
    private Double actualLat;
    
    @Column(name = "actual_lng", columnDefinition = "Decimal(11,8)")
    private Double actualLng;
    
    @Column(name = "employment_id")
    private Long employmentId;
    
    /**
     * No fetch type is given, so this ManyToOne loads eagerly. It is read-only; write employmentId
     * instead.
     */
    @ManyToOne
	@JoinColumn(name = "employment_id", insertable=false, updatable=false, referencedColumnName ="id")
    private Employment employment;

	@Column(name="type", length=50)
	private String type;
	
    @Column(name = "request_no", length=100)
	private String requestNo;
    
    @Column(name = "category_id")
	private Long categoryId;

	@Column(name = "purpose", length = 50)
	private String purpose;

	@ManyToOne
	@JoinColumn(insertable=false, updatable=false, name="purpose", referencedColumnName ="key")
	@Where(clause = "groupKey = 'CHECKIN_OUT_PURPOSE_LIST'")
	private TalentsParameter purposeData;
	
	@Transient
	private String actualTimeString;

	@Column(name="is_out_of_office")
	private Boolean isOutOfOffice;
	
	@Column(name = "remark", length = 65535, columnDefinition="TEXT")
	private String remark;

	/**
	 * @return the actualTimeString
	 */
	public String getActualTimeString() {
		
		// Returns a two-digit day, abbreviated month, four-digit year and 24-hour time. The month
		// name follows the JVM default locale. The stored string is returned only when actualTime
		// is null.
		if(actualTime != null) {
	        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm"); 
			return sdf.format(actualTime);
		} else {
			return actualTimeString;
		}
	}

	/**
	 * @param actualTimeString the actualTimeString to set
	 */
	public void setActualTimeString(String actualTimeString) {
		this.actualTimeString = actualTimeString;
	}

	/**
	 * @return the categoryId
	 */
	public Long getCategoryId() {
		return categoryId;
	}

	/**
	 * @param categoryId the categoryId to set
	 */
	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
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
	 * @return the employment
	 */
	public Employment getEmployment() {
		return employment;
	}

	/**
	 * @param employment the employment to set
	 */
	public void setEmployment(Employment employment) {
		this.employment = employment;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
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
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the actualLat
	 */
	public Double getActualLat() {
		return actualLat;
	}

	/**
	 * @param actualLat the actualLat to set
	 */
	public void setActualLat(Double actualLat) {
		this.actualLat = actualLat;
	}

	/**
	 * @return the actualLng
	 */
	public Double getActualLng() {
		return actualLng;
	}

	/**
	 * @param actualLng the actualLng to set
	 */
	public void setActualLng(Double actualLng) {
		this.actualLng = actualLng;
	}

	/**
	 * @return the actualTime
	 */
	public Date getActualTime() {
		return actualTime;
	}

	/**
	 * @return the purposeData
	 */
	public TalentsParameter getPurposeData() {
		return purposeData;
	}

	/**
	 * @param purposeData the purposeData to set
	 */
	public void setPurposeData(TalentsParameter purposeData) {
		this.purposeData = purposeData;
	}

	/**
	 * @param actualTime the actualTime to set
	 */
	public void setActualTime(Date actualTime) {
		this.actualTime = actualTime;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the purpose
	 */
	public String getPurpose() {
		return purpose;
	}

	/**
	 * @param purpose the purpose to set
	 */
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	/**
	 * @return the isOutOfOffice
	 */
	public Boolean getIsOutOfOffice() {
		return isOutOfOffice;
	}

	/**
	 * @param isOutOfOffice the isOutOfOffice to set
	 */
	public void setIsOutOfOffice(Boolean isOutOfOffice) {
		this.isOutOfOffice = isOutOfOffice;
	}	
	
}
