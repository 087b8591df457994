/*
 * REST endpoints under api/empsurvey for eligibility survey records: a full list, a lookup by id,
 * the record the repository returns as the maximum id, a per-employee yearly query, and create and
 * update from a JSON map. Reads go straight to the repository, while writes go through the
 * service. The service maps the request body into an entity carrying the caller's employee number
 * and then inserts or updates it. Writes answer 200 with the mapped entity on success, or a 400
 * built by mBad400, inherited from IDPUtils. The caller's employee number comes from _user, also
 * inherited from IDPUtils.
 */
package com.pridelia.talents.app.controllers.api.empsurvey;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.EligibilitySurveyRepository;
import com.pridelia.talents.app.model.empsurvey.EligibilitySurvey;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.services.empsurvey.EligibilitySurveyService;
import com.pridelia.talents.app.utils.IDPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
public class EligibilitySurveyController extends IDPUtils
{
	
	@Autowired UserRepository userRepository;
	@Autowired EligibilitySurveyRepository eligibilitySurveyRepository;
	@Autowired EligibilitySurveyService eligibilitySurveyService;
	@Autowired WorkflowService workflowService;
	@Autowired DataApprovalService dataApprovalService;
	
	@RequestMapping(value="/empsurvey/eligibilitysurvey", method=RequestMethod.GET)
	public ResponseEntity<Iterable<EligibilitySurvey>> listOfEligibilitySurvey(OAuth2Authentication authentication)
	{
		// The authenticated name must resolve to a user through a case-insensitive lookup; if it
		// doesn't, the endpoint answers 204 with no body instead of an error.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		if (user == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		Iterable<EligibilitySurvey> listEligbilitySurvey = eligibilitySurveyRepository.findEligibilitySurveyOrderById();
		// Only a null result gives 204; an empty iterable is still returned with 200.
		if (listEligbilitySurvey == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity(listEligbilitySurvey, HttpStatus.OK);
	}
	
	@RequestMapping(value="/empsurvey/eligibilitysurvey/year", method=RequestMethod.GET)
	public ResponseEntity<?> getPersonalInfoYear(OAuth2Authentication authentication)
	{
		String usr = "";
		EligibilitySurvey model = null;
		
		// Only the first row of _user is read; when it returns no rows, usr stays the empty string
		// and is passed on as is.
		List<HashMap<String,Object>> _u = _user(authentication);
		
		if(_u.size() >0){
			// toString throws NullPointerException if the row holds a null employee_no.
			usr = _u.get(0).get("employee_no").toString();
			 
		}
		
		List<HashMap<String, Object>> res = eligibilitySurveyService.getPersonalInfoUserYear(usr);
		
		return new ResponseEntity(res, HttpStatus.OK);
	}
	
	@RequestMapping(value="/empsurvey/eligibilitysurvey/{id}", method=RequestMethod.GET)
    public ResponseEntity<EligibilitySurvey> getDetailEligibilitySurvey(@PathVariable ("id") Long id, OAuth2Authentication authentication)
    {
        EligibilitySurvey eligibilitySurvey = null;
        // There is no user check here, and a null lookup result is still sent with 200 and an
        // empty body.
        eligibilitySurvey = eligibilitySurveyRepository.findEligibilitySurveyById(id);
        return new ResponseEntity(eligibilitySurvey, HttpStatus.OK);
    }

	@RequestMapping(value="/empsurvey/eligibilitysurveymaxid", method=RequestMethod.GET)
	public ResponseEntity<EligibilitySurvey> listOfEligibilityByMaxId(OAuth2Authentication authentication)
	{
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		if (user == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		// As in the list endpoint, a missing user or a null result both give 204.
		EligibilitySurvey listEligibilityByMaxId = eligibilitySurveyRepository.findEligibilityByMaxId();
		if (listEligibilityByMaxId == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity(listEligibilityByMaxId, HttpStatus.OK);
	}
	
	@RequestMapping(value="/empsurvey/eligibilitysurvey/submit", method=RequestMethod.POST)
	public ResponseEntity<?> submitEligibilitySurvey(OAuth2Authentication authentication, @RequestBody Map<String, Object> body)
	{
		String usr = "";
        EligibilitySurvey model = null;
		List<HashMap<String,Object>> _u = _user(authentication);
		if(_u.size() >0){
			usr = _u.get(0).get("employee_no").toString();
		}
		
		// The third argument is false for create and true in the update endpoint; what it changes
		// is decided inside the service.
		model = eligibilitySurveyService.mapToEligibilitySurveyEntity(body, usr, false);
		
		boolean bStatus = eligibilitySurveyService.insertEligibilitySurveyService(model);
		
		// The service's boolean alone picks between 200 with the mapped model and a 400 with this
		// message.
		return bStatus ? new ResponseEntity(model, HttpStatus.OK) : mBad400("Create Eligibility Failed");
	}

	@RequestMapping(value="/empsurvey/eligibilitysurvey/update",method=RequestMethod.POST)
    public ResponseEntity<?> updateEligibilitySurvey(OAuth2Authentication authentication, @RequestBody Map<String, Object> body)
    {
        String usr = "";
        EligibilitySurvey model = null;

        List<HashMap<String, Object>> _u =_user(authentication);

        if (_u.size() > 0)
        {
            usr = _u.get(0).get("employee_no").toString();
        }

        // Same mapping as create, but with the flag set to true.
        model = eligibilitySurveyService.mapToEligibilitySurveyEntity(body, usr, true);

        boolean bStatus = eligibilitySurveyService.updateEligibilitySurveyService(model);

        return bStatus ? new ResponseEntity(model, HttpStatus.OK) : mBad400("Update Eligibility Question Failed");
    }
}
