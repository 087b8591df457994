/*
 * Admin REST endpoints for employee goals and the data-approval requests behind them, all under
 * api/admin. Most handlers resolve the employment, then pass ids and request bodies to
 * DAPAEmployeeGoalService, which does the reads, attachment changes and submissions. The upsert
 * handler itself checks that the employee's goal weights stay at or below 100 before it submits
 * the change. Several handlers look up the caller's SysUser from the OAuth2 principal name; upsert
 * and both delete handlers pass that user's employee id to the service.
 */
package com.pridelia.talents.app.controllers.api.admin.dataapproval;

import com.pridelia.talents.app.dao.AddressRequestRepository;
import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.dao.TalentsParameterRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalAttachmentRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalPlanRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalRepository;
import com.pridelia.talents.app.dao.pa.PAGoalPlanRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestForUpsertDTO;
import com.pridelia.talents.app.dto.pa.employeegoalattachment.EmployeeGoalAttachmentDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.model.pa.PAEmployeeGoal;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalAttachment;
import com.pridelia.talents.app.projection.pa.employeegoalplan.PAEmployeeGoalPlanSetProj;
import com.pridelia.talents.app.services.dataapproval.DAPAEmployeeGoalService;
import com.pridelia.talents.app.utils.CustomMessageTest;

import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")		
public class AdDAEmployeeGoalController {
	@Autowired
	PAEmployeeGoalRepository pAEmployeeGoalRepository;
	
	/**
	 * Service that handles goal detail, attachments, deletion and request listing; every handler
	 * except the current-plan query and the weight checks in upsert relies on it.
	 */
	@Autowired
	DAPAEmployeeGoalService service;
	
	@Autowired
	AddressRequestRepository addressRequestRepository;
	
	@Autowired
	UserRepository userRepository;
	
	@Autowired
	PAEmployeeGoalAttachmentRepository paEmployeeGoalAttachmentRepository;
	
	@Autowired
	PAGoalPlanRepository paGoalPlanRepository;
	
	@Autowired
	EmploymentRepository employmentRepository;
	
	@Autowired
	PAEmployeeGoalPlanRepository paEmployeeGoalPlanRepository;
	
	@Autowired
	TalentsParameterRepository talentsParameterRepository;

	@RequestMapping(value = "/employeeGoal/{employmentId}/current", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<List<PAEmployeeGoalPlanSetProj>> getEmployeeGoalPlanLimitByEmployment(OAuth2Authentication authentication,@PathVariable("employmentId") Long employmentId) 
	{
		userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		 // Reads the active PA_EMPLOYEE_GOAL / BACK_DATE_YEAR_TO_SHOW parameter; get(0) throws
		 // IndexOutOfBoundsException when no active row exists, and Integer.valueOf below throws
		 // NumberFormatException when the stored value is not numeric.
		 String parameterVal =  talentsParameterRepository.findByGroupKeyAndKeyAndActiveFlag("PA_EMPLOYEE_GOAL", "BACK_DATE_YEAR_TO_SHOW", true).get(0).getValue();
		 // The parsed parameter goes to the repository with the employment id, giving the goal
		 // plan sets shown for that employment.
		 List<PAEmployeeGoalPlanSetProj> findByEmploymentId = paEmployeeGoalPlanRepository.findAllByEmploymentId(employmentId, Integer.valueOf(parameterVal));
		 return new ResponseEntity<>(findByEmploymentId, HttpStatus.OK); 
	}
	
	@RequestMapping(value = "/employeeGoal/{employmentId}/{employeeGoalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> getDetailEmployeeGoal(@PathVariable("employeeGoalId") Long employeeGoalId,@PathVariable("employmentId") Long employmentId) {
		// Path order in the URL is employmentId then employeeGoalId, but the service takes the
		// goal id first.
		return service.getDetailEmployeeGoal(employeeGoalId,employmentId);
	}
	
	@RequestMapping(value = "/employeeGoal/{employmentId}/{employeeGoalId}/attachments", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> getListEmployeeGoalAttachment(@PathVariable("employeeGoalId") Long employeeGoalId,@PathVariable("employmentId") Long employmentId) {
		return service.getListEmployeeGoalAttachments(employeeGoalId,employmentId);
	}
	
	@RequestMapping(value = "/employeeGoal/{employmentId}/{employeeGoalId}/attachments/{attachmentId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> getDetailEmployeeGoalAttachment(@PathVariable("employeeGoalId") Long employeeGoalId,
			@PathVariable("attachmentId") Long attachmentId,@PathVariable("employmentId") Long employmentId) {
		// The service receives employmentId before attachmentId, unlike the order of the path
		// variables.
		return service.getDetailEmployeeGoalAttachment(employeeGoalId,employmentId,attachmentId);
	}

	@RequestMapping(value = "/employeeGoal/attachments/delete", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<?> DeleteEmployeeGoalAttachment(@RequestBody EmployeeGoalAttachmentDTO request) {
		// Employment id comes from the body, not the path, so the body must carry it.
		return service.deleteEmployeeGoalAttahment(request,request.getEmploymentId());

	}

	@RequestMapping(value = "/employeeGoal/attachments", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<?> UpdateEmployeeGoalAttachment(@RequestBody EmployeeGoalAttachmentDTO request) {
		PAEmployeeGoalAttachment  currData = null;
		// Passes null as the current attachment record, leaving the service to work from the DTO
		// alone.
		return service.UpsertAttachment(request, currData,request.getEmploymentId());
	}
	
	@RequestMapping(value = "/employeeGoal", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<?> upsert(OAuth2Authentication authentication,@RequestBody EmployeeGoalRequestForUpsertDTO request) 
	{
		// actionString feeds the response text ("Insert"/"Update"), while the DTO action gets the
		// upper-case form; both start as update and switch together when the id is null.
		String actionString = "Update";
		// The caller's SysUser is needed later for its employee id, recorded as the requester in
		// InsertDataAdmin.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		request.setAction("UPDATE");
		if(request.getId() == null)
		{
			actionString="Insert";
			request.setAction("INSERT");
		}
		// The employment must exist before any weight sums are read, because its employee id keys
		// the pending-request totals.
		Optional<HREmployment> optEmpl = employmentRepository.findByIdCustom(request.getEmploymentId());
		if(!optEmpl.isPresent())
		{
			throw new CustomGenericException("Employee is Not Found!");
		}
		Long employeeId = optEmpl.get().getEmployeeId();
		Long employmentId = request.getEmploymentId();
		// Sum of KPI weights already on this employment's goal plan; the four totals below are
		// weights from pending requests for the same employee and goal period.
		Integer totalWeightSpecificUser = pAEmployeeGoalRepository.getTotalWeightSpecificGoalPlanUser(employmentId, request.getEmployeeGoalPlanId(),"KPI");
		
		Integer totalInsert = pAEmployeeGoalRepository.getTotalWeightInsertProgress(employeeId, request.getPeriodeGoal());
		Integer totalUpdateSum = pAEmployeeGoalRepository.getTotalWeightUpdateSumProgress(employeeId, request.getPeriodeGoal());
		Integer totalUpdateMin = pAEmployeeGoalRepository.getTotalWeightUpdateMinProgress(employeeId, request.getPeriodeGoal());
		Integer totalDeleted = pAEmployeeGoalRepository.getTotalWeightDeletedProgress(employeeId, request.getPeriodeGoal());
		// Each repository sum returns null when no rows match, so every total is defaulted to 0
		// before the arithmetic, which would otherwise throw on unboxing.
		if(totalInsert == null)
		{
			totalInsert = 0;
		}
		if(totalUpdateSum == null)
		{
			totalUpdateSum = 0;
		}
		if(totalUpdateMin == null)
		{
			totalUpdateMin = 0;
		}
		if(totalDeleted == null)
		{
			totalDeleted = 0;
		}
		if(totalWeightSpecificUser == null)
		{
			totalWeightSpecificUser = 0;
		}
		if(actionString.equals("Insert"))
			{
			Optional<PAEmployeeGoal> optEmplGoal = pAEmployeeGoalRepository.findByEmployeeGoalPlanIdAndLibraryId(request.getEmployeeGoalPlanId(), request.getChgGoalLibraryId());	
			// Projected total after the insert: existing KPI weight plus pending inserts and
			// update increases plus the new weight, minus pending update decreases and deletions.
			// Example: 60 + 20 + 10 + 15 - 5 - 0 = 100 is accepted, while a new weight of 16 gives
			// 101 and is rejected.
			Double dataTotal = totalWeightSpecificUser+totalInsert+totalUpdateSum+request.getChgWeight()-totalUpdateMin-totalDeleted;
			System.out.println("ini totalll data yang kalkulasi minimum dan maksimum "+dataTotal);
			// The weight limit is checked before the duplicate check, so an overweight duplicate
			// reports the weight error.
			if(dataTotal > 100)
			{
				throw new CustomGenericException("Weight is more than 100%, please revise!");
			}
				
				// A goal plan may hold a given library goal only once; a second insert of the same
				// library id is rejected.
				if(optEmplGoal.isPresent())
				{
					throw new CustomGenericException("Goal already exist!");
				}

			}
		if(actionString.equals("Update"))
		{
			System.out.println("Insert update");
			// Weight of the goal being updated, defaulted to 0 when the sum is null, so it can be
			// swapped out of the plan total.
			Integer getWeight = pAEmployeeGoalRepository.getTotalWeightApprove(request.getId());
			if(getWeight == null)
			{
				getWeight = 0;
			}
			System.out.println(" total chgweight "+request.getChgWeight());
			System.out.println(" total  "+getWeight);
			// This total is only printed; the checks below compute their own sums, which also
			// subtract pending deletions.
			Double dataTotal = totalWeightSpecificUser-getWeight+totalInsert+totalUpdateSum+request.getChgWeight()-totalUpdateMin;
			System.out.println("ini totalll data yang kalkulasi minimum dan maksimum "+dataTotal);
			// When the weight grows, the goal's approved weight is replaced by the new one in the
			// total. Example: plan 100, this goal 30, new weight 40, nothing pending gives 100 -
			// 30 + 40 = 110 and is rejected.
			if(request.getChgWeight() > getWeight)
			{
				if((totalWeightSpecificUser-getWeight+totalInsert+totalUpdateSum+request.getChgWeight()-totalUpdateMin-totalDeleted) > 100)
				{			
					throw new CustomGenericException("Weight is more than 100%, please revise!");
				}
			}else {
				if((totalWeightSpecificUser-getWeight+totalInsert+totalUpdateSum-request.getChgWeight()-totalUpdateMin-totalDeleted) > 100)
				{			
					throw new CustomGenericException("Weight is more than 100%, please revise!");
				}
			}
			}

		// Submits the change with the employee's id, the admin's employee id and the employment
		// id; the returned string is the request number quoted in the reply.
		String insertRequest = service.InsertDataAdmin(request,optEmpl.get().getEmployeeId(),user.getEmployeeId(),request.getEmploymentId(),true);
		
		// Always empty; CustomMessageTest gets it as its third argument.
		String listDeviceString="";		
		 
		 return new ResponseEntity<>(new CustomMessageTest("Submit "+actionString+" Employee Goal Sucessfully (Request No : "+insertRequest+")", false, listDeviceString), HttpStatus.OK);

	}
	
	@RequestMapping(value = "/employeeGoal/delete", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<?> delete(OAuth2Authentication authentication,@RequestBody EmployeeGoalRequestForUpsertDTO request) {
		// Same employment lookup as upsert; the request is passed on only once the employment is
		// found.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<HREmployment> optEmpl = employmentRepository.findByIdCustom(request.getEmploymentId());
		if(!optEmpl.isPresent())
		{
			throw new CustomGenericException("Employee is Not Found!");
		}
		return service.submitDeleteEmployeeGoal(request, optEmpl.get().getEmployeeId(), user.getEmployeeId(),request.getEmploymentId());
	}
	
	@RequestMapping(value = "/employeeGoal/deleteAdmin", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<?> deleteWithoutApproval(OAuth2Authentication authentication,@RequestBody EmployeeGoalRequestForUpsertDTO request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<HREmployment> optEmpl = employmentRepository.findByIdCustom(request.getEmploymentId());
		if(!optEmpl.isPresent())
		{
			throw new CustomGenericException("Employee is Not Found!");
		}
		// Same inputs as the delete handler above, but routed to submitDeleteEmployeeGoalByAdmin
		// instead of submitDeleteEmployeeGoal.
		return service.submitDeleteEmployeeGoalByAdmin(request, optEmpl.get().getEmployeeId(), user.getEmployeeId(),request.getEmploymentId());
	}
	
	
	@RequestMapping(value = "/dataApproval/employeeGoal/myrequest", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> myRequestAdmin(    @RequestParam(value = "action", defaultValue = "all") String action,
	        									@RequestParam(value = "status", required = false) String status,
	        									@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
	        									@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
	        									@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
	        									@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
	        									@RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
	        									OAuth2Authentication authentication,
	        									HttpServletRequest request)
	{
	userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
	 		
	// Newest requests first; page is zero-based and defaults to 0 with a size of 15.
	Sort sorting = Sort.by(Sort.Direction.DESC, "requestDate");
	PageRequest pageRequest = PageRequest.of(page, size, sorting);			
	// The servlet request is passed through with the filters, so the service can read further
	// request data.
	Page<EmployeeGoalRequestDTO> findByEmployeeAndModule = service.findByEmployeeAndModuleAdmin(status,request, requestDateStart, requestDateEnd, pageRequest,requestNo);
	return new ResponseEntity<>(findByEmployeeAndModule,HttpStatus.OK); 
	}
	
	
	
	@RequestMapping(value = "/dataApproval/employeeGoal/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> myRequestAdminByDAId(@PathVariable("dataApprovalId") long dataApprovalId,HttpServletRequest request,OAuth2Authentication authentication)
	{
		userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
	 	Optional<EmployeeGoalRequestDTO> resultOpt = service.findByEmployeeAndIdAdmin(dataApprovalId,request);
	 	if(resultOpt.isPresent())
	 	{
	 		return new ResponseEntity<>(resultOpt.get(),HttpStatus.OK); 
	 	}
	 	else
		{
			// A missing approval id yields 204 with no body rather than an error.
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}
}
