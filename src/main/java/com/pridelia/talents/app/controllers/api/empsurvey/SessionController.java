/*
 * Serves survey sessions under the api prefix: listing them and their periods, fetching one by id,
 * by periode or through a fixed repository query, and starting, editing or ending a session. The
 * two listing handlers that take authentication look the caller up by username and answer
 * NO_CONTENT when no SysUser matches. Each write path turns the body into a Session through
 * SessionService.mapToSessionEntity, passing false when starting and true when updating or ending.
 * Start and update then count sessions with the same periode through checkSessionPeriodeService
 * and throw CustomGenericException before writing when that count is above zero. Ending skips that
 * check.
 */
package com.pridelia.talents.app.controllers.api.empsurvey;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.SessionRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.empsurvey.Session;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.services.empsurvey.SessionService;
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
@RequestMapping(value = "api")
public class SessionController extends IDPUtils {
    private final Logger LOG = LoggerFactory.getLogger(SessionController.class);

    @Autowired
    UserRepository userRepository;

    @Autowired
    SessionRepository sessionRepository;

    @Autowired 
	SessionService sessionService;

    @Autowired
    WorkflowService workflowService;

    @Autowired
    DataApprovalService dataApprovalService;

    @RequestMapping(value = "/empsurvey/session", method = RequestMethod.GET)
	public ResponseEntity<Iterable<Session>> listSessionSurvey(OAuth2Authentication authentication) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		// An unknown user yields 204 NO_CONTENT rather than an error status, the same response as
		// an empty result.
		if (user == null) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}

		Iterable<Session> listSessionSurvey = sessionRepository.getAllSession();

		// Only a null result gives NO_CONTENT; an empty iterable still returns 200 with an empty
		// list.
		if (listSessionSurvey == null) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}

		return new ResponseEntity<Iterable<Session>>(listSessionSurvey, HttpStatus.OK);
	}

    @RequestMapping(value = "/empsurvey/sessionbyid", method = RequestMethod.GET)
	public ResponseEntity<Session> listSessionByIdSurvey(OAuth2Authentication authentication) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		if (user == null) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}

		// The repository method takes no arguments, so the caller's identity only gates access
		// here and does not select the session.
		Session listSessionByIdSurvey = sessionRepository.findStatusSessionByYearAndId();

		if (listSessionByIdSurvey == null) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}

		return new ResponseEntity<Session>(listSessionByIdSurvey, HttpStatus.OK);
	}

    @RequestMapping(value = "/empsurvey/sessionperiode", method = RequestMethod.GET)
	public ResponseEntity<Iterable<String>> listPeriode() {
		// Unlike the other listings, this one does no user lookup and does not check for null.
		Iterable<String> listPeriodeSession = sessionRepository.getSessionPeriode();

		return new ResponseEntity<Iterable<String>>(listPeriodeSession, HttpStatus.OK);
	}

    @RequestMapping(value = "/empsurvey/session/submit", method = RequestMethod.POST)
    public ResponseEntity<?> submitStartSurvey(@RequestBody Map<String, Object> body,OAuth2Authentication authentication)
	{
    String usr = "";
    Session model = new Session();
    List<HashMap<String, Object>> users = _user(authentication);
    if (users.size() > 0) {
        usr = users.get(0).get("employee_no").toString();
    }
    boolean bStatus = false;
    model = sessionService.mapToSessionEntity(body, usr, false);
    // Starting passes 0 as the id, while update passes the session's own id; any count above zero
    // rejects the request.
    int iTotal = sessionService.checkSessionPeriodeService(model.getPeriode(), 0L);

    if (iTotal > 0) {
        // Throwing here stops the handler before insertSessionService runs, so nothing is written
        // for a duplicate periode.
        throw new CustomGenericException("Periode already exist or exactly same");
    }

    bStatus = sessionService.insertSessionService(model);
    return (bStatus == true) ? mOk200("Start or Edit Session Success") : mBad400("Start or Edit Session Failed");
        
    }

    @RequestMapping(value = "/empsurvey/session/update", method = RequestMethod.POST)
    public ResponseEntity<?> submitUpdateSurvey(@RequestBody Map<String, Object> body,OAuth2Authentication authentication)
	{
    String usr = "";
    Session model = new Session();
    List<HashMap<String, Object>> users = _user(authentication);
    if (users.size() > 0) {
        usr = users.get(0).get("employee_no").toString();
    }
    boolean bStatus = false;
    model = sessionService.mapToSessionEntity(body, usr, true);
    // The mapped id comes from the body because the mapper was called with true, so the body must
    // identify the session being edited.
    int iTotal = sessionService.checkSessionPeriodeService(model.getPeriode(), model.getId());

    if (iTotal > 0) {
        throw new CustomGenericException("Periode already exist or exactly same");
    }

    // Only runs once the periode check has passed; a false result from the service gives the Edit
    // Session Failed response.
    bStatus = sessionService.updateSesssionService(model);
    return (bStatus == true) ? mOk200("Edit Session Success") : mBad400("Edit Session Failed");
        
    }

    @RequestMapping(value = "/empsurvey/session/{id}", method = RequestMethod.GET)
	public ResponseEntity<Session> getDetailSession(@PathVariable("id") Long id, OAuth2Authentication authentication) {
        Session session = null;
        // A missing id still returns 200, with a null body, unlike the listings that answer
        // NO_CONTENT; authentication is accepted but not used.
        session = sessionRepository.findSessionById(id);

		return new ResponseEntity<>(session, HttpStatus.OK);
    }

    @RequestMapping(value = "/empsurvey/sessionperiode/{periode}", method = RequestMethod.GET)
	public ResponseEntity<Session> getDetailSessionPeriode(@PathVariable("periode") String periode, OAuth2Authentication authentication) {
        Session session = null;
        // The periode comes straight from the path, and a miss likewise returns 200 with no body.
        session = sessionRepository.findQuestionByPeriode(periode);

		return new ResponseEntity<>(session, HttpStatus.OK);
    }

    @RequestMapping(value = "/empsurvey/session/ended", method = RequestMethod.POST)
    public ResponseEntity<?> submitEndedSurvey(@RequestBody Map<String, Object> body,OAuth2Authentication authentication)
	{
    String usr = "";
    Session model = new Session();
    List<HashMap<String, Object>> users = _user(authentication);
    if (users.size() > 0) {
        usr = users.get(0).get("employee_no").toString();
    }
    // Mapped with true just as update is, but no periode duplicate check runs before
    // updateSessionEndedService, and both outcomes reuse the start handler's messages.
    model = sessionService.mapToSessionEntity(body, usr, true);
    boolean bStatus = sessionService.updateSessionEndedService(model);
    return (bStatus == true) ? mOk200("Start or Edit Session Success") : mBad400("Start or Edit Session Failed");
        
    }
}
