/*
 * Serves admin HTTP endpoints for training enrollment rows in trn_training_enrollment: a filtered,
 * paged list, a single-record read, a delete by id, and one POST that either updates or inserts
 * depending on whether the body carries an id. Reads query through the inherited jdbcTemplate and
 * then pass the rows to joinTable or joinTableMany, naming a source column, a lookup table, its
 * key column and an output key. The POST path runs the service's training validity check first and
 * the freeze-date check second; only then does it look up the acting user and build the SQL.
 * Results go back through the inherited helpers sqlResponse, _m and _m200.
 */
package com.pridelia.talents.app.controllers.api.training;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.services.ManageEnrollmentEmployeeService;

import java.util.ArrayList;
import java.util.Date;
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

/**
 * Every route below sits under the "api" prefix; jdbcTemplate, _log, _user and the join, column
 * and message helpers come from LearnUtils, not from this class.
 */
@RestController
@RequestMapping("api")
public class ManageEnrollmentController extends LearnUtils {
    /**
     * The injected service is used only by the POST handler, for its training validity and
     * freeze-date checks.
     */
    @Autowired
    ManageEnrollmentEmployeeService manageEnrollmentEmployeeService;

    @RequestMapping(value = "/admin/manageenrollment", method = RequestMethod.GET)
    public ResponseEntity<?> headertrainingId(
            @RequestParam(value = "page", required = false, defaultValue = "0") String page,
            @RequestParam(value = "size", required = false, defaultValue = "10") String size,
            @RequestParam(value = "name", required = false, defaultValue = "") String name,
            @RequestParam(value = "pno", required = false, defaultValue = "") String pno,
            @RequestParam(value = "tid", required = false, defaultValue = "") String tid,
            @RequestParam(value = "year", required = false, defaultValue = "") String year
    ) {

        // Both paging values arrive as strings, so a non-numeric page or size makes
        // Integer.parseInt throw NumberFormatException.
        int limit = Integer.parseInt(size);
        int mypage = Integer.parseInt(page);
        // A negative page is clamped to 0; size is not clamped.
        if (mypage < 0)
            mypage = 0;
        // Row offset for the requested page, for example page 2 with size 10 gives offset 20.
        int offset = mypage * limit;
        List<Object> params = new ArrayList<>();
        // The constant "1=1" condition lets every optional filter below be appended with a leading
        // "and", whichever of them are present.
        String sql = "select a.*  from trn_training_enrollment a  inner join trn_training_master b ON a.training_name_id=b.id  where 1=1 ";
        // Each filter adds one placeholder and one parameter in the same order, so the params list
        // stays aligned with the ? marks in the SQL.
        if (!name.equals("")) {
            sql += " and lower(b.name) like ? ";
            // The name is lowercased and wrapped in % wildcards, so "Safety" matches any training
            // name containing "safety" in any case.
            params.add("%" + name.toLowerCase() + "%");
        }
        if (!pno.equals("")) {
            sql += " and lower(a.program_no) like ? ";
            params.add("%" + pno.toLowerCase() + "%");
        }
        if (!tid.equals("")) {
            sql += " and lower(a.training_id) like ? ";
            params.add("%" + tid.toLowerCase() + "%");
        }
        // Unlike the other filters, year is matched without lowercasing, as a substring of a.year.
        if (!year.equals("")) {
            sql += " and a.year like ? ";
            params.add("%" + year + "%");
        }
        // limit and offset are concatenated as ints parsed above, so only numbers reach this part
        // of the SQL; newest ids come first.
        sql += " order by a.id DESC limit " + limit + " offset " + offset;
        _log("/admin/manageenrollment  sql  " + sql);
        // params.toArray() binds the collected filter values to the ? marks positionally.
        List<HashMap<String, Object>> rest = this.jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
        // Each joinTable call is given the queried rows, the enrollment column holding a
        // reference, the table and key column to look it up in, and the key the related data is
        // returned under.
        List<HashMap<String, Object>> restOut = joinTable(rest, "event_training_id", "trn_training_event", "id", "training_event");
        restOut = joinTable(rest, "program_coordinator", "vw_employee_assignment", "employment_id", "program_coordinator_employee");
        restOut = joinTable(rest, "sub_program_coordinator", "vw_employee_assignment", "employment_id", "sub_program_coordinator_employee");
        restOut = joinTable(rest, "facilitator", "vw_employee_assignment", "employment_id", "facilitator_employee");
        restOut = joinTable(rest, "training_group_id", "trn_training_master", "id", "training_group");
        restOut = joinTable(rest, "training_name_id", "trn_training_master", "id", "training_name");
        restOut = joinTable(rest, "training_model_id", "trn_training_master", "id", "training_model");
        restOut = joinTable(rest, "training_module_id", "trn_training_master", "id", "training_module");
        // sqlResponse receives the limit and the clamped page, not the offset, along with the
        // rows.
        return new ResponseEntity<>(sqlResponse(restOut, limit, mypage), HttpStatus.OK);

    }

    /**
     * Same URL as the list endpoint but with an id path segment, and a separate overload of
     * headertrainingId.
     */
    @RequestMapping(value = "/admin/manageenrollment/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> headertrainingId(@PathVariable("id") int id) {

        // id is bound as an int path variable, so only a number is concatenated into this query.
        String sql = "select * from trn_training_enrollment where id=" + id;
        _log("/admin/manageenrollment/{id}  sql  " + sql);
        List<HashMap<String, Object>> rest = this.jdbcTemplate.query(sql, new GlobalMapper());
        List<HashMap<String, Object>> restOut = joinTable(rest, "event_training_id", "trn_training_event", "id", "training_event");
        restOut = joinTable(rest, "program_coordinator", "vw_employee_assignment", "employment_id", "program_coordinator_employee");
        restOut = joinTable(rest, "sub_program_coordinator", "vw_employee_assignment", "employment_id", "sub_program_coordinator_employee");
        restOut = joinTable(rest, "facilitator", "vw_employee_assignment", "employment_id", "facilitator_employee");
        restOut = joinTable(rest, "training_group_id", "trn_training_master", "id", "training_group");
        restOut = joinTable(rest, "training_name_id", "trn_training_master", "id", "training_name");
        restOut = joinTable(rest, "training_model_id", "trn_training_master", "id", "training_model");
        restOut = joinTable(rest, "training_module_id", "trn_training_master", "id", "training_module");
        // joinTableMany is given an extra join clause so each facilitator row of the event is
        // looked up in vw_employee_assignment by employment_id, under the key facilitator_detail.
        restOut = joinTableMany(rest, "event_training_id", "trn_training_event_facilitator", "training_event_id", "facilitator_detail",
                " left join  vw_employee_assignment b ON trn_training_event_facilitator.facilitator = b.employment_id ");
        HashMap<String, Object> resp = new HashMap<>();
        // When no enrollment has this id, the response is an empty map with status 200, not a 404.
        if (restOut.size() > 0)
            resp = restOut.get(0);
        return new ResponseEntity<>(resp, HttpStatus.OK);
    }

    @RequestMapping(value = "/admin/manageenrollment/delete", method = RequestMethod.POST)
    public ResponseEntity<?> headertrainingDel(@RequestBody Map<String, String> body) {
        String sql = " delete from trn_training_enrollment   where  id=?";
        _log("/admin/manageenrollment/delete  sql  " + sql);
        // A missing or non-numeric "id" in the body makes Long.parseLong throw; the success
        // message is returned whatever number of rows the delete affected.
        this.jdbcTemplate.update(sql, Long.parseLong(body.get("id")));
        return _m200("Enrollment Training Deleted");
    }

    @RequestMapping(value = "/admin/manageenrollment", method = RequestMethod.POST)
    public ResponseEntity<?> headertrainingPost(@RequestBody Map<String, Object> body,
                                                OAuth2Authentication authentication) {
        // ColName and ColVal start as a single space and collect column names and value fragments
        // for the insert, or SET fragments for the update.
        String ColName = " ";
        String ColVal = " ";
        // Fallback recorded in created_by and modified_by when _user returns no row for the
        // authenticated caller.
        String U = "0000";
        String sql = "";
        String sCheckDate[] = manageEnrollmentEmployeeService.isValidTraining(body);
        // The validity check returns a status in index 0 and a message in index 1; only "1"
        // continues, and any other status sends back that message at the end of the method.
        if ("1".equals(sCheckDate[0])) {
            String sCheckFreeze[] = manageEnrollmentEmployeeService.isNewFreezeDate(new Date());
            // The freeze check runs against the current time, and a "0" status blocks the save
            // with the service's message.
            if ("0".equals(sCheckFreeze[0])) {
                return _m(sCheckFreeze[1]);
            }
            List<HashMap<String, Object>> _u = _user(authentication);
            if (_u.size() > 0)
                U = _u.get(0).get("employee_no").toString();
            // A non-null id in the body selects the update path; otherwise a new row is inserted.
            if (body.get("id") != null) {
                ColVal += xupdate(body, "training_id");
                ColVal += xupdate(body, "event_training_id");
                ColVal += xupdate(body, "year");
                ColVal += xupdate(body, "training_group_id");
                ColVal += xupdate(body, "training_name_id");
                ColVal += xupdate(body, "training_model_id");
                ColVal += xupdate(body, "training_module_id");
                ColVal += xupdate(body, "training_batch");
                ColVal += xupdate(body, "learning_topic");
                ColVal += xupdate(body, "facilitator");
                ColVal += xupdate(body, "program_coordinator");
                ColVal += xupdate(body, "sub_program_coordinator");
                // Dates go through xupdatetime rather than xupdate, and the insert path below uses
                // xdate for the same two fields.
                ColVal += xupdatetime(body, "start_date");
                ColVal += xupdatetime(body, "end_date");
                ColVal += xupdate(body, "duration");
                ColVal += xupdate(body, "time_start");
                ColVal += xupdate(body, "time_end");
                ColVal += xupdate(body, "location");
                ColVal += xupdate(body, "room");
                ColVal += xupdate(body, "request_type");
                ColVal += xupdate(body, "idp_id");
                ColVal += xupdate(body, "workflow");


                // The duplicate check on event_training_id runs after ColVal is built but before
                // any write; the update path passes true and the insert path passes false.
                if (CheckDuplicate(body, "event_training_id", "trn_training_enrollment", "", true)) {
                    return _m("Duplicated Data");
                }

                // ColVal is placed directly before the modified columns, which are always set, to
                // NOW() and to the acting user's employee number.
                sql = "update trn_training_enrollment set " + ColVal + " modified_date=NOW(),  modified_by='" + U + "' where id=?";
                _log("/admin/manageenrollment  edit records  " + sql);
                this.jdbcTemplate.update(sql, Long.parseLong(body.get("id").toString()));
                return _m200("Edit Training Enrollment succesfully");
            } else {
                if (CheckDuplicate(body, "event_training_id", "trn_training_enrollment", "", false)) {
                    return _m("Duplicated Data");
                }

                String program_no = "";
                // program_no stays an empty string, and is inserted as '', when the body has no
                // event_training_id.
                if (body.get("event_training_id") != null) {
                    List<HashMap<String, Object>> EventTraining = this.jdbcTemplate.query("select * from   trn_training_event where id = ?", new Object[]{Long.parseLong(body.get("event_training_id").toString())}, new GlobalMapper());
                    // If no event row has this id, get(0) throws; a "Planned" event type selects
                    // plannedNo with true, any other type selects it with false.
                    if (EventTraining.get(0).get("event_type").equals("Planned")) {
                        program_no = plannedNo(body, "trn_training_enrollment", "program_no", true);
                    } else {
                        program_no = plannedNo(body, "trn_training_enrollment", "program_no", false);
                    }

                }

                // program_no goes first in both lists so that the column and its quoted value line
                // up.
                ColName += "program_no,";
                ColVal += "'" + program_no + "',";

                // Each namecol call is paired with the xStr or xdate call for the same field, in
                // the same order, so the column list and the VALUES list stay aligned.
                ColName += namecol(body, "training_id");
                ColVal += xStr(body, "training_id");
                ColName += namecol(body, "event_training_id");
                ColVal += xStr(body, "event_training_id");
                ColName += namecol(body, "year");
                ColVal += xStr(body, "year");
                ColName += namecol(body, "training_group_id");
                ColVal += xStr(body, "training_group_id");
                ColName += namecol(body, "training_name_id");
                ColVal += xStr(body, "training_name_id");
                ColName += namecol(body, "training_model_id");
                ColVal += xStr(body, "training_model_id");
                ColName += namecol(body, "training_module_id");
                ColVal += xStr(body, "training_module_id");
                ColName += namecol(body, "training_batch");
                ColVal += xStr(body, "training_batch");
                ColName += namecol(body, "learning_topic");
                ColVal += xStr(body, "learning_topic");
                ColName += namecol(body, "facilitator");
                ColVal += xStr(body, "facilitator");
                ColName += namecol(body, "program_coordinator");
                ColVal += xStr(body, "program_coordinator");
                ColName += namecol(body, "sub_program_coordinator");
                ColVal += xStr(body, "sub_program_coordinator");
                ColName += namecol(body, "start_date");
                ColVal += xdate(body, "start_date");
                ColName += namecol(body, "end_date");
                ColVal += xdate(body, "end_date");
                ColName += namecol(body, "duration");
                ColVal += xStr(body, "duration");
                ColName += namecol(body, "time_start");
                ColVal += xStr(body, "time_start");
                ColName += namecol(body, "time_end");
                ColVal += xStr(body, "time_end");
                ColName += namecol(body, "location");
                ColVal += xStr(body, "location");
                ColName += namecol(body, "room");
                ColVal += xStr(body, "room");
                ColName += namecol(body, "request_type");
                ColVal += xStr(body, "request_type");
                ColName += namecol(body, "idp_id");
                ColVal += xStr(body, "idp_id");
                ColName += namecol(body, "workflow");
                ColVal += xStr(body, "workflow");
                // created_by and modified_by are both set to the same user value U.
                sql = "INSERT INTO trn_training_enrollment (" + ColName + " created_by, modified_by) VALUES ( " + ColVal + "   '" + U + "','" + U + "') ";
                _log("/admin/manageenrollment  add new records  " + sql);
                // The insert is run with no bound parameters; every value is already in the SQL
                // text.
                this.jdbcTemplate.update(sql);
                return _m200("Submit Enrollment Training Succesfully");

            }
        }
        // Reached only when the validity status is not "1".
        return _m(sCheckDate[1]);

    }

}
