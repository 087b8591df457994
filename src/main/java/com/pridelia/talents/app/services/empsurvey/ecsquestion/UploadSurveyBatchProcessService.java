/*
 * Records an uploaded survey question batch and starts the Spring Batch job that processes it.
 * submitProcess optionally writes the attachment to disk, copies the request into an
 * UploadSurveyBatchProcess entity, saves it, then launches the job with the record id, the user
 * and the file path as parameters. The transaction number drawn during the submit is what the
 * caller gets back. findAllUploadReport lists the saved records.
 */
package com.pridelia.talents.app.services.empsurvey.ecsquestion;

import com.pridelia.talents.app.dao.empsurvey.ecsquestion.UploadSurveyBatchProcessRepository;
import com.pridelia.talents.app.dto.empsurvey.ecsquestion.BatchSurveyProcessForUpsertDTO;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.UploadSurveyBatchProcess;
import com.pridelia.talents.app.services.TalentsTransactionNoService;
import com.pridelia.talents.app.utils.GlobalValue;
import com.pridelia.talents.utils.PrideliaUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class UploadSurveyBatchProcessService {

	private final Logger LOG = LoggerFactory.getLogger(UploadSurveyBatchProcessService.class);
	@Autowired
	UploadSurveyBatchProcessRepository uploadSurveyBatchProcessRepository;

	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Autowired
	@Qualifier("uploadSurveyQuestionBatchProcess")
	Job job;

	@Autowired
	@Qualifier("getJobLauncher")
	JobLauncher jobLauncher;
	
	public Iterable<UploadSurveyBatchProcess> findAllUploadReport() {
		return uploadSurveyBatchProcessRepository.findAll();
	}

	public String submitProcess(String Username, BatchSurveyProcessForUpsertDTO request)
			throws Exception {

		UploadSurveyBatchProcess batchParam = new UploadSurveyBatchProcess();
		if (request.getAttachments() != null)
		{
			// The stored path replaces the path on the request before copying, so both the entity
			// and the job parameter carry it; without attachments, the path already on the request
			// is used.
			request.setPath(PrideliaUtils.creteFileWithFileNameDetection(request.getAttachments(), "uploadBatch", request.getPhysicalFileName()));
		}		
		
		// Copies properties that share a name and type, so the request must be complete, path
		// included, before this call.
		BeanUtils.copyProperties(request, batchParam);
		// The number comes from the sequence keyed "BatchProcess" and is returned to the caller;
		// it is not copied into batchParam here.
		String requestNo = talentsTransactionNoService.getTransactionNextVal("BatchProcess", "BatchProcess");
		// JobID is read from batchParam after this save, so the save must come before the
		// parameters are built.
		uploadSurveyBatchProcessRepository.save(batchParam);
		String path = GlobalValue.PATH_UPLOAD;

		// Spring Batch identifies a job instance by its identifying parameters, so a distinct
		// JobID lets each upload start a new instance.
		JobParameters params = new JobParametersBuilder()
				.addString("JobID", String.valueOf(batchParam.getId()))
				.addString("UserRunning", Username)
				.addString("pathToFile", path + request.getPath())
				.toJobParameters();
		// start job		
		jobLauncher.run(job,params);
		// Exceptions from the launch propagate out of the method, which declares throws Exception.
		return requestNo;
	}
}
