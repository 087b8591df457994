/*
 * Serves REST endpoints for reading, creating, updating and deleting assessment weight headers and
 * their detail rows, and hands all data access to AssessmentWeightService. Each write endpoint
 * follows the same order: it resolves the caller with the inherited _user helper, maps the JSON
 * body into a model, checks that the model is valid, runs a duplicate or total check, and only
 * then persists. Detail rows point at a header through their assessment weight id. The controller
 * keeps the detail weight percentages of one header at or below 100 and refuses to delete a header
 * while details remain.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.model.idp.AssessmentWeightDetailModel;
import com.pridelia.talents.app.model.idp.AssessmentWeightModel;
import com.pridelia.talents.app.services.idp.AssessmentWeightService;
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
public class AssessmentWeightController extends IDPUtils {

	private final Logger LOG = LoggerFactory.getLogger(AssessmentWeightController.class);

	/**
	 * Field-injected service that every endpoint goes through; the controller holds no other
	 * state.
	 */
	@Autowired AssessmentWeightService awService;

	@RequestMapping(value = "/idp/assessment/weight", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessWeight(OAuth2Authentication authentication, @RequestParam(value = "q", required = false, defaultValue = "") String q) {

		// Because q defaults to an empty string when absent, toLowerCase never runs on null. The
		// search text is always lower-cased before it reaches the service.
		List<HashMap<String, Object>> res = awService.getAssessmentWeight(q.toLowerCase());

		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/assessment/weight/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessWeightById(OAuth2Authentication authentication, @PathVariable("id") Long id) {

		List<HashMap<String, Object>> res = awService.getAssessmentWeightById(id);

		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/assessment/weight/detail", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessWeightDetail(OAuth2Authentication authentication) {

		List<HashMap<String, Object>> res = awService.getAssessmentWeightDetail();

		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/assessment/weight/detailbyid/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessWeightDetailById(OAuth2Authentication authentication, @PathVariable("id") Long id) {

		List<HashMap<String, Object>> res = awService.getAssessmentWeightDetailById(id);

		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	/**
	 * Passes the path id to getAssessmentWeightDetailByWeightId, whereas detailbyid passes it to
	 * getAssessmentWeightDetailById.
	 */
	@RequestMapping(value = "/idp/assessment/weight/detailbyweight/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessWeightDetailByWeightId(OAuth2Authentication authentication, @PathVariable("id") Long id) {

		List<HashMap<String, Object>> res = awService.getAssessmentWeightDetailByWeightId(id);

		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/assessment/weight/create", method = RequestMethod.POST)
    public ResponseEntity<?> createAssessWeight(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";
		AssessmentWeightModel model = null;
		// An empty user list means the authentication resolved to no user. The request stops here
		// with mNo204 before the body is even read.
		List<HashMap<String, Object>> users = _user(authentication);
		if(users.size() <= 0) return mNo204("Session Invalid");

		// The first user row's employee_no becomes the user stamp handed to the mapper. A row
		// without that key fails here with a NullPointerException.
		usr = users.get(0).get("employee_no").toString();
		boolean bStatus = false;
		// The third argument is false for the create endpoints and true for the update endpoints.
		model = awService.mapToAssessmentWeightEntity(body, usr, false);
		if(!model.isValid()) return mNo204("Missing Mandatory Parameter");

		// The second argument is 0L on create and the record's own id on update. Any count above
		// zero rejects the request with mBad400 before anything is written.
		int iTotal = awService.checkPositionLevelMainBeforeUpsert(model.getPositionLevelId(),0L);
		if(iTotal > 0) return mBad400("Warning!!! Position Level Already Exist");

		bStatus = awService.insertAssessmentWeight(model);

		// On success the mapped model itself is echoed back as the response body with status 200.
		return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Create Assessment Weight Failed");

    }

	@RequestMapping(value = "/idp/assessment/weight/update", method = RequestMethod.POST)
    public ResponseEntity<?> updateAssessWeight(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";
		AssessmentWeightModel model = null;
		List<HashMap<String, Object>> users = _user(authentication);
		if(users.size() <= 0) return mNo204("Session Invalid");

		usr = users.get(0).get("employee_no").toString();
		model = awService.mapToAssessmentWeightEntity(body, usr, true);
		if(!model.isValid()) return mNo204("Missing Mandatory Parameter");

		// Passing model.getId() lets this check tell the edited record apart, which the create
		// path cannot do because it passes 0L.
		int iTotal = awService.checkPositionLevelMainBeforeUpsert(model.getPositionLevelId(),model.getId());
		boolean bStatus = false;
		if(iTotal > 0) return mBad400("Warning!!! Position Level Already Exist");

		bStatus = awService.updateAssessmentWeight(model);

		return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Update Assessment Weight Failed");
    }

	@RequestMapping(value = "/idp/assessment/weight/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteAssessWeight(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";
		boolean bStatus = false;
		List<HashMap<String, Object>> users = _user(authentication);
		if(users.size() <= 0) return mNo204("Session Invalid");

		usr = users.get(0).get("employee_no").toString();
		// The id is read through toString and Long.valueOf. A missing "id" key throws
		// NullPointerException and a non-numeric value throws NumberFormatException; both escape
		// through the declared throws Exception.
		long id = Long.valueOf(body.get("id").toString());

		// A header that still has detail rows is not deleted; the caller must delete those details
		// first.
		int iTotal = awService.checkDetailBeforeDeleteAssessment(id);
		if(iTotal > 0) return mBad400("Warning!!! Please Check And Delete Detail Assessment Weight First");

		bStatus = awService.deleteAssessmentWeightById(id);

		return bStatus ? mOk200("Delete Assessment Weight Success") : mBad400("Delete Assessment Weight Failed");

    }

	@RequestMapping(value = "/idp/assessment/weight/detail/create", method = RequestMethod.POST)
    public ResponseEntity<?> createAssessWeightDetail(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";
		AssessmentWeightDetailModel model = null;
		List<HashMap<String, Object>> users = _user(authentication);
		if(users.size() <= 0) return mNo204("Session Invalid");

		usr = users.get(0).get("employee_no").toString();
		model = awService.mapToAssessmentWeightDetailEntity(body, usr, false);
		if(!model.isValid()) return mNo204("Missing Mandatory Parameter");

		// The service returns a running weight total, and the new row's weight_pct is added to it.
		// For example, an existing 60 plus a new 30 gives 90 and is accepted, while 60 plus 45
		// gives 105 and is rejected. The Double is unboxed here, so a null total would throw.
		Double dWeight = awService.checkWeightBeforeUpsert(model.getAssesmentWeightId(),0L);
		dWeight = dWeight + model.getWeightPct();
		boolean bStatus = false;

		// The bound is inclusive, so a total of exactly 100 is allowed.
		if(dWeight <= 100) {
			// The sequence check runs only after the weight check passes. A request that breaks
			// both rules therefore gets the percentage message, not the duplicate message.
			int iPosSeq = awService.checkPositionLevelAndSequenceBeforeUpsert(model.getAssesmentWeightId(),model.getSequence(),0L);

			if(iPosSeq > 0) return mBad400("Warning!!! Position Level and Sequence Already Exist");

			bStatus = awService.insertAssessmentWeightDetail(model);

			return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Create Assessment Weight Detail Failed");
		}else {
			return mBad400("Warning!!! Total Assessment Weight Maximum 100 %");
		}

    }

	@RequestMapping(value = "/idp/assessment/weight/detail/update", method = RequestMethod.POST)
    public ResponseEntity<?> updateAssessWeightDetail(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";
		AssessmentWeightDetailModel model = null;
		boolean bStatus = false;
		List<HashMap<String, Object>> users = _user(authentication);
		if(users.size() <= 0) return mNo204("Session Invalid");

		usr = users.get(0).get("employee_no").toString();
		model = awService.mapToAssessmentWeightDetailEntity(body, usr, true);
		if(!model.isValid()) return mNo204("Missing Mandatory Parameter");

		// Unlike create, this passes the detail's own id as the second argument, alongside the
		// header id.
		Double dWeight = awService.checkWeightBeforeUpsert(model.getAssesmentWeightId(),model.getId());
		dWeight = dWeight + model.getWeightPct();

		if(dWeight <= 100) {

			// The same ordering as create applies: weight limit first, then sequence uniqueness,
			// then the update.
			int iPosSeq = awService.checkPositionLevelAndSequenceBeforeUpsert(model.getAssesmentWeightId(),model.getSequence(),model.getId());

			if(iPosSeq > 0) return mBad400("Warning!!! Position Level and Sequence Already Exist");

			bStatus = awService.updateAssessmentWeightDetail(model);

			return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Update Assessment Weight Detail Failed");
		}else {
			return mBad400("Warning!!! Total Assessment Weight Maximum 100 %"); 
		}

    }

	@RequestMapping(value = "/idp/assessment/weight/detail/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteAssessWeightDetail(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";
		
		List<HashMap<String, Object>> users = _user(authentication);
		if(users.size() <= 0) return mNo204("Session Invalid");

		usr = users.get(0).get("employee_no").toString();

		// Detail deletion has no pre-check beyond the session. The result depends only on the
		// boolean the service returns for the parsed id, which has the same parsing failure cases
		// as the header delete.
		boolean bStatus = awService.deleteAssessmentWeightDetailById(Long.valueOf(body.get("id").toString()));

		return bStatus ? mOk200("Delete Assessment Weight Detail Success") : mBad400("Delete Assessment Weight Detail Failed");

    }
	
}
