/*
 * Serves employee goal plans, each linking an employment to a goal plan, in several shapes. These
 * are paged and single projections carrying the employee's assignment and position, eligible plans
 * of one employment, recent plans with goals and weight totals, and sets keyed by goal plan. Two
 * queries read PA attachment paths from TalentsParameter rather than from plan rows. One bulk
 * update marks every plan of a goal plan ineligible.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAEmployeeGoalPlan;
import com.pridelia.talents.app.projection.pa.employeegoalplan.PAEmployeeGoalPlanBaseProj;
import com.pridelia.talents.app.projection.pa.employeegoalplan.PAEmployeeGoalPlanProj;
import com.pridelia.talents.app.projection.pa.employeegoalplan.PAEmployeeGoalPlanSetProj;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface PAEmployeeGoalPlanRepository extends PagingAndSortingRepository<PAEmployeeGoalPlan, Long> {

  /**
   * The entity graph loads the employment, its employee, active assignment and position together
   * with each plan. The count query has no graph, so paging totals come from plain plan rows.
   */
  @EntityGraph(attributePaths = {
      "employment", "goalPlan", "employment.employee",
      "employment.activeAssignment", "employment.activeAssignment.position" })
  @Query(value = "select pgl from PAEmployeeGoalPlan pgl ", countQuery = "select count(pgl) from PAEmployeeGoalPlan pgl ")
  Page<PAEmployeeGoalPlanProj> findAllCustom(Pageable pageable);

  /**
   * Builds the projection from aliased columns instead of an entity graph, joining VwEmpAssignment
   * and PAGoalPlan by id. A plan with no matching view or goal plan row is still returned, with
   * those parts null.
   */
  @Query("select pgl.employmentId as employmentId,pgl.goalPlanId as goalPlanId,pgl.startDate as startDate,pgl.endDate as endDate,pgl.isEligible as isEligible, vea as employment,pgl.modifiedDate as modifiedDate,pgl.id as id,gp as goalPlan from PAEmployeeGoalPlan pgl left join VwEmpAssignment  vea on vea.employmentId = pgl.employmentId left join PAGoalPlan gp on gp.id = pgl.goalPlanId where pgl.id = :id")
  Optional<PAEmployeeGoalPlanProj> findByIdCustom(Long id);

  /**
   * Only eligible plans of the employment are returned, each with its goal plan, employee,
   * assignment and position already loaded.
   */
  @EntityGraph(attributePaths = { "goalPlan", "employment",
      "employment.employee",
      "employment.activeAssignment", "employment.activeAssignment.position" })
  @Query("select pgl from PAEmployeeGoalPlan pgl  where pgl.employmentId = :employmentId AND pgl.isEligible=true")
  List<PAEmployeeGoalPlanProj> findByEmploymentId(@Param("employmentId") Long employmentId);

  /**
   * Returns the value of the PA_PATH_EMAIL_ATTACHMENT parameter in the PA group, or null when that
   * parameter row is missing.
   */
  @Query("select a.value from TalentsParameter a where a.key = 'PA_PATH_EMAIL_ATTACHMENT' and a.groupKey = 'PA'")
  String findPathAttachmentEmailPA();

  @Query("select a.value from TalentsParameter a where a.key = 'PA_PATH_EMAIL_ATTACHMENT_GOAL' and a.groupKey = 'PA'")
  String findPathAttachmentEmailGoal();

  /**
   * Keeps eligible plans whose start year is at least the current year minus paramValue, newest
   * first. For example, in year Y with paramValue 2, plans starting in year Y-2 or later qualify.
   * The graph preloads staging goals, goals, plan details and the weight totals.
   */
  @EntityGraph(attributePaths = { "goalPlan", "listEmployeeGoalStaging", "listEmployeeGoal", "goalPlan.listGoalPlanDetail",
      "totalWeightKPI", "totalWeightOTHER", "totalUpdateInprogressKPI" })
  @Query("select pgl from PAEmployeeGoalPlan pgl where pgl.employmentId = :employmentId and year(pgl.startDate) >=(year(current_date)-:paramValue) AND pgl.isEligible=true ORDER BY pgl.startDate DESC")
  List<PAEmployeeGoalPlanSetProj> findAllByEmploymentId(@Param("employmentId") Long employmentId,
      @Param("paramValue") Integer paramValue);

  /**
   * Derived query returning base projections of every employee plan under one goal plan. The next
   * method adds an isEligible filter.
   */
  Set<PAEmployeeGoalPlanBaseProj> findAllByGoalPlanId(Long goalPlanId);

  Set<PAEmployeeGoalPlanBaseProj> findAllByGoalPlanIdAndIsEligible(Long goalPlanId, Boolean eligible);

  /**
   * Returns at most one plan for a goal plan and employment pair. More than one match makes Spring
   * Data raise an exception instead of choosing one.
   */
  Optional<PAEmployeeGoalPlan> findByGoalPlanIdAndAndEmploymentId(Long goalPlanId, Long employmentId);

  /**
   * Bulk JPQL update that runs in the database without loading entities, so plans already held in
   * the persistence context keep their old values until reloaded. For every plan of the goal plan,
   * it sets isEligible and the notification-sent field to false and stamps modifiedDate with
   * actionDate.
   */
  @Modifying
  @Transactional
  @Query("UPDATE PAEmployeeGoalPlan SET isEligible=false, is_notif_sent=false, modifiedDate=:actionDate WHERE goalPlanId=:goalPlanId")
  void updateAllByGoalPlanId(@Param("goalPlanId") Long goalPlanId, @Param("actionDate") Date actionDate);
}
