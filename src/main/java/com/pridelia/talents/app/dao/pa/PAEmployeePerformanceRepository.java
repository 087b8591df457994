/*
 * Spring Data JPA repository for employee performance records and their participants, sections,
 * items and results. Two paged JPQL searches list records for the employment whose participant row
 * is visible, and a native MySQL query builds one interview-form section at a time as raw column
 * arrays. Bulk update and delete statements change status, closing date or whole periods directly
 * in the database, so entities already loaded in the persistence context are not refreshed by
 * them.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAEmployeePerformance;
import com.pridelia.talents.app.projection.pa.employeeperformance.PAEmployeePerformanceBaseProj;
import com.pridelia.talents.app.projection.pa.employeeperformance.PAEmployeePerformanceProj;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method here is either derived by Spring Data from its name or runs the attached query. The
 * bulk methods carry their own transaction.
 */
public interface PAEmployeePerformanceRepository extends JpaRepository<PAEmployeePerformance, Long> {
    /**
     * The entity graph loads employment, employee, user, active assignment, position, template and
     * period in the same select. The filter on lp.employmentId keeps only records that have a
     * participant with the given employmentId, so the LEFT JOIN acts as an inner join here. The
     * name is matched with like as given, so callers must supply any % wildcards. The count query
     * repeats the filters without FETCH, because JPA does not allow fetch joins in count queries.
     */
    @EntityGraph(attributePaths = {"employment", "employment.employee", "employment.employee.user", "employment.activeAssignment",
            "employment.activeAssignment.position", "performanceTemplate", "performancePeriod"})
    @Query(value = "select pgp from PAEmployeePerformanceSET pgp  LEFT JOIN FETCH pgp.listParticipant lp  " +
            "WHERE pgp.performancePeriod.name like :name AND pgp.employmentId = :employmentId AND lp.employmentId = :employmentId",
            countQuery = "select count(pgp) from PAEmployeePerformanceSET pgp LEFT JOIN pgp.listParticipant lp  " +
                    "WHERE pgp.performancePeriod.name like :name AND pgp.employmentId = :employmentId AND lp.employmentId = :employmentId")
    Page<PAEmployeePerformanceProj> findAllCustom(@Param("name") String name, @Param("employmentId") Long employmentId, Pageable pageable);

    /**
     * Lists records in which the given employment takes part as a non-Self participant with the
     * given status. Name matches employee, employment or period name. The date clause passes when
     * either bound lies inside the record's start–end range, and it is switched off when either
     * bound is null. For example, a startDate inside the record's range matches even if endDate
     * lies outside it. Results are ordered by employmentId, and the count query mirrors the same
     * conditions.
     */
    @EntityGraph(attributePaths = {"employment.employee.user", "employment.activeAssignment", "employment.activeAssignment.position", "performanceTemplate", "performancePeriod"})
    @Query(value = "select pgp from PAEmployeePerformanceSET pgp  LEFT JOIN FETCH pgp.listParticipant lp  " +
            "LEFT JOIN FETCH pgp.employment empl  LEFT JOIN FETCH empl.employee emp  " +
            "JOIN PAEmployeePerformanceParticipant part ON pgp.id=part.employeePerformanceId  " +
            "WHERE part.employmentId = :employmentId AND part.type<>'Self' AND part.status=:status " +
            "AND lp.employmentId = :employmentId " +
            " AND (emp.name like :name or empl.name like :name or pgp.performancePeriod.name like :name) " +
            "AND ((Date(:startDate) between pgp.startDate and pgp.endDate)    OR (Date(:endDate) between pgp.startDate and pgp.endDate) OR :startDate is NULL OR :endDate is NULL ) " +
            "ORDER BY pgp.employmentId",
            countQuery = "select count(pgp) from PAEmployeePerformanceSET pgp  JOIN PAEmployeePerformanceParticipant part ON pgp.id=part.employeePerformanceId  LEFT JOIN pgp.listParticipant lp  " +
                    "LEFT JOIN pgp.employment empl  LEFT JOIN empl.employee emp " +
                    "WHERE part.employmentId = :employmentId AND part.type<>'Self' AND part.status=:status  " +
                    "AND lp.employmentId = :employmentId " +
                    "AND (emp.name like :name or empl.name like :name or pgp.performancePeriod.name like :name) " +
                    "AND ((Date(:startDate) between pgp.startDate and pgp.endDate)   OR (Date(:endDate) between pgp.startDate and pgp.endDate) OR :startDate is NULL OR :endDate is NULL )")
    Page<PAEmployeePerformanceProj> findAllByMss(@Param("employmentId") Long employmentId, @Param("status") String status, @Param("name") String name,
                                             @Param("startDate") Date startDate, @Param("endDate") Date endDate, Pageable pageable);

    /**
     * The inner query builds one row per item with weight above 0 in sections assigned to this
     * employment's participant. DENSE_RANK numbers sections 1, 2, 3 by sequence_no across all
     * sections. The outer WHERE keeps one section: section = 2 returns the second. ROW_NUMBER runs
     * after that filter, so questions are prefixed "1. ", "2. " within the chosen section. pepir
     * holds this participant's result and pepirSelf holds the Self participant's result. Both
     * scalar subqueries must find at most one participant. maximum_section counts assigned
     * sections that have any item. Each Object[] holds 24 columns in select-list order.
     */
    @Query(nativeQuery = true, value ="SELECT a.section_name,CONCAT(ROW_NUMBER() OVER (ORDER BY a.sequence_no, a.question),'. ',a.question) question,a.actual,a.actual_head,a.answer,a.maximum_section,a.section,a.weight,a.result_id,a.item_id,a.section_type,a.goal_target_amount " +
            ",a.rating_model_id,a.employee_section_id,a.bobot_section,a.employee_goal_id,a.employment_id,a.template_rating_model_id, a.selfAnswer, a.selfActual, a.partType, a.statusPerform, a.third_party_flag,  a.`comment` " +
            "FROM (SELECT peps.`name` section_name,pepi.`question`,pepir.actual,pepir.actual_head,pepir.answer,(SELECT COUNT('x') FROM pa_employee_performance_section peps_inner WHERE peps_inner.id IN (SELECT employee_performance_section_id FROM pa_employee_performance_participant_detail peppd, pa_employee_performance_participant pepp " +
            " WHERE peppd.employee_performance_participant_id = pepp.id AND pepp.employment_id = :employmentId) and peps_inner.employee_performance_id = pep.id AND EXISTS(SELECT 1 FROM pa_employee_performance_item pepiinner WHERE pepiinner.employee_performance_section_id = peps_inner.id)) maximum_section, DENSE_RANK() OVER (ORDER BY peps.sequence_no) section,pepi.weight,pepir.id result_id,pepi.id item_id,peps.type section_type,pepi.goal_target_amount,peps.rating_model_id,peps.id employee_section_id,peps.weight bobot_section,pepi.employee_goal_id,pep.employment_id,pep.rating_model_id template_rating_model_id, pepirSelf.answer selfAnswer, pepirSelf.actual selfActual, pepp.type partType, pepp.status statusPerform, pepi.sequence_no, eGoal.third_party_flag,  pepir.`comment` " +
            "FROM `pa_employee_performance` pep JOIN `pa_employee_performance_section` peps ON pep.id = peps.`employee_performance_id` AND peps.id IN (SELECT employee_performance_section_id FROM pa_employee_performance_participant_detail peppd , pa_employee_performance_participant pepp \t WHERE peppd.employee_performance_participant_id = pepp.id AND pepp.employment_id = :employmentId) JOIN `pa_employee_performance_participant` pepp ON pep.id = pepp.`employee_performance_id` and pepp.employment_id = :employmentId JOIN pa_employee_performance_item pepi ON peps.id = pepi.`employee_performance_section_id` " +
            "LEFT JOIN `pa_employee_performance_item_result` pepir ON pepi.id = pepir.employee_performance_item_id AND pepir.employee_performance_participant_id=(SELECT id FROM pa_employee_performance_participant pppSelf WHERE pppSelf.employee_performance_id=pep.id AND pppSelf.employment_id=:employmentId) LEFT JOIN `pa_employee_performance_item_result` pepirSelf ON pepi.id = pepirSelf.employee_performance_item_id AND pepirSelf.employee_performance_participant_id=(SELECT id FROM pa_employee_performance_participant pppSelf WHERE pppSelf.employee_performance_id=pep.id AND pppSelf.type='Self') LEFT JOIN pa_employee_goal eGoal ON eGoal.id=pepi.employee_goal_id WHERE pep.id = :employeePerformanceId AND pepi.weight>0) a " +
            "WHERE  a.section = :section ORDER BY a.sequence_no, a.question")
    List<Object[]> findInterviewForm(@Param("section") Integer section,@Param("employeePerformanceId") Long employeePerformanceId,@Param("employmentId") Long employmentId);

    @Modifying
    @Transactional
    @Query("UPDATE PAEmployeePerformance SET status=:status WHERE id=:employeePerformanceId")
    void updateStatusPerformance(@Param("employeePerformanceId") Long employeePerformanceId,@Param("status") String status);

    /**
     * The query is derived from the method name and matches records on performancePeriodId.
     */
    Set<PAEmployeePerformance> findAllByPerformancePeriodId(Long performancePeriodId);

    /**
     * Deletes every record of the period in one statement. JPA cascades and lifecycle callbacks do
     * not run, so dependent rows are handled only by the database.
     */
    @Transactional
    @Modifying
    @Query("DELETE FROM PAEmployeePerformance WHERE performancePeriodId=:periodId")
    void deleteByPerformancePeriodId(@Param("periodId") Long periodId);

    /**
     * Sets closedDate on a single record by id through a bulk update, so already-loaded instances
     * keep the old value.
     */
    @Modifying
    @Transactional
    @Query("UPDATE PAEmployeePerformance SET closedDate=:closedDate WHERE id=:id")
    void updateClosingDate(@Param("id") Long id, @Param("closedDate") Date closedDate);

    /**
     * Date() drops the time of day from both parameters before they are compared with the stored
     * bounds. Both bounds must match exactly, not overlap.
     */
    @Query("SELECT ep FROM PAEmployeePerformance ep WHERE ep.employmentId=:employmentId AND ep.startDate=Date(:startDate) AND ep.endDate=Date(:endDate)")
    Set<PAEmployeePerformanceBaseProj> findAllByEmploymentIdAndStartDateAndEndDate(@Param("employmentId") Long employmentId,
                                                                                   @Param("startDate") Date startDate, @Param("endDate") Date endDate);

    /**
     * The subquery resolves the participant to its performance record and returns that record's
     * status. The result is null when no participant has the given id.
     */
    @Query("SELECT status FROM PAEmployeePerformance ep WHERE ep.id=(SELECT employeePerformanceId FROM PAEmployeePerformanceParticipant WHERE id=:partId)")
    String getStatusByPartId(@Param("partId") Long partId);
}
