/*
 * Reads and writes individual development plans through one injected JdbcTemplate: a header row in
 * idp_individual_dev_plan, its detail rows, and per-plan PIC rows typed Admin, Employee or Mentor.
 * A plan starts with insertIDPData, which builds a request number through formatRequestNo and
 * stores status "A". insertEachPICIDPData then adds the PIC rows with status "B". Confirm calls
 * move PIC rows to new statuses, isNewAllDone moves the header to "D" once every PIC row is "D",
 * and submitFinalAdminIDP closes the header with "C" and adds any missing mentor PIC rows. The map
 * helpers turn incoming key/value maps into IDPModel or IDPDetailModel for the insert and update
 * methods.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.idp.IDPDetailModel;
import com.pridelia.talents.app.model.idp.IDPModel;
import com.pridelia.talents.app.utils.Utils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Spring registers this class as a bean. No method keeps per-call data in fields; all database
 * access goes through the injected jdbcTemplate.
 */
@Service
public class IDPService {
    private final Logger LOG = LoggerFactory.getLogger(IDPService.class);
    /**
     * Roman numerals for months 1 to 12, ordered January first. formatRequestNo installs them as
     * month names, so the "MMMM" pattern prints "III" for March.
     */
    final String[] romanMonths = new String[]{"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"};
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Lists plan headers, filtered by status s and by search text q. When both are empty it
     * returns only the 200 highest ids, newest first; when either filter is set there is no limit
     * and no ORDER BY. q is not lowercased here, so the two lower(...) tests compare against q
     * exactly as passed.
     */
    public List<HashMap<String, Object>> getIDPData(String q, String s) {
        // The always-true "1=1" lets each optional filter be appended with " and ...", whichever
        // filters are present.
        String sql = "select iidp.* from idp_individual_dev_plan as iidp where 1=1";
        List<Object> params = new ArrayList<>();
        // A null s is not equal to "", so it adds "status=?" with a null parameter. In SQL that
        // comparison matches no row.
        if (!"".equals(s)) {
            sql += " and iidp.status=?";
            params.add(s);
        }
        if (!"".equals(q)) {
            sql += " and (lower(iidp.employee_name) like ? or iidp.employee_no like ? or " +
                    "lower(iidp.request_no) like ?)";
            // The same "%q%" pattern is added three times, one for each placeholder, in the same
            // order as the OR terms. For example, q="ana" binds "%ana%" to employee name, employee
            // number and request number.
            params.add("%" + q + "%");
            params.add("%" + q + "%");
            params.add("%" + q + "%");
        }
        if ("".equals(q) && "".equals(s))
            sql += " order by iidp.id desc limit 200";
        // params is filled in the same order that the "?" marks are appended, which keeps each
        // value bound to its own filter.
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
        return res;
    }

    /**
     * Sets status_item on one plan header. getIDPDataByEmployeeNo and getMyIDPDataByEmploymentId
     * list only rows with status_item = 1, so this flag controls whether a plan shows there. It
     * returns true even when no row has the id, because the update count is ignored; it returns
     * false only when the update throws.
     */
    public boolean updateStatusItemAdminIDP(Long idIdp, Boolean status) {
        String sql2 = "update idp_individual_dev_plan set status_item=? where id=?";
        try {
            jdbcTemplate.update(sql2, new Object[]{status, idIdp});
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns every header row with the given id, or an empty list when none exists.
     */
    public List<HashMap<String, Object>> getIDPDataById(long id) {
        String sql = "select * from idp_individual_dev_plan where id=?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[]{id}, new GlobalMapper());
        return res;
    }

    /**
     * Lists one employee's visible plans (status_item = 1). The parameter order here is
     * (employeeNo, s, q), unlike getIDPData(q, s). q matches only request_no, and the 200-row cap
     * with newest-first order applies only when both s and q are empty.
     */
    public List<HashMap<String, Object>> getIDPDataByEmployeeNo(String employeeNo, String s, String q) {
        String sql = "select * from idp_individual_dev_plan where employee_no=? and status_item = 1 ";
        List<Object> params = new ArrayList<>();
        params.add(employeeNo);
        if (!"".equals(s)) {
            sql += " and status=?";
            params.add(s);
        }
        if (!"".equals(q)) {
            sql += " and request_no like ?";
            params.add("%" + q + "%");
        }
        if ("".equals(q) && "".equals(s))
            sql += " order by id desc limit 200";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
        return res;
    }

    /**
     * Returns detail rows of all plans with no filter. The inner joins drop detail rows whose plan
     * or employee is missing from vw_employees. The outer joins keep rows with no category or
     * activity, leaving their names null.
     */
    public List<HashMap<String, Object>> getDetailIDPData() {
        String sql = "SELECT a.id, a.idp_id, a.employee_no, vv.name AS employee_name, c.name AS dev_category_name, "
                + "d.name AS dev_activity_name,a.type_pic, a.status  FROM idp_individual_dev_plan_detail a  "
                + "INNER JOIN idp_individual_dev_plan b ON b.id=a.idp_id  INNER JOIN vw_employees vv ON vv.employee_no=a.employee_no "
                + " LEFT OUTER JOIN idp_dev_category c ON a.dev_category_id=c.id  "
                + "LEFT OUTER JOIN idp_dev_activity d ON a.dev_activity_id=d.id ";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }

    /**
     * Detail rows for one plan id. The status returned is the header's status (b.status), not the
     * detail row's, and the rows also carry the deletion reason and the deleting employee set by
     * updateDeleteWithReasonIDPDetailDataById.
     */
    public List<HashMap<String, Object>> getDetailIDPDataById(Long id) {
        String sql = "SELECT a.id, a.idp_id, a.employee_no, vv.name AS employee_name, c.name AS dev_category_name, "
                + "d.name AS dev_activity_name,a.type_pic, a.reason_delete, a.employee_no_authority_to_delete, b.status "
                + " FROM idp_individual_dev_plan_detail a  INNER JOIN idp_individual_dev_plan b "
                + "ON b.id=a.idp_id  INNER JOIN vw_employees vv ON vv.employee_no=a.employee_no "
                + " LEFT OUTER JOIN idp_dev_category c ON a.dev_category_id=c.id  "
                + "LEFT OUTER JOIN idp_dev_activity d ON a.dev_activity_id=d.id  WHERE b.id = ? ";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[]{id}, new GlobalMapper());
        return res;
    }

    /**
     * Looks up a single detail row by its own id (a.id), not by plan id. It returns all detail
     * columns plus the header status and the competency, category and activity names.
     */
    public List<HashMap<String, Object>> competencyDetailIDPDataById(Long id) {
        String sql = "SELECT a.*,b.status, vv.name AS employee_name, c.name AS dev_category_name, " +
                "d.name AS dev_activity_name, e.name as competency_name  " +
                "FROM idp_individual_dev_plan_detail a  " +
                "INNER JOIN idp_individual_dev_plan b ON a.idp_id=b.id  " +
                "INNER JOIN vw_employees vv ON vv.employee_no=a.employee_no  " +
                "LEFT OUTER JOIN idp_dev_category c ON a.dev_category_id=c.id  " +
                "LEFT OUTER JOIN idp_dev_activity d ON a.dev_activity_id=d.id  " +
                "LEFT OUTER JOIN idp_competency e ON a.idp_competency_id=e.id " +
                "WHERE a.id = ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[]{id}, new GlobalMapper());
        return res;
    }

    /**
     * Searches coach-counsel records joined to the employee view. The inner join on
     * idp_coach_counsel_mentor drops records that have no mentor. It also repeats a record once
     * per mentor, so a record with two mentors appears twice.
     */
    public List<HashMap<String, Object>> searchEmployee(String q) {
        String sql = "SELECT a.id as coach_counsel_id,a.no,b.name as employee_name, b.employee_no, " +
                " b.assignment_id, b.position_name, b.employment_id, b.position_id " +
                " FROM idp_coach_counsel a " +
                " INNER JOIN vw_employees b ON a.employment_id=b.employment_id " +
                " INNER JOIN idp_coach_counsel_mentor c ON c.idp_coach_counsel_id=a.id ";
        List<Object> params = new ArrayList<>();
        if (!"".equals(q)) {
            // As in the other searches, the pattern is built from q unchanged, while only the name
            // column is lowercased.
            sql += " WHERE (LOWER(b.name) LIKE ? OR b.employee_no LIKE ?)";
            params.add("%" + q + "%");
            params.add("%" + q + "%");
        }
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
        return res;
    }

    /**
     * Returns every detail row across all plans whose header employee_no matches. The detail
     * activity name comes from the training event that detail_dev_activity_id points to, and stays
     * null when no such event exists.
     */
    public List<HashMap<String, Object>> nextCheckEmployee(String employeeNo) {
        String sql = "SELECT a.* ,b.name AS compentency_name, c.name AS dev_category_name, d.name AS dev_activity_name," +
                " e.learning_topic AS detail_dev_activity_name " +
                " FROM idp_individual_dev_plan_detail a  INNER JOIN idp_individual_dev_plan aa ON aa.id=a.idp_id " +
                " LEFT OUTER JOIN idp_competency b ON a.idp_competency_id=b.id " +
                " LEFT OUTER JOIN idp_dev_category c ON a.dev_category_id=c.id " +
                " LEFT OUTER JOIN idp_dev_activity d ON a.dev_activity_id=d.id " +
                " LEFT OUTER JOIN trn_training_event e ON a.detail_dev_activity_id=e.id " +
                " LEFT OUTER JOIN trn_reading_book f ON a.detail_dev_activity_id=f.id " +
                " WHERE aa.employee_no = ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[]{employeeNo}, new GlobalMapper());
        return res;
    }

    /**
     * Counts coach-counsel records for one employment; 0 means the employee has none.
     * queryForObject on count(1) returns one row even when nothing matches.
     */
    public int checkCoachingByEmployee(Long employmentId) {
        String sql = "select count(1) from idp_coach_counsel where employment_id = ?";
        int res = jdbcTemplate.queryForObject(sql, new Object[]{employmentId}, Integer.class);
        return res;
    }

    /**
     * Returns one row per plan of the employment, but selects only employee-view columns. An
     * employee with three plans therefore yields three identical rows.
     */
    public List<HashMap<String, Object>> listDetailIDPByEmployee(Long employmentId) {
        String sql = "SELECT b.employee_no,b.name,b.position_id,b.position_name,b.position_level_id, "
                + "b.position_level_name, b.organization_id, b.organization_name, b.work_location_name, "
                + "b.company_office_name, b.employee_status, b.employment_effective_date AS join_date  "
                + "FROM idp_individual_dev_plan a  inner join vw_employees b on a.employment_id = b.employment_id "
                + " WHERE a.employment_id = ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[]{employmentId}, new GlobalMapper());
        return res;
    }

    /**
     * Creates a plan header with status "A" and a generated request number, and returns the new
     * id. It returns 0 when anything fails, including the position-level lookup. That lookup
     * throws when vw_employee_assignment has no row, or more than one row, for the employee
     * number.
     */
    public Long insertIDPData(IDPModel model) {
        String sql = "insert into idp_individual_dev_plan "
                + " (employment_id, employee_no, position_id, request_no, status, employee_name, position_name "
                + " ,coach_counsel_id,created_by, created_date) "
                + " values (?,?,?,?,?,?,?,?,?,NOW() )";
        String sqlPosLevel = "select position_level_name from vw_employee_assignment where employee_no=?";
        try {
            String positionLevelName = jdbcTemplate.queryForObject(sqlPosLevel,
                    new Object[]{model.getEmployeeNo()}, String.class);
            // formatRequestNo draws a sequence value before the insert runs. It throws when
            // positionLevelName is null, and the catch below turns that into the 0 result.
            String requestNo = formatRequestNo(positionLevelName);
            Long id = Utils.insertReturningId(jdbcTemplate, sql, new Object[]{model.getEmploymentId(), model.getEmployeeNo(),
                            model.getPositionId(), requestNo, "A", model.getEmployeeName(),
                            model.getPositionName(), model.getCoachCounselId(), model.getCreatedBy()
                    }
            );
            LOG.info("Insert idp_individual_dev_plan emp_no=" + model.getEmployeeNo() + " Success");
            return id;
        } catch (Exception e) {
            LOG.error("Insert idp_individual_dev_plan emp_no=" + model.getEmployeeNo() + " exception : " + e.toString());
            // 0 is the failure value, so callers must check for it before using the id for PIC or
            // detail inserts.
            return (long) 0;
        }
    }

    /**
     * LAST_INSERT_ID() reports the last generated id on the connection that runs this query. It
     * equals an earlier insert's id only when both statements ran on the same connection.
     */
    public Long getLastIdpId() {
        String sql = "SELECT LAST_INSERT_ID()";
        Long res = jdbcTemplate.queryForObject(sql, Long.class);
        return res;
    }

    /**
     * Adds the PIC rows for a new plan in a fixed order, all with status "B": Admin (from
     * adminNo/adminId), Employee, then one Mentor row per mentor of the coach-counsel record. It
     * returns the plan's header row, or null if any statement throws.
     */
    public List<HashMap<String, Object>> insertEachPICIDPData(IDPModel model, Long idpId) {
        String sqlAdmin = "INSERT INTO idp_individual_dev_plan_pic " +
                " (idp_id, employee_no, employment_id, type_pic, `status`, coach_counsel_id, created_by, created_date) " +
                " VALUES (?, ?, ?, ?, ?, ?, ?, NOW())";
        // Same statement text as sqlAdmin; the two inserts differ only in the values bound to
        // them.
        String sqlEmp = "INSERT INTO idp_individual_dev_plan_pic " +
                " (idp_id, employee_no, employment_id, type_pic, `status`, coach_counsel_id, created_by, created_date) " +
                " VALUES (?, ?, ?, ?, ?, ?, ?, NOW())";
        // INSERT ... SELECT writes one Mentor row for each row of idp_coach_counsel_mentor under
        // the coach-counsel id. With no mentors it inserts nothing and raises no error. The second
        // coachCounselId in the argument list feeds the WHERE clause.
        String sqlMentor = "INSERT INTO idp_individual_dev_plan_pic " +
                " (idp_id, employee_no, employment_id, type_pic, `status`, coach_counsel_id, created_by, created_date) " +
                " (SELECT ?, b.employee_no, a.employment_id, ?, ?, ?, ?, NOW() FROM idp_coach_counsel_mentor a " +
                " INNER JOIN vw_employees b ON a.employment_id=b.employment_id " +
                " WHERE a.idp_coach_counsel_id = ?)";
        String sqlList =
                "select * from idp_individual_dev_plan " +
                        "where id=?";
        int iRes = 0;
        try {
            iRes = jdbcTemplate.update(sqlAdmin, new Object[]{idpId, model.getAdminNo(), model.getAdminId(),
                    "Admin", "B", model.getCoachCounselId(), model.getCreatedBy()});
            LOG.info("Insert idp_individual_dev_plan_pic idp_id=" + idpId + " Admin Success. Result=" + iRes);
            // Each insert runs only when the previous one affected at least one row. If the Admin
            // insert writes nothing, no Employee or Mentor rows are added, yet the header list is
            // still returned. The count from the mentor insert is not stored, so the Mentor log
            // line repeats the Employee insert's count.
            if (iRes > 0) {
                iRes = jdbcTemplate.update(sqlEmp, new Object[]{idpId, model.getEmployeeNo(), model.getEmploymentId()
                        , "Employee", "B", model.getCoachCounselId(), model.getCreatedBy()});
                LOG.info("Insert idp_individual_dev_plan_pic idp_id=" + idpId + " Employee Success. Result=" + iRes);
            }
            if (iRes > 0) {
                jdbcTemplate.update(sqlMentor, new Object[]{idpId, "Mentor", "B", model.getCoachCounselId()
                        , model.getCreatedBy(), model.getCoachCounselId()});
                LOG.info("Insert idp_individual_dev_plan_pic idp_id=" + idpId + " Mentor Success. Result=" + iRes);
            }
            List<HashMap<String, Object>> res = jdbcTemplate.query(sqlList, new Object[]{idpId}, new GlobalMapper());
            return res;
        } catch (Exception e) {
            LOG.error("Insert idp_individual_dev_plan emp_no=" + model.getEmployeeNo()
                    + " exception : " + e.toString());
            return null;
        }
    }

    /**
     * Runs the stored procedure sp_idp_admin_list for the given id, so the returned columns depend
     * on that procedure. On failure it returns null rather than an empty list.
     */
    public List<HashMap<String, Object>> adminIDPCallSP(Long id) {
        String sqlSP = "CALL sp_idp_admin_list(?)";
        try {
            List<HashMap<String, Object>> res = jdbcTemplate.query(sqlSP, new Object[]{id}, new GlobalMapper());
            return res;
        } catch (Exception e) {
            LOG.error("CALL sp_idp_admin_list. Exception : " + e.toString());
            return null;
        }
    }

    /**
     * Overwrites every listed column, including request_no and status, from the model, so the
     * model must carry their current values. mapToIDPEntity never sets the request number, so a
     * model built only by it writes whatever getRequestNo returns. It returns true even when no
     * row matches the id.
     */
    public boolean updateIDPData(IDPModel model) {
        String sql = "update idp_individual_dev_plan "
                + " set employment_id=?, employee_no=?, position_id=?,request_no=?, status=?, employee_name=?, "
                + "position_name=?, modified_by=?, modified_date=NOW() "
                + " where id = ?";
        try {
            jdbcTemplate.update(sql,
                    new Object[]{model.getEmploymentId(), model.getEmployeeNo(), model.getPositionId(),
                            model.getRequestNo(), model.getStatus(), model.getEmployeeName(),
                            model.getPositionName(), model.getModifiedBy(), model.getId()
                    }
            );
            LOG.info("Update idp_individual_dev_plan id=" + model.getId() + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Update idp_individual_dev_plan id=" + model.getId() + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * Inserts one detail row, storing the rules argument in type_pic. There are twelve
     * placeholders for twelve bound values; created_date comes from NOW().
     */
    public boolean insertDetailIDPData(IDPDetailModel model, String rules) {
        String sql = "insert into idp_individual_dev_plan_detail "
                + " (idp_id, idp_competency_id, dev_category_id, dev_activity_id, detail_dev_activity_id  "
                + ", target_date, expected_result, dev_activity_notes  "
                + ", detail_dev_activity_name, employee_no, type_pic, created_by, created_date) "
                + " values (?,?,?,?,?,?,?,?,?,?,?,?,NOW() )";
        try {
            jdbcTemplate.update(sql, new Object[]{model.getIdpId(), model.getIdpCompetencyId(),
                            model.getDevCategoryId(), model.getDevActivityId()
                            , model.getDetailDevActivityId(), model.getTargetDate()
                            , model.getExpectedResult(), model.getDevActivityNotes()
                            , model.getDetailDevActivityName(), model.getEmployeeNo()
                            , rules, model.getCreatedBy()

                    }
            );
            LOG.info("Insert idp_individual_dev_plan_detail idp_id=" + model.getIdpId() + " rules=" + rules
                    + " employee_no=" + model.getEmployeeNo() + " target_date=" + model.getTargetDate() + ". Success");
            return true;
        } catch (Exception e) {
            LOG.error("Insert idp_individual_dev_plan_detail idp_id=" + model.getIdpId()
                    + " As Mentor employee_no=" + model.getEmployeeNo() + ". Exception : " + e.toString());
            return false;
        }
    }

    /**
     * Updates a detail row only when both the id and employee_no match, so a row owned by another
     * employee is left unchanged. The method still returns true, because the affected-row count is
     * not checked.
     */
    public boolean updateDetailIDPData(IDPDetailModel model) {
        String sql = "update idp_individual_dev_plan_detail "
                + " set idp_competency_id=?, dev_category_id=?, dev_activity_id=?, detail_dev_activity_id=?, "
                + "target_date=?, expected_result=?, dev_activity_notes=?, detail_dev_activity_name=? "
                + ", modified_by=?, modified_date=NOW() "
                + " where id = ? and employee_no = ?";
        try {
            jdbcTemplate.update(sql,
                    new Object[]{model.getIdpCompetencyId(), model.getDevCategoryId(), model.getDevActivityId(),
                            model.getDetailDevActivityId(), model.getTargetDate(), model.getExpectedResult(),
                            model.getDevActivityNotes(), model.getDetailDevActivityName(), model.getModifiedBy(),
                            model.getId(), model.getEmployeeNo()
                    }
            );
            LOG.info("Update idp_individual_dev_plan_detail id=" + model.getId() + " emp_no=" + model.getEmployeeNo()
                    + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Update idp_individual_dev_plan_detail id=" + model.getId() +
                    " emp_no=" + model.getEmployeeNo() + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * Deletes a detail row only when it belongs to employeeNo. It returns true even when nothing
     * was deleted.
     */
    public boolean deleteIDPDetailDataById(Long id, String employeeNo) {
        String sql = "delete from idp_individual_dev_plan_detail where id=? and employee_no=?";
        try {
            jdbcTemplate.update(sql, new Object[]{id, employeeNo});
            LOG.info("Delete idp_individual_dev_plan_detail id=" + id + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Delete idp_individual_dev_plan_detail id=" + id + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * Records a deletion reason without removing the row. employeeNo is written as the employee
     * with authority to delete, while targetEmployeeNo is the owner matched against employee_no.
     */
    public boolean updateDeleteWithReasonIDPDetailDataById(Long id, String employeeNo, String targetEmployeeNo, String reasonDelete) {
        String sql = "update idp_individual_dev_plan_detail SET reason_delete=?, employee_no_authority_to_delete=? where id=? and employee_no=?";
        try {
            jdbcTemplate.update(sql, new Object[]{reasonDelete, employeeNo, id, targetEmployeeNo});
            LOG.info("Update idp_individual_dev_plan_detail id=" + id + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Update idp_individual_dev_plan_detail id=" + id + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * Deletes by id alone, with no owner check, unlike deleteIDPDetailDataById.
     */
    public boolean deleteIDPDetailDataByAdmin(Long id) {
        String sql = "delete from idp_individual_dev_plan_detail where id=?";
        try {
            jdbcTemplate.update(sql, new Object[]{id});
            LOG.info("Delete idp_individual_dev_plan_detail id=" + id + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Delete idp_individual_dev_plan_detail id=" + id + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * Finds the PIC row of one plan, employee and PIC type. The aliases temp_detail_id and
     * temp_main_id rename the PIC id and plan id in the returned maps.
     */
    public List<HashMap<String, Object>> newCheckFinalByIdpId(Long idpId, String empNo, String typePic) {
        String sql = "SELECT id as temp_detail_id, idp_id as temp_main_id, type_pic, status, general_notes "
                + " FROM idp_individual_dev_plan_pic "
                + " WHERE idp_id=? and employee_no=? and type_pic=?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[]{idpId, empNo, typePic},
                new GlobalMapper());
        return res;
    }

    /**
     * queryForObject throws EmptyResultDataAccessException when no plan has the id; this method
     * does not catch it.
     */
    public String existingStatusIDP(Long mainId) {
        String sql = "select status from idp_individual_dev_plan where id=?";
        return jdbcTemplate.queryForObject(sql, new Object[]{mainId}, String.class);
    }

    /**
     * Updates every PIC row of the given type on the plan, not only one employee's row, setting
     * the caller's status, agree='1' and the confirm time. employeeNo is recorded only as
     * modified_by.
     */
    public boolean submitConfirmAdminIDP(Long mainId, String generalNotes, String employeeNo, String typePic, String status) {
        String sql2 = "update idp_individual_dev_plan_pic"
                + " set status=?, modified_by=?, general_notes=?, "
                + " agree='1', confirm_dtm=NOW(), modified_date=NOW() "
                + " where idp_id=? and type_pic=?";
        try {
            jdbcTemplate.update(sql2, new Object[]{status, employeeNo, generalNotes, mainId, typePic});
            LOG.info("Submit confirm Admin idp_individual_dev_plan_pic idp_id=" + mainId + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Submit Confirm Admin IDP main_id=" + mainId + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * Closes a plan: the header gets status 'C'. Each PIC row with 'B1' becomes 'D' and every
     * other PIC row becomes 'C'. Then Mentor rows are added for mentors of the coach-counsel
     * record who do not yet have one. The steps run in that order, so mentor rows added by the
     * sync keep status 'B'.
     */
    public boolean submitFinalAdminIDP(Long mainId, Long coachCounselId, String employeeNo) {
        String sql1 = "update idp_individual_dev_plan"
                + " set status='C', modified_by=?,  modified_date=NOW()"
                + " where id=?";
        String sql2 = "update idp_individual_dev_plan_pic "
                + " set status= ( case when (status='B1') then 'D' else 'C' end),  modified_by=?, modified_date=NOW(), final_dtm=NOW() "
                + " where idp_id=?";
        String sqlTotal1 = "select count(1) from idp_coach_counsel_mentor where idp_coach_counsel_id=?";
        String sqlTotal2 = "select count(1) from idp_individual_dev_plan_pic where idp_id=? and type_pic=?";
        // EXCEPT compares whole rows, and the constant columns (plan id, coach-counsel id,
        // 'Mentor', 'B', the creator, NOW()) are equal on both sides. In effect it removes mentors
        // by employment_id and employee_no who already have any PIC row under this coach-counsel
        // id, of any type or plan.
        String sqlPic = "INSERT INTO idp_individual_dev_plan_pic "
                + " (employment_id,employee_no,idp_id,coach_counsel_id,type_pic,status,created_by,created_date) "
                + " SELECT * FROM "
                + " (    SELECT a.employment_id,b.employee_no," + mainId + "," + coachCounselId + ",'Mentor','B',?, NOW() "
                + "    FROM idp_coach_counsel_mentor a    INNER JOIN vw_employees b ON a.employment_id=b.employment_id    "
                + "WHERE a.idp_coach_counsel_id = ? "
                + "    EXCEPT    SELECT employment_id,employee_no," + mainId + "," + coachCounselId + ",'Mentor','B',?, NOW() "
                + "    FROM idp_individual_dev_plan_pic WHERE coach_counsel_id = ? "
                + "  ) datum";
        try {
            // Update IDP
            jdbcTemplate.update(sql1, new Object[]{employeeNo, mainId});
            LOG.info("Submit Final Admin idp_individual_dev_plan id=" + mainId + " Success");
            // Update IDP PIC
            jdbcTemplate.update(sql2, new Object[]{employeeNo, mainId});
            LOG.info("Submit Final Admin idp_individual_dev_plan_detail idp_id=" + mainId + " Success");
            // Sync Mentor PIC with Coaching Counsel Mentor List
            int iTotal1 = jdbcTemplate.queryForObject(sqlTotal1, new Object[]{coachCounselId}, Integer.class);
            int iTotal2 = jdbcTemplate.queryForObject(sqlTotal2, new Object[]{mainId, "Mentor"}, Integer.class);
            if (iTotal1 > iTotal2) {
                jdbcTemplate.update(sqlPic, new Object[]{employeeNo, coachCounselId, employeeNo, coachCounselId});
                LOG.info("Submit Final Admin (Sync Mentor) idp_individual_dev_plan_pic idp_id=" + mainId + " Success");
            }
            return true;
        } catch (Exception e) {
            LOG.error("Submit Final Admin IDP main_id=" + mainId + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * Marks one employee's PIC row of the given type as 'D', stores the notes and sets agree. It
     * returns the number of rows updated: 0 when no row matches, and -1 when the update throws.
     */
    public int submitConfirmNew(Long mainId, String generalNotes, String employeeNo, String typePic) {
        int res = -1;
        String sql2 = "update idp_individual_dev_plan_pic "
                + " set status='D', general_notes=?, agree='1', confirm_dtm=NOW() "
                + " where idp_id=? and employee_no=? and type_pic=?";
        try {
            res = jdbcTemplate.update(sql2, new Object[]{generalNotes, mainId, employeeNo, typePic});
            LOG.info("Submit Confirm IDP individual_dev_plan_pic idp_id=" + mainId
                    + ", employee_no=" + employeeNo + ", type_pic=" + typePic + " Success");
        } catch (Exception e) {
            LOG.error("Submit Confirm IDP individual_dev_plan_detail idp_id=" + mainId
                    + ", employee_no=" + employeeNo + ", type_pic=" + typePic
                    + " exception : " + e.toString());
        }
        return res;
    }

    /**
     * Moves the header to 'D' when every PIC row of the plan is 'D' and at least one exists. For
     * example, 4 of 4 updates the header, 3 of 4 does not, and 0 of 0 does not. It returns true
     * whenever both counts succeed, whether or not the header changed.
     */
    public boolean isNewAllDone(Long mainId) {
        String sqlSubmit = "select count(1) from idp_individual_dev_plan_pic"
                + " where status='D' and idp_id=?";
        String sqlTotal = "select count(1) from idp_individual_dev_plan_pic"
                + " where idp_id=?";
        String sqlUpdate = "update idp_individual_dev_plan"
                + " set status='D'"
                + " where id=?";
        try {
            int subTotal = jdbcTemplate.queryForObject(sqlSubmit, new Object[]{mainId}, Integer.class);
            int total = jdbcTemplate.queryForObject(sqlTotal, new Object[]{mainId}, Integer.class);
            LOG.info("Checkin idp_id=" + mainId + " result:" + subTotal + " of " + total + " already Submit Confirm IDP");
            if (total == subTotal && subTotal > 0) {
                jdbcTemplate.update(sqlUpdate, new Object[]{mainId});
                LOG.info("Update status ALL DONE idp_individual_dev_plan id=" + mainId + " Success");
            }
            return true;
        } catch (Exception e) {
            LOG.error("Check status isAllDone individual_dev_plan id=" + mainId + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * Same filtering as getIDPDataByEmployeeNo, but keyed by employment_id: only rows with
     * status_item = 1, q matches request_no only, and the 200-row cap applies when both filters
     * are empty.
     */
    public List<HashMap<String, Object>> getMyIDPDataByEmploymentId(Long employmentId, String s, String q) {
        String sql = "select * from idp_individual_dev_plan where employment_id=? and status_item = 1 ";
        List<Object> params = new ArrayList<>();
        params.add(employmentId);
        if (!"".equals(s)) {
            sql += " and status=?";
            params.add(s);
        }
        if (!"".equals(q)) {
            sql += " and request_no like ?";
            params.add("%" + q + "%");
        }
        if ("".equals(q) && "".equals(s))
            sql += " order by id desc limit 200";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
        return res;
    }

    /**
     * Lists employees whose plans fall under coach-counsel records where the given employment is a
     * mentor. DISTINCT applies to all three selected columns; the parentheses around c.employee_no
     * only wrap that expression.
     */
    public List<HashMap<String, Object>> getTeamIDPDataByEmploymentId(Long employmentId, String q) {
        String sql = "SELECT DISTINCT(c.employee_no), c.position_name, c.employee_name FROM idp_coach_counsel_mentor a  "
                + "INNER JOIN idp_coach_counsel b ON a.idp_coach_counsel_id=b.id  INNER JOIN idp_individual_dev_plan c "
                + "ON b.employment_id=c.employment_id  where a.employment_id =? ";
        List<Object> params = new ArrayList<>();
        params.add(employmentId);
        if (!"".equals(q)) {
            sql += " and ( lower(c.employee_name) like ? or c.employee_no like ? )";
            params.add("%" + q + "%");
            params.add("%" + q + "%");
        }
        sql += " ORDER BY c.id DESC";
        System.out.println("testing " + sql);
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> picklistCbtm() {
        // Training events offered for selection are those whose status_training is 'Open' or
        // 'Reschedule'.
        String sql = "SELECT id,learning_topic FROM trn_training_event WHERE status_training IN ('Open','Reschedule')";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> picklistELibraryCbtm() {
        // Reading books offered for selection are those with status '1'.
        String sql = "SELECT id,name FROM trn_reading_book where status='1'";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }

    /**
     * Only the name column is lowercased, so a q containing capitals is compared as given. A null
     * q is concatenated into "%null%".
     */
    public List<HashMap<String, Object>> picklistCompetency(String q) {
        String sql = "SELECT id,name FROM idp_competency where lower(name) like ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[]{"%" + q + "%"}, new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> picklistCategory() {
        String sql = "SELECT id,name FROM idp_dev_category";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> picklistCategoryFilter(String filter) {
        // Unlike picklistCompetency, neither side is lowercased here.
        String sql = "SELECT id,name FROM idp_dev_category where name like ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[]{"%" + filter + "%"},
                new GlobalMapper());
        return res;
    }

    /**
     * Returns the activities that belong to one development category id.
     */
    public List<HashMap<String, Object>> picklistActivity(Long id) {
        String sql = "SELECT id,name FROM idp_dev_activity where dev_category_id=?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[]{id}, new GlobalMapper());
        return res;
    }

    /**
     * Builds an IDPModel from a request map. Every value except "status" is required. A missing
     * key throws inside the single outer try, so the error is logged and a partly filled entity is
     * returned, with the fields set before the failure kept. When isUpdate is true it also needs
     * "id", which is trimmed before parsing, and sets modifiedBy instead of createdBy.
     */
    public IDPModel mapToIDPEntity(Map<String, Object> aMap, String adminNo, Long adminId, boolean isUpdate) {
        IDPModel entity = new IDPModel();
        try {
            entity.setEmploymentId(Long.valueOf(aMap.get("employment_id").toString()));
            entity.setEmployeeName(aMap.get("employee_name").toString());
            entity.setPositionId(Integer.valueOf(aMap.get("position_id").toString()));
            entity.setPositionName(aMap.get("position_name").toString());
            entity.setEmployeeNo(aMap.get("employee_no").toString());
            entity.setCoachCounselId(Long.valueOf(aMap.get("coach_counsel_id").toString()));
            if (!isUpdate) {
                entity.setCreatedBy(adminNo);
            } else {
                entity.setId(Long.valueOf(aMap.get("id").toString().trim()));
                entity.setModifiedBy(adminNo);
            }
            entity.setAdminNo(adminNo);
            entity.setAdminId(adminId);
            // status is optional; its own try lets a missing status leave the field unset without
            // abandoning the rest of the mapping.
            try {
                entity.setStatus(aMap.get("status").toString());
            } catch (Exception e) {
                // Just Pass
            }
        } catch (Exception e) {
            LOG.error("mapToIDPEntity exception : " + e.toString());
        }
        return entity;
    }

    /**
     * Builds a detail model for a new row. employee_no, coaching_counsel_id, idp_id and the
     * competency, category and activity ids are required. Each later field sits in its own try, so
     * a missing one stays unset. aEmployeeNo is stored as both adminNo and createdBy, while the
     * owner's employee number comes from the map.
     */
    public IDPDetailModel newMapToIDPDetailEntity(Map<String, Object> map, String aEmployeeNo) {
        IDPDetailModel entity = new IDPDetailModel();
        try {
            entity.setEmployeeNo(map.get("employee_no").toString());
            entity.setAdminNo(aEmployeeNo);
            entity.setCoachingCounselId(Integer.valueOf(map.get("coaching_counsel_id").toString()));
            entity.setIdpId(Long.valueOf(map.get("idp_id").toString()));

            entity.setIdpCompetencyId(Integer.valueOf(map.get("idp_competency_id").toString()));
            entity.setDevCategoryId(Integer.valueOf(map.get("dev_category_id").toString()));
            entity.setDevActivityId(Integer.valueOf(map.get("dev_activity_id").toString()));
            entity.setCreatedBy(aEmployeeNo);
            try {
                entity.setDevActivityNotes(map.get("dev_activity_notes").toString());
            } catch (Exception e) {
                // Just Pass
            }
            try {
                entity.setDetailDevActivityName(map.get("detail_dev_activity_name").toString());
            } catch (Exception e) {
                // Just Pass
            }
            try {
                entity.setDetailDevActivityId(Integer.valueOf(map.get("detail_dev_activity_id").toString()));
            } catch (Exception e) {
                // Just Pass
            }
            try {
                entity.setStatus(map.get("status").toString());
            } catch (Exception e) {
                // Just Pass
            }
            try {
                entity.setExpectedResult(map.get("expected_result").toString());
            } catch (Exception e) {
                // Just Pass
            }
            try {
                entity.setTargetDate(map.get("target_date").toString());
            } catch (Exception e) {
                // Just Pass
            }
        } catch (Exception e) {
            LOG.error("newmapToIDPDetailEntity exception : " + e.toString());
        }
        return entity;
    }

    /**
     * Builds a detail model in which every key is required, in the listed order. The owner is
     * taken from aEmployeeNo, not from the map. A failure part-way is logged and returns the
     * fields set so far. When isUpdate is true it also needs "id" and sets modifiedBy instead of
     * createdBy.
     */
    public IDPDetailModel mapToIDPDetailEntity(Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
        IDPDetailModel entity = new IDPDetailModel();
        try {
            entity.setIdpId(Long.valueOf(aMap.get("idp_id").toString()));
            entity.setDetailDevActivityId(Integer.valueOf(aMap.get("detail_dev_activity_id").toString()));
            entity.setDevActivityId(Integer.valueOf(aMap.get("dev_activity_id").toString()));
            entity.setDevCategoryId(Integer.valueOf(aMap.get("dev_category_id").toString()));
            entity.setExpectedResult(aMap.get("expected_result").toString());
            entity.setIdpCompetencyId(Integer.valueOf(aMap.get("idp_competency_id").toString()));
            entity.setEmployeeNo(aEmployeeNo);
            entity.setDetailDevActivityName(aMap.get("detail_dev_activity_name").toString());
            entity.setDevActivityNotes(aMap.get("dev_activity_notes").toString());
            // An empty target_date becomes null rather than an empty string; a missing target_date
            // key still throws and ends the mapping.
            entity.setTargetDate(aMap.get("target_date").toString().equals("") ? null : aMap.get("target_date").toString());
            if (!isUpdate) {
                entity.setCreatedBy(aEmployeeNo);
            } else {
                entity.setId(Long.valueOf(aMap.get("id").toString().trim()));
                entity.setModifiedBy(aEmployeeNo);
            }
        } catch (Exception e) {
            LOG.error("mapToIDPEntity exception : " + e.toString());
        }
        return entity;
    }

    /**
     * Builds a request number of the form "<seq>/IDP/<LEVEL>/<month>/<year>". For example,
     * sequence value 42, level "staff" and a March date give "00042/IDP/STAFF/III/" followed by
     * the four-digit year. MySQL LPAD cuts longer values to 5 characters, so a sequence value of
     * 123456 yields "12345".
     */
    private String formatRequestNo(String positionLevelName) {
        String nomor = "";
        String tgl = "";
        try {
            String sql = "select LPAD(nextval(indevplan_seq),5,'0')";
            nomor = jdbcTemplate.queryForObject(sql, String.class);
            DateFormatSymbols symbols = DateFormatSymbols.getInstance();
            // Replacing the full month names makes the "MMMM" field print the Roman numeral from
            // romanMonths instead of a spelled-out month.
            symbols.setMonths(romanMonths);
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM/yyyy", symbols);
            tgl = formatter.format(new Date());
        } catch (Exception e) {
            LOG.error("formatRequestNo exception : " + e.toString());
            // Fallback when the sequence or formatting fails: the number becomes "99999" and the
            // month is numeric, for example "03/" followed by the year.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
            nomor = "99999";
            tgl = sdf.format(new Date());
        }
        // toUpperCase runs outside the try, so a null positionLevelName throws to the caller;
        // insertIDPData catches that and returns 0.
        return nomor + "/IDP/" + positionLevelName.toUpperCase() + "/" + tgl;
    }

}
