/*
 * Stores yearly survey-eligibility rows and reads one employee's profile with length of service,
 * all through plain SQL on JdbcTemplate. The write methods catch every exception, log it and
 * return false, so callers learn of failure only from the boolean. mapToEligibilitySurveyEntity
 * turns a request map into the entity these write methods take, filling in creator or modifier
 * from the employee number.
 */
package com.pridelia.talents.app.services.empsurvey;

import com.pridelia.talents.app.dao.DataApprovalRepository;
import com.pridelia.talents.app.dao.EmployeeRepository;
import com.pridelia.talents.app.dao.empsurvey.EligibilitySurveyRepository;
import com.pridelia.talents.app.model.empsurvey.EligibilitySurvey;
import com.pridelia.talents.app.model.hr.GlobalMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class EligibilitySurveyService {
 
	private final Logger LOG = LoggerFactory.getLogger(EligibilitySurveyService.class);
	
	@Autowired
	EligibilitySurveyRepository eligibilitySurveyRepository;
	
	@Autowired
	EmployeeRepository employeeRepository;
	
	@Autowired
	DataApprovalRepository dataApprovalRepository;

	@Autowired
    private JdbcTemplate jdbcTemplate;
	
//	============================================ ELIGIBILITY SURVEY ================================================//
	
	public boolean insertEligibilitySurveyService(EligibilitySurvey model) {
		// created_date is set by the database clock, not by the application.
		String sql = "INSERT into survey_eligibility (year, created_by, created_date) VALUES (?,?, NOW())";
		try {
			jdbcTemplate.update(sql, model.getYear(), model.getCreatedBy());
			LOG.info("INSERT survey_eligibility year="+model.getYear()+" Success");
			return true;
		} catch (Exception e) {
			LOG.error("Insert survey_eligibility year="+model.getYear()+" exception : " + e.toString());
			return false;
		}
	}
	
	public boolean updateEligibilitySurveyService(EligibilitySurvey model) {
		// The affected-row count is not checked, so an id that matches no row still returns true.
		String sql = "UPDATE survey_eligibility SET year = ?, modified_by = ?, modified_date = NOW() WHERE id = ?";
		try {
			jdbcTemplate.update(sql, model.getYear(), model.getModifiedBy(), model.getId());
			LOG.info("UPDATE survey_eligibility rate_name="+model.getYear()+" Success");
			return true;
		} catch (Exception e) {
			LOG.error("UPDATE survey_eligibility rate_name="+model.getYear()+" exception : " + e.toString());
			return false;
		}
	}
	
	/**
	 * Length of service is split into whole years, the months left over after years (mod 12), and
	 * the days left over after whole 30.4375-day months. For 400 days: 400 - 13 * 30.4375 =
	 * 4.3125, which floors to 4. The inner joins drop any employee who lacks an organization row
	 * or a direct-superior row, giving an empty list.
	 */
	public List<HashMap<String, Object>> getPersonalInfoUserYear(String employeeNo) {
		String sql = "SELECT   vea.employee_no,  vea.name as name_employee,  vea.position_name,  ho.name as organization_name,  vea.work_location_name,  he.birth_place,  he.birth_date,  he.marital_status,  he.religion,  he.gender,  he.nationality,  vea.employee_status,  he.hire_date, "
				+ " TIMESTAMPDIFF( YEAR, he.hire_date, now() ) as year_service, "
				+ " TIMESTAMPDIFF( MONTH, he.hire_date, now() ) % 12 as month_service, "
				+ " FLOOR( TIMESTAMPDIFF( DAY, he.hire_date, now() ) % 30.4375 ) as day_service, "
				+ " dir.name" + " FROM vw_employee_assignment vea"
				+ " INNER JOIN hr_organization ho ON vea.organization_id = ho.id"
				+ " INNER JOIN hr_employee he ON he.id = vea.employee_id"
				+ " INNER JOIN hr_employee dir ON vea.direct_employee_id = dir.id"
				+ " WHERE vea.employee_no = ? ";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] {employeeNo}, new GlobalMapper());
		return res;
	}
	
	/**
	 * id is set only on update and only when the map holds a non-blank value. A missing "year" key
	 * throws NullPointerException, and a non-numeric year throws NumberFormatException.
	 */
	public EligibilitySurvey mapToEligibilitySurveyEntity(Map<String, Object> aMap,String aEmployeeNo,boolean isUpdate)
    {
		var entity =  new  EligibilitySurvey();
        entity.setId(isUpdate && aMap.get("id")!= null && aMap.get("id").toString().trim().length()>0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
        entity.setYear(Integer.valueOf(aMap.get("year").toString()));
        if(!isUpdate) {
			entity.setCreatedBy(aEmployeeNo);
		} else {
			entity.setModifiedBy(aEmployeeNo);
		}
        return entity;
    }
}
