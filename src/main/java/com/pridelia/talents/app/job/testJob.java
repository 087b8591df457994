/*
 * Defines two Spring Batch jobs and the steps they run, built around job parameters. job1 runs a
 * tasklet that only prints, then anotherStep. anotherStep reads the JobID, tryLong and tgl
 * parameters, looks up a user whose id is tryLong and prints the username. job2 runs anotherStep
 * alone. A chunk step is also defined: it reads users through the repository's findTest method
 * sorted by id, maps each to its username and prints them.
 */
package com.pridelia.talents.app.job;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.model.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.batch.core.Job;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.configuration.annotation.JobBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepScope;
import org.springframework.batch.core.launch.support.RunIdIncrementer;
import org.springframework.batch.item.ItemProcessor;
import org.springframework.batch.item.ItemReader;
import org.springframework.batch.item.ItemWriter;
import org.springframework.batch.item.data.RepositoryItemReader;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.data.domain.Sort;

public class testJob {

	@Autowired
	public JobBuilderFactory jobBuilderFactory;

	@Autowired
	public StepBuilderFactory stepBuilderFactory;
	
	@Autowired
	UserRepository userRepository;
	
	/**
	 * The first message prints when the step is built and the second when the tasklet runs.
	 * allowStartIfComplete lets this step run again on a restart of the same job instance even
	 * after it completed.
	 */
	Step step1() {
		System.out.println("step 1");
		return stepBuilderFactory.get("step1")
				.tasklet((contribution, chunkContext) -> {
					System.out.println("Tasklet has run");
					return RepeatStatus.FINISHED;
				})
				.allowStartIfComplete(true)
				.build();
	}
	
	/**
	 * Items move in chunks of three, so seven users are written as 3, 3 and 1 usernames. readArray
	 * is called here directly with three null arguments.
	 */
	Step step2() {
		return stepBuilderFactory.get("step2")
				.<User, String> chunk(3)
				.reader(readArray(null,null, null))
				.processor(processor())
				.writer(writer())
				.build();
	}
	
	ItemProcessor processor() {
		return new ItemProcessor<User, String>() {
			@Override
			public String process(User user) throws Exception {
				return user.getUsername();
			}
		};
	}
	
	@StepScope	
	ItemWriter<String> writer() {
		return new ItemWriter<String>() {
			@Value("#{jobParameters[JobID]}")
			String jobId;			
			@Value("#{jobParameters[tryLong]}")
			Long tempLong;
			@Value("#{jobParameters[tgl]}")
			Date dateTgl;
			
			@Override
			public void write(List<? extends String> list) throws Exception {
				System.out.println("param "+ jobId +" --" + tempLong + " => "+ dateTgl);
				for(String temp : list) {
					System.out.println(">> " + temp);
				}
			}
		};
	}
	
	@StepScope
	ItemReader<User> readArray(
			@Value("#{jobParameters[JobID]}") String jobId, 
			@Value("#{jobParameters[tryLong]}") Long tempLong, 
			@Value("#{jobParameters[tgl]}") Date dateTgl) {
		// Passes tryLong as the single argument to findTest and pages through results sorted by id
		// ascending. RepositoryItemReader needs a sort to build its page requests.
		RepositoryItemReader dbReader = new RepositoryItemReader();
		dbReader.setMethodName("findTest");
		dbReader.setRepository(userRepository);
		
		List tempList = new ArrayList();
		tempList.add(tempLong);
		dbReader.setArguments(tempList);
		
		Map<String, Sort.Direction> sort = new HashMap<>();
		sort.put("id", Sort.Direction.ASC);
		dbReader.setSort(sort);
		
		return dbReader;
	}
	
	@Bean
	@Qualifier("job123")
	Job job1() {
		System.out.println("Job 1");
		return jobBuilderFactory.get("job1")
				.incrementer(new RunIdIncrementer())
				.start(step1())
				.next(anotherStep())
				.build();
	}
	
	Step anotherStep() {
		System.out.println("another step");
		return stepBuilderFactory.get("anotherStep")
				.tasklet((contribution, chunkContext) -> {
					
					// JobID is cast to String and tgl to Date, so launching with other types for
					// them throws ClassCastException.
					String jobId = (String) chunkContext.getStepContext().getJobParameters().get("JobID");
					Long longTemp = chunkContext.getStepContext().getStepExecution().getJobParameters().getLong("tryLong");
					Date tgl = (Date) chunkContext.getStepContext().getJobParameters().get("tgl");
					Optional<User> tempUser = userRepository.findById(longTemp);
					
					// The username prints as null when no user has the tryLong id.
					System.out.println("Yet another Tasklet! "+ jobId +" - "+ longTemp+" -- "+tgl  +" ===> "+tempUser.map(User::getUsername).orElse(null));
					return RepeatStatus.FINISHED;
				})
				.build();
	}
	
	@Bean
	@Qualifier("job321")
	Job job2() {
		System.out.println("Job 2");
		return jobBuilderFactory.get("job2")
				.incrementer(new RunIdIncrementer())
				.start(anotherStep())
				.build();
	}

}
