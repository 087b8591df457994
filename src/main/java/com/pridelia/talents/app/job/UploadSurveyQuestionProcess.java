/*
 * Imports a semicolon-separated survey question file into the database as a three-step Spring
 * Batch job. The first step loads the batch record named by the JobID parameter and keeps it, with
 * the file's relative path, in fields of this component. The second step parses the file, checks
 * each row, saves the parsed rows as upload records tagged with the batch id and sets the batch
 * status. The third step copies those upload records into survey questions. The later steps and
 * the parsing method read the batch record and file name from those shared fields, so they only
 * work after the first step has run.
 */
package com.pridelia.talents.app.job;

import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.dataformat.csv.CsvMapper;
import com.fasterxml.jackson.dataformat.csv.CsvSchema;
import com.pridelia.talents.app.dao.empsurvey.ecsgroupquestion.GroupQuestionRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsquestion.SurveyQuestionRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsquestion.UploadSurveyBatchProcessRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsquestion.UploadSurveyQuestionRepository;
import com.pridelia.talents.app.model.empsurvey.ecsgroupquestion.GroupQuestion;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.SurveyQuestion;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.UploadSurveyBatchProcess;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.UploadSurveyQuestion;
import com.pridelia.talents.app.utils.AuthenticationUtil;
import com.pridelia.talents.app.utils.GlobalValue;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.configuration.annotation.JobBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepBuilderFactory;
import org.springframework.batch.core.launch.support.RunIdIncrementer;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

@Component
public class UploadSurveyQuestionProcess {
	
	@Autowired public JobBuilderFactory jobBuilderFactory;
	@Autowired public StepBuilderFactory stepBuilderFactory;
	
	@Autowired
	UploadSurveyBatchProcessRepository uploadSurveyBatchProcessRepository;
	
	@Autowired 
	SurveyQuestionRepository surveyQuestionRepository;
	
	@Autowired
	UploadSurveyQuestionRepository uploadSurveyQuestionRepository;
	
	@Autowired
	GroupQuestionRepository groupQuestionRepository;
	
	Logger log = LoggerFactory.getLogger(UploadSurveyQuestionProcess.class);
	
	/**
	 * Registers the job as uploadSurveyQuestionBatchProcess. When the next parameters are
	 * requested, RunIdIncrementer adds an incremented run.id, so a relaunch with otherwise equal
	 * parameters can form a new job instance.
	 */
	@Bean
	@Qualifier("uploadSurveyQuestionBatchProcess")
	Job uploadSurveyQuestionProcessBean() {
		return jobBuilderFactory.get("uploadSurveyQuestionBatchProcess")
				.incrementer(new RunIdIncrementer())
				.start(step1())
				.next(step2())
				.next(step3())
				.build();
	}
	
	/**
	 * Set by the init step and read by the later steps and by UploadSurveyQuestion. In a singleton
	 * component these hold the values of whichever run last passed the init step.
	 */
	private String filename="";
	private UploadSurveyBatchProcess batchProcess;
	
	Step step1() {
		return stepBuilderFactory.get("uploadSurveyQuestionBatchProcess.init")
				.tasklet((contribution, chunkContext) -> {
					// Long.decode accepts hex with 0x or #, and it reads a leading zero as octal,
					// so "010" gives 8 rather than 10.
					Long jobId = Long.decode(chunkContext.getStepContext().getJobParameters().get("JobID").toString());
					String userRunning = chunkContext.getStepContext().getJobParameters().get("UserRunning").toString();
					AuthenticationUtil.configureAuthenticationCustom(userRunning);
					String path = GlobalValue.PATH_UPLOAD;
					log.info("Step uploadSurveyQuestionBatchProcess.init Start");
					
					Optional<UploadSurveyBatchProcess> optResult = uploadSurveyBatchProcessRepository.findById(jobId);
					if(optResult.isPresent()) {
						log.info("Step uploadSurveyQuestionBatchProcess.init Process");
						
						// The batch record and the full path (upload directory plus the record's
						// path) also go into the job execution context, under batchParam and
						// pathFile2.
						chunkContext.getStepContext().getStepExecution().getJobExecution().getExecutionContext().put("batchParam", optResult.get());
						chunkContext.getStepContext().getStepExecution().getJobExecution().getExecutionContext().put("pathFile2", path+ optResult.get().getPath());
						// The fields, not the context, are what the later steps read. filename
						// keeps only the record's relative path, and step2 adds the upload
						// directory in front of it again.
						batchProcess = optResult.get();
						filename=path = optResult.get().getPath();
						
						log.info("Step uploadSurveyQuestionBatchProcess.init End");
						return RepeatStatus.FINISHED;
					}
					else {
						// An unknown JobID fails this step with an exception, so the job stops
						// before any file is read.
						throw new Exception("Job ID Not Found");
					}
				})
				.build();
	}
	
	Step step2() {
		return stepBuilderFactory.get("uploadSurveyQuestionBatchProcess.loadAttachment")
				.tasklet((contribution, chunkContext) -> {						
					log.info("Step uploadSurveyQuestionBatchProcess.loadAttchment Start" + filename);
					  
					// Columns are matched by position and separated by ';', and the first data row
					// is skipped as a header. For example, a line like Question text;5;Type A;Y;N
					// maps to surveyQuestions, weight, questionType, active and freeText in that
					// order.
					CsvSchema schema = null;
				      schema = CsvSchema.builder()
				    		  .setColumnSeparator(';')
				    		  .setSkipFirstDataRow(true)
				    		  		.addColumn("surveyQuestions")
				    		  		.addColumn ("weight", CsvSchema.ColumnType.NUMBER)
				    		  		.addColumn("questionType")
				    		  		.addColumn("active")
				    		  		.addColumn("freeText")
				    		  		.build();

				      ObjectMapper mapper = new CsvMapper();
				      ObjectReader oReader = null;
				      oReader = mapper.readerFor(UploadSurveyQuestion.class)
				       .with(schema);
					
					Reader reader;
					String path = GlobalValue.PATH_UPLOAD;
					try {
						
						File file = new File(path + filename);
						reader = new FileReader(file);
			        	  
			        	// MappingIterator parses lazily as it advances, so malformed lines raise
			        	// exceptions inside UploadSurveyQuestion and land in the catch below.
			        	MappingIterator<?> iterator = oReader.readValues(reader);
			        	log.info("check reader : "+ reader);
			        	UploadSurveyQuestion(iterator);
				        
				        
					} catch (Exception ex) {
						// Any failure while opening, parsing or saving marks the batch FAILED with
						// the exception message. The step still returns FINISHED, so step3 runs
						// anyway.
						log.info("Step uploadSurveyQuestionBatchProcess.loadAttachment Error " + ex.toString());
						ex.printStackTrace();
						batchProcess.setStatus("FAILED");
						batchProcess.setErrorLog(ex.getMessage());
						uploadSurveyBatchProcessRepository.save(batchProcess);
					}
					log.info("Step uploadSurveyQuestionBatchProcess.loadAttachment End");
					
					return RepeatStatus.FINISHED;
				})
				.build();
	}
	
	Step step3() {
		return stepBuilderFactory.get("uploadSurveyQuestionBatchProcess.process")
				.tasklet((contribution, chunkContext) -> {
					
					log.info("Step uploadSurveyQuestionBatchProcess.process Start");
					
					// Reads back the upload records that step2 stored for the current batch id.
					Set<UploadSurveyQuestion> setUploadData = uploadSurveyQuestionRepository.findAllByUploadBatchId(batchProcess.getId());
					Set<SurveyQuestion> setQuestion = new HashSet<SurveyQuestion>();
					
					// Each upload record is copied field by field, audit fields included, into a
					// new SurveyQuestion. Its questionTypeId is the id resolved by the
					// group-question lookup in UploadSurveyQuestion.
					for (UploadSurveyQuestion uploadData : setUploadData) {
						try {
							SurveyQuestion surveyQuestion = new SurveyQuestion();
							surveyQuestion.setSurveyQuestions(uploadData.getSurveyQuestions());
							surveyQuestion.setWeight(uploadData.getWeight());
							surveyQuestion.setQuestionTypeId(uploadData.getQuestionTypeId()); 
							surveyQuestion.setActive(uploadData.getActive());
							surveyQuestion.setFreeText(uploadData.getFreeText());
							
							surveyQuestion.setCreatedBy(uploadData.getCreatedBy());
							surveyQuestion.setCreatedDate(uploadData.getCreatedDate());
							surveyQuestion.setModifiedBy(uploadData.getModifiedBy());
							surveyQuestion.setModifiedDate(uploadData.getModifiedDate());
							
							setQuestion.add(surveyQuestion);
						
						} catch (Exception ex) {
							// A record that throws gets its exception message saved as its error
							// text, and the batch is switched to FAILED only if it is not already
							// FAILED. The loop then carries on with the remaining records.
							ex.printStackTrace();
							uploadData.setErrorText(ex.getMessage());
							uploadSurveyQuestionRepository.save(uploadData);
							if(!batchProcess.getStatus().equals("FAILED")) {
								batchProcess.setStatus("FAILED");
								uploadSurveyBatchProcessRepository.save(batchProcess);
							}
						}
					}
					
					// If there are more than 1200 questions, the batch fails and none is written:
					// 1201 ends here, while 1200 are saved below. An empty set saves nothing, and
					// the step still finishes.
					if(setQuestion.size()>1200) {
						batchProcess.setStatus("FAILED");
						batchProcess.setErrorLog("Upload File Failed. Please Contact Admin.");
						uploadSurveyBatchProcessRepository.save(batchProcess);
						return RepeatStatus.FINISHED;
					}
					else if(setQuestion.size()>0 && setQuestion.size() <1201) {						
						surveyQuestionRepository.saveAll(setQuestion);
					}
					log.info("Step uploadSurveyQuestionBatchProcess.process End ("+ setQuestion.size()+ " Rows)");
					return RepeatStatus.FINISHED;
				})
				.build();
	}
	
	/**
	 * Checks each parsed row, attaches the current batch id and adds error messages to the row
	 * rather than rejecting it, then saves the batch status and all collected rows. The batch is
	 * COMPLETED only when no row has error text; otherwise it is FAILED. It is called from step2
	 * and needs batchProcess already set by step1.
	 */
	public void UploadSurveyQuestion (MappingIterator<?> iterator) {
		log.info("Step uploadSurveyQuestionBatchProcess.loadAttachment SurveyQuestion");
		
		Set<UploadSurveyQuestion> setUploadQuestion = new HashSet<UploadSurveyQuestion>();
		 
		Integer countData = 0;
		Integer countError = 0;
		while (iterator.hasNext()) {
        	countData++;
        	
        	UploadSurveyQuestion currData = new UploadSurveyQuestion();
        	// copyProperties copies the matching bean properties of the parsed row into a new
        	// instance before the batch id is added.
        	BeanUtils.copyProperties(iterator.next(), currData);
        	currData.setUploadBatchId(batchProcess.getId());

        	
        	// The required check does not trim but the length check below does. So three spaces
        	// count as present, and a 256-character value ending in a space measures 255 and
        	// passes.
        	if(currData.getSurveyQuestions()==null || currData.getSurveyQuestions().equals("")) {
        		currData.addErrorText("-. Survey Question Required");
        	}
        	
        	if(currData.getSurveyQuestions()!=null && currData.getSurveyQuestions().trim().length() > 255) {
        		currData.addErrorText("-. Survey Question More Than 255");
        	}

        	if(currData.getWeight()==null || currData.getWeight().equals("")) {
        		currData.addErrorText("-. Weight Required");
        	}
            
        	// Only values made entirely of letters are flagged, so "abc" gets the message and "12"
        	// does not.
        	if(currData.getWeight()!=null && currData.getWeight().toString().matches("[a-zA-Z]+")) {
        		currData.addErrorText("-. Weight Can only contain Number");
        	}
        	
        	if(currData.getActive()==null || currData.getActive().equals("")) {
        		currData.addErrorText("-, Active Require");
        	}
        	
        	if(currData.getFreeText()==null || currData.getFreeText().equals("")) {
        		currData.addErrorText("-, Free Text Require");
        	}
        	
        	// A non-empty type name is looked up and replaced by the group question's id, which
        	// step3 later copies. A missing or empty type is reported without a lookup.
        	if(currData.getQuestionType()!=null && !currData.getQuestionType().equals("")) {
        	
        		Optional<GroupQuestion> optGroupQuestion = groupQuestionRepository.findByQuestionType(currData.getQuestionType());
        	
        		if(!optGroupQuestion.isPresent()) {
        			currData.addErrorText("-. Question Type Not Found");
        		}
        		else {
        			currData.setQuestionTypeId(optGroupQuestion.get().getId());
        			log.info("ques id : "+ optGroupQuestion.get().getId());
        		}
        	}
        	else {
        		currData.addErrorText("-. Question Type is Required");
        	}
        	
        	if(currData.getQuestionType()!=null && currData.getQuestionType().trim().length() > 255) {
        		currData.addErrorText("-. Question Type More Than 255");
        	}
        	
        	// A row counts as one error however many messages it has collected.
        	if(currData.getErrorText()!=null && !currData.getErrorText().equals("")) {
        		countError++;
        	}
	                
			        setUploadQuestion.add(currData);
			        log.info("currData"+currData);
			    }
		        
		
		// Both saves below happen whether or not errors were found, so a FAILED batch still has
		// its rows and their messages stored.
		if(countError.equals(0)) 
		{
			batchProcess.setStatus("COMPLETED");
		}
		else
		{
			batchProcess.setStatus("FAILED");
		}
		uploadSurveyBatchProcessRepository.save(batchProcess);
		uploadSurveyQuestionRepository.saveAll(setUploadQuestion);
		log.info("Step uploadSurveyQuestionBatchProcess.loadAttachment Count="+countData+ " Error="+countError);
	}
	
}
