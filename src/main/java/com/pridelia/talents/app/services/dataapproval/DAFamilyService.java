/*
 * Handles family-member change requests in the data-approval flow. It validates a submitted
 * FamilyRequestDTO, fills it from the stored Family record, saves it through FamilyRequestService
 * and opens an approval through the inherited dataApprovalService. It also serves read queries for
 * the requester, the approver and the approval history. InsertData drives the write path and calls
 * Validate only after the DTO has been filled or cleared, so validation sees the final request.
 * Each read method builds a server name from the talents.protocol property and the HTTP request,
 * then passes it to FamilyRequestRepository with any parsed date bounds and LIKE patterns.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.FamilyRepository;
import com.pridelia.talents.app.dao.FamilyRequestRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.personal.FamilyRequestDTO;
import com.pridelia.talents.app.dto.personal.FamilyRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.hr.Family;
import com.pridelia.talents.app.model.hr.FamilyRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.FamilyRequestService;
import com.pridelia.talents.app.utils.Utils;
import com.pridelia.talents.utils.EnumUtils;
import com.pridelia.talents.utils.PersonalEnum;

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
public class DAFamilyService extends DAParentService{
	@Autowired
	FamilyRequestRepository familyRequestRepository;
	
	@Autowired
	FamilyRepository familyRepository;
	
	@Autowired
	FamilyRequestService familyRequestService;

	/**
	 * Throws CustomGenericException on the first check that fails. With no family id (null or
	 * equal to 0) the request adds a new member, so every listed Chg field must be non-empty. With
	 * an id, only the fields the caller sends are checked. Each enum-backed Chg field that is
	 * non-null must then match a value of its PersonalEnum type, so an edit that changes only the
	 * address skips every enum check.
	 */
	public void Validate(FamilyRequestDTO request){
		if(request.getFamilyId() == null || request.getFamilyId().equals(0))
		{
			// Validate Required
			if (isEmpty(request.getChgName()))
				throw new CustomGenericException("Submit Failed - Name is Required!");
			if (isEmpty(request.getChgGender()))
				throw new CustomGenericException("Submit Failed - Gender is Required!");
			if (isEmpty(request.getChgRelationship()))
				throw new CustomGenericException("Submit Failed - Relationship is Required!");
			if (isEmpty(request.getChgBirthPlace()))
				throw new CustomGenericException("Submit Failed - Birthplace is Required!");
			if (isEmpty(request.getChgBirthDate()))
				throw new CustomGenericException("Submit Failed - Birthdate is Required!");
			if (isEmpty(request.getChgNationality()))
				throw new CustomGenericException("Submit Failed - Nationality is Required!");
			if (isEmpty(request.getChgAliveStatus()))
				throw new CustomGenericException("Submit Failed - Alive Status is Required!");
			if (isEmpty(request.getChgMaritalStatus()))
				throw new CustomGenericException("Submit Failed - Marital Status is Required!");
			if (isEmpty(request.getChgAddress()))
				throw new CustomGenericException("Submit Failed - Address is Required!");
		}
		if (request.getChgGender() != null && EnumUtils.findA(PersonalEnum.Gender.class, request.getChgGender()) == false)
			throw new CustomGenericException("Submit Failed - Gender not found!");
		if (request.getChgRelationship() != null && EnumUtils.findA(PersonalEnum.Relationship.class, request.getChgRelationship()) == false)
			throw new CustomGenericException("Submit Failed - Relationship not found!");
		if (request.getChgNationality() != null && EnumUtils.findA(PersonalEnum.Nationality.class, request.getChgNationality()) == false)
			throw new CustomGenericException("Submit Failed - Nationality not found!");
		if (request.getChgAliveStatus() != null && EnumUtils.findA(PersonalEnum.AliveStatus.class, request.getChgAliveStatus()) == false)
			throw new CustomGenericException("Submit Failed - Alive Status not found!");
		if (request.getChgMaritalStatus() != null && EnumUtils.findA(PersonalEnum.MaritalStatus.class, request.getChgMaritalStatus()) == false)
			throw new CustomGenericException("Submit Failed - Marital Status not found!");
	}
	
	/**
	 * Submits a family change for claimForEmployeeId on behalf of requesterEmployeeId and returns
	 * the new request number. All lookups and Validate run before createRequest, so a rejected
	 * submission saves nothing. CustomGenericException is thrown with no throws clause, so it is
	 * unchecked, and Spring's default rollback for unchecked exceptions also undoes a failure
	 * after the save.
	 */
	@Transactional
	public String InsertData(FamilyRequestDTO request, Long claimForEmployeeId, Long requesterEmployeeId) {
    	// Validate if employee Assignment exists on view
        Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);

		if (employeeViewOpt.isPresent()) {
			Optional<Employee> optEmp = employeeRepository.findById(claimForEmployeeId);
			if(optEmp.isPresent())
			{
				if(request.getFamilyId() != null && request.getFamilyId() > 0) {
					// Any FamilyRequest the repository finds for this employee and family id
					// rejects the submission, so the same family record cannot be submitted again
					// while that lookup still finds one.
					Optional<FamilyRequest> optReq = familyRequestRepository.findByFamilyId(claimForEmployeeId, request.getFamilyId());
					if (optReq.isPresent())
						throw new CustomGenericException("Already Submit Personal - Family");
					
					Optional<Family> optData = familyRepository.findById(request.getFamilyId());
					if (optData.isPresent()) 
					{
						// A family id owned by another employee gets the same message as a missing
						// one, so callers cannot tell the two cases apart.
						if(!optData.get().getEmployeeId().equals(claimForEmployeeId))
							throw new CustomGenericException("Error Submit : Family Not Found!");
						else {
							// Copies the stored record's current values into the plain fields next
							// to the caller's Chg fields, so the created request carries both the
							// existing and the proposed values.
							request.setFamilyId(optData.get().getId());
							request.setRelationship(optData.get().getRelationship());
							request.setBirthDate(optData.get().getBirthDate());
							request.setBirthPlace(optData.get().getBirthPlace());
							request.setGender(optData.get().getGender());
							request.setMaritalStatus(optData.get().getMaritalStatus());
							request.setMarriedDate(optData.get().getMarriedDate());
							request.setDependentNo(optData.get().getDependentNo());
							request.setCovered(optData.get().getIsCovered());
							request.setAliveStatus(optData.get().getAliveStatus());
							request.setDeceaseDate(optData.get().getDeceaseDate());
							request.setNationality(optData.get().getNationality());
							request.setBloodType(optData.get().getBloodType());
							request.setOccupation(optData.get().getOccupation());
							request.setNik(optData.get().getNik());
							request.setFamilyCardNo(optData.get().getFamilyCardNo());
							request.setAddress(optData.get().getAddress());
							request.setCity(optData.get().getCity());
							request.setZipCode(optData.get().getZipCode());
							request.setPhone(optData.get().getPhone());
							request.setEmail(optData.get().getEmail());
						}
					}
					else
						throw new CustomGenericException("Error Submit : Family Not Found!");
				}
				else {
					// A new member has no stored record, so any plain values the client sent are
					// cleared and only the Chg fields remain.
					request.setRelationship(null);
					request.setBirthDate(null);
					request.setBirthPlace(null);
					request.setGender(null);
					request.setMaritalStatus(null);
					request.setMarriedDate(null);
					request.setDependentNo(null);
					request.setCovered(null);
					request.setAliveStatus(null);
					request.setDeceaseDate(null);
					request.setNationality(null);
					request.setBloodType(null);
					request.setOccupation(null);
					request.setNik(null);
					request.setFamilyCardNo(null);
					request.setAddress(null);
					request.setCity(null);
					request.setZipCode(null);
					request.setPhone(null);
					request.setEmail(null);
				}
				
				// Runs after the fill or clear above and reads only familyId and the Chg fields,
				// so a missing required field fails before anything is saved.
				Validate(request);
				// The category is found by the fixed name "Family"; if that row is absent, the
				// submit fails before any request is created.
				Optional<RequestCategoryType> optReqCat = requestCategoryTypeRepository.findByName("Family");
				if (optReqCat.isPresent()) 
				{
				    // retrieve category id | hard code
					Long categoryId = optReqCat.get().getId();
		    		
					FamilyRequest rsltRequest = familyRequestService.createRequest(claimForEmployeeId, request);
			        String requestNo = rsltRequest.getRequestNo();
			        
			        // create data approval on behalf of the requester
					Optional<VwEmpAssignment> requestorViewOpt = vwEmpAssignmentRepository.findById(requesterEmployeeId);
		        	// If the requester has no assignment view row, no approval is created, yet the
		        	// request number is still returned.
		        	if(requestorViewOpt.isPresent())
		        	{	
		        		VwEmpAssignment requestorView = requestorViewOpt.get();
		        		dataApprovalService.createDataApproval(1, requesterEmployeeId, "Personal", 
				        		rsltRequest.getId(), "In Progress", claimForEmployeeId, 
				        		request.getAttachments(), categoryId, requestorView.getWorkLocationType(), 
				        		requestorView.getPositionLevelId(), "Family", requestorView.getRegionalId());
		        	}
		        	return requestNo;
				}
				else
					throw new CustomGenericException("Something went wrong,please contact admin.");
			}
			else
				throw new CustomGenericException("You don't have Profile");
		}
		else
			throw new CustomGenericException("Something went wrong,please contact Admin - Employee Detail Not Found");
	}
	
	@Transactional
    public Optional<FamilyRequestDTO> findByEmployeeAndId(long empRequest, long dataApprovalId, HttpServletRequest request){
		// The server name built from the talents.protocol property and this HTTP request goes into
		// the query alongside the two ids.
		String http = env.getProperty("talents.protocol");
		return familyRequestRepository.findByEmployeeAndId(empRequest, dataApprovalId, Utils.getServerName(http, request));
	}

	@Transactional
	public Page<FamilyRequestDTO> findByEmployeeAndModule(long empRequest, 
			String status, HttpServletRequest request,
			String requestDateStart, String requestDateEnd, PageRequest pageable,
			String requestNo) {

		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null, requestDateEndDate = null;
		// Both bounds are parsed only when a start date is given; with no start date, both stay
		// null and are passed to the query as null.
		if(requestDateStart != null) {
			requestDateStartDate = this.parseDate(requestDateStart);
			requestDateEndDate = this.parseDate(requestDateEnd);
		}
		
		// The request number is wrapped in % wildcards for a contains match, e.g. "0012" becomes
		// "%0012%".
		return familyRequestRepository.findByEmployeeAndStatus(empRequest, status, requestDateStartDate, requestDateEndDate, pageable, Utils.getServerName(http, request), '%'+requestNo+'%');
	}
	
	@Transactional
	public Page<FamilyRequestDTO> findNeedApprovalList(long approverEmployeeId, String status,
				HttpServletRequest request, 
				String requestDateStart, String requestDateEnd, String ppl,
				PageRequest pageable) {
		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null, requestDateEndDate = null;
		if(requestDateStart != null) {
			requestDateStartDate = this.parseDate(requestDateStart);
			requestDateEndDate = this.parseDate(requestDateEnd);
		}

		// The approver id is wrapped as "%#"+id+"#%", so 42 gives "%#42#%". As a LIKE pattern this
		// needs the id between '#' marks, so 142 or 420 alone do not match. ppl is wrapped in %
		// for a contains match.
		return familyRequestRepository.findNeedApprovalBy("%#"+approverEmployeeId+"#%", status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%"+ppl+"%", pageable);
	}
	
	@Transactional
    public Optional<FamilyRequestDTO> findNeedApprovalById(long approverEmployeeId, long dataApprovalId, HttpServletRequest request){
		String http = env.getProperty("talents.protocol");
		// Uses the same "%#id#%" approver pattern as findNeedApprovalList, so the single-item
		// lookup matches approvers the same way the list does.
		return familyRequestRepository.findNeedApprovalById("%#"+approverEmployeeId+"#%", dataApprovalId, Utils.getServerName(http, request));
	}
	
	public Page<FamilyRequestHistoryDTO> findHistoryApproval(long approverEmployeeId, 
			String status, HttpServletRequest request,
			String requestDateStart, String requestDateEnd, String ppl, PageRequest pageable) {
		
		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null, requestDateEndDate = null;
		if(requestDateStart != null) {
			requestDateStartDate = this.parseDate(requestDateStart);
			requestDateEndDate = this.parseDate(requestDateEnd);
		}
		
		// Unlike the need-approval queries, the approver id is passed here as a plain number, not
		// as a pattern.
		return familyRequestRepository.findHistoryApproval(approverEmployeeId, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%"+ppl+"%", pageable);
	}
	
	public Optional<FamilyRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(long approverEmployeeId, long dataApprovalDetailId, HttpServletRequest request) {
		String http = env.getProperty("talents.protocol");
		return familyRequestRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request));
	}
	
	public List<FamilyRequestHistoryDTO> findHistoryApprovalByApprovalId(long dataApprovalId, HttpServletRequest request) {
		String http = env.getProperty("talents.protocol");
		// History entries are ordered by actionDate descending, so the newest action comes first.
		Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
		
		return familyRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request), sort);
	}
	
}
