/*
 * Maps one row of the users table to a JPA entity that holds login credentials, account flags,
 * last-login details and a link to an Employee. The employee link is mapped twice over the same
 * employee_id column: once as a raw number, and once as a read-only Employee relation. Only
 * employeeId writes the column. The two password fields and the Employee relation carry
 * @JsonIgnore, so Jackson leaves them out of the JSON it writes and skips them when it reads JSON.
 * The same table is also mapped, read-only, by SysUser.
 */
package com.pridelia.talents.app.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.hr.Employee;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "users")
public class User extends AbstractEntity {

	/**
	 * unique = true adds a unique constraint only when the schema is generated from this mapping.
	 * Nothing in this class checks usernames for duplicates.
	 */
	@Column(name = "username", length = 100, unique = true)
	private String username;

	@JsonIgnore
	@Column(name = "password", length = 255)
	private String password;

	@JsonIgnore
	@Column(name = "password_plain", length = 255)
	private String passwordPlain;

	/**
	 * This is a Boolean wrapper rather than a boolean, so a NULL column reads as null. Unboxing it
	 * without a null check throws NullPointerException.
	 */
	private Boolean enabled;

	@Column(name = "email", length = 255)
	private String email;

	/**
	 * This field is the one that writes employee_id. Set it, not the employee relation, to change
	 * which employee the user is linked to.
	 */
	@Column(name = "employee_id")
	private Long employeeId;

	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "employee_id", insertable = false, updatable = false)
	private Employee employee;

	@Column(name = "photo_profile", length = 255)
	private String photoProfile;

	@Column(name = "user_agent", length = 500)
	private String userAgent;

	@Column(name = "last_login_address", length = 100)
	private String lastLoginAddress;

	@Temporal(TemporalType.TIMESTAMP)
	private Date lastLoginTime;

	@Temporal(TemporalType.TIMESTAMP)
	private Date lastChangePassword;

	/**
	 * Like the other wrapper types here, this field is null when its column is NULL.
	 */
	private Boolean passwordChanged;

	private Integer mobileVersion;

	@Column(name = "device_id", length = 255)
	private String deviceID;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordPlain() {
		return passwordPlain;
	}

	public void setPasswordPlain(String passwordPlain) {
		this.passwordPlain = passwordPlain;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public String getPhotoProfile() {
		return photoProfile;
	}

	public void setPhotoProfile(String photoProfile) {
		this.photoProfile = photoProfile;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getLastLoginAddress() {
		return lastLoginAddress;
	}

	public void setLastLoginAddress(String lastLoginAddress) {
		this.lastLoginAddress = lastLoginAddress;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public Date getLastChangePassword() {
		return lastChangePassword;
	}

	public void setLastChangePassword(Date lastChangePassword) {
		this.lastChangePassword = lastChangePassword;
	}

	public Boolean getPasswordChanged() {
		return passwordChanged;
	}

	public void setPasswordChanged(Boolean passwordChanged) {
		this.passwordChanged = passwordChanged;
	}

	public Integer getMobileVersion() {
		return mobileVersion;
	}

	public void setMobileVersion(Integer mobileVersion) {
		this.mobileVersion = mobileVersion;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
}
