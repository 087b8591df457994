/*
 * Handles employee assignment change requests (promotion, mutation, termination, contract
 * extension and the like) in a data-approval flow over REST. Each endpoint first turns the OAuth2
 * token's username into a SysUser and uses its employee id to scope the work. It then hands
 * filters, paging and a category list built by getCategory to DAAssignmentService. Before a
 * submission is inserted, the target position's MPP summary is checked. Detail and need-approval
 * responses get that summary's MPE, MPP, pending and diff figures copied onto each returned DTO,
 * looked up by request number.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.AssignmentRepository;
import com.pridelia.talents.app.dao.PositionRepository;
import com.pridelia.talents.app.dao.TMGroupRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.WorkLocationRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.MppPositionDetailPendingDTO;
import com.pridelia.talents.app.dto.MppPositionSummaryDTO;
import com.pridelia.talents.app.dto.employment.AssignmentRequestDTO;
import com.pridelia.talents.app.dto.employment.AssignmentRequestHistoryDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.dataapproval.DAAssignmentService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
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

/**
 * Holds no per-request state beyond the injected beans, so every endpoint resolves the caller
 * again from its own authentication object.
 */
@RestController
@RequestMapping("api")
public class DAAssignmentController {
	
	/**
	 * Maps the token's username to a SysUser; that user's employee id scopes every query and is
	 * recorded as the submitter on insert.
	 */
	@Autowired
	UserRepository userRepository;

	/**
	 * Used only by getHistoryApprovalBio, to check that the caller is the requester or an approver
	 * before history is returned.
	 */
	@Autowired
	DataApprovalService dataApprovalService;
	
	/**
	 * Performs the insert and every list, detail and history query; the controller passes it the
	 * raw HttpServletRequest and the category names from getCategory.
	 */
	@Autowired
	DAAssignmentService service;
	
	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;
	
	@Autowired
	WorkLocationRepository workLocationRepository;
	
	@Autowired
	PositionRepository positionRepository;
	
	@Autowired
	TMGroupRepository tmGroupRepository;
	
	/**
	 * Supplies MPP figures: per position at submit time, and per request number when requests are
	 * shown.
	 */
	@Autowired
	AssignmentRepository assignmentRepository;
	
	@RequestMapping(value = "user/dataApproval/assignment/submit", method = RequestMethod.POST)
	public ResponseEntity<CustomMessage> submitApproval(OAuth2Authentication authentication,
			@RequestBody AssignmentRequestDTO request) {
		
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		// The employment id in the body must match a VwEmpAssignment row, and that row's employee
		// id, not one from the body, becomes the subject employee passed to InsertData.
		Optional<VwEmpAssignment> optAssgn = vwEmpAssignmentRepository.findByEmploymentId(request.getEmploymentId());
		
		if(!optAssgn.isPresent()) {
			throw new CustomGenericException("Team not Found!");
		}
		
		// MPP checks run only when a target position is given; requests without a position go
		// straight to the insert.
		if(request.getPositionId() != null) {
			MppPositionSummaryDTO mppPositionSummaryDTO = assignmentRepository.findMppSummaryByPositionId(request.getPositionId());
			// The FKP-specific summary adds its own pending count; if no row is found, or its
			// pending value is null, it counts as zero.
			Optional<MppPositionSummaryDTO> mppPositionSummaryDTOFkp = assignmentRepository.findMppSummaryByPositionIdForFkp(request.getPositionId());
			Long mppPendingFkp = 0L;
			if (mppPositionSummaryDTOFkp.isPresent()) {
				mppPendingFkp = mppPositionSummaryDTOFkp.get().getMppPending() == null ? 0L : mppPositionSummaryDTOFkp.get().getMppPending();
			}
			
			// A diff of zero or less means the position has no open MPP, so the request is refused
			// before pending requests are even considered.
			if(mppPositionSummaryDTO.getMppDiff() <= 0) {
				throw new CustomGenericException("Can't Submit ! There's no available MPP on the selected Position");
			}
			// Pending requests from both summaries are weighed against the open diff. For example,
			// with diff 3, pending 2 and FKP pending 1, the check 2 + 1 >= 3 holds and the submit
			// is refused; with FKP pending 0 it passes.
			if(mppPositionSummaryDTO.getMppPending() + mppPendingFkp >= mppPositionSummaryDTO.getMppDiff()) {
				StringBuilder listDetail = new StringBuilder();
				
				// Lists each pending request on the position so the error names what is blocking.
				// Each entry appends its request number, a newline, then "(employeeId - name)".
				List<MppPositionDetailPendingDTO> detailMPP = assignmentRepository.findMppDetailPendingByPositionId(request.getPositionId());
				for (MppPositionDetailPendingDTO singleData : detailMPP) {
						listDetail
							.append(singleData.getRequestNo()+"\n"+"("+singleData.getEmployeeId().toString()+" - "+singleData.getEmployeeName()+")");
				}
				throw new CustomGenericException("Can't Submit ! There's another ongoing "+request.getActionRequest()+" request on the selected Position "+listDetail);
			}	
		}
		
		// InsertData returns the new request number, which is echoed back in the success message;
		// the false flag goes to CustomMessage alongside the text.
		String insertRequest = service.InsertData(request, optAssgn.get().getEmployeeId(), user.getEmployeeId());
		return new ResponseEntity<>(new CustomMessage("Submit Assignment Sucessfully (Request No : " + insertRequest + ")", false), HttpStatus.OK)	;
	}
	
	@RequestMapping(value = "user/dataApproval/assignment/myrequest", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<AssignmentRequestDTO>> myRequest(
			@RequestParam(value = "action", defaultValue = "all") String action,
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
			OAuth2Authentication authentication, HttpServletRequest request){
	
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		// Newest requests come first. The page index is zero-based in Spring's PageRequest, and
		// size defaults to 15.
		Sort sorting = new Sort(Direction.DESC, "requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		
		// requestNo defaults to an empty string rather than null when absent, so the service
		// always receives a non-null filter value.
		Page<AssignmentRequestDTO> findByEmployeeAndModule = service.findByEmployeeAndModule(user.getEmployeeId(), status,
				request, requestDateStart, requestDateEnd, pageRequest, getCategory(action), requestNo);
		return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
		
	}
	
	@RequestMapping(value = "user/dataApproval/assignment/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AssignmentRequestDTO> myRequestPersonalById(@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request){

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		// Passes every category, so a request of any action type can be fetched by id; an empty
		// Optional leads to 204.
		Optional<AssignmentRequestDTO> resultOpt = service.findByEmployeeAndId(user.getEmployeeId(), dataApprovalId,
				request, getCategory("all"));
		if (resultOpt.isPresent()) {
			if(resultOpt.get().getRequestNo() != null) {
				// MPP figures are looked up by request number. If there is no request number or no
				// summary row, the DTO is returned with whatever MPP values the service filled in.
				MppPositionSummaryDTO mppPositionSummaryDTO = assignmentRepository.findMppSummaryByRequestNo(resultOpt.get().getRequestNo());
				if(mppPositionSummaryDTO != null) {
					resultOpt.get().setMpe(mppPositionSummaryDTO.getMpe());
					resultOpt.get().setMpp(mppPositionSummaryDTO.getMpp());
					resultOpt.get().setMppPending(mppPositionSummaryDTO.getMppPending());
					resultOpt.get().setMppDiff(mppPositionSummaryDTO.getMppDiff());	
				}
			}
			return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
		}
		// 204 with no body rather than 404 when the service finds nothing for this employee and
		// id.
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	// List Need Approval
	@RequestMapping(value = "user/dataApproval/assignment/needapproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<AssignmentRequestDTO>> needApprovalCert(
			@RequestParam(value = "action", defaultValue = "all") String action,
			@RequestParam(value = "status", required = false, defaultValue = "In Progress") String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request){

		// The status filter defaults to "In Progress", so the approver sees only open items unless
		// another status is asked for.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		//pagination
		Sort sorting = new Sort(Direction.ASC, "requestDate");
		// Sorted oldest first, so the requests that have waited longest head the list.
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		
		Page<AssignmentRequestDTO> findByEmployeeAndModule = service.findNeedApprovalList(user.getEmployeeId(), status,
				request, requestDateStart, requestDateEnd, ppl, pageRequest, getCategory(action));
		
		// Issues one summary query for each row on the page, so a page of 15 rows can add up to 15
		// extra queries. Rows are changed in place before the page is returned.
		findByEmployeeAndModule.stream().forEach(p -> {
			if(p.getRequestNo() != null) {
				MppPositionSummaryDTO mppPositionSummaryDTO = assignmentRepository.findMppSummaryByRequestNo(p.getRequestNo());
				if(mppPositionSummaryDTO != null) {
					p.setMpe(mppPositionSummaryDTO.getMpe());
					p.setMpp(mppPositionSummaryDTO.getMpp());
					p.setMppPending(mppPositionSummaryDTO.getMppPending());
					p.setMppDiff(mppPositionSummaryDTO.getMppDiff());
				}					
			}
		});
		return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
		
	}
	
	// Need Approval detail
	@RequestMapping(value = "user/dataApproval/assignment/needapproval/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AssignmentRequestDTO> needApprovalCert(@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request){

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// Looks up the request by approver employee id rather than requester, across all
		// categories; the MPP overlay that follows matches the one in myRequestPersonalById.
		Optional<AssignmentRequestDTO> resultOpt = service.findNeedApprovalById(user.getEmployeeId(), dataApprovalId,
				request, getCategory("all"));
		if (resultOpt.isPresent()) {
			if(resultOpt.get().getRequestNo() != null) {
				MppPositionSummaryDTO mppPositionSummaryDTO = assignmentRepository.findMppSummaryByRequestNo(resultOpt.get().getRequestNo());
				if(mppPositionSummaryDTO != null) {
					resultOpt.get().setMpe(mppPositionSummaryDTO.getMpe());
					resultOpt.get().setMpp(mppPositionSummaryDTO.getMpp());
					resultOpt.get().setMppPending(mppPositionSummaryDTO.getMppPending());
					resultOpt.get().setMppDiff(mppPositionSummaryDTO.getMppDiff());	
				}					
			}
			return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	@RequestMapping(value="/user/dataApproval/assignment/historyApproval",method=RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<AssignmentRequestHistoryDTO>> getHistoryApprovalCert(
			@RequestParam(value = "action", defaultValue = "all") String action,
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request){
		
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		// The sort key carries a "pr." prefix, unlike the plain "requestDate" used by the other
		// list endpoints, and it is passed to the service unchanged.
		Sort sorting = new Sort(Direction.ASC, "pr.requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		
		Page<AssignmentRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApproval(
				user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest, getCategory(action));
		
		return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/user/dataApproval/assignment/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<List<AssignmentRequestHistoryDTO>> getHistoryApprovalBio(
			@PathVariable("dataApprovalId") long dataApprovalId, OAuth2Authentication authentication, HttpServletRequest request) {
		// A caller who is neither requester nor approver gets 204 with an empty body, not an error
		// status. This is the only endpoint here that checks this through DataApprovalService.
		if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
				userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		
		// Returns every history step for the approval id across all categories, as a list rather
		// than a page.
		List<AssignmentRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApprovalByApprovalId(dataApprovalId,
				request, getCategory("all"));
		
		return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/user/dataApproval/assignment/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AssignmentRequestHistoryDTO> getHistoryApprovalDetailCert(
			@PathVariable("dataApprovalDetailId") long dataApprovalDetailId, OAuth2Authentication authentication,
			HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// The service gets the detail id together with the caller's employee id; an empty result
		// leads to 204.
		Optional<AssignmentRequestHistoryDTO> findByEmployeeAndModule = service
				.findHistoryApprovalByIdAndEmployee(user.getEmployeeId(), dataApprovalDetailId, request, getCategory("all"));

		if (findByEmployeeAndModule.isPresent()) {
			return new ResponseEntity<>(findByEmployeeAndModule.get(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	@RequestMapping(value = "user/dataApproval/assignment/history/myrequest", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<List<Map<String, Object>>>> myAssignmentHistoryRequest(
			@RequestParam(value = "action", defaultValue = "all") String action,
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "requestNo", required = false) String requestNo,
			@RequestParam(value = "employeeNo", required = false) String employeeNo,
			@RequestParam(value = "admin", required = false) Boolean admin,
			OAuth2Authentication authentication, HttpServletRequest request){
	
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Page<List<Map<String, Object>>> findByEmployeeAndModule = null;
		// A missing admin flag counts as false, so the unboxing in the branch below never sees
		// null and non-admin mode is the default.
		if(admin == null) {
			admin=false;
		}
		// The snake_case sort key goes into a PageRequest, and page and size are also passed as
		// separate arguments to both history service methods.
		Sort sorting = new Sort(Direction.DESC, "request_date");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		// Non-admin callers get the employee-scoped history; admin=true switches to the service's
		// "All" variant. Both receive the same filters, requestNo and employeeNo.
		if (!admin) {
			findByEmployeeAndModule = service.findByEmployeeAndModuleHistory(user.getEmployeeId(), status,
					request, requestDateStart, requestDateEnd, pageRequest, getCategory(action), requestNo, employeeNo, page, size);
		} else {
			findByEmployeeAndModule = service.findByEmployeeAndModuleHistoryAll(user.getEmployeeId(), status,
					request, requestDateStart, requestDateEnd, pageRequest, getCategory(action), requestNo, employeeNo, page, size);
		}
		return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
		
	}
	
	@RequestMapping(value = "user/dataApproval/assignment/history/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AssignmentRequestDTO> myAssignmentHistoryRequestById(@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request){

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		// Same lookup and MPP overlay as myRequestPersonalById, served on the history path; 204
		// when nothing is found.
		Optional<AssignmentRequestDTO> resultOpt = service.findByEmployeeAndId(user.getEmployeeId(), dataApprovalId,
				request, getCategory("all"));
		if (resultOpt.isPresent()) {
			if(resultOpt.get().getRequestNo() != null) {
				MppPositionSummaryDTO mppPositionSummaryDTO = assignmentRepository.findMppSummaryByRequestNo(resultOpt.get().getRequestNo());
				if(mppPositionSummaryDTO != null) {
					resultOpt.get().setMpe(mppPositionSummaryDTO.getMpe());
					resultOpt.get().setMpp(mppPositionSummaryDTO.getMpp());
					resultOpt.get().setMppPending(mppPositionSummaryDTO.getMppPending());
					resultOpt.get().setMppDiff(mppPositionSummaryDTO.getMppDiff());	
				}
			}
			return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	@RequestMapping(value = "user/dataApproval/assignment/history/myrequest/detail/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<List<AssignmentRequestHistoryDTO>> myAssignmentHistoryDetailRequestById(
			@PathVariable("dataApprovalId") long dataApprovalId,
			HttpServletRequest request) {
		
		// Returns the approval history list for this approval id across all categories, using only
		// the path id.
		List<AssignmentRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApprovalByApprovalId(dataApprovalId,
				request, getCategory("all"));
		
		return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	// Maps the action filter to the request category names
	public List<String> getCategory(String action) {
		List<String> categoryName = new ArrayList<>();
		
		// A String switch compares with equals, so matching is case-sensitive: "Promotion" or an
		// empty action matches nothing and ends in the exception below.
		switch (action) {
			case "promotion" :
				categoryName.add("Promotion");
				break;
			case "demotion" :
				categoryName.add("Demotion");
				break;
			case "mutation" :
				categoryName.add("Mutation");
				break;
			case "terminate" :
				categoryName.add("Terminate");
				break;
			case "permanent" :
				categoryName.add("Permanent");
				break;
			case "extend" :
				categoryName.add("Extend Contract");
				break;
			case "additional" :
				categoryName.add("Additional Position");
				break;
			case "release" :
				categoryName.add("Release Position");
				break;
			case "changeSupervisor" :
				categoryName.add("Change Direct Supervisor");
				break;
			// "all" expands to all nine category names, the same strings the single-action cases
			// use.
			case "all" :
				categoryName.add("Promotion");
				categoryName.add("Demotion");
				categoryName.add("Mutation");
				categoryName.add("Terminate");
				categoryName.add("Permanent");
				categoryName.add("Extend Contract");
				categoryName.add("Additional Position");
				categoryName.add("Release Position");
				categoryName.add("Change Direct Supervisor");
				break;

		}
		
		// Reached with an empty list only when no case matched, so an unknown action becomes a
		// CustomGenericException rather than an empty filter that could match nothing or
		// everything.
		if(categoryName.size() < 1) {
			throw new CustomGenericException("Category Not Found");
		}
		
		return categoryName;
		
	}
}
