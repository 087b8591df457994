/*
 * Exposes read-only REST endpoints under /api for survey rating rows (SurveyDetail). Per-user
 * handlers resolve the OAuth2 token through the inherited _user lookup and take employee_no from
 * the first returned row. Each handler passes its values to one SurveyDetailRepository query and
 * returns the result with status 200.
 */
package com.pridelia.talents.app.controllers.api.empsurvey;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.SurveyDetailRepository;
import com.pridelia.talents.app.model.empsurvey.SurveyDetail;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.services.empsurvey.SurveyDetailService;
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
public class SurveyDetailController extends IDPUtils {
	private final Logger LOG = LoggerFactory.getLogger(SurveyDetailController.class);

	@Autowired
	UserRepository userRepository;
	@Autowired
	SurveyDetailRepository surveyDetailRepository;
	@Autowired
	SurveyDetailService surveyDetailService;
	@Autowired
	WorkflowService workflowService;
	@Autowired
	DataApprovalService dataApprovalService;

	@RequestMapping(value = "/empsurvey/surveydetail/{employmentNo}/{questionId}/{questionTypeId}", method = RequestMethod.GET)
	public ResponseEntity<Iterable<SurveyDetail>> getListAllDetailCommentByEID(
			@PathVariable("employmentNo") String employmentNo, @PathVariable("questionId") Long questionId,
			@PathVariable("questionTypeId") Long questionTypeId, OAuth2Authentication authentication) {

		String usr = "";

		// With no user rows, usr keeps its empty initial value and the query runs with it.
		List<HashMap<String, Object>> users = _user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
		}

		Iterable<SurveyDetail> listAllDetailByEID = null;

		// The employee number comes from the token rather than the path; question id and question
		// type id come from the path.
		listAllDetailByEID = surveyDetailRepository.findAllDetailByEIDQID(usr, questionId, questionTypeId);

		return new ResponseEntity(listAllDetailByEID, HttpStatus.OK);
	}

	@RequestMapping(value = "/empsurvey/surveydetail/{id}", method = RequestMethod.GET)
	public ResponseEntity<SurveyDetail> getDetailSurvey(@PathVariable("id") Long id,
			OAuth2Authentication authentication) {
		SurveyDetail surveyDetail = null;

		// Status is 200 whatever the repository returns for this id, so a caller must check the
		// body to tell a hit from a miss.
		surveyDetail = surveyDetailRepository.findAllDetailById(id);

		return new ResponseEntity(surveyDetail, HttpStatus.OK);
	}

	@RequestMapping(value = "/empsurvey/surveydetail", method = RequestMethod.GET)
	public ResponseEntity<Iterable<SurveyDetail>> gelAllDetailCOmment() {

		// No token is read and no per-user filter is applied; the repository query decides which
		// rows are listed.
		Iterable<SurveyDetail> listAllDetail = surveyDetailRepository.findAllDetail();

		return new ResponseEntity(listAllDetail, HttpStatus.OK);
	}

	@RequestMapping(value = "/empsurvey/surveydetailcategory/all", method = RequestMethod.GET)
	public ResponseEntity<Iterable<SurveyDetail>> getListSurveyDetailCategoryall(
			OAuth2Authentication authentication) {

		String usr = "";
		Long usrId = 0L;

		List<HashMap<String, Object>> users = _user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
			// employment_id must parse as a long or Long.valueOf throws; a missing key makes
			// toString throw NullPointerException before the query runs.
			usrId = Long.valueOf(users.get(0).get("employment_id").toString());
		}

		// Only the employee number is passed to the query; rows are filtered by the caller from
		// the token.
		Iterable<SurveyDetail> listSurveyDetailCategory = surveyDetailRepository.findAllDetailType(usr);

		return new ResponseEntity(listSurveyDetailCategory, HttpStatus.OK);
	}
}
