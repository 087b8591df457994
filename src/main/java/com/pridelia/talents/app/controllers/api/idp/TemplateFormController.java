/*
 * Reads and submits template form data under api/idp/templateform through TemplateFormService.
 * There are two parallel flows. The detail flow uses getTemplateFormDetailById,
 * mapToTemplateFormEntity and submitTemplateFormDetail. The HAV flow uses
 * onlyHAVTemplateFormDetailById, mapHAVToTemplateFormEntity and submitHAVTemplateFormDetail. Each
 * flow pairs a GET by id with a POST that maps the body into a TemplateFormModel and submits it,
 * stamped with the caller's employee number from the inherited _user lookup, or an empty string
 * when none is found.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.model.idp.TemplateFormModel;
import com.pridelia.talents.app.services.idp.TemplateFormService;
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
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class TemplateFormController extends IDPUtils {	
	
private final Logger LOG = LoggerFactory.getLogger(TemplateFormController.class);
	
	@Autowired
	TemplateFormService service;
	
	@RequestMapping(value = "/idp/templateform", method = RequestMethod.GET)
	public ResponseEntity<?> listTemplateForm(OAuth2Authentication authentication) {
		// Takes no filter or paging parameters, so the whole result of getTemplateForm is
		// returned.
		List<HashMap<String, Object>> res = service.getTemplateForm();
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	@RequestMapping(value = "/idp/templateform/detail/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listTemplateFormDetailById(OAuth2Authentication authentication,  @PathVariable("id") Long id) {
		List<HashMap<String, Object>> res = service.getTemplateFormDetailById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/templateform/hav/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listHAVTemplateFormDetailById(OAuth2Authentication authentication,  @PathVariable("id") Long id) {
		List<HashMap<String, Object>> res = service.onlyHAVTemplateFormDetailById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/templateform/detail/submit", method = RequestMethod.POST)
	public ResponseEntity<?> submitTemplateForm(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";
		TemplateFormModel model = null;
		List<HashMap<String, Object>> _u = _user(authentication);
		if( _u.size() > 0 ) {
			usr = _u.get(0).get("employee_no").toString();
		}

		// Unlike the other mappers in this package, this one takes no create/update flag. Whether
		// a submission inserts or updates is therefore decided inside submitTemplateFormDetail.
		model = service.mapToTemplateFormEntity(body, usr);
		
		boolean bStatus = service.submitTemplateFormDetail(model);

		return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Create Template Form Failed");
	}
	@RequestMapping(value = "/idp/templateform/hav/submit", method = RequestMethod.POST)
	public ResponseEntity<?> submitHAVTemplateForm(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";
		TemplateFormModel model = null;
		List<HashMap<String, Object>> _u = _user(authentication);
		if( _u.size() > 0 ) {
			usr = _u.get(0).get("employee_no").toString();
		}

		// HAV bodies go through their own mapper and submit method. A failure reports the same
		// "Create Template Form Failed" text as the detail flow, so the message alone does not
		// tell the two flows apart.
		model = service.mapHAVToTemplateFormEntity(body, usr);
		
		boolean bStatus = service.submitHAVTemplateFormDetail(model);

		return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Create Template Form Failed");
	}
}
