/*
 * Serves the absence endpoints of the data-approval API. An authenticated user can submit an
 * absence request, and can page through or open the requests they made, those waiting for their
 * approval, and the approval history. Every handler resolves the caller from the OAuth2
 * principal's name with a case-insensitive username lookup, then hands filtering and paging to
 * AbsenceService and wraps what it returns in a ResponseEntity. Submission also looks up the new
 * request's approvers and gathers their device ids into the reply. Single-item endpoints answer
 * 204 No Content, not 404, when nothing matches.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.AbsenceTypeRepository;
import com.pridelia.talents.app.dao.AddressRequestRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.AbsenceHistoryApprovalDTO;
import com.pridelia.talents.app.dto.AbsenceRequestDTO;
import com.pridelia.talents.app.dto.SubmitAbsenceDTO;
import com.pridelia.talents.app.model.User;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.dataapproval.AbsenceService;
import com.pridelia.talents.app.utils.CustomMessageTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class DAAbsenceController {

	/**
	 * Used here for absence lookups as well: turning a request number into its id, finding the
	 * approvers of a request and finding each approver's device id.
	 */
	@Autowired
	AddressRequestRepository addressRequestRepository;

	@Autowired
	UserRepository userRepository;

	@Autowired
	DataApprovalService dataApprovalService;

	@Autowired
	AbsenceService absenceService;

	@Autowired
	AbsenceTypeRepository absenceTypeRepository;
	
	/**
	 * Stores a new absence request for the caller, then reports the request number together with
	 * the device ids of its approvers; the device list is empty text when no approver string is
	 * found.
	 */
	@RequestMapping(value = "/user/dataApproval/absence/submit", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<CustomMessageTest> submitDataApprovalAbsence(@RequestBody SubmitAbsenceDTO request, 
			OAuth2Authentication authentication) {
		
		// Loads the User entity rather than SysUser, since InsertAbsenceRequest takes a User; the
		// caller's authorities are handed on to the same call.
		User user = userRepository.findByUsernameCaseInsensitive(authentication.getUserAuthentication().getName());
    	Collection<GrantedAuthority> authorities = authentication.getAuthorities();

		// The transaction date is set on the server to the current time before the request is
		// stored, replacing whatever the client sent.
		request.setTransactionDate(new Date());
		String insertRequest  = absenceService.InsertAbsenceRequest(request, user.getEmployeeId(), user.getEmployeeId(), 
				authorities, user, false);		
		
		// The request number returned by the insert is the key for finding the stored row's id, so
		// this lookup has to follow the insert.
		Long requestIdReq = addressRequestRepository.findIdUserRequestAbsence(insertRequest);		 
		// Approvers are resolved by employee, request id and category name. The absence type must
		// exist, because Optional.get throws NoSuchElementException on an unknown absenceTypeId.
		String listApprover = addressRequestRepository.findUserApprover(user.getEmployeeId(), requestIdReq,
				absenceTypeRepository.findById(request.getAbsenceTypeId()).get().getCategory().getName());
		String replaceString = "";
		String listIdApprover = "";
		String listDeviceString = "";	
		if(listApprover!=null) {
			// approver ids come as "#id##id#", turn them into a comma separated list
			replaceString = listApprover.replaceAll("##", ",");
			// For example, #12##34# becomes #12,34# and then 12,34, which splits into 12 and 34.
			listIdApprover =replaceString.replaceAll("#", "");
			List<String> myList = new ArrayList<String>(Arrays.asList(listIdApprover.split(",")));
			int size = myList.size();
			List<String> deviceIdList = new ArrayList<String>();
			String indexssss= "";
			for( int i = 0; i<size; i++) {
				// Each piece must be a decimal number, or Long.valueOf throws
				// NumberFormatException; one device id query runs per approver, in the order the
				// approvers appear.
				Long listLong = Long.valueOf(myList.get(i));
				String listMentahDeviceId = addressRequestRepository.findDeviceIdApprover(listLong);
				deviceIdList.add(listMentahDeviceId);
			}
			// ArrayList.toString renders the ids as [a, b], and a null device id shows as the text
			// null.
			listDeviceString = deviceIdList.toString();
		}    
		
	    // Replies 200 OK; the second constructor argument is always false here.
	    return new ResponseEntity<CustomMessageTest>(
				new CustomMessageTest("Submit Absence Request Sucessfully (Request No : "+insertRequest+")", 
						false,listDeviceString), 
				HttpStatus.OK);
	}
	
	/**
	 * Lists requests waiting for the caller's approval, oldest first. The status defaults to In
	 * Progress, and paging defaults to page 0 of 15 rows.
	 */
	@RequestMapping(value = "/user/dataApproval/absence/needapproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<AbsenceRequestDTO>> needApprovalAbsence(
			@RequestParam(value = "status", required = false, defaultValue = "In Progress") String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd, 
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {

    	SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");
		// PageRequest.of counts pages from zero and rejects a negative page or a size below one
		// with IllegalArgumentException.
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		
		Page<AbsenceRequestDTO> findByEmployeeAndModule = absenceService.
				findNeedApprovalAbsenceList(user.getEmployeeId(), 
						status, request, requestDateStart, 
						requestDateEnd, ppl, pageRequest);
		return new ResponseEntity<Page<AbsenceRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);

	}
	
	/**
	 * Lists the caller's own absence requests, newest first; when no status is given, the status
	 * passed on is null.
	 */
	@RequestMapping(value = "/user/dataApproval/absence/myrequest", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<AbsenceRequestDTO>> myRequestAbsence(
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
			OAuth2Authentication authentication, HttpServletRequest request) {

    	SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
    	
		Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		
		// Requests are looked up by the id of the first employment of the caller's employee, not
		// by employee id, so an employee with no employment makes iterator().next() throw
		// NoSuchElementException. The request number is wrapped in % on both sides: 123 becomes
		// %123%, and the empty default becomes %%.
		Page<AbsenceRequestDTO> findByEmployeeAndModule = absenceService.
				findAbsenceByEmployeeAndModule(user.getEmployee().getEmployment().iterator().next().getId(), 
						status, request, requestDateStart, 
						requestDateEnd, "%" + requestNo + "%",
						pageRequest);
		
		return new ResponseEntity<Page<AbsenceRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	
	
	/**
	 * MY REQUEST (ABSENCE) DETAIL
	 * 
	 * @param dataApprovalId
	 * @param authentication
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/user/dataApproval/absence/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AbsenceRequestDTO> myRequestAbsenceById(
			@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, 
			HttpServletRequest request) {
		
		// Uses the same first-employment id as the list view, so only a request under that
		// employment is found; an empty result gives 204 with no body.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<AbsenceRequestDTO> resultOpt = absenceService.findAbsenceByEmployeeAndId(
				user.getEmployee().getEmployment().iterator().next().getId(), dataApprovalId, request);
		if(resultOpt.isPresent()) { 
			return new ResponseEntity<AbsenceRequestDTO>(resultOpt.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<AbsenceRequestDTO>(HttpStatus.NO_CONTENT);
		}
	} 
	
	
	/**
	 * NEED FOR APPROVAL (ABSENCE) DETAIL
	 * 
	 * @param dataApprovalId
	 * @param authentication
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/user/dataApproval/absence/needapproval/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AbsenceRequestDTO> needApprovalAbsence(
			@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, 
			HttpServletRequest request) {
		
		// Searches by the caller's employee id, as the need-approval list does; an empty result
		// gives 204 with no body.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<AbsenceRequestDTO> resultOpt = absenceService.findNeedApprovalAbsenceById(
				user.getEmployeeId(), dataApprovalId, request);
		if(resultOpt.isPresent()) { 
			return new ResponseEntity<AbsenceRequestDTO>(resultOpt.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<AbsenceRequestDTO>(HttpStatus.NO_CONTENT);
		}
		
	}
	
	/**
	* Get History Approval (Parent Absence Transaction)
	* 
	**/
	@RequestMapping(value = "/user/dataApproval/absence/historyApproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<AbsenceHistoryApprovalDTO>> getHistoryApprovalAbsence(
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd, 
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		// The sort key carries the br. prefix, unlike the plain requestDate of the other lists,
		// and is passed to the service unchanged.
		Sort sorting = new Sort(Sort.Direction.ASC, "br.requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		
		Page<AbsenceHistoryApprovalDTO> findByEmployeeAndModule = absenceService.
				findHistoryApprovalAbsence(user.getEmployeeId(), 
						status, request, requestDateStart, 
						requestDateEnd, ppl, pageRequest);
		
		return new ResponseEntity<Page<AbsenceHistoryApprovalDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	/**
	 * HISTORY APPROVAL (ABSENCE) DETAIL
	 * @param authentication
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/user/dataApproval/absence/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AbsenceHistoryApprovalDTO> getHistoryApprovalAbsenceDetail(
			@PathVariable("dataApprovalDetailId") long dataApprovalDetailId,
			OAuth2Authentication authentication, 
			HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<AbsenceHistoryApprovalDTO> findByEmployeeAndModule = absenceService.
				findHistoryApprovalByIdAndEmployeeAbsence(user.getEmployeeId(), dataApprovalDetailId, request);
		
		if(findByEmployeeAndModule.isPresent()) { 
			return new ResponseEntity<AbsenceHistoryApprovalDTO>(findByEmployeeAndModule.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<AbsenceHistoryApprovalDTO>(HttpStatus.NO_CONTENT);
		}
	}

	
	/**
	 * Returns the approval history rows of one request, but only to its requester or one of its
	 * approvers; it shares its name with the paged history method and differs only by path.
	 */
	@RequestMapping(value = "/user/dataApproval/absence/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<List<AbsenceHistoryApprovalDTO>> getHistoryApprovalAbsence(
			@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request) {
		// The access check runs before any history is read; a caller who fails it gets 204 No
		// Content, the same answer as an empty result elsewhere, rather than 403.
		if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
				userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);

		List<AbsenceHistoryApprovalDTO> findByEmployeeAndModule = absenceService.
				findHistoryApprovalByApprovalIdAbsence(dataApprovalId, request);
		
		return new ResponseEntity<List<AbsenceHistoryApprovalDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
}
