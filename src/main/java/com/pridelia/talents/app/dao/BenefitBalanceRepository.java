/*
 * Reads benefit balances, each tied to an employee and a plan and valid from startDate to endDate.
 * Two lookups return the balance in force on a given day, one for the employee and one for a
 * single family member. The third pages the balances in force on a day, filtered by plan name.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.BenefitBalance;

import java.util.Date;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface BenefitBalanceRepository extends PagingAndSortingRepository<BenefitBalance, Long> {

    /**
     * Only rows with no family id match, which keeps the employee's own balance apart from family
     * members' balances. date() drops the time, so a transaction on the start day or the end day
     * still counts.
     */
    @Query(value = "select bb from BenefitBalance bb where bb.benefitPlanId = :benefitPlanId and bb.employeeId = :employeeId and date(:transactionDate) between bb.startDate and bb.endDate and familyId is null")
    Optional<BenefitBalance> findActiveBenefitPlan(@Param("employeeId")Long employeeId,
                                                   @Param("benefitPlanId") Long benefitPlanId,
                                                   @Param("transactionDate")Date transactionDate);

    /**
     * Uses the same inclusive day rule, tied to one family id; a null familyId matches no row.
     */
    @Query(value = "select bb from BenefitBalance bb where bb.benefitPlanId = :benefitPlanId and bb.employeeId = :employeeId and bb.familyId = :familyId and date(:transactionDate) between bb.startDate and bb.endDate")
    Optional<BenefitBalance> findFamilyActiveBenefitPlan(@Param("employeeId")Long employeeId,
                                                         @Param("familyId")Long familyId,
                                                   @Param("benefitPlanId") Long benefitPlanId,
                                                   @Param("transactionDate")Date transactionDate);

    /**
     * The name is matched with LIKE exactly as given, so any wildcards must come from the caller.
     * The left join keeps balances that have no family member.
     */
    @Query(value = "select bb from BenefitBalance bb "
            + "left join Family f on bb.familyId = f.id join Employee e on bb.employeeId = e.id join BenefitPlan bp on bp.id = bb.benefitPlanId "
            + "where bb.employeeId = :employeeId and bp.name like :name and Date(:effectiveDate) between bb.startDate and bb.endDate")
    Page<BenefitBalance> findBenefitBalance(@Param("employeeId")Long employeeId,
                                            @Param("name")String name,
                                            @Param("effectiveDate")Date effectiveDate,
                                            Pageable pageable);
}
