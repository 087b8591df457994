/*
 * Listens on the batchUpload queue and checks that the announced upload exists in
 * idp_upload_batch_process. It then launches the performance or assessment import job for it, with
 * the upload id, file name and request type as job parameters.
 */
package com.pridelia.talents.app.controllers.api.uploadFile;

import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Takes the IDP uploads announced on the batchUpload queue by UploadIDPController
 * ({"uploadType":"uploadIDP","uploadId":..,"fileName":..,"requestType":..}) and starts the job that imports the file.
 */
@Component
public class UploadController {

	private static final Logger LOG = LoggerFactory.getLogger(UploadController.class);

	@Autowired
	@Qualifier("getJobLauncher")
	JobLauncher jobLauncher;

	@Autowired
	@Qualifier("idpPerformanceUploadJob")
	Job idpPerformanceUploadJob;

	@Autowired
	@Qualifier("idpAssessmentUploadJob")
	Job idpAssessmentUploadJob;

	@Autowired
	JdbcTemplate jdbcTemplate;

	@RabbitListener(queuesToDeclare = @Queue("batchUpload"))
	public void receive(Message amqpMessage) throws Exception {
		@SuppressWarnings("unchecked")
		Map<String, Object> message = new ObjectMapper().readValue(amqpMessage.getBody(), Map.class);
		// Messages of any other uploadType are dropped here without starting a job.
		if (!"uploadIDP".equals(message.get("uploadType"))) {
			return;
		}
		// The id may arrive as a JSON number or a string, so it goes through toString before
		// parsing.
		Long uploadId = Long.valueOf(message.get("uploadId").toString());
		// The upload is in this program's database only: another instance on the same queue leaves it alone
		if (jdbcTemplate.queryForObject("SELECT COUNT(1) FROM idp_upload_batch_process WHERE id = ?", new Object[] { uploadId }, Integer.class) == 0) {
			LOG.warn("IDP upload " + uploadId + " not found");
			return;
		}
		String requestType = message.get("requestType").toString();
		// The time parameter makes every launch a new job instance, so Spring Batch does not
		// refuse a repeated upload id as an instance that already completed.
		JobParameters params = new JobParametersBuilder().addString("uploadId", uploadId.toString())
				.addString("fileName", message.get("fileName").toString()).addString("requestType", requestType)
				.addLong("time", System.currentTimeMillis()).toJobParameters();
		// Only "IDP Performance", in any letter case, runs the performance job; every other
		// request type runs the assessment job. The launcher hands the job to its single
		// background thread, so this listener does not wait for the import.
		jobLauncher.run("IDP Performance".equalsIgnoreCase(requestType) ? idpPerformanceUploadJob : idpAssessmentUploadJob, params);
	}
}
