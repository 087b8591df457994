/*
 * Tracks each employee's survey progress in survey_progress through JdbcTemplate.
 * insertProgressSurvey creates a row. The ongoing update stamps start_date, and the completed
 * update stamps end_date, and both change only the employee's newest row (the highest id). Every
 * write logs and returns false on any exception instead of throwing. mapToProgressSurveyEntity
 * builds the model these methods take from a request map.
 */
package com.pridelia.talents.app.services.empsurvey;

import com.pridelia.talents.app.model.empsurvey.ProgressSurvey;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ProgressSurveyService {
	
	private final Logger LOG = LoggerFactory.getLogger(ProgressSurveyService.class);
	
	@Autowired
    private JdbcTemplate jdbcTemplate;
	
	public boolean insertProgressSurvey(ProgressSurvey model) {
		// created_date and modified_date both come from the database clock at insert time.
		String sql = "INSERT into survey_progress (employment_id, employee_no, session_id, periode, status, created_by, created_date, modified_by, modified_date) VALUES (?,?,?,?,?,?, NOW(),?, NOW())";
		try {
			jdbcTemplate.update(sql, model.getEmploymentId(), model.getEmployeeNo(), model.getSessionId(), model.getPeriode(), model.getStatus(), model.getCreatedBy(), model.getModifiedBy());
			LOG.info("INSERT survey_progress employment_id="+model.getEmploymentId()+", session_id="+model.getSessionId()+", status=Now Completed Success");
			return true;
		} catch (Exception e) {
			LOG.error("INSERT survey_progress employment_id="+model.getEmploymentId()+" exception : " + e.toString());
			return false;
		}
	}
	
	public boolean updateStatusOngoingService(ProgressSurvey model) {
		String sql = "UPDATE survey_progress SET" +
                " session_id = ?," +
                " periode = ?," +
                " status = ?," +
                " modified_by = ?," +
                " modified_date = NOW()," +
                " start_date = NOW() WHERE (id = (SELECT id FROM (SELECT MAX(id) AS id FROM survey_progress WHERE employee_no = ?) AS latest))" +
                " AND (employee_no = ?)";
		try {
			// The parameters must follow placeholder order, and employeeNo is bound twice: once
			// for the subquery and once for the outer filter.
			jdbcTemplate.update(sql, model.getSessionId(), model.getPeriode(), 
					model.getStatus(), model.getModifiedBy(), model.getEmployeeNo(), model.getEmployeeNo());
			LOG.info("UPDATE survey_progress modified_by="+model.getModifiedBy()+", status="+model.getStatus()+" Success");
			return true;
		} catch (Exception e) {
			LOG.error("UPDATE survey_progress modified_by="+model.getModifiedBy()+" exception : " + e.toString());
			return false;
		}
	}
	
	public boolean updateStatusCompletedService(ProgressSurvey model) {
		// Mirrors the ongoing update but stamps end_date instead of start_date, and it places
		// status after modified_by, so the binding order differs.
		String sql = "UPDATE survey_progress SET" +
					 " session_id = ?," +
					 " periode = ?," +
					 " end_date = NOW()," +
					 " modified_date = NOW()," +
					 " modified_by = ?," +
					 " status = ?" +
					 " WHERE (id = (SELECT id FROM (SELECT MAX(id) AS id FROM survey_progress WHERE employee_no = ?) AS latest))" +
					 " AND employee_no = ?";
		try {
			jdbcTemplate.update(sql, model.getSessionId(), model.getPeriode(), 
					model.getModifiedBy(), model.getStatus(), model.getEmployeeNo(), model.getEmployeeNo());
			LOG.info("UPDATE survey_progress modified_by="+model.getModifiedBy()+", status="+model.getStatus()+" Success");
			return true;
		} catch (Exception e) {
			LOG.error("UPDATE survey_progress modified_by="+model.getModifiedBy()+" exception : " + e.toString());
			return false;
		}
	}
	
	/**
	 * session_id, status and periode must be present in the map, or toString throws
	 * NullPointerException. A non-numeric session_id throws NumberFormatException.
	 */
	public ProgressSurvey mapToProgressSurveyEntity(Map<String, Object> aMap,String aEmployeeNo, Long aEmploymentId,boolean isUpdate)
    {
		var entity =  new  ProgressSurvey();
        entity.setId(isUpdate && aMap.get("id")!= null && aMap.get("id").toString().trim().length()>0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
        entity.setEmploymentId(aEmploymentId);
        entity.setEmployeeNo(aEmployeeNo);
        entity.setSessionId(Long.valueOf(aMap.get("session_id").toString()));
        entity.setStatus(aMap.get("status").toString());
        entity.setPeriode(aMap.get("periode").toString());
        if(!isUpdate) {
			// On insert, modifiedBy is filled as well, because insertProgressSurvey writes
			// modified_by together with created_by.
			entity.setCreatedBy(aEmployeeNo);
			entity.setModifiedBy(aEmployeeNo);
		} else {
			entity.setModifiedBy(aEmployeeNo);
		}
        return entity;
    }
	
}
