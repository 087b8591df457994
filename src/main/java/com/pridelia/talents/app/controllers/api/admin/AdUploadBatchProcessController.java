/*
 * Lets an authenticated admin submit an upload batch request and page through the upload process
 * monitor. Submission looks up the caller's user record by login name and checks the request type,
 * physical file name and attachments in that order. It then stamps the request with the caller's
 * employment id, the current time and a STARTED status, and passes it to
 * PAUploadBatchProcessService. The request number the service returns goes into the success
 * message. Monitoring wraps the text filters in % wildcards, allows only three status values and
 * queries the monitor view one page at a time.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.pa.PAProcessMonitorUploadVwRepository;
import com.pridelia.talents.app.dao.pa.PAUploadBatchProcessRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.uploadbatchprocess.BatchProcessForUpsertDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.admin.PAUploadBatchProcessService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdUploadBatchProcessController {
	
	@Autowired
	PAUploadBatchProcessRepository paUploadBatchProcessRepository;
	
	@Autowired
	UserRepository userRepository;
	
	@Autowired
	PAUploadBatchProcessService service;
	
	@Autowired
	PAProcessMonitorUploadVwRepository  paProcessMonitorUploadVwRepository;
	
	
	@RequestMapping(value = "/uploadBatchProcess", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<?> submitData(OAuth2Authentication authentication, @RequestBody BatchProcessForUpsertDTO request) {
		
		// The user is looked up case-insensitively from the authenticated login name, but it is
		// first used only after all three field checks pass.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());		
		
		// Checks run in order and the first failure throws, so each call reports only one missing
		// field; empty strings count as missing.
		if (
				(request.getRequestType() == null || request.getRequestType().equals(""))
				) {

			throw new CustomGenericException("Request Type is Required!");
		}else if (request.getPhysicalFileName() == null || request.getPhysicalFileName().equals("")){
			throw new CustomGenericException("Physical File Name is Required!");
		}else if (request.getAttachments() == null || request.getAttachments().equals("")) {
			throw new CustomGenericException("Attachment is Required!");
		}else {
			// Takes the id of the first employment the iterator yields, overwriting any employment
			// id the client sent; with several employments, the choice follows the collection's
			// iteration order.
			request.setEmploymentId(user.getEmployee().getEmployment().iterator().next().getId());
			request.setRequestDate(new Date());
			// Any status sent by the client is replaced by STARTED, one of the three values the
			// monitor endpoint accepts.
			request.setStatus("STARTED");	
			
			String insertRequest;
			// Any exception from the service is printed to standard output and replaced by a
			// generic CustomGenericException, so its cause is not returned to the client.
			try {
				 insertRequest = service.submitProcess(user.getUsername(),request);
			} catch (Exception ex) {
				System.out.println(ex.toString());
				throw new CustomGenericException("Server Exception!");
			}			
			
			// For example, a returned request number 42 gives "Submit Upload Process Successfully
			// (Request No : 42)".
			CustomMessage cm = new CustomMessage("Submit Upload Process Successfully (Request No : "+insertRequest+")", false);
			
			return new ResponseEntity<>(cm, HttpStatus.OK);
		}
		
	}
	
	@RequestMapping(value = "/uploadBatchProcess/monitor", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> monitor(@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "q", required = false) String q,
			@RequestParam(value = "emp", required = false) String emp,
			@RequestParam(value = "status", required = false) String status) {
		
			// Pages are numbered from 0 and hold 15 rows unless size is given.
			PageRequest pageRequest = PageRequest.of(page, size);
			// q and emp reach the query as "%text%" or null, so emp "ana" becomes "%ana%".
			if(q != null) q = "%"+q+"%";
			if(emp != null) emp = "%"+emp+"%";
			// Status is compared case-insensitively with failed, completed and started, and
			// anything else throws. A null status skips this check and reaches the query as null.
			if((status != null) && (!status.equalsIgnoreCase("failed")
					&& !status.equalsIgnoreCase("completed") && !status.equalsIgnoreCase("started"))) {
				throw new CustomGenericException("Status not Found!");
			}
			return new ResponseEntity<>(paProcessMonitorUploadVwRepository.findAllByEmploymentIdOrderByIdDesc(q, emp, status,pageRequest), HttpStatus.OK);
	}

}
