/*
 * Maps one sales productivity record for an employee and period to report_productivity_sales, with
 * regional and branch ids and lending figures. All lending figures and productivity are strings,
 * so they are stored exactly as supplied and must be parsed before any arithmetic.
 */
package com.pridelia.talents.app.model.report.productivity;

import com.pridelia.talents.app.model.AbstractEntity;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "report_productivity_sales")
public class ReportProductivitySales extends AbstractEntity {

	private String periode;

	private String nip;

	/**
	 * The accessors expose id_regional and id_branch as idRegional and idBranch, so bean-style
	 * tools see those names, not the field names.
	 */
	private Long id_regional;

	private Long id_branch;

	/**
	 * Text, not numbers: a value like 1,250 is kept character for character and is neither
	 * validated nor summed here.
	 */
	private String actualLendingUnit;

	private String targetLendingUnit;

	private String actualLendingAmount;

	private String targetLendingAmount;

	/**
	 * Stored as given, not derived here from the actual and target values.
	 */
	private String productivity;

	public String getPeriode() {
		return periode;
	}

	public void setPeriode(String periode) {
		this.periode = periode;
	}

	public String getNip() {
		return nip;
	}

	public void setNIP(String nip) {
		this.nip = nip;
	}

	public Long getIdRegional() {
		return id_regional;
	}

	public void setIdRegional(Long id_regional) {
		this.id_regional = id_regional;
	}

	public Long getIdBranch() {
		return id_branch;
	}

	public void setIdBranch(Long id_branch) {
		this.id_branch = id_branch;
	}

	public String getActualLendingUnit() {
		return actualLendingUnit;
	}

	public void setActualLendingUnit(String actualLendingUnit) {
		this.actualLendingUnit = actualLendingUnit;
	}

	public String getTargetLendingUnit() {
		return targetLendingUnit;
	}

	public void setTargetLendingUnit(String targetLendingUnit) {
		this.targetLendingUnit = targetLendingUnit;
	}

	public String getActualLendingAmount() {
		return actualLendingAmount;
	}

	public void setActualLendingAmount(String actualLendingAmount) {
		this.actualLendingAmount = actualLendingAmount;
	}

	public String getTargetLendingAmount() {
		return targetLendingAmount;
	}

	public void setTargetLendingAmount(String targetLendingAmount) {
		this.targetLendingAmount = targetLendingAmount;
	}

	public String getProductivity() {
		return productivity;
	}

	public void setProductivity(String productivity) {
		this.productivity = productivity;
	}

}
