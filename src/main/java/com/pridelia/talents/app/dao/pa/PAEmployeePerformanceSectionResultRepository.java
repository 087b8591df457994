/*
 * Reads and deletes section-level results, each keyed by performance, section and participant. It
 * also sums their contributions into one performance score.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAEmployeePerformanceSectionResult;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface PAEmployeePerformanceSectionResultRepository extends JpaRepository<PAEmployeePerformanceSectionResult, Long> {
    /**
     * Returns every section result one participant has for one performance.
     */
    List<PAEmployeePerformanceSectionResult> findByEmployeePerformanceIdAndEmployeePerformanceParticipantId(@Param("employeePerformanceId") Long employeePerformanceId,
                                                                                         @Param("mployeePerformanceParticipantId") Long mployeePerformanceParticipantId);

    /**
     * Returns the single result for one performance, section and participant, or empty when none
     * exists.
     */
    Optional<PAEmployeePerformanceSectionResult> findByEmployeePerformanceIdAndEmployeePerformanceSectionIdAndEmployeePerformanceParticipantId(@Param("employeePerformanceId") Long employeePerformanceId,
                        @Param("employeePerformanceSectionId") Long employeePerformanceSectionId, @Param("mployeePerformanceParticipantId") Long mployeePerformanceParticipantId);

    /**
     * Adds up contribution across every participant and section of the performance. For example,
     * 12.5 and 30 give 42.5. SUM over no rows yields null, which comes back as an empty Optional.
     */
    @Query("Select SUM(res.contribution) FROM PAEmployeePerformanceSectionResult res WHERE res.employeePerformanceId=:employeePerformanceId")
    Optional<Double> sumScoreByEmployeePerformanceId(@Param("employeePerformanceId") Long employeePerformanceId);

    @Modifying
    @Transactional
    void deleteByEmployeePerformanceParticipantId(Long employeePerformanceParticipantId);

    /**
     * Bulk delete of section results for every participant in the period's performances. It has to
     * run before the performance rows are deleted.
     */
    @Modifying
    @Transactional
    @Query("DELETE FROM PAEmployeePerformanceSectionResult WHERE  EXISTS(SELECT 'X' FROM PAEmployeePerformanceParticipant epp LEFT JOIN epp.employeePerformance ep " +
            "  WHERE ep.performancePeriodId=:periodId AND employee_performance_participant_id=epp.id) ")
    void deleteByPeriodId(@Param("periodId") Long periodId);
}
