/*
 * Persists one benefit balance row in hr_benefit_balance, tying a benefit plan to an employee and
 * a family member. It holds end, pending, limit and used amounts, a start and end date, a period
 * string and two claim dates. The plan, employee and family objects are read-only views beside
 * their id fields. getBalanceEnd clamps negative stored end balances to zero on the way out.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "hr_benefit_balance")
public class BenefitBalance extends AbstractEntity {
	
	@Column(name = "benefit_plan_id")
	private Long benefitPlanId;
	
	/**
	 * No join column name is given, so the provider derives one from the field name; because the
	 * link is neither insertable nor updatable, it never writes a key, and the id fields are the
	 * writable columns. The employee and family links below follow the same pattern.
	 */
	@ManyToOne
	@JoinColumn(insertable=false, updatable = false)
	private BenefitPlan benefitPlan;
	
	@Column(name = "employee_id") 
	private Long employeeId;
	
	@ManyToOne
	@JoinColumn(insertable=false, updatable = false)
	private Employee employee;
	
	@Column(name = "family_id") 
	private Long familyId;
	
	@ManyToOne
	@JoinColumn(insertable=false, updatable = false)
	private Family family;
	
	@Column(name = "balance_end") 
	private Double balanceEnd;
	
	@Column(name = "balance_pending") 
	private Double balancePending;
	
	@Column(name = "balance_limit") 
	private Double balanceLimit;
	
	@Column(name = "balance_used") 
	private Double balanceUsed;
	
	@Temporal(TemporalType.DATE)
    @Column(name = "start_date") 
	private Date startDate;
	
	@Temporal(TemporalType.DATE)
    @Column(name = "end_date") 
	private Date endDate;
	
	@Column(name = "period", length = 4)
	private String period;
	
	@Column(name = "remark", length = 500)
	private String remark;
	
	/**
	 * Both claim dates are stored with day precision only, so time of day is dropped;
	 * lastClaimDateBefore is its own column and is not changed when lastClaimDate is set.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "last_claim_date") 
	private Date lastClaimDate;
	
	@Temporal(TemporalType.DATE)
	@Column(name = "last_claim_date_before") 
	private Date lastClaimDateBefore;
	
	
	
	public BenefitPlan getBenefitPlan() {
		return benefitPlan;
	}

	public void setBenefitPlan(BenefitPlan benefitPlan) {
		this.benefitPlan = benefitPlan;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	

	public Family getFamily() {
		return family;
	}

	public void setFamily(Family family) {
		this.family = family;
	}

	public Long getBenefitPlanId() {
		return benefitPlanId;
	}

	

	public Long getFamilyId() {
		return familyId;
	}

	public void setFamilyId(Long familyId) {
		this.familyId = familyId;
	}

	public Double getBalancePending() {
		return balancePending;
	}

	public void setBalancePending(Double balancePending) {
		this.balancePending = balancePending;
	}

	public Date getLastClaimDateBefore() {
		return lastClaimDateBefore;
	}

	public void setLastClaimDateBefore(Date lastClaimDateBefore) {
		this.lastClaimDateBefore = lastClaimDateBefore;
	}

	public void setBenefitPlanId(Long benefitPlanId) {
		this.benefitPlanId = benefitPlanId;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	// negative balances are reported as zero
	public Double getBalanceEnd() {
		// Only the returned value is clamped; balanceEnd itself keeps the negative amount. For
		// example, a stored -2.5 reads as 0.0, 3.0 reads as 3.0, and null stays null.
		if(balanceEnd!=null && balanceEnd<0) {
			return new Double(0.0);
		}
		return balanceEnd;
	}

	public void setBalanceEnd(Double balanceEnd) {
		this.balanceEnd = balanceEnd;
	}

	public Double getBalanceLimit() {
		return balanceLimit;
	}

	public void setBalanceLimit(Double balanceLimit) {
		this.balanceLimit = balanceLimit;
	}

	public Double getBalanceUsed() {
		return balanceUsed;
	}

	public void setBalanceUsed(Double balanceUsed) {
		this.balanceUsed = balanceUsed;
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

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getLastClaimDate() {
		return lastClaimDate;
	}

	public void setLastClaimDate(Date lastClaimDate) {
		this.lastClaimDate = lastClaimDate;
	}
	
	
	
}
