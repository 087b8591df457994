/*
 * REST endpoints for employee progress survey records. They list the survey periods and position
 * levels, fetch the caller's own progress record through two repository queries, and count records
 * per status for a given period. They also create a record and change its status to ongoing or
 * completed. For the caller's records and for the writes, the caller's employee number (and, for
 * writes, employment id) come from the first row of _user, inherited from IDPUtils. Writes go
 * through ProgressSurveyService, which maps the request body into an entity and then persists it.
 * They answer 200 with that entity, or a 400 from mBad400.
 */
package com.pridelia.talents.app.controllers.api.empsurvey;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.ProgressSurveyRepository;
import com.pridelia.talents.app.model.empsurvey.ProgressSurvey;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.PositionLevel;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.services.empsurvey.ProgressSurveyService;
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
public class ProgressSurveyController extends IDPUtils 
{

	private final Logger LOG = LoggerFactory.getLogger(ProgressSurveyController.class);
	
	@Autowired UserRepository userRepository;
	@Autowired ProgressSurveyRepository progressSurveyRepository;
	@Autowired ProgressSurveyService progressSurveyService;
	@Autowired WorkflowService workflowService;
	@Autowired DataApprovalService dataApprovalService;
	
	@RequestMapping(value="/empsurvey/progresssurveyperiode", method=RequestMethod.GET)
	public ResponseEntity<List<String>> getListPeriode()
	{
		// The period list is returned with 200 even when it is null or empty; no user check is
		// made.
		List<String> findListPeriode = progressSurveyRepository.findAllPeriodeFromProgressSurvey();
		return new ResponseEntity(findListPeriode, HttpStatus.OK);
	}
	
	@RequestMapping(value="/empsurvey/poslevel", method=RequestMethod.GET)
	public ResponseEntity<Iterable<PositionLevel>> listPosLevel(OAuth2Authentication authentication)
	{
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        // Returns 204 when the authenticated name matches no user, case-insensitively.
        if (user == null)
        {
            return new ResponseEntity(HttpStatus.NO_CONTENT);
        }
        Iterable<PositionLevel> listPosLevel = progressSurveyRepository.findAllPosLev();
        // Only a null list gives 204; an empty one is returned with 200.
        if (listPosLevel == null)
        {
            return new ResponseEntity(HttpStatus.NO_CONTENT);
        }

        return new ResponseEntity(listPosLevel, HttpStatus.OK);
	}
	
	@RequestMapping(value="/empsurvey/progressbyidandstatus", method=RequestMethod.GET)
    public ResponseEntity<ProgressSurvey> getListProgress(OAuth2Authentication authentication)
    {
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        String usr = "";
        
        // When _user returns no rows, usr stays the empty string and the query below runs with it.
        List<HashMap<String,Object>> _u = _user(authentication);
		
		if(_u.size() >0){
			usr = _u.get(0).get("employee_no").toString();
			 
		}
        
        // Uses the Periode2 query, unlike listProgressId below, which uses the Periode query; a
        // null result still goes out as 200 with an empty body.
        ProgressSurvey listProgressByIdandStatus = progressSurveyRepository.findProgressByPeriode2AndEmpNo(usr);
        return new ResponseEntity(listProgressByIdandStatus, HttpStatus.OK);
    }
	
	@RequestMapping(value="/empsurvey/progressbyid", method=RequestMethod.GET)
    public ResponseEntity<ProgressSurvey> listProgressId(OAuth2Authentication authentication)
    {
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        String usr = "";
        
        List<HashMap<String,Object>> _u = _user(authentication);
		
		if(_u.size() >0){
			usr = _u.get(0).get("employee_no").toString();
			 
		}
        
        // Same flow as getListProgress, but with the findProgressByPeriodeAndEmpNo query.
        ProgressSurvey listProgressByIdandStatus = progressSurveyRepository.findProgressByPeriodeAndEmpNo(usr);
        return new ResponseEntity(listProgressByIdandStatus, HttpStatus.OK);
    }
	
	@RequestMapping(value="/empsurvey/progresssurvey/all/{periode}", method=RequestMethod.GET)
	public ResponseEntity<Long> getAllStatus(OAuth2Authentication authentication, @PathVariable(value = "periode", required = false) String periode)
	{
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		String emp ="#"+user.getEmployeeId()+"#"; 
		// The count depends only on the periode path value, not on the caller.
		Long listAllStatus = progressSurveyRepository.findGetAllStatus(periode);
		return new ResponseEntity(listAllStatus, HttpStatus.OK);
	}
	
	@RequestMapping(value="/empsurvey/progresssurvey/nc/{periode}", method=RequestMethod.GET)
	public ResponseEntity<Long> getNotCompletedStatus(@PathVariable(value="periode", required=false) String periode)
	{
		// Count of not-completed records for the period, returned with 200 even if the repository
		// gives null.
		Long listNotCompletedStatus = progressSurveyRepository.findGetNotCompletedStatus(periode);
		return new ResponseEntity(listNotCompletedStatus, HttpStatus.OK);
	}
	
	@RequestMapping(value="/empsurvey/progresssurvey/og/{periode}", method=RequestMethod.GET)
	public ResponseEntity<Long> getOngoingStatus(@PathVariable(value="periode", required=false) String periode)
	{
		// Count of ongoing records for the period, handled the same way.
		Long listOngoingStatus = progressSurveyRepository.findGetOngoingStatus(periode);
		return new ResponseEntity(listOngoingStatus, HttpStatus.OK);
	}
	
	@RequestMapping(value="/empsurvey/progresssurvey/c/{periode}", method=RequestMethod.GET)
	public ResponseEntity<Long> getCompletedStatus(@PathVariable(value="periode", required=false) String periode)
	{
		// Count of completed records for the period, handled the same way.
		Long listCompletedStatus = progressSurveyRepository.findGetCompletedStatus(periode);
		return new ResponseEntity(listCompletedStatus, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/empsurvey/progresssurvey/create", method = RequestMethod.POST)
	public ResponseEntity<?> createProgressSurvey(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception
	{
		String usr = "";
		Long usrId = 0L;
		
		ProgressSurvey model = null;
		
		List<HashMap<String,Object>> _u = _user(authentication);
		
		if(_u.size() >0){
			usr = _u.get(0).get("employee_no").toString();
			// employment_id is parsed through its string form, so a non-numeric value throws
			// NumberFormatException. With no _user rows, usrId stays 0L and usr stays empty.
			usrId = Long.valueOf(_u.get(0).get("employment_id").toString());
		}
		
		// false marks a new record; the two status endpoints pass true into the same mapper.
		model = progressSurveyService.mapToProgressSurveyEntity(body, usr, usrId, false);
		
		boolean bStatus = progressSurveyService.insertProgressSurvey(model);
		
		return bStatus ? new ResponseEntity(model, HttpStatus.OK) : mBad400("Create Progress Survey Failed");
		
	}
	
	@RequestMapping(value="/empsurvey/progresssurvey/updateOg", method=RequestMethod.POST)
	public ResponseEntity<?> changeStatusOngoingService(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception
	{
		String usr = "";
		Long usrId = 0L;
        ProgressSurvey model = null;
        List<HashMap<String,Object>> _u = _user(authentication);
        
        if(_u.size() >0){
        	usr = _u.get(0).get("employee_no").toString();
        	usrId = Long.valueOf(_u.get(0).get("employment_id").toString());
 		}
        
        model = progressSurveyService.mapToProgressSurveyEntity(body, usr, usrId, true);
        
        // Only the service method differs from the completed-status endpoint below; mapping and
        // reply are the same.
        boolean bStatus = progressSurveyService.updateStatusOngoingService(model);
        
        return bStatus ? new ResponseEntity(model, HttpStatus.OK) : mBad400("update Status Ongoing Progress Survey Failed");
	}
	
	@RequestMapping(value="/empsurvey/progresssurvey/updateCom", method=RequestMethod.POST)
	public ResponseEntity<?> changeStatusCompletedService(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception
	{
		String usr = "";
		Long usrId = 0L;
        ProgressSurvey model = null;
        List<HashMap<String,Object>> _u = _user(authentication);
        
        if(_u.size() >0){
        	usr = _u.get(0).get("employee_no").toString();
        	usrId = Long.valueOf(_u.get(0).get("employment_id").toString());
 		}
        
        model = progressSurveyService.mapToProgressSurveyEntity(body, usr, usrId, true);
        
        // The body is mapped exactly as for the ongoing change, and only this service call sets
        // the completed status.
        boolean bStatus = progressSurveyService.updateStatusCompletedService(model);
        
        return bStatus ? new ResponseEntity(model, HttpStatus.OK) : mBad400("update Status Completed Progress Survey Failed");
	}
	
}
