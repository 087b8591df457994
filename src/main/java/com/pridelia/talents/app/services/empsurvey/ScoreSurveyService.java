/*
 * Writes and removes survey_score rows, each holding one employee's score for a session and
 * question type, using SQL on the injected JdbcTemplate. mapToScoreSurveyEntity builds the
 * ScoreSurvey from a request map plus the caller's employment id and employee number.
 * insertScoreSurveyService stores that entity with created_date taken from NOW(). Both write
 * methods log any exception and return false instead of throwing.
 */
package com.pridelia.talents.app.services.empsurvey;

import com.pridelia.talents.app.model.empsurvey.ScoreSurvey;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ScoreSurveyService {
    private final Logger LOG = LoggerFactory.getLogger(ScoreSurveyService.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public boolean insertScoreSurveyService(ScoreSurvey model) {
        String sql = "INSERT INTO survey_score(employment_id, employee_no ,session_id, periode ,score, question_type_id ,total_question, created_by, created_date)VALUES (?,?,?,?,?,?,?,?,NOW())";
        try {
            // Bind order must match the column list: employment id, employee number, session,
            // periode, score, question type, total questions, creator.
            jdbcTemplate.update(sql, model.getEmploymentId(),model.getEmployeeNo(),model.getSessionId(),model.getPeriode(),model.getScore(),model.getQuestionTypeId(),model.getTotalQuestion(),model.getCreatedBy());
            LOG.info("INSERT survey_score name=" + model.getEmploymentId() + ", score=" + model.getScore() + ", Success");
            return true;
        } catch (Exception e) {
            LOG.error("INSERT survey_score score=" + model.getScore() + " exception : "+e.toString());
            return false;
        }
    }

    /**
     * Removes every row matching all three keys, which may be zero or several rows; it returns
     * true either way unless the statement throws.
     */
    public boolean deleteScore(String empNo, Long sessionId, Long questionTypeId) {
        String sql = "delete from survey_score where employee_no=? AND session_id = ? AND question_type_id = ?";
        try {
            jdbcTemplate.update(sql, empNo, sessionId, questionTypeId);
            LOG.info("Delete survey_score employee_no=" + empNo + " Success");
            return true;
        } catch (Exception e) {
            LOG.error("Delete survey_score employee_no=" + empNo + " exception : " + e.toString());
            return false;
        }
    }

    /**
     * Employment id and employee number come from the arguments, not the map. session_id, periode,
     * score, question_type_id and total_question must all be present, and the numeric ones
     * parseable, or toString and Long.valueOf throw.
     */
    public ScoreSurvey mapToScoreSurveyEntity(Map<String, Object> aMap, String aEmployeeNo, Long aEmployementId, boolean isUpdate ) {
    	
    	ScoreSurvey entity = new ScoreSurvey();
    	entity.setId((isUpdate) && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
    	entity.setEmploymentId(aEmployementId);
        entity.setEmployeeNo(aEmployeeNo);
        entity.setSessionID(Long.valueOf(aMap.get("session_id").toString()));
        entity.setPeriode(aMap.get("periode").toString());
        entity.setScore(Long.valueOf(aMap.get("score").toString()));
        entity.setQuestionTypeId(Long.valueOf(aMap.get("question_type_id").toString()));
        entity.setTotalQuestion(Long.valueOf(aMap.get("total_question").toString()));
        
        if (isUpdate == false) {
            entity.setCreatedBy(aEmployeeNo);
        }else{
            entity.setModifiedBy(aEmployeeNo);
        }

        return entity;
    }

}
