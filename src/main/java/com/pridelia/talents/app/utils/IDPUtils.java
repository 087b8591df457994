/*
 * Builds HTTP responses that carry a CustomMessage, and checks whether the signed-in caller may
 * reach an IDP record or an employee. The repository looks up the caller's username from the
 * OAuth2 authentication, and their rows are then read from vw_employee_assignment. The first row's
 * employment_id and employee_id feed count queries, and a count of zero throws
 * CustomGenericException.
 */
package com.pridelia.talents.app.utils;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.GlobalMapper;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.oauth2.provider.OAuth2Authentication;

public class IDPUtils {

    @Autowired
    public JdbcTemplate jdbcTemplate;

    @Autowired
    public UserRepository userRepository;

    /**
     * The three builders all pass false as the CustomMessage flag; only the HTTP status differs
     * between them.
     */
    public ResponseEntity<CustomMessage> mBad400(String message) {
        return new ResponseEntity(new CustomMessage(message, false), HttpStatus.BAD_REQUEST);
    }

    public ResponseEntity<CustomMessage> mOk200(String message) {
        return new ResponseEntity(new CustomMessage(message, false), HttpStatus.OK);
    }

    public ResponseEntity<CustomMessage> mNo204(String message) {
        return new ResponseEntity(new CustomMessage(message, false), HttpStatus.NO_CONTENT);
    }

    /**
     * Uses the username on the SysUser as employee_no; the checks below read only the first row
     * returned.
     */
    public List<HashMap<String,Object>> _user(OAuth2Authentication authentication){
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        List<HashMap<String,Object>> rest = jdbcTemplate.query("SELECT * FROM vw_employee_assignment WHERE employee_no = (?)",
                new GlobalMapper(), user.getUsername());
        return rest;
    }

    /** Refuses the caller unless the IDP plan that countSql counts by the id and the employment is the caller's. */
    public void _ownIdp(OAuth2Authentication authentication, String countSql, Long id) {
        List<HashMap<String,Object>> _u = _user(authentication);
        // With no assignment row, 0 is bound as the employment id. countSql must take exactly two
        // parameters, the record id first and then the employment id, as OWN_PLAN and OWN_DETAIL
        // do.
        Integer n = jdbcTemplate.queryForObject(countSql, Integer.class, id, _u.isEmpty() ? 0L : _u.get(0).get("employment_id"));
        if (n == null || n == 0) throw new CustomGenericException("employee does not have authorization");
    }

    /** Refuses the caller unless the employee is a direct report of the caller or has a plan that the caller mentors. */
    public void _ownTeam(OAuth2Authentication authentication, String employeeNo) {
        List<HashMap<String,Object>> _u = _user(authentication);
        // An empty assignment list gives 0 without querying, which refuses the caller. Otherwise
        // the employee counts if their direct_employee_id is the caller's employee_id, or if the
        // caller's employment_id is a mentor on a coach/counsel plan of theirs.
        Integer n = _u.isEmpty() ? 0 : jdbcTemplate.queryForObject("SELECT COUNT(*) FROM vw_employee_assignment v WHERE v.employee_no = ?"
                + " AND (v.direct_employee_id = ? OR v.employment_id IN (SELECT b.employment_id FROM idp_coach_counsel_mentor a"
                + " JOIN idp_coach_counsel b ON a.idp_coach_counsel_id = b.id WHERE a.employment_id = ?))",
                Integer.class, employeeNo, _u.get(0).get("employee_id"), _u.get(0).get("employment_id"));
        if (n == null || n == 0) throw new CustomGenericException("employee does not have authorization");
    }

    /**
     * A count of 1 means the plan belongs to the caller; 0 makes _ownIdp refuse.
     */
    public static final String OWN_PLAN = "SELECT COUNT(*) FROM idp_individual_dev_plan WHERE id = ? AND employment_id = ?";

    /**
     * Ownership of a plan detail is decided by its parent plan's employment_id.
     */
    public static final String OWN_DETAIL = "SELECT COUNT(*) FROM idp_individual_dev_plan_detail d JOIN idp_individual_dev_plan p ON p.id = d.idp_id"
            + " WHERE d.id = ? AND p.employment_id = ?";
}
