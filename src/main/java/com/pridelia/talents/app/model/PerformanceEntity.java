/*
 * Maps idp_performance rows holding an employee number, a period string, a result string and an
 * Integer status. Period and result are free text, so this class enforces no format or range on
 * them, and a null status throws on unboxing to int.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_performance")
public class PerformanceEntity extends AbstractEntity {

	private String employeeNo;

	private String periode;

	private String result;

	private Integer status;

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getPeriode() {
		return periode;
	}

	public void setPeriode(String periode) {
		this.periode = periode;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
