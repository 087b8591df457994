/*
 * Reads and updates individual development plans and their monitoring through plain JDBC. It works
 * on a header table (idp_individual_dev_plan), its detail rows, a monitor table keyed by the
 * detail id, and evidence files, and GlobalMapper turns each result row into a map.
 * searchTransaction finds plans not yet monitored. addMonitoringTransaction marks a plan monitored
 * with status "Open" and seeds a "Not Yet" monitor row for each detail. saveMonitorDevelopment
 * moves a detail to "On Progress", and submitMonitorDevelopment or submitDevelopment mark it
 * "Done", closing the header once all of the plan's monitor rows are done. Write methods log any
 * exception and return false instead of throwing.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.idp.MonitoringIDPModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class MonitoringIDPService {

    private final Logger LOG = LoggerFactory.getLogger(MonitoringIDPService.class);

    /**
     * Values of the is_monitor column: 1 for a plan under monitoring, 0 for one that can still be
     * added.
     */
    final int MONITOR = 1;
    final int WILL_MONITOR = 0;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Only the empty string skips a filter. A null fails the check and is bound as a parameter. s
     * is compared with the lowercased status_monitor, so "open" matches a stored "Open" but "Open"
     * does not.
     */
    public List<HashMap<String, Object>> getIDPData(String q, String s) {
        String sql = "select * from idp_individual_dev_plan where is_monitor=? ";
        List<Object> params = new ArrayList<>();
        params.add(MONITOR);
        if ( !"".equals(s) ) {
            sql += " and lower(status_monitor)=? ";
            params.add(s);
        }
        if ( !"".equals(q) ) {
            // Only employee_name is lowercased, and q is not, so q should be lowercase to match
            // names. employee_no and request_no are matched as stored.
            sql += " and (lower(employee_name) like ? or employee_no like ? or request_no like ?)";
            String like = "%" + q + "%";
            params.add(like);
            params.add(like);
            params.add(like);
        }
        // Ordering and the 200-row cap apply only when neither filter is given; filtered results
        // have no limit and no explicit order.
        if ( ("".equals(s) && "".equals(q)) ) sql += " order by id desc limit 200";
        // The parameter list follows the placeholder order: is_monitor, then status, then the
        // three LIKE patterns.
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  params.toArray(), new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> getIDPDataById(Long id) {
        String sql = "select * from idp_individual_dev_plan where id=? and is_monitor=?";
        // Yields an empty list when the id exists but the plan is not under monitoring.
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  new Object[]{id, MONITOR}, new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> getIDPDataByEmployeeNo(String employeeNo) {
        String sql = "select * from idp_individual_dev_plan where employee_no=? and is_monitor=? and status_item = 1";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  new Object[]{employeeNo, MONITOR}, new GlobalMapper());
        return res;
    }

    /**
     * Lists the detail rows of all monitored plans. The inner join drops details whose employee_no
     * is missing from vw_employees, and the outer joins keep details without a category or
     * activity, with null names.
     */
    public List<HashMap<String, Object>> getDetailIDPData() {
        String sql = "SELECT a.id, a.idp_id, a.employee_no, vv.name AS employee_name, c.name AS dev_category_name, d.name AS dev_activity_name,a.type_pic " +
                " FROM idp_individual_dev_plan_detail a " +
                " INNER JOIN idp_individual_dev_plan b ON b.id=a.idp_id " +
                " INNER JOIN vw_employees vv ON vv.employee_no=a.employee_no " +
                " LEFT OUTER JOIN idp_dev_category c ON a.dev_category_id=c.id " +
                " LEFT OUTER JOIN idp_dev_activity d ON a.dev_activity_id=d.id " +
                " where b.is_monitor=?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  new Object[]{MONITOR}, new GlobalMapper());
        return res;
    }

    /**
     * The monitor table is joined on its own id equal to the detail id, so each detail has at most
     * that one monitor row. Details with no monitor row report "Not Yet". Filtering by the header
     * id returns every detail of that plan.
     */
    public List<HashMap<String, Object>> getDetailIDPDataById(Long id) {
        String sql = "select a.id, a.idp_id, COALESCE(e.status_detail,'Not Yet') AS status_detail, a.employee_no, a.reason_delete," +
                " a.employee_no_authority_to_delete, " +
                " vv.name AS employee_name, c.name AS dev_category_name, d.name AS dev_activity_name,a.type_pic,a.target_date " +
                " FROM idp_individual_dev_plan_detail a " +
                " INNER JOIN idp_individual_dev_plan b ON b.id=a.idp_id " +
                " INNER JOIN vw_employees vv ON vv.employee_no=a.employee_no " +
                " LEFT OUTER JOIN idp_dev_category c ON a.dev_category_id=c.id " +
                " LEFT OUTER JOIN idp_dev_activity d ON a.dev_activity_id=d.id " +
                " LEFT OUTER JOIN idp_individual_dev_plan_monitor e ON a.id=e.id " +
                " WHERE b.id = ? and b.is_monitor=? ";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  new Object[]{id, MONITOR}, new GlobalMapper());
        return res;
    }

    /**
     * Fetches one detail by its own id, with no is_monitor check. The status falls back to "Not
     * Yet" when the detail has no monitor row.
     */
    public List<HashMap<String, Object>> detailDevelopmentDataById(Long id) {
        String sql =
                "SELECT a.*, COALESCE(b.status_detail,'Not Yet') AS status_detail, " +
                        " vv.name AS employee_name, c.name AS dev_category_name, d.name AS dev_activity_name, " +
                        " e.name as competency_name " +
                        " FROM idp_individual_dev_plan_detail a " +
                        " INNER JOIN vw_employees vv ON vv.employee_no=a.employee_no " +
                        " LEFT OUTER JOIN idp_individual_dev_plan_monitor b ON b.id=a.id " +
                        " LEFT OUTER JOIN idp_dev_category c ON a.dev_category_id=c.id " +
                        " LEFT OUTER JOIN idp_dev_activity d ON a.dev_activity_id=d.id " +
                        " LEFT OUTER JOIN idp_competency e ON a.idp_competency_id=e.id" +
                        " WHERE a.id = ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  new Object[]{id}, new GlobalMapper());
        return res;
    }

    /**
     * The outer join keeps the detail's target_date even with no monitor row. In that case
     * start_date, end_date and result come back null.
     */
    public List<HashMap<String, Object>> detailMonitoringDataById(Long id) {
        String sql =  "SELECT a.target_date, b.start_date, b.end_date, b.result, COALESCE(b.status_detail,'Not Yet') AS status_detail " +
                " FROM idp_individual_dev_plan_detail a " +
                " LEFT OUTER JOIN idp_individual_dev_plan_monitor b on a.id=b.id " +
                " WHERE a.id = ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  new Object[]{id}, new GlobalMapper());
        return res;
    }
    /**
     * Lists plans with is_monitor 0, the ones addMonitoringTransaction can take in. It matches q
     * the same way as getIDPData, but with no row cap.
     */
    public List<HashMap<String, Object>> searchTransaction(String q) {
        String sql = "SELECT id,request_no,employee_no,employee_name,status,position_name " +
                " FROM idp_individual_dev_plan where is_monitor=?";
        List<Object> params = new ArrayList<>();
        params.add(WILL_MONITOR);

        if ( !"".equals(q) ) {
            sql += " AND (LOWER(employee_name) LIKE ? OR employee_no LIKE ? OR request_no LIKE ?)";
            String like = "%" + q + "%";
            params.add(like);
            params.add(like);
            params.add(like);
        }
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  params.toArray(), new GlobalMapper());
        return res;
    }

    /**
     * The header update runs before the seeding insert. The insert copies every detail of the plan
     * into the monitor table with the detail id as its id, the plan id, "Not Yet" and the user. An
     * exception in either statement is logged and becomes false.
     */
    public boolean addMonitoringTransaction(long id, String user) {
        String sql1 = "update idp_individual_dev_plan " +
                " set is_monitor=?, status_monitor=?, modified_by=?, modified_date=NOW() " +
                " where id = ?";
        String sql2 =
                "INSERT INTO idp_individual_dev_plan_monitor " +
                " (id, idp_id, status_detail, created_by, created_date) " +
                " (SELECT a.id, a.idp_id, ?, ?, NOW() "+
                "\tFROM idp_individual_dev_plan_detail a "+
                "   INNER JOIN idp_individual_dev_plan b ON a.idp_id=b.id "+
                " \tWHERE b.id=?)";

        try {
            jdbcTemplate.update(sql1, new Object[]{MONITOR, "Open", user, id});
            LOG.info("Update status main Monitoring id="+id+" Success");

            jdbcTemplate.update(sql2, new Object[]{"Not Yet",user,id});
            LOG.info("Add detail Monitoring idp_id="+id+" Success");
            return true;
        } catch (Exception e) {
            LOG.error("Add Monitoring transaction idp_individual_dev_plan id="+id+" exception : " + e.toString());
            return false;
        }
    }

    /**
     * Returns every detail of every plan owned by the employee, whether or not the plan is
     * monitored. The training event's learning topic is exposed as detail_dev_activity_name.
     */
    public List<HashMap<String, Object>> nextCheckEmployee(String employeeNo) {
        String sql = "SELECT a.* ," +
                "b.name AS compentency_name, c.name AS dev_category_name, d.name AS dev_activity_name, e.learning_topic AS detail_dev_activity_name " +
                " FROM idp_individual_dev_plan_detail a " +
                " INNER JOIN idp_individual_dev_plan aa ON aa.id=a.idp_id " +
                " LEFT OUTER JOIN idp_competency b ON a.idp_competency_id=b.id " +
                " LEFT OUTER JOIN idp_dev_category c ON a.dev_category_id=c.id " +
                " LEFT OUTER JOIN idp_dev_activity d ON a.dev_activity_id=d.id " +
                " LEFT OUTER JOIN trn_training_event e ON a.detail_dev_activity_id=e.id " +
                " LEFT OUTER JOIN trn_reading_book f ON a.detail_dev_activity_id=f.id " +
                " WHERE aa.employee_no = ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  new Object[]{employeeNo}, new GlobalMapper());
        return res;
    }

    /**
     * Returns 0 when the employment has no coach/counsel rows.
     */
    public int checkCoachingByEmployee(Long employmentId) {
        String sql = "select count(1) from idp_coach_counsel where employment_id = ?";
        int res = jdbcTemplate.queryForObject( sql, new Object[]{employmentId}, Integer.class);
        return res;
    }

    /**
     * One row per plan of this employment, each carrying the same employee profile fields from
     * vw_employees.
     */
    public List<HashMap<String, Object>> listDetailIDPByEmployee(Long employmentId) {
        String sql = "SELECT b.employee_no,b.name,b.position_id,b.position_name,b.position_level_id, b.position_level_name, " +
                "b.organization_id, b.organization_name, b.work_location_name, b.company_office_name, b.employee_status, b.employment_effective_date AS join_date " +
                " FROM idp_individual_dev_plan a " +
                " inner join vw_employees b on a.employment_id = b.employment_id " +
                " WHERE a.employment_id = ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  new Object[]{employmentId}, new GlobalMapper());
        return res;
    }

    /**
     * Returns false when the detail already holds this target date, and true when the date differs
     * or no detail has this id.
     */
    public boolean checkTargetDateById(Long id, String targetDate) {
        String sql = "select count(1) from idp_individual_dev_plan_detail where id=? and target_date=?";
        int res = jdbcTemplate.queryForObject( sql, new Object[]{id, targetDate}, Integer.class);
        if (res>0) {
            return false;
        }
        return true;
    }

    /**
     * Counts monitor rows with this id, which is also the detail id.
     */
    public int checkIdMonitoring(Long id) {
        String sql = "select count(1) from idp_individual_dev_plan_monitor where id=?";
        int res = jdbcTemplate.queryForObject( sql, new Object[]{id}, Integer.class);
        return res;
    }

    /**
     * The insert uses MySQL's ON DUPLICATE KEY UPDATE, so it creates or overwrites the monitor row
     * with status "Done". Its twelve parameters repeat the same six values, once for the insert
     * and once for the update. A row first created here gets no idp_id, so it only counts in the
     * totals below if it already had one, as rows seeded by addMonitoringTransaction do.
     */
    public boolean submitMonitorDevelopment(MonitoringIDPModel model, String empNo, boolean isChangeTargetDate) {
        String sql = "INSERT INTO idp_individual_dev_plan_monitor " +
                " (id, start_date, end_date, result, status_detail, created_by, created_date) " +
                " VALUES (?,?,?,?,?,?,NOW()) " +
                " ON DUPLICATE KEY UPDATE " +
                " id=?, start_date=?, end_date=?, result=?, status_detail=?, modified_by=?, modified_date=NOW()";
        String sqlAdminOnly =
                "update idp_individual_dev_plan_detail " +
               " set target_date=?, modified_by=?, modified_date=now() " +
               " where id=?";
        String sqlSubTotal = "select count(1) from idp_individual_dev_plan_monitor where idp_id=? and status_detail=?";
        String sqlTotal = "select count(1) from idp_individual_dev_plan_monitor where idp_id=?";
        String sqlHeader = "update idp_individual_dev_plan set status_monitor=? where id=?";

        try {
            jdbcTemplate.update(sql, new Object[]{model.getId(),model.getStartDate(),model.getEndDate(),model.getResult(),
                    "Done", empNo, model.getId(),model.getStartDate(),model.getEndDate(),model.getResult(),"Done",empNo});
            LOG.info("Submit monitoring Success. idp_individual_dev_plan_monitor id="+model.getId()+" Success");

            // Only when the caller asks for it is the detail's target date replaced with the
            // model's date, recorded under empNo.
            if (isChangeTargetDate) {
                jdbcTemplate.update(sqlAdminOnly, new Object[] {model.getTargetDate(),empNo,model.getId()});
                LOG.info("Submit monitoring Success. idp_individual_dev_plan_detail id="+model.getId()+" target_date="+model.getTargetDate());
            }

            // Example: a plan with 3 monitor rows, 3 of them "Done", has iSubTotal 3 and iTotal 3,
            // so the header becomes "Closed". With 2 of 3 done, the header is left as it is. A
            // plan with no monitor rows is never closed.
            int iSubTotal = jdbcTemplate.queryForObject( sqlSubTotal, new Object[]{model.getIdpId(), "Done"}, Integer.class);
            int iTotal = jdbcTemplate.queryForObject( sqlTotal, new Object[]{model.getIdpId()}, Integer.class);

            LOG.info("Check Monitoring Done, "+iSubTotal+" of "+iTotal);
            // Close the header once every detail of the plan is done
            if (iTotal == iSubTotal && iTotal>0) {
                jdbcTemplate.update(sqlHeader, new Object[]{"Closed", model.getIdpId()});
                LOG.info("All Is Done, Update status header. idp_individual_dev_plan id="+model.getIdpId());
            }
            return true;
        } catch (Exception e) {
            LOG.error("Submit monitoring id="+model.getId()+" exception : " + e.toString());
            return false;
        }
    }

    /**
     * Upserts the monitor row with status "On Progress". Here created_by comes before
     * status_detail, unlike in submitMonitorDevelopment, and the values array follows that order.
     * The header status is not recomputed, so a row moved back from "Done" does not reopen a
     * closed plan.
     */
    public boolean saveMonitorDevelopment(MonitoringIDPModel model, String empNo) {
        String sql = "INSERT INTO idp_individual_dev_plan_monitor" +
                " (id, start_date, end_date,result,created_by, status_detail, created_date) " +
                " VALUES (?,?,?,?,?,?,NOW()) " +
                " ON DUPLICATE KEY UPDATE " +
                " id=?, start_date=?, end_date=?, result=?, modified_by=?, modified_date=NOW(), status_detail=?";
        try {
            jdbcTemplate.update(sql, new Object[]{model.getId(),model.getStartDate(),model.getEndDate(),model.getResult(), empNo,"On Progress",
                    model.getId(),model.getStartDate(),model.getEndDate(),model.getResult(), empNo,"On Progress"});
            LOG.info("Submit My idp_individual_dev_plan_monitor id="+model.getId()+" Success");
            return true;
        } catch (Exception e) {
            LOG.error("Submit My idp_individual_dev_plan_monitor id="+model.getId()+" exception : " + e.toString());
            return false;
        }
    }

    /**
     * Works like submitMonitorDevelopment without the target-date change: it upserts the row as
     * "Done", then closes the header when every monitor row of model.getIdpId() is done.
     */
    public boolean submitDevelopment(MonitoringIDPModel model, String empNo) {
        String sql = "INSERT INTO idp_individual_dev_plan_monitor" +
                " (id, start_date, end_date,result,created_by, status_detail, created_date) " +
                " VALUES (?,?,?,?,?,?,NOW()) " +
                " ON DUPLICATE KEY UPDATE " +
                " id=?, start_date=?, end_date=?, result=?, modified_by=?, modified_date=NOW(), status_detail=?";
        String sqlSubTotal = "select count(1) from idp_individual_dev_plan_monitor where idp_id=? and status_detail=?";
        String sqlTotal = "select count(1) from idp_individual_dev_plan_monitor where idp_id=?";
        String sqlHeader = "update idp_individual_dev_plan set status_monitor=? where id=?";

        try {
            jdbcTemplate.update(sql, new Object[]{model.getId(),model.getStartDate(),model.getEndDate(),model.getResult(), empNo,"Done",
                    model.getId(),model.getStartDate(),model.getEndDate(),model.getResult(), empNo,"Done"});
            LOG.info("Submit My idp_individual_dev_plan_monitor id="+model.getId()+" Success");

            int iSubTotal = jdbcTemplate.queryForObject( sqlSubTotal, new Object[]{model.getIdpId(), "Done"}, Integer.class);
            int iTotal = jdbcTemplate.queryForObject( sqlTotal, new Object[]{model.getIdpId()}, Integer.class);

            if (iTotal == iSubTotal && iTotal>0) {
                jdbcTemplate.update(sqlHeader, new Object[]{"Closed", model.getIdpId()});
            }
            return true;
        } catch (Exception e) {
            LOG.error("Submit My idp_individual_dev_plan_monitor id="+model.getId()+" exception : " + e.toString());
            return false;
        }
    }

    /**
     * Looks up evidence by detail_id, while the next method looks it up by the plan's idp_id.
     */
    public List<HashMap<String, Object>> detailEvidenceById(Long id) {
        String sql = "SELECT * FROM idp_individual_dev_plan_evidence where detail_id=?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  new Object[]{id}, new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> detailEvidenceByIdpId(Long idpId) {
        String sql = "SELECT * FROM idp_individual_dev_plan_evidence where idp_id=?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  new Object[]{idpId}, new GlobalMapper());
        return res;
    }

    /**
     * empNo fills both employee_no and created_by. Only the file reference is stored, not the file
     * content.
     */
    public boolean submitEvidenceFile(long idpId, String evidenceFile, String empNo, String typePic, String empName) {
        String sql = "insert into idp_individual_dev_plan_evidence " +
                " (idp_id,employee_no,type_pic,evidence_file,employee_name,created_by,created_date) " +
                " values (?,?,?,?,?,?,NOW())";
        try {
            jdbcTemplate.update(sql, new Object[]{idpId, empNo, typePic,evidenceFile,empName,empNo});
            LOG.info("Submit Evidence idp_individual_dev_plan_evidence idp_id="+idpId+" Success. File:"+evidenceFile);
            return true;
        } catch (Exception e) {
            LOG.error("Submit My idp_individual_dev_plan_evidence idp_id="+idpId+" exception : " + e.toString());
            return false;
        }
    }

    /**
     * Admins delete by id alone. Other callers delete only when the row's employee_no matches
     * theirs. The affected-row count is ignored, so a delete that matches nothing still returns
     * true.
     */
    public boolean deleteEvidence(long id, String empNo, boolean isAdmin) {
        String sql = "delete from idp_individual_dev_plan_evidence where id=? and employee_no=?";
        String sqlAdmin = "delete from idp_individual_dev_plan_evidence where id=?";
        try {
            if (isAdmin) {
                jdbcTemplate.update(sqlAdmin, new Object[]{id});
                LOG.info("Delete Evidence idp_individual_dev_plan_monitor id="+id+" Success");
            } else {
                jdbcTemplate.update(sql, new Object[]{id, empNo});
                LOG.info("Delete Evidence idp_individual_dev_plan_monitor id="+id+" Success");
            }

            return true;
        } catch (Exception e) {
            LOG.error("Delete Evidence idp_individual_dev_plan_monitor id="+id+" exception : " + e.toString());
            return false;
        }
    }

    /**
     * Limited to this employment's monitored plans with status_item 1. Here q matches only
     * request_no, and s follows the same lowercase status rule and 200-row cap as getIDPData.
     */
    public List<HashMap<String, Object>> getMyIDPDataByEmploymentId(Long employmentId, String q, String s) {
        String sql = "select * from idp_individual_dev_plan where employment_id=? and status_item = 1 and is_monitor=? ";
        List<Object> params = new ArrayList<>();
        params.add(employmentId);
        params.add(MONITOR);
        if ( !"".equals(s) ) {
            sql += " and lower(status_monitor)=? ";
            params.add(s);
        }
        if ( !"".equals(q) ) {
            sql += " and request_no like ?";
            params.add("%" + q + "%");
        }
        if ( ("".equals(s) && "".equals(q)) ) sql += " order by id desc limit 200";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,  params.toArray(), new GlobalMapper());
        return res;
    }


    /**
     * menu is unboxed for the comparison, so it must not be null. A value of -1 lists the
     * monitored plans of employees whose coach/counsel record names this employmentId as mentor.
     * Any other value lists direct reports of employeeId from vw_employee_assignment.
     */
    public List<HashMap<String, Object>> getTeamIDPDataByEmploymentId(Long employmentId, String s, String q, Long employeeId, Long menu) {
        List<HashMap<String, Object>> res = null;
        if ( menu == -1 ) {
            String sql = "SELECT DISTINCT(c.employee_no), c.position_name, c.employee_name FROM idp_coach_counsel_mentor a " +
                    " INNER JOIN idp_coach_counsel b ON a.idp_coach_counsel_id=b.id " +
                    " INNER JOIN idp_individual_dev_plan c ON b.employment_id=c.employment_id " +
                    " where a.employment_id =? and c.is_monitor=?";
            List<Object> params = new ArrayList<>();
            params.add(employmentId);
            params.add(MONITOR);
            // In the mentor branch s is compared with c.status exactly as given, not lowercased,
            // and not with status_monitor.
            if ( !"".equals(s) ) {
                sql += " and c.status=? ";
                params.add(s);
            }
            if ( !"".equals(q) ) {
                sql += " and (lower(c.employee_name) like ? or c.employee_no like ?)";
                String like = "%" + q + "%";
                params.add(like);
                params.add(like);
            }
            if ( ("".equals(s) && "".equals(q)) ) sql += " order by c.id desc limit 200";
            res = jdbcTemplate.query(sql,  params.toArray(), new GlobalMapper());
        } else {
            // This branch ignores s and employmentId. It filters only by the direct superior and
            // the optional q, and sorts by name in descending order.
            String sql = "SELECT vea.employee_no, vea.employee_id, vea.position_name, vea.name as employee_name, vea.photo_profile FROM vw_employee_assignment vea WHERE vea.direct_employee_id = ?";
            List<Object> params = new ArrayList<>();
            params.add(employeeId);
            if ( !"".equals(q) ) {
                sql += " and ( lower(vea.name) like ? or vea.employee_no like ? )";
                String like = "%" + q + "%";
                params.add(like);
                params.add(like);
            }
            sql += " ORDER BY vea.name DESC";
            res = jdbcTemplate.query(sql,  params.toArray(), new GlobalMapper());
        }
        return res;
    }
}
