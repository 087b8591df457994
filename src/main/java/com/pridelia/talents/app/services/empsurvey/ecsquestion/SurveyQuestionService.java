/*
 * Maintains survey_question rows, each tied to a question type through question_type_id, using
 * repository calls for listing and saving and SQL through JdbcTemplate for the other writes and
 * checks. Insert, update and delete return a boolean and log failures instead of throwing. The
 * name check and the weight check exclude the row being edited when a nonzero id is passed, and
 * the weight total counts only the active questions of one type. mapToQuestionEntity converts a
 * key/value map into the SurveyQuestion these writes expect, setting the creator or modifier from
 * the employee number.
 */
package com.pridelia.talents.app.services.empsurvey.ecsquestion;

import com.pridelia.talents.app.dao.DataApprovalRepository;
import com.pridelia.talents.app.dao.EmployeeRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsgroupquestion.GroupQuestionRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsquestion.SurveyQuestionRepository;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.SurveyQuestion;

import java.util.Map;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class SurveyQuestionService {

	private final Logger LOG = LoggerFactory.getLogger(SurveyQuestionService.class);
	
	@Autowired
	SurveyQuestionRepository surveyQuestionRepository;
	
	@Autowired
	GroupQuestionRepository groupQuestionRepository;
	
	@Autowired
	DataApprovalRepository dataApprovalRepository;
	
	@Autowired
	EmployeeRepository employeeRepository;
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * Runs inside a transaction and returns every row the repository holds, active or not.
	 */
	@Transactional
	public Iterable<SurveyQuestion> findAll()
	{
		return surveyQuestionRepository.findAll();
	}
	
	/**
	 * Goes through the repository, not through the JdbcTemplate SQL that the other write methods
	 * use.
	 */
	@Transactional
	public void save(SurveyQuestion surveyQuestion) {
		surveyQuestionRepository.save(surveyQuestion);
	}
	
	public boolean insertQuestionService (SurveyQuestion model) {
		
		// created_date comes from the database; the six placeholders are bound in array order.
		String sql = "INSERT into survey_question (survey_questions, weight, question_type_id, actives, free_text,created_by, created_date) VALUES (?,?,?,?,?,?, NOW())";
		
		try {
			
			this.jdbcTemplate.update (sql, new Object[] { 
												model.getSurveyQuestions(), 
												model.getWeight(),
												model.getQuestionTypeId(),
												model.getActive(), 
												model.getFreeText(),
												model.getCreatedBy()
											});
			LOG.info("INSERT survey_question survey_questions=" + model.getSurveyQuestions() + " Success");
			return true;
			
		} catch (Exception e) {
			// Failures are logged and reported as false, never rethrown.
			LOG.error("Insert survey_question survey_questions=" + model.getSurveyQuestions() + " exception : " + e.toString());
			return false;
		}
		
	}
	
	public boolean updateQuestionService (SurveyQuestion model) {
		
		// id is the last placeholder; the affected-row count is not checked, so true does not
		// prove that a row changed.
		String sql = "UPDATE survey_question SET survey_questions = ?, weight = ?, question_type_id = ?, actives = ?, free_text = ?,modified_by = ?, modified_date = NOW() WHERE id = ?";
		
		try {
			
			this.jdbcTemplate.update (sql, new Object[] { 
												model.getSurveyQuestions(), 
												model.getWeight(), 
												model.getQuestionTypeId(), 
												model.getActive(), 
												model.getFreeText(), 
												model.getModifiedBy(),
												model.getId(),
											});
			
			LOG.info("UPDATE survey_question survey_questions=" + model.getSurveyQuestions() + " Success");
			return true;
			
		} catch (Exception e) {
			LOG.error("UPDATE survey_question survey_questions=" + model.getSurveyQuestions() + " exception : " + e.toString());
			return false;
		}
		
	}
	
	public boolean deleteQuestionService (Long id) {
		
		String sql = "delete from survey_question where id=?";
		
		try {
			
			// A delete matching no row still returns true.
			this.jdbcTemplate.update(sql, new Object[] { id });
			LOG.info("Delete survey_question id=" + id + " Success");
			
			return true;
			
		} catch (Exception e) {
			LOG.error("Delete survey_question id=" + id + " exception : " + e.toString());
			return false;
		}
		
	}
	
	public int checkGroupQuestionNameService (String surveyQuestions, Long id) {
		
		// Question texts are compared after keeping only ASCII letters, digits and spaces,
		// lowercasing and trimming, so "Rate your team!" equals "rate your team".
		String sql = "SELECT COUNT(1) FROM survey_question sq WHERE LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(sq.survey_questions, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(?, \"[^0-9a-zA-Z ]\", \"\")))))";
		String sql2 = "SELECT COUNT(1) FROM survey_question sq WHERE LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(sq.survey_questions, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(?, \"[^0-9a-zA-Z ]\", \"\"))))) AND sq.id = ?";
		// iTotal1 starts at 1 so that a failed query reports a duplicate.
		int iTotal1 = 1, iTotal2 = 0;
		
		try {
			
			iTotal1 = this.jdbcTemplate.queryForObject(sql, new Object[] { surveyQuestions }, Integer.class);
			// An id of 0 marks a new question. A null id fails on unboxing and is caught, leaving
			// the first count as the result.
			if (id != 0) {
				iTotal2 = this.jdbcTemplate.queryForObject(sql2, new Object[] { surveyQuestions, id }, Integer.class);
			}
			
		} catch (Exception e) {
			LOG.error("checkGroupQuestionTypeNameService survey_questions=" + surveyQuestions + " exception : " + e.toString());
		}
		
		// Example: two rows match and one of them is the row being edited: 2 - 1 = 1, so another
		// question already uses the text.
		return iTotal1 - iTotal2;
		
	}
	
	public Double checkTotalWeightBeforeUpsert (Long questionTypeID, Long id) {
		
		// Sums only the active questions of the given type; COALESCE gives 0 when the type has
		// none.
		String sql = "SELECT COALESCE(SUM(sq.weight),0) FROM survey_question sq WHERE sq.question_type_id = ? AND sq.actives = 1";
		String sql2 = "SELECT sq.weight FROM survey_question sq WHERE sq.id = ? AND sq.actives = 1";
		// A failed first query leaves the total at 100.0, so the result shows no room left.
		Double dTotal1 = 100.0, dTotal2 = 0.0;
		
		try {
			
			dTotal1 = this.jdbcTemplate.queryForObject(sql, new Object[] { questionTypeID }, Double.class);
			if (id != 0) {
				// An inactive or missing row makes queryForObject throw on the empty result; the
				// catch keeps dTotal2 at 0.
				dTotal2 = this.jdbcTemplate.queryForObject(sql2, new Object[] { id }, Double.class);
			}
			
		} catch (Exception e) {
			LOG.error("checkTotalWeightBeforeUpsert question_type_id=" + questionTypeID + " exception : " + e.toString());
		}
		
		// Example: a type whose active weights are 50 and 30 gives 80; editing the row holding 30
		// returns 80 - 30 = 50.
		return dTotal1 - dTotal2;
		
	}
	
	public SurveyQuestion mapToQuestionEntity (Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		
		SurveyQuestion entity = new SurveyQuestion();
		// The id is filled only on update and only when it is non-blank.
		entity.setId (isUpdate && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
		entity.setSurveyQuestions (aMap.get("survey_questions").toString());
		entity.setWeight (Double.valueOf(aMap.get("weight").toString()));
		// question_type_id must be numeric text, otherwise Long.valueOf throws.
		entity.setQuestionTypeId(Long.valueOf(aMap.get("question_type_id").toString()));
		entity.setActive (Boolean.valueOf(aMap.get("actives").toString()));
		// free_text becomes true only for the text "true" in any case; any other value, such as
		// "1", gives false.
		entity.setFreeText (Boolean.valueOf(aMap.get("free_text").toString()));
		
		if (!isUpdate) {
			entity.setCreatedBy(aEmployeeNo);
		}
		else {
			entity.setModifiedBy(aEmployeeNo);
		}
		
		return entity;
		
	}
	
}
