/*
 * REST endpoints for rating-scale entries: list, detail, create, update and delete. Before
 * writing, create and update ask RateSurveyService to count records matching the rate name and the
 * rate value. They throw CustomGenericException if either count is positive, so the write never
 * runs. The caller's employee number from _user, inherited from IDPUtils, is passed into the
 * entity mapping. Results are 200 with the entity, or messages from mOk200 and mBad400.
 */
package com.pridelia.talents.app.controllers.api.empsurvey;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.RateSurveyRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.empsurvey.RateSurvey;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.services.empsurvey.RateSurveyService;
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
public class RateSurveyController extends IDPUtils
{
	@Autowired UserRepository userRepository;
	@Autowired RateSurveyRepository rateSurveyRepository;
	@Autowired RateSurveyService rateSurveyService;
	@Autowired WorkflowService workflowService;
	@Autowired DataApprovalService dataApprovalService;
	
	@RequestMapping(value="/empsurvey/ratesurvey", method=RequestMethod.GET)
	public ResponseEntity<Iterable<RateSurvey>> listRateSurvey(OAuth2Authentication authentication)
	{
		// A caller with no matching user record gets 204 instead of the list.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		if (user == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		Iterable<RateSurvey> listRateSurvey = rateSurveyRepository.findRateSurveyOrderById();
		// Only a null result gives 204; an empty iterable is still sent with 200.
		if (listRateSurvey == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity(listRateSurvey, HttpStatus.OK);
	}
	
	@RequestMapping(value="/empsurvey/ratesurvey/{id}", method=RequestMethod.GET)
	public ResponseEntity<RateSurvey> getDetailRateSurvey(@PathVariable("id") Long id, OAuth2Authentication authentication)
	{
		RateSurvey rateSurvey = null;
		// No user check here; a null lookup still returns 200 with an empty body.
		rateSurvey = rateSurveyRepository.findRateSurveyById(id);
		return new ResponseEntity(rateSurvey, HttpStatus.OK);
	}
	
	@RequestMapping(value="/empsurvey/ratesurvey/submit", method=RequestMethod.POST)
	public ResponseEntity<?> submitRateSurvey(OAuth2Authentication authentication, @RequestBody Map<String, Object> body)
	{
		String usr = "";
		RateSurvey model = null;
		List<HashMap<String,Object>> _u = _user(authentication);
		if(_u.size() >0){
			usr = _u.get(0).get("employee_no").toString();				
		}
		boolean bStatus = false;
		model = rateSurveyService.mapToRateSurveyEntity(body, usr, false);
		
		// Create passes 0L as the id argument, where update passes the record's own id.
		int iTotal1 = rateSurveyService.checkRateNameService(model.getRateName(), 0L);
		int iTotal2 =  rateSurveyService.checkRateService(model.getRate(), 0L);
		
		// Both counts are computed first, and the name is tested before the rate. So when both
		// collide, the caller sees only the name message.
		if(iTotal1 > 0 )
			throw new CustomGenericException("Rate name already exist or exactly same");
		if(iTotal2 > 0 )
			throw new CustomGenericException("Rate already exist or exactly same");
		
		// The insert is reached only when both counts are zero.
		bStatus=rateSurveyService.insertRateSurveyService(model);
		
		return bStatus ? new ResponseEntity(model, HttpStatus.OK) : mBad400("Create Group Question Failed");
	}
	
	@RequestMapping(value="/empsurvey/ratesurvey/delete", method=RequestMethod.POST)
	public ResponseEntity<?> deleteRateSurvey(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception
	{
		String usr = "";
		boolean bStatus=false;
		List<HashMap<String,Object>> _u = _user(authentication);
		if(_u.size() >0){
			usr = _u.get(0).get("employee_no").toString();
		}
		// body must contain "id": a missing key throws NullPointerException, and a non-numeric
		// value throws NumberFormatException. usr is resolved above but isn't passed to the
		// delete.
		bStatus = rateSurveyService.deleteRateSurveyService(Long.valueOf(body.get("id").toString()));
		
		// Success returns a message, not the entity, unlike create and update.
		return bStatus ? mOk200("Delete Rate Survey Success") :mBad400("Delete Rate Survey Failed");
	}
	
	@RequestMapping(value="/empsurvey/ratesurvey/update", method=RequestMethod.POST)
    public ResponseEntity<?> updateRateSurvey(OAuth2Authentication authentication, @RequestBody Map<String, Object> body)
    {
        String usr = "";
        RateSurvey model = null;
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0)
        {
            usr = _u.get(0).get("employee_no").toString();
        }
        boolean bStatus = false;
        // true marks an existing record; its id, read back from the model, feeds both checks
        // below.
        model = rateSurveyService.mapToRateSurveyEntity(body, usr, true);
        
        // The record's own id goes to the checks in place of create's 0L; how the service applies
        // it is decided inside the service.
        int iTotal1 = rateSurveyService.checkRateNameService(model.getRateName(), model.getId());
        int iTotal2 =  rateSurveyService.checkRateService(model.getRate(), model.getId());
        
        if(iTotal1 > 0 )
			throw new CustomGenericException("Rate name already exist or exactly same");
		if(iTotal2 > 0 )
			throw new CustomGenericException("Rate already exist or exactly same");
        
        // Runs only when neither check found a match, and answers 200 with the mapped model or a
        // 400.
        bStatus = rateSurveyService.updateRateSurveyService(model);
        return bStatus ? new ResponseEntity(model, HttpStatus.OK) : mBad400("Update Rate Question Failed");
    }
}
