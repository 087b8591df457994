/*
 * Runs a three-step Spring Batch job that reads an uploaded CSV into staging rows and then writes
 * those rows onto goal library, employee goal or employee performance records. Step one reads the
 * JobID and UserRunning job parameters, sets up authentication for that user and loads the upload
 * batch record. Step two picks a CSV schema and staging type from the batch's request type, checks
 * every row, saves the rows with their error text and marks the batch COMPLETED or FAILED. Step
 * three reads the batch's staging rows back and copies them onto live records with one saveAll per
 * run. The steps share the filename and batchProcess fields set in step one, so they depend on
 * running in the order the job declares.
 */
package com.pridelia.talents.app.job;

import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.dataformat.csv.CsvMapper;
import com.fasterxml.jackson.dataformat.csv.CsvSchema;
import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.dao.OrganizationGroupRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalPlanRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceRepository;
import com.pridelia.talents.app.dao.pa.PAGoalLibraryRepository;
import com.pridelia.talents.app.dao.pa.PAGoalPlanRepository;
import com.pridelia.talents.app.dao.pa.PARatingRepository;
import com.pridelia.talents.app.dao.pa.PAUploadBatchProcessRepository;
import com.pridelia.talents.app.dao.pa.PAUploadEmployeeGoalRepository;
import com.pridelia.talents.app.dao.pa.PAUploadEmployeePerformanceRepository;
import com.pridelia.talents.app.dao.pa.PAUploadGoalLibraryRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.hr.OrganizationGroup;
import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.model.pa.PAEmployeeGoal;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalPlan;
import com.pridelia.talents.app.model.pa.PAEmployeePerformance;
import com.pridelia.talents.app.model.pa.PAGoalLibrary;
import com.pridelia.talents.app.model.pa.PAGoalPlan;
import com.pridelia.talents.app.model.pa.PAUploadBatchProcess;
import com.pridelia.talents.app.model.pa.PAUploadEmployeeGoal;
import com.pridelia.talents.app.model.pa.PAUploadEmployeePerformance;
import com.pridelia.talents.app.model.pa.PAUploadGoalLibrary;
import com.pridelia.talents.app.projection.pa.employeegoal.PAEmployeeGoalBaseProj;
import com.pridelia.talents.app.projection.pa.employeeperformance.PAEmployeePerformanceBaseProj;
import com.pridelia.talents.app.projection.pa.rating.PARatingProj;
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

/**
 * Spring component that also supplies the job bean; the repositories below serve the three request
 * types, and step two's row checks and step three's copying both go through them.
 */
@Component
public class UploadBatchProcess{
	
	@Autowired
	public JobBuilderFactory jobBuilderFactory;
	
	@Autowired
	public StepBuilderFactory stepBuilderFactory;
	
	/**
	 * Holds the upload batch records; every step and the job listener use it to read or save the
	 * batch status and error log.
	 */
	@Autowired
	PAUploadBatchProcessRepository paUploadBatchProcessRepository;
	@Autowired
	PAUploadGoalLibraryRepository paUploadGoalLibraryRepository;
	@Autowired
	PAGoalLibraryRepository paGoalLibraryRepository;
	@Autowired
	OrganizationGroupRepository organizationGroupRepository;
	@Autowired
	PAUploadEmployeeGoalRepository paUploadEmployeeGoalRepository;
	@Autowired
	PAEmployeeGoalRepository paEmployeeGoalRepository;
	@Autowired
	EmploymentRepository employmentRepository;
	@Autowired
	PAGoalPlanRepository paGoalPlanRepository;
	@Autowired
	PAUploadEmployeePerformanceRepository paUploadEmployeePerformanceRepository;
	@Autowired
	PAEmployeePerformanceRepository paEmployeePerformanceRepository;
	@Autowired
	PARatingRepository paRatingRepository;
	@Autowired
	PAEmployeeGoalPlanRepository paEmployeeGoalPlanRepository;
	
	Logger log = LoggerFactory.getLogger(UploadBatchProcess.class);
	
	/**
	 * Request type values compared with case-sensitive equals against the batch record's request
	 * type; any other value makes step two throw Request Type Not Found.
	 */
	final String EMPLOYEE_GOAL = "EmployeeGoal";
	final String GOAL_LIBRARY = "GoalLibrary";
	final String EMPLOYEE_PERFORMANCE = "BalancingPerformance";
	
	/**
	 * Chains init, loadAttachment and process in that order; RunIdIncrementer gives each launch a
	 * new run id so the same JobID can be launched again, and the listener receives the batch
	 * repository.
	 */
	@Bean
	@Qualifier("uploadBatchProcess")
	Job uploadBatchProcessBean() {
		return jobBuilderFactory.get("uploadBatchProcess")
				.incrementer(new RunIdIncrementer())
				.listener(new JobResultListener(paUploadBatchProcessRepository))
				.start(step1())
				.next(step2())
				.next(step3())
				.build();
	}
	
    /**
     * Full path of the CSV, built in step one and read in step two; it stays empty until step one
     * has run.
     */
    private String filename = "";
    /**
     * Batch record loaded in step one; steps two and three change its status and error log and
     * save it through the repository.
     */
    private PAUploadBatchProcess batchProcess;
	
	/**
	 * First step: resolves the batch record and the file path that the later steps rely on.
	 */
	Step step1() {
		return stepBuilderFactory.get("uploadBatchProcess.init")
				.tasklet((contribution, chunkContext) -> {
					// Long.decode accepts a plain decimal id as well as hex or octal forms, so the
					// JobID parameter's string form must be one of these or the step fails.
					Long jobId = Long.decode(chunkContext.getStepContext().getJobParameters().get("JobID").toString());
					String userRunning = chunkContext.getStepContext().getJobParameters().get("UserRunning").toString();
					// Authentication for the launching user is set up before any repository call
					// in this run.
					AuthenticationUtil.configureAuthenticationCustom(userRunning);
					
					String path = GlobalValue.PATH_UPLOAD;
					
					log.info("Step uploadBatchProcess.init Start");
									
					Optional<PAUploadBatchProcess> optResult = paUploadBatchProcessRepository.findById(jobId);
					
					// An unknown id fails this step, and so the job stops before any file is read.
					if(!optResult.isPresent()) 
						throw new Exception("Job ID Not Found");					
									
					log.info("Step uploadBatchProcess.init process");					
					// Both values also go into the job execution context under batchParam and
					// pathFile2; the steps in this class read the fields instead.
					chunkContext.getStepContext().getStepExecution().getJobExecution()
						.getExecutionContext().put("batchParam", optResult.get());
					
					chunkContext.getStepContext().getStepExecution().getJobExecution()
						.getExecutionContext().put("pathFile2", path + optResult.get().getPath());
					
					batchProcess = optResult.get();
					// The stored path is joined to PATH_UPLOAD with no separator added, so one of
					// the two must supply it.
					filename = path + optResult.get().getPath();
					
					log.info("Step uploadBatchProcess.init End");
					return RepeatStatus.FINISHED;
				})
				.build();
	}
	
	/**
	 * Second step: parses the CSV into staging rows of the batch's request type and checks each
	 * row through one of the three upload methods.
	 */
	Step step2() {
		return stepBuilderFactory.get("uploadBatchProcess.loadAttachment")
				.tasklet((contribution, chunkContext) -> {

					log.info("Step uploadBatchProcess.loadAttachment Start"+filename);
					
					// Columns are mapped by position, so the CSV's column order must match each
					// schema; setSkipFirstDataRow drops the header row, and NUMBER columns are
					// parsed as numbers.
					CsvSchema schema = null;
					if(batchProcess.getRequestType().equals(GOAL_LIBRARY)) {
						schema = CsvSchema.builder()
								.setSkipFirstDataRow(true)
								.addColumn("name")
								.addColumn("perspective")
								.addColumn("strategicTarget")
								.addColumn("strategicInitiative")
								.addColumn("category")
								.addColumn("thirdPartyFlagStr")
								.addColumn("source")
								.addColumn("formulaType")
								.addColumn("organizationGroupName")
								.addColumn("uom")
								.build();
					} else if(batchProcess.getRequestType().equals(EMPLOYEE_GOAL)) {
						schema = CsvSchema.builder()
								.setSkipFirstDataRow(true)
								.addColumn("employeeNo")
								.addColumn("goalPlanName")
								.addColumn("goalName")
								.addColumn("annualTarget")
								.addColumn("breakdownTargetSemester")
								.addColumn("weight", CsvSchema.ColumnType.NUMBER)
								.addColumn("goalTarget", CsvSchema.ColumnType.NUMBER)
								.addColumn("goalTargetAmt", CsvSchema.ColumnType.NUMBER)
								.build();
					} else if(batchProcess.getRequestType().equals(EMPLOYEE_PERFORMANCE)) {
						schema = CsvSchema.builder()
								.setSkipFirstDataRow(true)
								.addColumn("employeeNo")
								.addColumn("startDate")
								.addColumn("endDate")
								.addColumn("balancingDivScore", CsvSchema.ColumnType.NUMBER)
								.addColumn("balancingDivRating")
								.addColumn("balancingDivRemark")
								.addColumn("balancingDicScore", CsvSchema.ColumnType.NUMBER)
								.addColumn("balancingDicRating")
								.addColumn("balancingDicRemark")
								.addColumn("finalScore", CsvSchema.ColumnType.NUMBER)
								.addColumn("finalRating")
								.addColumn("finalRemark")
								.addColumn("completedDate")
								.build();
					} else {
						// Thrown outside the try below, so an unknown request type fails the step
						// instead of being logged on the batch record.
						throw new Exception("Request Type Not Found");
					}
					
					ObjectMapper mapper = new CsvMapper();
					
					// Chosen by the same three branches as the schema, so by this point it is
					// never null.
					ObjectReader oReader = null;
					if(batchProcess.getRequestType().equals(GOAL_LIBRARY)) {
						oReader = mapper.readerFor(PAUploadGoalLibrary.class).with(schema);
					} else if(batchProcess.getRequestType().equals(EMPLOYEE_GOAL)) {
						oReader = mapper.readerFor(PAUploadEmployeeGoal.class).with(schema);
					} else if(batchProcess.getRequestType().equals(EMPLOYEE_PERFORMANCE)) {
						oReader = mapper.readerFor(PAUploadEmployeePerformance.class).with(schema);
					}
					
					// Any error while opening, parsing or checking the file marks the batch FAILED
					// with the exception message, but the step still finishes, so step three still
					// runs.
					try {
						File file = new File(filename);
						Reader reader = new FileReader(file);
						
						// The iterator maps rows one at a time as the upload method pulls them, so
						// parse errors surface inside that method's loop.
						MappingIterator<?> iterator = oReader.readValues(reader);
			            
						if(batchProcess.getRequestType().equals(GOAL_LIBRARY)) {
							uploadGoalLibrary(iterator);
						} else if(batchProcess.getRequestType().equals(EMPLOYEE_GOAL)) {
							uploadEmployeeGoal(iterator);
						} else if(batchProcess.getRequestType().equals(EMPLOYEE_PERFORMANCE)) {
							uploadEmployeePerformance(iterator);
						}
					} catch(Exception ex) {
						log.info("Step uploadBatchProcess.loadAttachment Error "+ex.toString());
						System.out.println(ex.toString());
						ex.printStackTrace();
						
						batchProcess.setStatus("FAILED");
						batchProcess.setErrorLog(ex.getMessage());
						paUploadBatchProcessRepository.save(batchProcess);
					}
					
					log.info("Step uploadBatchProcess.loadAttachment End");
					
					return RepeatStatus.FINISHED;
				})
				.build();
	}
	
	/**
	 * Third step: loads every staging row saved for this batch and turns each one into a new or
	 * updated live record; a row that throws is skipped and its message is saved on that row.
	 */
	Step step3() {
		return stepBuilderFactory.get("uploadBatchProcess.process")
				.tasklet((contribution, chunkContext) -> {
					
					log.info("Step uploadBatchProcess.process Start");
					
					if(batchProcess.getRequestType().equals(GOAL_LIBRARY)) {
						// Names already taken by new libraries in this run, used to catch a new
						// name that appears twice in one upload.
						HashSet<String> uploadGoalLibNameSet = new HashSet<>();
				
						Set<PAGoalLibrary> setGoalLib = new HashSet<>();
						Set<PAUploadGoalLibrary> setUploadData = paUploadGoalLibraryRepository.findAllByUploadBatchId(batchProcess.getId());
						
						for(PAUploadGoalLibrary uploadData: setUploadData) {
							try {
								PAGoalLibrary goalLibrary = new PAGoalLibrary();
								goalLibrary.setIsActive(true);
								
								// A name that already exists in the library is updated in place,
								// and a repeat of it only updates that same entity again. A new
								// name is created the first time; for example two rows named A
								// with no stored A give one new library and a Duplicate data
								// insert error on the second row.
								Optional<PAGoalLibrary> optGoalLib = paGoalLibraryRepository.findByName(uploadData.getName());
								if(optGoalLib.isPresent()) {
									goalLibrary = optGoalLib.get();
								} else if(uploadGoalLibNameSet.contains(uploadData.getName())) {
									throw new CustomGenericException("Duplicate data insert");
								}
								
								goalLibrary.setName(uploadData.getName());
								goalLibrary.setPerspective(uploadData.getPerspective());
								goalLibrary.setStrategicTarget(uploadData.getStrategicTarget());
								goalLibrary.setStrategicInitiative(uploadData.getStrategicInitiative());
								goalLibrary.setCategory(uploadData.getCategory());
								// The third-party flag and organization id were filled in during
								// step two's checks, not copied straight from the CSV.
								goalLibrary.setThirdPartyFlag(uploadData.getThirdPartyFlag());
								goalLibrary.setSource(uploadData.getSource());
								goalLibrary.setFormulaType(uploadData.getFormulaType());
								goalLibrary.setEligibleOrganizationGroupId(uploadData.getOrganizationId());
								goalLibrary.setUom(uploadData.getUom());
								
								setGoalLib.add(goalLibrary);
								uploadGoalLibNameSet.add(uploadData.getName());
							} catch (Exception ex) {
								ex.printStackTrace();
								uploadData.setErrorText(ex.getMessage());
								paUploadGoalLibraryRepository.save(uploadData);
								
								if(!batchProcess.getStatus().equals("FAILED")) {
									batchProcess.setStatus("FAILED");
									paUploadBatchProcessRepository.save(batchProcess);
								}
							}
						}
						
						// All collected libraries are written together after the loop, so rows
						// that failed are left out while the rest are still saved.
						if(setGoalLib.size() > 0) {
							paGoalLibraryRepository.saveAll(setGoalLib);
						}
						log.info("Step uploadBatchProcess.process End ("+setGoalLib.size()+" Rows)");
					} else if(batchProcess.getRequestType().equals(EMPLOYEE_GOAL)) {
						// Employee goal rows carry the ids that step two resolved, including
						// employeeGoalId when an existing goal matched.
						Set<PAUploadEmployeeGoal> setUploadData = paUploadEmployeeGoalRepository.findAllByUploadBatchId(batchProcess.getId());
						
						// keys are "<employeeGoalPlanId>=|=<goalLibraryId>" to detect duplicate rows in one upload
						HashSet<String> uploadEmployeeGoalNameSet = new HashSet<>();
						Set<PAEmployeeGoal> setEmpGoal = new HashSet<>();
						for(PAUploadEmployeeGoal uploadData: setUploadData) {
							PAEmployeeGoal currData = null;
							try {

								// The goal library id is looked up again by name and set on the
								// staging row, which is only saved if the row later fails.
								Optional<PAGoalLibrary> optGoalLib = paGoalLibraryRepository.findByName(uploadData.getGoalName());
								if(optGoalLib.isPresent()) {
									uploadData.setGoalLibraryId(optGoalLib.get().getId());
									
									// A row matched to an existing goal in step two updates that
									// goal.
									if(uploadData.getEmployeeGoalId() != null) {
										Optional<PAEmployeeGoal> optEmplGoal = paEmployeeGoalRepository.findById(uploadData.getEmployeeGoalId());
										if(!optEmplGoal.isPresent()) throw new Exception("-. Employee Goal ID not Found");
										
										currData = optEmplGoal.get();
									} else if(uploadData.getGoalLibraryId() != null) {
										// Optional.get on an empty result throws
										// NoSuchElementException, which the catch below records as
										// the row's error, as it does for a missing goal plan or
										// employee goal plan.
										uploadData.setEmploymentId(employmentRepository.findByEmployeeNoCustom(uploadData.getEmployeeNo()).get().getId());
										Optional<PAGoalPlan> optGoalPlan = paGoalPlanRepository.findByName(uploadData.getGoalPlanName());
										
										Optional<PAEmployeeGoalPlan> optEmpGoalPlan = paEmployeeGoalPlanRepository.findByGoalPlanIdAndAndEmploymentId(
												optGoalPlan.get().getId(), uploadData.getEmploymentId());

										// Key is employee goal plan id and goal library id, e.g.
										// plan 7 with library 12 gives "7=|=12"; a second new row
										// with the same pair fails as a duplicate, while rows
										// updating existing goals skip this check.
										if(uploadEmployeeGoalNameSet.contains(optEmpGoalPlan.get().getId()+"=|="+uploadData.getGoalLibraryId())) 
											throw new Exception("-. Duplicate Row");
										
										currData = new PAEmployeeGoal();
										currData.setEmployeeGoalPlanId(optEmpGoalPlan.get().getId());
										currData.setGoalLibraryId(uploadData.getGoalLibraryId());
										// A goal plan with no read-only value produces a goal that
										// is not read-only.
										currData.setReadOnly(optGoalPlan.get().getIsReadOnly() == null ? false : optGoalPlan.get().getIsReadOnly());
										
										uploadEmployeeGoalNameSet.add(optEmpGoalPlan.get().getId()+"=|="+uploadData.getGoalLibraryId());
									}
									
									// Descriptive fields always come from the goal library, while
									// the targets and weight come from the upload row.
									PAGoalLibrary goalLibrary = optGoalLib.get();
																		
									currData.setPerspective(goalLibrary.getPerspective());
									currData.setStrategicTarget(goalLibrary.getStrategicTarget());
									currData.setStrategicInitiative(goalLibrary.getStrategicInitiative());
									currData.setCategory(goalLibrary.getCategory());
									currData.setThirdPartyFlag(goalLibrary.getThirdPartyFlag());
									currData.setSource(goalLibrary.getSource());
									currData.setUom(goalLibrary.getUom());
									currData.setFormulaType(goalLibrary.getFormulaType());
									currData.setAnnualTarget(uploadData.getAnnualTarget());
									currData.setBreakdownTargetSemester(uploadData.getBreakdownTargetSemester());
									currData.setWeight(uploadData.getWeight());
									currData.setGoalTarget(uploadData.getGoalTarget());
									currData.setGoalTargetAmt(uploadData.getGoalTargetAmt());
									
									setEmpGoal.add(currData);
								} else {
									throw new Exception("-. Goal Library not Found");
								}
								
								
							} catch (Exception ex) {
								ex.printStackTrace();
								uploadData.setErrorText(ex.getMessage());
								paUploadEmployeeGoalRepository.save(uploadData);
								
								if(!batchProcess.getStatus().equals("FAILED")) {
									batchProcess.setStatus("FAILED");
									paUploadBatchProcessRepository.save(batchProcess);
								}
							}
						}

						if(setEmpGoal.size() > 0) {
							paEmployeeGoalRepository.saveAll(setEmpGoal);
						}
						
						log.info("Step uploadBatchProcess.process End ("+setEmpGoal.size()+" Rows)");
					} else if(batchProcess.getRequestType().equals(EMPLOYEE_PERFORMANCE)) {
						// Performance rows are updated only, never created; each row points at the
						// performance record that step two matched.
						Set<PAUploadEmployeePerformance> setUploadData = paUploadEmployeePerformanceRepository.findAllByUploadBatchId(batchProcess.getId());
						
						Set<PAEmployeePerformance> setEmpPerf = new HashSet<>();
						for(PAUploadEmployeePerformance uploadData: setUploadData) {
							try {
								PAEmployeePerformance currData = null;
								
								// employeePerformanceId is set in step two only when exactly one
								// performance matched the employee and period.
								Optional<PAEmployeePerformance> optEmplPerf = paEmployeePerformanceRepository.findById(uploadData.getEmployeePerformanceId());
								if(!optEmplPerf.isPresent()) throw new Exception("- Employee Performance not found");
								
								currData = optEmplPerf.get();
								currData.setBalancingDicScore(uploadData.getBalancingDicScore());
								currData.setBalancingDicRating(uploadData.getBalancingDicRating());
								currData.setBalancingDicRemark(uploadData.getBalancingDicRemark());
								
								currData.setBalancingDivScore(uploadData.getBalancingDivScore());
								currData.setBalancingDivRating(uploadData.getBalancingDivRating());
								currData.setBalancingDivRemark(uploadData.getBalancingDivRemark());
								
								currData.setFinalScore(uploadData.getFinalScore());
								currData.setFinalRating(uploadData.getFinalRating());
								currData.setFinalRemark(uploadData.getFinalRemark());
								// Every updated performance is moved to the Final Assessment
								// status together with its completed date.
								currData.setStatus("Final Assessment");
								currData.setCompletedDate(uploadData.getCompletedDate());

								setEmpPerf.add(currData);
								
							} catch (Exception ex) {
								ex.printStackTrace();
								uploadData.setErrorText(ex.getMessage());
								paUploadEmployeePerformanceRepository.save(uploadData);
								
								if(!batchProcess.getStatus().equals("FAILED")) {
									batchProcess.setStatus("FAILED");
									paUploadBatchProcessRepository.save(batchProcess);
								}
							}
						}
						
						if(setEmpPerf.size() > 0) {
							paEmployeePerformanceRepository.saveAll(setEmpPerf);
						}
						
						log.info("Step uploadBatchProcess.process End ("+setEmpPerf.size()+" Rows)");
					}

					return RepeatStatus.FINISHED;
				})
				.build();
	}
	
	/**
	 * Copies each parsed row into a new staging entity, appends a message for each failed check
	 * and counts a row as an error when its error text is not empty. The batch becomes COMPLETED
	 * only when no row failed, so an empty file also ends COMPLETED with no rows. The batch is
	 * saved before the staging rows.
	 */
	public void uploadGoalLibrary(MappingIterator<?> iterator) {
		log.info("Step uploadBatchProcess.loadAttachment Goal Library");
		
		Set<PAUploadGoalLibrary> setGoalLibrary = new HashSet<>();
		
		Integer countData = 0;
		Integer countError = 0;
		
		while(iterator.hasNext()) {
			countData++;
			PAUploadGoalLibrary currData = new PAUploadGoalLibrary();
			// The parsed object has the same type as the target, so copyProperties fills the new
			// entity from it field by field.
			BeanUtils.copyProperties(iterator.next(), currData);
			
			// Links the staging row to the batch, which is how step three finds it through
			// findAllByUploadBatchId.
			currData.setUploadBatchId(batchProcess.getId());
			
			if(currData.getName() == null || currData.getName().equals("")) {
				currData.addErrorText("-. Name is Required");
			}
			if(currData.getPerspective() == null || currData.getPerspective().equals("")) {
				currData.addErrorText("-. Perspective is Required");
			}
			if(currData.getStrategicTarget() == null || currData.getStrategicTarget().equals("")) {
				currData.addErrorText("-. Strategic Target is Required");
			}
			if(currData.getStrategicInitiative() == null || currData.getStrategicInitiative().equals("")) {
				currData.addErrorText("-. Strategic Initiative is Required");
			}
			// Category must be exactly KPI or Other with that case; any other value gets the same
			// Required message as an empty one.
			if(currData.getCategory() == null || currData.getCategory().equals("")) {
				currData.addErrorText("-. Category is Required");
			} else if(!currData.getCategory().equals("KPI") && !currData.getCategory().equals("Other")) {
				currData.addErrorText("-. Category is Required");
			}
			// The flag text must be true or false in any letter case, e.g. TRUE passes and yes
			// fails.
			if(currData.getThirdPartyFlagStr() == null || currData.getThirdPartyFlagStr().equals("")) {
				currData.addErrorText("-. Third Party Flag is Required");
			} else if(!currData.getThirdPartyFlagStr().equalsIgnoreCase("true")
					&& !currData.getThirdPartyFlagStr().equalsIgnoreCase("false")) {
				currData.addErrorText("-. Third Party Flag is Boolean");
			}
			// Formula type must be formula 1 to formula 4, compared without regard to case.
			if(currData.getFormulaType() == null || currData.getFormulaType().equals("")) {
				currData.addErrorText("-. Formula Type is Required");
			} else if(!currData.getFormulaType().equalsIgnoreCase("formula 1")
					&& !currData.getFormulaType().equalsIgnoreCase("formula 2")
					&& !currData.getFormulaType().equalsIgnoreCase("formula 3")
					&& !currData.getFormulaType().equalsIgnoreCase("formula 4")) {
				currData.addErrorText("-. Formula Type is not defined");
			}
			// The organization group is looked up by name, and its id is stored for step three to
			// use as the eligible organization group.
			if(currData.getOrganizationGroupName() == null || currData.getOrganizationGroupName().equals("")) {
				currData.addErrorText("-. Organization Name is Required");
			} else {
				Optional<OrganizationGroup> optOrgGrp = organizationGroupRepository.findByName(currData.getOrganizationGroupName());
				if(!optOrgGrp.isPresent()) {
					currData.addErrorText("-. Organization Group Not Found");
				} else {
					currData.setOrganizationId(optOrgGrp.get().getId());
				}
			}
			if(currData.getUom() == null || currData.getUom().equals("")) {
				currData.addErrorText("-. UOM is Required");
			}
			// Boolean.valueOf gives true only for true in any case, so an empty or invalid flag is
			// stored as false even though the row also records an error.
			currData.setThirdPartyFlag(Boolean.valueOf(currData.getThirdPartyFlagStr()));
			
			if(currData.getErrorText() != null && !currData.getErrorText().equals("")) countError++;
			
			setGoalLibrary.add(currData);
		}
		
		if(countError.equals(0)) {
			batchProcess.setStatus("COMPLETED");
		} else {
			batchProcess.setStatus("FAILED");
		}
		paUploadBatchProcessRepository.save(batchProcess);
		
		paUploadGoalLibraryRepository.saveAll(setGoalLibrary);
		log.info("Step uploadBatchProcess.loadAttachment Count="+countData+" Error="+countError);
	}
	
	/**
	 * Checks each employee goal row, resolves the employment, goal plan and goal library ids by
	 * their names, and records the current target values when an existing goal matches. The batch
	 * status and saving order follow the same rules as the goal library upload.
	 */
	public void uploadEmployeeGoal(MappingIterator<?> iterator) {
		log.info("Step uploadBatchProcess.loadAttachment Employee Goal");
		
		Set<PAUploadEmployeeGoal> setEmplGoal = new HashSet<>();

		Integer countData = 0;
		Integer countError = 0;
		
		while(iterator.hasNext()) {
			countData++;
			PAUploadEmployeeGoal currData = new PAUploadEmployeeGoal();
			BeanUtils.copyProperties(iterator.next(), currData);

			currData.setUploadBatchId(batchProcess.getId());
			
			if(currData.getEmployeeNo() == null || currData.getEmployeeNo().equals("")) {
				currData.addErrorText("-. Employee No is Required");
			} else {
				// The employment is found by employee number, and its id must be set before the
				// existing-goal lookup below can run.
				Optional<HREmployment> optEmpl = employmentRepository.findByEmployeeNoCustom(currData.getEmployeeNo());
				if(!optEmpl.isPresent()) {
					currData.addErrorText("-. Employee No is Not Found");
				} else {
					currData.setEmploymentId(optEmpl.get().getId());
				}
			}
			
			if(currData.getGoalPlanName() == null || currData.getGoalPlanName().equals("")) {
				currData.addErrorText("-. Goal Plan Name is Required");
			} else {
				Optional<PAGoalPlan> optGoalPlan = paGoalPlanRepository.findByName(currData.getGoalPlanName());
				if(!optGoalPlan.isPresent()) {
					currData.addErrorText("-. Goal Plan is Not Found");
				} else {
					currData.setGoalPlanId(optGoalPlan.get().getId());
				}
			}
			
			if(currData.getGoalName() == null || currData.getGoalName().equals("")) {
				currData.addErrorText("-. Goal Name is Required");
			} else {
				Optional<PAGoalLibrary> optGoal = paGoalLibraryRepository.findByName(currData.getGoalName());
				if(!optGoal.isPresent()) {
					currData.addErrorText("-. Goal is Not Found");
				} else {
					currData.setGoalLibraryId(optGoal.get().getId());
				}
			}
			
			// The existing-goal search runs only when all three ids resolved; a match stores its
			// id and the old target values beside the new ones for comparison.
			if(currData.getEmploymentId() != null && currData.getGoalPlanId() != null && currData.getGoalLibraryId() != null) {
				Optional<PAEmployeeGoalBaseProj> optEmployeeGoal = paEmployeeGoalRepository.findUploadEmployeeGoal(currData.getEmploymentId(), 
						currData.getGoalPlanId(),
						currData.getGoalLibraryId());
				
				if(optEmployeeGoal.isPresent()) {
					currData.setEmployeeGoalId(optEmployeeGoal.get().getId());
					
					currData.setAnnualTargetOld(optEmployeeGoal.get().getAnnualTarget());
					currData.setBreakdownTargetSemesterOld(optEmployeeGoal.get().getBreakdownTargetSemester());
					currData.setWeightOld(optEmployeeGoal.get().getWeight());
					currData.setGoalTargetOld(optEmployeeGoal.get().getGoalTarget());
					currData.setGoalTargetAmtOld(optEmployeeGoal.get().getGoalTargetAmt());
				} else {
					// With no existing goal, the row can only create one if the employee is
					// enrolled in the goal plan, so a missing employee goal plan is an error here.
					Optional<PAEmployeeGoalPlan> optEmpGoalPlan = paEmployeeGoalPlanRepository.findByGoalPlanIdAndAndEmploymentId(
							currData.getGoalPlanId(), currData.getEmploymentId());
					
					if(!optEmpGoalPlan.isPresent()) {
						currData.addErrorText("-. Employee Goal Plan is Not Found");
					}
				}
			}
			
			// Only presence is checked for the target and weight fields; their values are not
			// compared with the old ones.
			if(currData.getAnnualTarget() == null || currData.getAnnualTarget().equals("")) {
				currData.addErrorText("-. Annual Target is Required");
			}
			if(currData.getWeight() == null || currData.getWeight().equals("")) {
				currData.addErrorText("-. Weight is Required");
			}
			if(currData.getGoalTarget() == null || currData.getGoalTarget().equals("")) {
				currData.addErrorText("-. Goal Target is Required");
			}
			if(currData.getGoalTargetAmt() == null || currData.getGoalTargetAmt().equals("")) {
				currData.addErrorText("-. Goal Target Amount is Required");
			}
			
			// Any appended message marks the row as an error, and that alone decides the batch
			// status below.
			if(currData.getErrorText() != null && !currData.getErrorText().equals("")) countError++;
			
			setEmplGoal.add(currData);
		}
		
		if(countError.equals(0)) {
			batchProcess.setStatus("COMPLETED");
		} else {
			batchProcess.setStatus("FAILED");
		}
		paUploadBatchProcessRepository.save(batchProcess);

		paUploadEmployeeGoalRepository.saveAll(setEmplGoal);
		log.info("Step uploadBatchProcess.loadAttachment Count="+countData+" Error="+countError);
	}
	
	/**
	 * Checks each performance row against exactly one stored performance for the employee and
	 * period, records the current scores, ratings and remarks as old values, and checks rating
	 * names against that performance's rating model. The batch status and saving order follow the
	 * other upload methods.
	 */
	public void uploadEmployeePerformance(MappingIterator<?> iterator) {
		log.info("Step uploadBatchProcess.loadAttachment Employee Performance");
		
		Set<PAUploadEmployeePerformance> setEmplPerf = new HashSet<>();

		Integer countData = 0;
		Integer countError = 0;
		
		while(iterator.hasNext()) {
			countData++;
			PAUploadEmployeePerformance currData = new PAUploadEmployeePerformance();
			BeanUtils.copyProperties(iterator.next(), currData);

			currData.setUploadBatchId(batchProcess.getId());
			
			if(currData.getEmployeeNo() == null || currData.getEmployeeNo().equals("")) {
				currData.addErrorText("-. Employee No is Required");
			} else {
				Optional<HREmployment> optEmpl = employmentRepository.findByEmployeeNoCustom(currData.getEmployeeNo());
				if(!optEmpl.isPresent()) {
					currData.addErrorText("-. Employee No is Not Found");
				} else {
					currData.setEmploymentId(optEmpl.get().getId());
				}
			}
			

			// Start and end dates only need to be present here; the match below compares them with
			// the stored period.
			if(currData.getStartDate() == null || currData.getStartDate().equals("")) {
				currData.addErrorText("-. Start Date is Required");
			}
			
			if(currData.getEndDate() == null || currData.getEndDate().equals("")) {
				currData.addErrorText("-. End Date is Required");
			}
			
			// The lookup needs the employment and both dates; a missing one skips it, so the row
			// has no performance id and no rating model.
			if(currData.getEmploymentId() != null && currData.getStartDate() != null && currData.getEndDate() != null) {
				
				log.info("emp "+currData.getEmploymentId()+" start "+currData.getStartDate()+" end "+currData.getEndDate());
				
				Set<PAEmployeePerformanceBaseProj> setEmployeeGoal = paEmployeePerformanceRepository.findAllByEmploymentIdAndStartDateAndEndDate(
						currData.getEmploymentId(), 
						currData.getStartDate(), 
						currData.getEndDate());
				
				// Exactly one match is required; for example no match records (0) and two
				// overlapping records give (2), and neither sets a performance id.
				if(setEmployeeGoal.size() != 1) {
					currData.addErrorText("-. Employee Performance is Not Valid ("+setEmployeeGoal.size()+")");
				} else {
					PAEmployeePerformanceBaseProj empPerf = setEmployeeGoal.iterator().next();
					
					currData.setBalancingDicScoreOld(empPerf.getBalancingDicScore());
					currData.setBalancingDicRatingOld(empPerf.getBalancingDicRating());
					currData.setBalancingDicRemarkOld(empPerf.getBalancingDicRemark());
					
					currData.setBalancingDivScoreOld(empPerf.getBalancingDivScore());
					currData.setBalancingDivRatingOld(empPerf.getBalancingDivRating());
					currData.setBalancingDivRemarkOld(empPerf.getBalancingDivRemark());
					
					currData.setFinalScoreOld(empPerf.getFinalScore());
					currData.setFinalRatingOld(empPerf.getFinalRating());
					currData.setFinalRemarkOld(empPerf.getFinalRemark());
					
					currData.setEmployeePerformanceId(empPerf.getId());
					// The rating model id is stored on the row even when null, and the rating
					// checks below depend on it.
					currData.setRatingModelId(empPerf.getRatingModelId());
					
					// Without a rating model the row gets an error, and its rating names are not
					// checked against any model.
					if(empPerf.getRatingModelId() == null) {
						currData.addErrorText("-. Rating Model is not valid");
					}
				}
			}
			
			if(currData.getBalancingDivScore() == null || currData.getBalancingDivScore().equals("")) {
				currData.addErrorText("-. Div Score is Required");
			}
			
			if(currData.getBalancingDivRating() == null || currData.getBalancingDivRating().equals("")) {
				currData.addErrorText("-. Div Rating is Required");
			} else {
				// Division, DIC and final ratings must each name a rating in the performance's
				// rating model, checked only when that model is known.
				if(currData.getRatingModelId() != null) {
					Optional<PARatingProj> optRating = paRatingRepository.findByRatingModelIdAndName(currData.getRatingModelId(), currData.getBalancingDivRating());
					if(!optRating.isPresent()) {
						currData.addErrorText("-. Rating DIV is Not Valid");
					}
				}
			}
			
			if(currData.getBalancingDicScore() == null || currData.getBalancingDicScore().equals("")) {
				currData.addErrorText("-. Dic Score is Required");
			}
			
			if(currData.getBalancingDicRating() == null || currData.getBalancingDicRating().equals("")) {
				currData.addErrorText("-. Dic Rating is Required");
			} else {
				if(currData.getRatingModelId() != null) {
					Optional<PARatingProj> optRating = paRatingRepository.findByRatingModelIdAndName(currData.getRatingModelId(), currData.getBalancingDicRating());
					if(!optRating.isPresent()) {
						currData.addErrorText("-. Rating DIC is Not Valid");
					}
				}
			}
			
			if(currData.getFinalScore() == null || currData.getFinalScore().equals("")) {
				currData.addErrorText("-. Final Score is Required");
			}
			
			if(currData.getFinalRating() == null || currData.getFinalRating().equals("")) {
				currData.addErrorText("-. Final Rating is Required");
			} else {
				if(currData.getRatingModelId() != null) {
					Optional<PARatingProj> optRating = paRatingRepository.findByRatingModelIdAndName(currData.getRatingModelId(), currData.getFinalRating());
					if(!optRating.isPresent()) {
						currData.addErrorText("-. Final Rating is Not Valid");
					}
				}
			}
			
			// The completed date is required, and step three copies it onto the performance
			// record.
			if(currData.getCompletedDate() == null || currData.getCompletedDate().equals("")) {
				currData.addErrorText("-. Completed Date is Required");
			}
			
			if(currData.getErrorText() != null && !currData.getErrorText().equals("")) countError++;
			
			setEmplPerf.add(currData);
		}
		
		// One failed row is enough to mark the whole batch FAILED, yet all rows, valid and
		// invalid, are still saved as staging rows.
		if(countError.equals(0)) {
			batchProcess.setStatus("COMPLETED");
		} else {
			batchProcess.setStatus("FAILED");
		}
		paUploadBatchProcessRepository.save(batchProcess);

		paUploadEmployeePerformanceRepository.saveAll(setEmplPerf);
		log.info("Step uploadBatchProcess.loadAttachment Count="+countData+" Error="+countError);
	}
}
