/*
 * Reads and writes competencies and their per-position-level detail rows with plain SQL on one
 * shared JdbcTemplate. Reads return lists of column maps. Detail reads join each detail row to its
 * competency name and, when there is one, to its position level name. Writes catch every
 * exception, log it and return false instead of throwing. The check methods return counts or
 * weight totals that leave out the row being edited, so an insert (id 0) and an update can both be
 * checked. The map-to-entity methods build models from request maps and record the employee number
 * as creator or modifier.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.idp.CompetencyDetailModel;
import com.pridelia.talents.app.model.idp.CompetencyModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class CompetencyService {

    /**
     * Gets an info line on each successful write and an error line on each failure, including the
     * failures of the check methods.
     */
    private final Logger LOG = LoggerFactory.getLogger(CompetencyService.class);

    /**
     * Injected by Spring; every query and update in this class goes through this one template.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public List<HashMap<String,Object>> getCompetency(String q){

        // q is put between % wildcards as given and matched against the lower-cased name, so q =
        // "lead" finds "Leadership" and an empty q matches every row.
        String sql="select * from idp_competency where lower(name) like ?";

        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] { "%"+q+"%" },new GlobalMapper());

        return res;
    }

    public List<HashMap<String,Object>> getCompetencyDetail(){

        // The inner join drops details whose competency_id has no competency row. The outer join
        // keeps details that have no position level and leaves position_name null for them. Both
        // names are aliased so they don't clash with the columns from a.*.
        String sql="select a.*,b.name AS competency_name,c.name AS position_name  FROM idp_competency_detail a "
                + " INNER JOIN idp_competency b ON a.competency_id=b.id "
                + " LEFT OUTER JOIN hr_position_level c ON c.id=a.position_level_id";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new GlobalMapper());

        return res;
    }

    public List<HashMap<String,Object>> getCompetencyById(Long id){

        String sql="select * from idp_competency where id = ?";

        // Returns a list rather than one model; the list is empty when no row has this id.
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] { id },new GlobalMapper());
        return res;
    }

    public List<HashMap<String,Object>> getCompetencyDetailById(Long id){

        // Same joins as getCompetencyDetail, narrowed to one detail row.
        String sql="SELECT a.*,b.name AS competency_name,c.name AS position_name  FROM idp_competency_detail a "
                + " INNER JOIN idp_competency b ON a.competency_id=b.id "
                + " LEFT OUTER JOIN hr_position_level c ON c.id=a.position_level_id "
                + " where a.id=?";

        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] { id },new GlobalMapper());
        return res;
    }

    public List<HashMap<String,Object>> getCompetencyDetailByCompetencyId(Long competencyId){

        // Same joins, narrowed to every detail of one competency; the list is empty when the
        // competency has none.
        String sql="SELECT a.*,b.name AS competency_name,c.name AS position_name  FROM idp_competency_detail a "
                + " INNER JOIN idp_competency b ON a.competency_id=b.id "
                + " LEFT OUTER JOIN hr_position_level c ON c.id=a.position_level_id "
                + " where a.competency_id = ?";

        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] { competencyId },new GlobalMapper());
        return res;
    }

    public boolean updateCompetency(CompetencyModel model) {

        // modified_date comes from the database clock through NOW(), not from the model.
        // created_by and created_date are left as they were.
        String sql="update idp_competency "
                + " set name=?, description=?, status=?, modified_by=?, modified_date=NOW() "
                + " where id = ?";

        try {
            // The parameters must follow the placeholder order, with the id last for the where
            // clause. The affected-row count is ignored, so an id that matches no row still
            // returns true.
            jdbcTemplate.update(sql,new Object[] { model.getName(), model.getDescription(),model.getStatus(),model.getModifiedBy(), model.getId() });
            LOG.info("Update idp_competency name="+ model.getName() +", description="+ model.getDescription()+", status="+ model.getStatus()+" Success");
            return true;
        }
        catch(Exception e)
        {
            // Any failure, a constraint violation for example, becomes false; the cause reaches
            // only the log.
            LOG.error("Update idp_competency id="+ model.getId() +" exception : " + e.toString());
            return false;
        }
    }

    public boolean insertCompetency(CompetencyModel model) {

        // The id column is not in the insert list, and created_date is taken from NOW().
        String sql="insert into idp_competency "
                + " (name, description, status, created_by, created_date) "
                + " values (?,?,?,?, NOW() )";

        try {
            jdbcTemplate.update(sql,new Object[] { model.getName(), model.getDescription(),model.getStatus(),model.getCreatedBy() });
            LOG.info("Insert idp_competency name="+ model.getName() +", description="+ model.getDescription()+", status="+ model.getStatus()+" Success");
            return true;
        }
        catch(Exception e)
        {
            LOG.error("Insert idp_competency name="+ model.getName()+" exception : " + e.toString());
            return false;
        }
    }

    public boolean deleteCompetencyById(Long id) {

        // Removes only the competency row and leaves its detail rows alone;
        // checkCompetencyDetailBeforeDelete gives their count.
        String sql="delete from idp_competency where id=?";
        try {
            jdbcTemplate.update(sql,new Object[] { id });
            LOG.info("Delete idp_competency id="+ id +" Success");
            return true;
        }
        catch(Exception e)
        {
            LOG.error("Delete idp_competency id="+ id +" exception : " + e.toString());
            return false;
        }

    }

    public boolean updateCompetencyDetail(CompetencyDetailModel model) {

        // Every editable column is overwritten, so the model must carry all values, not just the
        // changed ones.
        String sql="update idp_competency_detail "
                + " set competency_id=?, position_level_id=?, target=?, sequence_no=?, "
                + " weight=?, modified_by=?, modified_date=NOW() where id = ?";

        try {
            // Placeholder order is competency_id, position_level_id, target, sequence_no, weight,
            // modified_by, then id.
            jdbcTemplate.update(sql,new Object[] { model.getCompetencyId(), model.getPositionLevelId(),model.getTarget(),model.getSequenceNo(),model.getWeight(),model.getModifiedBy(), model.getId() });
            LOG.info("Update idp_competency_detail id="+ model.getId() +", competency_id="+ model.getCompetencyId()+", position_level_id="+ model.getPositionLevelId()+", target="+ model.getTarget()+", seq_no="+ model.getSequenceNo()+", weight="+ model.getWeight()+" Success");

            return true;
        }
        catch(Exception e)
        {
            LOG.error("Update idp_competency_detail id="+ model.getId() +" exception : " + e.toString());
            return false;
        }
    }

    public boolean insertCompetencyDetail(CompetencyDetailModel model) {

        String sql="insert into idp_competency_detail "
                + " (competency_id, position_level_id, target, sequence_no, weight, created_by, created_date) "
                + " values (?,?,?,?,?,?, NOW())";

        try {
            jdbcTemplate.update(sql,new Object[] { model.getCompetencyId(), model.getPositionLevelId(),model.getTarget(),model.getSequenceNo(),model.getWeight(),model.getCreatedBy() });
            LOG.info("Insert idp_competency_detail competency_id="+ model.getCompetencyId() +", position_level_id="+ model.getPositionLevelId()+", target="+ model.getTarget()+", seq_no="+ model.getSequenceNo()+", weight="+ model.getWeight()+" Success");
            return true;
        }
        catch(Exception e)
        {
            LOG.error("Insert idp_competency_detail competency_id="+ model.getCompetencyId()+",position_level_id="+ model.getPositionLevelId()+" exception : " + e.toString());
            return false;
        }
    }

    public Integer checkCompetencyDetailBeforeDelete(Long competencyId) {

        String sql="SELECT count(1) FROM idp_competency_detail WHERE competency_id=?";
        // Starts at 1, so if the count query throws, the method still reports a non-zero total,
        // the same answer as for a competency that has details.
        Integer iTotal=1;

        try {
            iTotal = jdbcTemplate.queryForObject(sql,new Object[] { competencyId },Integer.class);
        }
        catch(Exception e)
        {
            LOG.error("checkCompetencyDetailBeforeDelete competency_id="+ competencyId +" exception : " + e.toString());
        }
        return iTotal;
    }

    // Total weight of the competency, excluding the weight of the record being updated (id != 0)
    public Double checkTotalWeightBeforeUpsert(Long competencyId,Long id) {

        // The first query sums every detail weight of the competency, and COALESCE makes that 0
        // when it has none. The second query reads the current weight of the row being edited.
        String sql ="SELECT COALESCE(SUM(weight),0) FROM idp_competency_detail WHERE competency_id=?";
        String sql2="SELECT weight FROM idp_competency_detail WHERE id=?";

        // If the sum query throws, the result stays 100.00 - 0.00 = 100.00.
        Double dTotal1=100.00;
        Double dTotal2=0.00;

        try {
            dTotal1 = jdbcTemplate.queryForObject(sql,new Object[] { competencyId },Double.class);

            // An id of 0 marks an insert, so nothing is subtracted. Example: details weighing 30,
            // 20 and 50 sum to 100. Updating the row that weighs 20 returns 80, and an insert
            // returns 100.
            if (id!=0) {

                // queryForObject throws EmptyResultDataAccessException when no row has this id.
                // The catch then leaves dTotal2 at 0, and the full sum already read is returned.
                dTotal2 = jdbcTemplate.queryForObject(sql2,new Object[] { id },Double.class);

            }
        }
        catch(Exception e)
        {
            LOG.error("checkTotalWeightBeforeUpsert competency_id="+ competencyId +" exception : " + e.toString());
        }
        return dTotal1-dTotal2;
    }

    public int checkPositionLevelBeforeUpsert(Long positionLevelId, Long competencyId,Long id) {

        String sql ="SELECT count(1) FROM idp_competency_detail WHERE position_level_id=? and competency_id=?";
        // This count is 1 only when the edited row already holds this position level in this
        // competency, so subtracting it stops the row from clashing with itself.
        String sql2="SELECT count(1) FROM idp_competency_detail WHERE id=? and position_level_id=? and competency_id=?";

        // res1 starts at 1, so a failed count query reports one existing match.
        int res1=1;
        int res2=0;

        try {
            res1 = jdbcTemplate.queryForObject(sql,new Object[] { positionLevelId,competencyId },Integer.class);

            if (id!=0) {

                res2 = jdbcTemplate.queryForObject(sql2,new Object[] { id,positionLevelId,competencyId },Integer.class);

            }

        }
        catch(Exception e)
        {
            LOG.error("checkPositionLevelBeforeUpsert position_level_id="+ positionLevelId +" Exception :" + e.toString());

        }
        // Example: competency 2 has id 7 at level 3. Updating id 7 and keeping level 3 gives 1 - 1
        // = 0, while inserting level 3 (id 0) gives 1 - 0 = 1.
        return res1-res2;
    }

    public int checkSequenceBeforeUpsert(int sequenceNo, Long competencyId,Long id) {

        String sql ="SELECT count(1) FROM idp_competency_detail WHERE sequence_no=? and competency_id=?";
        // Works like checkPositionLevelBeforeUpsert, but with sequence_no in place of the position
        // level.
        String sql2="SELECT count(1) FROM idp_competency_detail WHERE id=? and sequence_no=? and competency_id=?";

        int res1=1;
        int res2=0;

        try {
            res1 = jdbcTemplate.queryForObject(sql,new Object[] { sequenceNo,competencyId },Integer.class);

            if (id!=0) {

                res2 = jdbcTemplate.queryForObject(sql2,new Object[] { id,sequenceNo,competencyId },Integer.class);

            }

        }
        catch(Exception e)
        {
            LOG.error("checkSequenceBeforeUpsert sequence_no="+ sequenceNo +" Exception :" + e.toString());

        }
        // Example: id 9 holds sequence 2. Moving id 4 to sequence 2 gives 1 - 0 = 1, and saving id
        // 9 unchanged gives 1 - 1 = 0.
        return res1-res2;
    }

    public boolean deleteCompetencyDetailById(Long id) {

        // Deletes one detail row; the competency itself is not changed.
        String sql="delete from idp_competency_detail where id=?";

        try {
            jdbcTemplate.update(sql,new Object[] { id });
            LOG.info("Delete idp_competency_detail id="+ id +" Success");
            return true;
        }
        catch(Exception e)
        {
            LOG.error("Delete idp_competency_detail id="+ id +" exception : " + e.toString());
            return false;
        }

    }

    public CompetencyModel mapToCompetencyEntity(Map<String, Object> aMap,String aEmployeeNo, boolean isUpdate) {

        CompetencyModel entity = new CompetencyModel();

        // id is kept only for updates with a non-blank value and is trimmed before it is parsed;
        // inserts always get a null id. Example: " 12 " with isUpdate true gives 12.
        entity.setId(isUpdate && aMap.get( "id" ) != null && aMap.get( "id" ).toString().trim().length() > 0 ? Long.valueOf( aMap.get( "id" ).toString().trim() ) : null );
        // name, description and status must be present. A missing key makes toString throw
        // NullPointerException, and a status that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        entity.setName( aMap.get( "name" ).toString() );
        entity.setDescription( aMap.get( "description" ).toString() );
        entity.setStatus( Integer.valueOf( aMap.get( "status" ).toString() ) );

        // Only one audit field is set: createdBy for an insert, modifiedBy for an update, which
        // are the columns each SQL statement writes.
        if (!isUpdate) {
            entity.setCreatedBy(aEmployeeNo);
        }
        else {
            entity.setModifiedBy(aEmployeeNo);
        }

        return entity;
    }

    public CompetencyDetailModel mapToCompetencyDetailEntity(Map<String, Object> aMap,String aEmployeeNo, boolean isUpdate) {

        CompetencyDetailModel entity = new CompetencyDetailModel();

        entity.setId(isUpdate && aMap.get( "id" ) != null && aMap.get( "id" ).toString().trim().length() > 0 ? Long.valueOf( aMap.get( "id" ).toString().trim() ) : null );
        // Unlike id, these values are not trimmed, so " 5" makes Long.valueOf throw
        // NumberFormatException. Every key must be present and numeric.
        entity.setCompetencyId( Long.valueOf( aMap.get( "competency_id" ).toString() ) );
        entity.setPositionLevelId( Long.valueOf( aMap.get( "position_level_id" ).toString() ) );
        entity.setSequenceNo( Integer.valueOf( aMap.get( "sequence_no" ).toString() ) );
        entity.setTarget( Double.valueOf( aMap.get( "target" ).toString() ) );
        entity.setWeight( Double.valueOf( aMap.get( "weight" ).toString() ) );

        if (!isUpdate) {
            entity.setCreatedBy(aEmployeeNo);
        }
        else {
            entity.setModifiedBy(aEmployeeNo);
        }

        return entity;
    }

}
