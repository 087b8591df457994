/*
 * Reads and updates rows of idp_template_form through JdbcTemplate, and returns query results as
 * lists of column-name maps. Two parallel paths exist. mapToTemplateFormEntity fills exactly the
 * fields that submitTemplateFormDetail binds: statement, ten title/status pairs, is_show and
 * rating_model1. mapHAVToTemplateFormEntity fills the rating_model1/rating_model2 pair that
 * submitHAVTemplateFormDetail binds. getRatingModelTemplateId joins to idp_rating_model to resolve
 * a rating name to one of a named form's two rating model ids. The submit methods report failure
 * as false, while the mapping methods throw IllegalArgumentException.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.idp.TemplateFormModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TemplateFormService {
	
	private final Logger LOG = LoggerFactory.getLogger(TemplateFormService.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;
    
    /**
     * Lists every template form, with no filter, but only its id and form_name columns.
     */
    public List<HashMap<String, Object>> getTemplateForm() {
    	String sql = "select id,form_name from idp_template_form";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
    
    public List<HashMap<String, Object>> getTemplateFormDetail() {
    	String sql = "select * from idp_template_form";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
    
    public List<HashMap<String, Object>> getTemplateFormDetailById(final Long id) {
    	// The left join keeps the form when rating_model1 has no matching rating model, leaving
    	// rating_name1 null; an unknown id gives an empty list.
    	String sql = "select a.*, b.name as rating_name1 " +
    				 " from idp_template_form a " +
    				 " left outer join idp_rating_model b ON b.id=a.rating_model1" + 
    				 " where a.id = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] {id}, new GlobalMapper());
		return res;
	}
    
    public List<HashMap<String, Object>> onlyHAVTemplateFormDetailById(final Long id) {
    	// The inner joins drop the form when either rating model id has no row in
    	// idp_rating_model, so an empty list can mean either a missing form or a missing rating
    	// model.
    	String sql = "SELECT a.rating_model1, a.rating_model2, b1.name AS rating_name1, b2.name AS rating_name2 " +
				 " FROM idp_template_form a "+
				 " INNER JOIN idp_rating_model b1 ON b1.id=a.rating_model1 "+
				 " INNER JOIN idp_rating_model b2 ON b2.id=a.rating_model2 "+
				 " where a.id=?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] {id}, new GlobalMapper());
		return res;
	}
    
    public List<HashMap<String, Object>> getHAVTemplateFormDetailByFormName(final String formName) {
    	// The status = 1 test sits in the join rather than the WHERE clause, so an inactive rating
    	// model yields a null name instead of removing the form row.
    	String sql = "SELECT tempF.*, b1.name AS rating_name1, b2.name AS rating_name2 " +
				     " FROM idp_template_form tempF "+
				     " LEFT JOIN idp_rating_model b1 ON b1.id=tempF.rating_model1 AND b1.status = 1 "+
				     " LEFT JOIN idp_rating_model b2 ON b2.id=tempF.rating_model2 AND b2.status = 1 "+
				     " where tempF.form_name=?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] {formName}, new GlobalMapper());
		return res;
	}
    
    public Long getRatingModelTemplateId(String ratingName, String templateFormName) {
    	List<HashMap<String, Object>> havTemplateFormDetailByFormName = getHAVTemplateFormDetailByFormName(templateFormName);
    	// Stays 0 when no row's rating name matches.
    	Long rmId = Long.valueOf("0");
    	
    	System.out.println("havTemplateFormDetailByFormName "+havTemplateFormDetailByFormName);
    	// Every row is scanned and a later match overwrites an earlier one; within a row the
    	// rating_model2 check runs last, so it wins when both names match, e.g. names "Skill" and
    	// "SKILL" with ratingName "skill" return rating_model2.
    	for(Map<String, Object> mapObj : havTemplateFormDetailByFormName) {
    		String name1 = mapObj.get("rating_name1")!=null ? String.valueOf(mapObj.get("rating_name1")):"";
    		String name2 = mapObj.get("rating_name2")!=null ? String.valueOf(mapObj.get("rating_name2")):"";
    		
    		System.out.println("name1 "+name1);
    		System.out.println("name2 "+name2);
    		
    		if(name1.equalsIgnoreCase(ratingName)) {
    			// Going through String.valueOf lets Long.valueOf accept any numeric type the row
    			// map holds, as long as its text is an integer.
    			rmId = Long.valueOf(String.valueOf(mapObj.get("rating_model1")));
    		}
    		
    		if(name2.equalsIgnoreCase(ratingName)) {
    			rmId = Long.valueOf(String.valueOf(mapObj.get("rating_model2")));    			
    		}	    		    		
    	}
    	
    	return rmId;
    }
    
    public boolean submitTemplateFormDetail(TemplateFormModel model) {
		// The WHERE clause needs both id and form_name to match; the affected-row count is not
		// read, so true only means no exception was thrown.
		String sql = "update idp_template_form " +
					" set statement=?, " +
					" title1=?, status1=?, " +
					" title2=?, status2=?, " +
					" title3=?, status3=?, " + 
					" title4=?, status4=?, " +
					" title5=?, status5=?, " +
					" title6=?, status6=?, " +
					" title7=?, status7=?, " +
					" title8=?, status8=?, " +
					" title9=?, status9=?, " + 
					" title10=?, status10=?, " +
					" is_show=?, rating_model1=?, "
					+ "modified_by=?, " +
					" modified_date=NOW() " +
					" where id=? and form_name=?";
		
		try {
			// Arguments must follow the placeholder order: statement, the ten title/status pairs,
			// is_show, rating_model1, modified_by, then id and form_name for the WHERE clause.
			jdbcTemplate.update(sql, new Object[] {
				model.getStatement(),
				model.getTitle1(),
				model.getStatus1(),
				model.getTitle2(),
				model.getStatus2(),
				model.getTitle3(),
				model.getStatus3(),
				model.getTitle4(),
				model.getStatus4(),
				model.getTitle5(),
				model.getStatus5(),
				model.getTitle6(),
				model.getStatus6(),
				model.getTitle7(),
				model.getStatus7(),
				model.getTitle8(),
				model.getStatus8(),
				model.getTitle9(),
				model.getStatus9(),
				model.getTitle10(),
				model.getStatus10(),
				model.getIsShow(),
				model.getRatingModel1(),
				model.getModifiedBy(),
				model.getId(),
				model.getFormName()
				}
			);
			
			LOG.info("Update idp_template_form id=" + model.getId() + " Success");
			return true;
		} catch(Exception e) {
			LOG.error("Update idp_template_form id=" + model.getId() + " exception : " + e.toString());
			return false;
		}
	}
    
    public boolean submitHAVTemplateFormDetail(TemplateFormModel model) {
		// Only id is matched here; form_name is not checked, unlike submitTemplateFormDetail.
		String sql = "update idp_template_form " +
					" set rating_model1=?, rating_model2=?, "
					+ "modified_by=?, " +
					" modified_date=NOW() " +
					" where id = ?";
		
		try {
			jdbcTemplate.update(sql, new Object[] {
				model.getRatingModel1(),
				model.getRatingModel2(),
				model.getModifiedBy(),
				model.getId()
				}
			);
			
			LOG.info("Update idp_template_form id=" + model.getId() + " Success");
			return true;
		} catch(Exception e) {
			LOG.error("Update idp_template_form id=" + model.getId() + " exception : " + e.toString());
			return false;
		}
	}
    
    public TemplateFormModel mapToTemplateFormEntity(Map<String, Object> aMap, String aEmployeeNo) {
		TemplateFormModel entity = new TemplateFormModel();
		try {			
			// A missing key throws NullPointerException and non-numeric text throws
			// NumberFormatException; the outer catch rethrows both as IllegalArgumentException
			// with the cause kept. Only id is trimmed.
			entity.setId(Long.valueOf(aMap.get("id").toString().trim()));
			entity.setFormName(aMap.get("form_name").toString());
			entity.setStatement(aMap.get("statement").toString());
			entity.setTitle1(aMap.get("title1").toString());
			entity.setStatus1(Integer.valueOf(aMap.get("status1").toString()));
			entity.setTitle2(aMap.get("title2").toString());
			entity.setStatus2(Integer.valueOf(aMap.get("status2").toString()));
			entity.setTitle3(aMap.get("title3").toString());
			entity.setStatus3(Integer.valueOf(aMap.get("status3").toString()));
			entity.setTitle4(aMap.get("title4").toString());
			entity.setStatus4(Integer.valueOf(aMap.get("status4").toString()));
			entity.setTitle5(aMap.get("title5").toString());
			entity.setStatus5(Integer.valueOf(aMap.get("status5").toString()));
			entity.setTitle6(aMap.get("title6").toString());
			entity.setStatus6(Integer.valueOf(aMap.get("status6").toString()));
			entity.setTitle7(aMap.get("title7").toString());
			entity.setStatus7(Integer.valueOf(aMap.get("status7").toString()));
			entity.setTitle8(aMap.get("title8").toString());
			entity.setStatus8(Integer.valueOf(aMap.get("status8").toString()));
			entity.setTitle9(aMap.get("title9").toString());
			entity.setStatus9(Integer.valueOf(aMap.get("status9").toString()));
			entity.setTitle10(aMap.get("title10").toString());
			
			
			// A missing or unparsable rating_model1 is swallowed here, leaving the entity's
			// default value for submitTemplateFormDetail to bind.
			try {
				entity.setRatingModel1(Long.valueOf(aMap.get("rating_model1").toString()));				
			} catch (Exception e) {
				// rating_model1 is optional
			}
			
			
			// status10 stays required even though it is set after the optional field.
			entity.setStatus10(Integer.valueOf(aMap.get("status10").toString()));
			
			try {
				entity.setIsShow(aMap.get("is_show").toString());				
			} catch (Exception e) {
				// is_show is optional
			}
			
			// modified_by comes from the caller's employee number, never from the map.
			entity.setModifiedBy(aEmployeeNo);
		} catch (Exception e) {
			LOG.error( "mapToTemplateFormEntity exception : " + e.toString());
			throw new IllegalArgumentException("Invalid template form data", e);
		}
		return entity;
	}
    
    /**
     * All of id, form_name and both rating model ids are required; any missing or non-numeric one
     * fails the whole mapping.
     */
    public TemplateFormModel mapHAVToTemplateFormEntity(Map<String, Object> aMap, String aEmployeeNo) {
		TemplateFormModel entity = new TemplateFormModel();
		try {	
			entity.setId(Long.valueOf(aMap.get("id").toString().trim()));
			entity.setFormName(aMap.get("form_name").toString());
			entity.setRatingModel1(Long.valueOf(aMap.get("rating_model1").toString()));
			entity.setRatingModel2(Long.valueOf(aMap.get("rating_model2").toString()));
			entity.setModifiedBy(aEmployeeNo);
		} catch (Exception e) {
			LOG.error( "mapHAVToTemplateFormEntity exception : " + e.toString());
			throw new IllegalArgumentException("Invalid template form data", e);
		}
		return entity;
	}
    
    public List<HashMap<String, Object>> getTemplateFormbyFormName(final String formName) {
		// Returns the full rows for a form name, without the rating-name joins used by
		// getHAVTemplateFormDetailByFormName.
		String sql = "SELECT * FROM idp_template_form WHERE form_name = ?";
		
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] {formName}, new GlobalMapper());
		
		return res;
	}
    
}
