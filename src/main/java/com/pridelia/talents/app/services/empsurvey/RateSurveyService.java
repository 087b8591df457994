/*
 * Keeps the survey_rate table, rows pairing a rate name with a numeric rate, in step with callers
 * through plain SQL run on the injected JdbcTemplate. mapToRateSurveyEntity builds the RateSurvey
 * that the insert and update methods read. The two check methods count rows whose normalised name
 * or rate matches a given value. The write methods catch every exception, log it and return false,
 * so callers learn of failure only through the boolean.
 */
package com.pridelia.talents.app.services.empsurvey;

import com.pridelia.talents.app.dao.DataApprovalRepository;
import com.pridelia.talents.app.dao.EmployeeRepository;
import com.pridelia.talents.app.dao.empsurvey.RateSurveyRepository;
import com.pridelia.talents.app.model.empsurvey.RateSurvey;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class RateSurveyService {
    private final Logger LOG = LoggerFactory.getLogger(RateSurveyService.class);
    @Autowired
    RateSurveyRepository rateSurveyRepository;

    @Autowired
    EmployeeRepository employeeRepository;

    @Autowired
    DataApprovalRepository dataApprovalRepository;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Binds four model values in column order; created_date and modified_date both come from NOW()
     * on the database server.
     */
    public boolean insertRateSurveyService(RateSurvey model) {
        String sql = "INSERT into survey_rate (rate_name, rate, created_by, created_date,modified_by, modified_date) VALUES (?,?,?, NOW(), ?, NOW())";
        try {
            jdbcTemplate.update(sql, model.getRateName(), model.getRate(), model.getCreatedBy(),
                    model.getModifiedBy());
            LOG.info("INSERT survey_rate rate_name=" + model.getRateName() + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Insert survey_rate rate_name=" + model.getRateName() + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * The row is matched by model id, and the affected-row count from update is ignored, so an id
     * that matches no row still returns true.
     */
    public boolean updateRateSurveyService(RateSurvey model) {
        String sql = "UPDATE survey_rate SET rate_name = ?, rate = ?, modified_by = ?, modified_date = NOW() WHERE id = ?";
        try {
            jdbcTemplate.update(sql, model.getRateName(), model.getRate(), model.getModifiedBy(), model.getId());
            LOG.info("UPDATE survey_rate rate_name=" + model.getRateName() + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("UPDATE survey_rate rate_name=" + model.getRateName() + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * As with the update, this returns true even when no row has that id.
     */
    public boolean deleteRateSurveyService(Long id) {
        String sql = "delete from survey_rate where id=?";
        try {
            jdbcTemplate.update(sql, id);
            LOG.info("Delete survey_rate id=" + id + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Delete survey_rate id=" + id + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * Both sides have all characters other than letters, digits and spaces removed, then are
     * lowercased and trimmed before comparing. The count for the row with the given id is then
     * subtracted. Example: with rows "Good" and "good!" and rateName "GOOD", the result is 2 when
     * id is 0, or 2 - 1 = 1 when id names one of them. An edited row that keeps its own name alone
     * gives 1 - 1 = 0, so a positive result means another row shares the name.
     */
    public int checkRateNameService(String rateName, Long id) {
        String sql = "SELECT COUNT(1) FROM survey_rate sq WHERE LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(sq.rate_name, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(?, \"[^0-9a-zA-Z ]\", \"\")))))";
        String sql2 = "SELECT COUNT(1) FROM survey_rate sq WHERE LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(sq.rate_name, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(?, \"[^0-9a-zA-Z ]\", \"\"))))) AND sq.id = ?";
        // Starting at 1 and 0 means that if the first query throws, the method returns 1, which
        // callers see as a clash.
        int iTotal1 = 1;
        int iTotal2 = 0;

        try {
            iTotal1 = jdbcTemplate.queryForObject(sql, Integer.class, rateName);
            // An id of 0 skips the second query, so no own row is subtracted.
            if (id != 0) {
                iTotal2 = jdbcTemplate.queryForObject(sql2, Integer.class, rateName, id);
            }
        } catch (Exception e) {
            LOG.error("checkRateNameService survey_rate=" + rateName + " exception : " + e.toString());
        }

        return iTotal1 - iTotal2;
    }

    /**
     * Same normalise-and-subtract count as checkRateNameService, but applied to the rate column
     * with the Long rate as the parameter.
     */
    public int checkRateService(Long rate, Long id) {
        String sql = "SELECT COUNT(1) FROM survey_rate sq WHERE LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(sq.rate, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(?, \"[^0-9a-zA-Z ]\", \"\")))))";
        String sql2 = "SELECT COUNT(1) FROM survey_rate sq WHERE LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(sq.rate, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(?, \"[^0-9a-zA-Z ]\", \"\"))))) AND sq.id = ?";
        int iTotal2 = 1;
        int iTotal3 = 0;

        try {
            iTotal2 = jdbcTemplate.queryForObject(sql, Integer.class, rate);
            if (id != 0) {
                iTotal3 = jdbcTemplate.queryForObject(sql2, Integer.class, rate, id);
            }
        } catch (Exception e) {
            LOG.error("checkRateNameService survey_rate=" + rate + " exception : " + e.toString());
        }

        return iTotal2 - iTotal3;
    }

    /**
     * A missing rate_name or rate key makes toString throw NullPointerException, and a non-numeric
     * rate throws NumberFormatException; neither is caught here. The id is set only for updates
     * with a non-blank id, otherwise null.
     */
    public RateSurvey mapToRateSurveyEntity(Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {

        RateSurvey entity = new RateSurvey();
        entity.setId((isUpdate) && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0
                ? Long.valueOf(aMap.get("id").toString().trim())
                : null);
        entity.setRateName(aMap.get("rate_name").toString());
        entity.setRate(Long.valueOf(aMap.get("rate").toString()));

        // New records get the employee number as both creator and modifier, while updates set only
        // the modifier.
        if (isUpdate == false) {
            entity.setCreatedBy(aEmployeeNo);
            entity.setModifiedBy(aEmployeeNo);
        } else {
            entity.setModifiedBy(aEmployeeNo);
        }

        return entity;
    }

}
