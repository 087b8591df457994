/*
 * Runs a two-step Spring Batch job that sets up or tears down per-employee goal plans and
 * performance appraisals for one queued eligibility request. The first step reads the JobID and
 * UserRunning job parameters, sets up authentication for that user, loads the
 * PAEligibilityBatchProcess row and puts it in the job execution context under "batchParam". The
 * second step reads it back and branches on its request type ("GOAL" or "PERFORMANCE") and action
 * ("Create" or "Delete"). Create walks every eligibility criterion of the goal plan or performance
 * template, fetches employments active on the request's as-of date, and writes records for each
 * match. Delete removes the generated rows for the referenced period or goal plan, child rows
 * before the rows they point to.
 */
package com.pridelia.talents.app.job;

import com.pridelia.talents.app.dao.AssignmentRepository;
import com.pridelia.talents.app.dao.DataApprovalRepository;
import com.pridelia.talents.app.dao.pa.PAEligibilityBatchProcessRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalAttachmentRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalPlanRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalRequestRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceItemRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceItemResultRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceParticipantDetailRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceParticipantRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceResultRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceSectionRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceSectionResultRepository;
import com.pridelia.talents.app.dao.pa.PAGoalPlanRepository;
import com.pridelia.talents.app.dao.pa.PAPerformancePeriodRepository;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.pa.PAEligibilityBatchProcess;
import com.pridelia.talents.app.model.pa.PAEligibilityCriteria;
import com.pridelia.talents.app.model.pa.PAEmployeeGoal;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalPlan;
import com.pridelia.talents.app.model.pa.PAEmployeePerformance;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceItem;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceParticipant;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceParticipantDetail;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceSection;
import com.pridelia.talents.app.model.pa.PAGoalPlan;
import com.pridelia.talents.app.model.pa.PAPerformancePeriod;
import com.pridelia.talents.app.model.pa.PAPerformanceSection;
import com.pridelia.talents.app.model.pa.PAPerformanceSectionMasterDetail;
import com.pridelia.talents.app.projection.hr.assignment.AssignmentBaseProj;
import com.pridelia.talents.app.projection.pa.employeegoal.PAEmployeeGoalBaseProj;
import com.pridelia.talents.app.projection.pa.employeegoal.PAEmployeeGoalSumProj;
import com.pridelia.talents.app.projection.pa.employeegoalplan.PAEmployeeGoalPlanBaseProj;
import com.pridelia.talents.app.projection.pa.employeegoalplan.PAEmployeeGoalPlanSetProj;
import com.pridelia.talents.app.projection.pa.employeegoalrequest.PAEmployeeGoalRequestBaseProj;
import com.pridelia.talents.app.utils.AuthenticationUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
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
import org.springframework.transaction.annotation.Transactional;

@Component
public class JobEligibilityBatchProcess {

	@Autowired
	RabbitTemplate template;

	@Autowired
	public JobBuilderFactory jobBuilderFactory; 

	@Autowired
	public StepBuilderFactory stepBuilderFactory;

	@Autowired
	private PAEligibilityBatchProcessRepository paEligibilityBatchProcessRepository;
	
	@Autowired
	private PAGoalPlanRepository paGoalPlanRepository;
	
	@Autowired
	private AssignmentRepository assignmentRepository;
	
	@Autowired
	private PAEmployeeGoalPlanRepository paEmployeeGoalPlanRepository;
	
	@Autowired
	private PAEmployeeGoalRepository paEmployeeGoalRepository;

	@Autowired
	private PAEmployeeGoalAttachmentRepository paEmployeeGoalAttachmentRepository;

	@Autowired
	private PAEmployeeGoalRequestRepository paEmployeeGoalRequestRepository;

	@Autowired
	private DataApprovalRepository dataApprovalRepository;
	
	@Autowired
	private PAEmployeePerformanceRepository paEmployeePerformanceRepository;

	@Autowired
	private PAEmployeePerformanceItemRepository paEmployeePerformanceItemRepository;

	@Autowired
	private PAEmployeePerformanceSectionRepository paEmployeePerformanceSectionRepository;
	
	@Autowired
	private PAPerformancePeriodRepository paPerformancePeriodRepository;

	@Autowired
	private PAEmployeePerformanceParticipantRepository paEmployeePerformanceParticipantRepository;
	
	@Autowired
	private PAEmployeePerformanceParticipantDetailRepository paEmployeePerformanceParticipantDetailRepository;

	//FOR ALL DELETE
	@Autowired
	private PAEmployeePerformanceResultRepository paEmployeePerformanceResultRepository;

	@Autowired
	private PAEmployeePerformanceSectionResultRepository paEmployeePerformanceSectionResultRepository;

	@Autowired
	private PAEmployeePerformanceItemResultRepository paEmployeePerformanceItemResultRepository;

	Logger log = LoggerFactory.getLogger(UpdateMassLeave.class);

	/**
	 * Init tasklet: finds the request row named by the job parameters and hands it to the next
	 * step, changing no data of its own.
	 */
	Step step1() {
		return stepBuilderFactory.get("eligibilityBatchProcess.init").tasklet((contribution, chunkContext) -> {  
			// Long.decode reads the parameter's text form, so "42" gives 42 and "0x2A" also gives
			// 42, while a leading zero switches to octal and "010" gives 8.
			Long jobId = Long.decode(chunkContext.getStepContext().getJobParameters().get("JobID").toString());
			String userRunning = chunkContext.getStepContext().getJobParameters().get("UserRunning").toString();
			// Authentication for the user named by UserRunning is set up before the repository
			// lookup below.
			AuthenticationUtil.configureAuthenticationCustom(userRunning);
			log.info("Step eligibilityBatchProcess.init Start");
			Optional<PAEligibilityBatchProcess> optResult = paEligibilityBatchProcessRepository.findById(jobId);
			if(optResult.isPresent()) {
				log.info("Step eligibilityBatchProcess.init process");
				// Stored in the job execution context rather than the step's, because Spring Batch
				// carries only job-level context over to the next step; when no row matches JobID
				// nothing is stored and step2 reads null.
				chunkContext.getStepContext().getStepExecution().getJobExecution().getExecutionContext().put("batchParam", optResult.get());
			}

			log.info("Step eligibilityBatchProcess.init End");
			return RepeatStatus.FINISHED;
		}).build();
	}

	@Bean
	@Qualifier("eligibilityBatchProcess")
	Job jobEligibilityBatchProcessBean() {
		// The steps run in this order because step2 only reads what step1 stored; RunIdIncrementer
		// supplies a new run.id when the job is launched through an incrementer-aware launcher, so
		// the same JobID can start a new job instance.
		return jobBuilderFactory.get("eligibilityBatchProcess")
				.incrementer(new RunIdIncrementer())
				.start(step1())
				.next(step2())
				.build();
	}

	@Transactional
	Step step2() {
		return stepBuilderFactory.get("eligibilityBatchProcess.process").tasklet((contribution, chunkContext) -> {  
			log.info("Step eligibilityBatchProcess.process Start ");
			
			// Reads back the row that step1 stored; the key must match the "batchParam" key used
			// there.
			PAEligibilityBatchProcess batchParam = (PAEligibilityBatchProcess)chunkContext.getStepContext().getStepExecution().getJobExecution().getExecutionContext().get("batchParam");
			log.info("Step eligibilityBatchProcess.process RequestNo "+batchParam.getRequestNo());
			// Request types other than "GOAL" and "PERFORMANCE" fall through both branches, and
			// the step finishes without changes.
			if(batchParam.getRequestType().equals("GOAL"))
				processGoal(batchParam);
			else if(batchParam.getRequestType().equals("PERFORMANCE"))
				processPerformance(batchParam);

			log.info("Step eligibilityBatchProcess.process Done");
			return RepeatStatus.FINISHED;
		}).build();
	}

	/**
	 * Handles PERFORMANCE requests, where objectRefId names a performance period; only the
	 * "Create" and "Delete" actions are acted on, and any other action string does nothing.
	 */
	@Transactional
	void processPerformance(PAEligibilityBatchProcess batchParam) {
		log.info("Step eligibilityBatchProcess.process Performance");
				
		if(batchParam.getAction().equals("Create")) {
			// When no period matches, or its template has no eligibility profile, Create writes
			// nothing.
			Optional<PAPerformancePeriod> optPerfPeriod = paPerformancePeriodRepository.findByPeriodId(batchParam.getObjectRefId());

			if(optPerfPeriod.isPresent()) {
				PAPerformancePeriod performancePeriod = optPerfPeriod.get();
				if(performancePeriod.getPerformanceTemplate().getEligibilityProfile()!=null) {
					Set<PAEligibilityCriteria> lstEligCrit = performancePeriod.getPerformanceTemplate().getEligibilityProfile().getListEligibilityCriteria();
					// Employment ids already given an appraisal in this run, shared across all
					// criteria so an employment matched by several criteria gets one set of
					// records. For example, criterion A matching 10 and 11 and criterion B
					// matching 11 and 12 yields three appraisals, not four. Records from an
					// earlier run are not checked here.
					Set<Long> processedEmploymentIds = new HashSet<>();

					for(PAEligibilityCriteria criteria:lstEligCrit) {

						// Each criterion's fields are passed as filters, and the request's as-of
						// date fixes which employments count as active.
						List<AssignmentBaseProj> lstAsgn = assignmentRepository.findListActiveEmployment(
								batchParam.getAsofdate(), criteria.getOrganizationId(), criteria.getOrganizationGroupId(),
								criteria.getPositionLevelId(), criteria.getJobTitleId(), 
								criteria.getWorkLocationType(), criteria.getCompanyOfficeId(),
								criteria.getGradeId(), criteria.getEmploymentStatus(),criteria.getJobFamilyId());

						log.info("Step eligibilityBatchProcess.size "+lstAsgn.size()+" "+criteria.getPositionLevelId()+" "+criteria.getCompanyOfficeId()+" "+
						batchParam.getAsofdate());
						
						for(AssignmentBaseProj asgn:lstAsgn) {
							// Set.add returns false for an id already present, which skips the
							// duplicate.
							if(!processedEmploymentIds.add(asgn.getEmploymentId()))
								continue;

							// The header row is saved first because its generated id is read right
							// after save and written into every participant and section below;
							// this relies on save filling the id on this same instance.
							PAEmployeePerformance employeePerformance = new PAEmployeePerformance();
							employeePerformance.setEmploymentId(asgn.getEmploymentId());
							employeePerformance.setAsOfDate(batchParam.getAsofdate());
							employeePerformance.setPerformanceTemplateId(performancePeriod.getPerformanceTemplateId());
							employeePerformance.setPerformancePeriodId(performancePeriod.getId());
							employeePerformance.setStartDate(performancePeriod.getStartDate());
							employeePerformance.setEndDate(performancePeriod.getEndDate());
							employeePerformance.setRatingModelId(performancePeriod.getPerformanceTemplate().getRatingModelId());
							employeePerformance.setEndDate(performancePeriod.getEndDate());
							employeePerformance.setEligible(true);
							employeePerformance.setClosedDate(performancePeriod.getClosingDate());
							// New appraisals start in "Self Evaluation", in step with the self
							// participant created next as "In Progress".
							employeePerformance.setStatus("Self Evaluation");
							paEmployeePerformanceRepository.save(employeePerformance);

							// The employee's own participant expires on the period's
							// self-evaluation date.
							PAEmployeePerformanceParticipant employeePerformanceParticipant = new PAEmployeePerformanceParticipant();
							employeePerformanceParticipant.setEmployeePerformanceId(employeePerformance.getId());
							employeePerformanceParticipant.setEmploymentId(asgn.getEmploymentId());
							employeePerformanceParticipant.setType("Self");
							employeePerformanceParticipant.setStatus("In Progress");
							employeePerformanceParticipant.setExpiredOn(performancePeriod.getSelfEvaluationDate());
							employeePerformanceParticipant.setIsReadOnly(true);
							paEmployeePerformanceParticipantRepository.save(employeePerformanceParticipant);

							// Stays null unless the template enables manager evaluation; the same
							// flag guards its use in the section loop, so it is never read while
							// null.
							PAEmployeePerformanceParticipant employeePerformanceParticipantMgr = null;
							if(performancePeriod.getPerformanceTemplate().getManagerEvaluation()) {
								employeePerformanceParticipantMgr = new PAEmployeePerformanceParticipant();
								employeePerformanceParticipantMgr.setEmployeePerformanceId(employeePerformance.getId());
								// The assignment's getEmploymentDirectToId supplies the evaluator,
								// who starts "Not Started" and expires on the manager-evaluation
								// date.
								employeePerformanceParticipantMgr.setEmploymentId(asgn.getEmploymentDirectToId());
								employeePerformanceParticipantMgr.setType("Manager");
								employeePerformanceParticipantMgr.setStatus("Not Started");
								employeePerformanceParticipantMgr.setExpiredOn(performancePeriod.getManagerEvaluationDate());
								employeePerformanceParticipantMgr.setIsReadOnly(true);
								
								paEmployeePerformanceParticipantRepository.save(employeePerformanceParticipantMgr);								
							}

							// Each template section is copied into an employee section. It is then
							// linked to the self participant with the section's self weight and,
							// when manager evaluation is on, to the manager participant with the
							// manager weight.
							for(PAPerformanceSection paPerformanceSection:performancePeriod.getPerformanceTemplate().getListPerfomanceSection()) {

								PAEmployeePerformanceSection employeePerformanceSection = new PAEmployeePerformanceSection();
								employeePerformanceSection.setEmployeePerformanceId(employeePerformance.getId());
								employeePerformanceSection.setName(paPerformanceSection.getPerformanceSectionMaster().getName());
								employeePerformanceSection.setDescription(paPerformanceSection.getPerformanceSectionMaster().getDescription());
								employeePerformanceSection.setType(paPerformanceSection.getPerformanceSectionMaster().getType());
								employeePerformanceSection.setGoalType(paPerformanceSection.getPerformanceSectionMaster().getGoalType());
								employeePerformanceSection.setSequenceNo(paPerformanceSection.getSequenceNo());
								employeePerformanceSection.setWeight(paPerformanceSection.getWeight());
								employeePerformanceSection.setRatingModelId(paPerformanceSection.getRatingModelId());
								paEmployeePerformanceSectionRepository.save(employeePerformanceSection);
								
								PAEmployeePerformanceParticipantDetail employeePerformanceParticipantDetail = new PAEmployeePerformanceParticipantDetail();
								employeePerformanceParticipantDetail.setEmployeePerformanceParticipantId(employeePerformanceParticipant.getId());
								employeePerformanceParticipantDetail.setEmployeePerformanceSectionId(employeePerformanceSection.getId());
								employeePerformanceParticipantDetail.setWeight(paPerformanceSection.getSelfWeight());
								paEmployeePerformanceParticipantDetailRepository.save(employeePerformanceParticipantDetail);	
								
								if(performancePeriod.getPerformanceTemplate().getManagerEvaluation()) {
									PAEmployeePerformanceParticipantDetail employeePerformanceParticipantDetailMgr = new PAEmployeePerformanceParticipantDetail();
									employeePerformanceParticipantDetailMgr.setEmployeePerformanceParticipantId(employeePerformanceParticipantMgr.getId());
									employeePerformanceParticipantDetailMgr.setEmployeePerformanceSectionId(employeePerformanceSection.getId());
									employeePerformanceParticipantDetailMgr.setWeight(paPerformanceSection.getManagerWeight());
									paEmployeePerformanceParticipantDetailRepository.save(employeePerformanceParticipantDetailMgr);	
								}
								
								// Goal sections take their items from this employment's goals
								// under the period's goal plan with the section's goal type. The
								// question joins initiative and unit, so "Grow revenue" and "%"
								// give "Grow revenue (%)", and every such item gets sequence 0.
								if(paPerformanceSection.getPerformanceSectionMaster().getType().equals("Goal")) {
									//get from employee goal
									List<PAEmployeeGoalBaseProj> lstEmployeeGoal =  paEmployeeGoalRepository.findAllEmployeeGoalByGoalPlanId(performancePeriod.getGoalPlanId(), asgn.getEmploymentId(), paPerformanceSection.getPerformanceSectionMaster().getGoalType());
									for(PAEmployeeGoalBaseProj paEmployeeGoalBaseProj:lstEmployeeGoal) {
										PAEmployeePerformanceItem employeePerformanceItem = new PAEmployeePerformanceItem();
										employeePerformanceItem.setEmployeePerformanceSectionId(employeePerformanceSection.getId());
										employeePerformanceItem.setEmployeeGoalId(paEmployeeGoalBaseProj.getId());
										employeePerformanceItem.setQuestion(paEmployeeGoalBaseProj.getStrategicInitiative()+" ("+paEmployeeGoalBaseProj.getUom()+")");
										employeePerformanceItem.setFormula(paEmployeeGoalBaseProj.getFormulaType());
										employeePerformanceItem.setWeight(paEmployeeGoalBaseProj.getWeight());
										employeePerformanceItem.setGoalTarget(paEmployeeGoalBaseProj.getGoalTarget());
										employeePerformanceItem.setGoalTargetAmount(paEmployeeGoalBaseProj.getGoalTargetAmt());
										employeePerformanceItem.setSequenceNo(0);
										paEmployeePerformanceItemRepository.save(employeePerformanceItem);										
									}
								}else 
								if(paPerformanceSection.getPerformanceSectionMaster().getType().equals("Competencies")) {
									for(PAPerformanceSectionMasterDetail performanceSectionMasterDetail:paPerformanceSection.getPerformanceSectionMaster().getListPerfomanceSectionMasterDetail()) {
										PAEmployeePerformanceItem employeePerformanceItem = new PAEmployeePerformanceItem();
										employeePerformanceItem.setEmployeePerformanceSectionId(employeePerformanceSection.getId());
										employeePerformanceItem.setPerformanceItemMasterId(performanceSectionMasterDetail.getPerformanceItemMasterId());
										employeePerformanceItem.setPerformanceItemCategoryMasterId(performanceSectionMasterDetail.getPerformanceItemMaster().getPerformanceItemCategoryMasterId());
										employeePerformanceItem.setSequenceNo(performanceSectionMasterDetail.getSequenceNo());
										employeePerformanceItem.setQuestion(performanceSectionMasterDetail.getPerformanceItemMaster().getQuestion());
										employeePerformanceItem.setWeight(performanceSectionMasterDetail.getWeight());
										paEmployeePerformanceItemRepository.save(employeePerformanceItem);										
									}
								}
							}

							log.info("Step eligibilityBatchProcess.asgn "+asgn.getEmploymentId() + " " + performancePeriod.getPerformanceTemplateId() + " " + employeePerformance.getId());	
						}
					}
				}
			}
		}else if(batchParam.getAction().equals("Delete")) {
			log.info("Step eligibilityBatchProcess.process Start DELETE");

			paEmployeePerformanceItemResultRepository.deleteByPeriodId(batchParam.getObjectRefId());
			log.info("Step eligibilityBatchProcess.process DELETE ITEM RESULT DONE");

			paEmployeePerformanceSectionResultRepository.deleteByPeriodId(batchParam.getObjectRefId());
			log.info("Step eligibilityBatchProcess.process DELETE SECTION RESULT DONE");

			paEmployeePerformanceResultRepository.deleteByPeriodId(batchParam.getObjectRefId());
			log.info("Step eligibilityBatchProcess.process DELETE RESULT DONE");

			paEmployeePerformanceParticipantDetailRepository.deleteByPeriodId(batchParam.getObjectRefId());
			log.info("Step eligibilityBatchProcess.process DELETE PARTICIPANT DETAIL DONE");	
			
			paEmployeePerformanceParticipantRepository.deleteByPeriodId(batchParam.getObjectRefId());
			log.info("Step eligibilityBatchProcess.process DELETE PARTICIPANT DONE");

			paEmployeePerformanceItemRepository.deleteByPeriodId(batchParam.getObjectRefId());
			log.info("Step eligibilityBatchProcess.process DELETE PERFORMANCE ITEM DONE");		
			
			paEmployeePerformanceSectionRepository.deleteByPeriodId(batchParam.getObjectRefId());
			log.info("Step eligibilityBatchProcess.process DELETE Employee PERFORMANCE Section DONE");
			
			// The employee performance rows go last, since the participants and sections made by
			// Create carry their id.
			paEmployeePerformanceRepository.deleteByPerformancePeriodId(batchParam.getObjectRefId());
			log.info("Step eligibilityBatchProcess.process DELETE DONE");
		}
	}

	/**
	 * Handles GOAL requests, where objectRefId names a goal plan; as with performance, only
	 * "Create" and "Delete" are acted on.
	 */
	void processGoal(PAEligibilityBatchProcess batchParam) {
		log.info("Step eligibilityBatchProcess.process Goal");
		
		if(batchParam.getAction().equals("Create")) {
			Optional<PAGoalPlan> optGoalPlan = paGoalPlanRepository.findByGoalPlanId(batchParam.getObjectRefId());
			if(optGoalPlan.isPresent()) {
				PAGoalPlan goalPlan = optGoalPlan.get();
				// Without an eligibility profile, no employee goal plans are created or refreshed.
				if(optGoalPlan.get().getEligibilityProfile()!=null) {
					Set<PAEligibilityCriteria> lstEligCrit = optGoalPlan.get().getEligibilityProfile().getListEligibilityCriteria();

					for(PAEligibilityCriteria criteria:lstEligCrit) {

						List<AssignmentBaseProj> lstAsgn = assignmentRepository.findListActiveEmployment(
								batchParam.getAsofdate(), criteria.getOrganizationId(), criteria.getOrganizationGroupId(),
								criteria.getPositionLevelId(), criteria.getJobTitleId(), 
								criteria.getWorkLocationType(), criteria.getCompanyOfficeId(),
								criteria.getGradeId(), criteria.getEmploymentStatus(),criteria.getJobFamilyId());

						log.info("Step eligibilityBatchProcess.size "+lstAsgn.size()+" "+criteria.getPositionLevelId()+" "+criteria.getCompanyOfficeId()+" "+
						batchParam.getAsofdate());

						for(AssignmentBaseProj asgn:lstAsgn) {
							// Find-or-create keeps one employee goal plan per goal plan and
							// employment. An existing row is reused and only its dates and
							// eligible flag are refreshed, so a rerun of Create, or an employment
							// matched by two criteria, does not add a second plan.
							Optional<PAEmployeeGoalPlan> optEmpGoalPlan = paEmployeeGoalPlanRepository.findByGoalPlanIdAndAndEmploymentId(goalPlan.getId(), asgn.getEmploymentId());
							
							PAEmployeeGoalPlan employeeGoalPlan;
							if(optEmpGoalPlan.isPresent()) {
								employeeGoalPlan = optEmpGoalPlan.get();
							}else {
								employeeGoalPlan = new PAEmployeeGoalPlan();
								employeeGoalPlan.setEmploymentId(asgn.getEmploymentId());
								employeeGoalPlan.setGoalPlanId(goalPlan.getId());
								
							}
							employeeGoalPlan.setStartDate(goalPlan.getStartDate());
							employeeGoalPlan.setEndDate(goalPlan.getEndDate());
							employeeGoalPlan.setEligible(true);							
							// Saved before the copy below because the copied goals take this
							// plan's id.
							paEmployeeGoalPlanRepository.save(employeeGoalPlan);
							
							log.info("Step eligibilityBatchProcess.is copy "+goalPlan.getCopyFromPrev()+" emp "+asgn.getEmploymentId());	
							// When the goal plan asks for it, goals are copied from an earlier
							// plan of the same employment.
							if(goalPlan.getCopyFromPrev()) {
								List<PAEmployeeGoalPlanSetProj> lstFindByEmploymentId = paEmployeeGoalPlanRepository.findAllByEmploymentId(asgn.getEmploymentId(),1);
								log.info("Step eligibilityBatchProcess.size goalPlan "+lstFindByEmploymentId.size());	
								// An employment with no plans returned skips copying and only
								// logs.
								if(lstFindByEmploymentId.size()>0) {
									Integer indexFound = -1;
									Integer index = 0;
									// Picks the first plan, in the order the repository returns
									// them, that started before the as-of date and passes the id
									// check against the plan just saved. For example, if index 0
									// holds the current plan and index 1 an older qualifying one,
									// indexFound becomes 1; it stays -1 when none qualifies.
									for(PAEmployeeGoalPlanSetProj tmpPlan:lstFindByEmploymentId) {
										log.info("Step eligibilityBatchProcess.size find "+tmpPlan.getStartDate()+" => "+batchParam.getAsofdate() + " index "+index);
										if(tmpPlan.getStartDate().before(batchParam.getAsofdate()) &&
												employeeGoalPlan.getId()!=tmpPlan.getId()) {
											indexFound=index;
											break;
										}

										index++;
									}
									
									// Stays null when no earlier plan qualified, and the null
									// check below then logs instead of copying.
									Set<PAEmployeeGoalSumProj> lstEmployeeGoal = null;
									if(indexFound>-1)
										lstEmployeeGoal = lstFindByEmploymentId.get(indexFound).getlistEmployeeGoalStaging();
									
									log.info("Step eligibilityBatchProcess.size index "+indexFound);	
									if(lstEmployeeGoal!=null) {
										log.info("Step eligibilityBatchProcess.size goal "+lstEmployeeGoal.size());	
										for(PAEmployeeGoalSumProj employeeGoalPrev:lstEmployeeGoal) {											
											// Each earlier goal is copied field by field into a
											// new goal under the current employee plan, with the
											// read-only flag taken from the new goal plan rather
											// than from the old goal.
											PAEmployeeGoal employeeGoal = new PAEmployeeGoal();
											employeeGoal.setEmployeeGoalPlanId(employeeGoalPlan.getId());
											employeeGoal.setGoalLibraryId(employeeGoalPrev.getGoalLibraryId());
											employeeGoal.setPerspective(employeeGoalPrev.getPerspective());
											employeeGoal.setStrategicTarget(employeeGoalPrev.getStrategicTarget());
											employeeGoal.setStrategicInitiative(employeeGoalPrev.getStrategicInitiative());
											employeeGoal.setAnnualTarget(employeeGoalPrev.getAnnualTarget());
											employeeGoal.setCategory(employeeGoalPrev.getCategory());
											employeeGoal.setThirdPartyFlag(employeeGoalPrev.getThirdPartyFlag());
											employeeGoal.setSource(employeeGoalPrev.getSource());
											employeeGoal.setUom(employeeGoalPrev.getUom());
											employeeGoal.setFormulaType(employeeGoalPrev.getFormulaType());
											employeeGoal.setBreakdownTargetSemester(employeeGoalPrev.getBreakdownTargetSemester());
											employeeGoal.setWeight(employeeGoalPrev.getWeight());
											employeeGoal.setGoalTarget(employeeGoalPrev.getGoalTarget());
											employeeGoal.setGoalTargetAmt(employeeGoalPrev.getGoalTargetAmt());
											employeeGoal.setReadOnly(goalPlan.getIsReadOnly());

											paEmployeeGoalRepository.save(employeeGoal);
										}
									}else {
										log.info("Step eligibilityBatchProcess stop because of null employee Goal");	
									}
								}else {
									log.info("Step eligibilityBatchProcess stop because size employee Goal plan null");	
								}
							}
						}
					}
				}
			}
		}else if(batchParam.getAction().equals("Delete")) {
			// Walks every employee goal plan of the goal plan. For each goal it removes
			// attachments and auto-rejects a pending approval on the goal's request before the
			// goals themselves are deleted.
			log.info("Step eligibilityBatchProcess.Delete Start");

			Set<PAEmployeeGoalPlanBaseProj> setEmpGoalPlan = paEmployeeGoalPlanRepository.findAllByGoalPlanId(batchParam.getObjectRefId());
			log.info("Step eligibilityBatchProcess.Delete loop");
			for(PAEmployeeGoalPlanBaseProj empGoalPlan:setEmpGoalPlan) {
				Set<PAEmployeeGoalBaseProj> setEmplGoal = paEmployeeGoalRepository.findAllByEmployeeGoalPlanId(empGoalPlan.getId());
				for(PAEmployeeGoalBaseProj emplGoal:setEmplGoal) {
					paEmployeeGoalAttachmentRepository.deleteByEmployeeGoalId(emplGoal.getId());
					Optional<PAEmployeeGoalRequestBaseProj> optEmpGoalReq = paEmployeeGoalRequestRepository.findByEmployeeGoalId(emplGoal.getId());
					if(optEmpGoalReq.isPresent()) {	
						// Only an approval found by these three fixed strings and the request id
						// is touched; it is marked "Rejected" with the current time and a system
						// reason, then saved.
						Optional<DataApproval> optDA = dataApprovalRepository.findPendingByCustom("Employee Goal", "Performance","In Progress", optEmpGoalReq.get().getId());
						if(optDA.isPresent()) {						
							optDA.get().setStatus("Rejected");
							optDA.get().setActionDate(new Date());
							optDA.get().setReasonReject("Auto Reject By System : DELETE Employee GOAL");
							dataApprovalRepository.save(optDA.get());
						}
					}
				}

				// A plan's goals are deleted only after their attachments are removed and their
				// approvals settled above.
				paEmployeeGoalRepository.deleteByEmployeeGoalPlanId(empGoalPlan.getId());
			}

			// The employee goal plan rows are not deleted here; instead updateAllByGoalPlanId is
			// called with the current time for the whole goal plan.
			paEmployeeGoalPlanRepository.updateAllByGoalPlanId(batchParam.getObjectRefId(),new Date());
		}
	}

}
