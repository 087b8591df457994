/*
 * Deletes performance items, either for one section or for every section of the employee
 * performances in one period.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAEmployeePerformanceItem;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface PAEmployeePerformanceItemRepository extends JpaRepository<PAEmployeePerformanceItem, Long> {

    /**
     * Derived delete: Spring Data loads the matching items, then removes each through the entity
     * manager one by one.
     */
    @Transactional
    @Modifying
    void deleteByEmployeePerformanceSectionId(Long employeePerformanceSectionId);

    /**
     * Bulk JPQL delete run as one statement, bypassing loaded entities; it removes items whose
     * section belongs to a performance in periodId.
     */
    @Modifying
    @Transactional
    @Query("DELETE FROM PAEmployeePerformanceItem "
            + "WHERE  EXISTS(SELECT 'X' FROM PAEmployeePerformance ep "
            + "LEFT JOIN PAEmployeePerformanceSection sec ON sec.employeePerformanceId=ep.id "
            + "WHERE ep.performancePeriodId=:periodId AND employee_performance_section_id=sec.id) ")
    void deleteByPeriodId(@Param("periodId") Long periodId);
}
