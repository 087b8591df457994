/*
 * Searches goal plans by name and by period or date, and loads one plan either as a projection or
 * with its detail lines, goal libraries and eligibility criteria fetched in one query. It also
 * finds the plan behind an employee's goal, or a plan by name.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAGoalPlan;
import com.pridelia.talents.app.projection.pa.goalplan.PAGoalPlanBaseProj;
import com.pridelia.talents.app.projection.pa.goalplan.PAGoalPlanProj;

import java.util.Date;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAGoalPlanRepository extends PagingAndSortingRepository<PAGoalPlan, Long> {
    /**
     * Returns plans whose date range overlaps the requested one, bounds included. For example, a
     * plan running from day 5 to day 10 matches a request for days 10 to 20. A null date makes the
     * comparison unknown, so no plan matches.
     */
    @EntityGraph(attributePaths = {"reviewPeriod", "eligibilityProfile"})
    @Query("select pgp from PAGoalPlan pgp where pgp.name like :name and " +
            "startDate<=:endDate AND endDate>=:startDate")
    Page<PAGoalPlanProj> findAllCustom(@Param("name") String name,@Param("startDate") Date startDate,@Param("endDate") Date endDate, Pageable pageable);

    /**
     * Active plans where a null effectiveDate or a null reviewPeriodId skips that filter.
     * Otherwise the date must fall within the plan's range, bounds included.
     */
    @EntityGraph(attributePaths = {"reviewPeriod", "eligibilityProfile"})
    @Query("select pgp from PAGoalPlan pgp where pgp.name like :name and " +
            "(:effectiveDate between pgp.startDate and pgp.endDate or :effectiveDate is null) and " +
            "(pgp.reviewPeriodId = :reviewPeriodId or :reviewPeriodId is null) AND pgp.isActive=TRUE")
    Page<PAGoalPlanProj> find(@Param("name") String name,  @Param("effectiveDate") Date effectiveDate,
                              @Param("reviewPeriodId") Long reviewPeriodId,
                              Pageable pageable);

    @EntityGraph(attributePaths = {"reviewPeriod", "eligibilityProfile"})
    @Query("select pgp from PAGoalPlan pgp where pgp.id = :id")
    Optional<PAGoalPlanProj> findByIdCustom(Long id);

    /**
     * Loads the plan with its detail lines, their goal libraries, the eligibility profile and its
     * criteria in one query. It is empty when the id does not exist or when the inner join on the
     * profile finds no profile.
     */
    @Query("SELECT pgp FROM PAGoalPlan pgp  LEFT JOIN FETCH pgp.listGoalPlanDetail pgpd  LEFT JOIN FETCH pgpd.goalLibrary pgl  " +
            "LEFT JOIN FETCH pgp.eligibilityProfile pep LEFT JOIN FETCH pep.listEligibilityCriteria pec WHERE pgp.id=:goalId")
    Optional<PAGoalPlan> findByGoalPlanId(@Param("goalId") Long goalId);

    /**
     * Finds the plan behind one employee goal, following employee goal to employee goal plan to
     * plan. The match only counts when that employee goal plan belongs to the given employment.
     */
    @EntityGraph(attributePaths = "listGoalPlanDetail")
    @Query(value = "select gp from PAGoalPlan gp LEFT JOIN PAEmployeeGoalPlan egp ON gp.id=egp.goalPlanId " +
            " LEFT JOIN PAEmployeeGoal empG ON egp.id=empG.employeeGoalPlanId WHERE empG.id=:employeeGoalId AND egp.employmentId=:employmentId")
    Optional<PAGoalPlanBaseProj> findDisplayById(@Param("employeeGoalId") Long employeeGoalId,@Param("employmentId") Long employmentId);

    /**
     * Exact name lookup that also loads the detail lines.
     */
    @EntityGraph(attributePaths = "listGoalPlanDetail")
    Optional<PAGoalPlan> findByName(String name);
}
