/*
 * Serves the HTTP endpoints through which a signed-in user submits a check-in or check-out for
 * approval, and reads requests as requester, as current approver and as past approver. Each
 * handler first loads the caller's SysUser from the OAuth2 principal's name. It then hands the ids
 * it needs, the paging and sort it builds, and the raw servlet request to TMAtEmpDailyService or
 * CheckInCheckOutService. Requester-side calls pass the id of the first employment of the caller's
 * employee, while approver-side and history calls pass the employee id. Single-item lookups answer
 * 204 No Content when the service returns an empty Optional, and no handler keeps state between
 * requests.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.CheckInCheckOutHistoryApprovalDTO;
import com.pridelia.talents.app.dto.CheckInCheckOutRequestDTO;
import com.pridelia.talents.app.dto.TMEmpDailyDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.TMAtEmpDailyService;
import com.pridelia.talents.app.services.dataapproval.CheckInCheckOutService;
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
@RequestMapping("api")
public class DACheckInCheckOutController {

	/**
	 * Every handler uses it to turn the principal name into the caller's SysUser before anything
	 * else.
	 */
	@Autowired
	UserRepository userRepository;

	/**
	 * Only the history-by-approval handler uses it, to check the caller against the approval
	 * before any history is read.
	 */
	@Autowired
	DataApprovalService dataApprovalService;

	/**
	 * Used only by submit, to write the new check-in or check-out entry; every read goes through
	 * checkInCheckOutService.
	 */
	@Autowired
	TMAtEmpDailyService tMAtEmpDailyService;

	/**
	 * Backs every read endpoint here: the requester's list and detail, the approver's inbox and
	 * detail, and history.
	 */
	@Autowired
	CheckInCheckOutService checkInCheckOutService;

	/**
	 * Submit files the entry under the first element of the employee's employment collection; an
	 * empty collection makes iterator().next() throw NoSuchElementException before anything is
	 * written.
	 */
	@RequestMapping(value = "/user/dataApproval/checkinout/submit", method = RequestMethod.POST)
	public ResponseEntity<CustomMessage> submitCheckInOut(@RequestBody TMEmpDailyDTO request, OAuth2Authentication authentication) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// insertCheckInOut receives the employment id, the request body and the employee id, and
		// its returned string is used as the request number.
		String insertRequest = tMAtEmpDailyService.insertCheckInOut(user.getEmployee().getEmployment().iterator().next().getId(), request,
				user.getEmployeeId());
		// The request number is appended only when non-empty. A returned "C/0001" gives "Submit
		// Check In / Out Sucessfully (Request No : C/0001)", while an empty string gives the bare
		// text.
		return new ResponseEntity<CustomMessage>(new CustomMessage("Submit Check In / Out Sucessfully"
				+ (insertRequest.isEmpty() ? "" : " (Request No : " + insertRequest + ")"), false), HttpStatus.OK);
	}

	/**
	 * Lists the caller's own requests. status and both date bounds arrive as null when omitted,
	 * requestNo as an empty string, and page and size fall back to 0 and 15.
	 */
	@RequestMapping(value = "/user/dataApproval/checkinout/myrequest", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<CheckInCheckOutRequestDTO>> myRequestCheckInOut(
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Newest actualTime first, so page 0 holds the latest entries; the approver's inbox below
		// sorts the other way.
		PageRequest pageRequest = PageRequest.of(page, size, new Sort(Sort.Direction.DESC, "actualTime"));
		// Scoped by the same first-employment id that submit files entries under, not by employee
		// id.
		Page<CheckInCheckOutRequestDTO> findByEmployeeAndModule = checkInCheckOutService.findCheckInCheckOutByEmployeeAndModule(
				user.getEmployee().getEmployment().iterator().next().getId(), status, request, requestDateStart, requestDateEnd, pageRequest, requestNo);
		return new ResponseEntity<Page<CheckInCheckOutRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}

	/**
	 * Opens one of the caller's own requests by approval id; the service receives the caller's
	 * first-employment id along with that id.
	 */
	@RequestMapping(value = "/user/dataApproval/checkinout/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<CheckInCheckOutRequestDTO> myRequestCheckInOutById(@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<CheckInCheckOutRequestDTO> resultOpt = checkInCheckOutService.findCheckInCheckOutByEmployeeAndId(
				user.getEmployee().getEmployment().iterator().next().getId(), dataApprovalId, request);
		if (resultOpt.isPresent()) {
			return new ResponseEntity<CheckInCheckOutRequestDTO>(resultOpt.get(), HttpStatus.OK);
		}
		// An empty Optional gives 204 with no body, the same answer every single-item handler in
		// this class gives.
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * Approver inbox. status defaults to "In Progress" when the client sends none, and ppl
	 * defaults to an empty string.
	 */
	@RequestMapping(value = "/user/dataApproval/checkinout/needapproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<CheckInCheckOutRequestDTO>> needApprovalCheckInOut(
			@RequestParam(value = "status", required = false, defaultValue = "In Progress") String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Oldest actualTime first, so the longest-waiting entries head page 0.
		PageRequest pageRequest = PageRequest.of(page, size, new Sort(Sort.Direction.ASC, "actualTime"));
		// Keyed by employee id, not employment id. The inbox test in ApprovalTest shows that a
		// check-in/out approval assigned to "#420#" is not listed for employee 42, while "#42#"
		// is.
		Page<CheckInCheckOutRequestDTO> findByEmployeeAndModule = checkInCheckOutService.findNeedApprovalCheckInCheckOutList(
				user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);
		return new ResponseEntity<Page<CheckInCheckOutRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}

	/**
	 * Same path as the inbox list plus an id. Spring tells the two needApprovalCheckInOut
	 * overloads apart by the mapped URL, not by their Java signatures.
	 */
	@RequestMapping(value = "/user/dataApproval/checkinout/needapproval/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<CheckInCheckOutRequestDTO> needApprovalCheckInOut(@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// The caller's employee id goes with the approval id, so the service can match the request
		// against the caller as approver.
		Optional<CheckInCheckOutRequestDTO> resultOpt = checkInCheckOutService.findNeedApprovalCheckInCheckOutById(user.getEmployeeId(),
				dataApprovalId, request);
		if (resultOpt.isPresent()) {
			return new ResponseEntity<CheckInCheckOutRequestDTO>(resultOpt.get(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * History list for the caller as approver. status stays null unless sent, unlike the inbox's
	 * "In Progress" default.
	 */
	@RequestMapping(value = "/user/dataApproval/checkinout/historyApproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<CheckInCheckOutHistoryApprovalDTO>> getHistoryApprovalCheckInOut(
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Unlike the bare actualTime of the other lists, the sort property is qualified as
		// br.actualTime and is passed to the service as written.
		PageRequest pageRequest = PageRequest.of(page, size, new Sort(Sort.Direction.ASC, "br.actualTime"));
		Page<CheckInCheckOutHistoryApprovalDTO> findByEmployeeAndModule = checkInCheckOutService.findHistoryApprovalCheckInCheckOut(
				user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);
		return new ResponseEntity<Page<CheckInCheckOutHistoryApprovalDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}

	/**
	 * Opens one history entry by its detail id. The caller's employee id is passed with it, and an
	 * empty result is answered with 204.
	 */
	@RequestMapping(value = "/user/dataApproval/checkinout/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<CheckInCheckOutHistoryApprovalDTO> getHistoryApprovalCheckInOutDetail(
			@PathVariable("dataApprovalDetailId") long dataApprovalDetailId, OAuth2Authentication authentication, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Optional<CheckInCheckOutHistoryApprovalDTO> findByEmployeeAndModule = checkInCheckOutService
				.findHistoryApprovalByIdAndEmployeeCheckInCheckOut(user.getEmployeeId(), dataApprovalDetailId, request);
		if (findByEmployeeAndModule.isPresent()) {
			return new ResponseEntity<CheckInCheckOutHistoryApprovalDTO>(findByEmployeeAndModule.get(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * Returns every history entry of one approval, but only after the access check.
	 */
	@RequestMapping(value = "/user/dataApproval/checkinout/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<List<CheckInCheckOutHistoryApprovalDTO>> getHistoryApprovalCheckInOut(@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request) {
		// The check takes the approval id from the path and the caller's employee id resolved
		// inline. A caller who is neither requester nor approver gets 204 before any history is
		// read, as ApprovalTest checks for an outsider.
		if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
				userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		// After the check passes, the list is returned with 200 even when it is empty; only a
		// refused check yields 204.
		List<CheckInCheckOutHistoryApprovalDTO> findByEmployeeAndModule = checkInCheckOutService
				.findHistoryApprovalByApprovalIdCheckInCheckOut(dataApprovalId, request);
		return new ResponseEntity<List<CheckInCheckOutHistoryApprovalDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}
}
