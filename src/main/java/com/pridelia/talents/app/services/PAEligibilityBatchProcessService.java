/*
 * Starts the eligibility batch job for a submitted request. The DTO is copied into a new
 * PAEligibilityBatchProcess, which is stamped with the next "BatchProcess" transaction number and
 * saved. The job then runs with the record's id and the username as string job parameters. The
 * request number is returned to the caller.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.pa.PAEligibilityBatchProcessRepository;
import com.pridelia.talents.app.dto.pa.eligibilitybatchprocess.EligibilityBatchProcessForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAEligibilityBatchProcess;

import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class PAEligibilityBatchProcessService {
	
	@Autowired
	PAEligibilityBatchProcessRepository paEligibilityBatchProcessRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
    @Autowired
    @Qualifier("eligibilityBatchProcess")
    Job job;
    
    @Autowired
    @Qualifier("getJobLauncher")
    JobLauncher jobLauncher;

	public String submitProcess(String Username, EligibilityBatchProcessForUpsertDTO request) throws Exception {
		PAEligibilityBatchProcess batchParam = new PAEligibilityBatchProcess();
		BeanUtils.copyProperties(request, batchParam);
		
		String strIdRequest = talentsTransactionNoService.getTransactionNextVal("BatchProcess", "BatchProcess");
		batchParam.setRequestNo(strIdRequest);
		// Saving happens before the launch so the record exists when JobID is built, and the id is
		// read from batchParam after the save.
		paEligibilityBatchProcessRepository.save(batchParam);
		
	    JobParameters params = new JobParametersBuilder().addString("JobID", String.valueOf(batchParam.getId()))
	            .addString("UserRunning", Username)
	            .toJobParameters();
	    // Any exception from the launcher propagates to the caller through the throws clause,
	    // after the record has already been saved.
	    jobLauncher.run(job, params);
	    return strIdRequest;
	}

}
