/*
 * Spring Data repository for upload batch jobs, adding a single-field status update to the
 * standard CRUD.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAUploadBatchProcess;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface PAUploadBatchProcessRepository extends JpaRepository<PAUploadBatchProcess, Long> {
    @Modifying
    @Transactional
    @Query("UPDATE PAUploadBatchProcess SET status=:status WHERE id=:jobId")
    void updateStatus(@Param("jobId") Long jobId, @Param("status")  String status);
}
