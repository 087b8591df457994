/*
 * Exposes performance records as JSON under the api/idp/performance paths. The GET endpoints hand
 * query text or an id straight to PerformanceService. The POST endpoints turn the raw body map
 * into a PerformanceModel through the service, then insert, update or delete. Each write first
 * takes the caller's employee number from the first row of the inherited _user lookup; when that
 * lookup is empty, an empty string is passed instead. A successful write returns the saved model,
 * and a false result from the service becomes an mBad400 message.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.model.idp.PerformanceModel;
import com.pridelia.talents.app.services.idp.PerformanceService;
import com.pridelia.talents.app.utils.IDPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class PerformanceController extends IDPUtils {	
private final Logger LOG = LoggerFactory.getLogger(PerformanceController.class);
	
	@Autowired
	PerformanceService service;
	
	@RequestMapping(value = "/idp/performance", method = RequestMethod.GET)
	public ResponseEntity<?> listPerformance(OAuth2Authentication authentication, @RequestParam(value = "q", required = false, defaultValue = "") String q, @RequestParam(value = "p", required = false, defaultValue = "") String p) {
		// Only q is lowercased, while p is passed unchanged. Both default to empty strings, so a
		// bare GET still reaches the service.
		List<HashMap<String, Object>> res = service.getPerformance(q.toLowerCase(), p);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	@RequestMapping(value = "/idp/performance/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listPerformanceById(OAuth2Authentication authentication,  @PathVariable("id") Long id) {
		List<HashMap<String, Object>> res = service.getPerformanceById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
    @RequestMapping(value = "/idp/performance/submitdata", method = RequestMethod.POST)
    public ResponseEntity<?> submitDataPerformance(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
    	String usr = "";
    	PerformanceModel model= null;
    	List<HashMap<String, Object>> _u = _user(authentication);
    	if( _u.size() > 0 ) {
    		usr = _u.get(0).get("employee_no").toString();
    	}
    	model = service.mapToPerformanceEntity(body, usr,false);
    	// Submit works as an upsert keyed on whatever checkPerformanceByEmployeeAndPeriod matches.
    	// A positive result is treated as an existing row's id; for example, 42 is copied onto the
    	// model and updatePerformance is called. Zero or less leads to insertPerformance.
    	long idExisting = service.checkPerformanceByEmployeeAndPeriod(model);
    	boolean bStatus = false;
    	if( idExisting > 0 ) {
        	model.setId( idExisting );
        	bStatus = service.updatePerformance(model);
    	} else {
        	bStatus = service.insertPerformance(model);
    	}
        return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Submit Data Performance Failed");
    }
    
    @RequestMapping(value = "/idp/performance/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deletePerformanceById(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
    	String usr = "";
    	List<HashMap<String, Object>> _u = _user(authentication);
    	if( _u.size() > 0 ) {
    		usr = _u.get(0).get("employee_no").toString();
    	}
        // The body must hold an "id" key. A missing key throws a NullPointerException from
        // toString, and a non-numeric value throws NumberFormatException from Long.valueOf. Either
        // one escapes before the service is called.
        boolean bStatus = service.deletePerformanceById(Long.valueOf(body.get("id").toString())) ;
        return bStatus ? mOk200("Delete Performance Success") : mBad400("Delete Performance Failed");
    }
    
	@RequestMapping(value = "/idp/performance/create", method = RequestMethod.POST)
	public ResponseEntity<?> createPerformance(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";
		PerformanceModel model= null;
		List<HashMap<String, Object>> _u = _user(authentication);
		if( _u.size() > 0 ) {
			usr = _u.get(0).get("employee_no").toString();
		}

		// Unlike submit, create always inserts, with no check for an existing row for the same
		// employee and period.
		model = service.mapToPerformanceEntity(body, usr,false);
		
		boolean bStatus = service.insertPerformance(model);

		return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Create Performance Failed");

	}
	@RequestMapping(value = "/idp/performance/update", method = RequestMethod.POST)
	public ResponseEntity<?> updatePerformance(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";
		PerformanceModel model= null;
		List<HashMap<String, Object>> _u = _user(authentication);
		if( _u.size() > 0 ) {
			usr = _u.get(0).get("employee_no").toString();
		}

		// The mapper gets true here, where create and submit pass false. The model goes straight
		// to updatePerformance with no existence check.
		model = service.mapToPerformanceEntity(body, usr,true);
		
		boolean bStatus = service.updatePerformance(model);

		return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Update Performance Failed");

	}
	
}
