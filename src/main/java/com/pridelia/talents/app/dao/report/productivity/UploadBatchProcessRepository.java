/*
 * Stores UploadBatchProcess records and updates one batch's status in place.
 */
package com.pridelia.talents.app.dao.report.productivity;

import com.pridelia.talents.app.model.report.productivity.UploadBatchProcess;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface UploadBatchProcessRepository extends JpaRepository<UploadBatchProcess, Long> {

	@Transactional
	@Modifying
	@Query("UPDATE UploadBatchProcess SET status=:status WHERE id=:jobId")
	void updateStatus(@Param("jobId") Long jobId, @Param("status") String status);

	@Override
	List<UploadBatchProcess> findAll();

}
