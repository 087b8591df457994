/*
 * Reads and deletes overall performance results, each tied to one performance and one participant.
 * Lookups can return all results, one participant's results, or results filtered by participant
 * type. Deletes go by a single participant or by a whole period.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAEmployeePerformanceResult;
import com.pridelia.talents.app.projection.pa.employeeperformanceresult.PAEmployeePerformanceResultProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface PAEmployeePerformanceResultRepository extends JpaRepository<PAEmployeePerformanceResult, Long> {
    /**
     * Derived query that returns results sorted by participant id, so each participant's rows come
     * together.
     */
    List<PAEmployeePerformanceResultProj> findByEmployeePerformanceIdOrderByEmployeePerformanceParticipantId(Long employeePerformanceId);

    /**
     * Results for one performance and participant pair, with both associations loaded.
     */
    @EntityGraph(attributePaths = {"employeePerformanceParticipant", "employeePerformance"})
    @Query(value = "SELECT res FROM PAEmployeePerformanceResult res WHERE res.employeePerformanceId=:employeePerformanceId " +
            "AND res.employeePerformanceParticipantId=:employeePerformanceParticipantId")
    List<PAEmployeePerformanceResultProj> findByCustomId(@Param("employeePerformanceId") Long employeePerformanceId,
                                                         @Param("employeePerformanceParticipantId") Long employeePerformanceParticipantId);

    /**
     * Results whose participant type is not 'Participant'. Because the filter sits on the joined
     * participant, results with no participant row are dropped.
     */
    @EntityGraph(attributePaths = {"employeePerformanceParticipant", "employeePerformance"})
    @Query(value = "SELECT res FROM PAEmployeePerformanceResult res LEFT JOIN FETCH res.employeePerformanceParticipant resp WHERE res.employeePerformanceId=:employeePerformanceId " +
            "AND resp.type<>'Participant'")
    List<PAEmployeePerformanceResultProj> findExcludeParticipant(@Param("employeePerformanceId") Long employeePerformanceId);

    /**
     * Like findExcludeParticipant, but it also leaves out 'Manager' rows.
     */
    @EntityGraph(attributePaths = {"employeePerformanceParticipant", "employeePerformance"})
    @Query(value = "SELECT res FROM PAEmployeePerformanceResult res LEFT JOIN FETCH res.employeePerformanceParticipant resp WHERE res.employeePerformanceId=:employeePerformanceId " +
            "AND resp.type not in ('Manager','Participant')")
    List<PAEmployeePerformanceResultProj> findExcludeManager(@Param("employeePerformanceId") Long employeePerformanceId);

    Optional<PAEmployeePerformanceResult> findByEmployeePerformanceIdAndEmployeePerformanceParticipantId(Long employeePerformanceId, Long employeePerformanceParticipantId);

    /**
     * Derived delete: Spring Data loads the matching entities and removes them one by one, inside
     * this method's transaction.
     */
    @Modifying
    @Transactional
    void deleteByEmployeePerformanceParticipantId(Long employeePerformanceParticipantId);

    /**
     * Bulk delete of every result whose participant belongs to a performance in the period. It has
     * to run while those performance rows still exist, or the EXISTS check finds nothing.
     */
    @Modifying
    @Transactional
    @Query("DELETE FROM PAEmployeePerformanceResult WHERE  EXISTS(SELECT 'X' FROM PAEmployeePerformanceParticipant epp LEFT JOIN epp.employeePerformance ep " +
            "  WHERE ep.performancePeriodId=:periodId AND employee_performance_participant_id=epp.id) ")
    void deleteByPeriodId(@Param("periodId") Long periodId);
}
