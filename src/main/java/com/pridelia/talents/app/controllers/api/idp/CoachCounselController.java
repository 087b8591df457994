/*
 * Serves REST endpoints under "api/idp" for coaching-and-counselling records and for their PIC,
 * mentor and competency-profile child rows, passing all lookup, validation, mapping and
 * persistence to CoachCounselService. Read endpoints wrap the service's list of maps in a 200
 * response. Every create and update endpoint runs the same steps in order: validate the body, take
 * the caller's employee number from the first row returned by _user (or "0000" if none), map the
 * body to an entity, then save. The boolean given to the validate, map and save calls is false for
 * create and true for update, and must be the same in all three calls of one endpoint.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.controllers.api.training.LearnUtils;
import com.pridelia.talents.app.model.CoachCounselCompetencyProfileEntity;
import com.pridelia.talents.app.model.CoachCounselEntity;
import com.pridelia.talents.app.model.CoachCounselMentorEntity;
import com.pridelia.talents.app.model.CoachCounselPICEntity;
import com.pridelia.talents.app.services.idp.CoachCounselService;

import java.io.FileNotFoundException;
import java.io.IOException;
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

/**
 * Calls _user, _m and _m200 without a qualifier, so they come from LearnUtils or its supertypes;
 * every write and delete endpoint ends its failure paths with _m and a message string.
 */
@RestController
@RequestMapping("api")
public class CoachCounselController extends LearnUtils {
	/**
	 * Used only in the delete endpoints' catch blocks, and logs just the exception message.
	 */
	private final Logger LOG = LoggerFactory.getLogger(CoachCounselController.class);

	@Autowired
	private CoachCounselService coachCounselSvc;

	/**
	 * Picks one of three queries. A non-blank team lists the caller's team for the given menu.
	 * Otherwise a non-blank admin flag together with an authority named exactly "Admin" lists all
	 * records filtered by filterName. Anything else lists only the caller's own records. For
	 * example, ?admin=1 from a caller without the Admin authority falls through to the caller's
	 * own records. Because menu is a Long with an empty default, an absent menu arrives as null.
	 */
	@RequestMapping(value = "/idp/cc", method = RequestMethod.GET)
	public ResponseEntity<?> listCoachCounsel(@RequestParam(value = "team", required = false, defaultValue = "") String team,
			@RequestParam(value = "menu", required = false, defaultValue = "") Long menu,
			@RequestParam(value = "admin", required = false, defaultValue = "") String admin,
			@RequestParam(value = "filterName", required = false, defaultValue = "") String filterName, OAuth2Authentication authentication) {

		List<HashMap<String, Object>> res = null;
		Long empId = null;

		// Reads employee_id from the first row only; when _user returns no rows, empId stays null
		// and is passed to the service as it is.
		List<HashMap<String, Object>> users = this._user(authentication);
		if (users.size() > 0) {
			empId = Long.valueOf(users.get(0).get("employee_id").toString());
		}

		if (!team.trim().equals("")) {
			res = this.coachCounselSvc.getMyTeamCoachingnCounseling(empId, menu);
		} else {
			// The admin parameter alone is not enough; the authority check stops a client from
			// getting the full list just by sending the flag.
			if (!admin.trim().equals("") && authentication.getAuthorities().stream().anyMatch(a -> a.getAuthority().equals("Admin"))) {
				res = this.coachCounselSvc.getCoachCounselList(filterName);
			} else {
				res = this.coachCounselSvc.getCoachCounselByEmployeeIdList(empId, null);
			}
		}

		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	/**
	 * Lists records for the employee in the path. Only team=1 adds the caller as a mentor filter;
	 * any other value passes a null mentor, which is the same call listCoachCounsel makes for a
	 * caller's own records.
	 */
	@RequestMapping(value = "/idp/getcc/employee/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getCoachCounselByEmployeeId(OAuth2Authentication authentication, @RequestParam(value = "team", required = false, defaultValue = "") String team,
			@PathVariable(value = "id") Long id) {
		Long mentorEmpId = null;

		if (!team.trim().equals("") && team.trim().equals("1")) {
			List<HashMap<String, Object>> users = this._user(authentication);
			if (users.size() > 0) {
				mentorEmpId = Long.valueOf(users.get(0).get("employee_id").toString());
			}
		}

		List<HashMap<String, Object>> res = this.coachCounselSvc.getCoachCounselByEmployeeIdList(id, mentorEmpId);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/getcc/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getCoachCounselById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
		List<HashMap<String, Object>> res = this.coachCounselSvc.getCoachCounselById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	/**
	 * List endpoints such as this one take the parent record's ccid, while the matching getccpic,
	 * getccmentor and getcccomprofile endpoints take the child row's own id.
	 */
	@RequestMapping(value = "/idp/ccpic/{ccid}", method = RequestMethod.GET)
	public ResponseEntity<?> listCoachCounselPicByCoachCounselId(OAuth2Authentication authentication, @PathVariable(value = "ccid") Long ccid,
			@RequestParam(value = "filterName", required = false, defaultValue = "") String filterName) {
		List<HashMap<String, Object>> res = this.coachCounselSvc.getCoachCounselPicByCoachCounselIdList(ccid, filterName);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/getccpic/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getCoachCounselPicById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
		List<HashMap<String, Object>> res = this.coachCounselSvc.getCoachCounselPicById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/cccomprofile/{ccid}", method = RequestMethod.GET)
	public ResponseEntity<?> listCoachCounselCompetencyProfileByCoachCounselId(OAuth2Authentication authentication, @PathVariable(value = "ccid") Long ccid) {
		List<HashMap<String, Object>> res = this.coachCounselSvc.getCoachCounselCompetencyProfileByCoachCounselIdList(ccid);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/getcccomprofile/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getCoachCounselCompetencyProfileById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
		List<HashMap<String, Object>> res = this.coachCounselSvc.getCoachCounselCompetencyProfileById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/ccmentor/{ccid}", method = RequestMethod.GET)
	public ResponseEntity<?> listCoachCounselMentorByCoachCounselId(OAuth2Authentication authentication, @PathVariable(value = "ccid") Long ccid,
			@RequestParam(value = "filterName", required = false, defaultValue = "") String filterName) {
		List<HashMap<String, Object>> res = this.coachCounselSvc.getCoachCounselMentorByCoachCounselIdList(ccid, filterName);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/getccmentor/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getCoachCounselMentorById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
		List<HashMap<String, Object>> res = this.coachCounselSvc.getCoachCounselMentorById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	/**
	 * Loads the form map for ccid, then overwrites modified_by and modifiedByName with the current
	 * caller's details, so the form shows the viewer as the editor and not whoever saved it last.
	 * Both values are null when _user returns no rows.
	 */
	@RequestMapping(value = "/idp/cc/getccform/{ccid}", method = RequestMethod.GET)
	public ResponseEntity<?> getCoachCounselForm(OAuth2Authentication authentication, @PathVariable(value = "ccid") Long ccid) {
		Map<String, Object> coachCounselForm = this.coachCounselSvc.getCoachCounselForm(ccid);

		Long empNo = null;
		String empName = null;

		List<HashMap<String, Object>> users = this._user(authentication);
		if (users.size() > 0) {
			// Uses employee_no here and not employee_id, and parses it as a Long, while the write
			// endpoints keep employee_no as a String.
			empNo = Long.valueOf(users.get(0).get("employee_no").toString());
			empName = String.valueOf(users.get(0).get("name"));
		}

		coachCounselForm.put("modified_by", empNo);
		coachCounselForm.put("modifiedByName", empName);

		return new ResponseEntity<>(coachCounselForm, HttpStatus.OK);
	}

	/**
	 * Validation runs before the user lookup, so an invalid body is rejected without querying the
	 * caller.
	 */
	@RequestMapping(value = "/idp/creatcc", method = RequestMethod.POST)
	public ResponseEntity<?> createCoachCounsel(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {
		// Audit value used when the caller has no user row.
		String usr = "0000";
		CoachCounselEntity res = null;
		if (!this.coachCounselSvc.isValidCoachCounselData(body, false)) {
			return _m("Invalid Data.");
		}

		List<HashMap<String, Object>> users = this._user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
		}

		CoachCounselEntity ent = this.coachCounselSvc.mapToCoachCounselEntity(body, usr, false);
		res = this.coachCounselSvc.saveCoachCounsel(ent, false);

		// Success requires both a returned entity and a generated id. For example, a save that
		// returns an entity whose id is still null is reported as "Create Failed."
		return (res != null && res.getId() != null) ? new ResponseEntity<>(res, HttpStatus.OK) : _m("Create Failed.");
	}

	/**
	 * Same steps as createCoachCounsel with the flag set to true, so the service validates, maps
	 * and saves the body as an update of an existing record.
	 */
	@RequestMapping(value = "/idp/updcc", method = RequestMethod.POST)
	public ResponseEntity<?> updateCoachCounsel(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {
		String usr = "0000";
		CoachCounselEntity res = null;
		if (!this.coachCounselSvc.isValidCoachCounselData(body, true)) {
			return _m("Invalid Data.");
		}

		List<HashMap<String, Object>> users = this._user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
		}

		CoachCounselEntity ent = this.coachCounselSvc.mapToCoachCounselEntity(body, usr, true);
		res = this.coachCounselSvc.saveCoachCounsel(ent, true);

		return (res != null && res.getId() != null) ? new ResponseEntity<>(res, HttpStatus.OK) : _m("Update Failed.");
	}

	/**
	 * Reads the id from the body. A missing or null id skips the delete, leaving res false. A
	 * non-numeric id throws NumberFormatException inside the try, which is logged. In every case
	 * the final return alone decides the response.
	 */
	@RequestMapping(value = "/idp/delcc", method = RequestMethod.POST)
	public ResponseEntity<?> deleteCoachCounsel(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
		boolean res = false;
		if (body.containsKey("id") && body.get("id") != null) {
			try {
				Long nId = Long.valueOf(body.get("id").toString());
				res = this.coachCounselSvc.deleteCoachCounsel(nId);
			} catch (Exception ex) {
				LOG.error(ex.getMessage());
				_m("Delete Failed.");
			}
		}

		return res ? _m200("Delete Succeed.") : _m("Delete Failed.");
	}

	/**
	 * The PIC save returns only a boolean, so on success the response holds the entity as mapped
	 * from the request, not one read back from storage.
	 */
	@RequestMapping(value = "/idp/creatccpic", method = RequestMethod.POST)
	public ResponseEntity<?> createCoachCounselPIC(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {
		String usr = "0000";
		boolean res = false;
		if (!this.coachCounselSvc.isValidCoachCounselPICData(body, false)) {
			return _m("Invalid Data.");
		}

		List<HashMap<String, Object>> users = this._user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
		}

		CoachCounselPICEntity ent = this.coachCounselSvc.mapToCoachCounselPICEntity(body, usr, false);
		res = this.coachCounselSvc.saveCoachCounselPIC(ent, false);

		return res ? new ResponseEntity<>(ent, HttpStatus.OK) : _m("Create Failed.");
	}

	/**
	 * Same steps as createCoachCounselPIC with the flag set to true, and on success it again
	 * returns the mapped entity.
	 */
	@RequestMapping(value = "/idp/updccpic", method = RequestMethod.POST)
	public ResponseEntity<?> updateCoachCounselPIC(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {
		String usr = "0000";
		boolean res = false;
		if (!this.coachCounselSvc.isValidCoachCounselPICData(body, true)) {
			return _m("Invalid Data.");
		}

		List<HashMap<String, Object>> users = this._user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
		}

		CoachCounselPICEntity ent = this.coachCounselSvc.mapToCoachCounselPICEntity(body, usr, true);
		res = this.coachCounselSvc.saveCoachCounselPIC(ent, true);

		return res ? new ResponseEntity<>(ent, HttpStatus.OK) : _m("Update Failed.");
	}

	/**
	 * Same id handling as deleteCoachCounsel: the id comes from the body, and a missing or
	 * unparseable value gives a "Delete Failed." response.
	 */
	@RequestMapping(value = "/idp/delccpic", method = RequestMethod.POST)
	public ResponseEntity<?> deleteCoachCounselPIC(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
		boolean res = false;
		if (body.containsKey("id") && body.get("id") != null) {
			try {
				Long nId = Long.valueOf(body.get("id").toString());
				res = this.coachCounselSvc.deleteCoachCounselPIC(nId);
			} catch (Exception ex) {
				LOG.error(ex.getMessage());
				_m("Delete Failed.");
			}
		}

		return res ? _m200("Delete Succeed.") : _m("Delete Failed.");
	}

	/**
	 * Unlike the record and PIC endpoints, this returns the service's ResponseEntity directly, so
	 * the status and body of a successful or failed save are chosen in the service.
	 */
	@RequestMapping(value = "/idp/creatccmentor", method = RequestMethod.POST)
	public ResponseEntity<?> createCoachCounselMentor(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {
		String usr = "0000";

		if (!this.coachCounselSvc.isValidCoachCounselMentorData(body, false)) {
			return _m("Invalid Data.");
		}

		List<HashMap<String, Object>> users = this._user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
		}

		CoachCounselMentorEntity ent = this.coachCounselSvc.mapToCoachCounselMentorEntity(body, usr, false);
		return this.coachCounselSvc.saveCoachCounselMentor(ent, false);
	}

	/**
	 * Update form of the mentor save; the true flag is passed to validation, mapping and save
	 * alike.
	 */
	@RequestMapping(value = "/idp/updccmentor", method = RequestMethod.POST)
	public ResponseEntity<?> updateCoachCounselMentor(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {
		String usr = "0000";
		if (!this.coachCounselSvc.isValidCoachCounselMentorData(body, true)) {
			return _m("Invalid Data.");
		}

		List<HashMap<String, Object>> users = this._user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
		}

		CoachCounselMentorEntity ent = this.coachCounselSvc.mapToCoachCounselMentorEntity(body, usr, true);
		return this.coachCounselSvc.saveCoachCounselMentor(ent, true);
	}

	/**
	 * Takes the id from the path and not from the body as the record and PIC deletes do; Spring's
	 * binding of the path variable rejects a non-numeric id before this method runs.
	 */
	@RequestMapping(value = "/idp/delccmentor/{id}", method = RequestMethod.POST)
	public ResponseEntity<?> deleteCoachCounselMentor(@PathVariable(value = "id") Long id, OAuth2Authentication authentication) {
		boolean res = false;
		try {
			res = this.coachCounselSvc.deleteCoachCounselMentor(id);
		} catch (Exception ex) {
			LOG.error(ex.getMessage());
			_m("Delete Failed.");
		}

		return res ? _m200("Delete Succeed.") : _m("Delete Failed.");
	}

	/**
	 * The competency-profile save takes no create/update flag, so the mode reaches the service
	 * only through the boolean given to the validate and map calls.
	 */
	@RequestMapping(value = "/idp/creatcccomprofile", method = RequestMethod.POST)
	public ResponseEntity<?> createCoachCounselCompetencyProfile(@RequestBody Map<String, Object> body, OAuth2Authentication authentication)
			throws FileNotFoundException, IOException {
		String usr = "0000";

		if (!this.coachCounselSvc.isValidCoachCounselCompetencyProfileData(body, false)) {
			return _m("Invalid Data.");
		}

		List<HashMap<String, Object>> users = this._user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
		}

		CoachCounselCompetencyProfileEntity ent = this.coachCounselSvc.mapToCoachCounselCompetencyProfileEntity(body, usr, false);
		return this.coachCounselSvc.saveCoachCounselCompetencyProfile(ent);
	}

	/**
	 * Differs from the create endpoint only in passing true to validation and mapping; the save
	 * call is identical.
	 */
	@RequestMapping(value = "/idp/updcccomprofile", method = RequestMethod.POST)
	public ResponseEntity<?> updateCoachCounselCompetencyProfile(@RequestBody Map<String, Object> body, OAuth2Authentication authentication)
			throws FileNotFoundException, IOException {
		String usr = "0000";
		if (!this.coachCounselSvc.isValidCoachCounselCompetencyProfileData(body, true)) {
			return _m("Invalid Data.");
		}

		List<HashMap<String, Object>> users = this._user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
		}

		CoachCounselCompetencyProfileEntity ent = this.coachCounselSvc.mapToCoachCounselCompetencyProfileEntity(body, usr, true);
		return this.coachCounselSvc.saveCoachCounselCompetencyProfile(ent);
	}

	/**
	 * Same pattern as the mentor delete: the id comes from the path, and any exception is logged
	 * and reported as "Delete Failed."
	 */
	@RequestMapping(value = "/idp/delcccomprofile/{id}", method = RequestMethod.POST)
	public ResponseEntity<?> deleteCoachCounselCompetencyProfile(@PathVariable(value = "id") Long id, OAuth2Authentication authentication) {
		boolean res = false;
		try {
			res = this.coachCounselSvc.deleteCoachCounselCompetencyProfile(id);
		} catch (Exception ex) {
			LOG.error(ex.getMessage());
			_m("Delete Failed.");
		}

		return res ? _m200("Delete Succeed.") : _m("Delete Failed.");
	}

}
