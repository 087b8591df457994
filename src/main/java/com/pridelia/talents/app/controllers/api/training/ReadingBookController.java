/*
 * Serves admin endpoints for trn_reading_book: a paged list searchable by name, a single-row read,
 * delete by id, and a POST that updates when the body has an id and inserts otherwise. List and
 * single reads pass their rows through joinTable with the same idp_competency arguments, and the
 * single read also joins the competency name in SQL. Both write paths call CheckDuplicate on name
 * with an empty category column before writing.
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
public class ReadingBookController extends LearnUtils {


	/**
	 * Defaults to 15 rows per page and orders by ascending id. A page below zero is clamped to 0,
	 * so page 1 with size 15 gives offset 15.
	 */
	@RequestMapping(value = {"/admin/readingbook"}, method = RequestMethod.GET)
	public ResponseEntity<?> MasterTrainingId(
		@RequestParam(value = "page", required = false, defaultValue = "0") String page,
		@RequestParam(value = "size", required = false, defaultValue = "15") String size,
		@RequestParam(value = "q", required = false, defaultValue = "") String q
	) {
		int limit = Integer.parseInt(size);
		int mypage = Integer.parseInt(page);
		
		if(mypage  < 0){
			mypage=0;
		}
		int offset = mypage * limit;
		String sql = " select *  from trn_reading_book where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		// With no q, the query has no placeholders and params stays empty.
		if(!q.equals("")){
			sql += " and name like ? ";
			params.add("%"+q+"%");
		}


		sql +=  " order by id ASC  limit "+limit+" offset "+offset;		
		_log("/admin/readingbook  sql  " + sql);



		List<HashMap<String, Object> > rest = jdbcTemplate.query(sql,new GlobalMapper(),params.toArray());
		// Uses the same joinTable arguments as the single-row read below.
		List<HashMap<String, Object> > restOut = joinTable(rest,"idp_competency_id","idp_competency","id","competency_id");
		return new ResponseEntity<Object>(sqlResponse(restOut,limit,mypage), HttpStatus.OK);
	}
	
	@RequestMapping(value = {"/admin/readingbook/{id}"}, method = RequestMethod.GET)
	public ResponseEntity<?> TrainingInstitutionId(
		@PathVariable("id") int id
	) {

		// The LEFT JOIN keeps books with no matching competency; their competency column is then
		// null.
		String sql ="SELECT trb.*, hic.name AS competency FROM trn_reading_book trb  LEFT JOIN idp_competency hic ON trb.competency_id = hic.id where trb.id="+id;
		_log("/admin/readingbook/{id}  sql  " + sql);

		List<HashMap<String, Object> > rest = jdbcTemplate.query(sql,new GlobalMapper());
		List<HashMap<String, Object> > restOut = joinTable(rest,"idp_competency_id","idp_competency","id","competency_id");
		HashMap<String, Object> resp = new HashMap<String, Object>();
		// An empty map is returned when no book has this id.
		if(restOut.size()  > 0){			
			resp = restOut.get(0);
		}
		return new ResponseEntity<Object>(resp, HttpStatus.OK);
	}

	/**
	 * Deletes by body id without recording the caller.
	 */
	@RequestMapping(value = {"/admin/readingbook/delete"}, method = RequestMethod.POST)
	public ResponseEntity<?> MasterTrainingDel(@RequestBody Map<String, String> body) {
		String sql = " delete from trn_reading_book   where  id=?";
		
		_log("/admin/readingbook/delete  sql  " + sql);
	
		jdbcTemplate.update(sql, body.get("id"));
		return _m200("Book Deleted");
	}


	@RequestMapping(value = { "/admin/readingbook" }, method = RequestMethod.POST)
	public ResponseEntity<?> MasterTrainingPost(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {

		String ColName = " ";
		String ColVal = " ";
		String U = "0000";
		String sql = "";

		List<HashMap<String, Object> > _u = _user(authentication);
		if( _u.size()  > 0){
			U= _u.get(0).get("employee_no").toString();
		}


		// The edit path builds the SET fragment for name, link, competency_id and status, then
		// calls CheckDuplicate with true before updating.
		if(body.get("id")  != null){

			ColVal = ColVal + xupdate(body, "name");
			ColVal = ColVal + xupdate(body, "link");
			ColVal = ColVal + xupdate(body, "competency_id");
			ColVal = ColVal + xupdate(body, "status");

			if(CheckDuplicate(body, "name", "trn_reading_book", "", true)) {
				return _m("Duplicated Book Name");
			}

			// modified_date is set by the database with NOW(); modified_by takes the caller's
			// employee_no or the default value of U.
			sql = "update trn_reading_book set "+ColVal+" modified_date=NOW(),  modified_by='"+U+"' where id=?";
			_log("/admin/readingbook  edit records  " + sql);

			jdbcTemplate.update(sql, body.get("id"));
			return _m200("Save Book Succesfully");
		}

		ColName = ColName + namecol(body, "name");
		ColVal = ColVal + xStr(body, "name");

		ColName = ColName + namecol(body, "link");
		ColVal = ColVal + xStr(body, "link");

		ColName = ColName + namecol(body, "competency_id");
		ColVal = ColVal + xStr(body, "competency_id");

		ColName = ColName + namecol(body, "status");
		ColVal = ColVal + xStr(body, "status");

		// The insert path calls CheckDuplicate with false, using the same empty category column as
		// the edit path.
		if(CheckDuplicate(body, "name", "trn_reading_book", "", false)) {
			return _m("Duplicated Book Name");
		}

		// Column and value lists were built in matching order, and both audit columns take the
		// same user value.
		sql = "INSERT INTO trn_reading_book ("+ColName+" created_by, modified_by) VALUES ( "+ColVal+"   '"+U+"','"+U+"') ";

		_log("/admin/readingbook add new records  " + sql);
	
		jdbcTemplate.update(sql);
		return _m200("Submit Book Succesfully");
	}

}
