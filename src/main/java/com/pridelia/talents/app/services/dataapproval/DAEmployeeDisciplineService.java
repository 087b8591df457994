/*
 * Validates and submits warning-letter discipline requests for an employee, and serves the lists
 * and details that requesters and approvers read. InsertData and InsertDataAdmin run the same
 * steps in order. They check that the target employee exists, optionally reload a stored
 * discipline record into the DTO, call Validate, and create the request through
 * EmployeeDisciplineRequestService. They then open a data-approval record whose status depends on
 * a workflow parameter for the chosen discipline. Validate enforces the warning-level sequencing
 * rules against the employee's earlier discipline records, while the finder methods only shape
 * arguments and delegate to EmployeeDisciplineRequestRepository; vwEmpAssignmentRepository,
 * employeeRepository, requestCategoryTypeRepository, dataApprovalService, env and parseDate come
 * from the parent service.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.EmployeeDisciplineRepository;
import com.pridelia.talents.app.dao.EmployeeDisciplineRequestRepository;
import com.pridelia.talents.app.dao.TalentsParameterRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestDTO;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestHistoryDTO;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestHistoryDetailDTO;
import com.pridelia.talents.app.model.hr.Discipline;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.hr.EmployeeDiscipline;
import com.pridelia.talents.app.model.hr.EmployeeDisciplinePath;
import com.pridelia.talents.app.model.hr.EmployeeDisciplineRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.EmployeeDisciplineRequestService;
import com.pridelia.talents.app.utils.Utils;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DAEmployeeDisciplineService extends DAParentService{

	@Autowired
	EmployeeDisciplineRequestRepository employeeDisciplineRequestRepository;
	
	@Autowired
	EmployeeDisciplineRepository employeeDisciplineRepository;
	
	/**
	 * Creates and persists the request entity whose id and request number InsertData and
	 * InsertDataAdmin use.
	 */
	@Autowired
	EmployeeDisciplineRequestService employeeDisciplineRequestService;
	
	/**
	 * Supplies the per-discipline workflow flag, read as the text "true" or "false".
	 */
	@Autowired
	TalentsParameterRepository talentsParameterRepository;
	
	/**
	 * Writes nothing; it throws CustomGenericException at the first broken rule and returns
	 * normally otherwise. A non-null, non-zero employeeDisciplineId marks an existing record and
	 * only checks for open requests, while anything else is treated as a new warning letter and
	 * goes through field, duplicate and level checks.
	 */
	public void Validate(EmployeeDisciplineRequestDTO request) {

		// Data Update
		if (request.getEmployeeDisciplineId() != null && !request.getEmployeeDisciplineId().equals(0)) {
			
			// Negative ids pass the outer test but fail this one, so they skip every check.
			if (request.getEmployeeDisciplineId()!=null && request.getEmployeeDisciplineId() > 0) {
				// An existing record is refused while the same employment has either an
				// in-progress or an approved request; both cases give the same message.
				Optional<EmployeeDisciplineRequest> optDataReq = employeeDisciplineRequestRepository
						.findEmploymentRequest(request.getEmploymentId());
				if (optDataReq.isPresent()) {
					throw new CustomGenericException("Employee In Progress to Sync, check my request for detail");
				}
				
				Optional<EmployeeDisciplineRequest> optDataReqApprove = employeeDisciplineRequestRepository
						.findEmploymentRequestApproved(request.getEmploymentId());
				
				if (optDataReqApprove.isPresent()) {
					throw new CustomGenericException("Employee In Progress to Sync, check my request for detail");
				}
			}
			
		} else {
			// All three lookups run before any check. The approved-request check comes first, then
			// the required fields, then the in-progress check.
			Optional<EmployeeDisciplineRequest> optDataReq = employeeDisciplineRequestRepository
					.findEmploymentRequest(request.getEmploymentId());
			
			Optional<EmployeeDiscipline> optDataEmployeeDiscipline = employeeDisciplineRepository
					.findEmployeeDiscipline(request.getEmploymentId());
			
			Optional<EmployeeDisciplineRequest> optDataReqApprove = employeeDisciplineRequestRepository
					.findEmploymentRequestApproved(request.getEmploymentId());
			
			if (optDataReqApprove.isPresent()) {
				throw new CustomGenericException("Terdapat pengajuan SP sebelumnya dengan NIP yang sama");
			}
			
			// companyRegulationType1, violationType, letterNo and remark must be non-null and
			// non-empty; disciplineId, inputDate, startDate and employmentId need only be
			// non-null. Regulation types 2 to 5 are not checked.
			if (request.getCompanyRegulationType1() == null || request.getCompanyRegulationType1().equals("") || 
					request.getDisciplineId() == null ||
					request.getViolationType() == null || request.getViolationType().equals("") || 
					request.getInputDate() == null ||
					request.getStartDate() == null ||
					request.getLetterNo() == null || request.getLetterNo().equals("") ||
					request.getEmploymentId() == null ||
					request.getRemark() == null || request.getRemark().equals("")
			) {
				throw new CustomGenericException("Harap Lengkapi data Warning Letter (SP Online)");
			}
				
			if (optDataReq.isPresent()) {
				throw new CustomGenericException(
						"Terdapat pengajuan SP sebelumnya yang masih prosess sinkroniasi dengan NIP yang sama,");
			}
			
			// sequenceMax is the highest warning level and sequenceReq is the level of the
			// requested discipline; every level rule below compares against these two.
			Long sequenceMax = employeeDisciplineRepository.findDisciplineMax();
			Long sequenceReq = employeeDisciplineRepository.findDisciplineSequence(request.getDisciplineId());
			
			// An employee with an earlier discipline record must meet the follow-up rules, while
			// one without is limited by the first-level rule in the else branch.
			if(optDataEmployeeDiscipline.isPresent()) {
				
                // The previous letter needs a path record with an uploaded document before another
                // letter is accepted.
                Optional<EmployeeDisciplinePath> optDataEmployeeDisciplinePath = employeeDisciplineRepository
                		.findEmployeeDisciplinePath(request.getEmploymentId());
				
                if(!optDataEmployeeDisciplinePath.isPresent()) {
                	throw new CustomGenericException("Mohon upload dokumen SP yang dibuat sebelumnya untuk dapat melakukan request SP yang selanjutnya");
                }
                
                // The middle branch is the passing case: today must fall strictly after the
                // previous letter's start date and strictly before its end date. Outside that
                // window, or on either boundary instant, the request is rejected.
                Date todayDate = new Date();
            	if(optDataEmployeeDisciplinePath.get().getUploadDocumentSp() == null) {
            		throw new CustomGenericException("Mohon upload dokumen SP yang dibuat sebelumnya untuk dapat melakukan request SP yang selanjutnya");
            	}else if(todayDate.after(optDataEmployeeDiscipline.get().getStartDate()) && 
            	         todayDate.before(optDataEmployeeDiscipline.get().getEndDate())) {
            		
            	}else {
            		throw new CustomGenericException("Tanggal Mulai SP harus ditetapkan setelah tanggal efektif berlakunya SP yang sebelumnya diajukan");
            	}
            	
				// Level of the employee's previous letter; once it equals the maximum, no further
				// letter is allowed.
				Long sequenceWarningLevelBefore = employeeDisciplineRepository.findDisciplineBefore(request.getEmploymentId());
				
				if(sequenceWarningLevelBefore.equals(sequenceMax)) {
					throw new CustomGenericException("NIP tersebut Sudah mencapai level maksimal Surat Peringatan III dan Terakhir ");
				}else {

					// If an active discipline exists, the requested level must be strictly higher
					// than its level.
					Optional<Discipline> optDataActive = employeeDisciplineRepository
							.findEmploymentActive(request.getEmploymentId());
					
					if(optDataActive.isPresent()) {
						if(optDataActive.get().getSequence().equals(sequenceReq)) {
							throw new CustomGenericException("Tingkat SP yang diajukan harus lebih tinggi dan tidak boleh sama dari SP yang sebelumnya  ");
						}else if(optDataActive.get().getSequence() > sequenceReq) {
							throw new CustomGenericException("Tingkat SP yang diajukan harus lebih tinggi dari SP yang sebelumnya");
						}
					}

					// Levels must advance by one, except that the maximum may be requested from a
					// lower level. With max 4: previous 1 and requested 2 passes; previous 1 and
					// requested 4 passes through the max exception; previous 1 and requested 3 is
					// rejected. Previous 3 and requested 4 makes the sum equal both the request
					// and the max, so the next branch rejects it.
					Long sequenceSumValidation = sequenceWarningLevelBefore + 1;
                    
					if(sequenceSumValidation != sequenceReq) {
						
						if(sequenceReq == sequenceMax) {
							
						}else {
					     throw new CustomGenericException("Pengajuan SP harus secara berurutan kecuali SP 3 dan Terakhir");						
						}
						
					}else if(sequenceSumValidation.equals(sequenceMax) && sequenceReq.equals(sequenceMax)) {
						throw new CustomGenericException("NIP tersebut Sudah mencapai level maksimal Surat Peringatan 3");
					}else {
						
						
					}
					
					// The new start date must be strictly later than the previous letter's start
					// date; an equal date is rejected too.
					if(request.getStartDate().equals(optDataEmployeeDiscipline.get().getStartDate()) || request.getStartDate().before(optDataEmployeeDiscipline.get().getStartDate())) {
						throw new CustomGenericException("Tanggal pengajuan SP tidak dapat diajukan sebelum tanggal penetapan SP yang sebelumnya");
					}
					
				}
				
			}else {
	
				// Without an earlier record, a level strictly between the first level and the
				// maximum is refused. With first level 1 and max 4, requests for 2 or 3 fail while
				// 1 or 4 pass.
				Long sequenceSuratPeringatanI = employeeDisciplineRepository.findSuratPeringatanSatu();
				
				if(sequenceReq > sequenceSuratPeringatanI && sequenceReq < sequenceMax ) {
				    throw new CustomGenericException("Pengajuan SP harus secara berurutan kecuali SP 3 dan Terakhir");  
				}
				
				
				
			}
			
		}
		
	}

    /**
     * Runs in one transaction and returns the new request number. CustomGenericException is thrown
     * from methods that declare no checked exceptions, so it is unchecked, and a throw after
     * createRequest rolls the new request back.
     */
    @Transactional
	public String InsertData(EmployeeDisciplineRequestDTO request, Long claimForEmployeeId, Long  requesterEmployeeId, Long employmentId) {

		// Both the assignment view and the employee row must exist for claimForEmployeeId before
		// any request data is read or written.
		Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);
		
		if (!employeeViewOpt.isPresent()) {
			throw new CustomGenericException(
					"Something went wrong,please contact Admin - Education detail Not Found");
		}
		
		Optional<Employee> optEmp = employeeRepository.findById(claimForEmployeeId);
		
		if (!optEmp.isPresent()) {
			throw new CustomGenericException(
					"You don't have Profile");
		}

		// A positive employeeDisciplineId means an existing discipline record is being submitted.
		// It must not already have a request, it must exist, and it must have been created by this
		// employmentId.
		if (request.getEmployeeDisciplineId()!=null && request.getEmployeeDisciplineId() > 0) {
			
			Optional<EmployeeDisciplineRequest> optReq = employeeDisciplineRequestRepository.findByEmployeeDisciplineId(employmentId, request.getEmployeeDisciplineId());
			
			if (optReq.isPresent()) {
				
				throw new CustomGenericException(
						"Already Submit Warning Letter");
				
			}
			
           Optional<EmployeeDiscipline> optData = employeeDisciplineRepository.findById(request.getEmployeeDisciplineId());
            
			if (!optData.isPresent()) {
				throw new CustomGenericException(
						"Error Submit : employeeDiscipline Not Found!");
			}
			
			// A record created by another requester is reported as not found.
			if (!optData.get().getEmploymentIdRequestor().equals(employmentId)) {
				throw new CustomGenericException(
						"Error Submit : employee discipline Not Found!");
			}
			
            // The DTO is overwritten with the stored values, so Validate and createRequest work on
            // the saved record rather than on client input. Attachments and remark are kept from
            // the incoming request.
            request.setEmploymentId(optData.get().getEmploymentId());
            request.setEmployeeDisciplineId(optData.get().getId());
            request.setDisciplineId(optData.get().getDisciplineId());
            request.setViolationType(optData.get().getViolationType());
            request.setCompanyRegulationType1(optData.get().getCompanyRegulationType1());
            request.setCompanyRegulationType2(optData.get().getCompanyRegulationType2());
            request.setCompanyRegulationType3(optData.get().getCompanyRegulationType3());
            request.setCompanyRegulationType4(optData.get().getCompanyRegulationType4());
            request.setCompanyRegulationType5(optData.get().getCompanyRegulationType5());
            request.setInputDate(optData.get().getInputDate());
            request.setStartDate(optData.get().getStartDate());
            request.setLetterNo(optData.get().getLetterNo());
            request.setValidationDate(optData.get().getValidationDate());
            request.setValidateBy(optData.get().getValidateBy());
            
		}
		
		// Validate runs after the reload, so an existing record takes the branch for a non-zero
		// employeeDisciplineId, using the stored id.
		Validate(request);
		
		// The category is looked up by its fixed name; if it is missing, a generic error is thrown
		// and nothing is created.
		Optional<RequestCategoryType> optReqCat = requestCategoryTypeRepository
				.findByName("Request Employee Discipline");

		if (optReqCat.isPresent()) {

			Long categoryId = optReqCat.get().getId();
			
			EmployeeDisciplineRequest rsltRequest = employeeDisciplineRequestService.createRequest(claimForEmployeeId, request,
					employmentId);

			String requestNo = rsltRequest.getRequestNo();

			// Create Data Approval -- Start --
			Optional<VwEmpAssignment> requestorViewOpt = vwEmpAssignmentRepository.findById(requesterEmployeeId);

			if (requestorViewOpt.isPresent()) {

				VwEmpAssignment requestorView = requestorViewOpt.get();
				
				// The flag for the requested discipline decides the approval status. "true" opens
				// it as In Progress, "false" records it as Approved at once, and any other value
				// throws, which rolls back the request created above.
				String workflowValueWarningLetter = talentsParameterRepository.findWorkflowApproval(request.getDisciplineId());
				
				if(workflowValueWarningLetter.equals("true")) {
					
					dataApprovalService.createDataApproval(Integer.valueOf(1), requesterEmployeeId, "Discipline",
							rsltRequest.getId(),"In Progress", claimForEmployeeId,request.getAttachments(),
							categoryId.longValue(),
							requestorView.getWorkLocationType(),
							requestorView.getPositionLevelId().longValue(),
							"Request Employee Discipline",
							requestorView.getRegionalId());
					
				}else if(workflowValueWarningLetter.equals("false")) {
					
					dataApprovalService.createDataApproval(Integer.valueOf(1), requesterEmployeeId, "Discipline",
							rsltRequest.getId(),"Approved", claimForEmployeeId,request.getAttachments(),
							categoryId.longValue(),
							requestorView.getWorkLocationType(),
							requestorView.getPositionLevelId().longValue(),
							"Request Employee Discipline",
							requestorView.getRegionalId());
					
				}else {
					
					throw new CustomGenericException(
							"Something went wrong in data approval,please contact admin.");							
				}
				
			}
			// Create Data Approval -- End --

			return requestNo;

		} else {

			throw new CustomGenericException("Something went wrong,please contact admin.");

		}

	}

    /**
     * Runs the same checks in the same order as InsertData, including the requester-ownership test
     * on a stored discipline record, and returns the new request number.
     */
    @Transactional
	public String InsertDataAdmin(EmployeeDisciplineRequestDTO request, Long claimForEmployeeId, Long  requesterEmployeeId, Long employmentId) {

		Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);
		
		if (!employeeViewOpt.isPresent()) {
			throw new CustomGenericException(
					"Something went wrong,please contact Admin - Education detail Not Found");
		}
		
		Optional<Employee> optEmp = employeeRepository.findById(claimForEmployeeId);
		
		if (!optEmp.isPresent()) {
			throw new CustomGenericException(
					"You don't have Profile");
		}

		if ((request.getEmployeeDisciplineId()!=null && request.getEmployeeDisciplineId() > 0)) {
			
			
			Optional<EmployeeDisciplineRequest> optReq = employeeDisciplineRequestRepository.findByEmployeeDisciplineId(employmentId, request.getEmployeeDisciplineId());
			
			if (optReq.isPresent()) {
				
				throw new CustomGenericException(
						"Already Submit Warning Letter");
				
			}
			
           Optional<EmployeeDiscipline> optData = employeeDisciplineRepository.findById(request.getEmployeeDisciplineId());
            
			if (!optData.isPresent()) {
				throw new CustomGenericException(
						"Error Submit : employeeDiscipline Not Found!");
			}
			
			if (!optData.get().getEmploymentIdRequestor().equals(employmentId)) {
				throw new CustomGenericException(
						"Error Submit : employee discipline Not Found!");
			}
			
            request.setEmploymentId(optData.get().getEmploymentId());
            request.setEmployeeDisciplineId(optData.get().getId());
            request.setDisciplineId(optData.get().getDisciplineId());
            request.setViolationType(optData.get().getViolationType());
            request.setCompanyRegulationType1(optData.get().getCompanyRegulationType1());
            request.setCompanyRegulationType2(optData.get().getCompanyRegulationType2());
            request.setCompanyRegulationType3(optData.get().getCompanyRegulationType3());
            request.setCompanyRegulationType4(optData.get().getCompanyRegulationType4());
            request.setCompanyRegulationType5(optData.get().getCompanyRegulationType5());
            request.setInputDate(optData.get().getInputDate());
            request.setStartDate(optData.get().getStartDate());
            request.setLetterNo(optData.get().getLetterNo());
            request.setValidationDate(optData.get().getValidationDate());
            request.setValidateBy(optData.get().getValidateBy());
            
		}
		
		Validate(request);
		
		Optional<RequestCategoryType> optReqCat = requestCategoryTypeRepository
				.findByName("Request Employee Discipline");

		if (optReqCat.isPresent()) {

			Long categoryId = optReqCat.get().getId();
			
			EmployeeDisciplineRequest rsltRequest = employeeDisciplineRequestService.createRequest(claimForEmployeeId, request,
					employmentId);

			String requestNo = rsltRequest.getRequestNo();

			// Create Data Approval -- Start --
			Optional<VwEmpAssignment> requestorViewOpt = vwEmpAssignmentRepository.findById(requesterEmployeeId);

			if (requestorViewOpt.isPresent()) {

				VwEmpAssignment requestorView = requestorViewOpt.get();
				
				String workflowValueWarningLetter = talentsParameterRepository.findWorkflowApproval(request.getDisciplineId());
				
				if(workflowValueWarningLetter.equals("true")) {
					
					dataApprovalService.createDataApproval(Integer.valueOf(1), requesterEmployeeId, "Discipline",
							rsltRequest.getId(),"In Progress", claimForEmployeeId,request.getAttachments(),
							categoryId.longValue(),
							requestorView.getWorkLocationType(),
							requestorView.getPositionLevelId().longValue(),
							"Request Employee Discipline",
							requestorView.getRegionalId());
					
				}else if(workflowValueWarningLetter.equals("false")) {
					
					dataApprovalService.createDataApproval(Integer.valueOf(1), requesterEmployeeId, "Discipline",
							rsltRequest.getId(),"Approved", claimForEmployeeId,request.getAttachments(),
							categoryId.longValue(),
							requestorView.getWorkLocationType(),
							requestorView.getPositionLevelId().longValue(),
							"Request Employee Discipline",
							requestorView.getRegionalId());
					
				}else {
					
					throw new CustomGenericException(
							"Something went wrong in data approval,please contact admin.");							
				}
				
			}
			// Create Data Approval -- End --

			return requestNo;

		} else {

			throw new CustomGenericException("Something went wrong,please contact admin.");

		}

	}
    
    /**
     * Returns the requester's request for one data approval. The server name built from the
     * talents.protocol property and the incoming request is passed through to the query.
     */
    @Transactional
	public Optional<EmployeeDisciplineRequestDTO> findByEmployeeAndId(long employmentRequest, long dataApprovalId, HttpServletRequest request) {

		String http = env.getProperty("talents.protocol");
		return employeeDisciplineRequestRepository.findByEmployeeAndId(employmentRequest, dataApprovalId, Utils.getServerName(http, request));
	}

    /**
     * Filters the requester's list by status, an optional request-date range and the request
     * number wrapped in % on both sides.
     */
    @Transactional
	public Page<EmployeeDisciplineRequestDTO> findByEmployeeAndModule(long empRequest,
			Long employmentIdRequest, String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, PageRequest pageable, String requestNo) {
    	
		String http = env.getProperty("talents.protocol");

		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		
		// The end date is parsed together with the start only when a start date is given;
		// otherwise both stay null.
		if(requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		
		return employeeDisciplineRequestRepository.findByEmployeeAndStatus(employmentIdRequest, status, requestDateStartDate, requestDateEndDate, pageable, Utils.getServerName(http, request), '%'+requestNo+'%');
	}

    /**
     * Pending list for an approver, with the same optional date-range handling as the requester
     * list.
     */
    @Transactional
	public Page<EmployeeDisciplineRequestDTO> findNeedApprovalList(long approverEmployeeId,
			String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl, PageRequest pageable) {

		String http = env.getProperty("talents.protocol");

		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		
		if(requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		
		// The approver id is sent with # on each side inside %, so approver 42 becomes "%#42#%";
		// ppl is wrapped in % on both sides as well.
		return employeeDisciplineRequestRepository.findNeedApprovalBy("%#"+approverEmployeeId+"#%", status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%"+ppl+"%", pageable);
	}
	
    @Transactional
	public Optional<EmployeeDisciplineRequestDTO> findNeedApprovalById(long approverEmployeeId, long dataApprovalId, HttpServletRequest request) {

		String http = env.getProperty("talents.protocol");

		// Uses the same "%#id#%" approver pattern, limited to one data approval.
		return employeeDisciplineRequestRepository.findNeedApprovalById("%#"+approverEmployeeId+"#%", dataApprovalId, Utils.getServerName(http, request));
	}
	
    /**
     * History list for an approver. Unlike the pending list, it passes the approver id as a plain
     * number and is not marked transactional.
     */
    public Page<EmployeeDisciplineRequestHistoryDTO> findHistoryApproval(long approverEmployeeId,
		String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl, PageRequest pageable) {

	String http = env.getProperty("talents.protocol");

	Date requestDateStartDate = null;
	Date requestDateEndDate = null;

	if (requestDateStart != null) {
		requestDateStartDate = parseDate(requestDateStart);
		requestDateEndDate = parseDate(requestDateEnd);
	}

	return employeeDisciplineRequestRepository.findHistoryApproval(approverEmployeeId, status, Utils.getServerName(http, request), 
			requestDateStartDate, requestDateEndDate, "%"+ppl+"%", pageable);
}
	
    /**
     * One history detail entry for the approver, found by data approval detail id.
     */
    public Optional<EmployeeDisciplineRequestHistoryDetailDTO> findHistoryApprovalByIdAndEmployee(
    		long approverEmployeeId, long dataApprovalDetailId, HttpServletRequest request) {

		String http = env.getProperty("talents.protocol");

		return employeeDisciplineRequestRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request));
	}

    public List<EmployeeDisciplineRequestHistoryDetailDTO> findHistoryApprovalByApprovalId(long dataApprovalId, HttpServletRequest request) {

		String http = env.getProperty("talents.protocol");

		// Orders the history by actionDate, newest action first.
		Sort sort = Sort.by(Sort.Direction.DESC, "actionDate"); 
		
    	return employeeDisciplineRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request), sort);
	}

}
