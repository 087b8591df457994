/*
 * Manages survey_session rows, each a survey period with start and end dates and a status, through
 * SQL on the injected JdbcTemplate. insertSessionService opens a session with status "Started" and
 * the database's current year. The two update methods act on the row with the highest id rather
 * than on the model's id. checkSessionPeriodeService counts clashing periods, and
 * mapToSessionEntity builds the Session these methods read. The write methods log exceptions and
 * return false.
 */
package com.pridelia.talents.app.services.empsurvey;

import com.pridelia.talents.app.model.empsurvey.Session;

import java.time.YearMonth;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class SessionService {
    private final Logger LOG = LoggerFactory.getLogger(SessionService.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public boolean insertSessionService(Session model) {
        int year = YearMonth.now().getYear();

        // The year column is filled by YEAR(NOW()) on the database, and status is bound as the
        // literal "Started", so the model's status is not used here.
        String sql = "INSERT INTO survey_session (year, periode, status, start_date, end_date, created_by, created_date,modified_by, modified_date) VALUES (YEAR(NOW()),?,?,?,?,?,NOW(),?,NOW())";

        try {
            jdbcTemplate.update(sql,
                    model.getPeriode(),
                    "Started",
                    model.getStartDate(),
                    model.getEndDate(),
                    model.getCreatedBy(),
                    model.getModifiedBy());

            LOG.info("Submit Session Success. survey_session id=" + model.getId() + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Submit Session id=" + model.getId() + " exception : " + e.toString());
            return false;
        }
    }

    public boolean updateSesssionService(Session model) {
        // No id is bound; the subquery picks the row with the highest id, so model.getId() has no
        // effect on which row changes.
        String sql = "UPDATE survey_session SET periode = ?, start_date = ?, end_date = ?, modified_by = ?, modified_date = NOW() WHERE (id = (SELECT MAX(id) from survey_session)) ";
        try {
            jdbcTemplate.update(sql, model.getPeriode(), model.getStartDate(), model.getEndDate(),model.getModifiedBy());
            LOG.info("UPDATE survey_session periode=" + model.getPeriode() + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("UPDATE survey_session periode=" + model.getPeriode() + " exception : " + e.toString());
            return false;
        }
    }

    public boolean updateSessionEndedService(Session model) {
        // Writes whatever status the model carries, together with the modifier, to the same
        // highest-id row.
        String sql = "UPDATE survey_session SET status = ?, modified_by=?, modified_date=NOW() WHERE (id = (SELECT MAX(id) from survey_session))";
        try{
            jdbcTemplate.update(sql, model.getStatus(),model.getModifiedBy());
            LOG.info("Submit Session Success. Success");
            return true;
        }catch(Exception e){
            LOG.error("Submit Session exception : "+e.toString());
            return false;
        }
    }

    /**
     * Uses the same normalisation as the rate checks: everything but letters, digits and spaces is
     * removed, then both sides are lowercased and trimmed. For example, "Batch-A" and a stored
     * "batcha!" both become "batcha" and match. The result is the number of matches minus the row
     * with the given id, and that subtraction is skipped when id is 0. A result of 0 means the
     * period is free, and a failing query returns 1.
     */
    public int checkSessionPeriodeService(String periode, Long id){
        String sql = "SELECT COUNT(1) FROM survey_session sq WHERE LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(sq.periode, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(?, \"[^0-9a-zA-Z ]\", \"\")))))";
        String sql2 = "SELECT COUNT(1) FROM survey_session sq WHERE LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(sq.periode, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(?, \"[^0-9a-zA-Z ]\", \"\"))))) AND sq.id = ?";
        int iTotal = 1;
        int iTotal2 = 0;
        try{
            iTotal = jdbcTemplate.queryForObject(sql, Integer.class, periode);
            if(id != 0){
                iTotal2 = jdbcTemplate.queryForObject(sql2, Integer.class, periode, id);
            }
        }catch(Exception e){
            LOG.error("checkSessionPeriodeService survey_session=" + periode + " exception : " + e.toString());
        }

        return iTotal - iTotal2;
    }

    /**
     * Empty start_date or end_date strings become null, while a missing key makes toString throw
     * NullPointerException. An absent status leaves the field null.
     */
    public Session mapToSessionEntity(Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate ) {
    	
    	Session entity = new Session();
    	entity.setId((isUpdate) && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
        entity.setPeriode(aMap.get("periode").toString());
        entity.setStartDate(("".equals(aMap.get("start_date").toString())) ? null : aMap.get("start_date").toString());
        entity.setEndDate(("".equals(aMap.get("end_date").toString())) ? null : aMap.get("end_date").toString());
        entity.setStatus(aMap.get("status") == null ? null : aMap.get("status").toString());
        
        if (isUpdate == false) {
            entity.setCreatedBy(aEmployeeNo);
            entity.setModifiedBy(aEmployeeNo);
        }else{
            entity.setModifiedBy(aEmployeeNo);
        }
        
        return entity;
    }

}
