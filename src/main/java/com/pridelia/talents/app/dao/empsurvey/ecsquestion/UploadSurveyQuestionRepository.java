/*
 * Reads the uploaded survey question rows of a batch, either only the rows without an error or
 * every row for monitoring.
 */
package com.pridelia.talents.app.dao.empsurvey.ecsquestion;

import com.pridelia.talents.app.model.empsurvey.ecsquestion.UploadSurveyQuestion;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface UploadSurveyQuestionRepository extends JpaRepository<UploadSurveyQuestion, Long>{
	
	/**
	 * Rows with an errorText are left out, so only the valid rows of the batch are returned.
	 */
	@Query("SELECT uq FROM UploadSurveyQuestion uq WHERE uq.uploadBatchId=:batchId AND uq.errorText IS NULL order by uq.id")
	Set<UploadSurveyQuestion> findAllByUploadBatchId(@Param("batchId") Long batchId);
	
	List<UploadSurveyQuestion> findAll();
	
	/**
	 * Every row of the batch is returned, including rows with errors, so a monitor can show
	 * failures beside the successful rows.
	 */
	@Query("SELECT u FROM UploadSurveyQuestion u WHERE u.uploadBatchId = :uploadBatchId")
	List<UploadSurveyQuestion> findAllMonitorUploadSurveyQuestion(@Param("uploadBatchId") Long batchId);
}
