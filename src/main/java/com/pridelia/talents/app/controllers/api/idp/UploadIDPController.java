/*
 * Accepts IDP batch uploads as Base64 CSV content, records a batch row, writes the file to disk
 * and queues it for background processing through RabbitTemplate. uploadGateway validates the
 * request, gets a request number and batch id from UploadIdpService, and saves the file under
 * "idp/" with that id as a prefix. For the three supported request types it then publishes a JSON
 * message to batchUpload. Any other type, and any exception raised while saving or publishing,
 * marks the batch failed through updateFailed.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.uploadbatchprocess.BatchProcessForUpsertDTO;
import com.pridelia.talents.app.services.TalentsTransactionNoService;
import com.pridelia.talents.app.services.idp.UploadIdpService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.IDPUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin/idp")
public class UploadIDPController extends IDPUtils{

	@Autowired
	Environment env;
	
    @Autowired
    TalentsTransactionNoService talentsTransactionNoService;
    
	@Autowired
	RabbitTemplate rabbitTemplate;
	
	@Autowired
	UploadIdpService uploadService;
	
    @RequestMapping(value = "/uploadIdpMonitor", method = RequestMethod.GET) 
    public ResponseEntity<?> pickListProgramNo(OAuth2Authentication authentication, @RequestParam(value = "page", required = false, defaultValue = "0") String p,
            @RequestParam(value = "size", required = false,   defaultValue = "15") String sz, @RequestParam(value = "q", required = false, defaultValue = "") String q, @RequestParam(value = "requestType", required = false, defaultValue = "") String requestType,
            @RequestParam(value = "emp", required = false, defaultValue = "") String emp, @RequestParam(value = "status", required = false, defaultValue = "All") String status) {
    			
    	// Page and size arrive as strings, defaulting to "0" and "15", and status defaults to
    	// "All". Parsing and building the whole response are left to listIdpUpload.
    	return uploadService.listIdpUpload(p,sz,q, requestType, emp, status);
    }
   
    @RequestMapping(value = "/uploadIdpProcess", method = RequestMethod.POST)
    public ResponseEntity<?> uploadGateway(@RequestBody BatchProcessForUpsertDTO request, OAuth2Authentication authentication) {
    	String usrNo = "";
    	Long usrId = 0L;
    	// Both the employee number and the employment id come from the first user row. Without
    	// one, the batch is recorded with an empty number and id 0.
    	List<HashMap<String, Object>> _u = _user(authentication);
        if( _u.size() > 0 ) {
        	usrNo = _u.get(0).get("employee_no").toString();
        	usrId = Long.valueOf( _u.get(0).get("employment_id").toString() );
        }

        if(request.getRequestType().isEmpty()) {
            throw new CustomGenericException("Request Type is Required!");
        }
        
        
        if(request.getPhysicalFileName().isEmpty()) {
            throw new CustomGenericException("Physical File Name is Required!");
        }
        
        if(notValidFormat(request.getPhysicalFileName())) {
            throw new CustomGenericException("Format File Invalid. Should be csv file. File name no space or no symbol");
        }
        
        if(request.getAttachments().isEmpty()) {
            throw new CustomGenericException("Attachment is Required!");
        }

        String reqNo = uploadService.getRequestNo();
    	// The batch row is inserted as STARTED before the file is written. This lets its id prefix
    	// the stored name and gives every later failure path a row to mark failed.
    	Long id = uploadService.insertIDPBatch(reqNo, usrId, usrNo, request.getPhysicalFileName(), request.getRequestType(),"STARTED", request.getRemarks());
    	
        try {
            // For example, id 7 and data.csv give "idp/7_data.csv", which saveFile writes below
            // path.upload and returns unchanged.
            String filename = saveFile(request.getAttachments(), "idp/" + id + "_" + request.getPhysicalFileName());
            if(request.getRequestType().equalsIgnoreCase("IDP Performance") || 
            		request.getRequestType().equalsIgnoreCase("IDP Assessment")  || 
            		request.getRequestType().equalsIgnoreCase("IDP Assessment Details") ) {
            	String serverFileName = env.getProperty("path.upload") + filename;
                // The JSON is built by string concatenation, with requestTypeId fixed at "10" for
                // all three accepted types.
                rabbitTemplate.convertAndSend("batchUpload", "{\"uploadType\":\"uploadIDP\",\"uploadId\":\"" + id + "\",\"fileName\":\"" + serverFileName
                        + "\",\"requestType\":\"" + request.getRequestType() + "\",\"requestTypeId\":\"10\"}");
            	return new ResponseEntity<>(new CustomMessage("Process Upload In Progress", true), HttpStatus.OK); 
            }else {
            	// A non-empty type that matches none of the three names is rejected only after its
            	// file has already been saved.
            	System.out.println("Process Upload IDP Failed. Request Type Undefined");
                uploadService.updateFailed(id, "Request Type Undefined");
            	return new ResponseEntity<>(new CustomMessage("Process Upload IDP Failed. Request Type Undefined", true), HttpStatus.BAD_REQUEST); 
            }
        }catch (Exception e){
			System.out.println("Process Upload IDP Failed. Exception "+e.toString());

            uploadService.updateFailed(id, "Exception:"+e.toString());
        	return new ResponseEntity<>(new CustomMessage("Process Upload IDP Failed", true), HttpStatus.BAD_REQUEST); 
        }
    }
    
    /**
     * Decodes standard Base64, so invalid input throws IllegalArgumentException. It then creates
     * missing parent directories and overwrites any file at path.upload plus fileName. It returns
     * the relative name, not the full path.
     */
    public String saveFile(String file,String fileName) throws FileNotFoundException, IOException {
        
        Base64.Decoder decoder = Base64.getDecoder();
        byte[] fileByte = decoder.decode(file);
        
        String path = env.getProperty("path.upload");
        File fileObject = new File(path+fileName);
        fileObject.getParentFile().mkdirs();
        FileOutputStream fileOuputStream = new FileOutputStream(fileObject); 
        fileOuputStream.write(fileByte);
        fileOuputStream.close();
        return fileName;
    }
    
    /**
     * Returns true (invalid) unless the name ends in ".csv" in any letter case and contains only
     * ASCII letters, digits, underscores and dots. For example, "Report_2.CSV" passes, while "my
     * file.csv" fails on the space.
     */
    private Boolean notValidFormat(String input) {
        Boolean result = true;
        if(input.toLowerCase().endsWith(".csv")) {
            Pattern p = Pattern.compile("[^a-zA-Z_0-9.]");
            Matcher m = p.matcher(input);
            result = m.find();
        }
        return result;
    }
}
