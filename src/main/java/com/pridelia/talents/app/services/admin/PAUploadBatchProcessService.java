/*
 * Starts an upload batch process. It stores any attached file, saves a process record with a new
 * request number, and then launches the configured Spring Batch job, passing it the record id, the
 * user and the file path. The request number is returned to the caller.
 */
package com.pridelia.talents.app.services.admin;

import com.pridelia.talents.app.dao.pa.PAUploadBatchProcessRepository;
import com.pridelia.talents.app.dto.pa.uploadbatchprocess.BatchProcessForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAUploadBatchProcess;
import com.pridelia.talents.app.services.TalentsTransactionNoService;
import com.pridelia.talents.app.utils.GlobalValue;
import com.pridelia.talents.utils.PrideliaUtils;

import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class PAUploadBatchProcessService {

	@Autowired
	PAUploadBatchProcessRepository paUploadBatchProcessRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Qualifier("uploadBatchProcess")
	@Autowired
	Job job;
	
	@Qualifier("getJobLauncher")
	@Autowired
	JobLauncher jobLauncher;
	
	public String submitProcess(String Username, BatchProcessForUpsertDTO request) throws Exception {
		
		PAUploadBatchProcess batchParam = new PAUploadBatchProcess();
		
		// With attachments, the file is written under "uploadBatch" and the DTO's path is replaced
		// by the stored location. Without them, the path already in the request is used.
		if(request.getAttachments() != null) {
			
			request.setPath(PrideliaUtils.creteFileWithFileNameDetection(request.getAttachments(), "uploadBatch", request.getPhysicalFileName()));
			
		}
	
		BeanUtils.copyProperties(request, batchParam);
		String requestNo = talentsTransactionNoService.getTransactionNextVal("BatchProcess", "BatchProcess");
		batchParam.setRequestNo(requestNo);
		// Saved before the launch so the generated id can be passed as the JobID parameter.
		paUploadBatchProcessRepository.save(batchParam);
		
		String path = GlobalValue.PATH_UPLOAD;
		
		// JobID differs on every call, so each run gets its own job instance. Spring Batch will
		// not rerun a completed instance with the same identifying parameters.
		JobParameters params = new JobParametersBuilder()
		.addString("JobID", String.valueOf(batchParam.getId()))
		.addString("UserRunning", Username)
		.addString("pathToFile",path + request.getPath())
		.toJobParameters();
		
		jobLauncher.run(job, params);
		
		return requestNo;
		
	}	
}
