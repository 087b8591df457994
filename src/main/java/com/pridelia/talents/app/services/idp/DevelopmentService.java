/*
 * Stores development categories, and the activities filed under them, in two tables using plain
 * SQL on one shared JdbcTemplate. When the search text of a list read is anything but the empty
 * string, a filter on the lower-cased name is added. Activity reads join in the name of the owning
 * category as dev_category_desc. Writes catch every exception, log it and return false. The
 * map-to-entity methods build models from request maps and set the employee number as creator on
 * insert or as modifier on update.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.idp.DevActivityModel;
import com.pridelia.talents.app.model.idp.DevCategoryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class DevelopmentService {

    private final Logger LOG = LoggerFactory.getLogger(DevelopmentService.class);

    /**
     * Injected by Spring and shared by every method here.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public List<HashMap<String,Object>> getDevCategory(String q){

        String sql="select * from idp_dev_category";

        List<HashMap<String, Object>> res;
        // The where clause is added only when q is not exactly "". A null q does not equal "", so
        // it searches with the pattern "%null%".
        if(!"".equals(q)){
            sql+=" where lower(name) like ?";
            // The number of placeholders depends on the branch, so the filtered call passes one
            // parameter and the unfiltered call passes none.
            res = jdbcTemplate.query(sql,new Object[] { "%"+q+"%" },new GlobalMapper());
        } else {
            res = jdbcTemplate.query(sql,new GlobalMapper());
        }

        return res;
    }

    public List<HashMap<String,Object>> getDevActivity(String q){

        // The inner join leaves out activities whose dev_category_id matches no category.
        String sql ="select a.*,b.name AS dev_category_desc "
                + " from idp_dev_activity a "
                + " inner join idp_dev_category b on a.dev_category_id=b.id";

        List<HashMap<String, Object>> res;
        if(!"".equals(q)){
            // Appended after the join. It names a.name because both tables have a name column.
            sql+=" where lower(a.name) like ?";
            res = jdbcTemplate.query(sql,new Object[] { "%"+q+"%" },new GlobalMapper());
        } else {
            res = jdbcTemplate.query(sql,new GlobalMapper());
        }

        return res;
    }

    public List<HashMap<String,Object>> getDevCategoryById(Long id){

        String sql="select * from idp_dev_category where id = ?";

        // The list is empty when no category has this id.
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] { id },new GlobalMapper());
        return res;
    }

    public List<HashMap<String,Object>> getDevActivityById(Long id){

        // Same join as getDevActivity, narrowed to one activity.
        String sql="select a.*,b.name AS dev_category_desc "
                + " from idp_dev_activity a "
                + " inner join idp_dev_category b on a.dev_category_id=b.id "
                + " where a.id=?";

        List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] { id },new GlobalMapper());
        return res;
    }

    public boolean updateDevCategory(DevCategoryModel model) {

        // modified_date comes from NOW(); the created fields keep their values.
        String sql="update idp_dev_category "
                + " set name=?, status=?, modified_by=?, modified_date=NOW() "
                + " where id = ?";

        try {
            // The affected-row count is ignored, so an unknown id still returns true.
            jdbcTemplate.update(sql,new Object[] { model.getName(), model.getStatus(), model.getModifiedBy(),model.getId() });
            LOG.info("Update idp_dev_category id="+ model.getId() +", competency name="+ model.getName()+", status="+ model.getStatus()+" Success");
            return true;
        }
        catch(Exception e)
        {
            LOG.error("Update idp_dev_category id="+ model.getId() +" exception : " + e.toString());
            return false;
        }
    }

    public boolean updateDevActivity(DevActivityModel model) {

        String sql="update idp_dev_activity "
                + " set dev_category_id=?, name=?, description=?, status=?, modified_by=?, modified_date=NOW() "
                + " where id = ?";

        try {
            // Rewriting dev_category_id here also moves the activity to another category.
            jdbcTemplate.update(sql,new Object[] { model.getDevCategoryId(), model.getName(), model.getDescription(), model.getStatus(), model.getModifiedBy(),model.getId() });
            LOG.info("Update idp_dev_activity id="+ model.getId() +", dev_category_id="+ model.getDevCategoryId()+", name="+ model.getName()+", status="+ model.getStatus()+" Success");
            return true;
        }
        catch(Exception e)
        {
            LOG.error("Update idp_dev_activity id="+ model.getId() +" exception : " + e.toString());
            return false;
        }
    }

    public boolean insertDevCategory(DevCategoryModel model) {

        // The id is not supplied, and created_date is taken from NOW().
        String sql="insert into idp_dev_category "
                + " (name, status, created_by, created_date) "
                + " values (?,?,?,NOW() )";
        try {
            jdbcTemplate.update(sql,new Object[] { model.getName(),model.getStatus(),model.getCreatedBy() });
            LOG.info("Insert idp_dev_category name="+ model.getName()+", status="+ model.getStatus()+" Success");
            return true;
        }
        catch(Exception e)
        {
            LOG.error("Insert idp_dev_category name="+ model.getName()+" exception : " + e.toString());
            return false;
        }

    }

    public boolean insertDevActivity(DevActivityModel model) {

        String sql="insert into idp_dev_activity "
                + " (dev_category_id, name, description, status, created_by, created_date) "
                + " values (?,?,?,?,?, NOW() )";

        try {
            jdbcTemplate.update(sql,new Object[] { model.getDevCategoryId(),model.getName(),model.getDescription(),model.getStatus(),model.getCreatedBy() });
            LOG.info("Insert idp_dev_activity dev_category_id="+ model.getDevCategoryId()+", name="+ model.getName()+" Success");
            return true;
        }
        catch(Exception e)
        {
            LOG.error("Insert idp_dev_activity dev_category_id="+ model.getDevCategoryId()+", name="+ model.getName()+" exception : " + e.toString());
            return false;
        }
    }

    public boolean deleteDevCategoryById(Long id) {

        // Deletes only the category row; its activities are neither checked nor removed here.
        String sql="delete from idp_dev_category where id=?";
        try {
            jdbcTemplate.update(sql,new Object[] { id });
            LOG.info("Delete idp_dev_category id="+ id +" Success");
            return true;
        }
        catch(Exception e)
        {
            LOG.error("Delete idp_dev_category id="+ id +" exception : " + e.toString());
            return false;
        }

    }

    public boolean deleteDevActivityById(Long id) {

        String sql="delete from idp_dev_activity where id=?";
        try {
            jdbcTemplate.update(sql,new Object[] { id });
            LOG.info("Delete idp_dev_activity id="+ id +" Success");
            return true;
        }
        catch(Exception e)
        {
            LOG.error("Delete idp_dev_activity id="+ id +" exception : " + e.toString());
            return false;
        }

    }

    public DevCategoryModel mapToDevCategoryEntity(Map<String, Object> aMap,String aEmployeeNo, boolean isUpdate) {

        DevCategoryModel entity = new DevCategoryModel();

        // id is set only for an update with a non-blank value, after trimming; inserts get null.
        entity.setId( isUpdate && aMap.get( "id" ) != null && aMap.get( "id" ).toString().trim().length() > 0 ? Long.valueOf( aMap.get( "id" ).toString().trim() ) : null );
        // name and status must be present, and status must parse as an integer; otherwise
        // NullPointerException or NumberFormatException is thrown.
        entity.setName( aMap.get( "name" ).toString() );
        entity.setStatus( Integer.valueOf( aMap.get( "status" ).toString() ) );

        if (!isUpdate) {
            entity.setCreatedBy(aEmployeeNo);
        }
        else {
            entity.setModifiedBy(aEmployeeNo);
        }

        return entity;
    }

    public DevActivityModel mapToDevActivityEntity(Map<String, Object> aMap,String aEmployeeNo, boolean isUpdate) {

        DevActivityModel entity = new DevActivityModel();

        entity.setId(isUpdate && aMap.get( "id" ) != null && aMap.get( "id" ).toString().trim().length() > 0 ? Long.valueOf( aMap.get( "id" ).toString().trim() ) : null);
        // dev_category_id is parsed without trimming, so a missing, padded or non-numeric value
        // throws.
        entity.setDevCategoryId( Long.valueOf( aMap.get( "dev_category_id" ).toString() ) );
        entity.setName( aMap.get( "name" ).toString() );
        entity.setDescription( aMap.get( "description" ).toString() );
        entity.setStatus( Integer.valueOf( aMap.get( "status" ).toString() ) );

        // Sets createdBy on insert and modifiedBy on update, to match the audit column that each
        // SQL statement writes.
        if (!isUpdate) {
            entity.setCreatedBy(aEmployeeNo);
        }
        else {
            entity.setModifiedBy(aEmployeeNo);
        }


        return entity;
    }

}
