/*
 * Provides read-only REST endpoints under /api backed by VwSurveyDetailRepository, returning view
 * rows (VwSurveyDetail) or active survey questions (SurveyQuestion) with status 200. Per-user
 * handlers resolve the caller through the inherited _user lookup on the OAuth2 token and filter by
 * its employee_no. One handler additionally narrows the result by a question type taken from the
 * path.
 */
package com.pridelia.talents.app.controllers.api.empsurvey;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.VwSurveyDetailRepository;
import com.pridelia.talents.app.model.empsurvey.VwSurveyDetail;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.SurveyQuestion;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.utils.IDPUtils;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "api")
public class VwSurveyDetailController extends IDPUtils {
	private final Logger LOG = LoggerFactory.getLogger(SurveyDetailController.class);

	@Autowired
	UserRepository userRepository;
	@Autowired
	VwSurveyDetailRepository vwsurveyDetailRepository;
	
	@Autowired
	WorkflowService workflowService;
	@Autowired
	DataApprovalService dataApprovalService;

	@RequestMapping(value = "/empsurvey/vwsurveydetail", method = RequestMethod.GET)
	public ResponseEntity<Iterable<VwSurveyDetail>> gelAllDetailCOmment() {

		// No authentication is read here; the repository query alone decides the returned rows.
		Iterable<VwSurveyDetail> listAllDetail = vwsurveyDetailRepository.findAllDetail();

		return new ResponseEntity(listAllDetail, HttpStatus.OK);
	}

	@RequestMapping(value = "/empsurvey/vwsurveydetailcategory/all", method = RequestMethod.GET)
	public ResponseEntity<Iterable<VwSurveyDetail>> getListSurveyDetailCategoryall(
			OAuth2Authentication authentication) {

		String usr = "";
		Long usrId = 0L;

		// The first user row supplies employee_no; with no rows, the query receives the empty
		// initial value of usr.
		List<HashMap<String, Object>> users = _user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
			// Long.valueOf throws if employment_id is not a plain long, so a malformed user row
			// fails the request before the query.
			usrId = Long.valueOf(users.get(0).get("employment_id").toString());
		}

		Iterable<VwSurveyDetail> listSurveyDetailCategory = vwsurveyDetailRepository.findAllDetailTypeSurvey(usr);

		return new ResponseEntity(listSurveyDetailCategory, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/empsurvey/vwallquestion/all", method = RequestMethod.GET)
	public ResponseEntity<Iterable<SurveyQuestion>> getListSurveyDetailCategoryall2(
			OAuth2Authentication authentication) {

		String usr = "";

		// The token is not consulted in this handler, so the query always receives the empty
		// initial value of usr.
		Iterable<SurveyQuestion> listSurveyDetailCategory = vwsurveyDetailRepository.findAllQuestionActiveSurvey(usr);

		return new ResponseEntity(listSurveyDetailCategory, HttpStatus.OK);
	}
	
	/**
	 * Uses the same caller lookup as the category endpoint, with the path value narrowing the
	 * rows. For example, /empsurvey/vwsurveydetailcategory/2 passes the caller's employee number
	 * and 2 to the query.
	 */
	@RequestMapping(value = "/empsurvey/vwsurveydetailcategory/{questionTypeId}", method = RequestMethod.GET)
	public ResponseEntity<Iterable<VwSurveyDetail>> getListSurveyDetailCategoryAll(
			OAuth2Authentication authentication, @PathVariable("questionTypeId") Long questionTypeId) {

		String usr = "";
		Long usrId = 0L;

		List<HashMap<String, Object>> users = _user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
			usrId = Long.valueOf(users.get(0).get("employment_id").toString());
		}

		// Arguments are passed in the order employee number, then question type id, matching the
		// repository method's parameters.
		Iterable<VwSurveyDetail> listSurveyDetailCategory = vwsurveyDetailRepository.findAllDetailTypeAll(usr, questionTypeId);

		return new ResponseEntity(listSurveyDetailCategory, HttpStatus.OK);
	}

	
	
}
