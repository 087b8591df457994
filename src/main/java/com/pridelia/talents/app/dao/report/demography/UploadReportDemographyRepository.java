/*
 * JPA repository for UploadReportDemography rows, selected by upload batch id: one query returns
 * only the rows of a batch with no errorText, the other returns all rows of the batch.
 */
package com.pridelia.talents.app.dao.report.demography;

import com.pridelia.talents.app.model.report.demography.UploadReportDemography;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface UploadReportDemographyRepository extends JpaRepository<UploadReportDemography, Long> {

    /**
     * Only rows with a null errorText come back, so a batch in which every row has an error gives
     * an empty set.
     */
    @Query("SELECT up FROM UploadReportDemography up WHERE  up.uploadBatchId=:batchId AND up.errorText IS NULL order by up.id")
    Set<UploadReportDemography> findAllByUploadBatchId(@Param("batchId") Long batchId);

    List<UploadReportDemography> findAll();
    
    /**
     * Includes rows with errorText set, unlike findAllByUploadBatchId, so callers can see the rows
     * that failed as well as the ones that passed.
     */
    @Query("SELECT u FROM UploadReportDemography u WHERE u.uploadBatchId = :uploadBatchId")
    List<UploadReportDemography> findAllMonitorUploadDemography(@Param("uploadBatchId") Long uploadBatchId);
}
