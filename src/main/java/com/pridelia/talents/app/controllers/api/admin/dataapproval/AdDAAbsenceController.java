/*
 * Serves admin endpoints for absence data-approval requests: submitting one on behalf of an
 * employee, listing requests page by page, and fetching one by id. A submission resolves the
 * logged-in admin and the optional requestee, stamps the transaction date and hands off to
 * AbsenceService, whose returned request number is echoed in the reply. The two read endpoints
 * query AbsenceRequestRepository directly. Each passes it a server name built from the configured
 * protocol property and the incoming request. userRepository, employmentRepository, env, parseDate
 * and the requestee helper are not declared here and come from AdDAParentController.
 */
package com.pridelia.talents.app.controllers.api.admin.dataapproval;

import com.pridelia.talents.app.dao.AbsenceRequestRepository;
import com.pridelia.talents.app.dto.AbsenceRequestDTO;
import com.pridelia.talents.app.dto.SubmitAbsenceDTO;
import com.pridelia.talents.app.model.User;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.services.dataapproval.AbsenceService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.Utils;

import java.util.Collection;
import java.util.Date;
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
public class AdDAAbsenceController extends AdDAParentController{
	
	/**
	 * Performs the insert and returns the request number quoted in the success message.
	 */
	@Autowired
	AbsenceService absenceService;
	
	/**
	 * Used only by the two read endpoints; submission goes through the service instead.
	 */
	@Autowired
	AbsenceRequestRepository absenceRequestRepository;
		
	@RequestMapping(value = "/admin/dataApproval/absence/submit", method = RequestMethod.POST)
	public @ResponseBody ResponseEntity<CustomMessage> submitDataApproval(@RequestBody SubmitAbsenceDTO request, 
			OAuth2Authentication authentication) {
		
		// Stays null when the body names no requestee employment, and is then passed to the
		// service as null.
		User userForSubmit = null;
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		if (request.getEmploymentRequestee() != null ) {
			// The body carries an employment id, so it is turned into that employment's employee
			// id first and then into the matching user account.
			userForSubmit = userRepository.findByEmployeeId(employmentRepository.findById(request.getEmploymentRequestee()).get().getEmployeeId());
		}
		
		Collection<GrantedAuthority> authorities = authentication.getAuthorities();
		// The server clock sets the transaction date, overwriting any value the client sent in the
		// body.
		request.setTransactionDate(new Date());
		Long requestee;
		// requesteeEmplid is a field of the controller instance, written by getEmployeeRequestee
		// and read just after; locking on the controller keeps a concurrent submit from
		// overwriting it between that write and the read.
		synchronized (this) {
			// resolves the requestee into requesteeEmplid
			getEmployeeRequestee(request.getEmploymentRequestee(), user.getEmployeeId());
			requestee = requesteeEmplid;
		}
		// The service gets the resolved requestee, the admin's own employee id and the caller's
		// authorities; its return value is the request number shown to the client.
		String insertRequest = absenceService.InsertAbsenceRequest(request, requestee, user.getEmployeeId(), authorities,userForSubmit, true);

		return new ResponseEntity<CustomMessage>(new CustomMessage("Submit Absence Request Sucessfully (Request No : "+insertRequest+")", false),
				HttpStatus.OK);
		
	}
		
	@RequestMapping(value = "/admin/dataApproval/absence/myrequest", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<Page<AbsenceRequestDTO>> myRequestAbsence
		(	
			@RequestParam(value = "status", required = false) String status, 
			@RequestParam(value = "requestDateStart", required = false) String requestDateStart, 
			@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd, 
			@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			HttpServletRequest request
		) {
		// Newest requests come first.
		Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");
		PageRequest pageRequest = PageRequest.of(page, size, sorting);
		
		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		// Both dates stay null unless a start date is given, and the end is parsed only inside
		// this branch, so an end date sent without a start is ignored.
		if(requestDateStart!=null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		// ppl is wrapped in % on both sides, so the query can match it anywhere in the searched
		// text rather than as an exact value.
		Page<AbsenceRequestDTO> findByEmployeeAndStatus = absenceRequestRepository.findByEmployeeAndStatusAdmin(status, Utils.getServerName(http,request), requestDateStartDate, requestDateEndDate, "%" + ppl + "%", pageRequest);
		
		return new ResponseEntity<Page<AbsenceRequestDTO>>(findByEmployeeAndStatus, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/admin/dataApproval/absence/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<AbsenceRequestDTO> myRequestAbsenceById(
		@PathVariable("dataApprovalId") long dataApprovalId,
		HttpServletRequest request){
		
		String http = env.getProperty("talents.protocol");
		Optional<AbsenceRequestDTO> resultOpt  = absenceRequestRepository.findByEmployeeAndIdAdmin(dataApprovalId, Utils.getServerName(http,request));
		if(resultOpt.isPresent()) {
			return new ResponseEntity<AbsenceRequestDTO>(resultOpt.get(), HttpStatus.OK);	
		}
		// A missing record yields 204 No Content with an empty body.
		return new ResponseEntity<AbsenceRequestDTO>(HttpStatus.NO_CONTENT);

	}	
	
}
