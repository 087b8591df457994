/*
 * Exposes admin REST endpoints over trn_training_institution. It offers a paged list with an
 * optional institution_name search, a lookup by id, a delete by id, and a POST that updates when
 * the body carries an id and inserts otherwise. Handlers build SQL text, log it with _log and run
 * it on the inherited jdbcTemplate, returning rows through sqlResponse or messages through _m200
 * and _m. Saves resolve the caller's employee_no for the audit columns and reject a duplicated
 * institution_name before writing.
 */
package com.pridelia.talents.app.controllers.api.training;

import com.pridelia.talents.app.model.hr.GlobalMapper;

import java.util.ArrayList;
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
public class TrainingInstitutionController extends LearnUtils {

	public TrainingInstitutionController() {
	}
	
	
	@RequestMapping(value = "/admin/traininginstitution", method = RequestMethod.GET)
	public ResponseEntity<?> MasterTrainingId(@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "size", required = false, defaultValue = "15") String size,
			@RequestParam(value = "q", required = false, defaultValue = "") String q) {

		// parseInt throws NumberFormatException on non-numeric input; only a negative page is
		// reset to 0.
		int limit = Integer.parseInt(size);
		int mypage = Integer.parseInt(page);
		if (mypage < 0) {
			mypage = 0;
		}

		
		// With the default size 15, page 2 skips 30 rows and returns ids ranked 31 to 45.
		int offset = mypage * limit;

		// The 1=1 base lets the optional filter always be appended with "and".
		String sql = " select *  from trn_training_institution where 1=1 ";
		List<Object> params = new ArrayList<>();

		// Only an exactly empty q skips the filter; q of two spaces becomes the pattern "%  %",
		// matching names that contain two consecutive spaces.
		if (!q.equals("")) {
			sql += " and institution_name like ? ";
			params.add("%" + q + "%");
		}

		sql += " order by id ASC  limit " + limit + " offset " + offset;

		_log( "/admin/traininginstitution  sql  " + sql );
		// params holds zero or one value, matching the placeholders in sql.
		List<HashMap<String, Object>> rest = jdbcTemplate.query(sql, new GlobalMapper(), params.toArray());
 
		return new ResponseEntity<>(sqlResponse(rest, limit, mypage), HttpStatus.OK);

	}

	@RequestMapping(value = "/admin/traininginstitution/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> TrainingInstitutionId(@PathVariable("id") int id) {

		String sql = " select *  from trn_training_institution  where  id=" + id;
		_log( "/admin/traininginstitution/{id}  sql  " + sql);
		List<HashMap<String, Object>> rest = jdbcTemplate.query(sql, new GlobalMapper());

		HashMap<String, Object> resp = new HashMap<String, Object>();

		// An unknown id returns an empty map with 200 OK.
		if (rest.size() > 0) {
			resp = rest.get(0);
		}

		return new ResponseEntity<>(resp, HttpStatus.OK);
	}
	
	 

    @RequestMapping(value = "/admin/traininginstitution/delete", method = RequestMethod.POST)
    public ResponseEntity<?> MasterTrainingDel(@RequestBody Map<String, String> body ) {

    
        String sql = " delete from trn_training_institution   where  id=?";
         _log( "/admin/traininginstitution/delete  sql  " + sql );
        // The update count is ignored, so the success message does not confirm that a row existed.
        jdbcTemplate.update(sql, body.get("id"));

        return _m200( "Training Institution Deleted");
		
    }

    @RequestMapping(value = "/admin/traininginstitution", method = RequestMethod.POST)
    public ResponseEntity<?> MasterTrainingPost(@RequestBody Map<String, Object> body, OAuth2Authentication authentication )
             {

      

        String ColName = " ";
        String ColVal = " ";
        String U = "0000";
        String sql = "";

        // U stays 0000 unless _user returns a row, whose employee_no is then used.
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            U = _u.get(0).get("employee_no").toString();
        }
		
       
        if (body.get("id") != null) {

            // Edit
            ColVal += xupdate(body, "institution_name");
            // The xupdate fragments precede modified_date=NOW() in the SET list, so each must end
            // with a comma.
            ColVal += xupdate(body, "description");
            ColVal += xupdate(body, "status");
            
            // On a duplicate the handler returns the _m message before any update; true is passed
            // here and false on insert.
            if (CheckDuplicate(body, "institution_name", "trn_training_institution","" , true)) {
    				return _m("Duplicated Data");
    			}
         
            sql = "update trn_training_institution set " + ColVal + " modified_date=NOW(),  modified_by='" + U + "' where id=?";
            _log( "/admin/traininginstitution  edit records  " + sql );
            // Only the id is bound; the SET values are already part of the SQL string.
            jdbcTemplate.update(sql, body.get("id"));

            return _m200( "Save Training Institution Succesfully");
        } else {

            // Insert
            ColName += namecol( body, "institution_name");
            ColVal += xStr(body, "institution_name");
            
            ColName += namecol( body, "description");
            ColVal += xStr(body, "description");

            ColName += namecol( body, "status");
            ColVal += xStr(body, "status");
            
            
            // The check runs before the INSERT, so a duplicate leaves the table unchanged.
            if (CheckDuplicate(body, "institution_name", "trn_training_institution","" , false)) {
				return _m("Duplicated Data");
			}
         

            // The fragments built in matching key order are closed by created_by and modified_by,
            // both filled with U.
            sql = "INSERT INTO trn_training_institution (" + ColName + " created_by, modified_by) VALUES ( "	+ ColVal + "   '" + U + "','" + U + "') ";
            _log( "/admin/traininginstitution  add new records  " + sql );
            jdbcTemplate.update(sql);

            return _m200( "Submit Training Institution Succesfully");
        }

		
    }

}
