/*
 * Spring Data repository for per-item participant results in a performance appraisal. It deletes
 * results by participant or by whole period, and reads an item's evidence rows together with the
 * participant's employment, employee, user and position. It can also clear one result's evidence
 * while keeping the row. The delete and update methods are bulk statements that run in their own
 * transaction when no transaction is active.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAEmployeePerformanceItemResult;
import com.pridelia.talents.app.projection.pa.employeeperformanceitemresult.PAEmployeePerformanceItemResultEvidenceProj;

import java.util.List;

import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface PAEmployeePerformanceItemResultRepository extends JpaRepository<PAEmployeePerformanceItemResult,Long> {

    /**
     * Derived delete: Spring Data loads every result of the participant and removes each entity in
     * turn, so this is a no-op when the participant has none.
     */
    @Modifying
    @Transactional
    public void deleteByEmployeePerformanceParticipantId(Long id);

    /**
     * Bulk-deletes every result whose participant belongs to an employee performance of the given
     * period. The EXISTS test reaches results only through participants that still exist, so this
     * must run before the participants of that period are deleted, or their results can no longer
     * be matched.
     */
    @Modifying
    @Transactional
    @Query(value = "DELETE FROM PAEmployeePerformanceItemResult WHERE " +
            " EXISTS(SELECT 'X' FROM PAEmployeePerformanceParticipant epp " +
            "LEFT JOIN epp.employeePerformance ep  " +
            " WHERE ep.performancePeriodId=:periodId AND employee_performance_participant_id=epp.id) ")
    void deleteByPeriodId(@Param("periodId")Long periodId);

    /**
     * Returns one item's results across all participants of an employee performance, keeping only
     * rows that have an attachment path or a comment. The entity graph fetches the participant's
     * employment chain in the same query, so the projection's nested getters need no extra lookup
     * per row.
     */
    @EntityGraph(attributePaths = {
            "employeePerformanceParticipant",
            "employeePerformanceParticipant.employment",
            "employeePerformanceParticipant.employment.employee",
            "employeePerformanceParticipant.employment.employee.user",
            "employeePerformanceParticipant.employment.activeAssignment",
            "employeePerformanceParticipant.employment.activeAssignment.position"
    })
    @Query("select itemResult from PAEmployeePerformanceItemResult itemResult" +
            " LEFT JOIN FETCH itemResult.employeePerformanceParticipant pt" +
            " where pt.employeePerformanceId = :employeePerformanceId and " +
            "itemResult.employeePerformanceItemId = :employeePerformanceItemId" +
            " and (itemResult.attachmentPath != null or itemResult.comment != null)")
    public List<PAEmployeePerformanceItemResultEvidenceProj> getEvidenceByPerformanceIdAndItemId(
            @Param("employeePerformanceId") Long employeePerformanceId,
            @Param("employeePerformanceItemId") Long employeePerformanceItemId
    );

    /**
     * Empties both evidence fields while keeping the row, so the result drops out of
     * getEvidenceByPerformanceIdAndItemId. Entities already loaded in the persistence context keep
     * their old values.
     */
    @Modifying
    @Transactional
    @Query("UPDATE PAEmployeePerformanceItemResult SET attachmentPath=NULL, comment=NULL WHERE id=:id")
    void clearDataItemResult(@Param("id")Long id);

}
