/*
 * Exposes the FKP approval endpoints: submitting a request, loading the education and job-level
 * lists a form needs, listing and fetching the caller's own requests, the requests waiting for the
 * caller's approval, and the caller's approval history. Each handler first resolves the signed-in
 * SysUser from the OAuth2 principal name through userRepository. It then passes that user's
 * employee id, or for own-request lookups the id of the first employment record, to DAFKPService
 * together with filter and paging values. Single-item lookups answer 204 No Content when the
 * service yields an empty Optional, and submission also returns the approvers' device ids gathered
 * through addressRequestRepository.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.AddressRequestRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.irc.CityMapRepository;
import com.pridelia.talents.app.dao.irc.EducationMapRepository;
import com.pridelia.talents.app.dao.irc.FKPDetailRepository;
import com.pridelia.talents.app.dao.irc.JobLevelMapRepository;
import com.pridelia.talents.app.dto.FKPRequestDTO;
import com.pridelia.talents.app.dto.FKPRequestHistoryApprovalDTO;
import com.pridelia.talents.app.dto.recruitment.FKPDetailDTO;
import com.pridelia.talents.app.dto.recruitment.FKPInitDTO;
import com.pridelia.talents.app.dto.recruitment.FKPPostDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.irc.EducationMap;
import com.pridelia.talents.app.model.irc.JobLevelMap;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.dataapproval.DAFKPService;
import com.pridelia.talents.app.utils.CustomMessageTest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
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
@RequestMapping(value = "api")
public class DAFKPController {

	/**
	 * Used by every handler to turn the authenticated login name into a SysUser before any service
	 * call.
	 */
	@Autowired
	UserRepository userRepository;

	/**
	 * Used only by the history-by-approval-id endpoint, for its requester-or-approver check.
	 */
	@Autowired
	DataApprovalService dataApprovalService;

	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

	@Autowired
	DAFKPService service;

	@Autowired
	CityMapRepository cityMapRepository;

	@Autowired
	EducationMapRepository educationMapRepository;

	@Autowired
	JobLevelMapRepository jobLevelMapRepository;

	/**
	 * Read only when a single own request is fetched, to attach its applicant detail rows.
	 */
	@Autowired
	FKPDetailRepository fkpDetailRepository;
	
	/**
	 * Used only by submitApproval, to map the new request number to its id, find its approvers and
	 * fetch each approver's device id.
	 */
	@Autowired
	AddressRequestRepository addressRequestRepository;

	/**
	 * Inserts the posted FKP request, then looks up the approvers of the new request so their
	 * device ids can travel back in the response message.
	 */
	@RequestMapping(value = "user/dataApproval/fkp/submit", method = RequestMethod.POST)
	public ResponseEntity<CustomMessageTest> submitApproval(OAuth2Authentication authentication,
			@RequestBody FKPPostDTO request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// The caller's employee id is passed for both id arguments; the returned string is the
		// request number, used in the message and in the id lookup below.
		String insertRequest = service.InsertData(request, user.getEmployeeId(), user.getEmployeeId());
		
		// collect the device ids of the request's approvers
		String replaceString = "";
		String listIdApprover = "";
		String listDeviceString = "";
		// The approver lookup needs the numeric request id, so the request number from InsertData
		// is resolved first; this only works after the insert above.
		Long requestIdReq = addressRequestRepository.findIdUserRequestFkp(insertRequest);
		// The "FKP" module code narrows the approver search to this request type.
		String listApprover = addressRequestRepository.findUserApprover(user.getEmployeeId(),requestIdReq, "FKP");
		// With no approvers found, listDeviceString stays empty and the response still reports
		// success.
		if(listApprover != null) {
		// Approver ids arrive wrapped in '#' marks, e.g. "#12##34#": replacing "##" gives
		// "#12,34#", stripping '#' gives "12,34", and the split yields "12" and "34".
		replaceString = listApprover.replaceAll("##", ",");
		listIdApprover = replaceString.replaceAll("#", "");
		List<String> myList = new ArrayList<String>(
				Arrays.asList(listIdApprover.split(",")));
		    
		    int size = myList.size();
		    
		    List deviceIdList = new ArrayList();
		    String indexssss ="";
		   
		    for(int i = 0; i< size; i++) {
		    	
		    	// Each segment must be numeric; an empty or non-numeric one makes Long.valueOf
		    	// throw NumberFormatException after the request has already been stored.
		    	Long listLong = Long.valueOf(myList.get(i));
		    	String listMentahDeviceId = addressRequestRepository.findDeviceIdApprover(listLong);
		    	
		    	deviceIdList.add(listMentahDeviceId);
		    }
		    // List.toString renders the ids as "[a, b]", and a lookup that returned null shows as
		    // "null" inside the brackets.
		    listDeviceString = deviceIdList.toString();
		    
		}
		
		// The third constructor argument carries the bracketed device-id string to the client.
		return new ResponseEntity<CustomMessageTest>(
				new CustomMessageTest(
						"Submit Assignment Sucessfully (Request No : " + insertRequest + ")", false, listDeviceString),
				HttpStatus.OK);
	}

	/**
	 * Supplies the option lists a client needs before building a request; both lookups reuse one
	 * Sort, so both entities must have a descr property.
	 */
	@RequestMapping(value = "user/dataApproval/fkp/init", method = RequestMethod.GET)
	public ResponseEntity<FKPInitDTO> fkpInit() {

		FKPInitDTO fkpInit = new FKPInitDTO();
		Sort sort = Sort.by(Sort.Direction.ASC, "descr");
		List<EducationMap> educationMapList = educationMapRepository.findAll(sort);
		List<JobLevelMap> jobLevelMapList = jobLevelMapRepository.findAll(sort);

		fkpInit.setListEducationMap(educationMapList);
		fkpInit.setListJobLevelMap(jobLevelMapList);

		return new ResponseEntity<FKPInitDTO>(fkpInit, HttpStatus.OK);
	}

	/**
	 * Lists requests awaiting the caller's approval, filtered to "In Progress" unless another
	 * status is given, oldest request first.
	 */
	@RequestMapping(value = "/user/dataApproval/fkp/needapproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<FKPRequestDTO>> needApprovalAbsence(
			@RequestParam(value = "status", required = false, defaultValue = "In Progress") String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");
		// Page numbers are 0-based; PageRequest.of throws IllegalArgumentException for a negative
		// page or a size below 1.
		PageRequest pageRequest = PageRequest.of(page, size, sorting);

		Page<FKPRequestDTO> findByEmployeeAndModule = service.findNeedApprovalAbsenceList(user.getEmployeeId(), status,
				request, requestDateStart, requestDateEnd, ppl, pageRequest);

		return new ResponseEntity<Page<FKPRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}

	/**
	 * Lists the caller's own requests newest first; status may be null here because it has no
	 * default, unlike the need-approval list.
	 */
	@RequestMapping(value = "/user/dataApproval/fkp/myrequest", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<FKPRequestDTO>> myRequestAbsence(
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

		// Requests are keyed by the first employment record's id, not the employee id, so a user
		// with no employment makes next() throw NoSuchElementException.
		Page<FKPRequestDTO> findByEmployeeAndModule = service.findAbsenceByEmployeeAndModule(
				user.getEmployee().getEmployment().iterator().next().getId(), status, request, requestDateStart,
				requestDateEnd, pageRequest, requestNo);

		return new ResponseEntity<Page<FKPRequestDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}

	@RequestMapping(value = "/user/dataApproval/fkp/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<FKPRequestDTO> myRequestAbsenceById(@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// Scoped by the first employment id, so an id belonging to another employee's request
		// yields an empty result and 204.
		Optional<FKPRequestDTO> resultOpt = service.findAbsenceByEmployeeAndId(
				user.getEmployee().getEmployment().iterator().next().getId(), dataApprovalId, request);

		if (resultOpt.isPresent()) {
			FKPRequestDTO fkpRequestDTO = resultOpt.get();
			
			// Each row is a positional Object[]: applicant number, full name, gender, transaction
			// status, offering letter number, transaction date.
			List<Object[]> findbyFkpRequestId = fkpDetailRepository.findbyFkpRequestId(fkpRequestDTO.getFkpRequestId());
			
			List<FKPDetailDTO> listFKPDetail = new ArrayList<>();

			for (Object[] y : findbyFkpRequestId) {
				FKPDetailDTO fkpDetailDto = new FKPDetailDTO();

				// Null columns stay null instead of becoming the text "null".
				fkpDetailDto.setApplicantNo(y[0] == null ? null : y[0].toString());
				fkpDetailDto.setFullName(y[1] == null ? null : y[1].toString());
				fkpDetailDto.setGender(y[2] == null ? null : y[2].toString());
				fkpDetailDto.setTransactionStatus(y[3] == null ? null : y[3].toString());
				fkpDetailDto.setOfferingLetterNo(y[4] == null ? null : y[4].toString());
				
				// Created per row inside the handler, so no SimpleDateFormat instance is shared
				// between concurrent requests.
				SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd");
				
				try {
					// parse(String) needs only a leading yyyy-MM-dd match, so a timestamp string
					// with trailing time text still parses to the date at midnight.
					fkpDetailDto.setTransactionDate(y[5] == null ? null : sdf_date.parse(y[5].toString()));
					
				} catch (ParseException e) {
					// An unparseable date is dropped to null rather than failing the whole
					// response.
					fkpDetailDto.setTransactionDate(null);
				}

				listFKPDetail.add(fkpDetailDto);
			}

			fkpRequestDTO.setFkpDetail(listFKPDetail);

			return new ResponseEntity<FKPRequestDTO>(fkpRequestDTO, HttpStatus.OK);
		}
		
		return new ResponseEntity<FKPRequestDTO>(HttpStatus.NO_CONTENT);
	}

	/**
	 * Same method name as the list endpoint; the path variable form selects one request the caller
	 * is asked to approve.
	 */
	@RequestMapping(value = "/user/dataApproval/fkp/needapproval/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<FKPRequestDTO> needApprovalAbsence(@PathVariable("dataApprovalId") long dataApprovalId,
			OAuth2Authentication authentication, HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		Optional<FKPRequestDTO> resultOpt = service.findNeedApprovalAbsenceById(user.getEmployeeId(), dataApprovalId,
				request);

		if (resultOpt.isPresent()) {
			return new ResponseEntity<FKPRequestDTO>(resultOpt.get(), HttpStatus.OK);
		}
		return new ResponseEntity<FKPRequestDTO>(HttpStatus.NO_CONTENT);
	}

	@RequestMapping(value = "/user/dataApproval/fkp/historyApproval", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<FKPRequestHistoryApprovalDTO>> getHistoryApprovalAbsence(
			@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// Unlike the other lists, the sort property carries the "br." prefix and is handed to the
		// service query as it stands.
		Sort sorting = new Sort(Sort.Direction.ASC, "br.requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);

		Page<FKPRequestHistoryApprovalDTO> findByEmployeeAndModule = service.findHistoryApprovalAbsence(
				user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);

		return new ResponseEntity<Page<FKPRequestHistoryApprovalDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}

	/**
	 * The path id identifies an approval detail entry, not the approval request itself, and the
	 * lookup is limited to the caller's employee id.
	 */
	@RequestMapping(value = "/user/dataApproval/fkp/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<FKPRequestHistoryApprovalDTO> getHistoryApprovalAbsenceDetail(
			@PathVariable("dataApprovalDetailId") long dataApprovalDetailId, OAuth2Authentication authentication,
			HttpServletRequest request) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		Optional<FKPRequestHistoryApprovalDTO> findByEmployeeAndModule = service
				.findHistoryApprovalByIdAndEmployeeAbsence(user.getEmployeeId(), dataApprovalDetailId, request);

		if (findByEmployeeAndModule.isPresent()) {
			return new ResponseEntity<FKPRequestHistoryApprovalDTO>(findByEmployeeAndModule.get(), HttpStatus.OK);
		}
		return new ResponseEntity<FKPRequestHistoryApprovalDTO>(HttpStatus.NO_CONTENT);
	}

	@RequestMapping(value = "/user/dataApproval/fkp/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<List<FKPRequestHistoryApprovalDTO>> getHistoryApprovalAbsence(
			@PathVariable("dataApprovalId") long dataApprovalId, OAuth2Authentication authentication, HttpServletRequest request) {
		// Callers who are neither requester nor approver of the approval receive an empty 204, the
		// same answer as for an approval with no history.
		if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
				userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);

		List<FKPRequestHistoryApprovalDTO> findByEmployeeAndModule = service
				.findHistoryApprovalByApprovalIdAbsence(dataApprovalId, request);
		return new ResponseEntity<List<FKPRequestHistoryApprovalDTO>>(findByEmployeeAndModule, HttpStatus.OK);
	}

}
