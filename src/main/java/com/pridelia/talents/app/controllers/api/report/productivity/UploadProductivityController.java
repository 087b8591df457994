/*
 * Serves admin endpoints under /api/admin for bulk productivity uploads: submitting a batch
 * request, listing all batches, and listing the rows stored for one batch. A submit validates
 * three required request fields in order and stamps the caller's employment id, the current date
 * and the status "STARTED" onto the request. It then hands the request with the caller's username
 * to UploadBatchProcessService and returns the request number that service reports. Monitoring
 * goes through the service, and the per-batch row listing goes straight to
 * UploadReportProductivityRepository.
 */
package com.pridelia.talents.app.controllers.api.report.productivity;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.report.productivity.UploadBatchProcessRepository;
import com.pridelia.talents.app.dao.report.productivity.UploadReportProductivityRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.report.productivity.BatchProcessForUpsertDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.model.report.productivity.UploadBatchProcess;
import com.pridelia.talents.app.model.report.productivity.UploadReportProductivity;
import com.pridelia.talents.app.services.report.productivity.UploadBatchProcessService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.GlobalValue;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class UploadProductivityController {
	 
	@Autowired
	UploadBatchProcessRepository uploadBatchProcessRepository;
	
	@Autowired
	UserRepository userRepository;
	
	@Autowired
	UploadReportProductivityRepository uploadReportProductivityRepository;
	
	@Autowired 
	UploadBatchProcessService uploadBatchProcessService;
	
    @RequestMapping(
            value = "/upload/reportProductivity",
            method = RequestMethod.POST
    )
    public @ResponseBody
    ResponseEntity<?> submitData(OAuth2Authentication authentication, @RequestBody BatchProcessForUpsertDTO request) {
        // The resolved user is needed further down for both the employment id and the username, so
        // it must match the authenticated name.
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        
        // Checks run in order and stop at the first failure: a request missing both type and file
        // name reports only "Request Type is Required!".
        if(request.getRequestType() == null || request.getRequestType().equals("")) {
        	throw new CustomGenericException("Request Type is Required!");
        }else if(request.getPhysicalFileName()==null || request.getPhysicalFileName().equalsIgnoreCase("")){
        	throw new CustomGenericException("Physical File Name is Required!");
        }else if(request.getAttachments()==null || request.getAttachments().equals("")) {
        	throw new CustomGenericException("Attachment is Required");
        }
        // Takes the id of the first element of the employee's employment collection, so the user
        // needs a linked employee with at least one employment; with several, which one comes
        // first depends on that collection's iteration order.
        request.setEmploymentId(((HREmployment) user.getEmployee().getEmployment().iterator().next()).getId());
		request.setRequestDate(new Date());
		// Every new batch starts as "STARTED"; the request is filled in before submitProcess sees
		// it.
		request.setStatus("STARTED");
		String path = GlobalValue.PATH_UPLOAD;
		System.out.println("Path : "+path);
		String inserRequest = "";
		// Any exception from submitProcess is replaced by a CustomGenericException reading "Server
		// Exception", so the original cause does not reach the client.
		try {
			inserRequest = uploadBatchProcessService.submitProcess(user.getUsername(), request);
		}catch(Exception ee) {
			throw new CustomGenericException("Server Exception");
		}
        
        // The string returned by submitProcess is placed inside the message: a return of R1 gives
        // "Submit Upload Process Successfully (Request No : R1)".
        return new ResponseEntity(new CustomMessage("Submit Upload Process Successfully (Request No : "+inserRequest+")", false), HttpStatus.OK);
    }
    
    @RequestMapping(
            value ="/upload/reportProductivity/monitor",
			method= RequestMethod.GET)
    public @ResponseBody ResponseEntity<Iterable<UploadBatchProcess>> monitor(){
    	Iterable<UploadBatchProcess> listUpload = uploadBatchProcessService.findAllUploadReport();
		// Only null gives 204; an empty list of batches is returned with 200.
		if (listUpload == null) {
    		return  new ResponseEntity(HttpStatus.NO_CONTENT);
    	}
    	return new ResponseEntity(listUpload, HttpStatus.OK);
    }
    
    @RequestMapping(
    		value="/upload/reportProductivity/download/{uploadBatchId}",
			method= RequestMethod.GET)
    public ResponseEntity<Iterable<UploadReportProductivity>> listDataUploadReportProductivity(@PathVariable(
            value = "uploadBatchId",
            required = true
    )Long uploadBatchId){
    	// Returns the stored rows for the given batch id with status 200, even when none exist.
    	List<UploadReportProductivity> findDataReport = uploadReportProductivityRepository.findAllMonitorUploadProductivity(uploadBatchId);
    	return new ResponseEntity(findDataReport, HttpStatus.OK);
    }
}
