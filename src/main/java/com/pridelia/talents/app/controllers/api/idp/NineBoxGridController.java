/*
 * Exposes read-only GET endpoints under api/idp that serve nine-box grid data. One returns a
 * filtered human-asset-value count, one returns a user's grid entries by numeric key, and the rest
 * return per-employee detail sections looked up by employee number: personal, education, career,
 * employee feedback, superior feedback, competency profile and development plan. Each handler
 * passes its path or query values straight to NineBoxGridService and wraps the returned list of
 * row maps in an HTTP 200 response. Filtering, scoping and empty-result handling are therefore
 * left to the service. No handler here reads its OAuth2Authentication argument.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.controllers.api.training.LearnUtils;
import com.pridelia.talents.app.services.idp.NineBoxGridService;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class NineBoxGridController extends LearnUtils {

	private final Logger LOG = LoggerFactory.getLogger(NineBoxGridController.class);
	
	@Autowired private JdbcTemplate jdbcTemplate;
	/**
	 * All endpoints below delegate to this injected service, and the controller keeps no
	 * per-request state in fields, so handlers are independent of each other and of call order.
	 */
	@Autowired private NineBoxGridService nineBoxGridSvc; 
	
	@RequestMapping(value = "/idp/countHav", method = RequestMethod.GET)
	public ResponseEntity<?> countHumanAssetValue(
			OAuth2Authentication authentication,
			@RequestParam(value = "size", required = false, defaultValue = "") Long size,
			@RequestParam(value = "organizationId", required = false, defaultValue = "") Long organizationId,
			@RequestParam(value = "orgGroupId", required = false, defaultValue = "") Long orgGroupId,
			@RequestParam(value = "positionGroupId", required = false,defaultValue = "") Long positionGroupId,
			@RequestParam(value = "positionLevelId", required = false, defaultValue = "") Long positionLevelId,
			@RequestParam(value = "employeeId", required = false, defaultValue = "") Long employeeId)
			 {
		// Every filter is optional. For an omitted parameter, Spring converts the empty-string
		// default to a null Long, and that null reaches the service unchanged. Whether a null
		// filter means no restriction is decided there.
		List<HashMap<String, Object>> res = nineBoxGridSvc.getCountHAV(organizationId, orgGroupId, positionGroupId, positionLevelId, employeeId);
				
				System.out.println(employeeId);
		// An empty result still answers 200 with an empty JSON array, not 404; the same holds for
		// every endpoint in this class.
		return new ResponseEntity<>(res, HttpStatus.OK); 
	}

	@RequestMapping(value = "/idp/nineboxlistuser/{key}", method = RequestMethod.GET)
	public ResponseEntity<?> getSpecificUserHumanAssetValue(
			OAuth2Authentication authentication,@PathVariable("key") Long key){
		// key is bound as a Long path segment, so a non-numeric value fails Spring's conversion
		// before this method runs, and the service only ever sees a parsed number.
		List<HashMap<String, Object>> res = nineBoxGridSvc.getSpecificUserHAV(key);
		return new ResponseEntity<>(res, HttpStatus.OK); 
	}
	
	@RequestMapping(value = "/idp/detailnineboxpersonal/{employeeNo}", method = RequestMethod.GET)
	public ResponseEntity<?> getPersonalInfoNineBox(
			OAuth2Authentication authentication,@PathVariable("employeeNo") String employeeNo){
		// This detail endpoint and the ones below share one shape. employeeNo is taken verbatim
		// from the path as a string, with no trimming or case change, and the service's rows are
		// returned as-is with 200.
		List<HashMap<String, Object>> res = nineBoxGridSvc.getPersonalInfoUserNineBox(employeeNo);
		return new ResponseEntity<>(res, HttpStatus.OK); 
	}
	
	@RequestMapping(value = "/idp/detailnineboxeducation/{employeeNo}", method = RequestMethod.GET)
	public ResponseEntity<?> getEducationInfoNineBox(
			OAuth2Authentication authentication,@PathVariable("employeeNo") String employeeNo){
		List<HashMap<String, Object>> res = nineBoxGridSvc.getEducationUserNineBox(employeeNo);
		return new ResponseEntity<>(res, HttpStatus.OK); 
	}
	
	@RequestMapping(value = "/idp/detailnineboxcareer/{employeeNo}", method = RequestMethod.GET)
	public ResponseEntity<?> getCareerInfoNineBox(
			OAuth2Authentication authentication,@PathVariable("employeeNo") String employeeNo){
		List<HashMap<String, Object>> res = nineBoxGridSvc.getCareerUserNineBox(employeeNo);
		return new ResponseEntity<>(res, HttpStatus.OK); 
	}
	
	@RequestMapping(value = "/idp/detailnineboxfeedbackemployee/{employeeNo}", method = RequestMethod.GET)
	public ResponseEntity<?> getFeedbackEmployeeInfoNineBox(
			OAuth2Authentication authentication,@PathVariable("employeeNo") String employeeNo){
		List<HashMap<String, Object>> res = nineBoxGridSvc.getFeedbackEmployeeUserNineBox(employeeNo);
		return new ResponseEntity<>(res, HttpStatus.OK); 
	}
	
	@RequestMapping(value = "/idp/detailnineboxfeedbacksuperior/{employeeNo}", method = RequestMethod.GET)
	public ResponseEntity<?> getFeedbackSuperiorInfoNineBox(
			OAuth2Authentication authentication,@PathVariable("employeeNo") String employeeNo){
		List<HashMap<String, Object>> res = nineBoxGridSvc.getFeedbackSuperiorUserNineBox(employeeNo);
		return new ResponseEntity<>(res, HttpStatus.OK); 
	}
	
	@RequestMapping(value = "/idp/detailnineboxcompetencyprofile/{employeeNo}", method = RequestMethod.GET)
	public ResponseEntity<?> getCompetencyProfileInfoNineBox(
			OAuth2Authentication authentication,@PathVariable("employeeNo") String employeeNo){
		List<HashMap<String, Object>> res = nineBoxGridSvc.getCompetencyProfileUserNineBox(employeeNo);
		return new ResponseEntity<>(res, HttpStatus.OK); 
	}
	
	@RequestMapping(value = "/idp/detailnineboxdevelopmentprofile/{employeeNo}", method = RequestMethod.GET)
	public ResponseEntity<?> getDevelopmentProfileInfoNineBox(
			OAuth2Authentication authentication,@PathVariable("employeeNo") String employeeNo){
		// The path names a development profile, but the call goes to the service's
		// development-plan query; search for both names when changing either side.
		List<HashMap<String, Object>> res = nineBoxGridSvc.getDevelopmentPlanUserNineBox(employeeNo);
		return new ResponseEntity<>(res, HttpStatus.OK); 
	}
}
