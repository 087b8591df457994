/*
 * Serves the facilitator rows of a training event over the REST API: a paged list, a delete by id,
 * and one POST that inserts or edits. The list query joins each facilitator row to hr_job_title.
 * It then hands the rows to joinTable with the facilitator column, the vw_employee_assignment
 * view, its employment_id key and the name "employee", before sqlResponse builds the page body.
 * The POST first rejects a new row whose facilitator, or external employee, is already recorded
 * for the event. It then updates the row named by "id" or inserts a new one, stamping the caller's
 * employee_no as modifier or creator.
 */
package com.pridelia.talents.app.controllers.api.training;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.services.EventTrainingService;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class EventTrainingFacilitatorController extends LearnUtils {

	@Autowired
	EventTrainingService eventTrainingService;
		
	/**
	 * page and size arrive as strings and go through Integer.parseInt, so a non-numeric value
	 * throws NumberFormatException before any query runs.
	 */
	@RequestMapping(value = "/admin/eventtraining/{id}/facilitator", method = RequestMethod.GET)
	public ResponseEntity<?> headertrainingId(
			@PathVariable("id") int training_event_id,
			@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "size", required = false, defaultValue = "10") String size) {					
			int limit = Integer.parseInt(size);
			int mypage = Integer.parseInt(page);
			if (mypage < 0) {
				mypage = 0; // pagination start from 0
			}
			// Rows are skipped page by page: page 2 with size 10 gives offset 20, so rows 21 to 30
			// of the newest-first ordering come back.
			int offset = mypage * limit;	
			String sql= " select *  from trn_training_event_facilitator a"
					+ " left join hr_job_title b on a.facilitator=b.id "
					+ " where training_event_id="+training_event_id+" order by  a.id DESC  limit "+limit+" offset "+offset;
			_log("/admin/eventtraining/facilitator  sql  "+sql);
			// Each result row becomes one HashMap built by GlobalMapper; the list may be empty,
			// which sqlResponse still wraps.
			List<HashMap<String, Object>> rest= jdbcTemplate.query(sql,new GlobalMapper());	
			List<HashMap<String, Object>>  restOut=joinTable(rest, "facilitator", "vw_employee_assignment", "employment_id", "employee");
			return new ResponseEntity<>(sqlResponse(restOut,limit,mypage), HttpStatus.OK);            
	}
	@RequestMapping(value = "/admin/eventtraining/facilitator/delete", method = RequestMethod.POST)
	public ResponseEntity<?> headertrainingDel(@RequestBody Map<String, String> body) {
		// The id is trimmed and parsed as a long, so a missing "id" key throws
		// NullPointerException and a non-numeric one throws NumberFormatException.
		String sql=" delete from trn_training_event_facilitator   where  id="+Long.parseLong(body.get("id").trim());		
		_log("/admin/eventtraining/facilitator/delete  sql  "+sql);
		jdbcTemplate.update(sql);
		return _m200("Facilitator Deleted");
	}
	
	@RequestMapping(value = "/admin/eventtraining/facilitator", method = RequestMethod.POST)
	public ResponseEntity<?> headertrainingPost(@RequestBody Map<String, Object> body,OAuth2Authentication authentication) {
		// U keeps the value "0000" when _user finds no row for the caller; ColName and ColVal
		// start as a single space and grow by concatenation.
		String ColName=" ";	String ColVal=" ";	String U="0000"; String sql="";
		// check facilitator already exists
		if(body.get("id")==null && body.containsKey("employee_external")) {	
			System.out.println("Test = why");
			if(eventTrainingService.isFacilitatorExistsExternal(body.get("training_event_id").toString(), body.get("employee_external").toString())) {
				return _m("Facilitator " + body.get("employee_external").toString() + " already exists.");					
			}
		} else if(body.get("id")==null) {
			if(eventTrainingService.isFacilitatorExists(body.get("training_event_id").toString(), body.get("facilitator").toString())) {
				return _m("Facilitator " + body.get("facilitator").toString() + " already exists.");				
			}
		}
		List<HashMap<String, Object>> _u=_user(authentication);
		if (_u.size()>0){U=_u.get(0).get("employee_no").toString(); }		
		// With an "id" the request is an edit, and the duplicate check is run with its last
		// argument true. The insert paths in the sibling controllers pass false.
		if(body.get("id")!=null) {			
			if(CheckDuplicate(body,"facilitator","trn_training_event_facilitator","training_event_id",true)) {
				return _m("Facilitator " + body.get("facilitator").toString() + " already exists.");
			}
			// Only training_event_id, facilitator and percentage can change on edit;
			// employee_external is left out of the update.
			ColVal=ColVal+ xupdate(body,"training_event_id"); 
			ColVal=ColVal+xupdate(body,"facilitator"); 
			ColVal=ColVal+xupdate(body,"percentage"); 
			
			sql="update trn_training_event_facilitator set "+ColVal+
					" modified_date=NOW(),  modified_by='"+U+"' where id="+Long.parseLong(body.get("id").toString().trim());
				
			_log("/admin/eventtraining/facilitator  edit records  "+sql);
			jdbcTemplate.update(sql);			
			 return _m200("Edit Facilitator succesfully");
		}	 	
		// Names and values are appended in the same order, one field per line, so each namecol
		// fragment lines up with its xStr value; employee_external is included on insert.
		ColName=ColName+ namecol(body,"training_event_id");  ColVal=ColVal+xStr(body,"training_event_id");
		ColName=ColName+ namecol(body,"facilitator"); ColVal=ColVal+xStr(body,"facilitator");
		ColName=ColName+ namecol(body,"percentage"); ColVal=ColVal+xStr(body,"percentage");
		ColName=ColName+ namecol(body,"employee_external"); ColVal=ColVal+xStr(body,"employee_external");
		System.out.println("Col name = " + ColName);

		// created_by and modified_by close both lists and both take U, so the column fragments
		// before them must supply their own separators.
		sql="INSERT INTO trn_training_event_facilitator ("+ColName+" created_by, modified_by) VALUES ( "+ColVal+
				 "   '"+U+"','"+U+"') ";
		
		_log("/admin/eventtraining/facilitator add new records  "+sql);		 
		jdbcTemplate.update(sql);		
		
		return _m200("Submit Facilitator Succesfully");
	}
}
