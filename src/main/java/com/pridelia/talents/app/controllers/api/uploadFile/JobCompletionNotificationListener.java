/*
 * Sets the final status of an IDP upload after either upload job ends, from the rows the job
 * recorded for that upload id.
 */
package com.pridelia.talents.app.controllers.api.uploadFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.listener.JobExecutionListenerSupport;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Writes the outcome of an IDP upload job on its idp_upload_batch_process row: COMPLETED when every row of the
 * file was imported, FAILED with the count of failed rows (or the job's error) otherwise.
 */
@Component
public class JobCompletionNotificationListener extends JobExecutionListenerSupport {

	private static final Logger LOG = LoggerFactory.getLogger(JobCompletionNotificationListener.class);

	@Autowired
	JdbcTemplate jdbcTemplate;

	@Override
	public void afterJob(JobExecution jobExecution) {
		Long uploadId = Long.valueOf(jobExecution.getJobParameters().getString("uploadId"));
		// The performance job's rows live in idp_upload_performance; any other job name is read
		// from idp_upload_assessment.
		String table = jobExecution.getJobInstance().getJobName().equals("idpPerformanceUploadJob") ? "idp_upload_performance"
				: "idp_upload_assessment";
		String status;
		String errorLog = null;
		if (jobExecution.getStatus() == BatchStatus.COMPLETED) {
			int total = jdbcTemplate.queryForObject("SELECT COUNT(1) FROM " + table + " WHERE upload_id = ?", new Object[] { uploadId }, Integer.class);
			int failed = jdbcTemplate.queryForObject("SELECT COUNT(1) FROM " + table + " WHERE upload_id = ? AND status = 'FAILED'",
					new Object[] { uploadId }, Integer.class);
			// A run that completes still ends FAILED if any row failed: with 10 rows of which 2
			// failed, the log reads "2 of 10 rows failed"; an upload with no rows counts 0 failed
			// and is COMPLETED.
			status = failed == 0 ? "COMPLETED" : "FAILED";
			if (failed > 0) {
				errorLog = failed + " of " + total + " rows failed";
			}
		} else {
			status = "FAILED";
			// When the job itself did not complete, the first failure exception is logged, or only
			// the status name when no exception was collected.
			errorLog = jobExecution.getAllFailureExceptions().isEmpty() ? jobExecution.getStatus().toString()
					: jobExecution.getAllFailureExceptions().get(0).toString();
		}
		// The upload id is the id of the idp_upload_batch_process row.
		jdbcTemplate.update("UPDATE idp_upload_batch_process SET status = ?, error_log = ?, modified_by = 'BATCH_PROCESS', modified_date = NOW()"
				+ " WHERE id = ?", status, errorLog, uploadId);
		LOG.info("IDP upload " + uploadId + " " + status);
	}
}
