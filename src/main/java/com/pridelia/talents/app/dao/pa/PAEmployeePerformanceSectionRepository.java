/*
 * Reads performance sections together with the section weights set for the 'Self' and 'Manager'
 * participants, and deletes sections by performance or by period. The DTO query joins participant
 * detail rows by section and participant type.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.dto.pa.employeeperformance.EmployeePerformanceSectionDTO;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceSection;

import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface PAEmployeePerformanceSectionRepository extends JpaRepository<PAEmployeePerformanceSection, Long> {
    /**
     * Builds one DTO per section of the performance. Self and manager weights come from
     * participant detail rows, and each is null when that participant has no row for the section.
     * Each subquery expects at most one 'Self' and one 'Manager' participant per performance.
     */
    @Query("SELECT new com.pridelia.talents.app.dto.pa.employeeperformance.EmployeePerformanceSectionDTO(ps.id, ps.name, self.weight, manager.weight) " +
            " FROM PAEmployeePerformanceSection ps " +
            " LEFT JOIN PAEmployeePerformanceParticipantDetail self ON self.employeePerformanceSectionId=ps.id AND self.employeePerformanceParticipantId=( " +
            "  SELECT id FROM PAEmployeePerformanceParticipant part WHERE part.employeePerformanceId=ps.employeePerformanceId AND part.type='Self') " +
            "  LEFT JOIN PAEmployeePerformanceParticipantDetail manager ON manager.employeePerformanceSectionId=ps.id AND manager.employeePerformanceParticipantId=( " +
            "  SELECT id FROM PAEmployeePerformanceParticipant part WHERE part.employeePerformanceId=ps.employeePerformanceId AND part.type='Manager') " +
            "  WHERE ps.employeePerformanceId=:employeePerformanceId")
    Set<EmployeePerformanceSectionDTO> findAllByEmployeePerformanceId(@Param("employeePerformanceId") Long employeePerformanceId);

    /**
     * Derived delete that removes all sections of one performance one entity at a time.
     */
    @Modifying
    @Transactional
    void deleteByEmployeePerformanceId(Long employeePerformanceId);

    /**
     * Bulk delete of sections for every performance in the period. It has to run before those
     * performance rows are deleted.
     */
    @Modifying
    @Transactional
    @Query("DELETE FROM PAEmployeePerformanceSection WHERE  EXISTS(SELECT 'X' FROM PAEmployeePerformance ep " +
            "  WHERE ep.performancePeriodId=:periodId AND employee_performance_id=ep.id) ")
    void deleteByPeriodId(@Param("periodId") Long periodId);
}
