/*
 * Spring Data repository for participants of employee performances; each participant is typed
 * Self, Manager or Participant and carries a status. It answers lookups by employee performance,
 * employment or period. A paged search for type Participant rows takes optional filters, and the
 * Manager participant can be found per employment and period. Bulk updates move statuses forward,
 * reassign the employment, or set an expiry. Deletes work per employee performance or per whole
 * period; the detail and result repositories' period deletes must run first, because they find
 * their rows through participants.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAEmployeePerformanceParticipant;
import com.pridelia.talents.app.projection.pa.employeeperformanceparticipant.PAEmployeePerformanceParticipantBaseProj;
import com.pridelia.talents.app.projection.pa.employeeperformanceparticipant.PAEmployeePerformanceParticipantChgMgrProj;
import com.pridelia.talents.app.projection.pa.employeeperformanceparticipant.PAEmployeePerformanceParticipantManageProj;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface PAEmployeePerformanceParticipantRepository extends JpaRepository<PAEmployeePerformanceParticipant,Long> {
    
    /**
     * Employment id of the Self participant, or null when there is none. DISTINCT folds repeated
     * Self rows of one employment, but two different employments raise a result-size exception.
     */
    @Query(value = "SELECT DISTINCT part.employmentId FROM PAEmployeePerformanceParticipant part " +
            "WHERE part.employeePerformanceId=:employeePerformanceId AND part.type ='Self' ")
    Long getEmploymentIdFromMyTeam(@Param("employeePerformanceId") Long employeePerformanceId);

    /**
     * Despite the general name, only Self participants are returned.
     */
    @Query("SELECT part FROM PAEmployeePerformanceParticipant part WHERE part.employeePerformanceId=:employeePerformanceId AND part.type='Self'")
    List<PAEmployeePerformanceParticipantBaseProj> findAllByEmployeePerformanceId(@Param("employeePerformanceId")Long employeePerformanceId);

    public Optional<PAEmployeePerformanceParticipant> findByEmployeePerformanceIdAndEmploymentId(Long employeePerformanceId, Long employmentId);

    /**
     * Participants of the same employee performance whose id is greater than the given one, in no
     * guaranteed order. Example: ids 5, 7 and 9 with id 7 give only 9.
     */
    @Query(value = "SELECT part FROM PAEmployeePerformanceParticipant part " +
            "WHERE part.employeePerformanceId=:employeePerformanceId AND part.id>:id")
    List<PAEmployeePerformanceParticipant> findByEmployeePerformanceIdAndId(
            @Param("employeePerformanceId") Long employeePerformanceId,
            @Param("id") Long id);

    /**
     * Counts the other participants of the performance that are not Completed, leaving out the
     * given one. Example: 5 Completed, 7 and 9 In Progress, id 7 gives 1. A row whose status is
     * null is not counted, since != null is never true in SQL.
     */
    @Query(value = "SELECT count(1) FROM PAEmployeePerformanceParticipant part " +
            "WHERE part.employeePerformanceId=:employeePerformanceId AND part.id!=:id and status != 'Completed'")
    Integer getCountNotFinishedParticipant(@Param("employeePerformanceId") Long employeePerformanceId, @Param("id") Long id);

    /**
     * Paged search over type Participant rows. Each filter turns off when its parameter is null.
     * asOfDate must fall between the performance's start and end dates, both inclusive. The like
     * patterns are used as given, so callers add the wildcards. The count query repeats the same
     * filters with a plain join, because a fetch join cannot appear in a count query; any filter
     * changed in one must change in the other, or the page totals go wrong. The graph loads both
     * employments, the template sections and the period so the projection needs no extra lookups.
     */
    @EntityGraph(attributePaths = {
            "employment",
            "employment.employee",
            "employment.activeAssignment.position",
            "employment.employee.user",
            "employeePerformance.employment",
            "employeePerformance.employment.employee",
            "employeePerformance.employment.activeAssignment.position",
            "employeePerformance.performanceTemplate.listPerfomanceSection",
            "employeePerformance.employment.employee.user",
            "employeePerformance.performanceTemplate",
            "employeePerformance.performancePeriod",
    })
    @Query(value = "SELECT epp FROM PAEmployeePerformanceParticipant epp " +
            "LEFT JOIN FETCH epp.employeePerformance ep" +
            " WHERE (ep.performancePeriodId=:performancePeriodId OR :performancePeriodId IS NULL) " +
            "AND (ep.employmentId=:employmentId OR :employmentId IS NULL)  " +
            "AND epp.type='Participant' AND (date(:asOfDate) BETWEEN ep.startDate AND ep.endDate OR :asOfDate IS NULL)  " +
            "AND (epp.employment.employee.name like :perfQ OR epp.employment.name like :perfQ OR :perfQ IS NULL)" +
            " AND (epp.employeePerformance.employment.employee.name like :partQ OR epp.employeePerformance.employment.name like :partQ OR :partQ IS NULL)  " +
            "AND (epp.employeePerformance.performancePeriod.name like :periodQ OR :periodQ IS NULL)" ,
        countQuery = "SELECT count(*) FROM PAEmployeePerformanceParticipant epp " +
            "LEFT JOIN epp.employeePerformance ep" +
            " WHERE (ep.performancePeriodId=:performancePeriodId OR :performancePeriodId IS NULL) " +
            "AND (ep.employmentId=:employmentId OR :employmentId IS NULL)  " +
            "AND epp.type='Participant' AND (date(:asOfDate) BETWEEN ep.startDate AND ep.endDate OR :asOfDate IS NULL)  " +
            "AND (epp.employment.employee.name like :perfQ OR epp.employment.name like :perfQ OR :perfQ IS NULL)" +
            " AND (epp.employeePerformance.employment.employee.name like :partQ OR epp.employeePerformance.employment.name like :partQ OR :partQ IS NULL)  " +
            "AND (epp.employeePerformance.performancePeriod.name like :periodQ OR :periodQ IS NULL)")
    Page<PAEmployeePerformanceParticipantManageProj> findAllByEmplAndPerform(
            @Param("employmentId") Long employmentId,
            @Param("performancePeriodId") Long performancePeriodId,
            @Param("asOfDate")Date asOfDate,
            @Param("perfQ") String perfQ,
            @Param("partQ") String partQ,
            @Param("periodQ") String periodQ,
            Pageable pageable);

    /**
     * All participants of every type whose performance is in the period.
     */
    @Query("SELECT epp FROM PAEmployeePerformanceParticipant epp   " +
            "LEFT JOIN FETCH epp.employeePerformance ep" +
            " WHERE ep.performancePeriodId=:performancePeriodId")
    List<PAEmployeePerformanceParticipantBaseProj> findAllByPerformancePeriodId(@Param(
            "performancePeriodId") Long performancePeriodId);

    /**
     * One participant with the same fetched graph as the paged search, for a single-record view.
     */
    @EntityGraph(attributePaths = {
            "employment",
            "employment.employee",
            "employment.activeAssignment.position",
            "employment.employee.user",
            "employeePerformance.employment",
            "employeePerformance.employment.employee",
            "employeePerformance.employment.activeAssignment.position",
            "employeePerformance.performanceTemplate.listPerfomanceSection",
            "employeePerformance.employment.employee.user",
            "employeePerformance.performanceTemplate",
            "employeePerformance.performancePeriod",
    })
    @Query("SELECT epp FROM PAEmployeePerformanceParticipant epp   " +
            "LEFT JOIN FETCH epp.employeePerformance ep" +
            " WHERE epp.id=:participantId")
    Optional<PAEmployeePerformanceParticipantManageProj> findByIdCustom(@Param(
            "participantId") Long participantId);

    /**
     * Only Not Started rows move to In Progress, so In Progress and Completed rows keep their
     * status and calling it again changes nothing.
     */
    @Modifying
    @Transactional
    @Query(value = "UPDATE PAEmployeePerformanceParticipant SET status='In Progress' WHERE employeePerformanceId=:employeePerformanceId AND status='Not Started'")
    void updateStatusInProgress(@Param("employeePerformanceId")Long employeePerformanceId);

    /**
     * The Manager participant of the employee's performance in the period, fetched with the
     * employment data the projection reads. More than one match raises a result-size exception.
     */
    @EntityGraph(attributePaths = {
            "employment",
            "employment.employee",
            "employment.activeAssignment.position",
            "employment.employee.user",
    })
    @Query("SELECT epp FROM PAEmployeePerformanceParticipant epp   " +
            "LEFT JOIN FETCH epp.employeePerformance ep" +
            " WHERE ep.employmentId=:employmentId AND ep.performancePeriodId=:periodId AND epp.type='Manager'")
    Optional<PAEmployeePerformanceParticipantChgMgrProj> findManager(
            @Param("employmentId")Long employmentId,
            @Param("periodId")Long periodId
    );

    /**
     * Same lookup returning the full entity without the extra graph, for callers that change and
     * save it.
     */
    @Query("SELECT epp FROM PAEmployeePerformanceParticipant epp   " +
            "LEFT JOIN FETCH epp.employeePerformance ep" +
            " WHERE ep.employmentId=:employmentId AND ep.performancePeriodId=:periodId AND epp.type='Manager'")
    Optional<PAEmployeePerformanceParticipant> findManager2(
            @Param("employmentId")Long employmentId,
            @Param("periodId")Long periodId
    );

    /**
     * Replaces the employment on every participant of the performance that currently has
     * employmentId, whatever its type. Example: performance 10, employment 3 to 4 rewrites all
     * rows of performance 10 that have employment 3.
     */
    @Modifying
    @Transactional
    @Query(value = "UPDATE PAEmployeePerformanceParticipant SET employmentId=:employmentIdMgr WHERE " +
            "employeePerformanceId=:employeePerformanceId AND employmentId=:employmentId")
    void updateManager(@Param("employeePerformanceId")Long employeePerformanceId,
                       @Param("employmentId")Long employmentId,
                       @Param("employmentIdMgr")Long employmentIdMgr);

    /**
     * Derived delete: each participant of the performance is loaded and removed as an entity.
     */
    @Modifying
    @Transactional
    public void deleteByEmployeePerformanceId(Long employeePerformanceId);

    /**
     * Bulk-deletes every participant of every performance in the period. Details and results of
     * these participants must be deleted first, while they can still be reached.
     */
    @Modifying
    @Transactional
    @Query(value = "DELETE FROM PAEmployeePerformanceParticipant WHERE " +
            " EXISTS(SELECT 'X' FROM PAEmployeePerformance ep  " +
            " WHERE ep.performancePeriodId=:periodId AND employee_performance_id=ep.id) ")
    void deleteByPeriodId(@Param("periodId")Long periodId);


    /**
     * Unpaged search of all participant types, with optional period and employment filters. The q
     * filter is not optional: a null q matches nothing, so callers pass a pattern such as "%" to
     * match every name.
     */
    @EntityGraph(attributePaths = {
            "employment",
            "employment.employee",
            "employment.activeAssignment.position",
            "employment.employee.user",
            "employeePerformance.employment",
            "employeePerformance.employment.employee",
            "employeePerformance.employment.activeAssignment.position",
            "employeePerformance.performanceTemplate.listPerfomanceSection",
            "employeePerformance.employment.employee.user",
            "employeePerformance.performanceTemplate",
            "employeePerformance.performancePeriod",
    })
    @Query("SELECT epp FROM PAEmployeePerformanceParticipant epp   " +
            "LEFT JOIN FETCH epp.employment hemp " +
            " LEFT JOIN FETCH epp.employeePerformance ep" +
            " WHERE (ep.performancePeriodId=:performancePeriodId OR :performancePeriodId IS NULL) " +
            "AND (ep.employmentId=:employmentId OR :employmentId IS NULL) and (hemp.name like :q or hemp.employee.name like :q) "
            )
    List<PAEmployeePerformanceParticipantManageProj> find(
            @Param("employmentId") Long employmentId,
            @Param("performancePeriodId") Long performancePeriodId,
            @Param("q") String q
    );

    /**
     * Sets the expiry of one participant; a null expiredOn clears it.
     */
    @Modifying
    @Transactional
    @Query(value = "UPDATE PAEmployeePerformanceParticipant SET expiredOn=:expiredOn WHERE id=:id")
    void updateExpiredOn(@Param("id") Long id, @Param("expiredOn") Date expiredOn);


}
