/*
 * REST endpoints under the api prefix for work experience data approval: the signed-in employee
 * submits change requests, lists and opens their own requests, lists and opens requests waiting
 * for their approval, and reads approval history. Each handler looks up the caller's SysUser by
 * the OAuth2 username, takes its employee id and hands the work to DAWorkExperienceService. No
 * state is shared beyond the injected beans. Single-record lookups turn an empty Optional into 204
 * No Content instead of an error status.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.personal.WorkExperienceRequestDTO;
import com.pridelia.talents.app.dto.personal.WorkExperienceRequestHistoryDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.dataapproval.DAWorkExperienceService;
import com.pridelia.talents.app.utils.CustomMessage;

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
@RequestMapping(value = "api")
public class DAWorkExperienceController {
	/**
	 * Used by every handler to turn the authenticated username into a SysUser, looked up
	 * case-insensitively, whose employee id scopes each service call.
	 */
	@Autowired
	UserRepository userRepository;

	/**
	 * Used only by the history-by-approval-id handler, to check that the caller is the requester
	 * or an approver before any history is loaded.
	 */
	@Autowired
	DataApprovalService dataApprovalService;
	/**
	 * Holds all of the work experience request logic. This controller only builds paging and
	 * passes the caller's employee id along with the filters.
	 */
	@Autowired
	DAWorkExperienceService service;
	
	/**
	 * The service stores the submitted DTO and returns a request number. The caller's employee id
	 * is passed for both of InsertData's id arguments, so the submitting user fills both roles.
	 */
	@RequestMapping(value = "user/dataApproval/personal/workexperience/submit", method = RequestMethod.POST)
	public ResponseEntity<CustomMessage> submitApproval(OAuth2Authentication authentication,@RequestBody WorkExperienceRequestDTO request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		String insertRequest = service.InsertData(request, user.getEmployeeId(), user.getEmployeeId());
		// The string from InsertData is built straight into the message text, and false is passed
		// as CustomMessage's second argument. The response is always 200 once InsertData returns
		// normally.
		return new ResponseEntity<CustomMessage>(new CustomMessage("Submit Work Experience Sucessfully (Request No : "+insertRequest+")", false),
				HttpStatus.OK);
	}
	/**
	 * Lists the caller's own requests. All filters are optional, and requestNo defaults to an
	 * empty string rather than null, so the service always gets a non-null request number filter.
	 */
	@RequestMapping(value = "user/dataApproval/personal/workexperience/myrequest", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<WorkExperienceRequestDTO>> myRequest(@RequestParam(value = "status", required = false) String status, 
			@RequestParam(value = "requestDateStart",     required = false) String requestDateStart, 
			@RequestParam(value = "requestDateEnd",     required = false) String requestDateEnd, 
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// Newest requests come first. PageRequest pages are zero-based, so page=2 with the default
		// size=15 skips 30 rows and returns rows 31 to 45 of the sorted result.
		Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		
		System.out.println("data request date"+status);
		System.out.println("data request datestr"+requestDateStart);
		System.out.println("data request req"+request);
		System.out.println("data request date"+requestDateEnd);
		System.out.println("data request page"+pageRequest);
		System.out.println("data request no"+requestNo);
		
		// The raw HttpServletRequest is passed through along with the filters. The date bounds
		// stay unparsed strings here, so the service decides their format.
		Page<WorkExperienceRequestDTO> findByEmployeeAndModule = service.findByEmployeeAndModule(user.getEmployeeId(),status,request,requestDateStart,requestDateEnd,pageRequest, requestNo);
		return new ResponseEntity<Page<WorkExperienceRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
	/**
	 * Fetches one of the caller's own requests. The service gets the employee id as well as the
	 * approval id, so an id that isn't found for this employee comes back as 204, the same as an
	 * unknown id.
	 */
	@RequestMapping(value = "user/dataApproval/personal/workexperience/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<WorkExperienceRequestDTO> myRequestPersonalById(
			@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<WorkExperienceRequestDTO> resultOpt = service.findByEmployeeAndId(user.getEmployeeId(),dataApprovalId,request);
		if (resultOpt.isPresent()) {
			return new ResponseEntity<WorkExperienceRequestDTO>(resultOpt.get(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	/**
	 * status defaults to "In Progress", so a call without filters lists only pending items for the
	 * caller to approve. ppl defaults to an empty string and goes to the service unchanged.
	 */
	@RequestMapping(value = "user/dataApproval/personal/workexperience/needapproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<WorkExperienceRequestDTO>> needApproval(
			@RequestParam(value = "status",     required = false, defaultValue = "In Progress") String status, 
			@RequestParam(value = "requestDateStart",     required = false) String requestDateStart, 
			@RequestParam(value = "requestDateEnd",     required = false) String requestDateEnd, 
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// Oldest first, the opposite of myRequest, so the longest-waiting requests head the
		// approval list.
		Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		
		Page<WorkExperienceRequestDTO> findByEmployeeAndModule = service.findNeedApprovalList(user.getEmployeeId(),status,request,requestDateStart,requestDateEnd,  ppl,pageRequest);
		return new ResponseEntity<Page<WorkExperienceRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
	/**
	 * An overload of the list handler's name with a different path and signature. It looks up one
	 * pending item scoped to the caller as approver, and returns 204 when the service finds
	 * nothing.
	 */
	@RequestMapping(value = "user/dataApproval/personal/workexperience/needapproval/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<WorkExperienceRequestDTO> needApproval(
			@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<WorkExperienceRequestDTO> resultOpt = service.findNeedApprovalById(user.getEmployeeId(),dataApprovalId,request);
		if (resultOpt.isPresent()) {
			return new ResponseEntity<WorkExperienceRequestDTO>(resultOpt.get(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	/**
	 * Paged history of approval actions for the caller. Unlike needApproval, status has no
	 * default, so leaving it out passes null to the service.
	 */
	@RequestMapping(value = "/user/dataApproval/personal/workexperience/historyApproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<WorkExperienceRequestHistoryDTO>> getHistoryApproval(
    		@RequestParam(value = "status", required = false) String status, 
			@RequestParam(value = "requestDateStart",     required = false) String requestDateStart, 
			@RequestParam(value = "requestDateEnd",     required = false) String requestDateEnd, 
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            OAuth2Authentication authentication, HttpServletRequest request) {
        System.out.println("testing history approval");
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        // The sort property is handed as is to the service's pageable query. It must name a path
        // that the query can resolve, or sorting fails at query time.
        Sort sorting = new Sort(Sort.Direction.ASC, "pr.requestDate");
        PageRequest pageRequest = PageRequest.of(page, size, sorting);
        Page<WorkExperienceRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApproval(user.getEmployeeId(),status,request,requestDateStart,requestDateEnd,ppl,pageRequest);
        return new ResponseEntity<Page<WorkExperienceRequestHistoryDTO>>(findByEmployeeAndModule,HttpStatus.OK);
    }
	/**
	 * Returns the full, unpaged history list for one approval. A caller who is neither the
	 * requester nor an approver gets 204. A permitted caller with no history rows gets 200 with an
	 * empty list.
	 */
	@RequestMapping(value = "/user/dataApproval/personal/workexperience/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<List<WorkExperienceRequestHistoryDTO>> getHistoryApproval(
        @PathVariable("dataApprovalId") long dataApprovalId,
        OAuth2Authentication authentication, HttpServletRequest request) {
        // The SysUser lookup happens inline inside the check, so the employee id is resolved only
        // for this authorization test. The history fetch that follows is not scoped by employee.
        if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
                userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        List<WorkExperienceRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApprovalByApprovalId(dataApprovalId,request);
        return new ResponseEntity<List<WorkExperienceRequestHistoryDTO>>(findByEmployeeAndModule,HttpStatus.OK);
    }
    /**
     * Fetches one history entry by its detail id rather than by approval id. The service is also
     * given the caller's employee id, and an empty result maps to 204.
     */
    @RequestMapping(value = "/user/dataApproval/personal/workexperience/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<WorkExperienceRequestHistoryDTO> getHistoryApprovalDetail(
			@PathVariable("dataApprovalDetailId") long dataApprovalDetailId,
			OAuth2Authentication authentication, HttpServletRequest request){
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<WorkExperienceRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApprovalByIdAndEmployee(user.getEmployeeId(),dataApprovalDetailId,request);
		if(findByEmployeeAndModule.isPresent()) {
			return new ResponseEntity<WorkExperienceRequestHistoryDTO>(findByEmployeeAndModule.get(),HttpStatus.OK);
		}
    	return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }
}
