/*
 * Serves the REST endpoints, under the "api" prefix, for the benefit-request approval workflow.
 * Callers can submit a request, page through their own requests and the requests waiting for their
 * approval, count pending approvals, approve, reject or cancel one request or a batch, and read
 * approval history. Each handler first turns the OAuth2 login name into a SysUser through a
 * case-insensitive lookup. That user's employee id then scopes the call to DataApprovalService or
 * DataApprovalRepository. After an approval action, AddressRequestRepository supplies device id
 * strings, which are returned in the response message.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.AddressRequestRepository;
import com.pridelia.talents.app.dao.DataApprovalRepository;
import com.pridelia.talents.app.dao.RequestCategoryTypeRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.ApprovalWorkflowDTO;
import com.pridelia.talents.app.dto.BenefitRequestDTO;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.DataApprovalDetailDTO;
import com.pridelia.talents.app.dto.NameValueDTO;
import com.pridelia.talents.app.dto.SubmitBenefitPlanDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.CustomMessageTest;

import java.util.ArrayList;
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
public class DataApprovalController {

	/**
	 * Used by every handler to map the authenticated login name to the SysUser whose employee id
	 * scopes each query.
	 */
	@Autowired
	UserRepository userRepository;

	@Autowired
	DataApprovalService dataApprovalService;

	/**
	 * Used directly only by the two pending-approval count endpoints; the other reads go through
	 * dataApprovalService.
	 */
	@Autowired
	DataApprovalRepository dataApprovalRepository;

	@Autowired
	RequestCategoryTypeRepository requestCategoryTypeRepository;

	/**
	 * Used only after approval actions, to look up device id strings for the response.
	 */
	@Autowired
	AddressRequestRepository addressRequestRepository;

	@RequestMapping(value = "/user/dataApproval/benefit/submit", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<CustomMessage> submitDataApproval(
			@RequestBody SubmitBenefitPlanDTO request,
			OAuth2Authentication authentication) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// Truncating to midnight means a transaction date of exactly today 00:00 equals this value
		// and passes. Any later instant compares greater and is rejected, including a later time
		// today; for example, today 09:00 is rejected.
		Date today = DateUtils.truncate(new Date(), Calendar.DAY_OF_MONTH);

		if (request.getTransactionDate().compareTo(today) > 0)
			throw new CustomGenericException("You cant submit Benefit for future transaction date.");

		// The caller's employee id fills two argument positions, with "Benefit" as the module. The
		// returned string is the request number echoed in the success message.
		String insertRequest = dataApprovalService.InsertRequest(request, user.getEmployeeId(),
				user.getEmployeeId(), "Benefit");

		return new ResponseEntity<CustomMessage>(
				new CustomMessage("Submit Benefit Request Sucessfully (Request No : " + insertRequest + ")",
						false), HttpStatus.OK);
	}

	@RequestMapping(value = "/user/dataApproval/benefit/myrequest", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<Page<BenefitRequestDTO>> myRequestBenefit(
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// Newest requests come first; page is zero-based, so the defaults give the first 15 rows.
		Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);

		// Status and both date bounds are optional and may be null. They are passed on as raw
		// strings, with no parsing here.
		Page<BenefitRequestDTO> findByEmployeeAndModule = dataApprovalService.findBenefitByEmployeeAndModule(
				user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, pageRequest);

		return new ResponseEntity<Page<BenefitRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}

	@RequestMapping(value = "/user/dataApproval/benefit/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<BenefitRequestDTO> myRequestBenefitById(
			@PathVariable("dataApprovalId") long dataApprovalId,
			@RequestParam(value = "status", required = false, defaultValue = "In Progress") String status,
			OAuth2Authentication authentication, HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// The lookup is keyed by both the caller's employee id and the request id. An empty result
		// gives 204 with no body, not 404.
		Optional<BenefitRequestDTO> resultOpt = dataApprovalService.findBenefitByEmployeeAndId(user.getEmployeeId(),
				dataApprovalId, request);

		if (resultOpt.isPresent()) {
			return new ResponseEntity<BenefitRequestDTO>(resultOpt.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<BenefitRequestDTO>(HttpStatus.NO_CONTENT);
		}
	}

	@RequestMapping(value = "/user/dataApproval/benefit/needApproval", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<Page<BenefitRequestDTO>> needApprovalBenefit(
			@RequestParam(value = "status", required = false, defaultValue = "In Progress") String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// Ascending request date puts the longest-waiting requests at the top of the approver's
		// queue.
		Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);

		// Unlike the caller's own list, status defaults to "In Progress" here, and ppl defaults to
		// an empty string rather than null.
		Page<BenefitRequestDTO> findByEmployeeAndModule = dataApprovalService.findNeedApprovalList(
				user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);

		return new ResponseEntity<Page<BenefitRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/user/dataApproval/countNeedApproval", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<Long> countNeedApproval(OAuth2Authentication authentication,
			HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// The '#' delimiters keep the match exact. For employee 12 the pattern is "%#12#%", which
		// contains "#12#", so a value holding "#112#" or "#123#" does not match it.
		String emp = "#" + user.getEmployeeId() + "#";
		System.out.println(emp);
		// Only requests whose status is "In Progress" are counted.
		Long countNeedApproval = dataApprovalRepository.countNeedApproval("%" + emp + "%", "In Progress");

		return new ResponseEntity<Long>(countNeedApproval, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/user/dataapproval/countneedapproval/allmodule", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<List<NameValueDTO>> countNeedApprovalAllModule(OAuth2Authentication authentication,
			HttpServletRequest request,
			@RequestParam(value = "module", required = false, defaultValue = "") String module) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		String emp = "#" + user.getEmployeeId() + "#";

		List<Object[]> countAllModule = null;
		// An empty module, the default, counts pending approvals across all modules. Any other
		// value restricts the count to that module; both queries use the same employee pattern and
		// status.
		if (module.equals("")) {
			countAllModule = dataApprovalRepository.getCountAllModule("%" + emp + "%", "In Progress");

			System.out.println("all module " + countAllModule + " " + "testing " +
								"In Progress" + "ff "+ emp);
		} else {
			countAllModule = dataApprovalRepository.getCountAllModuleByModule("%" + emp + "%", "In Progress",
					module);

			System.out.println("all module kedua " + countAllModule);
		}

		List<NameValueDTO> listResult = new ArrayList();

		for (Object[] object : countAllModule) {
			NameValueDTO data = new NameValueDTO();

			// each row holds the count at index 0 and the module name at index 1
			data.setName(object[1].toString());

			// The count is carried as a string, so a count of 3 reaches the client as "3".
			data.setValue(object[0].toString());

			listResult.add(data);
		}

		return new ResponseEntity<List<NameValueDTO>>(listResult, HttpStatus.OK);
	}

	/**
	 * Overloads needApprovalBenefit with a path id. The service lookup is keyed by the caller's
	 * employee id, so only requests tied to that employee are returned; otherwise the response is
	 * 204.
	 */
	@RequestMapping(value = "/user/dataApproval/benefit/needApproval/{dataApprovalId}", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<BenefitRequestDTO> needApprovalBenefit(
			@PathVariable("dataApprovalId") long dataApprovalId, OAuth2Authentication authentication,
			HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		Optional<BenefitRequestDTO> resultOpt = dataApprovalService.findNeedApprovalById(user.getEmployeeId(),
				dataApprovalId, request);

		if (resultOpt.isPresent()) {
			return new ResponseEntity<BenefitRequestDTO>(resultOpt.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<BenefitRequestDTO>(HttpStatus.NO_CONTENT);
		}
	}

	@RequestMapping(value = "/user/dataApproval/actionApproval", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<CustomMessageTest> actionApproval(@RequestBody ApprovalWorkflowDTO request,
			OAuth2Authentication authentication) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// The approval is applied before the device lookups. The employee id found for this data
		// approval id is then used to fetch a device id string, which is returned to the client.
		dataApprovalService.approval(request, user);
		
		Long empId = addressRequestRepository.findUserApproverDevice(request.getDataApprovalId());

		String listMentahDeviceId = addressRequestRepository.findDeviceIdApprover(empId);

		String message = "Request has been approved";
		// Any status other than "Rejected" or "Canceled" yields the approved message. A null
		// status throws NullPointerException here, after the approval call has already run.
		if (request.getStatus().equals("Rejected")) {
			message = "Request has been Rejected";
		} else if (request.getStatus().equals("Canceled")) {
			message = "Request has been Canceled";
		}

		
		return new ResponseEntity<CustomMessageTest>(new CustomMessageTest(message, false, listMentahDeviceId), HttpStatus.OK);
	}
	
	@RequestMapping(value = "/user/dataApproval/actionApprovalList", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<CustomMessageTest> actionApprovalList(@RequestBody ApprovalWorkflowDTO request,
			OAuth2Authentication authentication) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		// Holds one device id string per approval id, in the order of the request's list; repeated
		// values are kept.
		List deviceIdList = new ArrayList<>();

		// Each id gets its own DTO copying the shared note and status, so every request in the
		// batch receives the same action. An empty list approves nothing and yields "[]". An
		// exception from any iteration ends the loop, so later ids are not processed.
		for (Long x : request.getDataApprovalIdList()) {
			ApprovalWorkflowDTO data = new ApprovalWorkflowDTO();

			data.setDataApprovalId(x);
			data.setActionNote(request.getActionNote());
			data.setStatus(request.getStatus());

			dataApprovalService.approval(data, user);
			
			// Unlike the single-action endpoint, this one resolves the employee through
			// findUserIdEmployee before fetching device ids.
			Long employeeIdRequest = addressRequestRepository.findUserIdEmployee(x);
			
			String listMentahDeviceId = addressRequestRepository.findDeviceIdApprover(employeeIdRequest);
			
			deviceIdList.add(listMentahDeviceId);
			
		}

		// List.toString joins the entries as "[a, b]". For device strings "d1" and "d2" the result
		// is "[d1, d2]", and a null lookup result appears as "null".
		String listDeviceString = deviceIdList.toString();
		
		String message = "Request has been approved";
		if (request.getStatus().equals("Rejected")) {
			message = "Request has been Rejected";
		} else if (request.getStatus().equals("Canceled")) {
			message = "Request has been Canceled";
		}

		return new ResponseEntity<CustomMessageTest>(new CustomMessageTest(message, false, listDeviceString), HttpStatus.OK);
	}

	@RequestMapping(value = "/user/dataApproval/benefit/historyApproval", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<Page<DataApprovalDetailDTO>> getHistoryApprovalBenefit(
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// Sorts oldest first using the qualified property name "br.requestDate", exactly as given,
		// rather than plain "requestDate".
		Sort sorting = new Sort(Sort.Direction.ASC, "br.requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);

		Page<DataApprovalDetailDTO> findByEmployeeAndModule = dataApprovalService.findHistoryApproval(
				user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);

		return new ResponseEntity<Page<DataApprovalDetailDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}

	/**
	 * The path id here is a data approval detail id, not a data approval id. The lookup is also
	 * keyed by the caller's employee id, and the response is 204 when nothing is found.
	 */
	@RequestMapping(value = "/user/dataApproval/benefit/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<DataApprovalDetailDTO> getHistoryApprovalBenefitDetail(
			@PathVariable("dataApprovalDetailId") long dataApprovalDetailId, OAuth2Authentication authentication,
			HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		Optional<DataApprovalDetailDTO> findByEmployeeAndModule = dataApprovalService
				.findHistoryApprovalByIdAndEmployee(user.getEmployeeId(), dataApprovalDetailId, request);

		if (findByEmployeeAndModule.isPresent()) {
			return new ResponseEntity<DataApprovalDetailDTO>(findByEmployeeAndModule.get(), HttpStatus.OK);
		} else {
			return new ResponseEntity<DataApprovalDetailDTO>(HttpStatus.NO_CONTENT);
		}

	}

	@RequestMapping(value = "/user/dataApproval/benefit/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<List<DataApprovalDetailDTO>> getHistoryApprovalBenefit(
			@PathVariable("dataApprovalId") long dataApprovalId, OAuth2Authentication authentication,
			HttpServletRequest request) {
		// The access check runs before any history is loaded. If the caller is neither the
		// requester nor an approver of this data approval, the response is 204 and no history is
		// read.
		if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
				userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);

		// Returns every detail row for the data approval as one unpaged list.
		List<DataApprovalDetailDTO> findByEmployeeAndModule = dataApprovalService
				.findHistoryApprovalByApprovalId(dataApprovalId, request);

		return new ResponseEntity<List<DataApprovalDetailDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
}
