/*
 * Serves admin endpoints for trn_training_master: a paged list filterable by name and category, a
 * single-row read, delete by id, and a POST that updates when the body has an id and inserts
 * otherwise. Both write paths call CheckDuplicate on name within category before touching the
 * table, and both stamp the caller's employee_no as the modifying user.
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
public class MasterTrainingController extends LearnUtils {


	/**
	 * Appends filters only for non-empty parameters. For example, q=java and category=tech gives "
	 * and name like ? and status=1 and category=?" with parameters "%java%" and "tech". A page
	 * below zero is clamped to 0 and offset is page times size.
	 */
	@RequestMapping(value = {"/admin/mastertraining"}, method = RequestMethod.GET)
	public ResponseEntity<?> MasterTrainingId(
		@RequestParam(value = "page", required = false, defaultValue = "0") String page,
		@RequestParam(value = "size", required = false, defaultValue = "10") String size,
		@RequestParam(value = "q", required = false, defaultValue = "") String q,
		@RequestParam(value = "category", required = false, defaultValue = "") String category
	) {
		int limit = Integer.parseInt(size);
		int mypage = Integer.parseInt(page);
		
		if(mypage  < 0){
			mypage=0;
		}
		int offset = mypage * limit;
		String sql = " select *  from trn_training_master where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(!q.equals("")){
			sql += " and name like ? ";
			params.add("%"+q+"%");
		}
		if(!category.equals("")){
			// The status=1 condition applies only when a category is given; a name-only search
			// returns rows of any status.
			sql += " and status="+1+" and category=? ";
			params.add(category);
		}

		sql +=  " order by  id DESC  limit "+limit+" offset "+offset;
		_log("/admin/mastertraining  sql  " + sql);

		// params is filled in the same order the placeholders were appended, which keeps each
		// value bound to its condition.
		List<HashMap<String, Object> > rest = jdbcTemplate.query(sql,new GlobalMapper(),params.toArray());
		return new ResponseEntity<Object>(sqlResponse(rest,limit,mypage), HttpStatus.OK);
	}
	
	@RequestMapping(value = {"/admin/mastertraining/{id}"}, method = RequestMethod.GET)
	public ResponseEntity<?> MasterTrainingId(
		@PathVariable("id") int id
	) {

		// Spring binds id as an int, so the concatenated value is always an integer literal.
		String sql = " select *  from trn_training_master  where  id="+id;
		_log("/admin/mastertraining/{id}  sql  " + sql);

		List<HashMap<String, Object> > rest = jdbcTemplate.query(sql,new GlobalMapper());
		HashMap<String, Object> resp = new HashMap<String, Object>();
		// An empty map is returned when no row has this id.
		if(rest.size()  > 0){			
			resp = rest.get(0);
		}
		return new ResponseEntity<Object>(resp, HttpStatus.OK);
	}

	/**
	 * Deletes by body id with no user lookup, unlike the write endpoints.
	 */
	@RequestMapping(value = {"/admin/mastertraining/delete"}, method = RequestMethod.POST)
	public ResponseEntity<?> MasterTrainingDel(@RequestBody Map<String, String> body) {
		String sql = " delete from trn_training_master   where  id=?";
		
		_log("/admin/mastertraining/delete  sql  " + sql);
	
		jdbcTemplate.update(sql, body.get("id"));
		return _m200("Master Training Deleted");
	}


	@RequestMapping(value = { "/admin/mastertraining" }, method = RequestMethod.POST)
	public ResponseEntity<?> MasterTrainingPost(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {

		String ColName = " ";
		String ColVal = " ";
		String U = "0000";
		String sql = "";

		List<HashMap<String, Object> > _u = _user(authentication);
		if( _u.size()  > 0){
			U= _u.get(0).get("employee_no").toString();
		}


		// The edit path builds the SET fragment first, then calls CheckDuplicate with true, and
		// returns without updating when a duplicate is reported.
		if(body.get("id")  != null){

			ColVal = ColVal + xupdate(body, "code");
			ColVal = ColVal + xupdate(body, "name");
			ColVal = ColVal + xupdate(body, "category");
			ColVal = ColVal + xupdate(body, "status");

			if(CheckDuplicate(body, "name", "trn_training_master", "category", true)) {
				return _m("Duplicated Data");
			}

			// modified_by takes U, which holds the caller's employee_no when _user found a row.
			sql = "update trn_training_master set "+ColVal+" modified_date=NOW(),  modified_by='"+U+"' where id=?";
			_log("/admin/mastertraining  edit records  " + sql);
		
			jdbcTemplate.update(sql, body.get("id"));
			return _m200("Edit Master Training succesfully");
		}

		ColName = ColName + namecol(body, "code");
		ColVal = ColVal + xStr(body, "code");

		ColName = ColName + namecol(body, "name");
		ColVal = ColVal + xStr(body, "name");

		ColName = ColName + namecol(body, "category");
		ColVal = ColVal + xStr(body, "category");

		ColName = ColName + namecol(body, "status");
		ColVal = ColVal + xStr(body, "status");

		// The insert path calls CheckDuplicate with false after building both column and value
		// lists.
		if(CheckDuplicate(body, "name", "trn_training_master", "category", false)) {
			return _m("Duplicated Data");
		}

		// Only created_by and modified_by are written alongside the body fields; no timestamp
		// columns are set here.
		sql = "INSERT INTO trn_training_master ("+ColName+" created_by, modified_by) VALUES ( "+ColVal+"   '"+U+"','"+U+"') ";

		_log("/admin/mastertraining  add new records  " + sql);
	
		jdbcTemplate.update(sql);
		return _m200("Submit Master Training Succesfully");
	}

}
