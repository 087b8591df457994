/*
 * Serves admin REST endpoints over the trn_room_layout table. It offers a paged list filtered by
 * status with an optional name search, a single-row lookup, a delete by id, and one POST that
 * updates or inserts depending on whether the body carries an id. Each handler builds SQL text,
 * logs it through _log, runs it on the inherited jdbcTemplate, and returns rows or a message
 * through LearnUtils helpers. The save path first resolves the caller's employee_no for the audit
 * columns, then checks room_id for duplicates before writing.
 */
package com.pridelia.talents.app.controllers.api.training;

import com.pridelia.talents.app.model.hr.GlobalMapper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;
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

public class RoomLayoutController extends LearnUtils {

	public RoomLayoutController() {
	}

	@RequestMapping(value = "/admin/roomlayout", method = RequestMethod.GET)
	public ResponseEntity<?> MasterTrainingId(
			@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "size", required = false, defaultValue = "15") String size,
			@RequestParam(value = "q", required = false, defaultValue = "") String q,
			@RequestParam(value = "s", required = true, defaultValue = "1") int s ) {

		// size and page arrive as strings, so a non-numeric value makes Integer.parseInt throw
		// NumberFormatException before any query runs; a negative page is clamped to 0.
		int limit = Integer.parseInt(size);
		int mypage = Integer.parseInt(page);
		if (mypage < 0) {
			mypage = 0;
		}

		
		// Paging is zero-based: page 2 with size 15 gives offset 30, so rows 31 to 45 in id order
		// come back.
		int offset = mypage * limit;

		// The required status s is bound as an int and written into the SQL text, so only rows
		// with exactly that status are listed.
		String sql = " select *  from trn_room_layout where status = " + s;
		List<Object> params = new ArrayList<>();

		// The search term is bound as a ? parameter wrapped in % wildcards, so q=hall matches any
		// layout_name containing hall.
		if (!q.equals("") || !q.trim().isEmpty()) {
			sql += " and layout_name like ? ";
			params.add("%" + q + "%");
		}

		sql += " order by id ASC  limit " + limit + " offset " + offset;

		_log("/admin/roomlayout  sql  " + sql);
		// params.toArray() must line up with the placeholders; it holds either nothing or the
		// single search pattern.
		List<HashMap<String, Object>> rest = jdbcTemplate.query(sql, new GlobalMapper(), params.toArray());
 
		return new ResponseEntity<>(sqlResponse(rest, limit, mypage), HttpStatus.OK);

	}

	@RequestMapping(value = "/admin/roomlayout/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> TrainingInstitutionId(@PathVariable("id") int id) {

		String sql = "SELECT * FROM trn_room_layout trb where trb.id=" + id;
		_log("/admin/roomlayout/{id}  sql  " + sql);
		List<HashMap<String, Object>> restOut = jdbcTemplate.query(sql, new GlobalMapper());

		HashMap<String, Object> resp = new HashMap<String, Object>();

		// When no row has this id the handler still answers 200 OK, with an empty map.
		if (restOut.size() > 0) {
			resp = restOut.get(0);
		}

		return new ResponseEntity<>(resp, HttpStatus.OK);
	}
	
	 

    @RequestMapping(value = "/admin/roomlayout/delete", method = RequestMethod.POST)
    public ResponseEntity<?> MasterTrainingDel(@RequestBody Map<String, String> body ) {

    	 

        String sql = " delete from trn_room_layout   where  id=?";
        _log( "/admin/roomlayout/delete  sql  " + sql );
        // The id is bound as a parameter, and the affected-row count from update is not checked,
        // so the same message returns whether or not a row was removed.
        jdbcTemplate.update(sql, body.get("id"));

         return _m200( "Room Layout Deleted");
		
    }

	@RequestMapping(value = "/admin/roomlayout", method = RequestMethod.POST)
	public ResponseEntity<?> MasterTrainingPost(@RequestBody Map<String, Object> body, OAuth2Authentication authentication)
			throws FileNotFoundException, IOException {

		String ColName = " ";
		String ColVal = " ";
		String U = "0000";
		String sql = "";

		// U stays 0000 when _user returns no rows; otherwise the first row's employee_no fills
		// modified_by and created_by.
		List<HashMap<String, Object>> _u = _user(authentication);
		if (_u.size() > 0) {
			U = _u.get(0).get("employee_no").toString();
		}
		
		
		// Any non-null id selects the update path; without one the body is inserted.
		if (body.get("id") != null ) {
			
		
				//Edit  
				ColVal += xupdate(body, "room_id");
				// Each xupdate fragment is concatenated directly before modified_date=NOW(), so,
				// like the upload_image fragment below, each must end with a comma for the SET
				// list to parse.
				ColVal += xupdate(body, "layout_name");
				ColVal += xupdate(body, "upload_image");
				ColVal += xupdate(body, "description");
				ColVal += xupdate(body, "status");
		 
				
				  // CheckDuplicate receives true here and false on the insert path; a positive
				  // result returns the _m message and nothing is written.
				  if (CheckDuplicate(body,  "room_id", "trn_room_layout","",true)) {
					  return _m("Duplicated room_id");
				  }
				 
					 if(body.get("attachments")!= null) {
							 	
						  	// The path is eventTraining/ plus ten random alphanumerics, a dot and
						  	// MyFileEkstensi, e.g. eventTraining/a1B2c3D4e5.png for png; the same
						  	// string goes to Base64toFile and into upload_image.
						  	String pathname = "eventTraining/"+RandomStringUtils.randomAlphanumeric(10)+"."+body.get("MyFileEkstensi");
							Base64toFile(body.get("attachments").toString(),pathname );
							ColVal += "  upload_image='"+pathname+"',";

					  }
					 
				
				sql = "update trn_room_layout set "+ColVal+" modified_date=NOW(),  modified_by='"+U+"' where id=?";
				_log("/admin/roomlayout  edit records  " + sql);
				// Only the id is bound; the SET values are already embedded in the SQL text.
				jdbcTemplate.update(sql, body.get("id"));

				return _m200("Save Room Layout Succesfully");
		} 
		else {
			
		
				//Insert
				ColName += namecol( body,"room_id");
				ColVal  += xStr( body,"room_id");
				
				ColName += namecol( body,"layout_name");
				ColVal  += xStr( body,"layout_name");
			
				
				ColName += namecol(body, "description");
				ColVal  += xStr(body, "description");
				
				ColName += namecol(body, "status");
				ColVal  += xStr(body, "status");
				
				
			
				
				 if(body.get("attachments")!= null) {
					
				  	// On insert the attachment is handled before the duplicate check, so
				  	// Base64toFile has already run when a duplicate is rejected.
				  	String pathname = "eventTraining/"+RandomStringUtils.randomAlphanumeric(10)+"."+body.get("MyFileEkstensi");
					Base64toFile(body.get("attachments").toString(),pathname );
					ColName += "upload_image,";
		            ColVal += "'"+ pathname+"',";

				
				 }
				 
 
				if (CheckDuplicate(body, "room_id", "trn_room_layout","",false)) {
					return _m("Duplicated room_id");
				}
				
		        // ColName and ColVal each collect comma-terminated fragments in the same key
		        // order, ending just before created_by and modified_by, which both receive U.
		        sql = "INSERT INTO trn_room_layout (" + ColName + " created_by, modified_by) VALUES ( "	+ ColVal + "   '" + U + "','" + U + "') ";
				_log("/admin/roomlayout add new records  " + sql);
				jdbcTemplate.update(sql);

				return _m200("Submit Room Layout Succesfully");
				
		}
 

	}

}
