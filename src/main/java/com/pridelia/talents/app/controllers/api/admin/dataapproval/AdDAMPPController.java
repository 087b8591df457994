/*
 * Serves the admin side of MPP requests: submitting one for a chosen requestee, listing them with
 * filters and paging, and reading one by id. Submission resolves the logged-in admin and the
 * requestee through the inherited user and employment repositories, then passes both employee ids
 * to DAMPPService, which returns the request number. The read endpoints build their queries from
 * request parameters and from the server name that Utils.getServerName derives from the
 * talents.protocol property and the servlet request.
 */
package com.pridelia.talents.app.controllers.api.admin.dataapproval;

import com.pridelia.talents.app.dao.MPPRequestRepository;
import com.pridelia.talents.app.dto.recruitment.MPPRequestDTO;
import com.pridelia.talents.app.model.User;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.services.dataapproval.DAMPPService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.Utils;

import java.util.Date;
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
@RequestMapping(value="api")
public class AdDAMPPController extends AdDAParentController {

	/**
	 * Handles only the insert; reads go straight to the repository.
	 */
	@Autowired
	DAMPPService service;
	
	/**
	 * Source of the paged list and the single-request lookup.
	 */
	@Autowired
	MPPRequestRepository mppRequestRepository;
	
	// submit MPP request
	@RequestMapping(value = "admin/dataApproval/mpp/submit", method = RequestMethod.POST)
	public ResponseEntity<CustomMessage> submitApproval(OAuth2Authentication authentication, @RequestBody MPPRequestDTO request) {
		// The admin is found by the OAuth2 username, matched case-insensitively, and becomes the
		// requestor.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		User userForSubmit = null;
		if (request.getEmploymentRequestee() != null) {
			// Optional.get throws NoSuchElementException for an employment id with no row, so that
			// case ends in an exception, not the 400 reply.
			Employment emp = employmentRepository.findById(request.getEmploymentRequestee()).get();
			userForSubmit = userRepository.findByEmployeeId(emp.getEmployeeId());
		}
		// Returned when no requestee id was sent or the requestee's employee has no user account.
		if (userForSubmit == null) {
			return new ResponseEntity<CustomMessage>(new CustomMessage("Requestee user account not found",true),HttpStatus.BAD_REQUEST);
		}

		// Argument order matters: requestee employee id, then the admin's employee id.
		String insertRequest = service.InsertDataAdmin(request,userForSubmit.getEmployeeId(),user.getEmployeeId(),true);
		return new ResponseEntity<CustomMessage>(new CustomMessage("Submit MPP Sucessfully (Request No : "+insertRequest+")",false),HttpStatus.OK);

	}

	// my request MPP
	@RequestMapping(value = "/admin/dataApproval/mpp/myrequest", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<MPPRequestDTO>> myRequest(@RequestParam(value = "status", required = false) String status,
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			OAuth2Authentication authentication, HttpServletRequest request) {

		// Sorting on requestDate descending lists the latest submissions first.
		Sort sorting = Sort.by(Sort.Direction.DESC, "requestDate");
		// Page numbers start at 0; the defaults return the first 15 rows.
		PageRequest pageRequest = PageRequest.of(page, size, sorting);

		String http=env.getProperty("talents.protocol");
		Date requestDateStartDate = null;
		Date requestDateEndDate   = null;
		// Dates are parsed only when a start date is present; an end date without a start is
		// dropped, leaving both bounds null.
		if (requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		// ppl becomes "%"+ppl+"%" for a substring match, so the empty default turns into "%%".
		Page<MPPRequestDTO> findByEmployeeAndModule = mppRequestRepository.findByEmployeeAndStatusAdmin(status,Utils.getServerName(http, request),
				requestDateStartDate, requestDateEndDate,"%"+ppl+"%", pageRequest);

		return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
	}

	// detail my request MPPbyID
	@RequestMapping(value = "/admin/dataApproval/mpp/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<MPPRequestDTO> myRequestAbsenceById(@PathVariable("dataApprovalId") long dataApprovalId,HttpServletRequest request) {
		String http=env.getProperty("talents.protocol");
        Optional<MPPRequestDTO> resultOpt = mppRequestRepository.findByEmployeeAndIdAdmin(dataApprovalId,Utils.getServerName(http, request));

		// An unknown id answers 204 No Content rather than an error status.
		if (resultOpt.isPresent()) {
			return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
		}

		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
}
