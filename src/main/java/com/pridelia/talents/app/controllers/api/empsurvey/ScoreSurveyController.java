/*
 * Serves score survey records under the api prefix, offering a full listing, a delete by session
 * and question type, and the submission of a new record. The delete and submit handlers first
 * resolve the caller through the inherited _user helper and take employee_no from its first row;
 * submit also takes employment_id from that row. The handlers then pass the request body to
 * ScoreSurveyService. The boolean result from the service picks between the inherited mOk200 and
 * mBad400 responses, except that a successful submit returns the saved entity itself.
 */
package com.pridelia.talents.app.controllers.api.empsurvey;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.ScoreSurveyRepository;
import com.pridelia.talents.app.model.empsurvey.ScoreSurvey;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.services.empsurvey.ScoreSurveyService;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "api")
public class ScoreSurveyController extends IDPUtils {
    private final Logger LOG = LoggerFactory.getLogger(ScoreSurveyController.class);

    @Autowired
    UserRepository userRepository;

    @Autowired
	ScoreSurveyRepository scoreSurveyRepository;

    @Autowired 
	ScoreSurveyService scoreSurveyService;

    @Autowired
    WorkflowService workflowService;

    @Autowired
    DataApprovalService dataApprovalService;

    @RequestMapping(value = "/empsurvey/scoresurvey", method = RequestMethod.GET)
	public ResponseEntity<List<ScoreSurvey>> getListAllScore() {
		// The listing needs no caller lookup and returns whatever the repository query yields,
		// with status OK.
		List<ScoreSurvey> listAllScore = scoreSurveyRepository.findAllScoreSurvey();

		return new ResponseEntity<List<ScoreSurvey>>(listAllScore, HttpStatus.OK);
	}

    @RequestMapping(value = "/empsurvey/scoresurvey/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteScoreSurvey(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception{
        // If _user returns no rows, usr stays empty and the delete still goes ahead with an empty
        // employee number.
        String usr = "";
        boolean bStatus = false;
        List<HashMap<String, Object>> users = _user(authentication);
        if (users.size() > 0) {
            usr = users.get(0).get("employee_no").toString();
        }
        // Both keys must be present and hold numeric text: a missing key fails on toString and a
        // non-number fails in Long.valueOf, and either exception leaves the handler.
        bStatus = scoreSurveyService.deleteScore(usr, Long.valueOf(body.get("session_id").toString()), Long.valueOf(body.get("question_type_id").toString()));

        return (bStatus == true) ? mOk200("Delete Survey Detail Comment Success") : mBad400("Delete Survey Detail Comment  Failed");
    }

    @RequestMapping(value = "/empsurvey/scoresurvey/submit", method = RequestMethod.POST)
    public ResponseEntity<?> submitScoreSurvey(@RequestBody Map<String, Object> body,OAuth2Authentication authentication)
	throws Exception {
    String usr = "";
    // Defaults to 0 when no user row is found, so the mapper then receives an empty employee
    // number and id 0.
    Long usrId = 0L;
    ScoreSurvey model = null;
    List<HashMap<String, Object>> users = _user(authentication);
    if (users.size() > 0) {
        usr = users.get(0).get("employee_no").toString();
        usrId = Long.valueOf(users.get(0).get("employment_id").toString());
    }
    model = scoreSurveyService.mapToScoreSurveyEntity(body, usr, usrId, false);
    boolean bStatus = scoreSurveyService.insertScoreSurveyService(model);
    // On success the body is the entity as built by mapToScoreSurveyEntity, not a message.
    return (bStatus == true) ? new ResponseEntity<>(model,HttpStatus.OK) : mBad400("Create Progress Survey Failed");
        
    }
}
