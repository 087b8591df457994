/*
 * JPA repository for UploadBTKCoa rows, selected by upload batch id: one query returns only the
 * rows of a batch without an error, the other returns every row of the batch, error rows included.
 */
package com.pridelia.talents.app.dao.report.demography;

import com.pridelia.talents.app.model.report.demography.UploadBTKCoa;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface UploadBTKCoaRepository extends JpaRepository<UploadBTKCoa, Long> {
    /**
     * Rows whose errorText is set are skipped, so an empty batch, or one where every row failed,
     * gives an empty set.
     */
    @Query("SELECT up FROM UploadBTKCoa up WHERE  up.uploadBatchId=:batchId AND up.errorText IS NULL order by up.id")
    Set<UploadBTKCoa> findAllByUploadBatchId(@Param("batchId") Long batchId);

    List<UploadBTKCoa> findAll();

    /**
     * Unlike findAllByUploadBatchId, this keeps rows that carry an errorText.
     */
    @Query("SELECT u FROM UploadBTKCoa u WHERE u.uploadBatchId = :uploadBatchId")
    List<UploadBTKCoa> findAllMonitorUploadBTKCoa(@Param("uploadBatchId") Long uploadBatchId);
}
