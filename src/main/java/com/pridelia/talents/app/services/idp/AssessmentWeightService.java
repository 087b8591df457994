/*
 * Manages assessment weight headers, which are tied to a position level, and their weighted detail
 * items through plain SQL on JdbcTemplate. Reads return lists of row maps built by GlobalMapper.
 * Writes report success as a boolean and log the outcome, and the check methods return counts or
 * sums meant to be tested before an upsert or delete. The two map-to methods turn request maps
 * into models, setting a valid flag instead of throwing when a field is missing or malformed.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.idp.AssessmentWeightDetailModel;
import com.pridelia.talents.app.model.idp.AssessmentWeightModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class AssessmentWeightService {
    /**
     * Every write and check method logs through this logger, both on success and when it catches
     * an exception.
     */
    private final Logger LOG = LoggerFactory.getLogger(AssessmentWeightService.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public List<HashMap<String, Object>> getAssessmentWeight(String q) {
        String sql = "select a.*,b.name as position_level from idp_assessment_weight a " + " inner join hr_position_level b on a.position_level_id=b.id";
        // An empty q skips the filter. Otherwise the lowercased level name is matched against %q%
        // with q used as given, so "mgr" finds "Senior Mgr", but "Mgr" finds nothing.
        if (!"".equals(q)) {
            sql += " where lower(b.name) like ?";
            return jdbcTemplate.query(sql, new Object[] { "%" + q + "%" }, new GlobalMapper());
        }
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> getAssessmentWeightById(Long id) {
        String sql = "select a.*,b.name as position_level from idp_assessment_weight a "
                + " inner join hr_position_level b on a.position_level_id=b.id" + " where a.id=?";
        // The inner join drops a weight row whose position_level_id has no match in
        // hr_position_level, so that row yields an empty list.
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { id }, new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> getAssessmentWeightDetail() {
        String sql = "select * from idp_assessment_weight_detail";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> getAssessmentWeightDetailByWeightId(Long awId) {
        String sql = "select * from idp_assessment_weight_detail where assessment_weight_id = ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { awId }, new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> getAssessmentWeightDetailById(Long id) {
        String sql = "select * from idp_assessment_weight_detail where id = ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { id }, new GlobalMapper());
        return res;
    }

    public List<HashMap<String, Object>> getPositionLevel() {
        String sql = "select * from hr_position_level";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }

    public boolean updateAssessmentWeight(AssessmentWeightModel model) {
        String sql = "update idp_assessment_weight "
                + " set position_level_id=?, description=?, modified_by=?, modified_date=NOW() "
                + " where id = ?";
        // Any exception is logged and turned into false. true means only that no exception
        // occurred, since the affected-row count is ignored and an unknown id still returns true.
        try {
            jdbcTemplate.update(sql,
                    new Object[] { model.getPositionLevelId(), model.getDescription(), model.getModifiedBy(),
                            model.getId() });
            LOG.info("Update idp_assessment_weight id=" + model.getId() + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Update idp_assessment_weight id=" + model.getId() + " exception : " + e.toString());
            return false;
        }
    }

    public boolean insertAssessmentWeight(AssessmentWeightModel model) {
        String sql = "insert into idp_assessment_weight " + " (position_level_id, description, created_by, created_date) "
                + " values (?,?,?, NOW() )";
        try {
            jdbcTemplate.update(sql,
                    new Object[] { model.getPositionLevelId(), model.getDescription(), model.getCreatedBy() });
            LOG.info("Insert idp_assessment_weight pos_lvl=" + model.getPositionLevelId() + ", description="
                    + model.getDescription() + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Insert idp_assessment_weight pos_lvl=" + model.getPositionLevelId() + " exception : "
                    + e.toString());
            return false;
        }
    }

    /**
     * Gives the number of other headers that already use positionLevelId. Example: level 3 is held
     * by rows 7 and 9, and updating row 7 with level 3 gives 2 - 1 = 1. id 0 means a new record,
     * so the second query is skipped.
     */
    public int checkPositionLevelMainBeforeUpsert(int positionLevelId, long id) {
        String sql1 = "SELECT count(1) FROM idp_assessment_weight WHERE position_level_id=?";
        String sql2 = "SELECT count(1) FROM idp_assessment_weight WHERE id=? and position_level_id=?";
        // res1 starts at 1, so if the first query fails the result is 1, which reads as taken
        // rather than free.
        int res1 = 1;
        int res2 = 0;
        try {
            res1 = jdbcTemplate.queryForObject(sql1, new Object[] { positionLevelId }, Integer.class);
            if (id != 0) {
                res2 = jdbcTemplate.queryForObject(sql2, new Object[] { id, positionLevelId }, Integer.class);
            }
        } catch (Exception e) {
            LOG.error("checkPositionLevelMainBeforeUpsert position_level_id=" + positionLevelId + " Exception :"
                    + e.toString());
        }
        return res1 - res2;
    }

    /**
     * Returns how many detail rows belong to the header. It starts at 1 so that a failed query
     * still reports detail rows and does not read as zero.
     */
    public int checkDetailBeforeDeleteAssessment(Long assessmentWeightId) {
        String sql = "select count(1) from idp_assessment_weight_detail where assessment_weight_id=?";
        int iTotal = 1;

        try {
            iTotal = jdbcTemplate.queryForObject(sql, new Object[] { assessmentWeightId }, Integer.class);
        } catch (Exception e) {
            LOG.error("checkDetailBeforeDeleteAssessment assessment_weight_id=" + assessmentWeightId
                    + " exception : " + e.toString());
        }

        return iTotal;
    }

    /**
     * An id with no row still returns true, because the update count is not checked.
     */
    public boolean deleteAssessmentWeightById(Long id) {
        String sql = "delete from idp_assessment_weight where id=?";
        try {
            jdbcTemplate.update(sql, new Object[] { id });
            LOG.info("Delete idp_assessment_weight id=" + id + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Delete idp_assessment_weight id=" + id + " exception : " + e.toString());
            return false;
        }
    }

    public boolean updateAssessmentWeightDetail(AssessmentWeightDetailModel model) {
        String sql = "update idp_assessment_weight_detail "
                + " set assessment_weight_id=?, weight_pct=?, item=?, sequence=?, "
                + " modified_by=?, modified_date=NOW() where id = ?";
        try {
            jdbcTemplate.update(sql,
                    new Object[] { model.getAssesmentWeightId(), model.getWeightPct(), model.getItem(),
                            model.getSequence(),
                            model.getModifiedBy(), model.getId() });
            LOG.info("Update idp_assessment_weight_detail id=" + model.getId() + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Update idp_assessment_weight_detail id=" + model.getId() + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * Returns the weight already used in the header, leaving out the row being edited. Example:
     * details of 40, 30 and 20 sum to 90, and editing the 30 row gives 90 - 30 = 60. COALESCE
     * turns a header with no details into 0.
     */
    public Double checkWeightBeforeUpsert(long assessmentWeighId, Long id) {
        String sql = "SELECT COALESCE(SUM(weight_pct),0) FROM idp_assessment_weight_detail WHERE assessment_weight_id=?";
        String sql2 = "SELECT weight_pct FROM idp_assessment_weight_detail WHERE id=?";
        // If the sum query fails, 100 is returned, the same as a header that is full.
        Double res1 = 100d;
        Double res2 = 0d;
        try {
            res1 = jdbcTemplate.queryForObject(sql, new Object[] { assessmentWeighId }, Double.class);
            // id is a Long compared with 0. A null id throws inside the try, so it is logged and
            // the sum is returned without subtracting anything.
            if (id != 0) {
                res2 = jdbcTemplate.queryForObject(sql2, new Object[] { id }, Double.class);
            }
        } catch (Exception e) {
            LOG.error("checkWeightBeforeAdd assesment_weight_id=" + assessmentWeighId + " Exception :"
                    + e.toString());
        }
        return res1 - res2;
    }

    /**
     * Counts other detail rows in the same header with this sequence. The own row is subtracted,
     * so keeping an unchanged sequence on update gives 0. A failed first query leaves the result
     * at 1.
     */
    public int checkPositionLevelAndSequenceBeforeUpsert(long assessmentWeighId, int sequence, Long id) {
        String sql1 = "SELECT count(1) FROM idp_assessment_weight_detail WHERE assessment_weight_id=? and sequence=?";
        String sql2 = "SELECT count(1) FROM idp_assessment_weight_detail WHERE id=? and assessment_weight_id=? and sequence=?";
        int res1 = 1;
        int res2 = 0;
        try {
            res1 = jdbcTemplate.queryForObject(sql1, new Object[] { assessmentWeighId, sequence }, Integer.class);
            // A null id fails here inside the try, so only res1 is returned.
            if (id != 0) {
                res2 = jdbcTemplate.queryForObject(sql2, new Object[] { id, assessmentWeighId, sequence }, Integer.class);
            }
        } catch (Exception e) {
            LOG.error("checkPositionLevelAndSequenceUpsert assesment_weight_id=" + assessmentWeighId + " Exception :"
                    + e.toString());
        }
        return res1 - res2;
    }

    /**
     * Parameter order follows the column list, in which sequence comes before weight_pct, unlike
     * the update statement.
     */
    public boolean insertAssessmentWeightDetail(AssessmentWeightDetailModel model) {
        String sql = "insert into idp_assessment_weight_detail "
                + " (assessment_weight_id, sequence, weight_pct, item, created_by, created_date) "
                + " values (?,?,?,?,?, NOW())";
        try {
            jdbcTemplate.update(sql,
                    new Object[] { model.getAssesmentWeightId(), model.getSequence(), model.getWeightPct(),
                            model.getItem(), model.getCreatedBy() });
            LOG.info("Insert idp_assessment_weight_detail aw_id=" + model.getAssesmentWeightId() + ", seq_no="
                    + model.getSequence() + ", weight=" + model.getWeightPct() + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Insert idp_assessment_weight_detail aw_id=" + model.getAssesmentWeightId() + " exception : "
                    + e.toString());
            return false;
        }
    }

    public boolean deleteAssessmentWeightDetailById(Long id) {
        String sql = "delete from idp_assessment_weight_detail where id=?";
        try {
            jdbcTemplate.update(sql, new Object[] { id });
            LOG.info("Delete idp_assessment_weight_detail id=" + id + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Delete idp_assessment_weight_detail id=" + id + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * A missing key makes toString throw, and a non-numeric value makes valueOf throw. Either is
     * caught and returned as valid=false, with the fields set before the failure kept. Insert sets
     * createdBy, and update also needs an "id" key and sets modifiedBy.
     */
    public AssessmentWeightModel mapToAssessmentWeightEntity(Map<String, Object> aMap, String aEmployeeNo,
            boolean isUpdate) {
        AssessmentWeightModel entity = new AssessmentWeightModel();
        try {
            entity.setPositionLevelId(Integer.valueOf(aMap.get("position_level_id").toString()));
            entity.setDescription(aMap.get("description").toString());

            if (!isUpdate) {
                entity.setCreatedBy(aEmployeeNo);
            } else {
                entity.setId(Long.valueOf(aMap.get("id").toString()));
                entity.setModifiedBy(aEmployeeNo);
            }
            entity.setValid(true);
        } catch (Exception e) {
            LOG.error("mapToAssessmentWeightEntity exception :" + e.toString());
            entity.setValid(false);
        }
        return entity;
    }

    public AssessmentWeightDetailModel mapToAssessmentWeightDetailEntity(Map<String, Object> aMap, String aEmployeeNo,
            boolean isUpdate) {
        AssessmentWeightDetailModel entity = new AssessmentWeightDetailModel();

        try {
            entity.setAssesmentWeightId(Long.valueOf(aMap.get("assessment_weight_id").toString()));
            entity.setSequence(Integer.valueOf(aMap.get("sequence").toString()));
            entity.setItem(aMap.get("item").toString());
            entity.setWeightPct(Double.valueOf(aMap.get("weight_pct").toString()));

            if (!isUpdate) {
                entity.setCreatedBy(aEmployeeNo);
            } else {
                // The id is trimmed before parsing, so " 12 " parses as 12. The other numeric
                // fields are not trimmed and fail on surrounding spaces.
                entity.setId(Long.valueOf(aMap.get("id").toString().trim()));
                entity.setModifiedBy(aEmployeeNo);
            }
            entity.setValid(true);
        } catch (Exception e) {
            LOG.error("mapToAssessmentWeightDetailEntity exception :" + e.toString());
            entity.setValid(false);
        }
        return entity;
    }
}
