/*
 * Handles admin endpoints for assignment data-approval requests (promotion, mutation, termination
 * and similar actions): submitting one, listing or fetching requests, and reading approval
 * history. A submission maps the employment to its assignment view row to find the requestee. When
 * a position is named, it checks that position's MPP summary and is refused if no MPP is free or
 * if pending requests already use it all; only then does DAAssignmentService insert it. Read
 * endpoints ask the service for rows limited to category names that getCategory builds from the
 * action parameter. The two request views then overlay each row with the MPP summary found by its
 * request number.
 */
package com.pridelia.talents.app.controllers.api.admin.dataapproval;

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
import com.pridelia.talents.app.model.User;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.dataapproval.DAAssignmentService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.ArrayList;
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
public class AdDAAssignmentController extends AdDAParentController{
	
		@Autowired
		UserRepository userRepository;
		
		/**
		 * Does the insert and all request and history lookups for this controller.
		 */
		@Autowired
		DAAssignmentService service;
		
		/**
		 * Resolves an employment id to its assignment view row; submission fails when none exists.
		 */
		@Autowired
		VwEmpAssignmentRepository vwEmpAssignmentRepository;
		
		@Autowired
		WorkLocationRepository workLocationRepository;
		
		@Autowired
		PositionRepository positionRepository;
		
		@Autowired
		TMGroupRepository tmGroupRepository;
		
		/**
		 * Supplies the MPP summaries and pending-request details used both to validate a
		 * submission and to decorate request rows.
		 */
		@Autowired
		AssignmentRepository assignmentRepository;
		

		@RequestMapping(value = "dataApproval/assignment/submit", method = RequestMethod.POST)
		public ResponseEntity<CustomMessage> submitApproval(OAuth2Authentication authentication,
				@RequestBody AssignmentRequestDTO request) {
			
			User userForSubmit = null;

			SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
			// userForSubmit is filled only when the body names a requestee employee.
			if (request.getRequesteeEmp() != null ) {
				userForSubmit = userRepository.findByEmployeeId(employmentRepository.findById(request.getRequesteeEmp().getEmployeeId()).get().getEmployeeId());
			}
			
			// The employee id of this view row, not the requestee object, becomes the requestee
			// passed to the service.
			Optional<VwEmpAssignment > optAssgn = vwEmpAssignmentRepository.findByEmploymentId(request.getEmploymentId());
			
			if(!optAssgn.isPresent()) {
				throw new CustomGenericException("Team not Found!");
			}
			
			// MPP limits are checked only for requests that name a position; without one, both
			// checks are skipped.
			if (request.getPositionId() != null) {
				MppPositionSummaryDTO mppPositionSummaryDTO = assignmentRepository.findMppSummaryByPositionId(request.getPositionId());
				Optional<MppPositionSummaryDTO> mppPositionSummaryDTOFkp = assignmentRepository.findMppSummaryByPositionIdForFkp(request.getPositionId());
				// The separate FKP pending count defaults to 0 when no FKP summary exists or its
				// pending value is null.
				Long mppPendingFkp = 0L;
				if (mppPositionSummaryDTOFkp.isPresent()) {
					mppPendingFkp = mppPositionSummaryDTOFkp.get().getMppPending() == null ? 0L :mppPositionSummaryDTOFkp.get().getMppPending();
				}
				// Rejects outright when the position has no MPP left, e.g. mppDiff 0 or below;
				// when no summary is found, neither check applies.
				if (mppPositionSummaryDTO != null && mppPositionSummaryDTO.getMppDiff() <= 0L){
					throw new CustomGenericException("Can't Submit ! There's no available MPP on the selected Position");
				}else if (mppPositionSummaryDTO != null && mppPositionSummaryDTO.getMppPending() + mppPendingFkp >= mppPositionSummaryDTO.getMppDiff()) {
					StringBuilder listDetail =  new StringBuilder();
					List<MppPositionDetailPendingDTO> detailMPP = assignmentRepository.findMppDetailPendingByPositionId(request.getPositionId());
					for (MppPositionDetailPendingDTO singleData : detailMPP) {
						// Each pending request adds its number, a newline and "(employeeId -
						// name)"; the entries are appended one after another with no separator
						// between them.
						listDetail.append(singleData.getRequestNo()+"\n("+singleData.getEmployeeId().toString()+" - "+singleData.getEmployeeName()+")");
					}
					throw new CustomGenericException("Can't Submit ! There's another ongoing "+request.getActionRequest()+" request on the selected Position "+listDetail+"\n Please finish or cancel the transaction request");
				}
			}	
			
			// A null bypass flag in the body is treated as false.
			String insertRequest = service.InsertDataAdmin(request, optAssgn.get().getEmployeeId(), user.getEmployeeId(), request.getIsBypassApproval() == null? false:request.getIsBypassApproval());

			return new ResponseEntity<CustomMessage>(
					new CustomMessage("Submit Assignment Sucessfully" + " (Request No : " + insertRequest + ")", false),
					HttpStatus.OK);
		}
		
		@RequestMapping(value = "dataApproval/assignment/myrequest", method = RequestMethod.GET)
		public @ResponseBody ResponseEntity<Page<AssignmentRequestDTO>> myRequest(
				@RequestParam(value = "action", defaultValue = "all") String action,
				@RequestParam(value = "status", required = false) String status, 
				@RequestParam(value = "requestDateStart", required = false) String requestDateStart, 
				@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
				@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
				@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
				@RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
				OAuth2Authentication authentication,
				HttpServletRequest request) {
			
			// Newest requests come first.
			Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");

			PageRequest pageRequest = PageRequest.of(page, size, sorting);
			// getCategory throws for an action it does not know, so an unknown action fails before
			// any query runs.
			Page<AssignmentRequestDTO> findByEmployeeAndModule = service.findByEmployeeAndModuleAdmin(
					status, request, requestDateStart, requestDateEnd, pageRequest, getCategory(action), requestNo);
			// Sets the MPP figures on each DTO of the returned page; rows with no request number,
			// or no summary for it, keep the values the service gave them.
			findByEmployeeAndModule.stream().forEach(p -> {
				if (p.getRequestNo() != null) {
					MppPositionSummaryDTO mppPositionSummaryDTO = assignmentRepository.findMppSummaryByRequestNo(p.getRequestNo());
					if (mppPositionSummaryDTO!=null) {
						p.setMpe(mppPositionSummaryDTO.getMpe());
						p.setMpp(mppPositionSummaryDTO.getMpp());	
						p.setMppPending(mppPositionSummaryDTO.getMppPending());	
						p.setMppDiff(mppPositionSummaryDTO.getMppDiff());
					}
				}
			});
			
			return new ResponseEntity<Page<AssignmentRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
		}
		
		@RequestMapping(value = "dataApproval/assignment/myrequest/{dataApprovalId}", method = RequestMethod.GET)
		public @ResponseBody ResponseEntity<AssignmentRequestDTO> myRequestPersonalById(
				@PathVariable("dataApprovalId") long dataApprovalId,
				OAuth2Authentication authentication,
				HttpServletRequest request){
			
			SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
			// Lookup is keyed by the calling admin's employee id and the request id, across every
			// category.
			Optional<AssignmentRequestDTO> resultOpt = service.findByEmployeeAndId(user.getEmployeeId(), dataApprovalId, request, getCategory("all"));
			if(resultOpt.isPresent()) {
				// Applies the same MPP overlay as the list endpoint to the single result.
				if (resultOpt.get().getRequestNo() != null) {
					MppPositionSummaryDTO mppPositionSummaryDTO = assignmentRepository.findMppSummaryByRequestNo(resultOpt.get().getRequestNo());
					if (mppPositionSummaryDTO!=null) {
						resultOpt.get().setMpe(mppPositionSummaryDTO.getMpe());
						resultOpt.get().setMpp(mppPositionSummaryDTO.getMpp());	
						resultOpt.get().setMppPending(mppPositionSummaryDTO.getMppPending());	
						resultOpt.get().setMppDiff(mppPositionSummaryDTO.getMppDiff());
					}
				}
				return new ResponseEntity<AssignmentRequestDTO>(resultOpt.get(), HttpStatus.OK);	
			}
			// A missing record yields 204 No Content with an empty body.
			return new ResponseEntity<AssignmentRequestDTO>(HttpStatus.NO_CONTENT);

		}	
		
		@RequestMapping(value = "/dataApproval/assignment/historyApproval", method = RequestMethod.GET)
		public  @ResponseBody ResponseEntity<Page<AssignmentRequestHistoryDTO>> getHistoryApprovalCert(
						@RequestParam(value = "action", defaultValue = "all") String action,
						@RequestParam(value = "status", required = false) String status, 
						@RequestParam(value = "requestDateStart", required = false) String requestDateStart, 
						@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
						@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
						@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
						@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
						OAuth2Authentication authentication,
						HttpServletRequest request) {
					
					// History is listed oldest first, unlike the descending request lists; the
					// sort key is given as pr.requestDate.
					Sort sorting = new Sort(Sort.Direction.ASC, "pr.requestDate");

					PageRequest pageRequest = PageRequest.of(page, size, sorting);
					Page<AssignmentRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApprovalAdmin(
							status,request,requestDateStart, requestDateEnd, ppl, pageRequest,
							getCategory(action));
					return new ResponseEntity<Page<AssignmentRequestHistoryDTO>>(findByEmployeeAndModule, HttpStatus.OK);
			}
		
		@RequestMapping(value = "/dataApproval/assignment/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
		public  @ResponseBody ResponseEntity<List<AssignmentRequestHistoryDTO>> getHistoryApprovalBio(
				@PathVariable("dataApprovalId") long dataApprovalId,
				HttpServletRequest request){
					
			// The history for one request is searched across every category and returned unpaged.
			List<AssignmentRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApprovalByApprovalId(dataApprovalId, request, getCategory("all"));
								
			return new ResponseEntity<List<AssignmentRequestHistoryDTO>>(findByEmployeeAndModule, HttpStatus.OK);
		}
		
		/**
		 * Maps an action key to the category names the service filters on: each specific key
		 * yields one name, e.g. "extend" gives ["Extend Contract"], and "all" yields all nine.
		 * Keys are case-sensitive, so "Extend" matches no case. A null action makes the string
		 * switch throw NullPointerException.
		 */
		public List<String> getCategory(String action){
			List<String> categoryName = new ArrayList<String>();

			switch (action) {
			case "promotion":
				categoryName.add("Promotion");
				break;
			case "demotion":
				categoryName.add("Demotion");
				break;
			case "mutation":
				categoryName.add("Mutation");
				break;
			case "terminate":
				categoryName.add("Terminate");
				break;
			case "permanent":
				categoryName.add("Permanent");
				break;
			case "extend":
				categoryName.add("Extend Contract");
				break;
			case "additional":
				categoryName.add("Additional Position");
				break;
			case "release":
				categoryName.add("Release Position");
				break;
			case "changeSupervisor":
				categoryName.add("Change Direct Supervisor");
				break;
			case "all":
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
			// Any key that matched no case leaves the list empty and ends here with "Category Not
			// Found".
			if (categoryName.size() < 1) {
				throw new CustomGenericException("Category Not Found");
			}
			return categoryName;
		}
	
}
