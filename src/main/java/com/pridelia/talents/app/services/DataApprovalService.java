/*
 * Records approval requests and carries them through their approval chains across modules such as
 * benefit, absence, overtime, attendance, payroll, performance, recruitment, assignment and loan.
 * A creation method saves a DataApproval header, builds its per-level detail rows through
 * dataApprovalDetailService, and writes any Base64 attachments to disk through createFile.
 * approval() then records each approver's action and either advances to the next level or closes
 * the request. Closing runs the module's side effects, such as committing pending balances or
 * syncing loans to an external API. Notifications go to two RabbitMQ queues only after the
 * transaction commits. The admin and bypass paths create an already-approved header directly.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.AbsenceBalanceRepository;
import com.pridelia.talents.app.dao.AbsenceRequestRepository;
import com.pridelia.talents.app.dao.AbsenceTypeRepository;
import com.pridelia.talents.app.dao.AbsencenRequestBalanceUsageRepository;
import com.pridelia.talents.app.dao.AssignmentRequestRepository;
import com.pridelia.talents.app.dao.AttachmentDataApprovalRepository;
import com.pridelia.talents.app.dao.BenefitBalanceRepository;
import com.pridelia.talents.app.dao.BenefitPlanRepository;
import com.pridelia.talents.app.dao.BenefitRequestRepository;
import com.pridelia.talents.app.dao.DataApprovalDetailRepository;
import com.pridelia.talents.app.dao.DataApprovalRepository;
import com.pridelia.talents.app.dao.EmployeeRepository;
import com.pridelia.talents.app.dao.FKPRequestRepository;
import com.pridelia.talents.app.dao.MPPRepository;
import com.pridelia.talents.app.dao.MPPRequestRepository;
import com.pridelia.talents.app.dao.OrganizationRepository;
import com.pridelia.talents.app.dao.OvtRequestRepository;
import com.pridelia.talents.app.dao.PayrollRequestRepository;
import com.pridelia.talents.app.dao.PositionRepository;
import com.pridelia.talents.app.dao.RequestCategoryTypeRepository;
import com.pridelia.talents.app.dao.TMAtEmpDailyRepository;
import com.pridelia.talents.app.dao.TMEmpProcessDateRepository;
import com.pridelia.talents.app.dao.TalentsParameterRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.WorkflowDelegationRepository;
import com.pridelia.talents.app.dao.WorkflowDetailRepository;
import com.pridelia.talents.app.dao.WorkflowEligibilityRepository;
import com.pridelia.talents.app.dao.WorkflowRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalRequestRepository;
import com.pridelia.talents.app.dao.pa.PAGoalLibraryRepository;
import com.pridelia.talents.app.dao.pa.PARequestGoalLibraryRepository;
import com.pridelia.talents.app.dto.ApprovalWorkflowDTO;
import com.pridelia.talents.app.dto.BenefitRequestDTO;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.DataApprovalAttachmentDTO;
import com.pridelia.talents.app.dto.DataApprovalDetailDTO;
import com.pridelia.talents.app.dto.SubmitBenefitPlanDTO;
import com.pridelia.talents.app.dto.integration.estar.EstarResponseSubmitLoanEmployeeDataDTO;
import com.pridelia.talents.app.dto.integration.estar.EstarSubmitLoanEmployeeDataDTO;
import com.pridelia.talents.app.dto.integration.estar.EstarSubmitLoanEmployeeDataDetailDTO;
import com.pridelia.talents.app.dto.loan.LoanFeedbackFleetListDTO;
import com.pridelia.talents.app.dto.loan.LoanMyLoanDetailDTO;
import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.TalentsParameter;
import com.pridelia.talents.app.model.Workflow;
import com.pridelia.talents.app.model.WorkflowDelegation;
import com.pridelia.talents.app.model.WorkflowDetail;
import com.pridelia.talents.app.model.WorkflowEligibility;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.AbsenceBalance;
import com.pridelia.talents.app.model.hr.AbsenceRequest;
import com.pridelia.talents.app.model.hr.AbsenceRequestBalanceUsage;
import com.pridelia.talents.app.model.hr.AbsenceType;
import com.pridelia.talents.app.model.hr.AssignmentRequest;
import com.pridelia.talents.app.model.hr.BenefitBalance;
import com.pridelia.talents.app.model.hr.BenefitPlan;
import com.pridelia.talents.app.model.hr.BenefitRequest;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.hr.FKPRequest;
import com.pridelia.talents.app.model.hr.MPP;
import com.pridelia.talents.app.model.hr.MPPRequest;
import com.pridelia.talents.app.model.hr.Organization;
import com.pridelia.talents.app.model.hr.OvtRequest;
import com.pridelia.talents.app.model.hr.PayrollRequest;
import com.pridelia.talents.app.model.hr.Position;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.loan.LoEarlySettlementRequest;
import com.pridelia.talents.app.model.loan.LoEmployeeLoan;
import com.pridelia.talents.app.model.loan.LoLoanCategory;
import com.pridelia.talents.app.model.loan.LoLoanRequest;
import com.pridelia.talents.app.model.loan.LoLoanRequestDtl;
import com.pridelia.talents.app.model.loan.LoVehicleBrand;
import com.pridelia.talents.app.model.pa.PAEmployeeGoal;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalRequest;
import com.pridelia.talents.app.model.pa.PAGoalLibrary;
import com.pridelia.talents.app.model.pa.PARequestGoalLibrary;
import com.pridelia.talents.app.model.tm.TMEmpDaily;
import com.pridelia.talents.app.model.tm.TMEmpProcessDate;
import com.pridelia.talents.app.repository.LoEarlySettlementRequestRepository;
import com.pridelia.talents.app.repository.LoEmployeeLoanRepository;
import com.pridelia.talents.app.repository.LoFeedbackFleetRepository;
import com.pridelia.talents.app.repository.LoLoanCategoryRepository;
import com.pridelia.talents.app.repository.LoLoanRequestDtlRepository;
import com.pridelia.talents.app.repository.LoLoanRequestRepository;
import com.pridelia.talents.app.repository.LoVehicleBrandRepository;
import com.pridelia.talents.app.services.integration.EstarApiService;
import com.pridelia.talents.app.utils.GlobalValue;
import com.pridelia.talents.app.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.tika.config.TikaConfig;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MediaType;
import org.apache.tika.mime.MimeType;
import org.springframework.amqp.AmqpException;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.env.Environment;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class DataApprovalService {
	
	@Autowired
	DataApprovalRepository dataApprovalRepository;
	
	@Autowired
	UserRepository userRepository;
	
	@Autowired
	AttachmentDataApprovalRepository attachmentDataApprovalRepository;
	
	@Autowired
    private Environment env;
	
	@Autowired
	TalentsParameterRepository talentsParameterRepository;
	
	@Autowired
	JdbcTemplate jdbcTemplate;
	
	@Autowired
	RabbitTemplate template;
	
	@Autowired
	BenefitPlanRepository benefitPlanRepository;
	
	@Autowired
	WorkflowRepository workflowRepository;
	
	@Autowired
	WorkflowDetailRepository workflowDetailRepository;
	
	@Autowired
	WorkflowEligibilityRepository workflowEligibilityRepository;
	
	@Autowired
	BenefitRequestService benefitRequestService;
	
	@Autowired
	DataApprovalDetailService dataApprovalDetailService;
	
	@Autowired
	DataApprovalDetailRepository dataApprovalDetailRepository;
	
	@Autowired
	BenefitRequestRepository benefitRequestRepository;
	
	@Autowired
	BenefitBalanceRepository benefitBalanceRepository;
	
	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;
	
	@Autowired
	PayrollRequestService payrollRequestService;
	
	@Autowired
	PayrollRequestRepository payrollRequestRepository;
	
    /**
     * Target of the "FYI_ACTION" message sent to the queue after every approval action commits;
     * notifAction below receives the "ACTION" message raised when a request moves to its next
     * level.
     */
    @Autowired
    @Qualifier("notifFYI")
    Queue notifFYI;
    
    @Autowired
    @Qualifier("notifAction")
    Queue notifAction;
    
    @Autowired
    AbsenceTypeRepository absenceTypeRepository;
    
    @Autowired
    AbsenceBalanceRepository absenceBalanceRepository;
    
    @Autowired
    AbsencenRequestBalanceUsageRepository absencenRequestBalanceUsageRepository;
    
    @Autowired
    AbsenceRequestService absenceRequestService;
    
    @Autowired
    AbsenceRequestRepository absenceRequestRepository;
    
    @Autowired
    RequestCategoryTypeRepository requestCategoryTypeRepository;
    
    @Autowired
    TMEmpProcessDateRepository tMEmpProcessDateRepository;
    
    @Autowired
    OvtRequestRepository ovtRequestRepository;
    
    @Autowired
    TMAtEmpDailyRepository tMAtEmpDailyRepository;
    
    @Autowired
    AssignmentRequestRepository assignmentRequestRepository;
    
    @Autowired
    PositionRepository positionRepository;
    
    @Autowired
    OrganizationRepository organizationRepository;
    
        @Autowired
    FKPRequestRepository fKPRequestRepository;
    
    @Autowired
    WorkflowDelegationRepository workflowDelegationRepository;
    
       @Autowired
    MPPRepository mppRepository;
    
    @Autowired
    MPPRequestRepository mppRequestRepository;
    
	@Autowired
	PAEmployeeGoalRepository paEmployeeGoalRepository;

	@Autowired
	PAEmployeeGoalRequestRepository paEmployeeGoalRequestRepository;
	
    /**
     * Holds the stored path of the last attachment written by any create method on this bean.
     * Callers read it through the getter after a create call returns.
     */
    String pathFilenameAttachment;
	
	@Autowired
	PAGoalLibraryRepository pAGoalLibraryRepository;
	
	@Autowired
	PARequestGoalLibraryRepository  paRequestGoalLibraryRepository;
	
	@Autowired
    LoEmployeeLoanRepository loEmployeeLoanRepository;
	
	@Autowired
    LoLoanRequestRepository loLoanRequestRepository;
	
	@Autowired
    LoLoanRequestDtlRepository loLoanRequestDtlRepository;
	
	@Autowired
    LoVehicleBrandRepository loVehicleBrandRepository;
	
	@Autowired
	LoLoanCategoryRepository loLoanCategoryRepository;
	
	@Autowired
	LoFeedbackFleetRepository loFeedbackFleetRepository;
	
	@Autowired
	EmployeeRepository employeeRepository;
	
	@Autowired
    LoEarlySettlementRequestRepository loEarlySettlementRequestRepository;
	
	@Autowired
	EstarApiService estarApiService;
	

	/**
	 * Returns whatever path the most recent attachment write stored, or null if nothing has been
	 * written yet.
	 */
	public String getPathFilenameAttachment() {
		return pathFilenameAttachment;
	}

	/*
	 * This service is used to create Approval for Admin
	 */
	@Transactional
	public DataApproval createDataApprovalAdmin(Long empRequest, String module, Long objectRefId, String objectRefName,
			Long employeeId, String attachments, Optional<List<DataApprovalAttachmentDTO>> listApprovalAttachments,
			Optional<List<Map<String, Object>>> additionalInformations) {
		// Builds a header that is already final: both levels are 0, status is "Approved", it is
		// flagged as done by an admin and it is stamped with an action date. No workflow or detail
		// rows are created.
		DataApproval dt = new DataApproval();
		dt.setCurrentApprovalLevel(0);
		dt.setApprovalLevel(0);
		dt.setEmpRequest(empRequest);
		dt.setEmployeeId(employeeId);
		dt.setModule(module);
		dt.setObjectRef(objectRefId);
		dt.setStatus("Approved");
		dt.setObjectRefName(objectRefName);
		dt.setIsByAdmin(true);
		dt.setActionDate(new Date());
		
		// The header is saved first so its generated id can be stored on each attachment row
		// below.
		DataApproval result = dataApprovalRepository.save(dt);
		
		// A single Base64 attachment goes under "certification" only when objectRefName is exactly
		// "Certificate"; any other name goes under "workflow".
		if (attachments != null && !attachments.equals("")) {
			if(dt.getObjectRefName() != null && dt.getObjectRefName().equals("Certificate")) {
				String fileName = createFile(attachments, "certification");
				AttachmentDataApproval attachmentsApp = new AttachmentDataApproval();
				attachmentsApp.setDataApproval(result.getId());
				attachmentsApp.setPath(fileName);
				this.pathFilenameAttachment = fileName;
				attachmentDataApprovalRepository.save(attachmentsApp);
			}else {
				String fileName = createFile(attachments, "workflow");
				AttachmentDataApproval attachmentsApp = new AttachmentDataApproval();
				attachmentsApp.setDataApproval(result.getId());
				attachmentsApp.setPath(fileName);
				this.pathFilenameAttachment = fileName;
				attachmentDataApprovalRepository.save(attachmentsApp);
			}
		}
		
		// The folder for list attachments is chosen by exact, case-sensitive match. Only the
		// lowercase values "certification" and "loan" leave the default "workflow", so "Loan" or
		// "Certificate" still write into "workflow".
		String rootFolderUsed = "workflow";
		switch(dt.getObjectRefName()) {
			case "certification":
				rootFolderUsed = "certification";
			break;
			case "loan":
				rootFolderUsed = "loan";
			break;
			default:
			break;
		}
		
		// Entries with a null or empty Base64 path are skipped. Each written entry keeps its own
		// object reference and remark, so one header can carry several typed files.
		if(listApprovalAttachments.isPresent()) {
			for(DataApprovalAttachmentDTO singleAttachment : listApprovalAttachments.get()) {
				if (singleAttachment.getPath() != null && !singleAttachment.getPath().equals("")) {
						String fileName = createFile(singleAttachment.getPath(), rootFolderUsed);
						AttachmentDataApproval attachmentsApp = new AttachmentDataApproval();
						attachmentsApp.setDataApproval(result.getId());
						attachmentsApp.setPath(fileName);
						attachmentsApp.setObjectRefId(singleAttachment.getObjectRefId());
						attachmentsApp.setObjectRefName(singleAttachment.getObjectRefName());
						attachmentsApp.setRemark(singleAttachment.getRemark());
						this.pathFilenameAttachment = fileName;
						attachmentDataApprovalRepository.save(attachmentsApp);
				}
			}
		}
		
		// Runs the same post-approval effects that approval() runs when a workflow request
		// completes, because an admin-created record never passes through approval().
		if(dt.getModule().equals("Payroll") && dt.getObjectRefName().equals("Long Leave Cash")) {
			updateBalanceForLongLeaveCash(dt, "Approved");
		} else 
		if(dt.getModule().equals("Performance") && dt.getObjectRefName().equals("Employee Goal")) {
			updateEmployeeGoal (dt, "Approved");
		} else 
		if(dt.getModule().equals("Absence")) {
			commitAbsenceBalance(dt, "Approved");
			
			
			//insert process date after approval
			Optional<AbsenceRequest> absenceOpt = absenceRequestRepository.findById(dt.getObjectRef());
			// Overtime and check-in/out below do the same. Attendance reprocessing is queued only
			// if the source record still exists, and insertEmpProcessDate adds a row only when the
			// start date is already in the past.
			if (absenceOpt.isPresent()) {
				AbsenceRequest absenceRequest = absenceOpt.get();
				insertEmpProcessDate(absenceRequest.getEmploymentId(), absenceRequest.getStartDate(),absenceRequest.getEndDate());
			}
			
		} 
		else 
		if(dt.getModule().equals("Overtime")) {
			
			Optional<OvtRequest> ovtRequestOpt = ovtRequestRepository.findById(dt.getObjectRef());
			if (ovtRequestOpt.isPresent()) {
				OvtRequest ovtRequest = ovtRequestOpt.get();
				insertEmpProcessDate(ovtRequest.getEmploymentId(), ovtRequest.getStartDate(),ovtRequest.getEndDate());
			}
		} else 
		if(dt.getModule().equals("CheckInCheckOut")) {
			Optional<TMEmpDaily> empDailyOpt = tMAtEmpDailyRepository.findById(dt.getObjectRef());
			if (empDailyOpt.isPresent()) {
				//isStartEndate have same value
				TMEmpDaily tmEmpDaily = empDailyOpt.get(); 
				// An attendance record has one actual time, so it is passed as both start and end
				// and at most one day is queued.
				insertEmpProcessDate(tmEmpDaily.getEmploymentId(), tmEmpDaily.getActualTime(),tmEmpDaily.getActualTime());
			}
		} else 
		if(dt.getModule().equals("Loan")){
			// A missing loan request or category aborts the whole admin approval before anything
			// loan-related is written.
			Optional<LoLoanRequest> loanRequest = loLoanRequestRepository.findById(dt.getObjectRef());
			if(!loanRequest.isPresent()) {
				throw new CustomGenericException("Loan Request Not Found");
			}
			Optional<LoLoanCategory> loLoanCategory = loLoanCategoryRepository.findById(loanRequest.get().getLoanCategoryId());
			if(!loLoanCategory.isPresent()) {
				throw new CustomGenericException("Loan Category Not Found");
			}
			
			// For a non-simulation category the installment must come from additionalInformations.
			// A missing or empty list, no "monthlyInstallment" key, or a null value under it all
			// throw.
			if(!loLoanCategory.get().getSimulation()) {
				if(additionalInformations.isPresent() && additionalInformations.get().size() != 0) {
					Boolean isFoundKeyNeeded = false;
					Double monthlyInstallment = null;
					// Only the first map that contains the key counts. Its value is cast straight
					// to Double, so the caller must supply a floating-point value, not an integer.
					for (Map<String, Object> additionalInformation: additionalInformations.get()) {
						if (additionalInformation.containsKey("monthlyInstallment")) { 
							isFoundKeyNeeded = true;
							monthlyInstallment = (Double)additionalInformation.get("monthlyInstallment");
							break;
						}
					}
					
					if(isFoundKeyNeeded && monthlyInstallment != null) {
						loanRequest.get().setMonthlyInstallment(monthlyInstallment);
					} else {
						throw new CustomGenericException("No monthly installment Found");
					}
				}else {
					throw new CustomGenericException("Please Input your monthly installment");
				}
				
				// The request is saved as needing external sync before the call is tried, so it
				// stays flagged unless the call below reports success.
				loanRequest.get().setNeedSyncEstar(true); 
				loLoanRequestRepository.save(loanRequest.get());
			}else {
				// A simulation category must already have an installment on the request, because
				// none is read from the additional information here.
				if(loanRequest.get().getMonthlyInstallment() == null) {
					throw new CustomGenericException("Your Monthly Installment still empty !");
				}
				loanRequest.get().setNeedSyncEstar(false);
			}
			
			Optional<VwEmpAssignment> vwEmpAssignment =  vwEmpAssignmentRepository.findByEmploymentId(loanRequest.get().getEmploymentId());
			if(!vwEmpAssignment.isPresent()) {
				throw new CustomGenericException("Employee Assignment Not Found !");
			}
			
			Optional<Employee> employee = employeeRepository.findById(vwEmpAssignment.get().getEmployeeId());
			if(!employee.isPresent()) {
				throw new CustomGenericException("Employee Not Found !");
			}
			
			// Simulation loans return here after the assignment and employee checks pass. They are
			// never sent to the external loan API.
			if(loLoanCategory.get().getSimulation()) {
				return result;
			}
			// The payload carries one detail entry with the request number, the employee's nircNo
			// as NIK and the assignment's employee number as NIP.
			EstarSubmitLoanEmployeeDataDTO requestBody = new EstarSubmitLoanEmployeeDataDTO();
			List<EstarSubmitLoanEmployeeDataDetailDTO> requestBodyDetail = new ArrayList<EstarSubmitLoanEmployeeDataDetailDTO>();
			EstarSubmitLoanEmployeeDataDetailDTO singleRequestBodyDetail = new EstarSubmitLoanEmployeeDataDetailDTO();
			
			singleRequestBodyDetail.setNoRequest(loanRequest.get().getRequestNo());
			singleRequestBodyDetail.setNik(employee.get().getNircNo());
			singleRequestBodyDetail.setNip(vwEmpAssignment.get().getEmployeeNo());
			requestBodyDetail.add(singleRequestBodyDetail);
			
			requestBody.setSubmitLoanEmployeeData(requestBodyDetail);
			
			try {
				// Any exception from the external call is swallowed, so the approval still commits
				// and the request keeps the needSyncEstar flag saved above.
				EstarResponseSubmitLoanEmployeeDataDTO responseEstar = estarApiService.submitLoanEmployeeData("[PostApproval Loan] ", requestBody);
				// Error code "00" clears the sync flag, records "Success" and stamps the sync
				// time. Code "02" keeps the flag, stores the returned message and clears the sync
				// time. Any other code leaves the request as saved before the call.
				if(responseEstar.getSubmitLoanEmployeeResult().getErrorCode().equalsIgnoreCase("00")) {
					loanRequest.get().setNeedSyncEstar(false);
					loanRequest.get().setResultSyncEstar("Success");
					loanRequest.get().setSyncDateEstar(LocalDateTime.now());
					loLoanRequestRepository.save(loanRequest.get());
				} else if(responseEstar.getSubmitLoanEmployeeResult().getErrorCode().equalsIgnoreCase("02")) {
					loanRequest.get().setNeedSyncEstar(true);
					loanRequest.get().setResultSyncEstar(responseEstar.getSubmitLoanEmployeeResult().getMessageResponse());
					loanRequest.get().setSyncDateEstar(null);
					loLoanRequestRepository.save(loanRequest.get());
				}	
			} catch (Exception e) {
				
			}
			
			
		}

		return result;
	}
	
	/*
	 * This service is used to create an approved DataApproval for Assignment, bypassing the workflow
	 */
	@Transactional
	public DataApproval createDataApprovalAssignmenBypassApproval(Integer currentApprovalLevel,
			Long empRequest, String module, Long objectRefId, String status, Long employeeId,
			String attachments, long categoryId, String workLocationType, long positionLevelId, String objectRefName, Long regionalId) {
		
		// Block termination while the employee still has a loan in progress
		if(objectRefName.equals("Terminate")) {
			// Only for "Terminate" requests: the assignment request must exist, and its employment
			// id is passed as a string to the in-progress-loan query.
			Optional<AssignmentRequest> terminateRequest = assignmentRequestRepository.findById(objectRefId);
			if(!terminateRequest.isPresent()) {
				throw new CustomGenericException("Terminate Not Found !");
			}
			
			// Any in-progress loan, even one, blocks the termination before a header is created.
			List<LoanMyLoanDetailDTO> findInProgressLoan = loEmployeeLoanRepository.getInProgressLoan(terminateRequest.get().getEmploymentId().toString());
			if(findInProgressLoan.size() > 0) {
				throw new CustomGenericException("Employee still having a loan, Please Contact HC Payroll");
			}
		}
		
		// The header is built the same way as in createDataApprovalAdmin: final "Approved" status
		// at level 0 with the admin flag. No workflow levels or module side effects are applied
		// here.
		DataApproval dt = new DataApproval();
		dt.setCurrentApprovalLevel(0);
		dt.setApprovalLevel(0);
		dt.setEmpRequest(empRequest);
		dt.setEmployeeId(employeeId);
		dt.setModule(module);
		dt.setObjectRef(objectRefId);
		dt.setStatus("Approved");
		dt.setObjectRefName(objectRefName);
		dt.setIsByAdmin(true);
		dt.setActionDate(new Date());
		
		
		DataApproval result = dataApprovalRepository.save(dt);
		
		if (attachments != null && !attachments.equals("")) {
			
			if(dt.getObjectRefName() != null && dt.getObjectRefName().equals("Certificate")) {
				String fileName = createFile(attachments, "certification");
				AttachmentDataApproval attachmentsApp = new AttachmentDataApproval();
				attachmentsApp.setDataApproval(result.getId());
				attachmentsApp.setPath(fileName);
				this.pathFilenameAttachment = fileName;
				attachmentDataApprovalRepository.save(attachmentsApp);
			}else {
				String fileName = createFile(attachments, "workflow");
				AttachmentDataApproval attachmentsApp = new AttachmentDataApproval();
				attachmentsApp.setDataApproval(result.getId());
				attachmentsApp.setPath(fileName);
				this.pathFilenameAttachment = fileName;
				attachmentDataApprovalRepository.save(attachmentsApp);
			} 
		}
		
		return result;
	}
	
	@Transactional
	public DataApproval createDataApproval(Integer currentApprovalLevel,
			Long empRequest, String module, Long objectRefId, String status, Long employeeId,
			String attachments, long categoryId, String workLocationType, long positionLevelId, String objectRefName, Long regionalId) {
		// Routes through createDataApprovalUser with no bypass, no admin flag and no list
		// attachments, so the workflow-eligibility lookup and the expiry rules apply.
		return createDataApprovalUser(currentApprovalLevel, empRequest, module, objectRefId, status, employeeId, attachments, categoryId, workLocationType, positionLevelId, objectRefName, regionalId, false, false, Optional.empty());
	}
	
	@Transactional
	public DataApproval createDataApprovalAssignmentNotBypass(Integer currentApprovalLevel,
			Long empRequest, String module, Long objectRefId, String status, Long employeeId,
			String attachments, long categoryId, String workLocationType, long positionLevelId, String objectRefName, Long regionalId) {
		// Same delegation and arguments as createDataApproval above, exposed under an
		// assignment-specific name.
		return createDataApprovalUser(currentApprovalLevel, empRequest, module, objectRefId, status, employeeId, attachments, categoryId, workLocationType, positionLevelId, objectRefName, regionalId, false, false, Optional.empty());
	}
	
	@Transactional
	public DataApproval createDataApprovalMultipleAttachment(Integer currentApprovalLevel,
			Long empRequest, String module, Long objectRefId, String status, Long employeeId,
			String attachments, long categoryId, String workLocationType, long positionLevelId, String objectRefName, Long regionalId, Optional<List<DataApprovalAttachmentDTO>> listApprovalAttachments) {
		// Same as createDataApproval but forwards the attachment list, so each list entry is also
		// written to disk and linked to the new header.
		return createDataApprovalUser(currentApprovalLevel, empRequest, module, objectRefId, status, employeeId, attachments, categoryId, workLocationType, positionLevelId, objectRefName, regionalId, false, false, listApprovalAttachments);
	}
	
	@Transactional
	public DataApproval createDataApprovalAssignmentNotBypassMultipleAttachment(Integer currentApprovalLevel,
			Long empRequest, String module, Long objectRefId, String status, Long employeeId,
			String attachments, long categoryId, String workLocationType, long positionLevelId, String objectRefName, Long regionalId, Optional<List<DataApprovalAttachmentDTO>> listApprovalAttachments) {
		// Same delegation as createDataApprovalMultipleAttachment, under an assignment-specific
		// name.
		return createDataApprovalUser(currentApprovalLevel, empRequest, module, objectRefId, status, employeeId, attachments, categoryId, workLocationType, positionLevelId, objectRefName, regionalId, false, false, listApprovalAttachments);
	}
	
	
	@Transactional
	public DataApproval createDataApprovalUser(Integer currentApprovalLevel,
			Long empRequest, String module, Long objectRefId, String status, Long employeeId,
			String attachments, long categoryId, String workLocationType, long positionLevelId, String objectRefName, Long regionalId, Boolean isBypassApproval, Boolean isByAdmin, Optional<List<DataApprovalAttachmentDTO>> listApprovalAttachments) {
		
		System.out.println("--------------------");
		System.out.println(currentApprovalLevel);
		System.out.println(empRequest);
		System.out.println(module);
		System.out.println(objectRefId);
		System.out.println(status);
		System.out.println(employeeId);
		System.out.println(categoryId);
		System.out.println(workLocationType);
		System.out.println(positionLevelId);
		System.out.println(objectRefName);
		System.out.println(regionalId);
		System.out.println("--------------------");
		
		// Filter For Same Organization Group
		String transferType = null;
		// For position-change requests the transfer type is derived from the organizations of the
		// current and the changed position. It takes part in choosing the eligible workflow. If
		// any lookup along the way is missing, transferType stays null and the eligibility query
		// runs with null.
		if(objectRefName.equalsIgnoreCase("Promotion") || objectRefName.equalsIgnoreCase("Mutation") 
			|| objectRefName.equalsIgnoreCase("Demotion") || objectRefName.equalsIgnoreCase("Additional Position")
			|| objectRefName.equalsIgnoreCase("Release Position") || objectRefName.equalsIgnoreCase("Change Direct Supervisor")){
			Optional<AssignmentRequest> assignmentRequestOpt = assignmentRequestRepository.findById(objectRefId);
			// Same OrganizationGroup Validation
			if (assignmentRequestOpt.isPresent()) {
				AssignmentRequest assignmentRequest = assignmentRequestOpt.get();
				if(assignmentRequest.getPositionId() != null) {
					Optional<Position> positionOpt = positionRepository.findById(assignmentRequest.getPositionId());
					if(positionOpt.isPresent()) {
						Position position = positionOpt.get();
						if(assignmentRequest.getChgPositionId() != null) {
							Optional<Position> chgPositionOpt = positionRepository.findById(assignmentRequest.getChgPositionId());
							if(chgPositionOpt.isPresent()) {
								Position chgPosition = chgPositionOpt.get();
								
									if (position != null && chgPosition != null) {
										// Both organizations are fetched with get(). A position
										// whose organization id has no row makes this throw
										// instead of falling back.
										Organization organization = organizationRepository.findById(position.getOrganizationId()).get();
										Organization chgOrganization = organizationRepository.findById(chgPosition.getOrganizationId()).get();
										
										// Same group with the same current and changed direct
										// supervisor gives "Same Branch Manager". Same group with
										// a different supervisor gives "Same Organization Group".
										// Different groups give "Different Organization Group".
										if(organization.getOrganizationGroupId().equals(chgOrganization.getOrganizationGroupId())) {
											if(assignmentRequest.getEmploymentDirectToId() != null && assignmentRequest.getEmploymentDirectToId().equals(assignmentRequest.getChgEmploymentDirectToId())) {
												transferType = "Same Branch Manager";
											} else {
												transferType = "Same Organization Group";
											}
										}else {
											transferType = "Different Organization Group";
										}
									}
								
							}
						}
					}
				}
			}
		} else if(objectRefName.equalsIgnoreCase("Switching MPP")){
			// For MPP switching, the groups compared are those of the PIC positions of the source
			// and the destination MPP.
			Optional<MPPRequest> mppRequestOpt = mppRequestRepository.findById(objectRefId);
			// Same OrganizationGroup Validation
			if (mppRequestOpt.isPresent()) {
				MPPRequest mppRequest = mppRequestOpt.get();
				MPP mppSource = mppRepository.findById(mppRequest.getMppIdSource()).get();
				MPP mppDest = mppRepository.findById(mppRequest.getMppIdDest()).get();
				
				// The 0L defaults are never compared, because a missing PIC position throws on
				// either side before the comparison.
				Long organizationGroupIdSource = 0L;
				Long organizationGroupIdDest = 0L;
				
				if(mppSource.getPicPositionId() != null) {
					Position picSour = positionRepository.findById(mppSource.getPicPositionId()).get();
					organizationGroupIdSource = picSour.getOrganization().getOrganizationGroupId();
				} else {
					throw new CustomGenericException("Pic Position Mpp Origin Not Found.");
				}
				
				if(mppDest.getPicPositionId() != null) {
					Position picDest = positionRepository.findById(mppDest.getPicPositionId()).get();
					organizationGroupIdDest = picDest.getOrganization().getOrganizationGroupId();
				} else {
					throw new CustomGenericException("Pic Position Mpp Destination Not Found.");	
				}
				
				// Uses equals on boxed Long values, so groups with the same id match even when the
				// values are large.
				if(organizationGroupIdSource.equals(organizationGroupIdDest)) {
					transferType = "Same Organization Group";
				} else {
					transferType = "Different Organization Group";
				}
			}
			
		} else
		if(objectRefName.equalsIgnoreCase("Loan")){
			
		}
		
		// Finish Filter For Same Organization Group
		
		System.out.println("----------> debug 011 "+ "catId:" + categoryId+", workloctype:"+ workLocationType +", positionlevelid:"+positionLevelId+", trftype:"+transferType);
		// Exactly one eligibility is expected for this combination of category, work location
		// type, position level, transfer type and employee. With none, the method throws at the
		// end and no header is saved.
		Optional<WorkflowEligibility> workFlowEligibilityOpt = workflowEligibilityRepository.findByCategoryIdAndWorkLocationTypeAndPositionLevelIdAndTransferType(categoryId, workLocationType, positionLevelId, transferType, employeeId);
		DataApproval result = null;
		
		if (workFlowEligibilityOpt.isPresent()) {
			WorkflowEligibility workflowEligibility = workFlowEligibilityOpt.get();
			Optional<Workflow> workFlowOpt = workflowRepository.findById(workflowEligibility.getWorkflowId());
			if (workFlowOpt.isPresent()) {
				Workflow workflow = workFlowOpt.get();
				
				//Get Workflow details
				List<WorkflowDetail> findByWfMasterId = workflowDetailRepository.findByWfMasterId(workflow.getId(), Sort.unsorted());
				
				DataApproval dt = new DataApproval();
				dt.setCurrentApprovalLevel(currentApprovalLevel);
				// The total number of levels is the count of workflow detail rows. For example,
				// three rows make approval() close the request once the current level reaches 3.
				dt.setApprovalLevel(findByWfMasterId.size());
				dt.setEmpRequest(empRequest);
				dt.setEmployeeId(employeeId);
				dt.setModule(module);
				dt.setObjectRef(objectRefId);
				dt.setStatus(status);
				dt.setSla(workflow.getSla());
				dt.setObjectRefName(objectRefName);
				dt.setWfMasterId(workflow.getId());
				
				// Bypass turns the header into an immediate approval at level 0, yet detail rows
				// are still created from the workflow below.
				if(isBypassApproval) {
					dt.setCurrentApprovalLevel(0);
					dt.setApprovalLevel(0);
					dt.setStatus("Approved");
					dt.setActionDate(new Date());
				}
				
				if(isByAdmin) {
					dt.setIsByAdmin(true);
				}
				
				// A workflow with no auto-reject type is treated as "Current Month"; any other
				// non-null value uses the next month.
				String autoRejectType = workflow.getAutoRejectType() == null ? "Current Month" : workflow.getAutoRejectType();
				
				LocalDate currentTransaction = LocalDate.now();
				LocalDate expireDate = null;
				LocalDate currentDate = LocalDate.now();

				
				//Based on the module, find currentTransaction date
				if(workflow.getExpireOnDom() != null) {
					// Only when the workflow has an expire-on day does the transaction date switch
					// from today to the request's own date. For "Release Position" that is the
					// changed end date; for other assignments it is the changed start date.
					if(dt.getModule().equals("Employment")) {
						//get the start date
						Date startDate = null;
						// The assignment, absence and overtime requests are read with get(), so
						// the referenced request must exist or the call throws.
						if(dt.getObjectRefName().equals("Release Position")) {
							startDate = assignmentRequestRepository.findById(dt.getObjectRef()).get().getChgEndDate();
						}else {
							startDate = assignmentRequestRepository.findById(dt.getObjectRef()).get().getChgStartDate();
						}
						currentTransaction = Instant.ofEpochMilli(startDate.getTime())
			              .atZone(ZoneId.systemDefault())
			              .toLocalDate();
					}else if (dt.getModule().equals("Absence")){
						Date startDate = absenceRequestRepository.findById(dt.getObjectRef()).get().getStartDate();
						currentTransaction = Instant.ofEpochMilli(startDate.getTime())
			              .atZone(ZoneId.systemDefault())
			              .toLocalDate();
					}else if (dt.getModule().equals("Overtime")) {
						Date startDate = ovtRequestRepository.findById(dt.getObjectRef()).get().getStartDate();
						currentTransaction = Instant.ofEpochMilli(startDate.getTime())
			              .atZone(ZoneId.systemDefault())
			              .toLocalDate();
					}
				}
			
				// The freeze check is skipped if either bound is null or 0. currentDate is today,
				// so the month test holds and the day range alone decides. With a freeze from 25
				// to 28, a submission on day 26 is refused, while one on day 24 or 29 passes.
				if(workflow.getFreezePeriodStartDom() != null
						&& workflow.getFreezePeriodEndDom() != null) {
					if(workflow.getFreezePeriodStartDom() != 0
							&& workflow.getFreezePeriodEndDom() != 0) {
						
						if (!currentDate.withDayOfMonth(1).isAfter(LocalDate.now().withDayOfMonth(1))) {
							if(currentDate.getDayOfMonth() >= workflow.getFreezePeriodStartDom() 
									&& currentDate.getDayOfMonth() <= workflow.getFreezePeriodEndDom() ) {
								throw new CustomGenericException("You can't submit this request on "
										+workflow.getFreezePeriodStartDom()+" to "
												+workflow.getFreezePeriodEndDom()+" each month.");
							}
						}
					}
				}
				
				if(workflow.getExpireOnDom() != null){
					//Get expire date from the transaction date and the DOM parameter, based on autoRejectType
					if(autoRejectType.equals("Current Month")) {
						// The expiry day is capped at the month's last day. With expireOnDom 31 in
						// a 30-day month the expiry is day 30; with expireOnDom 10 it is day 10 of
						// the transaction month.
						expireDate = currentTransaction.lengthOfMonth() <= workflow.getExpireOnDom() ? currentTransaction.withDayOfMonth(currentTransaction.lengthOfMonth())
								: currentTransaction.withDayOfMonth(workflow.getExpireOnDom());
						if((currentTransaction.lengthOfMonth() <= workflow.getExpireOnDom())) {
							System.out.println("DataApprovalService ExpiredOnDom("+workflow.getExpireOnDom().toString()+ ") More than length of the month("+currentTransaction.lengthOfMonth()+"). use lenght of month instead");
						}
					}else {
						// The non-default type applies the same capping to the month after the
						// transaction. For example, expireOnDom 31 with a following month of 28
						// days gives day 28 of that month.
						expireDate = currentTransaction.plusMonths(1).lengthOfMonth() <= workflow.getExpireOnDom() ? currentTransaction.plusMonths(1).withDayOfMonth(currentTransaction.plusMonths(1).lengthOfMonth())
								: currentTransaction.plusMonths(1).withDayOfMonth(workflow.getExpireOnDom());
						
						if((currentTransaction.plusMonths(1).lengthOfMonth() <= workflow.getExpireOnDom())) {
							System.out.println("DataApprovalService else ExpiredOnDom("+workflow.getExpireOnDom().toString()+ ") More than length of the month("+currentTransaction.lengthOfMonth()+"). use lenght of month instead");
						}
					}
					
				   // Submitting on the expiry day itself is refused as well. If the expiry is day
				   // 10, a request made on day 10 or later throws.
				   if(currentDate.compareTo(expireDate) >= 0) {
					   DateTimeFormatter sdf = DateTimeFormatter.ofPattern("dd-MMM-yyyy");
					   throw new CustomGenericException("Exceed cut off approval on "
		                          +sdf.format(expireDate)+" 00:00:00");
				   }

				   dt.setWillAutoReject(workflow.getAutoRejectFlag());
				   // The expiry is stored as midnight in the system time zone of the computed day.
				   // approval() later compares the header and detail dates against this value.
				   dt.setExpiredDate(Date.from(expireDate.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant()));
				   
				   if(workflow.getAutoRejectReminder() != null) {
				   // The reminder is set that many days before the expiry. With an expiry on day
				   // 20 and a reminder of 3, the reminder falls on day 17.
				   dt.setReminderDate(Date.from(expireDate.atStartOfDay().minusDays(workflow.getAutoRejectReminder())
						   .atZone(ZoneId.systemDefault()).toInstant()));
				   }
				}

				// The header must be saved before the detail rows are created, because the detail
				// service receives the persisted header with its id.
				result = dataApprovalRepository.save(dt);
				
				// currentTransaction is passed on so that the detail rows are built from the same
				// reference date used for the header expiry.
				dataApprovalDetailService.CreateDataApprovalDetailBasedOnWorkFlow(workflow, result, empRequest, regionalId, currentTransaction);
				
				if(objectRefName.equalsIgnoreCase("Request Employee Discipline")) {
					// The direct-approve parameter is looked up by the new header's id. If none
					// matches, the request aborts with an error.
					Optional<TalentsParameter> valueDirectApproval = talentsParameterRepository.findDirectApprove(result.getId());
					if(!valueDirectApproval.isPresent()) {
						throw new CustomGenericException("Something went wrong,please contact Admin - Talents Parameter Warning Letter is not match");
					}
					
					if(valueDirectApproval.get().getValue().equals("false")) {
						//update tbl dataapprovaldetail 
						Optional<DataApprovalDetail> dataApprOpt = dataApprovalDetailRepository.findByDataApprovalId(result.getId());
						// The approver string uses the "#id#" form. "#12##34#" becomes "12,34" and
						// then the list [12, 34], and the first id, 12, is recorded as the actor.
						// The first detail row found for this header is then marked with the
						// header status and the current time.
						String replaceString = result.getCurrentAssignApprover().replaceAll("##", ",");
						String listIdApprover = replaceString.replaceAll("#", "");
						List<String> myList = new ArrayList<String>(Arrays.asList(listIdApprover.split(",")));
						Integer sizeList = myList.size();
						Long employeeIdDirect = Long.parseLong(myList.get(0));
						DataApprovalDetail dad = dataApprOpt.get();
						dad.setAction(result.getStatus());
						dad.setActionDate(new Date());
						dad.setActionByEmployeeId(employeeIdDirect);
					}
				}
				
				// The single-attachment rule matches createDataApprovalAdmin: only objectRefName
				// "Certificate" goes to "certification", and everything else goes to "workflow".
				if (attachments != null && !attachments.equals("")) {
					if(dt.getObjectRefName() != null && dt.getObjectRefName().equals("Certificate")) {
						String fileName = createFile(attachments, "certification");
						AttachmentDataApproval attachmentsApp = new AttachmentDataApproval();
						attachmentsApp.setDataApproval(result.getId());
						attachmentsApp.setPath(fileName);
						this.pathFilenameAttachment = fileName;
						attachmentDataApprovalRepository.save(attachmentsApp);
					}else {
						String fileName = createFile(attachments, "workflow");
						AttachmentDataApproval attachmentsApp = new AttachmentDataApproval();
						attachmentsApp.setDataApproval(result.getId());
						attachmentsApp.setPath(fileName);
						this.pathFilenameAttachment = fileName;
						attachmentDataApprovalRepository.save(attachmentsApp);
					} 
				}
				
				// Folder selection for list attachments uses the same case-sensitive match as in
				// createDataApprovalAdmin.
				String rootFolderUsed = "workflow";
				switch(dt.getObjectRefName()) {
					case "certification":
						rootFolderUsed = "certification";
					break;
					case "loan":
						rootFolderUsed = "loan";
					break;
					default:
					break;
				}
				
				// List attachments are written only after the header and its details exist, and
				// each one is linked to result's id.
				if(listApprovalAttachments.isPresent()) {
					for(DataApprovalAttachmentDTO singleAttachment : listApprovalAttachments.get()) {
						if (singleAttachment.getPath() != null && !singleAttachment.getPath().equals("")) {
								String fileName = createFile(singleAttachment.getPath(), rootFolderUsed);
								AttachmentDataApproval attachmentsApp = new AttachmentDataApproval();
								attachmentsApp.setDataApproval(result.getId());
								attachmentsApp.setPath(fileName);
								attachmentsApp.setObjectRefId(singleAttachment.getObjectRefId());;
								attachmentsApp.setObjectRefName(singleAttachment.getObjectRefName());
								attachmentsApp.setRemark(singleAttachment.getRemark());
								this.pathFilenameAttachment = fileName;
								attachmentDataApprovalRepository.save(attachmentsApp);
						}
					}
				}
				
				
			}
		} else {
			// Raised when no eligibility matches. If an eligibility exists but its workflow does
			// not, the method instead returns null without saving anything.
			throw new CustomGenericException("Something went wrong,please contact Admin - Workflow Eligiblity Not Found");
		}
		
		return result;
	}
	
	@Transactional
	public DataApproval createDataApproval(Integer currentApprovalLevel, Integer approvalLevel,
			Long empRequest, String module, Long objectRefId, String objectRefName,String status, Long employeeId) {
		
		// A bare header with caller-supplied levels and status, and no attachments, expiry or
		// detail rows. InsertRequest calls it and then builds the detail rows itself.
		DataApproval dt = new DataApproval();
		dt.setCurrentApprovalLevel(currentApprovalLevel);
		dt.setApprovalLevel(approvalLevel);
		dt.setEmpRequest(empRequest);
		dt.setEmployeeId(employeeId);
		dt.setModule(module);
		dt.setObjectRef(objectRefId);
		dt.setStatus(status);
		dt.setObjectRefName(objectRefName);
		
		DataApproval result = dataApprovalRepository.save(dt);

		return result;
	}

	
	private String createFile (String file, String root) {
		String path = GlobalValue.PATH_UPLOAD;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");			
		String format = sdf.format(new Date());		
		// The name is the root folder, a yyyyMMdd stamp of today and 10 random alphanumerics, for
		// example "workflow/" plus the day stamp plus "Ab3dE9fG1h". The detected extension is
		// appended later.
		String fileName = root + "/"+format + RandomStringUtils.randomAlphanumeric(10);
		FileOutputStream fos = null;
		ByteArrayInputStream bis = null;		
		try {
			Base64.Decoder decoder = Base64.getDecoder();
			byte[] fileByte = decoder.decode(file);
			bis = new ByteArrayInputStream(fileByte);
			TikaConfig config = TikaConfig.getDefaultConfig();			
			// The MIME type is sniffed from the decoded bytes using a fresh stream, and the
			// extension comes from Tika's registry, for example ".pdf" for a PDF payload. The
			// caller's file name plays no part.
			MediaType mediaType = config.getMimeRepository().detect(new ByteArrayInputStream(fileByte), new Metadata());			
			MimeType mimeType = config.getMimeRepository().forName(mediaType.toString());	
			String extension = mimeType.getExtension();
			fileName = fileName + extension;
			File imgOutFile = new File(path+fileName);
			// Creates the dated root folder under the upload base path if it is missing, so the
			// first upload into a new root still succeeds.
			imgOutFile.getParentFile().mkdirs();
			fos = new FileOutputStream(imgOutFile);
            fos.write(fileByte);
            fos.flush();
					
		} catch (IOException e) {
			// An I/O failure is turned into a user-facing upload error, which aborts the calling
			// create method.
			e.printStackTrace();				
			throw new CustomGenericException("Upload File Failed. Please Contact Admin.");
		} catch (Exception e)  {
			// Any other exception, such as invalid Base64 or an unknown MIME type, is only
			// printed. The name built so far is returned, possibly without an extension, and no
			// file is written.
			e.printStackTrace();
		} finally {
            // close the streams using close method
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            
            try {
	             if (bis != null) {
	           	  bis.close();
	             }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
		// Returns the path relative to GlobalValue.PATH_UPLOAD. This is what the attachment rows
		// store.
		return fileName;
	}
	
	/*
	 * This service is used to insert request into each module
	 * based on moduleName
	 */
	@Transactional
	public String InsertRequest(SubmitBenefitPlanDTO request,Long claimForEmployeeId,Long requesterEmployeeId,String module) {
		String requestNo = "";
		// Only the "Benefit" module is handled. For any other module, a missing plan or a missing
		// workflow, the method returns an empty request number without creating anything.
		if(module.equals("Benefit")) {
			//Find benefitPlan By Id
			Optional<BenefitPlan> findById = benefitPlanRepository.findById(request.getBenefitPlanId());
			if(findById.isPresent()) {
				BenefitPlan benefitPlan = findById.get();
				//check if data is backdated allowed
				if (benefitPlan.getBackDateLimitDay() != 0) {
					// With a limit of 30 days, the earliest allowed transaction date is today at
					// midnight minus 30 days. Anything earlier is refused, and a limit of 0
					// disables the check.
					Date today = DateUtils.truncate(new Date(), Calendar.DATE);
					Date backdatedDate = DateUtils.addDays(today, -benefitPlan.getBackDateLimitDay());
					if(backdatedDate.compareTo(request.getTransactionDate()) > 0) {
						throw new CustomGenericException("You can only submit this request backdated "+benefitPlan.getBackDateLimitDay()+" days from today.");
					}
				}
				
				//check if one time allowed is true
				if(benefitPlan.getOneTimeFlag()) {
					//and count if it has been requested or not
					Integer countRequest = benefitRequestRepository.getCountRequest(benefitPlan.getId(),claimForEmployeeId);
					if(countRequest != 0) {
						throw new CustomGenericException("You can't submit for this request more than 1 time.");
					}
				}
			
				
				//findByWorkflowId
				Optional<Workflow> workFlowOpt = workflowRepository.findById(benefitPlan.getWorkflowId());
				Boolean separateDependentFlag = benefitPlan.getSeparateDependentFlag();
				if(workFlowOpt.isPresent()) {
					
					Optional<BenefitBalance> activeBenefitPlanOpt = null;
					Long familyId = null;
					//check  with active balance Period
					//findActiveBenefitPlan By transDate, benefitPlanId and claimForEmployeeId
					activeBenefitPlanOpt = benefitBalanceRepository.findActiveBenefitPlan(claimForEmployeeId, request.getBenefitPlanId(),request.getTransactionDate());
				
					if(request.getClaimFor().equals("Self")) {
						familyId = null;
					}else {
						// familyId records which dependent the claim is for, even when the
						// employee's own balance is charged. A claimFor value other than Self,
						// Spouse or Child leaves familyId null and keeps the employee balance.
						if(request.getClaimFor().equals("Spouse")) {
							if(separateDependentFlag) {
								activeBenefitPlanOpt = benefitBalanceRepository.findFamilyActiveBenefitPlan(claimForEmployeeId, request.getSpouseId(), request.getBenefitPlanId(),request.getTransactionDate());
							}
							familyId = request.getSpouseId();
						}else {
							if(request.getClaimFor().equals("Child")) {
								if(separateDependentFlag) {
									activeBenefitPlanOpt = benefitBalanceRepository.findFamilyActiveBenefitPlan(claimForEmployeeId, request.getChildId(), request.getBenefitPlanId(),request.getTransactionDate());
								}
								familyId = request.getChildId();
							}
						}
					}

					BenefitRequest benefitRequest = null;
					// Without an active balance covering the transaction date the request is
					// refused, so no request, header or pending amount is created.
					if(activeBenefitPlanOpt.isPresent()) { // if activePeriod exist => can use the feature
							BenefitBalance benefitBalance = activeBenefitPlanOpt.get();
							if(benefitPlan.getOccurrenceFlag()) {
								if(benefitPlan.getOccurrenceLimit() > 0) {
									Date startDate = benefitBalance.getStartDate();
									Date endDate = benefitBalance.getEndDate();
									Sort sort = Sort.by(Sort.Direction.DESC, "transactionDate");
									// The page size equals the limit, so at most that many earlier
									// requests in the balance period are fetched, newest first.
									// That is enough to tell whether the limit has been reached.
									PageRequest pr = PageRequest.of(0, Math.toIntExact(benefitPlan.getOccurrenceLimit()), sort);
									List<BenefitRequest> listBenefitRequest = benefitRequestRepository.findByEmployeeAndBenefitPlanId(benefitPlan.getId(), claimForEmployeeId, startDate, endDate,pr);
									// With a limit of 2 and two earlier requests in the period, a
									// third claim is refused.
									if(listBenefitRequest.size() >= benefitPlan.getOccurrenceLimit()) {
										throw new CustomGenericException("You  have already claimed "+ benefitPlan.getOccurrenceLimit() +" time(s)\t for this request in the period. ");
									}
								}
							}
							Double allowedAmount = new Double(0.0);
							//check the claimedAmount, compare it with BalanceEnd + BalancePending to decide how much allowed amount
							//if claimedAmount less than balance => allowedAmount = claimedAmount
							//else allowedAmount = balanceEnd
							if(request.getClaimAmount().compareTo(Double.valueOf(benefitBalance.getBalanceEnd().doubleValue() + benefitBalance.getBalancePending().doubleValue())) <= 0) {
								allowedAmount = request.getClaimAmount();
							}else {
								allowedAmount = benefitBalance.getBalanceEnd();
							}
							//create benefit Request with requestNo Generator
							benefitRequest = benefitRequestService.createBenefitRequest(request.getClaimAmount(),request.getBenefitPlanId(), claimForEmployeeId, 
									request.getTransactionDate(),request.getBenefitPlanReasonId(),familyId, request.getRemarks(),request.getClaimFor(), allowedAmount);
							
							// The generated request number is the value this method returns to the
							// caller.
							requestNo = benefitRequest.getRequestNo();
							
							//insert allowedAmount to BalancePending
							benefitBalance.setBalancePending(benefitBalance.getBalancePending()+allowedAmount);
							// The previous claim date is kept so that approval() and
							// commitAbsenceBalance can restore it when the request is rejected or
							// canceled.
							if(benefitBalance.getLastClaimDate() != null )
							{
								benefitBalance.setLastClaimDateBefore(benefitBalance.getLastClaimDate());
							}
							
							benefitBalance.setLastClaimDate(new java.util.Date());
							benefitBalanceRepository.save(benefitBalance);
						
						
						// the request goes for approval along the benefit plan's workflow
						Long regionalId = vwEmpAssignmentRepository.findByEmployeeId(claimForEmployeeId).map(VwEmpAssignment::getRegionalId).orElse(null);
						// The header starts at level 1 with status "In Progress". The 0 passed as
						// the total level is whatever the detail service leaves on it. The
						// claimed-for employee, not the requester, goes in as the employee id.
						DataApproval dataApproval = createDataApproval(1, 0, requesterEmployeeId, module, benefitRequest.getId(), module, "In Progress", claimForEmployeeId);
						// The detail rows are built from the benefit plan's own workflow, not from
						// an eligibility lookup, and use today as the reference date.
						dataApprovalDetailService.CreateDataApprovalDetailBasedOnWorkFlow(workFlowOpt.get(), dataApproval, claimForEmployeeId, regionalId, LocalDate.now());
			
							

					} else {
						throw new CustomGenericException("You don't have balance available for this request.Please Contact Admin");
					}
				}
			}
		}
		return requestNo;
	}
	
	/*
	 * This service is used to find list of submit benefit request by requesterId
	 */
	@Transactional
	public Page<BenefitRequestDTO> findBenefitByEmployeeAndModule(long empRequest, String status,HttpServletRequest request,String requestDateStart, String requestDateEnd, PageRequest pageable) {
		
		// The protocol property and the incoming request together form the server prefix that the
		// query uses, presumably for building file links.
		String http = env.getProperty("talents.protocol");
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    
	    Date requestDateStartDate = null;
	    Date requestDateEndDate = null;
	    // Both bounds are parsed only when the start is given. A parse failure is printed and
	    // leaves the dates null, or only the start set, and the query still runs.
	    if(requestDateStart != null)
	    {
	    	try {
	    	    requestDateStartDate = sdf.parse(requestDateStart);
	    	    requestDateEndDate = sdf.parse(requestDateEnd);
	    	    
			} catch (ParseException e) {
				e.printStackTrace();
			}
	    }
	    
		// Filtering by requester, status and date range is done by the repository query.
		Page<BenefitRequestDTO> findByEmployeeAndStatus = benefitRequestRepository.findByEmployeeAndStatus(empRequest, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, pageable);
		return findByEmployeeAndStatus;
	}
	
	/*
	 * This service is used to findById submit Benefit Request
	 */
	@Transactional
	public Optional<BenefitRequestDTO> findBenefitByEmployeeAndId(long empRequest, long dataApprovalId, HttpServletRequest request) {
		
		String http = env.getProperty("talents.protocol");
		
		// The lookup matches both the requester and the header id, so it returns empty for a
		// header requested by someone else.
		Optional<BenefitRequestDTO> resultOpt = benefitRequestRepository.findByEmployeeAndId(empRequest, dataApprovalId, Utils.getServerName(http, request));
		return resultOpt;
	}
	
	/*
	 * This service is used to find all need approval
	 */
	@Transactional
	public Page<BenefitRequestDTO> findNeedApprovalList(long approverEmployeeId, String status,HttpServletRequest request,String requestDateStart, String requestDateEnd,String ppl, PageRequest pageable) {
		
		String http = env.getProperty("talents.protocol");
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    
	    Date requestDateStartDate = null;
	    Date requestDateEndDate = null;
	    if(requestDateStart != null)
	    {
	    	try {
	    	    requestDateStartDate = sdf.parse(requestDateStart);
	    	    requestDateEndDate = sdf.parse(requestDateEnd);
	    	    
			} catch (ParseException e) {
				e.printStackTrace();
			}
	    }
	    
		// The approver id is wrapped as "%#42#%" so it matches the whole "#42#" token in the
		// approver list and not "#420#". ppl is wrapped in % for a contains-style match.
		Page<BenefitRequestDTO> resultOpt = benefitRequestRepository.findNeedApprovalBy("%#"+approverEmployeeId+"#%",status, Utils.getServerName(http, request),requestDateStartDate,requestDateEndDate, "%"+ppl+"%",pageable);
		return resultOpt;
	}
	
	/*
	 * This service is used to find by approval Id
	 */
	@Transactional
	public Optional<BenefitRequestDTO> findNeedApprovalById(long approverEmployeeId, long dataApprovalId, HttpServletRequest request) {
		
		String http = env.getProperty("talents.protocol");
		
		// Uses the same "#id#" LIKE pattern as the list query, restricted to one header.
		Optional<BenefitRequestDTO> resultOpt = benefitRequestRepository.findNeedApprovalById("%#"+approverEmployeeId+"#%",dataApprovalId, Utils.getServerName(http, request));
		return resultOpt;
	}
	
	@Transactional
	public void  insertEmpProcessDate(long employmentId, Date startDate,Date endDate) {
		  // Queues attendance reprocessing only when today is strictly after the start day, with
		  // times ignored. A request starting today or later adds nothing.
		  Date currentDate = new Date();
		  
		  int truncatedCompareTo = DateUtils.truncatedCompareTo(currentDate, startDate, Calendar.DATE);
		  if(truncatedCompareTo > 0) {
			  TMEmpProcessDate tmEmpProcessDate = new TMEmpProcessDate();
			  tmEmpProcessDate.setEmploymentId(employmentId);
			  tmEmpProcessDate.setIsFromBackgroundProcess(false);
			  tmEmpProcessDate.setNeedProcess(true);
			  tmEmpProcessDate.setProcessStartDate(startDate);
			  
			  // Processing never runs past today. A range from three days ago to two days ahead is
			  // queued only up to today, while a range that has fully ended keeps its own end
			  // date.
			  int compareEndDate = DateUtils.truncatedCompareTo(currentDate, endDate, Calendar.DATE);
			  //if endDate is after current date, process only until current date
			  if(compareEndDate < 0) {
				  tmEmpProcessDate.setProcessEndDate(currentDate);
			  }else {
				  tmEmpProcessDate.setProcessEndDate(endDate);
			  }

			  tMEmpProcessDateRepository.save(tmEmpProcessDate);
		  }
	}
	

	/** Whether the employee requested the approval, is its employee, or is or was among its approvers or viewers. */
	public boolean isRequesterOrApprover(long dataApprovalId, Long employeeId) {
		// The "#id#" pattern lets LIKE match a whole id inside approver and viewer strings such as
		// "#12##34#", so employee 4 does not match "#42#".
		String me = "%#" + employeeId + "#%";
		// A single count covers the requester, the subject employee, the current approvers and
		// viewers on the header, and, through the detail rows, anyone who acted on or was listed
		// as approver or viewer at any level.
		Integer n = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM wf_data_approval a WHERE a.id = ? AND (a.emp_request = ? OR a.employee_id = ?"
				+ " OR a.current_assign_approver LIKE ? OR a.current_viewer_employee_id LIKE ? OR EXISTS (SELECT 1 FROM wf_data_approval_detail d"
				+ " WHERE d.data_approval_id = a.id AND (d.action_by_employee_id = ? OR d.approver_employee_id LIKE ? OR d.viewer_employee_id LIKE ?)))",
				Integer.class, dataApprovalId, employeeId, employeeId, me, me, employeeId, me, me);
		return n != null && n > 0;
	}

	@Transactional
	public void approval (ApprovalWorkflowDTO request, SysUser user) {
		
		// The whole action runs in one transaction. Every throw below leaves the header untouched,
		// and notifications are queued only to go out after commit.
		Optional<DataApproval> dataApprovalOpt = dataApprovalRepository.findById(request.getDataApprovalId());
		if (dataApprovalOpt.isPresent()) {
			DataApproval dataApproval = dataApprovalOpt.get();
			// A request that is already final cannot be acted on again, whatever the new status.
			if(dataApproval.getStatus().equals("Approved") || dataApproval.getStatus().equals("Rejected") || dataApproval.getStatus().equals("Canceled")) {
				throw new CustomGenericException("This Request Already Completed");
			}
			
			//#6753##6756# check current Approver isnot on currentAssignApprover
			String strEmployee = "#"+user.getEmployeeId()+"#";	
			// The requester may only cancel. Any other action needs the user's "#id#" token in the
			// current approver string, which is also how delegates appended at level advance gain
			// access.
			if((dataApproval.getEmpRequest().equals(user.getEmployeeId()) && request.getStatus().equals("Canceled")) || dataApproval.getCurrentAssignApprover().contains(strEmployee)){
			}else {
				throw new CustomGenericException("You don't have permission to do an action for this request");
			}
			
			//Check expired this Detail Approval
			Optional<DataApprovalDetail> dadOpt = dataApprovalDetailRepository.findByDataApprovalIdAndLevel(dataApproval.getId(), dataApproval.getCurrentApprovalLevel());
			// A detail expiry on or before today blocks approve and reject, so a detail expiring
			// on day 10 is already closed on day 10. Cancel is always allowed.
			if(dadOpt.isPresent() && !request.getStatus().equals("Canceled")) {
				DataApprovalDetail dataApprovalDetail = dadOpt.get();
				if(dataApprovalDetail.getExpiredDate() != null) {
					LocalDate expiredDate = Instant.ofEpochMilli(dataApprovalDetail.getExpiredDate().getTime())
							.atZone(ZoneId.systemDefault())
							.toLocalDate();
					
					if(expiredDate.compareTo(LocalDate.now()) <= 0) {
						 DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MMM-yyyy");
						 throw new CustomGenericException("This request can't be Approved/Rejected,has been expired on "
								 								+formatter.format(expiredDate)+" 00:00:00");
					 }
				}
			}
			

			//Keep the approval level before it gets advanced
			Integer currentApprovalLevelForThisRequest = dataApproval.getCurrentApprovalLevel();

			//validation for expire date at header Data Approval
			if(dataApproval.getExpiredDate() != null) {
				// The header check compares whole days and blocks only when the expiry is before
				// today. Unlike the detail check, acting on the expiry day itself still passes.
				int truncatedCompareTo = DateUtils.truncatedCompareTo(dataApproval.getExpiredDate(), new Date(), Calendar.DATE);
				if(truncatedCompareTo < 0 && !request.getStatus().equals("Canceled")) {
					   SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
					   throw new CustomGenericException("This request can't be Approved/Rejected,has been expired on "
			                          +sdf.format(dataApproval.getExpiredDate())+" 00:00:00");
				   }
			}
			
			//Change status this approver
			//Find next approver 
			Integer nextApprovalLevel = dataApproval.getCurrentApprovalLevel();
			// The current level's detail row receives this user's action, time and note. This is
			// what the history queries read later.
			Optional<DataApprovalDetail> dataApprovalDetailOpt = dataApprovalDetailRepository.findByDataApprovalIdAndLevel(dataApproval.getId(), nextApprovalLevel);
			if (dataApprovalDetailOpt.isPresent()) {
				//update this approver status
				DataApprovalDetail dataApprovalDetail = dataApprovalDetailOpt.get();
				dataApprovalDetail.setAction(request.getStatus());
				dataApprovalDetail.setActionDate(new Date());
				dataApprovalDetail.setActionByEmployeeId(user.getEmployeeId());
				dataApprovalDetail.setActionNote(request.getActionNote());
				dataApprovalDetailRepository.save(dataApprovalDetail);
				
			}
			
			//if has next approver
			//update CurrentAssignApprover and return current Approver
			if((dataApproval.getApprovalLevel() == nextApprovalLevel) || request.getStatus().equals("Rejected") || request.getStatus().equals("Canceled")) {
				
				// The request closes when the last level acts or when anyone rejects or cancels.
				// The module side effects below run once, at closing.
				dataApproval.setStatus(request.getStatus());
				dataApproval.setActionDate(new Date());
				
				//call its method for each module
				if(dataApproval.getModule().equals("Benefit")) {
					// The benefit balance is found again by the transaction date, so it must be
					// the same active balance that InsertRequest charged.
					Optional<BenefitRequest> findById = benefitRequestRepository.findById(dataApproval.getObjectRef());				
					if(findById.isPresent()) {
						BenefitRequest benefitRequest = findById.get();
						Optional<BenefitPlan> benefitPlanOpt = benefitPlanRepository.findById(benefitRequest.getBenefitPlanId());
						if(benefitPlanOpt.isPresent()) {
							BenefitPlan benefitPlan = benefitPlanOpt.get();
							
							Optional<BenefitBalance> activeBenefitPlanOpt = benefitBalanceRepository.findActiveBenefitPlan(dataApproval.getEmployeeId(), benefitRequest.getBenefitPlanId(),benefitRequest.getTransactionDate());
							if(activeBenefitPlanOpt.isPresent()) {
								BenefitBalance benefitBalance = activeBenefitPlanOpt.get();
								//dikembalikan ke balance End
								benefitBalance.setBalancePending(benefitBalance.getBalancePending() - benefitRequest.getAllowedAmount());
								
								//if status approve = reduce balance end
								//increase balance Used
								if(request.getStatus().equals("Approved")) {
									//if claimMethod != "Designated Amount", update EndBalance
									if(!benefitPlan.getClaimMethod().equals("Designated Amount")) {
										// Approval moves the allowed amount out of pending. With
										// pending 120, allowed 110, end 100 and used 0, the result
										// is pending 10, end -10 and used 110. A "Designated
										// Amount" plan keeps its end balance unchanged.
										benefitBalance.setBalanceEnd(benefitBalance.getBalanceEnd()- benefitRequest.getAllowedAmount());	
									}	
									benefitBalance.setBalanceUsed(benefitBalance.getBalanceUsed()+ benefitRequest.getAllowedAmount());
								}
								
								// Rejection or cancellation only releases pending and restores the
								// previous claim date that InsertRequest saved.
								if(request.getStatus().equals("Rejected") || request.getStatus().equals("Canceled")) {
									benefitBalance.setLastClaimDate(benefitBalance.getLastClaimDateBefore());
									benefitBalance.setLastClaimDateBefore(null);
								}
								else {
									benefitBalance.setLastClaimDateBefore(null);
								}
								
								benefitBalanceRepository.save(benefitBalance);
							} else {
								throw new CustomGenericException("You dont have balance available for this request.Please Contact Admin");
							}
						}
					}
				} else
					if(dataApproval.getModule().equals("Absence")) {
						
						// The absence balance is committed for every final status. Reprocessing is
						// queued only on approval.
						commitAbsenceBalance (dataApproval, request.getStatus());
						//insert process date after approval
						if(request.getStatus().equals("Approved")) {
							Optional<AbsenceRequest> absenceOpt = absenceRequestRepository.findById(dataApproval.getObjectRef());
							if (absenceOpt.isPresent()) {
								AbsenceRequest absenceRequest = absenceOpt.get();
								insertEmpProcessDate(absenceRequest.getEmploymentId(), absenceRequest.getStartDate(),absenceRequest.getEndDate());
							}
						}
						
					}
				else
						if(dataApproval.getModule().equals("Overtime")) {
							if(request.getStatus().equals("Approved")) {
							Optional<OvtRequest> ovtRequestOpt = ovtRequestRepository.findById(dataApproval.getObjectRef());
							if (ovtRequestOpt.isPresent()) {
								OvtRequest ovtRequest = ovtRequestOpt.get();
								insertEmpProcessDate(ovtRequest.getEmploymentId(), ovtRequest.getStartDate(),ovtRequest.getEndDate());
							   }
						   }
						} else
						if(dataApproval.getModule().equals("CheckInCheckOut")) {
							if(request.getStatus().equals("Approved")) {
								Optional<TMEmpDaily> empDailyOpt = tMAtEmpDailyRepository.findById(dataApproval.getObjectRef());
								if (empDailyOpt.isPresent()) {
									//isStartEndate have same value
									TMEmpDaily tmEmpDaily = empDailyOpt.get(); 
									insertEmpProcessDate(tmEmpDaily.getEmploymentId(), tmEmpDaily.getActualTime(),tmEmpDaily.getActualTime());
								}
							}
						} else
						if(dataApproval.getModule().equals("Recruitment")) {
							// For FKP, approval needs a type. If the type is "Internal", the FKP
							// request is also closed; other types only record the type.
							if(dataApproval.getObjectRefName().equals("FKP")) {
								if(request.getFkpType() == null && 
										(!request.getStatus().equals("Rejected") && !request.getStatus().equals("Canceled"))) {
									throw new CustomGenericException("FKP type can't be empty.");
								}
								
								if(!(request.getStatus().equals("Rejected") || request.getStatus().equals("Canceled"))) {
									Optional<FKPRequest> fkpRequestOpt = fKPRequestRepository.findById(dataApproval.getObjectRef());
									if(!fkpRequestOpt.isPresent()) {
										throw new CustomGenericException("FKP request not found");
									}
									FKPRequest fkpRequest = fkpRequestOpt.get();
									fkpRequest.setType(request.getFkpType());
									
									if(request.getFkpType().equals("Internal")) {
										fkpRequest.setStatus("Closed");
									}
									fKPRequestRepository.save(fkpRequest);
								}
							}
						} else
					if (dataApproval.getModule().equals("Payroll") && dataApproval.getObjectRefName().equals("Long Leave Cash")) {
						// Long-leave cash is settled through its absence balance. See
						// updateBalanceForLongLeaveCash for the arithmetic.
						updateBalanceForLongLeaveCash (dataApproval, request.getStatus());
					} else
					if (dataApproval.getModule().equals("GoalLibraryName")) {
						// An approved library request becomes a new active goal library entry with
						// its fields copied. Rejection or cancellation creates nothing.
						PAGoalLibrary paGoalLibrary = new PAGoalLibrary();
						//get data from PaReqLibrary
						Optional<PARequestGoalLibrary> optGoalLibrayApproved = paRequestGoalLibraryRepository.findById(dataApproval.getObjectRef());
						//validate Request Goal Library to Approved
						if(optGoalLibrayApproved.isPresent() && request.getStatus().equals("Approved")){
							paGoalLibrary.setName(optGoalLibrayApproved.get().getName());
							paGoalLibrary.setPerspective(optGoalLibrayApproved.get().getPerspective());
							paGoalLibrary.setStrategicInitiative(optGoalLibrayApproved.get().getStrategicInitiative());
							paGoalLibrary.setStrategicTarget(optGoalLibrayApproved.get().getStrategicTarget());
							paGoalLibrary.setCategory(optGoalLibrayApproved.get().getCategory());
							paGoalLibrary.setThirdPartyFlag(optGoalLibrayApproved.get().getThirdPartyFlag());
							paGoalLibrary.setSource(optGoalLibrayApproved.get().getSource());
							paGoalLibrary.setFormulaType(optGoalLibrayApproved.get().getFormulaType());
							paGoalLibrary.setEligibleOrganizationGroupId(optGoalLibrayApproved.get().getEligibleOrganizationGroupId());
							paGoalLibrary.setUom(optGoalLibrayApproved.get().getUom());
							paGoalLibrary.setIsActive(true);
							pAGoalLibraryRepository.save(paGoalLibrary);
							System.out.println("goal library request approved " );
						}

						System.out.println("Anda Telah Update atau cancel data new goal library");
					} else
					if(dataApproval.getModule().equals("Performance") && dataApproval.getObjectRefName().equals("Employee Goal")) {
						updateEmployeeGoal (dataApproval, request.getStatus());
					} else
					if(dataApproval.getModule().equals("Loan")) {
						// On the final approval of a loan, the fleet details, sync flags, payroll
						// loan and external sync are handled below. Rejection or cancellation
						// changes nothing on the loan.
						if(request.getStatus().equals("Approved")) {
							Optional<LoLoanRequest> loanRequest = loLoanRequestRepository.findById(dataApproval.getObjectRef());
							if(!loanRequest.isPresent()) {
								throw new CustomGenericException("Loan Request Not Found");
							}
							Optional<LoLoanCategory> loLoanCategory = loLoanCategoryRepository.findById(loanRequest.get().getLoanCategoryId());
							if(!loLoanCategory.isPresent()) {
								throw new CustomGenericException("Loan Category Not Found");
							}
							
							// Feedback rows are defined per loan category. Each one becomes a
							// detail value on the request at the fleet level.
							List<LoanFeedbackFleetListDTO> loFeedbackFleet = loFeedbackFleetRepository.findByLoanCategoryId(loanRequest.get().getLoanCategoryId());
							
							Optional<LoVehicleBrand> loVehicleBrand = Optional.empty();
							
							if(loanRequest.get().getBrandId() != null) {
								loVehicleBrand = loVehicleBrandRepository.findById(loanRequest.get().getBrandId());
								if(!loVehicleBrand.isPresent()) {
									throw new CustomGenericException("Loan Vehicle Brand Not Found");
								}
							}
									
							// get monthlyInstallment from additional information for fleet loan when at the process flow of loan for fleet department
							Boolean isNeedAdditionalInformation = false;
							// The fleet data is collected only if the level that just acted, saved
							// before any advance, is the category's fleet level.
							if(loLoanCategory.get().getApprovalLevelFleet() != null && loLoanCategory.get().getApprovalLevelFleet().equals(currentApprovalLevelForThisRequest)) {
								isNeedAdditionalInformation = true;
							}
							
							if(isNeedAdditionalInformation) {
								Double monthlyInstallment = null;
								
								// Non-simulation loans must bring their installment in the
								// additional information. checkKeyInListMapStringObject throws if
								// the key is absent.
								if(!loLoanCategory.get().getSimulation()) {
									if(request.getAdditionalInformation() != null && request.getAdditionalInformation().size() != 0) {
										monthlyInstallment = checkKeyInListMapStringObject(request.getAdditionalInformation(), "monthlyInstallment", "Monthly Installment");
										loanRequest.get().setMonthlyInstallment(monthlyInstallment);
									}else {
										throw new CustomGenericException("Please Input your monthly installment");
									}
								}
								
								// Each feedback row gets its value from the request input when it
								// has no value source. With a value source it is either skipped or
								// computed from the vehicle brand.
								for(LoanFeedbackFleetListDTO singleData : loFeedbackFleet) {

										LoLoanRequestDtl loLoanRequestDtl = new LoLoanRequestDtl();
										loLoanRequestDtl.setLoanRequestId(loanRequest.get().getId());
										loLoanRequestDtl.setFeedbackFleetId(singleData.getId());
										
										// A source-less row is looked up in the additional
										// information by the row's id, and it throws if that id is
										// missing.
										if(singleData.getValueSource() == null) {
											
											Double dataInRequest = checkKeyInListMapStringObject(request.getAdditionalInformation(), singleData.getId(), singleData.getName());
											loLoanRequestDtl.setValue(dataInRequest);
										} else {
											
											// The two installment sources use continue, which
											// moves on to the next feedback row, so no detail row
											// is saved for them.
											switch(singleData.getValueSource()) {
												case "Monthly Installment":
												continue;
												case "Monthly Installment MOP":
												continue;
												case "Company Percentage":
													// With a brand at 20 percent and an amount of
													// 50,000,000, the value is 0.2 times 50,000,000,
													// which is 10,000,000. Without a brand, the row is
													// saved with no value.
													Double companyPercentage = !loVehicleBrand.isPresent() ? 0.0 : loVehicleBrand.get().getCompanyPercentage().doubleValue();
													
													if(loVehicleBrand.isPresent()) {
														loLoanRequestDtl.setValue((companyPercentage/100.0)
																*loanRequest.get().getAmount());
													}
												break;
												case "Employee Percentage":
													Double employeePercentage = !loVehicleBrand.isPresent() ? 0.0 : loVehicleBrand.get().getEmployeePercentage().doubleValue();
													
													if(loVehicleBrand.isPresent()) {
														loLoanRequestDtl.setValue((employeePercentage/100.00)
																*loanRequest.get().getAmount());
													}
												break;
												default:
													Double dataInRequest = checkKeyInListMapStringObject(request.getAdditionalInformation(), singleData.getId(), singleData.getName());
													loLoanRequestDtl.setValue(dataInRequest);
												break;
											}
										}
										
										loLoanRequestDtlRepository.save(loLoanRequestDtl);
								}
							}
							
							
							// check if simulation exclude from estar
							
							if(!loLoanCategory.get().getSimulation()) {
								// Only one of the two sync flags is set. Non-simulation loans are
								// flagged for the external API, and simulation loans for the
								// internal sync.
								loanRequest.get().setNeedSync(false);
								loanRequest.get().setNeedSyncEstar(true);
							}else {
								loanRequest.get().setNeedSync(true);
								loanRequest.get().setNeedSyncEstar(false);
							}
							
							loLoanRequestRepository.save(loanRequest.get());
							
							// check if simulation include payroll
							if(loLoanCategory.get().getSimulation()) {
								// A simulation loan becomes an employee loan at approval time,
								// marked "Not Started" and unconfirmed, with nothing paid yet.
								LoEmployeeLoan loEmployeeLoan = new LoEmployeeLoan();
								loEmployeeLoan.setCreatedDate(new Date());
								loEmployeeLoan.setCreatedBy("HcEazy");
								loEmployeeLoan.setModifiedDate(new Date());
								loEmployeeLoan.setModifiedBy("HcEazy");
								loEmployeeLoan.setGoLiveDate(LocalDateTime.now());
								loEmployeeLoan.setLoanDate(LocalDateTime.now());
								loEmployeeLoan.setMonthlyInstallment(loanRequest.get().getMonthlyInstallment());
								loEmployeeLoan.setTenor(1);
								loEmployeeLoan.setDownPayment(loanRequest.get().getDownPayment());
							
								loEmployeeLoan.setEmploymentId(loanRequest.get().getEmploymentId());
								loEmployeeLoan.setRequestDate(loanRequest.get().getRequestDate());
								loEmployeeLoan.setAmount(loanRequest.get().getAmount());
								loEmployeeLoan.setConfirmed(false);
								loEmployeeLoan.setStatus("Not Started");
								loEmployeeLoan.setPaidAmount(Double.parseDouble("0"));
								loEmployeeLoan.setLastPaidDate(null);
								// The remaining amount is the installment times the request's
								// tenor. For example, 500,000 times 12 gives 6,000,000, even
								// though the loan's own tenor is set to 1 above.
								loEmployeeLoan.setRemaining((loanRequest.get().getMonthlyInstallment() * loanRequest.get().getTenor()));
								loEmployeeLoan.setRequestNo(loanRequest.get().getRequestNo());
								loEmployeeLoan.setLoanCategoryId(loanRequest.get().getLoanCategoryId());
								loEmployeeLoan.setLoanTypeId(loanRequest.get().getLoanTypeId());
								loEmployeeLoan.setLeftInssurance(null);

								loEmployeeLoanRepository.save(loEmployeeLoan);
							}
							
							
							// Non-simulation loans require an assignment and an employee before
							// the external call. Either one missing aborts the approval.
							if(!loLoanCategory.get().getSimulation()) {
								Optional<VwEmpAssignment> vwEmpAssignment =  vwEmpAssignmentRepository.findByEmploymentId(loanRequest.get().getEmploymentId());
								if(!vwEmpAssignment.isPresent()) {
									throw new CustomGenericException("Employee Assignment Not Found !");
								}
								
								Optional<Employee> employee = employeeRepository.findById(vwEmpAssignment.get().getEmployeeId());
								if(!employee.isPresent()) {
									throw new CustomGenericException("Employee Not Found !");
								}
								
								EstarSubmitLoanEmployeeDataDTO requestBody = new EstarSubmitLoanEmployeeDataDTO();
								List<EstarSubmitLoanEmployeeDataDetailDTO> requestBodyDetail = new ArrayList<EstarSubmitLoanEmployeeDataDetailDTO>();
								EstarSubmitLoanEmployeeDataDetailDTO singleRequestBodyDetail = new EstarSubmitLoanEmployeeDataDetailDTO();
								
								singleRequestBodyDetail.setNoRequest(loanRequest.get().getRequestNo());
								singleRequestBodyDetail.setNik(employee.get().getNircNo());
								singleRequestBodyDetail.setNip(vwEmpAssignment.get().getEmployeeNo());
								requestBodyDetail.add(singleRequestBodyDetail);
								
								requestBody.setSubmitLoanEmployeeData(requestBodyDetail);
								
								try {
									EstarResponseSubmitLoanEmployeeDataDTO responseEstar = estarApiService.submitLoanEmployeeData("[PostApproval Loan] ", requestBody);
									// Here any code other than "00" keeps the request flagged and
									// stores the returned message. A thrown exception is ignored
									// and leaves the flag set from the save above.
									if(responseEstar.getSubmitLoanEmployeeResult().getErrorCode().equalsIgnoreCase("00")) {
										loanRequest.get().setNeedSyncEstar(false);
										loanRequest.get().setResultSyncEstar("Success");
										loanRequest.get().setSyncDateEstar(LocalDateTime.now());
										loLoanRequestRepository.save(loanRequest.get());
									} else {
										loanRequest.get().setNeedSyncEstar(true);
										loanRequest.get().setResultSyncEstar(responseEstar.getSubmitLoanEmployeeResult().getMessageResponse());
										loanRequest.get().setSyncDateEstar(null);
										loLoanRequestRepository.save(loanRequest.get());
									}	
								} catch (Exception e) {
									
								}
							}

						
						}
					} else
					if(dataApproval.getModule().equals("Early Settlement") && request.getStatus().equals("Approved")) {
						System.out.println("Begin update loan employee loan from approval");
						// On approval, the loan is found through its request number and the
						// employee loan is closed at once, with remaining 0 and status "Paid Off".
						// Any missing link aborts the action.
						Optional<LoEarlySettlementRequest> earlySettlementRequest = loEarlySettlementRequestRepository.findById(dataApproval.getObjectRef());
						if(!earlySettlementRequest.isPresent()) {
							throw new CustomGenericException("Loan Early Settlement Not Found !");
						}
						
						Optional<LoLoanRequest> loanRequest = loLoanRequestRepository.findByRequestNo(earlySettlementRequest.get().getLoanRequestNo());
						if(!loanRequest.isPresent()) {
							throw new CustomGenericException("Loan Request Not Found !");
						}
						
						Optional<LoEmployeeLoan> loanEmployeePostDTO = loEmployeeLoanRepository.findByRequestNo(loanRequest.get().getRequestNo());
						if(!loanEmployeePostDTO.isPresent()) {
							throw new CustomGenericException("Employee Loan Not Found !");
						}
						
						
						loanEmployeePostDTO.get().setRemaining(0.00);
						loanEmployeePostDTO.get().setStatus("Paid Off");
						loanEmployeePostDTO.get().setModifiedBy("HcEazy");
						loanEmployeePostDTO.get().setModifiedDate(new Date());
						
						loEmployeeLoanRepository.save(loanEmployeePostDTO.get());
						
						System.out.println("Successfully update loan employee loan from approval");
						
					}
			} else {
				// Not closing means moving up one level. The next detail row supplies the new
				// current approver string.
				nextApprovalLevel = dataApproval.getCurrentApprovalLevel() + 1;
				dataApproval.setCurrentApprovalLevel(nextApprovalLevel);
				Optional<DataApprovalDetail> dataApprovalDetailNextOpt = dataApprovalDetailRepository.findByDataApprovalIdAndLevel(dataApproval.getId(), dataApproval.getCurrentApprovalLevel());
				if (dataApprovalDetailNextOpt.isPresent()) {
					//find delegation approver
					DataApprovalDetail dataApprovalDetail = dataApprovalDetailNextOpt.get();
					//check delegation for this approval
					//if found append the delegate to the approvers
					//e.g. #6753#6754#
					String replace = dataApprovalDetail.getApproverEmployeeId().replace("##", ",").replace("#", "");
					// Turns "#12##34#" into "12,34" and then ["12", "34"], giving one id for each
					// listed approver.
					String[] split = replace.split(",");
					for (String x : split)
					{
					    // The delegation must be active today and match this header's module. It
					    // is checked once for each listed approver.
					    Optional<WorkflowDelegation> wdOpt = workflowDelegationRepository.findActiveWorkflowDelegation(new Long(x), new Date(), dataApproval.getModule());
					    if(wdOpt.isPresent()) {
					    	WorkflowDelegation workflowDelegation = wdOpt.get();
					    	// The delegate is appended in the same "#id#" form. For example,
					    	// "#12#" with delegate 56 becomes "#12##56#", so the delegate passes
					    	// the permission check and the LIKE-based queries.
					    	dataApprovalDetail.setApproverEmployeeId(dataApprovalDetail.getApproverEmployeeId()+"#"+workflowDelegation.getDelegateToEmployeeId()+"#");
					    	dataApprovalDetailRepository.save(dataApprovalDetail);
						}
						
					    
					}
					// If no detail row exists for the next level, the current approver string
					// keeps the previous level's approvers.
					dataApproval.setCurrentAssignApprover(dataApprovalDetail.getApproverEmployeeId());
				}
				
				// Sent only after commit, so a rolled-back action never notifies the next
				// approvers. A broker failure is printed and does not undo the committed action.
				TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
				    public void afterCommit() {
				        try {
							template.convertAndSend(notifAction.getName(), "{\"wda_id\":\""+dataApproval.getId()+"\",\"event\":\"ACTION\",\"action\":\""+dataApproval.getId()+"\",\"category_type\":\""+dataApproval.getObjectRefName()+"\"}");
						} catch (AmqpException e) {
							e.printStackTrace();
						}
				    }
				});
			}
			
			// The FYI message is registered for every action, final or not, and carries the status
			// and the acting employee.
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
			    public void afterCommit() {
			        try {
						template.convertAndSend(notifFYI.getName(), "{\"wda_id\":\""+dataApproval.getId()+"\",\"event\":\"FYI_ACTION\",\"action\":\""+request.getStatus()+"\",\"user_app\":\""+user.getEmployeeId()+"\",\"category_type\":\""+dataApproval.getObjectRefName()+"\"}");
					} catch (AmqpException e) {
						e.printStackTrace();
					}
			    }
			});
			
			//update loan on sub
			if(request.getStatus().equals("Approved")) {
				// This second loan block handles the fleet data when the fleet level is not the
				// last level. In that case the header is still in progress, whereas the
				// final-level case was already handled when closing and set the status to
				// "Approved".
				if(dataApproval.getModule().equals("Loan")) {
					Optional<LoLoanRequest> loanRequest = loLoanRequestRepository.findById(dataApproval.getObjectRef());
					if(!loanRequest.isPresent()) {
						throw new CustomGenericException("Loan Request Not Found");
					}
					
					Optional<LoVehicleBrand> loVehicleBrand = Optional.empty();
					
					if(loanRequest.get().getBrandId() != null) {
						loVehicleBrand = loVehicleBrandRepository.findById(loanRequest.get().getBrandId());
						if(!loVehicleBrand.isPresent()) {
							throw new CustomGenericException("Loan Vehicle Brand Not Found");
						}
					}
					
					List<LoanFeedbackFleetListDTO> loFeedbackFleet = loFeedbackFleetRepository.findByLoanCategoryId(loanRequest.get().getLoanCategoryId());
					
					Optional<LoLoanCategory> loLoanCategory = loLoanCategoryRepository.findById(loanRequest.get().getLoanCategoryId());
					if(!loLoanCategory.isPresent()) {
						throw new CustomGenericException("Loan Category Not Found");
					}
					
					// get monthlyInstallment from additional information for fleet loan when at the process flow of loan for fleet department
					Boolean isNeedAdditionalInformation = false;
					// The check on the header status keeps detail rows from being written twice
					// when the fleet level is also the final level.
					if(loLoanCategory.get().getApprovalLevelFleet() != null && loLoanCategory.get().getApprovalLevelFleet().equals(currentApprovalLevelForThisRequest) && !dataApproval.getStatus().equals("Approved")) {
						isNeedAdditionalInformation = true;
					}
					
					if(isNeedAdditionalInformation) {
						Double monthlyInstallment = null;
						Double angsuranPerBulan = null;
						Double premiAsuransi = null;
						Double acpCash = null;
						Double porsiAngsuranKaryawan = null;
						Double porsiAngsuranPerusahaan = null;
						
						if(!loLoanCategory.get().getSimulation()) {
							if(request.getAdditionalInformation() != null && request.getAdditionalInformation().size() != 0) {
								monthlyInstallment = checkKeyInListMapStringObject(request.getAdditionalInformation(), "monthlyInstallment", "Monthly Installment");
								
								loanRequest.get().setMonthlyInstallment(monthlyInstallment);
								
							}else {
								throw new CustomGenericException("Please Input your monthly installment");
							}
						}
						
						// The feedback rows are filled by the same rules as in the closing branch:
						// from the request input, skipped for installment sources, or derived from
						// the brand percentage.
						for(LoanFeedbackFleetListDTO singleData : loFeedbackFleet) {
							
							LoLoanRequestDtl loLoanRequestDtl = new LoLoanRequestDtl();
							loLoanRequestDtl.setLoanRequestId(loanRequest.get().getId());
							loLoanRequestDtl.setFeedbackFleetId(singleData.getId());
							
							if(singleData.getValueSource() == null) {
								
								Double dataInRequest = checkKeyInListMapStringObject(request.getAdditionalInformation(), singleData.getId(), singleData.getName());
								loLoanRequestDtl.setValue(dataInRequest);
							} else {
								
								switch(singleData.getValueSource()) {
									case "Monthly Installment":
									continue;
									case "Monthly Installment MOP":
									continue;
									case "Company Percentage":
										Double companyPercentage = !loVehicleBrand.isPresent() ? 0.0 : loVehicleBrand.get().getCompanyPercentage().doubleValue();
										
										if(loVehicleBrand.isPresent()) {
											loLoanRequestDtl.setValue((companyPercentage/100.00)
													*loanRequest.get().getAmount());
										}
									break;
									case "Employee Percentage":
										Double employeePercentage = !loVehicleBrand.isPresent() ? 0.0 : loVehicleBrand.get().getEmployeePercentage().doubleValue();
										
										if(loVehicleBrand.isPresent()) {
											loLoanRequestDtl.setValue((employeePercentage/100.00)
													*loanRequest.get().getAmount());
										}
									break;
									default:
										Double dataInRequest = checkKeyInListMapStringObject(request.getAdditionalInformation(), singleData.getId(), singleData.getName());
										loLoanRequestDtl.setValue(dataInRequest);
									break;
								}
							}
							
							loLoanRequestDtlRepository.save(loLoanRequestDtl);
						}
					}
					
					
					// Saves the installment taken from the additional information, if any. On a
					// final approval this saves the loan state set earlier once more.
					loLoanRequestRepository.save(loanRequest.get());
				}
			}
			
			else if(request.getStatus().equals("Rejected")){
				// The rejection note from the action is also stored on the header as the reject
				// reason.
				dataApproval.setReasonReject(request.getActionNote());
			}  
			else if(request.getStatus().equals("Canceled")) {

			} else {
				// Any status other than approved, rejected or canceled is refused here, after the
				// detail row and any module changes above were already made in this transaction.
				throw new CustomGenericException("Your action approval is undefined");
			}
			// The header is saved last, with its new status, level, approver string or reject
			// reason.
			dataApprovalRepository.save(dataApproval);
			
		}
		else {
			throw new CustomGenericException("Data Approval is not found");
		}
	}
	
	/**
	 * Returns the first value stored under the key across the list of maps, parsed from its string
	 * form, so both 1500 and "1500" give 1500.0.
	 */
	private Double checkKeyInListMapStringObject(List<Map<String, Object>> additionalInformation, String keyToCheck, String idenfitierLog) {
		Double response = null;
		Boolean isFound = false;
		// A null key or a key found in no map throws, with the label used in the message.
		if(keyToCheck != null) {
			for (Map<String, Object> singleAdditionalInformation: additionalInformation) {
				if (singleAdditionalInformation.containsKey(keyToCheck)) {
					// A present key with a null value fails here, because toString is called on
					// it.
					response = Double.parseDouble(singleAdditionalInformation.get(keyToCheck).toString());
					isFound = true;
					break;
				}
			}
		}	
		
		if(!isFound) {
			throw new CustomGenericException(idenfitierLog + " Not Found In Additional Information !");
		}
		
		return response;
	}
	

	@Transactional
	public void updateBalanceForLongLeaveCash (DataApproval dataApproval, String status) {
		// The payroll request's object reference is read as the id of the absence balance being
		// cashed out. Either record missing makes the call do nothing.
		Optional<PayrollRequest> findById = payrollRequestRepository.findById(dataApproval.getObjectRef());
		if(findById.isPresent()) {
			PayrollRequest payrollRequest = findById.get();
			Optional<AbsenceBalance> findById2 = absenceBalanceRepository.findById(payrollRequest.getObjectRefId());
			if(findById2.isPresent()) {
				AbsenceBalance absenceBalance = findById2.get();
				// On approval, the whole pending amount moves to used and the end balance drops to
				// 0. For example, pending 5 with used 7 gives used 12, end 0 and pending 0.
				if(status.equals("Approved")) {
					//add to balance used
					absenceBalance.setBalanceUsed(absenceBalance.getBalanceUsed()+absenceBalance.getBalancePending());
					//reduce endBalance
					absenceBalance.setBalanceEnd(0);
				}
				
				// Pending is cleared for every status, so rejection or cancellation only releases
				// it.
				absenceBalance.setBalancePending(0);
				absenceBalanceRepository.save(absenceBalance);
			}
		}
	}
	

	@Transactional
	public void updateEmployeeGoal (DataApproval dataApproval, String status) {
		
		// Only approval changes goals. Other statuses leave both the goal and the request
		// untouched.
		if(status.equals("Approved")) {
			Optional<PAEmployeeGoalRequest> findById = paEmployeeGoalRequestRepository.findById(dataApproval.getObjectRef());
			if(findById.isPresent()) {
				PAEmployeeGoalRequest data = findById.get();
				
				// "UPDATE" and "INSERT" both copy the request's changed values onto a goal. Any
				// other action deletes the linked goal if it exists.
				if(data.getAction().equals("UPDATE") || data.getAction().equals("INSERT")) {
					PAEmployeeGoal currData = null;
					
					// With a goal id, the existing goal is updated. If that goal no longer exists,
					// nothing is saved.
					if(data.getEmployeeGoalId() != null) {
						Optional<PAEmployeeGoal> findById2 = paEmployeeGoalRepository.findById(data.getEmployeeGoalId());
						if(findById2.isPresent()) {
							currData = findById2.get();
						}
					} else {
						// Without a goal id, a new goal is created under the request's goal plan.
						currData = new PAEmployeeGoal();
						currData.setEmployeeGoalPlanId(data.getEmployeeGoalPlanId());
						currData.setFormulaType(data.getFormulaType());
					}
					
					// The changed values from the request replace the goal's target, weight,
					// perspective, library and related fields.
					if(currData != null) {
						currData.setEmployeeGoalPlanId(data.getEmployeeGoalPlanId());
						currData.setGoalTargetAmt(data.getChgGoalTargetAmt());
						currData.setAnnualTarget(data.getChgAnnualTarget());
						currData.setBreakdownTargetSemester(data.getChgBreakdownTargetSemester());
						currData.setFormulaType(data.getChgFormulaType());
						currData.setGoalLibraryId(data.getChgGoalLibraryId());
						currData.setGoalTarget(data.getChgGoalTarget());
						currData.setPerspective(data.getChgPerspective());
						currData.setStrategicInitiative(data.getChgStrategicInitiative());
						currData.setStrategicTarget(data.getChgStrategicTarget());
						currData.setWeight(data.getChgWeight());
						currData.setWeightScore(data.getChgWeightScore());
						currData.setRemark(data.getRemark());
						currData.setReadOnly(data.getReadOnly());
						currData.setCategory(data.getChgCategory());
						currData.setThirdPartyFlag(data.getChgThirdPartyFlag());
						currData.setSource(data.getChgSource());
						currData.setUom(data.getChgUom());
						paEmployeeGoalRepository.save(currData);
					}
				} else{
					// Deletion is skipped when the goal is already gone, so it does not fail on a
					// missing row.
					Optional<PAEmployeeGoal> findById2 = paEmployeeGoalRepository.findById(data.getEmployeeGoalId());
					if(findById2.isPresent()) {
						paEmployeeGoalRepository.deleteById(data.getEmployeeGoalId());
					}
				}
			}
		}
	}
	
	/*
	 * Commits the pending absence balance of an absence request
	 */
	@Transactional
	public void commitAbsenceBalance (DataApproval dataApproval, String status) {
		// find absence request
		Optional<AbsenceRequest> findById = absenceRequestRepository.findById(dataApproval.getObjectRef());
		if(findById.isPresent()) {
			AbsenceRequest absenceRequest = findById.get();
			//find absenceTypeById, for check its absence categoryId
			Optional<AbsenceType> absenceTypeOpt = absenceTypeRepository.findById(absenceRequest.getAbsenceTypeId());
			if(absenceTypeOpt.isPresent()) {
				//Find Balance Usage by absenceRequestId
				List<AbsenceRequestBalanceUsage> listBalanceUsage = absencenRequestBalanceUsageRepository.findByAbsenceRequestId(absenceRequest.getId());
				
				// Each usage row says how much of one balance the request holds. A request spread
				// over several balances commits each of them.
				for(AbsenceRequestBalanceUsage x: listBalanceUsage) {
					//update balance pending 
					Optional<AbsenceBalance> activeAbsenceBalanceOpt = absenceBalanceRepository.findById(x.getAbsenceBalanceId());
					if(activeAbsenceBalanceOpt.isPresent()) {
						// With pending 3 and a usage of 2, pending becomes 1 for every status. On
						// approval, end drops by 2 and used rises by 2.
						AbsenceBalance absenceBalance = activeAbsenceBalanceOpt.get();
						
						// reduce Pending No Matter what Status
						absenceBalance.setBalancePending(absenceBalance.getBalancePending() - x.getBalanceUsed());

						//reduce end & increase balance used for Approved Status
						if(status.equals("Approved")) {
							//add to balance used
							absenceBalance.setBalanceEnd(absenceBalance.getBalanceEnd()-x.getBalanceUsed());
							absenceBalance.setBalanceUsed(absenceBalance.getBalanceUsed()+x.getBalanceUsed());
						}
						
						//set last claimDate with date before if cancel OR reject								
						if(status.equals("Rejected") || status.equals("Canceled")) {
							// Rejection or cancellation restores the claim date saved before the
							// request. Every status clears the saved earlier date.
							absenceBalance.setLastClaimDate(absenceBalance.getLastClaimDateBefore());
							absenceBalance.setLastClaimDateBefore(null);
						} 
						else {
							absenceBalance.setLastClaimDateBefore(null);
						}
								
						absenceBalanceRepository.save(absenceBalance);							
					}  else {
						// A usage row pointing at a missing balance aborts the whole action,
						// including the header update.
						throw new CustomGenericException("You dont have balance available for this request.Please Contact Admin");
					}
				}
			}
		}
	}
	
	/*
	 * This service is used search history approval
	 */
	public Page<DataApprovalDetailDTO> findHistoryApproval(long approverEmployeeId, String status,HttpServletRequest request,String requestDateStart, String requestDateEnd,String ppl, PageRequest pageable) {
			
		String http = env.getProperty("talents.protocol");
			
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		    
		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		// Dates are parsed the same way as in the benefit list queries: both only when a start is
		// given, and a parse failure leaves nulls.
		if(requestDateStart != null)
		{
		    try {
		   	    requestDateStartDate = sdf.parse(requestDateStart);
			    requestDateEndDate = sdf.parse(requestDateEnd);
		    	    
		    } catch (ParseException e) {
			    e.printStackTrace();
     		}
		}
		    
		// History is listed per approver through the benefit request repository, with ppl matched
		// as a contains pattern.
		Page<DataApprovalDetailDTO> resultOpt = benefitRequestRepository.findHistoryApproval(approverEmployeeId, status, Utils.getServerName(http, request), 
				requestDateStartDate, requestDateEndDate, "%"+ppl+"%", pageable);
		return resultOpt;
	}
	
	/*
	 * This service is used view history approval
	 */
	public List<DataApprovalDetailDTO> findHistoryApprovalByApprovalId(long dataApprovalId, HttpServletRequest request) {	
		String http = env.getProperty("talents.protocol");
		// Entries are ordered by action date, newest first, so the latest action on the header
		// comes first.
		Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
		List<DataApprovalDetailDTO> resultOpt = benefitRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request),sort);
		return resultOpt;
	}
		 
	/*
	 * This service is used find history approval by approver
	 */
	public Optional<DataApprovalDetailDTO> findHistoryApprovalByIdAndEmployee(long approverEmployeeId, long dataApprovalDetailId, HttpServletRequest request) {
		String http = env.getProperty("talents.protocol");
		// Returns one history entry only if it belongs to this approver. Otherwise the result is
		// empty.
		Optional<DataApprovalDetailDTO> resultOpt = benefitRequestRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request));
		return resultOpt;
	}
}
