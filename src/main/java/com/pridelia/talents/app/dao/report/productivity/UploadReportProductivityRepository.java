/*
 * Reads UploadReportProductivity rows belonging to an upload batch.
 */
package com.pridelia.talents.app.dao.report.productivity;

import com.pridelia.talents.app.model.report.productivity.UploadReportProductivity;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface UploadReportProductivityRepository extends JpaRepository<UploadReportProductivity, Long> {

	/**
	 * Only rows of the batch whose errorText is null are returned. The query orders them by id,
	 * but they are collected into a Set.
	 */
	@Query("SELECT up FROM UploadReportProductivity up " + "WHERE  up.uploadBatchId=:batchId " + "AND up.errorText IS NULL order by up.id")
	Set<UploadReportProductivity> findAllByUploadBatchId(@Param("batchId") Long uploadBatchId);

	@Override
	List<UploadReportProductivity> findAll();

	/**
	 * Returns every row of the batch, including rows that carry an errorText, in no stated order.
	 */
	@Query(value = "SELECT u FROM UploadReportProductivity u WHERE u.uploadBatchId = :uploadBatchId")
	List<UploadReportProductivity> findAllMonitorUploadProductivity(@Param("uploadBatchId") Long uploadBatchId);
}
