/*
 * Manages the months attached to a training header in trn_training_header_month, with no join to
 * another table. It offers a paged list, a delete, and a save that updates when the body has an id
 * and inserts otherwise. Before deleting, it counts the header's months and refuses when only one
 * is left. Each save branch calls CheckDuplicate on month first. The author comes from _user, or
 * "0000".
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
@RequestMapping({"api"})
public class HeaderTrainingMonthController extends LearnUtils
{
  @RequestMapping(value={"/admin/headertraining/{id}/month"}, method={org.springframework.web.bind.annotation.RequestMethod.GET})
  public ResponseEntity<?> headertrainingId(@PathVariable("id") int training_header_id, @RequestParam(value="page", required=false, defaultValue="0") String page, @RequestParam(value="size", required=false, defaultValue="10") String size)
  {
    // Same paging rule: page=4 with size=5 gives offset 20, and a negative page becomes 0.
    int limit = Integer.parseInt(size);
    int mypage = Integer.parseInt(page);
    if (mypage < 0) mypage = 0;
    int offset = mypage * limit;
    // The header id is an int from the path, so only a number is concatenated; newest rows come
    // first.
    String sql = " select *  from trn_training_header_month   where training_header_id=" + training_header_id + " order by  id DESC " + " limit " + limit + " offset " + offset;
    
    _log("/admin/headertraining/month  sql  " + sql);
    
    List<HashMap<String, Object>> rest = this.jdbcTemplate.query(sql, new GlobalMapper());
    
    return new ResponseEntity<>(sqlResponse(rest, limit, mypage), HttpStatus.OK);
  }
  

  @RequestMapping(value={"/admin/headertraining/month/delete"}, method={org.springframework.web.bind.annotation.RequestMethod.POST})
  public ResponseEntity<?> headertrainingDel(@RequestBody Map<String, String> body)
  {
    // The count is taken for training_header_id from the body, not looked up from the id being
    // deleted, so the caller must send both; count(1) always yields one row, which makes get(0)
    // below valid.
    List<HashMap<String, Object>> count = this.jdbcTemplate.query("select count(1) as no from  trn_training_header_month   where training_header_id=?", new Object[] { body.get("training_header_id") }, new GlobalMapper());
    

    _log(count.get(0).get("no").toString());
    
    // the last remaining month of a header must not be removed
    if (Integer.parseInt(count.get(0).get("no").toString()) == 1) {
      // Example: a header with two months lets the first delete through, and the next attempt sees
      // a count of 1 and stops here; if training_header_id is missing, null is bound, the count is
      // 0 and the delete proceeds.
      return _m("Cannot Delete Month Data, last Data is Mandatory ");
    }
    
    String sql = " delete from trn_training_header_month   where  id=?";
    
    _log("/admin/headertraining/month/delete  sql  " + sql);
    
    // The row is removed by the id from the body, bound as a parameter.
    this.jdbcTemplate.update(sql, body.get("id"));
    
    return _m200("Month Data Deleted");
  }
  

  @RequestMapping(value={"/admin/headertraining/month"}, method={org.springframework.web.bind.annotation.RequestMethod.POST})
  public ResponseEntity<?> headertrainingPost(@RequestBody Map<String, Object> body, OAuth2Authentication authentication)
  {
    String ColName = " ";
    String ColVal = " ";
    String U = "0000";
    String sql = "";
    
    List<HashMap<String, Object>> _u = _user(authentication);
    if (_u.size() > 0) { U = _u.get(0).get("employee_no").toString();
    }
    
    // A non-null id in the body selects the update path; otherwise a new month row is inserted.
    if (body.get("id") != null) {
      ColVal = ColVal + xupdate(body, "training_header_id");
      ColVal = ColVal + xupdate(body, "month");
      
      // true is passed on update and false on insert; a reported duplicate ends the request before
      // any write.
      if (CheckDuplicate(body, "month", "trn_training_header_month", "training_header_id", true)) {
        return _m("Duplicated Data");
      }
      // ColVal sits right before "modified_date=NOW()", so each xupdate fragment must end with a
      // separator.
      sql = "update trn_training_header_month set " + ColVal + " modified_date=NOW(), " + " modified_by='" + U + "' where id=?";
      
      _log("/admin/headertraining/month  edit records  " + sql);
      
      this.jdbcTemplate.update(sql, body.get("id"));
      
      return _m200("Edit Month Data succesfully");
    }
    
    // Column names and values are appended pairwise so they line up in the INSERT.
    ColName = ColName + namecol(body, "training_header_id");ColVal = ColVal + xStr(body, "training_header_id");
    ColName = ColName + namecol(body, "month");ColVal = ColVal + xStr(body, "month");
    
    if (CheckDuplicate(body, "month", "trn_training_header_month", "training_header_id", false)) {
      return _m("Duplicated Data");
    }
    
    // created_by and modified_by both receive U.
    sql = "INSERT INTO trn_training_header_month (" + ColName + " created_by, modified_by) VALUES ( " + ColVal + "   '" + U + "','" + U + "') ";
    

    _log("/admin/headertraining/month add new records  " + sql);
    
    this.jdbcTemplate.update(sql);
    
    return _m200("Submit Month Data Succesfully");
  }
}
