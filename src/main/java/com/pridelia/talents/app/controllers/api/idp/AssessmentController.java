/*
 * Serves the REST endpoints under api/idp that read and write assessments and their detail
 * records: weights, weight competencies, profiles, position-level results and weight templates.
 * Most read handlers pass a path or query value to a service and wrap the returned rows in a 200
 * response. Most write handlers follow one order: validate the raw map body through
 * AssessmentService, take the caller's employee number from the first row resolved for the OAuth2
 * authentication, map the body to an entity with a create or update flag, then save. Attachment
 * uploads build a relative path under "assessment/" from parts that isSafeName accepts, and
 * testAttachment reads such paths back under the same check.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.controllers.api.training.LearnUtils;
import com.pridelia.talents.app.dto.AssessmentSumQualifiedDTO;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.idp.AssessmentDetailWeightCompetencyDTO;
import com.pridelia.talents.app.model.AssessmentDetailPositionLevelEntity;
import com.pridelia.talents.app.model.AssessmentDetailProfileEntity;
import com.pridelia.talents.app.model.AssessmentDetailWeightCompetencyEntity;
import com.pridelia.talents.app.model.AssessmentDetailWeightEntity;
import com.pridelia.talents.app.model.AssessmentEntity;
import com.pridelia.talents.app.model.AssessmentWeightEntity;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.hr.PositionLevel;
import com.pridelia.talents.app.services.idp.AssessmentDetailWeightCompetencyService;
import com.pridelia.talents.app.services.idp.AssessmentDetailWeightService;
import com.pridelia.talents.app.services.idp.AssessmentService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.CustomMessageWithId;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.RandomStringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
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
 * jdbcTemplate, Base64toFile and the response helpers used below are not declared here, so they
 * come from LearnUtils or its supertypes; the class prefix "api" is joined to every mapping,
 * giving paths such as api/idp/assesslist.
 */
@RestController
@RequestMapping("api")
public class AssessmentController extends LearnUtils{
	/**
	 * Only deleteAssessment and createAssessmentDetailWeight write to this logger, and only their
	 * exception messages.
	 */
	private final Logger LOG = LoggerFactory.getLogger(AssessmentController.class);
	
	/**
	 * AssessmentService does nearly all the work; the two services below back only the
	 * detailweight and detailweightCom endpoints.
	 */
	@Autowired
	AssessmentService assessmentSvc;
	@Autowired
	AssessmentDetailWeightService assessmentDetailWeightService;
	@Autowired
	AssessmentDetailWeightCompetencyService assessmentDetailWeightCompetencyService;
	
	
		
	/**
	 * filterName defaults to the empty string, so the service never receives null when the
	 * parameter is left out.
	 */
	@RequestMapping(value = "/idp/assesslist", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessment(OAuth2Authentication authentication,
			@RequestParam(value = "filterName", required = false, defaultValue = "") String filterName) {
		
		List<HashMap<String, Object>> res = assessmentSvc.getAssessmentList(filterName);
		return new ResponseEntity(res, HttpStatus.OK);
	}
	/**
	 * Even this single-id lookup returns a list of row maps, and the status is 200 whatever the
	 * list holds.
	 */
	@RequestMapping(value = "/idp/getassess/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessmentById(OAuth2Authentication authentication,
			@PathVariable("id") Long id) {

		List<HashMap<String, Object>> res = assessmentSvc.getAssessmentById(id);
		return new ResponseEntity(res, HttpStatus.OK);
	}
	
	/**
	 * Lists detail rows for one assessment id, while getassessdtl below looks up a single detail
	 * id.
	 */
	@RequestMapping(value = "/idp/assessdtllist/{assid}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessmentDtlByAssid(OAuth2Authentication authentication,
			@PathVariable("assid") Long assid) {
		
		List<HashMap<String, Object>> res = assessmentSvc.getAssessmentDtlByAssidList(assid);
		return new ResponseEntity(res, HttpStatus.OK);
	}
	@RequestMapping(value = "/idp/getassessdtl/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessmentDtlById(OAuth2Authentication authentication,
			@PathVariable("id") Long id) {
		
		List<HashMap<String, Object>> res = assessmentSvc.getAssessmentDtlById(id);
		return new ResponseEntity(res, HttpStatus.OK);
	}
	@RequestMapping(value = "/idp/assessdtlcomplist/{assid}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessmentDtlCompetencyByAssid(OAuth2Authentication authentication,
			@PathVariable("assid") Long assid) {
		
		List<HashMap<String, Object>> res = assessmentSvc.getAssessmentDtlCompetencyByAssidList(assid);
		return new ResponseEntity(res, HttpStatus.OK);
	}
	/**
	 * Paired with assessdtlcomplist: that one filters by assessment id, this one by the competency
	 * detail's own id.
	 */
	@RequestMapping(value = "/idp/getassessdtlcomp/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessmentDtlCompetencyById(OAuth2Authentication authentication,
			@PathVariable("id") Long id) {
		
		List<HashMap<String, Object>> res = assessmentSvc.getAssessmentDtlCompetencyById(id);
		return new ResponseEntity(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/assessdtlproflist/{assid}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessmentDtlProfile(OAuth2Authentication authentication,
			@PathVariable("assid") Long assid) {
		
		List<HashMap<String, Object>> res = assessmentSvc.getAssessmentDtlProfileByAssidList(assid);
		return new ResponseEntity(res, HttpStatus.OK);
	}
	@RequestMapping(value = "/idp/getassessdtlprof/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessmentDtlProfileById(OAuth2Authentication authentication,
			@PathVariable("id") Long id) {
		
		List<HashMap<String, Object>> res = assessmentSvc.getAssessmentDtlProfileById(id);
		return new ResponseEntity(res, HttpStatus.OK);
	}
	
	
	@RequestMapping(value = "/idp/creatassess", method = RequestMethod.POST)
	public ResponseEntity<?> createAssessment(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {
		// Used as the employee number when the authentication resolves to no user row, so the
		// entity is still mapped and saved.
		String usr = "0000";
		boolean res = false;

		// Validation runs before the user lookup, so a rejected body returns early without any
		// further service calls.
		if (!assessmentSvc.isValidAssessmentData(body))
			return _m("Invalid Data.");

		List<HashMap<String, Object>> _u = _user(authentication);

		if (_u.size() > 0) {
			// Only the first resolved row is used; a row without employee_no would throw here when
			// toString is called on null.
			usr = _u.get(0).get("employee_no").toString();
		}

		AssessmentEntity ent = assessmentSvc.mapToAssessmentEntity(body, usr, false);
		// attachments carries the file content as text; a value that is only whitespace counts as
		// no attachment, and the entity keeps whatever the mapper set.
		if(body.get("attachments") != null  &&  body.get("attachments").toString().trim().length() > 0) {
			// The extension is the only client-supplied part of the path on create, so it alone
			// must pass the slash, backslash and ".." check.
			if (!isSafeName(body.get("MyFileEkstensi")))
				return _m("Invalid Data.");
			// With extension "pdf" the path becomes "assessment/" plus ten random letters or
			// digits plus ".pdf", for example "assessment/k3Tq9ZpA1m.pdf".
			String sPath = "assessment/"+  RandomStringUtils.randomAlphanumeric(10)+"."  +body.get("MyFileEkstensi"); 
			// The same relative path is handed to Base64toFile and then stored on the entity, so
			// the stored value is what testAttachment expects to receive.
			Base64toFile(body.get("attachments").toString(), sPath);
			ent.setAttachments(sPath);
		}
		
		// false selects the create branch; the service builds the response, which is returned
		// unchanged.
		return assessmentSvc.saveAndAddDetail(ent, false);
	}
	@RequestMapping(value = "/idp/updassess", method = RequestMethod.POST)
	public ResponseEntity<?> updateAssessment(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {
		String usr = "0000";
		
		if (!assessmentSvc.isValidAssessmentData(body))
			return _m("Invalid Data.");

		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) {
			usr = _u.get(0).get("employee_no").toString();
		}

		// The true flag makes the mapper treat the body as an update of an existing assessment.
		AssessmentEntity ent = assessmentSvc.mapToAssessmentEntity(body, usr, true);
		
		if(body.get("attachments") != null  &&  body.get("attachments").toString().trim().length() > 0) {
			// A client-supplied attachment_name becomes the base name; when it is absent a random
			// ten-character name is generated as on create.
			String attachmentName= body.get("attachment_name") == null ?  RandomStringUtils.randomAlphanumeric(10) :  String.valueOf(body.get("attachment_name")) ;
			// Here both the base name and the extension come from the client, so both are checked
			// before the path is built.
			if (!isSafeName(attachmentName) || !isSafeName(body.get("MyFileEkstensi")))
				return _m("Invalid Data.");
			  String sPath = "assessment/"+ attachmentName +"."  +body.get("MyFileEkstensi"); 
			Base64toFile(body.get("attachments").toString(), sPath);
			ent.setAttachments(sPath);
		}
		
		return assessmentSvc.saveAndAddDetail(ent, true);
	}
	
	@RequestMapping(value = "/idp/assess/updassessresult/{assessmentId}", method = RequestMethod.POST)
	public ResponseEntity<?> updateAssessmentResult(@RequestBody Map<String, Object> body, OAuth2Authentication authentication, 
				@PathVariable("assessmentId") Long assessmentId) {
		String usr = "0000";
		
		List<HashMap<String, Object>> _u = _user(authentication);
		
		if (_u.size() > 0) {
			usr = _u.get(0).get("employee_no").toString();
		}
		
		// The body is mapped into a list of position-level result rows tied to the assessment id
		// taken from the path, not from the body.
		List<AssessmentDetailPositionLevelEntity> ent = assessmentSvc.mapToAssessmentEntityResult(body, usr, assessmentId);
	    
	    try {
	    	
	    	// Any exception from the update is printed and rethrown as CustomGenericException with
	    	// a fixed message; on success the reply echoes the assessment id.
	    	assessmentSvc.updateAssessmentResult(assessmentId, ent, usr);
			return new ResponseEntity<>(new CustomMessageWithId("Update Assessment Result successfully", false, assessmentId),  HttpStatus.OK);
		}catch(Exception e) {
			e.printStackTrace();
			throw new CustomGenericException("Save/Update Assessment Failed, Please try again or contact Administrator");
		} 
		
	}

	@RequestMapping(value = "/idp/delassess", method = RequestMethod.POST)
	public ResponseEntity<?> deleteAssessment(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
		boolean res = false;

		// The id key must exist and be non-null; otherwise res stays false and the failure reply
		// is sent.
		if(body.containsKey("id")&&body.get("id")!=null){
			try {
				
				// Parsing goes through toString, so both 42 and "42" are accepted, while "abc"
				// throws NumberFormatException and lands in the catch.
				Long nId = Long.valueOf(body.get("id").toString());
				res = assessmentSvc.deleteAssessment(nId);
			} catch (Exception ex) {
				LOG.error(ex.getMessage());
				_m("Delete Failed.");
			}

		}
		// The reply depends only on res, so success is reported only when the service returned
		// true.
		return res ?  _m200("Delete Succeed.") : _m("Delete Failed.") ;
	}		
	
	@RequestMapping(value = "/idp/creatassessdtlweight", method = RequestMethod.POST)
	public ResponseEntity<?> createAssessmentDetailWeight(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
		String usr = "0000";
		boolean res = false;

		if (!assessmentSvc.isValidAssessmentDetailWeightData(body))
			return _m("Invalid Data.");

		List<HashMap<String, Object>> _u = _user(authentication);

		if (_u.size() > 0) {
			usr = _u.get(0).get("employee_no").toString();
		}

		try {
			// Mapping, the lookups and the save share one try block, so an exception in any of
			// them is logged and reported as a failure reply.
			AssessmentDetailWeightEntity ent =  assessmentSvc.mapToAssessmentDetailEntity(body, usr, false);
			
			// The position level is not read from the body: it is taken from the current position
			// level of the employment that the parent assessment points to.
			AssessmentEntity ases = assessmentSvc.getAssessmentObjById(ent.getAssessmentId());
			
			PositionLevel pos = assessmentSvc.getCurrentPositionLevelByEmployeeId(ases.getEmploymentId());
			
			// If either lookup above returns null, a dereference on the way here throws and the
			// catch turns it into a failure reply.
			ent.setPositionLevelId(pos.getId());
			
			res = assessmentSvc.saveAssessmentDetailWeight(ent, false);
		}catch(Exception ex) {
			LOG.error(ex.getMessage());
			res= false;
		}
		return res ?  _m200("Create Assessment Detail Succeed.") : _m("Create Assessment Failed.") ;
	}
	
	@RequestMapping(value = "/idp/updassessdtlweight", method = RequestMethod.POST)
	public ResponseEntity<?> updateAssessmentDetailWeight(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
		String usr = "0000";
		boolean res = false;

		if (!assessmentSvc.isValidAssessmentDetailWeightData(body))
			return _m("Invalid Data.");

		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) {
			usr = _u.get(0).get("employee_no").toString();
		}

		// Unlike create, update does no position-level lookup and has no try block, so exceptions
		// from mapping or saving propagate out of the handler.
		AssessmentDetailWeightEntity ent = assessmentSvc.mapToAssessmentDetailEntity(body, usr, true);

		res = assessmentSvc.saveAssessmentDetailWeight(ent, true);
		return res ?  _m200("Update Assessment Detail Succeed.") : _m("Update Assessment Detail Failed.") ;
	}
	
	@RequestMapping(value = "/idp/creatassessdtlcompetency", method = RequestMethod.POST)
	public ResponseEntity<?> createAssessmentDetailWeightCompetency(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
		String usr = "0000";
		boolean res = false;

		// Create and update share this validator; they differ only in the flag passed to mapping
		// and saving.
		if (!assessmentSvc.isValidAssessmentDetailWeightCompetencyData(body))
			return _m("Invalid Data.");

		List<HashMap<String, Object>> _u = _user(authentication);

		if (_u.size() > 0) {
			usr = _u.get(0).get("employee_no").toString();
		}

		AssessmentDetailWeightCompetencyEntity ent = assessmentSvc.mapToAssessmentDetailWeightCompetencyEntity(body, usr, false);

		res = assessmentSvc.saveAssessmentDetailWeightCompetency(ent, false);
		return res ?  _m200("Create Assessment Detail Competency Succeed.") : _m("Create Assessment Detail Competency Failed.") ;
	}
	
	@RequestMapping(value = "/idp/updassessdtlcompetency", method = RequestMethod.POST)
	public ResponseEntity<?> updateAssessmentDetailWeightCompetency(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
		String usr = "0000";
		boolean res = false;

		if (!assessmentSvc.isValidAssessmentDetailWeightCompetencyData(body))
			return _m("Invalid Data.");

		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) {
			usr = _u.get(0).get("employee_no").toString();
		}

		// true tells the mapper and the save that the body names an existing competency row.
		AssessmentDetailWeightCompetencyEntity ent = assessmentSvc.mapToAssessmentDetailWeightCompetencyEntity(body, usr, true);
		
		res = assessmentSvc.saveAssessmentDetailWeightCompetency(ent, true);
		return res ?  _m200("Update Assessment Detail Competency Succeed.") : _m("Update Assessment Detail Competency Failed.") ;
	}
	
	@RequestMapping(value = "/idp/getassessmentform", method = RequestMethod.GET)
	public ResponseEntity<?> getCoachCounselForm(OAuth2Authentication authentication) {
		Map<String, Object> assessmentForm = assessmentSvc.getAssessmentForm();
		return new ResponseEntity(assessmentForm, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/creatassessdtlprof", method = RequestMethod.POST)
	public ResponseEntity<?> createAssessmentDetailProfile(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
		String usr = "0000";
		
		if (!assessmentSvc.isValidAssessmentDetailProfileData(body))
			return _m("Invalid Data.");

		List<HashMap<String, Object>> _u = _user(authentication);

		if (_u.size() > 0) {
			usr = _u.get(0).get("employee_no").toString();
		}

		AssessmentDetailProfileEntity ent = assessmentSvc.mapToAssessmentDetailProfileEntity(body, usr, false);
		// As with the assessment itself, the profile service builds the reply; create and update
		// reach the same save call, and only the mapping flag differs.
		return  assessmentSvc.saveAssessmentDetailProfile(ent);
	}
	
	@RequestMapping(value = "/idp/updassessdtlprof", method = RequestMethod.POST)
	public ResponseEntity<?> updateAssessmentDetailProfile(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
		String usr = "0000";

		if (!assessmentSvc.isValidAssessmentDetailProfileData(body))
			return _m("Invalid Data.");

		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) {
			usr = _u.get(0).get("employee_no").toString();
		}

		AssessmentDetailProfileEntity ent = assessmentSvc.mapToAssessmentDetailProfileEntity(body, usr, true);
		return  assessmentSvc.saveAssessmentDetailProfile(ent);
	}
	/**
	 * Deletion is a POST under the getassessdtlprof path; the success message is sent whenever the
	 * service call returns without throwing.
	 */
	@RequestMapping(value = "/idp/getassessdtlprof/delete/{id}", method = RequestMethod.POST)
	public ResponseEntity<?> deleteAssessmentDtlProfileById(OAuth2Authentication authentication,
			@PathVariable("id") Long id) {
		assessmentSvc.deleteAssessmentDetailProfile(id);
		
		return new ResponseEntity<>(
				new CustomMessage("Delete successfully", false), HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/getassessweight", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessmentWeight(OAuth2Authentication authentication) {
		List<HashMap<String, Object>> res = assessmentSvc.getAssessmentWeightList();
		return new ResponseEntity(res, HttpStatus.OK);
	}
	/**
	 * Returns one weight template as a list of row maps, and awId below then lists that template's
	 * detail rows.
	 */
	@RequestMapping(value = "/idp/getassessweight/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessmentWeightById(OAuth2Authentication authentication,
			@PathVariable("id") Long id) {

		List<HashMap<String, Object>> res = assessmentSvc.getAssessmentWeightById(id);
		return new ResponseEntity(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/getassessweightdetail/awId/{awId}", method = RequestMethod.GET)
	public ResponseEntity<?> listAssessmentWeightDetailByAssesmentWeightId(OAuth2Authentication authentication,
			@PathVariable("awId") Long awId) {
		
		List<HashMap<String, Object>> res = assessmentSvc.getListAssessmentWeightDetailByAssesmentWeightId(awId);
		return new ResponseEntity(res, HttpStatus.OK);
	}
	
	/**
	 * No validation call comes before mapping here or in updateAssessmentWeight; the body goes
	 * straight to mapToAssessmentWeightEntity.
	 */
	@RequestMapping(value = "/idp/creatassesstweight", method = RequestMethod.POST)
	public ResponseEntity<?> createAssessmentWeight(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {		
		String usr = "0000";
		boolean res = false;
		
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) {
			usr = _u.get(0).get("employee_no").toString();
		}
		AssessmentWeightEntity ent = assessmentSvc.mapToAssessmentWeightEntity(body,usr,false);
		res = assessmentSvc.saveAssessmentWeight(ent,false);
		
		return res ?  _m200("Create Assessment Weight Succeed.") : _m("Create Assessment Weight Failed.") ;
	}
	
	@RequestMapping(value = "/idp/updassessweight", method = RequestMethod.POST)
	public ResponseEntity<?> updateAssessmentWeight(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
		String usr = "0000";
		boolean res = false;

		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) {
			usr = _u.get(0).get("employee_no").toString();
		}
		
		AssessmentWeightEntity ent = assessmentSvc.mapToAssessmentWeightEntity(body,usr,true);
		res = assessmentSvc.saveAssessmentWeight(ent,true);
		
		return res ?  _m200("Update Assessment Weight Succeed.") : _m("Update Assessment Weight Failed.") ;
	}
	
	
	@RequestMapping(value = "/idp/getcompetency", method = RequestMethod.GET)
	public ResponseEntity<?> competencyList() {
		
		// The query has no parameters and returns all competency rows, highest id first.
		String sql = " select * from idp_competency  order by id DESC ";
		_log("/idp/getcompetency  sql  "+ sql);
		// GlobalMapper turns each result row into a HashMap, so the reply has the same
		// list-of-maps shape as the service-backed lists.
		List<HashMap<String, Object>> rest = jdbcTemplate.query(sql, new GlobalMapper());
		return new ResponseEntity(rest, HttpStatus.OK);
	}
	
	
	@RequestMapping(value = "/idp/assessresult/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getAssessmentResult(OAuth2Authentication authentication,
			@PathVariable("id") Long aId) {
		List<AssessmentSumQualifiedDTO> res = assessmentSvc.getAssessmentResultByAssessmentId(aId);
		return new ResponseEntity(res, HttpStatus.OK);
	}
	
	
	/**
	 * All three parameters are optional: assessId defaults to 0, page to 0 and size to 15.
	 */
	@RequestMapping(value = "/idp/assess/detailweight", method = RequestMethod.GET)
	public ResponseEntity<?> getAssessDetailWeightbyAssessId(
			@RequestParam(value = "assessId", required = false, defaultValue = "0") Long assessId,
			@RequestParam(value = "page", required = false, defaultValue = "0")  Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size){
		
		
		// The service takes size before page, the reverse of the parameter order above, so any new
		// call site must keep that order.
		Page<AssessmentDetailWeightEntity> aDetailWeightbyAssessId = 
				assessmentDetailWeightService.getADetailWeightbyAssessId(assessId, size, page);
		return new ResponseEntity(aDetailWeightbyAssessId, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/assess/detailweight/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getADetailWeightbyId(OAuth2Authentication authentication, @PathVariable("id") Long id){
		// The Optional is used as the reply body, and the status is 200 even when no row matches
		// the id.
		Optional<AssessmentDetailWeightEntity> aDetailWeightbyId = 
				assessmentDetailWeightService.getADetailWeightbyId(id);
		return new ResponseEntity(aDetailWeightbyId, HttpStatus.OK);
	}

	/**
	 * The request is bound to a DTO instead of a map, and the service builds the reply itself.
	 */
	@RequestMapping(value = "/idp/assess/detailweightCom", method = RequestMethod.POST)
	public ResponseEntity<?> upsertAssessDetWCompetency(@RequestBody AssessmentDetailWeightCompetencyDTO request){
		return assessmentDetailWeightCompetencyService.upsertAssessDetWCompetency(request);
	}
	
	@RequestMapping(value = "/idp/assess/detailweightCom/delete/{id}", method = RequestMethod.POST)
	public ResponseEntity<?> deleteAssessDetWCompetency(
			@PathVariable("id") Long id){
		return assessmentDetailWeightCompetencyService.deleteAssessDetWCompetency(id);
	}

	
	@RequestMapping(value = "/idp/assess/detailweightCom/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getADetailWeightCombyId(OAuth2Authentication authentication, @PathVariable("id") Long id){
		List<HashMap<String, Object>> aDetailWeightCombyIdCustom = assessmentDetailWeightCompetencyService.getADetailWeightCombyIdCustom(id);
		return new ResponseEntity(aDetailWeightCombyIdCustom, HttpStatus.OK);
	}
	
	/**
	 * Rows are looked up by the detail weight id, which defaults to 0 when the parameter is
	 * absent.
	 */
	@RequestMapping(value = "/idp/assess/detailweight/competency", method = RequestMethod.GET)
	public ResponseEntity<?> getAssessDetailWeightCombyAssessId(
			@RequestParam(value = "assessmentDtlWeightId", required = false, defaultValue = "0") Long assessmentDtlWeightId,
			@RequestParam(value = "page", required = false, defaultValue = "0")  Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size){
		
		
		List<HashMap<String, Object>> aDetailWeightCombyAssessDtWId = 
				assessmentDetailWeightCompetencyService.getADetailWeightCombyAssessDtWId(assessmentDtlWeightId);
		return new ResponseEntity(aDetailWeightCombyAssessDtWId, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/assess/testAttacht", method = RequestMethod.GET)
	public ResponseEntity<?> testAttachment(OAuth2Authentication authentication,
			@RequestParam(value = "str", required = false, defaultValue = "") String str) throws FileNotFoundException, IOException {
		
		// The path must begin with "assessment/" and the rest must pass isSafeName, so
		// "assessment/k3Tq9ZpA1m.pdf" is accepted while "assessment/../x" and "other/x" are
		// rejected.
		if (!str.startsWith("assessment/") || !isSafeName(str.substring("assessment/".length())))
			return _m("Invalid Data.");
		// The service reads the file at that relative path and returns its content as a Base64
		// string, which becomes the reply body.
		String filetoBase64= assessmentSvc.FiletoBase64(str);
		
		return new ResponseEntity(filetoBase64, HttpStatus.OK);
	}

	/**
	 * String.valueOf turns null into "null", which passes. Any slash, backslash or ".." anywhere
	 * in the text fails, so "report.pdf" passes and "a..b" is rejected.
	 */
	private boolean isSafeName(Object o) {
		String s = String.valueOf(o);
		return !s.contains("/") && !s.contains("\\") && !s.contains("..");
	}
}
