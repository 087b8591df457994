/*
 * Serves the development category and development activity endpoints under api/idp/dev as two
 * parallel sets of list, get-by-id, create, update and delete handlers that forward to
 * DevelopmentService. The list handlers lower-case the optional q filter and return the service's
 * rows with status OK. The write handlers look up the caller's employee_no via the inherited
 * _user, have the service map the JSON body to a DevCategoryModel or DevActivityModel, and then
 * echo the model on success or return an mBad400 message on failure. Deletes here run without any
 * dependency count, unlike competency deletion.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.model.idp.DevActivityModel;
import com.pridelia.talents.app.model.idp.DevCategoryModel;
import com.pridelia.talents.app.services.idp.DevelopmentService;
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
@RequestMapping(value = { "api" })
public class DevelopmentController extends IDPUtils {
	private final Logger LOG = LoggerFactory.getLogger(DevelopmentController.class);

	@Autowired
	DevelopmentService devService;

	@RequestMapping(value = "/idp/dev/category", method = RequestMethod.GET)
	public ResponseEntity<?> listDevCategory(OAuth2Authentication authentication
			, @RequestParam(value = "q", required = false, defaultValue = "") String q
			) {

		// q defaults to "", so lower-casing always works, and q=Coaching reaches the service as
		// "coaching".
		List<HashMap<String, Object>> res = devService.getDevCategory(q.toLowerCase());
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/dev/activity", method = RequestMethod.GET)
	public ResponseEntity<?> listDevActivity(OAuth2Authentication authentication
			, @RequestParam(value = "q", required = false, defaultValue = "") String q
			) {

		// This handler uses the same q handling as the category list but queries activities.
		List<HashMap<String, Object>> res = devService.getDevActivity(q.toLowerCase());
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/dev/category/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listDevCategoryById(OAuth2Authentication authentication
			,  @PathVariable(value = "id") Long id
			) {
		// The id path variable must parse as a Long; otherwise Spring rejects the request before
		// this method runs.
		List<HashMap<String, Object>> res = devService.getDevCategoryById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/dev/activity/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listDevActivityById(OAuth2Authentication authentication
			,  @PathVariable(value = "id") Long id
			) {
		List<HashMap<String, Object>> res = devService.getDevActivityById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/dev/category/create", method = RequestMethod.POST)
	public ResponseEntity<?> createDevCategory(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";
		DevCategoryModel model = null;	

		// usr starts empty and takes employee_no from the first _user row only when that list is
		// non-empty, and it is then handed to the mapper.
		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();

		// The false flag selects create mapping, and the update handler calls the same mapper with
		// true.
		model = devService.mapToDevCategoryEntity(body, usr, false);

		boolean bStatus = devService.insertDevCategory(model);
									
		// On success the mapped model is returned as the body, so the client sees exactly what was
		// passed to insertDevCategory.
		return bStatus ? new ResponseEntity(model, HttpStatus.OK) :  mBad400("Create Development Category Failed") ;
	}

	@RequestMapping(value = "/idp/dev/activity/create", method = RequestMethod.POST)
	public ResponseEntity<?> createDevActivity(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";
		DevActivityModel model = null;	

		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();

		model = devService.mapToDevActivityEntity(body, usr, false);

		// Activity creation follows the same steps as category creation, with its own mapper and
		// insert call.
		boolean bStatus = devService.insertDevActivity(model);
									
		return bStatus ? new ResponseEntity(model, HttpStatus.OK) :  mBad400("Create Development Activity Failed") ;
	}
	
	@RequestMapping(value = "/idp/dev/category/update", method = RequestMethod.POST)
	public ResponseEntity<?> updateDevCategory(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";
		DevCategoryModel model = null;	

		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();

		// The update relies on the mapper's true flag to treat the body as an existing record, and
		// the model goes to updateDevCategory with no further checks in this handler.
		model = devService.mapToDevCategoryEntity(body, usr, true);

		boolean bStatus = devService.updateDevCategory(model);
									
		return bStatus ? new ResponseEntity(model, HttpStatus.OK) :  mBad400("Update Development Category Failed") ;
	}

	@RequestMapping(value = "/idp/dev/activity/update", method = RequestMethod.POST)
	public ResponseEntity<?> updateDevActivity(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";
		DevActivityModel model = null;	

		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();

		model = devService.mapToDevActivityEntity(body, usr, true);

		boolean bStatus = devService.updateDevActivity(model);
									
		return bStatus ? new ResponseEntity(model, HttpStatus.OK) :  mBad400("Update Development Activity Failed") ;
	}

	@RequestMapping(value = "/idp/dev/category/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteDevCategory(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";

		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();	

		// The id is read from the body as text and parsed to Long; a missing id throws
		// NullPointerException and a non-numeric one throws NumberFormatException, both before the
		// service is called.
		boolean bStatus = devService.deleteDevCategoryById(Long.valueOf(body.get("id").toString()));
		return  bStatus ? mOk200("Delete Development Category Success") :  mBad400("Delete Development Category Failed") ;
	}

	@RequestMapping(value = "/idp/dev/activity/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteDevActivity(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";

		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();	

		// Activities are deleted directly with no prior count of rows that refer to them, and the
		// boolean result decides between mOk200 and mBad400.
		boolean bStatus = devService.deleteDevActivityById(Long.valueOf(body.get("id").toString()));
		return  bStatus ? mOk200("Delete Development Activity Success") :  mBad400("Delete Development Activity Failed") ;
	}
	
}
