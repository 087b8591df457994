/*
 * Exposes REST endpoints under api/user/employeeGoal to read goals and their attachments, change
 * attachments, and submit goal upserts and deletions, resolving the caller from the OAuth2
 * username through UserRepository. Self-service endpoints act on the first employment that the
 * caller's employee record yields. Manager endpoints take an employmentId path value and go on
 * only if VwEmpAssignmentRepository reports it as a direct report of the caller; otherwise they
 * throw CustomGenericException. Most work is delegated to DAPAEmployeeGoalService. Only upsert
 * checks weights itself: it keeps the total of approved and pending goal weights at 100 or below,
 * submits, then gathers the approvers' device ids for the response.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.AddressRequestRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalAttachmentRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalRepository;
import com.pridelia.talents.app.dao.pa.PAGoalPlanRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestForUpsertDTO;
import com.pridelia.talents.app.dto.pa.employeegoalattachment.EmployeeGoalAttachmentDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.pa.PAEmployeeGoal;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalAttachment;
import com.pridelia.talents.app.services.dataapproval.DAPAEmployeeGoalService;
import com.pridelia.talents.app.utils.CustomMessageTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Controller Employee Goal
 * 
 * Request Mapping for Employee Goal API
 * 
 *
 */
@RestController
@RequestMapping(value = "api")
public class EmployeeGoalController {

	/**
	 * Supplies the weight totals and the existing-goal and in-progress lookups that upsert checks
	 * before it submits.
	 */
	@Autowired
	PAEmployeeGoalRepository pAEmployeeGoalRepository;

	/**
	 * Does the reads, attachment changes and request submissions that the endpoints delegate to,
	 * and builds most of their responses.
	 */
	@Autowired
	DAPAEmployeeGoalService service;

	@Autowired
	UserRepository userRepository;

	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

	/**
	 * Used only by upsert, after submission, to map the request number to its id, then to its
	 * approver ids, then to their device ids.
	 */
	@Autowired
	AddressRequestRepository addressRequestRepository;

	@Autowired
	PAEmployeeGoalAttachmentRepository paEmployeeGoalAttachmentRepository;

	@Autowired
	PAGoalPlanRepository paGoalPlanRepository;

	@RequestMapping(value = "/user/employeeGoal/{employeeGoalPlanId}", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<?> getDetailEmployeeGoal(OAuth2Authentication authentication,
			@PathVariable("employeeGoalPlanId") Long idGoalPlan) {

		SysUser sysUser = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// The employment id is the first one the employee's employment collection yields, so a
		// user with several employments is served for that one only; every self-service endpoint
		// here makes the same choice.
		return service.getDetailEmployeeGoal(idGoalPlan, sysUser.getEmployee().getEmployment().iterator().next().getId());

	}
	
	@RequestMapping(value = "/user/employeeGoal/{employeeGoalId}/attachments", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<?> getListEmployeeGoalAttachment(OAuth2Authentication authentication,
			@PathVariable("employeeGoalId") Long employeeGoalId) {

		SysUser sysUser = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		return service.getListEmployeeGoalAttachments(employeeGoalId, sysUser.getEmployee().getEmployment().iterator().next().getId());

	}
	
	@RequestMapping(value = "/user/employeeGoal/{employeeGoalId}/attachments/{attachmentId}", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<?> getDetailEmployeeGoalAttachment(OAuth2Authentication authentication,
			@PathVariable("employeeGoalId") Long employeeGoalId, 
			@PathVariable("attachmentId") Long attachmentId) {

		SysUser sysUser = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		return service.getDetailEmployeeGoalAttachment(employeeGoalId, sysUser.getEmployee().getEmployment().iterator().next().getId(), attachmentId);
				
	}

	@RequestMapping(value = "/user/employeeGoal/{employmentId}/{employeeGoalPlanId}", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<?> getDetailEmployeeGoalMSS(OAuth2Authentication authentication,
			@PathVariable("employeeGoalPlanId") Long idGoalPlan, @PathVariable("employmentId") Long employmentId) {

		// Runs before any goal data is read, and compares the caller's employee id, not an
		// employment id, against the requested employment.
		if (!vwEmpAssignmentRepository.isDirectReport(employmentId, userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			throw new CustomGenericException("employee does not have authorization");
		return service.getDetailEmployeeGoal(idGoalPlan, employmentId);

	}
	
	@RequestMapping(value = "/user/employeeGoal/{employmentId}/{employeeGoalId}/attachments", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<?> getListEmployeeGoalAttachmentMSS(OAuth2Authentication authentication,
			@PathVariable("employeeGoalId") Long employeeGoalId,
			@PathVariable("employmentId") Long employmentId) {

		if (!vwEmpAssignmentRepository.isDirectReport(employmentId, userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			throw new CustomGenericException("employee does not have authorization");
		return service.getListEmployeeGoalAttachments(employeeGoalId, employmentId);

	}

	@RequestMapping(value = "/user/employeeGoal/{employmentId}/{employeeGoalId}/attachments/{attachmentId}", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<?> getDetailEmployeeGoalAttachmentMSS(OAuth2Authentication authentication,
			@PathVariable("employeeGoalId") Long employeeGoalId, 
			@PathVariable("attachmentId") Long attachmentId,
			@PathVariable("employmentId") Long employmentId) {

		if (!vwEmpAssignmentRepository.isDirectReport(employmentId, userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			throw new CustomGenericException("employee does not have authorization");
		return service.getDetailEmployeeGoalAttachment(employeeGoalId, 	employmentId, attachmentId);
		
	}
	
	@RequestMapping(value = "/user/employeeGoal/attachments/delete", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<?> DeleteEmployeeGoalAttachment(OAuth2Authentication authentication,
	@RequestBody EmployeeGoalAttachmentDTO request) {
					
		SysUser sysUser = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		return service.deleteEmployeeGoalAttahment(request, sysUser.getEmployee().getEmployment().iterator().next().getId());
	}
	
	@RequestMapping(value = "/user/employeeGoal/attachments", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<?> UpdateEmployeeGoalAttachment(OAuth2Authentication authentication,
			@RequestBody EmployeeGoalAttachmentDTO request) {

		// Passed to the service as null, so this endpoint never hands over an existing attachment.
		PAEmployeeGoalAttachment currData = null;

					
		SysUser sysUser = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		return service.UpsertAttachment(request, currData, sysUser.getEmployee().getEmployment().iterator().next().getId());
					
	}
	
	@RequestMapping(value = "/user/employeeGoal", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<?> upsert(OAuth2Authentication authentication,
			@RequestBody EmployeeGoalRequestForUpsertDTO request) {

		/**
		 * Script ini untuk menghitung weight
		 * - 1. cek apakah insert atau update 
		 * 	- 2. apabila insert akan cek apabila total weight will achieve + total goal new request will achieve + input request > 100, maka akan muncul error "Weight is more than 100%, please revise!"
		 *    apabila update akan cek apabila total weight update max will achieve > 100
		 *    total weight = total weight remaining will achieve + total weight min will achieve + total weight update will achieve
		 * 	  
		 */

		// BOOLEAN CHECK ISI DAN ACTION 
		String actionString = "Update";
		
		SysUser sysUser = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// Defaults to UPDATE and switches to INSERT when the request has no id; actionString
		// mirrors this in the capitalised form used by the branch checks and the response message.
		request.setAction("UPDATE");
		if (request.getId() == null) {
			actionString = "Insert";
			request.setAction("INSERT");
		}
		
		// BOOLEAN VALIDATION INSERT UPDATE 
		
		// Insert
		Long employmentId = sysUser.getEmployee().getEmployment().iterator().next().getId();
		Long employeeId = sysUser.getEmployee().getId();
		// KPI weight already held by this employment in the goal plan; the next four queries total
		// the employee's pending requests in the request's period, kept apart by kind so that
		// insert and update can combine them differently.
		Integer totalWeightSpecificUser = pAEmployeeGoalRepository.getTotalWeightSpecificGoalPlanUser(employmentId, request.getEmployeeGoalPlanId(), "KPI"); 
		Integer totalInsert = pAEmployeeGoalRepository.getTotalWeightInsertProgress(employeeId, request.getPeriodeGoal());
		Integer totalUpdateSum = pAEmployeeGoalRepository.getTotalWeightUpdateSumProgress(employeeId, request.getPeriodeGoal());
		
		// Update
		Integer totalUpdateMin = pAEmployeeGoalRepository.getTotalWeightUpdateMinProgress(employeeId, request.getPeriodeGoal());
		Integer totalDeleted = pAEmployeeGoalRepository.getTotalWeightDeletedProgress(employeeId, request.getPeriodeGoal());
		
		// A total that comes back null counts as 0, so the arithmetic below never unboxes a null.
		if (totalInsert == null) {
			totalInsert = 0;
		}
		if (totalUpdateSum == null) {
			totalUpdateSum = 0;
		}
		if (totalUpdateMin == null) {
			totalUpdateMin = 0;
		}
		if (totalDeleted == null) {
			totalDeleted = 0;
		}
		if (totalWeightSpecificUser == null) {
			totalWeightSpecificUser = 0;
		}
			// Checks run in this order: a pending request for the same library goal fails first,
			// then the weight ceiling, and an existing goal with that library id is reported only
			// when the weight passes. Example: approved 60, pending inserts 20, pending increases
			// 10 and a new weight of 15 give 105 and fail; a new weight of 5 gives 95 and passes.
			if (actionString.equals("Insert")) {
				
					Optional<PAEmployeeGoal> optEmplGoal = pAEmployeeGoalRepository.findByEmployeeGoalPlanIdAndLibraryId(request.getEmployeeGoalPlanId(),request.getChgGoalLibraryId());
					Integer optEmplGoalRequest = pAEmployeeGoalRepository.findByEmployeeGoalPlanIdAndLibraryIdRequest(request.getEmployeeGoalPlanId(),request.getChgGoalLibraryId(),employmentId);
					System.out.println("Insert");
					if (optEmplGoalRequest>0) {
						throw new CustomGenericException("Goal In Progress!");
					}
					Double dataTotal = totalWeightSpecificUser + totalInsert + totalUpdateSum + request.getChgWeight();
				if (dataTotal>100) { 
					throw new CustomGenericException("Weight is more than 100%, please revise!");
				}
				else if (optEmplGoal.isPresent()){
					throw new CustomGenericException("Goal already exist!");
				}
			}
		if (actionString.equals("Update")) {
			System.out.println(" update");
			
			// Weight currently approved for the goal being edited; it is subtracted from the
			// approved total so the goal is not counted twice.
			Integer getWeight = pAEmployeeGoalRepository.getTotalWeightApprove(request.getId());
			if (getWeight == null) {
				getWeight = 0;
			}
			// Raising the weight swaps the old value for the new one: approved 90, old 30, no
			// pending changes and new 40 give 90 - 30 + 40 = 100, which passes because only values
			// above 100 fail. Lowering or keeping the weight instead subtracts the new weight, the
			// pending decreases and the pending deletions from the remaining total.
			if (request.getChgWeight() > getWeight) {
				if ((totalWeightSpecificUser - getWeight + totalInsert + totalUpdateSum + request.getChgWeight()) > 100) {
					System.out.println("change lebih besar");
					throw new CustomGenericException("Weight is more than 100%, please revise!");
				}
			}
			else
			{
				if ((totalWeightSpecificUser - getWeight + totalInsert + totalUpdateSum - request.getChgWeight() - totalUpdateMin - totalDeleted) > 100)
				{
					System.out.println("change lebih kecil");
					throw new CustomGenericException("Weight is more than 100%, please revise!");

				}
			}
				
		}
		
		// Passes the caller's employee id as both the second and the third argument, along with
		// the caller's first employment; the returned string is the request number shown in the
		// response and used to look up the request id.
		String insertRequest = service.InsertData(request,sysUser.getEmployeeId(),sysUser.getEmployeeId(),sysUser.getEmployee().getEmployment().iterator().next().getId() );
		Long requestIdReq = addressRequestRepository.findIdUserRequestGoals(insertRequest);
		String listApprover = addressRequestRepository.findUserApprover(sysUser.getEmployeeId(), requestIdReq, "Employee Goal");
		// The two replacements turn a value such as #12##34# into 12,34: each ## becomes a comma,
		// then any remaining # is dropped.
		String replaceString=listApprover.replaceAll("##",",");
		String listIdApprover=replaceString.replaceAll("#","");
        
        // Created object of ArrayList<String>
        List<String> myList
            = new ArrayList<String>(Arrays.asList(listIdApprover.split(",")));
        int size = myList.size();
        List<String> deviceIdList= new ArrayList<>();
        String indexssss ="";
        for (int i = 0; i < size; i++) 
        { 
        	// Each entry must parse as a long; an empty or non-numeric entry makes Long.valueOf
        	// throw NumberFormatException after the request has already been submitted.
        	Long listLong = Long.valueOf(myList.get(i));
        	String listMentahDeviceId = addressRequestRepository.findDeviceIdApprover(listLong);
        	deviceIdList.add(listMentahDeviceId);
        } 
        // List.toString gives the bracketed, comma-separated form, for example [a, b], which
        // travels as the third CustomMessageTest argument; a null device id shows as null.
        String listDeviceString = deviceIdList.toString();
		
        
        
		
		return new ResponseEntity<>(
				new CustomMessageTest(
						"Submit "+actionString+" Employee Goal Sucessfully (Request No : " + insertRequest + ")",
						false,listDeviceString),
				HttpStatus.OK);
	}
	
	
	@RequestMapping(value = "/user/employeeGoal/delete", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<?> delete(OAuth2Authentication authentication,
			@RequestBody EmployeeGoalRequestForUpsertDTO request) {

		SysUser sysUser = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		// Deletion is submitted with the same caller ids that upsert uses, with no weight checks
		// made here.
		return service.submitDeleteEmployeeGoal(request, sysUser.getEmployeeId(), sysUser.getEmployeeId(), sysUser.getEmployee().getEmployment().iterator().next().getId());

	}

	
	
}
