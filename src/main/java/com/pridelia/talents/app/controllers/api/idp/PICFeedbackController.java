/*
 * Serves the PIC feedback REST endpoints under /api/idp/picfeedback, for admin listing, search,
 * detail, submit and delete, for the caller's own feedback, and for team feedback. Every handler
 * hands its parameters to the injected PICFeedbackService and wraps the returned rows, model or
 * boolean in a ResponseEntity, building 200/400 replies with the inherited mOk200 and mBad400
 * helpers. Most handlers first call the inherited _user(authentication) and take employee_no from
 * its first row, so the logged-in employee's number reaches the service. The service is the only
 * state the handlers share.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.idp.PICFeedbackFormModel;
import com.pridelia.talents.app.model.idp.PICFeedbackModel;
import com.pridelia.talents.app.services.idp.PICFeedbackService;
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
public class PICFeedbackController extends IDPUtils {

	private final Logger LOG = LoggerFactory.getLogger(PICFeedbackController.class);
	/**
	 * Field-injected by Spring and used by every handler below.
	 */
	@Autowired
	PICFeedbackService service;
	
	@RequestMapping(value = "/idp/picfeedback/admin", method = RequestMethod.GET)
	public ResponseEntity<?> listAdminPicFeedback(OAuth2Authentication authentication,
								@RequestParam(value = "q", required = false, defaultValue = "") String q) {
		
		// A missing q arrives as "" through defaultValue, so toLowerCase never sees null and the
		// service always gets a lowercase filter string.
		List<HashMap<String, Object>> res = service.getAdminFeedback(q.toLowerCase()); 
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/admin/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listAdminPicFeedbackById(OAuth2Authentication authentication,
								@PathVariable("id") long id) {
		
		// The id is bound to a primitive long, so Spring rejects a non-numeric path segment before
		// this method runs.
		List<HashMap<String, Object>> res = service.getAdminFeedbackById(id); 
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/admin/detailemployee/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> detailEmployeeFeedbackByid(OAuth2Authentication authentication,
								@PathVariable("id") long id) {
		
		// Same id binding as the previous endpoint, but this returns the employee-side detail rows
		// from detailEmployee.
		List<HashMap<String, Object>> res = service.detailEmployee(id); 
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/admin/detailpic/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> detailPICFeedbackByid(OAuth2Authentication authentication,
								@PathVariable("id") long id) {
		
		// Returns the PIC-side detail for the id through detailPic rather than detailEmployee.
		List<HashMap<String, Object>> res = service.detailPic(id); 
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/admin/searchemployee/{employeeno}", method = RequestMethod.GET)
	public ResponseEntity<?> searchEmployee(OAuth2Authentication authentication,
			@PathVariable("employeeno") String employeeNo) {

		// The employee number stays a String and is passed unchanged, with no lowercasing as done
		// for q.
		List<HashMap<String, Object>> res = service.searchEmployee(employeeNo);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/admin/searchpicemployee/{picemployeeno}", method = RequestMethod.GET)
	public ResponseEntity<?> searchPicEmployee(OAuth2Authentication authentication,
			@PathVariable("picemployeeno") String picEmployeeNo) {

		List<HashMap<String, Object>> res = service.searchPicEmployee(picEmployeeNo);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/picfeedback/admin/pic/{employeeno}", method = RequestMethod.GET)
	public ResponseEntity<?> searchPICEmployee(OAuth2Authentication authentication,
			@PathVariable("employeeno") String employeeNo) {

		// Lists the PIC feedback recorded for the employee number in the path.
		List<HashMap<String, Object>> res = service.adminGetPicFeedback(employeeNo);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/admin/pic/detailbyfeedbackid/{feedbackid}", method = RequestMethod.GET)
	public ResponseEntity<?> searchPICByFeedbackId(OAuth2Authentication authentication,
			@PathVariable("feedbackid") Long feedbackId) {

		List<HashMap<String, Object>> res = service.getPicByFeedbackId(feedbackId);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/admin/pic/{employeeno}/searchpic/{picemployeeno}", method = RequestMethod.GET)
	public ResponseEntity<?> search2PICFeedback(OAuth2Authentication authentication,
			@PathVariable("employeeno") String employeeNo,
			@PathVariable("picemployeeno") String picEmployeeNo) {

		// Both path values are passed in route order, employee number first and PIC employee
		// number second.
		List<HashMap<String, Object>> res = service.adminSearchPicFeedback(employeeNo, picEmployeeNo);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/admin/sendsubmit", method = RequestMethod.POST)
	public ResponseEntity<?> sendSubmitToEmployee(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		// The caller's employee number defaults to an empty string and stays "" when _user returns
		// no rows.
		String usr = ""; //LOGIN
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString(); 
		
		// body.get("id").toString() throws NullPointerException when the key is absent, and
		// Long.valueOf throws NumberFormatException for text such as "12.0". Both propagate
		// through throws Exception. Example: {"id": 12, "is_send": 1} gives id 12L and send 1.
		long id = Long.valueOf(body.get("id").toString());
		int send = Integer.valueOf(body.get("is_send").toString());
		
		// The service's boolean alone picks the reply: true gives 200 with the success message,
		// false gives 400.
		boolean bStatus = service.sendSubmitToEmployee(id, send);
		return bStatus ? mOk200("Submit To Employee Success")
				: mBad400("Submit To Employee Failed");
	}

	@RequestMapping(value = "/idp/picfeedback/admin/pic/submit", method = RequestMethod.POST)
	public ResponseEntity<?> submitEmployeeFeedback(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		PICFeedbackModel model = null; 
		String usr = ""; //LOGIN
		Long result = 0L;
		
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString(); 
		
		// The false flag selects the non-team mapping. The resulting model must pass isValid
		// before anything is written, otherwise a 400 reports missing mandatory parameters.
		model = service.mapEmployeeToFeedbackEntity(body, usr, false);
		if (model.isValid()) {
			// The service returns the new feedback id, and a value above zero counts as success.
			// The id is set on the model before the check so that the 200 body carries it back to
			// the client.
			result = service.submitPicEmployeeFeedback(model);
			model.setFeedbackId(result);
			return result > 0L ? new ResponseEntity<>(model, HttpStatus.OK)
				: mBad400("Submit PIC Feedback Failed");
		} else {
			return mBad400("Warning!!! Mandatory Parameter Missing");
		}
	}

	@RequestMapping(value = "/idp/picfeedback/admin/pic/picsubmit", method = RequestMethod.POST)
	public ResponseEntity<?> submitPICFeedback(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		PICFeedbackModel model = null; 
		String usr = ""; //LOGIN
		boolean bStatus = false;
		
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString(); 
		
		// The mentor-side counterpart of the employee submit. It maps the body with
		// mapMentorToFeedbackEntity and gets only a boolean from the service, so the model is
		// returned without an assigned id.
		model = service.mapMentorToFeedbackEntity(body, usr, false);
		if (model.isValid()) {
			bStatus = service.submitPicMentorFeedback(model);
			return bStatus ? new ResponseEntity<>(model, HttpStatus.OK)
				: mBad400("Submit PIC Feedback Failed");
		} else {
			return mBad400("Warning!!! Mandatory Parameter Missing");
		}
	}
	
	@RequestMapping(value = "/idp/picfeedback/admin/employee/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteEmployeePICFeedback(
			@RequestBody Map<String, Object> body, 
			OAuth2Authentication authentication) throws Exception {
		PICFeedbackModel model = null; 
		String usr = ""; //LOGIN
		
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString();
		
		// The id is read from the body with the same null and number-format behaviour as the
		// sendsubmit endpoint. On success the body is the still-null model, so the client receives
		// 200 with no content.
		long id = Long.valueOf(body.get("id").toString());
		boolean bStatus = service.deleteFeedbackById(id);
		return bStatus ? new ResponseEntity<>(model, HttpStatus.OK)
				: mBad400("Delete PIC Feedback Failed");
	}
	
	@RequestMapping(value = "/idp/picfeedback/admin/pic/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deletePICFeedback(
			@RequestBody Map<String, Object> body, 
			OAuth2Authentication authentication) throws Exception {
		PICFeedbackModel model = null; 
		String usr = ""; //LOGIN
		
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString();
		
		// Same flow as the employee delete, but the id goes to deleteFeedbackPICById.
		long id = Long.valueOf(body.get("id").toString());
		boolean bStatus = service.deleteFeedbackPICById(id);
		return bStatus ? new ResponseEntity<>(model, HttpStatus.OK)
				: mBad400("Delete PIC Feedback Failed");
	}

	
	
	@RequestMapping(value = "/idp/picfeedback/my", method = RequestMethod.GET)
	public ResponseEntity<?> listMyFeedback(OAuth2Authentication authentication) {
		String usr = ""; //LOGIN
		
		// If the token maps to no employee row, usr stays "" and getMyFeedback is queried with
		// that empty number.
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString(); 
		
		List<HashMap<String, Object>> res = service.getMyFeedback(usr); 
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/my/statement/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listMyFeedbackStatement(OAuth2Authentication authentication,
			@PathVariable("id") Long id) {
		String usr = ""; //LOGIN
		
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString(); 
		
		// Before any statement is returned, the id must appear among the caller's own feedback
		// rows. Both sides are compared as strings, so a Long 7 matches a row id stored as Integer
		// 7 or "7". A row with a null id becomes "null" and never matches, and when nothing
		// matches a CustomGenericException is thrown.
		if (service.getMyFeedback(usr).stream().noneMatch(f -> String.valueOf(id).equals(String.valueOf(f.get("id")))))
			throw new CustomGenericException("employee does not have authorization");
		List<HashMap<String, Object>> res = service.getMyStatement(id); 
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/my/submit", method = RequestMethod.POST)
	public ResponseEntity<?> submitMyFeedback(@RequestBody Map<String, Object> body,
				OAuth2Authentication auth) throws Exception { 
	String usr = ""; //LOGIN
	PICFeedbackFormModel model = null;
	boolean bStatus = false;
	
	List<HashMap<String, Object>> _u = _user(auth);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString(); 
		
		// The false flag marks the mapping as the caller's own form. The model's isInsert then
		// decides whether a new form is inserted or an existing one is updated.
		model = service.mapToFeedbackFormEntity(body, usr, false);
		
		if (model.isInsert()) bStatus = service.insertMyFeedbackForm(model); 
		else bStatus = service.updateMyFeedbackForm(model);
		
		return bStatus ? new ResponseEntity<>(model, HttpStatus.OK)
				: mBad400("Submit My PIC Feedback Failed");
	}
	
	
	@RequestMapping(value = "/idp/picfeedback/team", method = RequestMethod.GET)
	public ResponseEntity<?> listTeamFeedback(OAuth2Authentication authentication,
			@RequestParam(value = "menu", required = false, defaultValue = "") Long menu,
			@RequestParam(value = "q", required = false, defaultValue = "") String q) {
		String usr = ""; //LOGIN
		// Stays 0L when no user row is found, and that value is passed on to getTeamFeedback.
		Long employeeId = 0L;
		
		List<HashMap<String, Object>> _u = _user(authentication);
		// Both employee_no and employee_id are read from the first row. A row without employee_id
		// makes toString throw NullPointerException, and a non-numeric value makes Long.valueOf
		// throw.
		if (_u.size() > 0) {
			usr = _u.get(0).get("employee_no").toString();
			employeeId = Long.valueOf(_u.get(0).get("employee_id").toString()); 
		}
		
		// The caller's number, the lowercased q, the caller's employee id and the optional menu
		// value are passed in that order.
		List<HashMap<String, Object>> res = service.getTeamFeedback(usr, q.toLowerCase(), employeeId, menu); 
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/team/{employeeno}", method = RequestMethod.GET)
	public ResponseEntity<?> listTeamByEmployeeFeedback(OAuth2Authentication authentication,
			@PathVariable("employeeno") String employeeNo,
			@RequestParam(value = "q", required = false, defaultValue = "") String q) {
		String usr = ""; //LOGIN
		
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString();
		
		// Scopes the team lookup to one employee under the caller, filtered by the lowercased q.
		List<HashMap<String, Object>> res = service.getTeamByEmployeeFeedback(usr, employeeNo, q.toLowerCase());
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/wishemployee/{employeeno}", method = RequestMethod.GET)
	public ResponseEntity<?> getTeamByEmployeeFeedback(OAuth2Authentication authentication,
			@PathVariable("employeeno") String employeeNo,
			@RequestParam(value = "q", required = false, defaultValue = "") String q) {
		String usr = ""; //LOGIN
		
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString();
		
		// Reads the wish data for the given employee under the caller, rather than the feedback
		// rows returned by the team/{employeeno} endpoint.
		List<HashMap<String, Object>> res = service.getTeamByEmployeeWish(usr, employeeNo, q.toLowerCase());
		System.out.println("res data "+res);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/superiorfeedback/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getTeamBySuperiorFeedback(OAuth2Authentication authentication,
			@PathVariable("id") Long id) {
		String usr = ""; //LOGIN
		
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString();
		
		// Passes the caller's number together with the path id to getTeamBySuperior.
		List<HashMap<String, Object>> res = service.getTeamBySuperior(usr, id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/team/statement/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listTeamFeedbackStatement(OAuth2Authentication authentication,
			@PathVariable("id") Long id) {
		
		// Unlike the my/statement endpoint, this one does not resolve the caller and passes the
		// path id straight to getTeamStatement.
		List<HashMap<String, Object>> res = service.getTeamStatement(id); 
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/picfeedback/team/submit", method = RequestMethod.POST)
	public ResponseEntity<?> submitTeamFeedback(@RequestBody Map<String, Object> body,
				OAuth2Authentication auth) throws Exception { 
	String usr = ""; //LOGIN
	PICFeedbackFormModel model = null;
	boolean bStatus = false;
	
	List<HashMap<String, Object>> _u = _user(auth);
		if (_u.size() > 0) usr = _u.get(0).get("employee_no").toString(); 
		
		// The true flag marks the mapping as a team form. As with the caller's own submit,
		// isInsert picks between the team insert and update calls, and their boolean sets the 200
		// or 400 reply.
		model = service.mapToFeedbackFormEntity(body, usr, true);
		
		if (model.isInsert()) bStatus = service.insertTeamFeedbackForm(model); 
		else bStatus = service.updateTeamFeedbackForm(model);
		
		return bStatus ? new ResponseEntity<>(model, HttpStatus.OK)
				: mBad400("Submit Team PIC Feedback Failed");
	}
}
