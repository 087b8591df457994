/*
 * Serves the personal-address endpoints of the data-approval API, with the same shape as the
 * absence ones. A user can submit a change request, page through their own requests, those waiting
 * for their approval and the approval history, and open a single item of each. Each handler turns
 * the OAuth2 principal's name into a SysUser by a case-insensitive lookup and uses its employee id
 * as the key for DAAddressService. Submission then finds the approvers of the stored request under
 * the fixed category Address and returns their device ids with the request number.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.AddressRequestRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.personal.AddressRequestDTO;
import com.pridelia.talents.app.dto.personal.AddressRequestHistoryDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.dataapproval.DAAddressService;
import com.pridelia.talents.app.utils.CustomMessageTest;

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
public class DAAddressController {

	@Autowired
	UserRepository userRepository;

	@Autowired
	DataApprovalService dataApprovalService;

	/**
	 * Links a submitted request to its notification targets: request number to id, id to approver
	 * string, and approver id to device id.
	 */
	@Autowired
	AddressRequestRepository addressRequestRepository;

	@Autowired
	DAAddressService service;

	@RequestMapping(value = "user/dataApproval/personal/address/submit", method = RequestMethod.POST)
	public ResponseEntity<CustomMessageTest> submitApproval(OAuth2Authentication authentication,
			@RequestBody AddressRequestDTO request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// The caller's employee id is passed twice; the returned string is taken as the request
		// number for every later step.
		String insertRequest = service.InsertData(request, user.getEmployeeId(), user.getEmployeeId());
		String replaceString = "";
		String listIdApprover = "";
		String listDeviceString = "";
		// The id is read back by request number, so this call depends on the insert above having
		// stored the row.
		Long requestIdReq = addressRequestRepository.findIdUserRequest(insertRequest);
		// Unlike the absence flow, the category is the literal Address rather than a name read
		// from a type record.
		String listApprover = addressRequestRepository.findUserApprover(user.getEmployeeId(), requestIdReq, "Address");	   
		if(listApprover!=null) {
			// approver ids come as "#id##id#", turn them into a comma separated list
			replaceString = listApprover.replaceAll("##", ",");
			// For example, #7##9# turns into #7,9# and then 7,9. The two steps must run in this
			// order, since stripping every # first would leave 79 with no separator.
			listIdApprover =replaceString.replaceAll("#", "");
			List<String> myList = new ArrayList<String>(Arrays.asList(listIdApprover.split(",")));
			int size = myList.size();
			List<String> deviceIdList = new ArrayList<String>();
			String indexssss= "";
			for( int i = 0; i<size; i++) {
				// Each piece must parse as a long, or Long.valueOf throws NumberFormatException;
				// an empty approver string splits into a single empty piece.
				Long listLong = Long.valueOf(myList.get(i));
				String listMentahDeviceId = addressRequestRepository.findDeviceIdApprover(listLong);
				deviceIdList.add(listMentahDeviceId);
			}
			// The list is rendered in ArrayList.toString form, for example [d1, d2]; it stays
			// empty text when no approver string was found.
			listDeviceString = deviceIdList.toString();
		}
		
	    return new ResponseEntity<CustomMessageTest>(
				new CustomMessageTest("Submit Address Sucessfully (Request No : "+insertRequest+")", 
						false,listDeviceString), 
				HttpStatus.OK);
	}

	/**
	 * MY REQUEST PERSONAL ADDRESS MAIN
	 * @param status
	 * @param requestDateStart
	 * @param requestDateEnd
	 * @param page
	 * @param size
	 * @param requestNo
	 * @param authentication
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "user/dataApproval/personal/address/myrequest", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<AddressRequestDTO>> myRequest(
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
			OAuth2Authentication authentication, HttpServletRequest request) {

		// Unlike the absence controller, this list is keyed by employee id rather than by an
		// employment id.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Newest requests come first. Pages count from zero with 15 rows by default, and
		// PageRequest.of rejects a negative page or a size below one.
		Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);

		// The request number goes to the service as given, without the % wrapping the absence list
		// adds; a missing status stays null.
		Page<AddressRequestDTO> findByEmployeeAndModule = service.findByEmployeeAndModule(user.getEmployeeId(), status,
				request, requestDateStart, requestDateEnd, requestNo, pageRequest);

		return new ResponseEntity<Page<AddressRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	
	/**
	 * MY REQUEST PERSONAL ADDRESS DETAIL
	 * @param dataApprovalId
	 * @param authentication
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "user/dataApproval/personal/address/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AddressRequestDTO> myRequestPersonalById(
			@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, 
			HttpServletRequest request) {
		
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Only a request found under the caller's employee id is returned; otherwise the reply is
		// 204 with no body.
		Optional<AddressRequestDTO> resultOpt = service.findByEmployeeAndId(
				user.getEmployeeId(), dataApprovalId, request);
		if(resultOpt.isPresent()) { 
			return new ResponseEntity<AddressRequestDTO>(resultOpt.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<AddressRequestDTO>(HttpStatus.NO_CONTENT);
		}
		
	}
	
	
	/**
	 * NEED FOR APPROVAL PERSONAL ADDRESS MAIN
	 * @param status
	 * @param requestDateStart
	 * @param requestDateEnd
	 * @param ppl
	 * @param page
	 * @param size
	 * @param authentication
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "user/dataApproval/personal/address/needapproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<AddressRequestDTO>> needApproval(
			@RequestParam(value = "status", required = false, defaultValue = "In Progress") String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Requests waiting for approval are listed oldest first, and the status defaults to In
		// Progress.
		Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);

		// The ppl filter defaults to empty text and is handed to the service as it is.
		Page<AddressRequestDTO> findByEmployeeAndModule = service.findNeedApprovalList(user.getEmployeeId(), status,
				request, requestDateStart, requestDateEnd, ppl, pageRequest);

		return new ResponseEntity<Page<AddressRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	
	/**
	 * NEED FOR APPROVAL PERSONAL ADDRESS DETAIL
	 * @param dataApprovalId
	 * @param authentication
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "user/dataApproval/personal/address/needapproval/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AddressRequestDTO> needApproval(
			@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, 
			HttpServletRequest request) {
		
		// Shares its name with the paged needApproval and is told apart only by the path variable;
		// an empty result gives 204.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<AddressRequestDTO> resultOpt = service.findNeedApprovalById(
				user.getEmployeeId(), dataApprovalId, request);
		if(resultOpt.isPresent()) { 
			return new ResponseEntity<AddressRequestDTO>(resultOpt.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<AddressRequestDTO>(HttpStatus.NO_CONTENT);
		}
		
	}
	
	/**
	 * Get History Approval
	 * @param status
	 * @param requestDateStart
	 * @param requestDateEnd
	 * @param ppl
	 * @param page
	 * @param size
	 * @param authentication
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/user/dataApproval/personal/address/historyApproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<AddressRequestHistoryDTO>> getHistoryApproval(
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd, 
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		// The sort key is qualified with pr., unlike the plain requestDate of the other address
		// lists, and goes to the service unchanged.
		Sort sorting = new Sort(Sort.Direction.ASC, "pr.requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		
		Page<AddressRequestHistoryDTO> findByEmployeeAndModule = service.
				findHistoryApproval(user.getEmployeeId(), 
						status, request, requestDateStart, 
						requestDateEnd, ppl, pageRequest);
		
		return new ResponseEntity<Page<AddressRequestHistoryDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	/**
	 * Gives the approval history rows of one request, but only to its requester or one of its
	 * approvers.
	 */
	@RequestMapping(value = "/user/dataApproval/personal/address/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<List<AddressRequestHistoryDTO>> getHistoryApproval(
			@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request) {
		// The access check runs first, so no history is read for a caller who is neither requester
		// nor approver; that caller gets 204 No Content rather than 403.
		if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
				userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);

		List<AddressRequestHistoryDTO> findByEmployeeAndModule = service.
				findHistoryApprovalByApprovalId(dataApprovalId, request);
		
		return new ResponseEntity<List<AddressRequestHistoryDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	/**
	 * HISTORY APPROVAL PERSONAL ADDRESS DETAIL
	 * @param dataApprovalDetailId
	 * @param authentication
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/user/dataApproval/personal/address/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<AddressRequestHistoryDTO> getHistoryApprovalDetail(
			@PathVariable("dataApprovalDetailId") long dataApprovalDetailId,
			 OAuth2Authentication authentication, 
			 HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Looks up one history row by its detail id under the caller's employee id; no match gives
		// 204.
		Optional<AddressRequestHistoryDTO> findByEmployeeAndModule = service.
				findHistoryApprovalByIdAndEmployee(user.getEmployeeId(), dataApprovalDetailId, request);
		
		if(findByEmployeeAndModule.isPresent()) { 
			return new ResponseEntity<AddressRequestHistoryDTO>(findByEmployeeAndModule.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<AddressRequestHistoryDTO>(HttpStatus.NO_CONTENT);
		}
	}
	
}
