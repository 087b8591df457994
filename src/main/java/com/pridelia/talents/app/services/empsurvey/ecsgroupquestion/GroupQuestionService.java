/*
 * Maintains rows of the survey_question_type table through plain SQL run by JdbcTemplate, and
 * offers checks a caller can run before writing. Insert, update and delete each report the outcome
 * as a boolean and log any failure instead of throwing it. The name check and the weight check
 * leave out the row being edited when a nonzero id is passed, so the same methods serve both new
 * and existing rows. mapToGroupQuestionEntity builds the GroupQuestion that these writes take from
 * a key/value map, recording the employee number as creator or modifier.
 */
package com.pridelia.talents.app.services.empsurvey.ecsgroupquestion;

import com.pridelia.talents.app.dao.DataApprovalRepository;
import com.pridelia.talents.app.dao.EmployeeRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsgroupquestion.GroupQuestionRepository;
import com.pridelia.talents.app.model.empsurvey.ecsgroupquestion.GroupQuestion;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class GroupQuestionService {

	private final Logger LOG = LoggerFactory.getLogger(GroupQuestionService.class);
	
	@Autowired
	GroupQuestionRepository groupQuestionRepository;
	
	@Autowired
	EmployeeRepository employeeRepository;
	
	@Autowired
	DataApprovalRepository dataApprovalRepository;
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	public boolean insertGroupQuestionService (GroupQuestion model) {
		
		// The database fills created_date with NOW(); the four placeholders are bound in the order
		// of the array below.
		String sql = "INSERT into survey_question_type (question_type, weight ,actives, created_by, created_date) VALUES (?,?,?, ?, NOW())";
		
		try {
			
			this.jdbcTemplate.update (sql, new Object[] { 
												model.getQuestionType(), 
												model.getWeight(), 
												model.getActive(),
												model.getCreatedBy()
											});
			LOG.info("INSERT survey_question_type question_type=" + model.getQuestionType() + " Success");
			return true;
			
		} catch (Exception e) {
			// Any failure, such as a constraint violation, is caught and turned into false, so
			// callers must check the return value.
			LOG.error("Insert survey_question_type question_type=" + model.getQuestionType() + " exception : " + e.toString());
			return false;
		}
		
	}
	
	public boolean updateGroupQuestionService (GroupQuestion model) {
		
		// The affected-row count is ignored, so true means the statement ran, not that a row with
		// this id existed.
		String sql = "UPDATE survey_question_type SET question_type = ?, weight = ? ,actives = ?, modified_by = ?, modified_date = NOW() WHERE id = ?";
		
		try {
			
			this.jdbcTemplate.update (sql, new Object[] { 
												model.getQuestionType(), 
												model.getWeight(), 
												model.getActive(),
												model.getModifiedBy(),
												model.getId()

											});
			
			LOG.info("UPDATE survey_question_type question_type=" + model.getQuestionType() + " Success");
			
			return true;
			
		} catch (Exception e) {
			LOG.error("UPDATE survey_question_type question_type=" + model.getQuestionType() + " exception : " + e.toString());
			return false;
		}
		
	}
	
	public boolean deleteGroupQuestionService (Long id) {
		
		String sql = "delete from survey_question_type where id=?";
		
		try {
			
			// As with update, a delete that matches no row still returns true.
			this.jdbcTemplate.update(sql, new Object[] { id });
			LOG.info("Delete survey_question_type id=" + id + " Success");
			
			return true;
			
		} catch (Exception e) {
			LOG.error("Delete survey_question_type id=" + id + " exception : " + e.toString());
			return false;
		}
		
	}
	
	public int checkGroupQuestionTypeNameService (String questionType, Long id) {
		
		// Both sides drop every character other than ASCII letters, digits and spaces, then are
		// lowercased and trimmed, so "Team-Work " and "teamwork" both become "teamwork" and match.
		String sql = "SELECT COUNT(1) FROM survey_question_type qt WHERE LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(qt.question_type, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(?, \"[^0-9a-zA-Z ]\", \"\")))))";
		// The same match limited to the row with the given id: 1 if that row already holds an
		// equivalent name, else 0.
		String sql2 = "SELECT COUNT(1) FROM survey_question_type qt WHERE LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(qt.question_type, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(?, \"[^0-9a-zA-Z ]\", \"\"))))) AND qt.id = ?";
		// iTotal1 starts at 1 so that a failed first query reports a clash rather than a free
		// name.
		int iTotal1 = 1, iTotal2 = 0;
		
		try {
			
			iTotal1 = this.jdbcTemplate.queryForObject(sql, new Object[] { questionType }, Integer.class);
			// An id of 0 marks a new row. A null id throws on unboxing, the catch absorbs it, and
			// the first count alone becomes the result.
			if (id != 0) {
				iTotal2 = this.jdbcTemplate.queryForObject(sql2, new Object[] { questionType, id }, Integer.class);
			}
			
		} catch (Exception e) {
			LOG.error("checkGroupQuestionTypeNameService questionType=" + questionType + " exception : " + e.toString());
		}
		
		// Example: renaming row 5 to "Teamwork" when only row 5 matches gives 1 - 1 = 0; the same
		// name for a new row (id 0) gives 1. A positive result means another row already uses the
		// name.
		return iTotal1 - iTotal2;
		
	}
	
	public int checkDetailBeforeDeleteGroupQuestion (Long questionTypeID) {
		
		String sql = "select count(1) from survey_question where question_type_id=?";
		// Starts at 1 so that a failed query reads as "questions still use this type".
		int iTotal = 1;
		
		try {
			
			iTotal = this.jdbcTemplate.queryForObject(sql, new Object[] { questionTypeID }, Integer.class);
			
		} catch (Exception e) {
			LOG.error("checkDetailBeforeDeleteGroupQuestion question_type_id=" + questionTypeID + " exception : " + e.toString());
		}
		
		return iTotal;
		
	}
	
public Double checkTotalWeightBeforeUpsert (Long id) {
		
		// COALESCE turns the sum over no active rows into 0 instead of null.
		String sql = "SELECT COALESCE(SUM(sq.weight),0) FROM survey_question_type sq WHERE sq.actives = 1";
		String sql2 = "SELECT sq.weight FROM survey_question_type sq WHERE sq.id = ? AND sq.actives = 1";
		// If the first query fails, the result is 100.0 minus whatever dTotal2 holds, normally 0.
		Double dTotal1 = 100.0, dTotal2 = 0.0;
		
		try {
			
			dTotal1 = this.jdbcTemplate.queryForObject(sql, Double.class);
			if (id != 0) {
				// When the row is inactive or missing, queryForObject throws on the empty result;
				// the catch keeps dTotal2 at 0 and dTotal1 keeps the sum already read.
				dTotal2 = this.jdbcTemplate.queryForObject(sql2, new Object[] { id }, Double.class);
			}
			
		} catch (Exception e) {
			LOG.error("checkTotalWeightBeforeUpsert question_type_id= ----- exception : " + e.toString());
		}
		
		// Example: active weights 30, 40 and 20 sum to 90; for the row holding 40 the result is 90
		// - 40 = 50, the weight held by the other rows.
		return dTotal1 - dTotal2;
		
	}
	
	public GroupQuestion mapToGroupQuestionEntity (Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		
		GroupQuestion entity = new GroupQuestion();
		// The id is set only on update and only when it is non-blank; a non-numeric value throws
		// NumberFormatException.
		entity.setId (isUpdate && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
		// A missing question_type, weight or actives key throws NullPointerException on toString.
		entity.setQuestionType (aMap.get("question_type").toString());
		entity.setWeight (Double.valueOf(aMap.get("weight").toString()));
		// Boolean.valueOf yields true only for "true" in any case, so "1" becomes false.
		entity.setActive (Boolean.valueOf(aMap.get("actives").toString()));
		
		if (!isUpdate) {
			entity.setCreatedBy(aEmployeeNo);
		}
		else {
			entity.setModifiedBy(aEmployeeNo);
		}
		
		return entity;
		
	}
	
}
