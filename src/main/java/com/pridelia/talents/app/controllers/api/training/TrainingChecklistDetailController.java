/*
 * Serves admin REST endpoints over trn_training_checklist_detail rows. It offers a lookup of one
 * detail by id joined to trn_training_master for a category name, a paged list of details under
 * one checklist_id, a delete by id, and a POST that updates or inserts. Both GET handlers parse
 * page and size and hand them to sqlResponse with the rows. Saves take the caller's employee_no
 * for the audit columns and run newCheckDuplicate on the lower-cased detail text before writing,
 * passing the row id on edit and 0 on insert.
 */
package com.pridelia.talents.app.controllers.api.training;

import com.pridelia.talents.app.model.hr.GlobalMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
public class TrainingChecklistDetailController  extends LearnUtils  {

	public TrainingChecklistDetailController() {
	}
	
	@RequestMapping(value = "/admin/trainingchecklist/detailbyid/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> headertrainingById(@PathVariable("id") int id,
			@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "size", required = false, defaultValue = "10") String size) {

		// A non-numeric page or size makes parseInt throw NumberFormatException; a negative page
		// becomes 0.
		int limit = Integer.parseInt(size);
		int mypage = Integer.parseInt(page);
		if (mypage < 0) {
			mypage = 0;
		}

		
		int offset = mypage * limit;

		// The LEFT OUTER JOIN keeps the detail row even when training_checklist_id matches no
		// trn_training_master row, and category_desc is then null. The filter is on the detail's
		// own id, and no LIMIT is applied.
		String sql = "SELECT a.*,b.name AS category_desc FROM trn_training_checklist_detail a " + 
				" LEFT OUTER JOIN trn_training_master b ON a.training_checklist_id=b.id " + 
				" WHERE a.id="+id;

		_log( "/admin/trainingchecklist/detailbyid  sql  " + sql );
		List<HashMap<String, Object>> rest = jdbcTemplate.query(sql, new GlobalMapper());
 
		// limit and mypage are passed to sqlResponse together with the rows of this single-id
		// query.
		return new ResponseEntity<>(sqlResponse(rest, limit, mypage), HttpStatus.OK);
	}

	@RequestMapping(value = "/admin/trainingchecklist/{id}/detail", method = RequestMethod.GET)
	public ResponseEntity<?> headertrainingId(@PathVariable("id") int checklist_id,
			@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "size", required = false, defaultValue = "10") String size) {

		int limit = Integer.parseInt(size);
		int mypage = Integer.parseInt(page);
		if (mypage < 0) {
			mypage = 0;
		}

		
		// Ordering is newest id first, so page 1 with size 10 gives offset 10: the 11th to 20th
		// highest ids for that checklist.
		int offset = mypage * limit;

		// checklist_id, limit and offset are all ints written into the SQL text, so the query runs
		// without bound parameters.
		String sql = " select *  from trn_training_checklist_detail   where checklist_id="+checklist_id+" order by  id DESC  limit " + limit + " offset " + offset;

		_log( "/admin/trainingchecklist/detail  sql  " + sql );
		List<HashMap<String, Object>> rest = jdbcTemplate.query(sql, new GlobalMapper());
 
		return new ResponseEntity<>(sqlResponse(rest, limit, mypage), HttpStatus.OK);
	}

	@RequestMapping(value = "/admin/trainingchecklist/detail/delete", method = RequestMethod.POST)
	public ResponseEntity<?> headertrainingDel(@RequestBody Map<String, String> body ) {

		String sql = " delete from trn_training_checklist_detail   where  id=?";
		_log( "/admin/trainingchecklist/detail/delete  sql  " + sql );
		// The affected-row count is not read, so the same message comes back when no row had that
		// id.
		jdbcTemplate.update(sql, body.get("id"));
	
		return _m200( "Checklist Detail Deleted");
		
	}

    @RequestMapping(value = "/admin/trainingchecklist/detail", method = RequestMethod.POST)
    public ResponseEntity<?> headertrainingPost(@RequestBody Map<String, Object> body, OAuth2Authentication authentication)
            {

        String ColName = " ";
        String ColVal = " ";
        String U = "0000";
        String sql = "";

        // employee_no from the first _user row replaces the default 0000 used for modified_by and
        // created_by.
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            U = _u.get(0).get("employee_no").toString();
        }

       
        if (body.get("id") != null) {

            // Edit
            ColVal += xupdate(body, "checklist_id");
            // Six xupdate fragments, for checklist_id, name, training_checklist_id, detail, notes
            // and status, are joined before modified_date=NOW(), and each needs a trailing comma.
            ColVal += xupdate(body, "name");
            ColVal += xupdate(body, "training_checklist_id");
            ColVal += xupdate(body, "detail");
            ColVal += xupdate(body, "notes");
            ColVal += xupdate(body, "status");
 
            // The check is skipped when detail is absent. Otherwise the lower-cased text and this
            // row's id go to newCheckDuplicate, so Safety Briefing is compared as safety briefing.
            // A non-numeric id makes Long.valueOf throw NumberFormatException.
            if (body.get("detail") != null && newCheckDuplicate(body.get("detail").toString().toLowerCase(), Long.valueOf(body.get("id").toString()))) {
				return _m("Warning!!! Detail Checklist Name Already Exist");
	    	}

            sql = "update trn_training_checklist_detail set " + ColVal + " modified_date=NOW(),  modified_by='" + U + "' where id=?";
            _log( "/admin/trainingchecklist/detail  edit records  " + sql );
            // The id is converted to Long before binding, the same value given to
            // newCheckDuplicate.
            jdbcTemplate.update(sql, Long.valueOf(body.get("id").toString()));

            return _m200( "Edit Checklist Detail succesfully");
        } else {

            // Insert
            ColName += namecol( body, "checklist_id");
            // namecol and xStr are called for the same key in the same order, so the column list
            // and value list stay aligned position by position.
            ColVal += xStr(body, "checklist_id");
        
            ColName += namecol( body, "name");
            ColVal += xStr(body, "name");

            ColName += namecol( body, "training_checklist_id");
            ColVal += xStr(body, "training_checklist_id");
            
            ColName += namecol( body, "detail");
            ColVal += xStr(body, "detail");
            
            ColName += namecol( body, "notes");
            ColVal += xStr(body, "notes");            

            ColName += namecol( body, "status");
            ColVal += xStr(body, "status");


            // Insert calls toString on detail with no null test, so a body without detail throws
            // NullPointerException here before anything is written; 0 is passed in place of a row
            // id.
            if (newCheckDuplicate(body.get("detail").toString().toLowerCase(), Long.valueOf(0))) {
				return _m("Warning!!! Detail Checklist Name Already Exist");
	    	}

            // Both created_by and modified_by receive U after the comma-terminated fragments.
            sql = "INSERT INTO trn_training_checklist_detail (" + ColName + " created_by, modified_by) VALUES ( "	+ ColVal + "   '" + U + "','" + U + "') ";
            _log( "/admin/trainingchecklist/detail add new records  " + sql );
            jdbcTemplate.update(sql);

            return _m200( "Submit Checklist Detail Succesfully");
        }


    }

}
