/*
 * Maps a row of hr_work_location: a named, typed place with an address, an integer timezone, an
 * active flag and an attendance group id. A location can point to another WorkLocation as its
 * company office and to a Regional record. Both links pair a writable Long id with a read-only
 * joined object on the same column, so saving goes through the id fields.
 */
package com.pridelia.talents.app.model.hr;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "hr_work_location")
public class WorkLocation extends AbstractEntity {

	@Column(name = "name", length = 255)
	private String name;

	@Column(name = "type", length = 50)
	private String type;

	@Column(name = "address", length = 1000)
	private String address;

	@Column(name = "timezone")
	private Integer timezone;

	/**
	 * companyOfficeFlag and companyOfficeId are independent columns; the class does not tie the
	 * flag to whether an office id is set.
	 */
	@Column(name = "company_office_flag")
	private Boolean companyOfficeFlag;

	@Column(name = "company_office_id")
	private Long companyOfficeId;

	@ManyToOne
	@JsonIgnoreProperties({ "companyOffice" })
	@JoinColumn(name = "company_office_id", insertable = false, updatable = false)
	private WorkLocation companyOffice;

	@Column(name = "regional_id")
	private Long regionalId;

	@ManyToOne
	@JoinColumn(name = "regional_id", insertable = false, updatable = false)
	private Regional regional;

	@Column(name = "attendance_group_id")
	private Long attendanceGroupId;

	@Column(name = "is_active")
	private Boolean isActive;

	public WorkLocation() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getTimezone() {
		return timezone;
	}

	public void setTimezone(Integer timezone) {
		this.timezone = timezone;
	}

	public Boolean getCompanyOfficeFlag() {
		return companyOfficeFlag;
	}

	public void setCompanyOfficeFlag(Boolean companyOfficeFlag) {
		this.companyOfficeFlag = companyOfficeFlag;
	}

	public Long getCompanyOfficeId() {
		return companyOfficeId;
	}

	public void setCompanyOfficeId(Long companyOfficeId) {
		this.companyOfficeId = companyOfficeId;
	}

	public WorkLocation getCompanyOffice() {
		return companyOffice;
	}

	public void setCompanyOffice(WorkLocation companyOffice) {
		this.companyOffice = companyOffice;
	}

	public Long getRegionalId() {
		return regionalId;
	}

	public void setRegionalId(Long regionalId) {
		this.regionalId = regionalId;
	}

	public Regional getRegional() {
		return regional;
	}

	public void setRegional(Regional regional) {
		this.regional = regional;
	}

	public Long getAttendanceGroupId() {
		return attendanceGroupId;
	}

	public void setAttendanceGroupId(Long attendanceGroupId) {
		this.attendanceGroupId = attendanceGroupId;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
}
