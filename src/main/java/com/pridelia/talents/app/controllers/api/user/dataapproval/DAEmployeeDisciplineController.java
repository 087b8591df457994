/*
 * Serves REST endpoints under "api" for employee discipline (warning letter) requests: submitting
 * one as the caller or as an admin, and listing or fetching the caller's own requests, requests
 * awaiting the caller's approval, and approval history. Every endpoint first resolves the
 * logged-in SysUser from the OAuth2 user name through userRepository, then passes that user's
 * employee id to DAEmployeeDisciplineService, which runs the queries and builds the DTOs. Both
 * submit endpoints follow the same order: insert through the service, look up the stored id from
 * the returned request number, fetch the approvers for that id, map each approver to a device id,
 * then read the workflow value for the discipline id and return both in a CustomMessageSP.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.AddressRequestRepository;
import com.pridelia.talents.app.dao.EmployeeDisciplineRepository;
import com.pridelia.talents.app.dao.TalentsParameterRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestDTO;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestHistoryDTO;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestHistoryDetailDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.dataapproval.DAEmployeeDisciplineService;
import com.pridelia.talents.app.utils.CustomMessageSP;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * All collaborators are field-injected. The controller keeps no per-request state in fields; each
 * handler works only with locals.
 */
@RestController
@RequestMapping("api")
public class DAEmployeeDisciplineController {
	
	/**
	 * Every endpoint uses this to turn the authenticated user name into a SysUser, whose employee
	 * id keys the service calls.
	 */
	@Autowired
	UserRepository userRepository;

	/**
	 * Used only by the history-by-approval-id endpoint, to check that the caller is the requester
	 * or an approver before returning details.
	 */
	@Autowired
	DataApprovalService dataApprovalService;
	
	@Autowired
	DAEmployeeDisciplineService service;
	
	/**
	 * Maps a generated request number back to its stored id, and maps an approver id to that
	 * approver's device id string.
	 */
	@Autowired
	EmployeeDisciplineRepository employeeDisciplineRepository;
	
	/**
	 * Supplies the workflow value, looked up by discipline id, that both submit endpoints return
	 * to the client.
	 */
	@Autowired
	TalentsParameterRepository talentsParameterRepository;

	/**
	 * Here used only for findUserApprover, keyed by employee id, request id and the module label
	 * "Request Employee Discipline".
	 */
	@Autowired
	AddressRequestRepository addressRequestRepository;
	
	/**
	 * Submits a request for the caller's own employment and returns the new request number
	 * together with the approvers' device ids and the workflow value.
	 */
	@RequestMapping(value = "user/dataApproval/employeediscipline/submit", method = RequestMethod.POST)
	public ResponseEntity<CustomMessageSP> submitApproval(OAuth2Authentication authentication,
			@RequestBody EmployeeDisciplineRequestDTO request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Takes whichever employment the collection's iterator yields first; if the employee has
		// no employment, next() throws NoSuchElementException.
		Long employmentId = ((HREmployment) user.getEmployee().getEmployment().iterator().next()).getId();
		// The caller's employee id is passed in both employee arguments. The returned request
		// number is used twice: in the success message and to find the stored id on the next line.
		String insertRequest = service.InsertData(request, user.getEmployeeId(),user.getEmployeeId(), employmentId);
		String replaceString = "";
		String listIdApprover="";
		String listDeviceString="";
	    // The approver lookup needs the stored id, so this must run after the insert has produced
	    // the request number.
	    Long requestIdReq = employeeDisciplineRepository.findIdUserRequestEmpDiscByRequestNo(insertRequest);
	    String listApprover = addressRequestRepository.findUserApprover(user.getEmployeeId(),requestIdReq, "Request Employee Discipline");
	    // When no approver string is found, listDeviceString stays "" and the response still
	    // succeeds.
	    if(listApprover != null) {
	    // approver ids come as "#id##id#"; turn them into a comma separated list
	    replaceString= listApprover.replaceAll("##", ",");
	    // Worked example: "#12##34#" becomes "#12,34#" after the first replace and "12,34" after
	    // this one, which splits into ["12", "34"].
	    listIdApprover=replaceString.replaceAll("#", "");
	    List<String> myList = new ArrayList<String>(Arrays.asList(listIdApprover.split(",")));
		int size = myList.size();
		List<String> deviceIdList = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			// Each piece must parse as a long. A blank or non-numeric piece, such as the single ""
			// that split returns for an empty input, makes Long.valueOf throw
			// NumberFormatException.
			Long listLong = Long.valueOf(myList.get(i));
			// One repository query runs per approver, and the ids keep the approver order. A null
			// result is still added to the list.
			String listMentahDeviceId = employeeDisciplineRepository.findDeviceIdApprover(listLong);
			deviceIdList.add(listMentahDeviceId);
		}
		 // List.toString produces a bracketed, comma-space separated form, for example "[d1, d2]",
		 // and the client receives this string as-is.
		 listDeviceString = deviceIdList.toString();
	    }
		String workflowValueWarningLetter = talentsParameterRepository.findWorkflowApproval(request.getDisciplineId());

		// An empty workflow value rejects the call with CustomGenericException. This check runs
		// only after the insert and the approver lookup.
		if (workflowValueWarningLetter.isEmpty()) {
			throw new CustomGenericException("Warning Level Not Valid Because Meningkat lebih dari satu");
		}

		// The message embeds the request number. The flag is false, followed by the device id
		// string and the workflow value.
		return new ResponseEntity<CustomMessageSP>(
				new CustomMessageSP(
						"Submit Warning Letter Request Sucessfully (Request No : " + insertRequest + ")", false,
						listDeviceString, workflowValueWarningLetter),
				HttpStatus.OK);

	}
	
	/**
	 * Admin variant: files a request for the employment named in the body. Only callers holding
	 * the authority "SP Online Admin" may use it.
	 */
	@RequestMapping(value = "admin/dataApproval/employeediscipline/submit", method = RequestMethod.POST)
	public ResponseEntity<CustomMessageSP> submitApprovalAdmin(OAuth2Authentication authentication,
			@RequestBody EmployeeDisciplineRequestDTO request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Taken from the request body, not from the caller's own employments, so an admin can
		// target another employment.
		Long employmentId = request.getEmploymentIdRequest();
		Boolean authority = false;
		//cek authority
		for(GrantedAuthority y : authentication.getAuthorities()) {
		if(y.getAuthority().equals("SP Online Admin")) {
			
			authority = true;
			}
		}
		// Rejects the call before anything is inserted when the caller lacks the authority.
		if(authority.equals(false)) {
			throw new CustomGenericException("employee does not have authorization");
		}
		// Same as the user path, except that InsertDataAdmin is called with the employment id from
		// the body.
		String insertRequest = service.InsertDataAdmin(request, user.getEmployeeId(),user.getEmployeeId(), employmentId);
		String replaceString = "";
		String listIdApprover="";
		String listDeviceString="";
	    Long requestIdReq = employeeDisciplineRepository.findIdUserRequestEmpDiscByRequestNo(insertRequest);
	    String listApprover = addressRequestRepository.findUserApprover(user.getEmployeeId(),requestIdReq, "Request Employee Discipline");
	    // The approver-to-device conversion is identical to submitApproval, including the
	    // NumberFormatException on a blank id. The approvers are looked up under the admin's own
	    // employee id.
	    if(listApprover != null) {
	    replaceString= listApprover.replaceAll("##", ",");
	    listIdApprover=replaceString.replaceAll("#", "");
	    List<String> myList = new ArrayList<String>(Arrays.asList(listIdApprover.split(",")));
		int size = myList.size();
		List<String> deviceIdList = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			Long listLong = Long.valueOf(myList.get(i));
			String listMentahDeviceId = employeeDisciplineRepository.findDeviceIdApprover(listLong);
			deviceIdList.add(listMentahDeviceId);
		}
		 listDeviceString = deviceIdList.toString();
	    }
		String workflowValueWarningLetter = talentsParameterRepository.findWorkflowApproval(request.getDisciplineId());

		// Same empty-workflow rejection as the user path, with a differently worded message.
		if (workflowValueWarningLetter.isEmpty()) {
			throw new CustomGenericException("Warning Level tidak Valid karena Meningkat lebih dari satu");
		}

		return new ResponseEntity<CustomMessageSP>(
				new CustomMessageSP(
						"Submit Warning Letter Request Sucessfully (Request No : " + insertRequest + ")", false,
						listDeviceString, workflowValueWarningLetter),
				HttpStatus.OK);

	}

	/**
	 * Lists the caller's own requests, filtered by optional status, date range and request number;
	 * pages default to index 0 and 15 items.
	 */
	@RequestMapping(value = "user/dataApproval/employeediscipline/myrequest", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<EmployeeDisciplineRequestDTO>> myRequest(
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value="requestNo" , required=false,defaultValue ="")String  requestNo,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Newest requests come first in the caller's own list, unlike the approval lists, which
		// sort oldest first.
		Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		// Uses the same first-employment choice as submitApproval, so results are limited to that
		// employment.
		Long employmentId = ((HREmployment) user.getEmployee().getEmployment().iterator().next()).getId();
		
		Page<EmployeeDisciplineRequestDTO> findByEmployeeAndModule = service.findByEmployeeAndModule(user.getEmployeeId(),
				employmentId, status,request, requestDateStart, requestDateEnd, pageRequest,requestNo);
		return new ResponseEntity<Page<EmployeeDisciplineRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}

	
	/**
	 * Fetches one of the caller's requests by id; the lookup is scoped to the caller's first
	 * employment.
	 */
	@RequestMapping(value = "user/dataApproval/employeediscipline/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<EmployeeDisciplineRequestDTO> myRequestEmployeeDisciplineById(@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Long employmentId = ((HREmployment) user.getEmployee().getEmployment().iterator().next()).getId();
		Optional<EmployeeDisciplineRequestDTO> resultOpt = service.findByEmployeeAndId(employmentId,
				dataApprovalId, request);
		// When nothing matches for this employment, the response is 204 with no body rather than
		// 404.
		if (resultOpt.isPresent()) {
			return new ResponseEntity<EmployeeDisciplineRequestDTO>(resultOpt.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<EmployeeDisciplineRequestDTO>(HttpStatus.NO_CONTENT);
		}
	}
	
	/**
	 * Lists requests awaiting the caller's approval. Status defaults to "In Progress", and ppl
	 * defaults to "" and is passed through unchanged.
	 */
	@RequestMapping(value = "user/dataApproval/employeediscipline/needapproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<EmployeeDisciplineRequestDTO>> needApproval(@RequestParam(value = "status", required = false , defaultValue = "In Progress") String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Ascending order puts the oldest pending requests first.
		Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		Page<EmployeeDisciplineRequestDTO> findByEmployeeAndModule = service.findNeedApprovalList(user.getEmployeeId(),
				status, request, requestDateStart, requestDateEnd, ppl, pageRequest);
		return new ResponseEntity<Page<EmployeeDisciplineRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}

	/**
	 * Fetches one request awaiting the caller's approval; an id outside the caller's approvals
	 * yields 204.
	 */
	@RequestMapping(value = "user/dataApproval/employeediscipline/needapproval/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<EmployeeDisciplineRequestDTO> needApproval(@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<EmployeeDisciplineRequestDTO> resultOpt = service.findNeedApprovalById(user.getEmployeeId(),
				dataApprovalId, request);
		if (resultOpt.isPresent()) {
			return new ResponseEntity<EmployeeDisciplineRequestDTO>(resultOpt.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<EmployeeDisciplineRequestDTO>(HttpStatus.NO_CONTENT);
		}
	}
	
	/**
	 * Lists approval history for the caller, with a default page size of 10 instead of the 15 used
	 * by the other list endpoints.
	 */
	@RequestMapping(value = "/user/dataApproval/employeediscipline/historyApproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<EmployeeDisciplineRequestHistoryDTO>> getHistoryApproval(
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "10") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// The sort key carries a "pr." prefix and is handed unchanged to the service inside the
		// PageRequest.
		Sort sorting = new Sort(Sort.Direction.ASC, "pr.requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		Page<EmployeeDisciplineRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApproval(user.getEmployeeId(),
				status, request, requestDateStart, requestDateEnd, ppl, pageRequest);
		return new ResponseEntity<Page<EmployeeDisciplineRequestHistoryDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	/**
	 * Returns every history detail row for one approval, but only if the caller takes part in it.
	 */
	@RequestMapping(value = "/user/dataApproval/employeediscipline/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<List<EmployeeDisciplineRequestHistoryDetailDTO>> getHistoryApproval(@PathVariable("dataApprovalId") long dataApprovalId,  
			OAuth2Authentication authentication, HttpServletRequest request) {
		// Denied access and a missing approval both return 204 with no body, so the response does
		// not tell them apart.
		if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
				userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		List<EmployeeDisciplineRequestHistoryDetailDTO> findByEmployeeAndModule = service.findHistoryApprovalByApprovalId(dataApprovalId,  request);
		return new ResponseEntity<List<EmployeeDisciplineRequestHistoryDetailDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	/**
	 * Fetches a single history detail by its own detail id, scoped to the caller's employee id;
	 * 204 when absent.
	 */
	@RequestMapping(value = "/user/dataApproval/employeediscipline/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<EmployeeDisciplineRequestHistoryDetailDTO> getHistoryApprovalDetail(
			@PathVariable("dataApprovalDetailId") long dataApprovalDetailId,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<EmployeeDisciplineRequestHistoryDetailDTO> findByEmployeeAndModule = service.findHistoryApprovalByIdAndEmployee(user.getEmployeeId(), dataApprovalDetailId, request);
		if (findByEmployeeAndModule.isPresent()) {
			return new ResponseEntity<EmployeeDisciplineRequestHistoryDetailDTO>(findByEmployeeAndModule.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<EmployeeDisciplineRequestHistoryDetailDTO>(HttpStatus.NO_CONTENT);
		}
	}
	
}
