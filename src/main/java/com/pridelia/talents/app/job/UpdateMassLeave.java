/*
 * Defines a two-step Spring Batch job that applies mass leave counts to absence balances. The
 * first step loads the AbsenceBalanceProcess records returned by findByCreatedDate and stores them
 * in the job execution context under resultProcess. The second step reads that set and asks
 * holidayRepository for a mass leave count per record's year and holiday group. It writes the
 * count into the balances of either the whole group or the listed employees, then flags each
 * record processed and saves all records together. The second step depends on the first having
 * stored the set.
 */
package com.pridelia.talents.app.job;

import com.pridelia.talents.app.dao.AbsenceBalanceProcessDetailRepository;
import com.pridelia.talents.app.dao.AbsenceBalanceProcessRepository;
import com.pridelia.talents.app.dao.AbsenceBalanceRepository;
import com.pridelia.talents.app.dao.HolidayRepository;
import com.pridelia.talents.app.model.hr.AbsenceBalanceProcess;
import com.pridelia.talents.app.utils.AuthenticationUtil;

import java.util.Date;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.configuration.annotation.JobBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepBuilderFactory;
import org.springframework.batch.core.launch.support.RunIdIncrementer;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

@Component
public class UpdateMassLeave {

	 @Autowired
	 public JobBuilderFactory jobBuilderFactory;
	  
	 @Autowired
	 public StepBuilderFactory stepBuilderFactory;
	 
	 @Autowired
	 private AbsenceBalanceProcessRepository absenceBalanceProcessRepository;
	 
	 @Autowired
	 private HolidayRepository holidayRepository;
	 
	 @Autowired
	 private AbsenceBalanceRepository absenceBalanceRepository;
	 
	 @Autowired
	 private AbsenceBalanceProcessDetailRepository absenceBalanceProcessDetailRepository;
	 
	 Logger log = LoggerFactory.getLogger(UpdateMassLeave.class);
	 

		
	 
	 Step step1(){
		 return stepBuilderFactory.get("jobMassLeave.init").tasklet((contribution, chunkContext) -> {
			 
			 // Authentication is configured at the start of the first step, before any repository
			 // call in the job, and the second step does not repeat it.
			 AuthenticationUtil.configureAuthentication();
			 
			log.info("Step jobMassLeave.init Start");
			Set<AbsenceBalanceProcess> resultSet = absenceBalanceProcessRepository.findByCreatedDate();
			//store resultSet in the job context as resultProcess
			chunkContext.getStepContext().getStepExecution().getJobExecution().getExecutionContext().put("resultProcess", resultSet);
			log.info("Step jobMassLeave.init End "+resultSet.size());
			return RepeatStatus.FINISHED;
		}).build();
	 }
	 
	
	
	@Bean
    @Qualifier("updateMassLeave")
    Job jobMassLeave() {
        return jobBuilderFactory.get("jobMassLeave")
            .incrementer(new RunIdIncrementer())
            .start(step1())
            .next(step2())
            .build();
    }
	
	Step step2(){
		
		return stepBuilderFactory.get("jobMassLeave.process")
				.tasklet((contribution,chunkContext)->{
					Set<AbsenceBalanceProcess> resultSet = (Set) chunkContext.getStepContext().getStepExecution().getJobExecution().getExecutionContext().get("resultProcess");
                    
                    log.info("Step jobMassLeave.process Start");
					
					
					for (AbsenceBalanceProcess temp : resultSet) {
						// The year is passed to the count query as an Integer but to the update
						// queries as getYearProcess returns it.
						Integer countMassLeave = holidayRepository.countMassLeaveByGroup(Integer.valueOf(temp.getYearProcess()), temp.getHolidayGroupId());
						
						// When allFlag is true, every balance in the holiday group is updated.
						// Otherwise only employees tied to this process id are updated, and its
						// detail rows are then marked by updateProcessData.
						if(temp.getAllFlag()) {
							log.info("Param allFlag "+countMassLeave +" => "+temp.getYearProcess()+" => "+temp.getHolidayGroupId());
							absenceBalanceRepository.updateMassLeaveByHolidayGroup(countMassLeave, temp.getYearProcess(), temp.getHolidayGroupId());
						}else {
							absenceBalanceRepository.updateMassLeaveByListEmp(countMassLeave, temp.getYearProcess(), temp.getId());
							
							absenceBalanceProcessDetailRepository.updateProcessData(temp.getId());
						}
						
						temp.setProcessFlag(true);
						temp.setProcessDate(new Date());
					}
					// Flags set in the loop are persisted only here, after every record is
					// handled, so an exception partway through means this step saves none of them.
					absenceBalanceProcessRepository.saveAll(resultSet);
					
					log.info("Step jobMassLeave.process Done");
					
					return RepeatStatus.FINISHED;
				}).build();
	}
}
