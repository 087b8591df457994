/*
 * Serves the admin REST endpoints for training header records in trn_training_header: a filtered,
 * paged list, one record with names resolved through SQL joins, a delete by id, and a save. The
 * save updates when the body carries an id and otherwise inserts with a program number from
 * HeaderTrainingService. All database work goes through the inherited jdbcTemplate. Read results
 * are passed through joinTable several times before being returned. Writes stamp the caller's
 * employee number from _user, or "0000" when _user returns no rows.
 */
package com.pridelia.talents.app.controllers.api.training;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.services.Training.HeaderTrainingService;

import java.util.ArrayList;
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
@RequestMapping({"api"})
public class HeaderTrainingController
  extends LearnUtils
{
  // Injected by Spring and used only on the insert path to produce the next program number.
  @Autowired
  HeaderTrainingService headerTrainingService;
  
  @RequestMapping(value={"/admin/headertraining"}, method={org.springframework.web.bind.annotation.RequestMethod.GET})
  public ResponseEntity<?> headertrainingId(@RequestParam(value="page", required=false, defaultValue="0") String page, @RequestParam(value="size", required=false, defaultValue="10") String size, @RequestParam(value="programNo", required=false, defaultValue="") String programNo, @RequestParam(value="year", required=false, defaultValue="") String year, @RequestParam(value="trnName", required=false, defaultValue="") String trnName, @RequestParam(value="is_active", required=false, defaultValue="") String is_active)
  {
    // page and size arrive as strings, so a non-numeric value makes Integer.parseInt throw
    // NumberFormatException before any query runs; size has no upper bound.
    int limit = Integer.parseInt(size);
    int mypage = Integer.parseInt(page);
    // A negative page is treated as the first page, so page=-2 with size=10 gives offset 0, while
    // page=3 gives offset 30.
    if (mypage < 0) mypage = 0;
    int offset = mypage * limit;
    // "where 1=1" lets every optional filter be appended as " and ..." without tracking which
    // condition comes first; the left join to trn_training_master is there so the trnName filter
    // can test trm.name while only trh columns are selected.
    String sql = " select trh.*  from trn_training_header trh  Left join trn_training_master trm on trm.id = trh.training_name_id where 1=1 ";
    List<Object> params = new ArrayList<>();
    // Each filter appends its placeholder and its value together, so the ? marks and params stay
    // in the same order; the % wrapping makes a substring match, e.g. year "23" matches "2023".
    if (programNo != null && !programNo.equals("")) { sql = sql + " and trh.program_no like ? "; params.add("%" + programNo + "%"); }
    if (year != null && !year.trim().equals("")) { sql = sql + " and trh.year like ? "; params.add("%" + year + "%"); }
    if (trnName != null && !trnName.trim().equals("")) { sql = sql + " and trm.name like ? "; params.add("%" + trnName + "%"); }
    // The value of is_active is not compared; any non-empty value, including "0", adds the
    // is_active=1 condition.
    if (!is_active.equals("")) sql = sql + " and is_active=1";
    // limit and offset are ints computed above; rows come newest id first, then the requested page
    // is cut out.
    sql = sql + " order by  id DESC " + " limit " + limit + " offset " + offset;
    
    _log("/admin/headertraining  sql  " + sql);
    
    // params.toArray() binds the filter values to the ? marks by position; GlobalMapper turns each
    // row into a HashMap keyed by column name.
    List<HashMap<String, Object>> rest = this.jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
    
    // Each joinTable call is given a column of the header rows, a table, a key column of that
    // table and a label, e.g. training_name_id against trn_training_master.id under training_name;
    // every call receives rest, and restOut keeps what the last call returns.
    java.util.List<HashMap<String, Object>> restOut = joinTable(rest, "training_header_id", "trn_training_header", "id", "training_header");
    

    restOut = joinTable(rest, "program_coordinator", "vw_employee_assignment", "employment_id", "program_coordinator_employee");
    
    restOut = joinTable(rest, "sub_program_coordinator", "vw_employee_assignment", "employment_id", "sub_program_coordinator_employee");
    
    restOut = joinTable(rest, "training_group_id", "trn_training_master", "id", "training_group");
    
    restOut = joinTable(rest, "training_name_id", "trn_training_master", "id", "training_name");
    
    restOut = joinTable(rest, "training_model_id", "trn_training_master", "id", "training_model");
    
    restOut = joinTable(rest, "training_module_id", "trn_training_master", "id", "training_module");
    
    // sqlResponse is given the rows together with the limit and page that produced them.
    return new ResponseEntity<>(sqlResponse(restOut, limit, mypage), HttpStatus.OK);
  }
  

  // Spring converts the path id to int, so a non-numeric id fails before any SQL is built.
  @RequestMapping(value={"/admin/headertraining/{id}"}, method={org.springframework.web.bind.annotation.RequestMethod.GET})
  public ResponseEntity<?> headertrainingId(@PathVariable("id") int id)
  {
    // The view vw_employee_assignment is joined twice (a, b) and trn_training_master three times
    // (Tgroup, Tname, Tmodel) because each header column points to a different row; left joins
    // keep the header row when a reference is null, and concat yields "employee_no - name".
    String sql = " select  trn_training_header.*,    Tgroup.name as trainingGroup ,  Tname.name as trainingName ,  Tmodel.name as trainingModel , concat (a.employee_no,' - ',a.name )as programCoordinator, concat  (b.employee_no,' - ', b.name )as subProgramCoordinator from trn_training_header left join  vw_employee_assignment a ON trn_training_header.program_coordinator = a.employment_id   left join  vw_employee_assignment b ON trn_training_header.sub_program_coordinator = b.employment_id   left join  trn_training_master Tgroup ON trn_training_header.training_group_id = Tgroup.id   left join  trn_training_master Tname ON trn_training_header.training_name_id = Tname.id   left join  trn_training_master Tmodel ON trn_training_header.training_model_id = Tmodel.id   where  trn_training_header.id=" + id;
    
    _log("/admin/headertraining/{id}  sql  " + sql);
    
    List<HashMap<String, Object>> rest = this.jdbcTemplate.query(sql, new GlobalMapper());
    
    java.util.List<HashMap<String, Object>> restOut = joinTable(rest, "training_header_id", "trn_training_header", "id", "training_header");
    

    restOut = joinTable(rest, "program_coordinator", "vw_employee_assignment", "employment_id", "program_coordinator_employee");
    
    restOut = joinTable(rest, "sub_program_coordinator", "vw_employee_assignment", "employment_id", "sub_program_coordinator_employee");
    
    restOut = joinTable(rest, "training_group_id", "trn_training_master", "id", "training_group");
    
    restOut = joinTable(rest, "training_name_id", "trn_training_master", "id", "training_name");
    
    restOut = joinTable(rest, "training_model_id", "trn_training_master", "id", "training_model");
    
    // When the id matches no row, an empty map is returned with status 200 instead of an error.
    HashMap<String, Object> resp = new HashMap<>();
    if (restOut.size() > 0) resp = restOut.get(0);
    return new ResponseEntity<>(resp, HttpStatus.OK);
  }
  

  @RequestMapping(value={"/admin/headertraining/delete"}, method={org.springframework.web.bind.annotation.RequestMethod.POST})
  public ResponseEntity<?> headertrainingDel(@RequestBody Map<String, String> body)
  {
    String sql = " delete from trn_training_header   where  id=?";
    _log("/admin/headertraining/delete  sql  " + sql);
    
    // The id from the body is bound as a parameter; when it is absent, null is bound and "id =
    // NULL" matches no row in SQL.
    this.jdbcTemplate.update(sql, body.get("id"));
    
    // The row count returned by update is ignored, so this reply is the same whether or not a row
    // was removed.
    return _m200("Header Training Deleted");
  }
  

  @RequestMapping(value={"/admin/headertraining"}, method={org.springframework.web.bind.annotation.RequestMethod.POST})
  public ResponseEntity<?> headertrainingPost(@RequestBody Map<String, Object> body, OAuth2Authentication authentication)
  {
    String ColName = " ";
    String ColVal = " ";
    // "0000" is the author written to created_by and modified_by when _user finds no row for the
    // caller.
    String U = "0000";
    String sql = "";
    
    List<HashMap<String, Object>> _u = _user(authentication);
    if (_u.size() > 0) { U = _u.get(0).get("employee_no").toString();
    }
    
    // A non-null id in the body selects the update path; otherwise a new row is inserted.
    if (body.get("id") != null) {
      // Each xupdate result is appended to ColVal, which the statement below places directly
      // before "modified_date=NOW()", so every fragment must end with its own separator.
      ColVal = ColVal + xupdate(body, "program_no");
      ColVal = ColVal + xupdate(body, "year");
      ColVal = ColVal + xupdate(body, "training_group_id");
      ColVal = ColVal + xupdate(body, "training_name_id");
      ColVal = ColVal + xupdate(body, "training_model_id");
      ColVal = ColVal + xupdate(body, "link");
      ColVal = ColVal + xupdate(body, "target_peserta");
      ColVal = ColVal + xupdate(body, "periode");
      ColVal = ColVal + xupdate(body, "program_coordinator");
      ColVal = ColVal + xupdate(body, "sub_program_coordinator");
      ColVal = ColVal + xupdate(body, "budget_training");
      ColVal = ColVal + xupdate(body, "is_active");
      // program_no is part of the update list, so an edit can overwrite the number that the insert
      // path generated.
      sql = "update trn_training_header set " + ColVal + " modified_date=NOW(), " + " modified_by='" + U + "' where id=?";
      
      _log("/admin/headertraining  edit records  " + sql);
      
      this.jdbcTemplate.update(sql, body.get("id"));
      
      return _m200("Edit Header Training succesfully");
    }
    
    // The insert path needs numeric training_group_id and training_name_id; if either is missing,
    // String.valueOf gives "null" and Long.valueOf throws NumberFormatException.
    Long trainingGroupId = Long.valueOf(String.valueOf(body.get("training_group_id")));
    Long trainingNameId = Long.valueOf(String.valueOf(body.get("training_name_id")));
    String strYear = String.valueOf(body.get("year"));
    
    // The program number is requested before the column lists are built because it becomes the
    // first inserted value.
    String programNo = this.headerTrainingService.getTransactionNextVal("Training", "Header Training", trainingGroupId, trainingNameId, strYear);
    
    // Column names and values are appended pairwise in the same order, so the nth name matches the
    // nth value; created_by and modified_by follow directly, which is why each piece ends with a
    // comma.
    ColName = ColName + "program_no,";ColVal = ColVal + "'" + programNo + "',";
    ColName = ColName + namecol(body, "year");ColVal = ColVal + xStr(body, "year");
    ColName = ColName + namecol(body, "training_group_id");ColVal = ColVal + xStr(body, "training_group_id");
    ColName = ColName + namecol(body, "training_name_id");ColVal = ColVal + xStr(body, "training_name_id");
    ColName = ColName + namecol(body, "training_model_id");ColVal = ColVal + xStr(body, "training_model_id");
    ColName = ColName + namecol(body, "link");ColVal = ColVal + xStr(body, "link");
    ColName = ColName + namecol(body, "target_peserta");ColVal = ColVal + xStr(body, "target_peserta");
    ColName = ColName + namecol(body, "periode");ColVal = ColVal + xStr(body, "periode");
    ColName = ColName + namecol(body, "program_coordinator");ColVal = ColVal + xStr(body, "program_coordinator");
    ColName = ColName + namecol(body, "sub_program_coordinator");ColVal = ColVal + xStr(body, "sub_program_coordinator");
    ColName = ColName + namecol(body, "budget_training");ColVal = ColVal + xStr(body, "budget_training");
    ColName = ColName + namecol(body, "is_active");ColVal = ColVal + xStr(body, "is_active");
    
    sql = "INSERT INTO trn_training_header (" + ColName + " created_by, modified_by) VALUES ( " + ColVal + "   '" + U + "','" + U + "') ";
    

    _log("/admin/headertraining  add new records  " + sql);
    
    // No bind parameters are passed here, because every value has already been written into the
    // statement text.
    this.jdbcTemplate.update(sql);
    
    return _m200("Submit Header Training Succesfully");
  }
}
