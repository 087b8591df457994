/*
 * Lets an admin submit Long Leave payroll requests for another employee and browse them.
 * Submission validates the requestee through the inherited getEmployeeRequestee, stores the
 * request via DAPayrollService, then looks up the approvers and their device ids so the reply can
 * carry them for notification. The list and detail endpoints query PayrollRequestApprDTO rows
 * restricted to the "Long Leave Cash" type, using the server name built from the talents.protocol
 * property and the servlet request.
 */
package com.pridelia.talents.app.controllers.api.admin.dataapproval;

import com.pridelia.talents.app.dao.AddressRequestRepository;
import com.pridelia.talents.app.dao.PayrollRequestRepository;
import com.pridelia.talents.app.dto.PayrollRequestApprDTO;
import com.pridelia.talents.app.model.User;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.services.dataapproval.DAPayrollService;
import com.pridelia.talents.app.utils.CustomMessageTest;
import com.pridelia.talents.app.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
@RequestMapping(value="api")
public class AdDAPayrollController extends AdDAParentController {

	/**
	 * Performs the Long Leave insert and returns the request number used for the notification
	 * lookups.
	 */
	@Autowired
	DAPayrollService payrollService;
	
	@Autowired
	PayrollRequestRepository payrollRequestRepository;
	
	/**
	 * Used here only for the notification queries: request id by number, approver list and device
	 * ids.
	 */
	@Autowired
	AddressRequestRepository addressRequestRepository;
	
	// Submit Data Approval Admin
	@RequestMapping(value = "/admin/dataApproval/payroll/submit", method = RequestMethod.POST)
	@ResponseBody 
	public ResponseEntity<CustomMessageTest> submitDataApprovalAdmin(@RequestBody PayrollRequestApprDTO request, OAuth2Authentication authentication ) {
		// The logged-in admin is resolved by username and recorded as the requestor.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		User userForSubmit = null;
		if (request.getEmploymentRequestee() != null) {
			// Optional.get throws NoSuchElementException when the employment id is unknown;
			// userForSubmit is not read after this block.
			Employment emp = employmentRepository.findById(request.getEmploymentRequestee()).get();
			userForSubmit = userRepository.findByEmployeeId(emp.getEmployeeId());
		}
		Long requestee;
		// The requestee id passes through the shared requesteeEmplid field, so the call and the
		// read are locked on the controller to keep one request's value from being overwritten by
		// another.
		synchronized (this) {
			// Throws CustomGenericException when the requestee is missing, unknown or the same as
			// the requestor.
			getEmployeeRequestee(request.getEmploymentRequestee(), user.getEmployeeId());
			requestee = requesteeEmplid;
		}

		// Only the "Long Leave" type is processed; any other type falls through to the failure
		// reply.
		if(request.getType().equals("Long Leave")) {
			String insertRequest = payrollService.InsertLongLeaveCashRequestAdmin(request,requestee,user.getEmployeeId(),true);

			//Notification
			Long requestIdReq = addressRequestRepository.findIdUserRequestPayroll(insertRequest);
			// The approver list is encoded as hash-delimited ids, and null means no approvers,
			// leaving the device string empty.
			String listApprover = addressRequestRepository.findUserApprover(user.getEmployeeId(), requestIdReq, "Long Leave Cash");
			String listDeviceString="";
			if (listApprover != null) {
			// Worked example: "#12##34#" becomes "#12,34#", then "12,34", which splits into ids 12
			// and 34.
			String replaceString=listApprover.replaceAll("##",",");
			String listIdApprover=replaceString.replaceAll("#", "");
			List<String> myList=new ArrayList<String>(Arrays.asList(listIdApprover.split(",")));

			int size=myList.size();
			List<String> deviceIdList=new ArrayList<>();
			String indexssss="";
			for (int i=0;i<size;i++) {
				// Each id must be numeric; Long.valueOf throws NumberFormatException otherwise.
				Long listLong = Long.valueOf(myList.get(i));
				String listMentahDeviceId=addressRequestRepository.findDeviceIdApprover(listLong);
					deviceIdList.add(listMentahDeviceId);
			}
			// List.toString gives "[a, b]" form, which is sent to the client as the device-id
			// text.
			listDeviceString=deviceIdList.toString();
			}
			//end Notification

			return new ResponseEntity<CustomMessageTest>(new CustomMessageTest("Submit Long Leave Request Sucessfully (Request No : "+insertRequest+")",false,listDeviceString),HttpStatus.OK);
		}
 
		// An unsupported type answers with status 204, so the client receives no body.
		return new ResponseEntity<CustomMessageTest>(new CustomMessageTest("Failed",false,"a"),HttpStatus.NO_CONTENT);

	}
 
	//my request payroll
	@RequestMapping(value = "/admin/dataApproval/payroll/myrequest", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<Page<PayrollRequestApprDTO>> myRequestAbsence(@RequestParam(value = "status", required = false) String status,
				@RequestParam(value = "requestDateStart", required = false) String requestDateStart,
				@RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
				@RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
				@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
				@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
				HttpServletRequest request) {

		// The newest requests are listed first.
		Sort sorting = Sort.by(Sort.Direction.DESC, "requestDate");
		// Page is zero-based; the defaults return the first 15 rows.
		PageRequest pageRequest = PageRequest.of(page, size, sorting);

		String http=env.getProperty("talents.protocol");
		Date requestDateStartDate = null;
		Date requestDateEndDate   = null;
		// Both dates are parsed only when a start date is sent; an end date alone is ignored.
		if (requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
         // ppl is wrapped as "%"+ppl+"%" for a substring match, and the fixed "Long Leave Cash"
         // argument limits results to that type.
         Page<PayrollRequestApprDTO> findByEmployeeAndStatus = payrollRequestRepository.findByEmployeeAndStatusAdmin(status,
                 requestDateStartDate, requestDateEndDate, "%"+ppl+"%",pageRequest,Utils.getServerName(http, request),"Long Leave Cash");

		return new ResponseEntity<>(findByEmployeeAndStatus, HttpStatus.OK);
	}	
	// detail DataApprovalPayrollRequestbyID
	@RequestMapping(value = "/admin/dataApproval/payroll/myrequest/{dataApprovalId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<PayrollRequestApprDTO> myRequestAbsenceById( @PathVariable("dataApprovalId") long dataApprovalId,HttpServletRequest request) {

		String http=env.getProperty("talents.protocol");

        // The same type filter applies, so an id belonging to another type is treated as not
        // found.
        Optional<PayrollRequestApprDTO> resultOpt = payrollRequestRepository.findByEmployeeAndIdAdmin(dataApprovalId,Utils.getServerName(http, request),"Long Leave Cash");

		// A missing request answers 204 No Content instead of an error.
		if (resultOpt.isPresent()) {
			return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
		}

		return new ResponseEntity<>(HttpStatus.NO_CONTENT);

	}	
}
