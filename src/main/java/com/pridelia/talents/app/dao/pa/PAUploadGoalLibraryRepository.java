/*
 * Spring Data repository for uploaded goal-library rows, which reads back the error-free rows of
 * one upload batch.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAUploadGoalLibrary;

import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface PAUploadGoalLibraryRepository extends JpaRepository<PAUploadGoalLibrary, Long> {
    /**
     * Rows with error text are left out, so callers receive only the rows of the batch that can be
     * processed.
     */
    @Query("SELECT up FROM PAUploadGoalLibrary up WHERE up.uploadBatchId=:batchId AND up.errorText IS NULL order by up.id")
    Set<PAUploadGoalLibrary> findAllByUploadBatchId(@Param("batchId") Long uploadBatchId);
}
