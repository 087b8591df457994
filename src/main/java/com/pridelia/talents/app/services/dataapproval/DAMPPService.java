/*
 * Handles MPP change requests in the data-approval flow. InsertDataAdmin checks the request type,
 * loads the employee and runs Validate. It then saves the request through MPPRequestService and
 * opens either the admin approval or the normal approval for the requester. Validate checks the
 * destination plan, and for switching also the origin plan, and copies their detail figures into
 * the DTO, so it must run before the request is created. The read methods mirror DAFamilyService,
 * passing a server name from the talents.protocol property and the HTTP request, parsed date
 * bounds and LIKE patterns to MPPRequestRepository.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.MPPRepository;
import com.pridelia.talents.app.dao.MPPRequestRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.MPPSearchDTO;
import com.pridelia.talents.app.dto.recruitment.MPPRequestDTO;
import com.pridelia.talents.app.dto.recruitment.MPPRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.hr.MPPRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.MPPRequestService;
import com.pridelia.talents.app.utils.Utils;
import com.pridelia.talents.utils.EnumUtils;
import com.pridelia.talents.utils.PersonalEnum;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DAMPPService extends DAParentService{
	@Autowired
    MPPRequestRepository mppRequestRepository;
	
	@Autowired
	MPPRequestService mppRequestService;
	
	@Autowired
	MPPRepository mppRepository;

	/**
	 * Throws CustomGenericException on the first rule that fails and otherwise fills the DTO. The
	 * effective date is compared with today truncated to midnight, so any time today passes while
	 * yesterday fails: today 08:00 is not before today 00:00. The destination plan must exist with
	 * a detail at that date, have no pending transaction and not be in use by another request. Its
	 * detail figures are then copied into the destination fields.
	 */
	public void Validate(MPPRequestDTO request){
		Date today = DateUtils.truncate(new Date(), Calendar.DATE);
		if (request.getEffectiveDate() == null || request.getEffectiveDate().before(today)) {
			throw new CustomGenericException("Submit Failed - As of Date is Required / Backdate!");
		}
		
		Optional<MPPSearchDTO> optMPP = mppRepository.findByIdAndDetail(request.getMppIdDest(), request.getEffectiveDate());
		if (!optMPP.isPresent()) 
			throw new CustomGenericException("Submit Failed - MPP Destination is Required!");
		if(optMPP.get().getMppDetail() == null)
			throw new CustomGenericException("Submit Failed - MPP Destination Detail Null!");
		Optional<MPPRequest> optMPPReq = mppRequestRepository.findPendingTransaction(request.getMppIdDest());
		if (optMPPReq.isPresent()) 
			throw new CustomGenericException("Submit Failed - MPP Destination have a pending transaction!");
		optMPPReq = mppRequestRepository.findSourceOnUse(request.getMppIdDest());
		// The rejection names the employee number and name from the assignment of the request that
		// already uses the plan.
		if (optMPPReq.isPresent()) 
			throw new CustomGenericException("Submit Failed - MPP Destination is use by "+optMPPReq.get().getVwEmpAssignment().getEmployeeNo()+" - "+optMPPReq.get().getVwEmpAssignment().getName()+"!");
		
		request.setMppAwal(optMPP.get().getMppDetail().getMppAwal());
		request.setMppAdditional(optMPP.get().getMppDetail().getMppAdditional());
		request.setMppFinal(optMPP.get().getMppDetail().getMppFinal());
		request.setMpeFinal(optMPP.get().getMppDetail().getMpeFinal());
		request.setMppSwitch(optMPP.get().getMppDetail().getMppSwitch());
		request.setStartDate(optMPP.get().getMppDetail().getStartDate());
		request.setEndDate(optMPP.get().getMppDetail().getEndDate());
		
		// A switching request puts the origin plan through the same checks, and its figures fill
		// the Source fields. From here optMPP refers to the origin, which the final availability
		// check relies on.
		if (request.getRequestType().equals(PersonalEnum.MPPType.SWITCHING.description)) 
		{
			optMPP = mppRepository.findByIdAndDetail(request.getMppIdSource(), request.getEffectiveDate());
			if (!optMPP.isPresent()) 
				throw new CustomGenericException("Submit Failed - MPP Origin is Required!");
			if(optMPP.get().getMppDetail() == null)
				throw new CustomGenericException("Submit Failed - MPP Origin Detail Null!");
			
			request.setMppAwalSource(optMPP.get().getMppDetail().getMppAwal());
			request.setMppAdditionalSource(optMPP.get().getMppDetail().getMppAdditional());
			request.setMppFinalSource(optMPP.get().getMppDetail().getMppFinal());
			request.setMpeFinalSource(optMPP.get().getMppDetail().getMpeFinal());
			request.setMppSwitchSource(optMPP.get().getMppDetail().getMppSwitch());
			request.setStartDateSource(optMPP.get().getMppDetail().getStartDate());
			request.setEndDateSource(optMPP.get().getMppDetail().getEndDate());
			optMPPReq = mppRequestRepository.findPendingTransaction(request.getMppIdSource());
			if (optMPPReq.isPresent()) 
				throw new CustomGenericException("Submit Failed - MPP Origin have a pending transaction!");
			optMPPReq = mppRequestRepository.findSourceOnUse(request.getMppIdSource());
			if (optMPPReq.isPresent()) 
				throw new CustomGenericException("Submit Failed - MPP Origin is use by "+optMPPReq.get().getVwEmpAssignment().getEmployeeNo()+" - "+optMPPReq.get().getVwEmpAssignment().getName()+"!");
		}
		
		// Zero changes pass; only a negative count is rejected.
		if(request.getMppAddChanges() < 0) {
			throw new CustomGenericException("Submit Failed - MPP Switching/Additional is required!");
		}
		// Because optMPP was reassigned to the origin above, this compares the origin's available
		// count. With 3 available, 5 requested fails and 3 requested passes. Other request types
		// skip the check.
		if (request.getRequestType().equals(PersonalEnum.MPPType.SWITCHING.description) && optMPP.get().getMppDetail().getMppAvailable() < request.getMppAddChanges()) 
			throw new CustomGenericException("Submit Failed - MPP Origin is available is not enough!");
	}
	
	@Transactional
	public String InsertData(MPPRequestDTO request, Long claimForEmployeeId, Long requesterEmployeeId) {
		// Regular submission: takes the same path as InsertDataAdmin with isAdmin false, so the
		// requester must have an assignment view row.
		return this.InsertDataAdmin(request, claimForEmployeeId, requesterEmployeeId, false);
	}
	
	/**
	 * Returns the new request number. The request type must first match a PersonalEnum.MPPType
	 * value; it then names the request category and is passed to createRequest and to the
	 * approval. Every failure throws an unchecked CustomGenericException, so Spring rolls back the
	 * transaction even when the failure comes after the request is saved.
	 */
	@Transactional
	public String InsertDataAdmin(MPPRequestDTO request, Long claimForEmployeeId, Long requesterEmployeeId, Boolean isAdmin) {
		if(!EnumUtils.findA(PersonalEnum.MPPType.class, request.getRequestType()))
			throw new CustomGenericException("Submit Failed - Request Type not found!");
		
		// Validate if employee Assignment exists on view
        Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);

		if (employeeViewOpt.isPresent()) {
			Optional<Employee> optEmp = employeeRepository.findById(claimForEmployeeId);
			if(optEmp.isPresent())
			{
				// Validate fills the DTO's plan figures, so it must run before createRequest saves
				// the request.
				Validate(request);
				Optional<RequestCategoryType> optReqCat = requestCategoryTypeRepository.findByName(request.getRequestType());
				if (optReqCat.isPresent()) 
				{
				    // retrieve category id
					Long categoryId = optReqCat.get().getId();
					
					// The request is keyed by the assignment view's employment id, not by the
					// employee id that the approval receives.
					MPPRequest rsltRequest = mppRequestService.createRequest(employeeViewOpt.get().getEmploymentId(), request, request.getRequestType());
			        String requestNo = rsltRequest.getRequestNo();
			        
			        // create data approval on behalf of the requester
					Optional<VwEmpAssignment> requestorViewOpt = vwEmpAssignmentRepository.findById(requesterEmployeeId);
		        	// Admin submissions ignore the requester lookup and call the admin approval
		        	// with empty optional arguments. Otherwise a missing requester view row
		        	// throws, which rolls back the request created above.
		        	if(isAdmin)
		        		dataApprovalService.createDataApprovalAdmin(
				        		requesterEmployeeId, "MPP", 
				        		rsltRequest.getId(), request.getRequestType(), claimForEmployeeId, 
				        		request.getAttachments(), Optional.empty(), Optional.empty());
		        	else if(requestorViewOpt.isPresent())
		        	{	
		        		VwEmpAssignment requestorView = requestorViewOpt.get();
		        		dataApprovalService.createDataApproval(1, requesterEmployeeId, "MPP", 
				        		rsltRequest.getId(), "In Progress", 
				        		claimForEmployeeId, request.getAttachments(), categoryId, requestorView.getWorkLocationType(), 
				        		requestorView.getPositionLevelId(), request.getRequestType(), requestorView.getRegionalId());
		        	}
		        	else
		        		throw new CustomGenericException("Something went wrong,please contact Admin - Requester Detail Not Found");
		        	return requestNo;
				}
				else
					throw new CustomGenericException("Something went wrong,please contact admin.");
			}
			else
				throw new CustomGenericException("You don't have Biodata");
		}
		else
			throw new CustomGenericException("Something went wrong,please contact Admin - Employee Detail Not Found");
	}

	@Transactional
    public Optional<MPPRequestDTO> findByEmployeeAndId(long empRequest, long dataApprovalId, HttpServletRequest request){
		String http = env.getProperty("talents.protocol");
		return mppRequestRepository.findByEmployeeAndId(empRequest, dataApprovalId, Utils.getServerName(http, request));
	}

	@Transactional
	public Page<MPPRequestDTO> findByEmployeeAndModule(long empRequest, 
			String status, HttpServletRequest request,
			String requestDateStart, String requestDateEnd, PageRequest pageable,
			String requestNo) {

		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null, requestDateEndDate = null;
		// As in the other list queries, both bounds are parsed only when a start date is given.
		if(requestDateStart != null) {
			requestDateStartDate = this.parseDate(requestDateStart);
			requestDateEndDate = this.parseDate(requestDateEnd);
		}
		
		// The server name comes before the date bounds in this repository call, an argument order
		// that differs from the family query.
		return mppRequestRepository.findByEmployeeAndStatus(empRequest, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, pageable, '%'+requestNo+'%');
	}
	
	@Transactional
	public Page<MPPRequestDTO> findNeedApprovalList(long approverEmployeeId, String status,
				HttpServletRequest request, 
				String requestDateStart, String requestDateEnd, String ppl,
				PageRequest pageable) {
		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null, requestDateEndDate = null;
		if(requestDateStart != null) {
			requestDateStartDate = this.parseDate(requestDateStart);
			requestDateEndDate = this.parseDate(requestDateEnd);
		}
	
		// The "%#id#%" approver pattern and the %-wrapped ppl work as in the family service's
		// approval list.
		return mppRequestRepository.findNeedApprovalBy("%#"+approverEmployeeId+"#%", status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%"+ppl+"%",pageable);
	}
	
	@Transactional
    public Optional<MPPRequestDTO> findNeedApprovalById(long approverEmployeeId, long dataApprovalId, HttpServletRequest request){
		String http = env.getProperty("talents.protocol");
		return mppRequestRepository.findNeedApprovalById("%#"+approverEmployeeId+"#%", dataApprovalId,Utils.getServerName(http, request));
	}
	
	public Page<MPPRequestHistoryDTO> findHistoryApproval(long approverEmployeeId, 
			String status, HttpServletRequest request, 
			String requestDateStart, String requestDateEnd, String ppl,
			PageRequest pageable) {
		
		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null, requestDateEndDate = null;
		if(requestDateStart != null) {
			requestDateStartDate = this.parseDate(requestDateStart);
			requestDateEndDate = this.parseDate(requestDateEnd);
		}

		// The approver id is passed as a plain number here, not as a pattern.
		return mppRequestRepository.findHistoryApproval(approverEmployeeId, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%"+ppl+"%",pageable);
	}
	
	public Optional<MPPRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(long approverEmployeeId, long dataApprovalDetailId, HttpServletRequest request) {
		String http = env.getProperty("talents.protocol");
		return mppRequestRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId,Utils.getServerName(http, request));
	}
	
	public List<MPPRequestHistoryDTO> findHistoryApprovalByApprovalId(long dataApprovalId, HttpServletRequest request) {
		String http = env.getProperty("talents.protocol");
		// History entries come back newest first, ordered by actionDate.
		Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
		
		return mppRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request), sort);
	}
	
}
