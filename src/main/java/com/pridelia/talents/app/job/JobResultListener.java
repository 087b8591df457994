/*
 * Spring Batch listener that marks the upload batch record FAILED when a job launched with a JobID
 * parameter ends in any status other than COMPLETED.
 */
package com.pridelia.talents.app.job;

import com.pridelia.talents.app.dao.pa.PAUploadBatchProcessRepository;

import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobExecutionListener;

class JobResultListener implements JobExecutionListener{
	
	PAUploadBatchProcessRepository paUploadBatchProcessRepository;
	
	
	public JobResultListener(PAUploadBatchProcessRepository paUploadBatchProcessRepository) {
		super();
		this.paUploadBatchProcessRepository = paUploadBatchProcessRepository;
	}

	@Override
	public void beforeJob(JobExecution jobExecution) {
		
	}

	@Override
	public void afterJob(JobExecution jobExecution) {
		String jobId = null;
		// JobID is read as a string parameter and later parsed with Long.valueOf, so it must hold
		// a decimal long.
		jobId = jobExecution.getJobParameters().getString("JobID");
		
		if(jobId != null) {
			// Here, COMPLETED jobs and jobs without a JobID leave the record untouched.
			if(!jobExecution.getStatus().equals(BatchStatus.COMPLETED)) {
				paUploadBatchProcessRepository.updateStatus(Long.valueOf(jobId), "FAILED");
			}
        }
		
	}

}
