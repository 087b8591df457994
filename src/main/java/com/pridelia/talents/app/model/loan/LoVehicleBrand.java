/*
 * JPA entity for lo_vehicle_brand: a named brand tied to a loan category by raw id, with company
 * and employee percentages and an active flag, all passed through unchecked.
 */
package com.pridelia.talents.app.model.loan;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "lo_vehicle_brand")
public class LoVehicleBrand extends AbstractEntity {

    @Column(name = "name", length = 255)
    private String name;

    @Column(name = "loan_category_id")
    private Long loanCategoryId;

    /**
     * The two percentages are stored independently. Nothing here makes them add up to any total,
     * keeps them in a range, or fixes their scale.
     */
    @Column(name = "company_percentage")
    private Double companyPercentage;

    @Column(name = "employee_percentage")
    private Double employeePercentage;

    /**
     * Boxed Boolean; null is a third state beside true and false.
     */
    @Column(name = "active_flag")
    private Boolean activeFlag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getLoanCategoryId() {
        return loanCategoryId;
    }

    public void setLoanCategoryId(Long loanCategoryId) {
        this.loanCategoryId = loanCategoryId;
    }

    public Double getCompanyPercentage() {
        return companyPercentage;
    }

    public void setCompanyPercentage(Double companyPercentage) {
        this.companyPercentage = companyPercentage;
    }

    public Double getEmployeePercentage() {
        return employeePercentage;
    }

    public void setEmployeePercentage(Double employeePercentage) {
        this.employeePercentage = employeePercentage;
    }

    public Boolean getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

}
