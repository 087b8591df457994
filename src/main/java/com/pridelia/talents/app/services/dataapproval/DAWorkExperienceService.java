/*
 * Checks and submits an employee's request to add or change a work-experience record, and hands it
 * to the data-approval flow. InsertData is the entry point: it confirms the employee exists, takes
 * a snapshot of the current record for edits, runs Validate, creates the request through
 * WorkExperienceRequestService, and then registers an approval entry. The remaining methods are
 * read paths that pass filters to WorkExperienceRequestRepository. Each of them passes a server
 * name, which Utils.getServerName builds from the "talents.protocol" property and the incoming
 * servlet request. Repositories, env, parseDate and isEmpty come from DAParentService.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.WorkExperienceRepository;
import com.pridelia.talents.app.dao.WorkExperienceRequestRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.personal.WorkExperienceRequestDTO;
import com.pridelia.talents.app.dto.personal.WorkExperienceRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.hr.WorkExperience;
import com.pridelia.talents.app.model.hr.WorkExperienceRequest;
import com.pridelia.talents.app.services.WorkExperienceRequestService;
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
public class DAWorkExperienceService extends DAParentService {

	@Autowired
	WorkExperienceRequestRepository workExperienceRequestRepository;

	@Autowired
	WorkExperienceRepository workExperienceRepository;

	@Autowired
	WorkExperienceRequestService workExperienceRequestService;

	/**
	 * This applies only when the request has no existing workExperienceId (null, or matching
	 * equals(0)), which marks a new entry. In that case every Chg field except achievement must be
	 * non-empty, and the first empty one aborts the request with its own message. A request that
	 * names an existing record skips every check here.
	 */
	public void Validate(WorkExperienceRequestDTO request) {
		if (request.getWorkExperienceId() == null || request.getWorkExperienceId().equals(0)) {
			if (isEmpty(request.getChgJobTittle()))
				throw new CustomGenericException("Submit Failed - Job Title is Required!");

			if (isEmpty(request.getChgJobDescription()))
				throw new CustomGenericException("Submit Failed - Job Description is Required!");

			if (isEmpty(request.getChgStartYear()))
				throw new CustomGenericException("Submit Failed - Start Year is Required!");

			if (isEmpty(request.getChgEndYear()))
				throw new CustomGenericException("Submit Failed - End Year is Required!");

			if (isEmpty(request.getChgResignationReason()))
				throw new CustomGenericException("Submit Failed - Resignation Reason is Required!");

			if (isEmpty(request.getChgCompanyName()))
				throw new CustomGenericException("Submit Failed - Company Name is Required!");

			if (isEmpty(request.getChgCompanyAddress()))
				throw new CustomGenericException("Submit Failed - Company Address is Required!");
			
			if (isEmpty(request.getChgCompanyPhone()))
				throw new CustomGenericException("Submit Failed - Company Phone is Required!");
		}

	}

	/**
	 * Any CustomGenericException thrown here is unchecked, so the transaction rolls back,
	 * including the request row that createRequest already wrote.
	 */
	@Transactional
	public String InsertData(WorkExperienceRequestDTO request, Long claimForEmployeeId, Long requesterEmployeeId) {

		// The target employee must appear in the assignment view and also in the employee table.
		// Each missing case throws its own message from the else branches at the end.
		Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);
		if (employeeViewOpt.isPresent()) {
			Optional<Employee> optEmp = employeeRepository.findById(claimForEmployeeId);
			if (optEmp.isPresent()) {

				// Editing an existing record requires three things: the record exists, it belongs
				// to claimForEmployeeId, and it has no request already filed against it.
				if (request.getWorkExperienceId() != null && request.getWorkExperienceId() > 0) {
					Optional<WorkExperienceRequest> optReq = workExperienceRequestRepository
							.findByWorkExperienceId(claimForEmployeeId, request.getWorkExperienceId());
					if (optReq.isPresent())
						throw new CustomGenericException("Already Submit Personal - Education");
					Optional<WorkExperience> optData = workExperienceRepository.findById(request.getWorkExperienceId());
					if (!optData.isPresent())
						throw new CustomGenericException("Error Submit : Education Not Found!");
					if (!optData.get().getEmployeeId().equals(claimForEmployeeId))
						throw new CustomGenericException("Error Submit : Education Not Found!");

					// The current stored values are copied into the plain (non-Chg) fields, so the
					// request carries the old values alongside the proposed Chg values.
					request.setWorkExperienceId(optData.get().getId());
					request.setJobTittle(optData.get().getJobTittle());
					request.setJobDescription(optData.get().getJobDescription());
					request.setAchievement(optData.get().getAchievement());
					request.setStartYear(optData.get().getStartYear());
					request.setEndYear(optData.get().getEndYear());
					request.setResignationReason(optData.get().getResignationReason());
					request.setCompanyName(optData.get().getCompanyName());
					request.setCompanyAddress(optData.get().getCompanyAddress());
					request.setCompanyPhone(optData.get().getCompanyPhone());
				} else {
					// A new entry has no prior values, so any plain fields sent by the client are
					// cleared and cannot pose as existing data.
					request.setJobTittle(null);
					request.setJobDescription(null);
					request.setAchievement(null);
					request.setStartYear(null);
					request.setEndYear(null);
					request.setResignationReason(null);
					request.setCompanyName(null);
					request.setCompanyAddress(null);
					request.setCompanyPhone(null);
				}

				// Validation runs after the snapshot step, and nothing is persisted until it
				// passes.
				Validate(request);

				// The category id is looked up by its exact name. If no category has that name,
				// the request is refused before anything is created.
				Optional<RequestCategoryType> optReqCat = requestCategoryTypeRepository
						.findByName("Work Experience");
				System.out.println("testing di category   Work Experience");
				if (optReqCat.isPresent()) {
					Long categoryId = optReqCat.get().getId();
					System.out.println("success data id Request "+ categoryId);
					WorkExperienceRequest rsltRequest = workExperienceRequestService.createRequest(claimForEmployeeId,
							request);
					System.out.println("success data  get Request "+ rsltRequest.getRequestNo());
					String requestNo = rsltRequest.getRequestNo();
					// Work location type, position level and regional id come from the requester,
					// who may differ from claimForEmployeeId. If the requester is missing from the
					// assignment view, no approval entry is created, but the request number is
					// still returned.
					Optional<VwEmpAssignment> requestorViewOpt = vwEmpAssignmentRepository
							.findById(requesterEmployeeId);
					if (requestorViewOpt.isPresent()) {
						VwEmpAssignment requestorView = requestorViewOpt.get();

						this.dataApprovalService.createDataApproval(1, requesterEmployeeId, "Personal",
								rsltRequest.getId(), "In Progress", claimForEmployeeId, request.getAttachments(),
								categoryId, requestorView.getWorkLocationType(), requestorView.getPositionLevelId(),
								"Work Experience", requestorView.getRegionalId());
					}

					return requestNo;
				} else {
					throw new CustomGenericException("Something went wrong,please contact admin.");
				}

			} else
				throw new CustomGenericException("You don't have Profile");
		} else
			throw new CustomGenericException("Something went wrong,please contact Admin - Education detail Not Found");
	}

	@Transactional
	public Optional<WorkExperienceRequestDTO> findByEmployeeAndId(final long empRequest, final long dataApprovalId, HttpServletRequest request) {
		// The server name is passed to the repository query together with the employee and
		// approval ids.
		final var http = env.getProperty("talents.protocol");
		return workExperienceRequestRepository.findByEmployeeAndId(empRequest, dataApprovalId, Utils.getServerName(http, request));
	}

	@Transactional
	public Page<WorkExperienceRequestDTO> findByEmployeeAndModule(final long empRequest, final String status, HttpServletRequest request, final String requestDateStart, final String requestDateEnd, final PageRequest pageable, final String requestNo){
		System.out.println("testing findbyemploye module");
		final var http = env.getProperty("talents.protocol");
		// Both dates are parsed only when requestDateStart is non-null. An end date sent without a
		// start date is ignored, and both filters stay null.
		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		if(requestDateStart != null) {
			System.out.println("testing findbyemploye datestart " + requestDateStart);
			requestDateStartDate = this.parseDate(requestDateStart);
			requestDateEndDate = this.parseDate(requestDateEnd);
		}
		System.out.println("testing findbyemploye datestart kluar if "+requestDateStartDate+" "+ requestDateStart);
		
			// requestNo is wrapped for a contains-match, so "WE01" becomes "%WE01%".
			return workExperienceRequestRepository.findByEmployeeAndStatus(empRequest, status, requestDateStartDate, requestDateEndDate, pageable, Utils.getServerName(http, request),'%'+ requestNo +'%');
		
	}
	
	@Transactional
	public Page<WorkExperienceRequestDTO> findNeedApprovalList(final long approverEmployeeId, final String status, HttpServletRequest request, final String requestDateStart, final String requestDateEnd, final String ppl, final PageRequest pageable){
		final var http = env.getProperty("talents.protocol");
	
		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		if(requestDateStart != null) {
			requestDateStartDate = this.parseDate(requestDateStart);
			requestDateEndDate = this.parseDate(requestDateEnd);
		}

			// The approver id is wrapped in '#' delimiters, so approver 42 becomes "%#42#%". Used
			// with LIKE, this does not match "#142#". ppl is wrapped in '%' for a contains-match.
			return workExperienceRequestRepository.findNeedApprovalBy("%#"+approverEmployeeId+"#%", status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%"+ppl+"%", pageable);
		}
	
	@Transactional
	public Optional<WorkExperienceRequestDTO> findNeedApprovalById(final long approverEmployeeId, final long dataApprovalId, HttpServletRequest request){
		final var http = env.getProperty("talents.protocol");
		// Uses the same "%#id#%" approver pattern as findNeedApprovalList, narrowed here to a
		// single data-approval id.
		return workExperienceRequestRepository.findNeedApprovalById("%#"+approverEmployeeId+"#%", dataApprovalId, Utils.getServerName(http, request));
	}
	
	public Page<WorkExperienceRequestHistoryDTO> findHistoryApproval(final long approverEmployeeId, final String status, HttpServletRequest request, final String requestDateStart, final String requestDateEnd, final String ppl, final PageRequest pageable){
		final var http = env.getProperty("talents.protocol");
		
		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		if(requestDateStart != null) {
			requestDateStartDate = this.parseDate(requestDateStart);
			requestDateEndDate = this.parseDate(requestDateEnd);
	}

		// Unlike the need-approval queries, the approver id is passed as a plain number rather
		// than as a '#'-delimited pattern.
		return workExperienceRequestRepository.findHistoryApproval(approverEmployeeId, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%"+ppl+"%", pageable);
	}
	
	public Optional<WorkExperienceRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(final long approverEmployeeId, final long dataApprovalDetailId, HttpServletRequest request){
		final var http = env.getProperty("talents.protocol");
		return workExperienceRequestRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request));
	}
	
	public List<WorkExperienceRequestHistoryDTO> findHistoryApprovalByApprovalId(final long dataApprovalId,HttpServletRequest request){
		final var http = env.getProperty("talents.protocol");
		// Sorting by actionDate descending returns the newest approval action first.
		final var sort = Sort.by(Sort.Direction.DESC, "actionDate");
		return workExperienceRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request), sort);
	}
}
