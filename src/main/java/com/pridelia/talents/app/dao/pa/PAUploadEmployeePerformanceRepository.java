/*
 * Spring Data repository for uploaded employee-performance rows, which reads back the error-free
 * rows of one upload batch.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAUploadEmployeePerformance;

import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface PAUploadEmployeePerformanceRepository extends JpaRepository<PAUploadEmployeePerformance, Long> {
    /**
     * Filters on uploadBatchId and leaves out every row whose errorText is set, so only rows
     * without a recorded error are returned.
     */
    @Query("SELECT up FROM PAUploadEmployeePerformance up WHERE up.uploadBatchId=:batchId AND up.errorText IS NULL order by up.id")
    Set<PAUploadEmployeePerformance> findAllByUploadBatchId(@Param("batchId") Long uploadBatchId);
}
