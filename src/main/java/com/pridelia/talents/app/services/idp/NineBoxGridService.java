/*
 * Read-only queries for a grid of quadrant scores 0 to 9. The first two methods count the human
 * asset values in each score and list the employees who hold one score. The rest each return one
 * profile section for a single person: personal data, education, career, feedback, competency
 * profile and development plan. Each method builds a fixed SQL string, binds its arguments as JDBC
 * placeholders through the injected JdbcTemplate and returns one HashMap per result row, built by
 * GlobalMapper. The methods share no state beyond the template, so they can be called in any
 * order.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.model.hr.GlobalMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class NineBoxGridService {
	private final Logger LOG = LoggerFactory.getLogger(NineBoxGridService.class);
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * Returns one aggregate row whose columns quadrant_score_0 to quadrant_score_9 count the
	 * matching human asset values. In MySQL a comparison yields 1 or 0, so SUM(quadrant_score = 3)
	 * counts the rows scored 3. Rows without a quadrant_type are never counted. Each non-null
	 * argument narrows the set, and all null counts every assessed employee. If nothing matches,
	 * each SUM is NULL rather than 0.
	 */
	public List<HashMap<String, Object>> getCountHAV(Long organizationId, Long orgGroupId,Long positionGroupId,Long positionLevelId, Long employeeId){
		// Bind values must stay in the same order as the ? placeholders appended below, so adding
		// or reordering a filter has to keep both in step.
		ArrayList<Object> objectInput = new ArrayList<Object>();
		String sql = "SELECT "
				+" SUM(idp_human_asset_value.quadrant_score = 0) as quadrant_score_0,"
				+" SUM(idp_human_asset_value.quadrant_score = 1) as quadrant_score_1,"
				+" SUM(idp_human_asset_value.quadrant_score = 2) as quadrant_score_2,"
				+" SUM(idp_human_asset_value.quadrant_score = 3) as quadrant_score_3,"
				+" SUM(idp_human_asset_value.quadrant_score = 4) as quadrant_score_4,"
				+" SUM(idp_human_asset_value.quadrant_score = 5) as quadrant_score_5,"
				+" SUM(idp_human_asset_value.quadrant_score = 6) as quadrant_score_6,"
				+" SUM(idp_human_asset_value.quadrant_score = 7) as quadrant_score_7,"
				+" SUM(idp_human_asset_value.quadrant_score = 8) as quadrant_score_8,"
				+" SUM(idp_human_asset_value.quadrant_score = 9) as quadrant_score_9"
				+" FROM"
				+" idp_human_asset_value"
				+" INNER JOIN idp_assessment ON idp_human_asset_value.assessment_id = idp_assessment.id"
				+" INNER JOIN vw_employee_assignment ON idp_assessment.employee_id = vw_employee_assignment.employee_id"
				+" WHERE"
				+" idp_human_asset_value.quadrant_type is not null ";
		
		if(organizationId !=null) {
			sql += " and vw_employee_assignment.organization_id = ? ";
			objectInput.add(organizationId);
		}
		
		if(orgGroupId !=null) {
			sql += " and vw_employee_assignment.organization_group_id = ? ";
			objectInput.add(orgGroupId);
		}
		// positionGroupId is compared with the view's position_id column.
		if(positionGroupId !=null) {
			sql += " and vw_employee_assignment.position_id = ? ";
			objectInput.add(positionGroupId);
		}
		if(positionLevelId !=null) {
			sql += " and vw_employee_assignment.position_level_id = ? ";
			objectInput.add(positionLevelId);
		}
		
		// employeeId is compared with employment_id, not employee_id.
		if(employeeId !=null) {
			sql += " and vw_employee_assignment.employment_id = ? ";
			objectInput.add(employeeId);
		}
		Object[] searchInput = objectInput.toArray();
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql,searchInput,new GlobalMapper());
		return res;
	}
	
	/**
	 * Lists the employees whose human asset value has quadrant score key, with their service
	 * length since hire and their time in the assignment. Only assignments with no end date, or
	 * ending today or later, are kept. The inner joins drop anyone lacking an employment, employee
	 * or assignment row. A person with several such assessments or open assignments appears once
	 * per combination.
	 */
	public List<HashMap<String, Object>> getSpecificUserHAV(Long  key){
		// Durations are split into parts. For 29 whole months, year_service is 2 and month_service
		// is 29 % 12 = 5. For 100 days, day_service is FLOOR(100 % 30.4375) = FLOOR(8.6875) = 8,
		// where 30.4375 is 365.25 / 12.
		String sql = "SELECT "
						+" vea.photo_profile, "
						+" vea.employee_no, "
						+" vea.name as employee_name, "
						+" vea.position_name, "
						+" he.effective_date, "
						+" hee.hire_date, "
						+" TIMESTAMPDIFF( YEAR, hee.hire_date, now() ) as year_service, "
						+" TIMESTAMPDIFF( MONTH, hee.hire_date, now() ) % 12 as month_service, "
						+" FLOOR( TIMESTAMPDIFF( DAY, hee.hire_date, now() ) % 30.4375 ) as day_service, "
						+" ha.start_date, "
						+" TIMESTAMPDIFF( YEAR, ha.start_date, now() ) as year_assignment, "
						+" TIMESTAMPDIFF( MONTH, ha.start_date, now() ) % 12 as month_assignment, "
						+" FLOOR( TIMESTAMPDIFF( DAY, ha.start_date, now() ) % 30.4375 ) as day_assignment, "
						+" ha.end_date "
						+" FROM "
						+" idp_assessment ia "
						+" INNER JOIN idp_human_asset_value ihav ON ihav.assessment_id = ia.id "
						+" INNER JOIN vw_employee_assignment vea ON ia.employee_id = vea.employee_id "
						+" INNER JOIN hr_employment he ON ia.employment_id = he.id "
						+" INNER JOIN hr_employee hee ON ia.employee_id = hee.id "
						+" INNER JOIN hr_assignment ha ON ia.employment_id = ha.employment_id "
						+" WHERE  ihav.quadrant_score = ? AND (ha.end_date IS NULL OR ha.end_date >= CURDATE())";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] {key} ,new GlobalMapper());
		return res;
	}
	
	/**
	 * Returns personal details for the given employee number, with service length split as in
	 * getSpecificUserHAV. dir.name is the direct superior's name, and because that join is inner,
	 * an employee with no matching direct superior returns no row. The employee's own name is
	 * aliased name_employee so the two name columns carry different labels.
	 */
	public List<HashMap<String, Object>> getPersonalInfoUserNineBox(String employeeNo){
		String sql = "SELECT  "
				+" vea.employee_no, "
				+" vea.name as name_employee, "
				+" vea.position_name, "
				+" ho.name as organization_name, "
				+" vea.work_location_name, "
				+" he.birth_place, "
				+" he.birth_date, "
				+" he.marital_status, "
				+" he.religion, "
				+" he.gender, "
				+" he.nationality, "
				+" vea.employee_status, "
				+" he.hire_date, "
				+" TIMESTAMPDIFF( YEAR, he.hire_date, now() ) as year_service, "
				+" TIMESTAMPDIFF( MONTH, he.hire_date, now() ) % 12 as month_service, "
				+" FLOOR( TIMESTAMPDIFF( DAY, he.hire_date, now() ) % 30.4375 ) as day_service, "
				+" dir.name "
				+" FROM  vw_employee_assignment vea "
				+" INNER JOIN hr_organization ho ON vea.organization_id = ho.id "
				+" INNER JOIN hr_employee he ON he.id = vea.employee_id "
				+" INNER JOIN hr_employee dir ON vea.direct_employee_id = dir.id "
				+" WHERE vea.employee_no = ? ";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] {employeeNo} ,new GlobalMapper());
		return res;
	}
	
	/**
	 * Reads education history from the applicant record linked through applicant_no, matched where
	 * hr_employment.name equals the argument. An employee with no applicant record or no education
	 * rows gets an empty list. Rows are sorted by education_type descending.
	 */
	public List<HashMap<String, Object>> getEducationUserNineBox(String employeeNo){
		String sql = "SELECT  "
				+" iae.education_type,  "
				+" iae.institution_name,  "
				+" iae.faculty,  "
				+" iae.major,  "
				+" iae.country,  "
				+" iae.end_year,  "
				+" iae.gpa "
				+" FROM hr_employee he "
				+" INNER JOIN hr_employment hem ON he.id = hem.employee_id "
				+" INNER JOIN irc_applicant ia ON he.applicant_no = ia.applicant_no "
				+" INNER JOIN irc_applicant_education iae ON ia.id = iae.applicant_id "
				+" WHERE hem.name = ? ORDER BY iae.education_type DESC;";
		
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] {employeeNo} ,new GlobalMapper());
		return res;
	}
	
	/**
	 * Returns every assignment, current and past, of the employment whose name equals the
	 * argument, in no set order. hr_work_location is joined twice, once for the company office and
	 * once for the location, so an assignment that matches neither is left out.
	 */
	public List<HashMap<String, Object>> getCareerUserNineBox(String employeeNo){
		String sql = "SELECT  "
				+" ha.employee_status, "
				+" ho.name as name_organization, "
				+" hp.name as name_position, "
				+" hwlcf.name as name_company_office, "
				+" hwl.name as name_work_location, "
				+" ha.start_date, "
				+" ha.end_date "
				+" FROM hr_assignment ha "
				+" INNER JOIN hr_employment hem ON ha.employment_id = hem.id "
				+" INNER JOIN hr_position hp ON ha.position_id = hp.id "
				+" INNER JOIN hr_organization ho ON hp.organization_id = ho.id "
				+" INNER JOIN hr_work_location hwlcf ON ha.company_office_id = hwlcf.id "
				+" INNER JOIN hr_work_location hwl ON ha.location_id = hwl.id "
				+" WHERE  hem.name = ?;";
		
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] {employeeNo} ,new GlobalMapper());
		return res;
	}
	
	/**
	 * Returns only the latest employee feedback form: rows are sorted by the form's created_date,
	 * newest first, and LIMIT 1 keeps one. Template form 2 is left-joined on a constant, so its
	 * titleN and statusN columns sit beside each inputN answer. They come back null if that
	 * template row is absent.
	 */
	public List<HashMap<String, Object>> getFeedbackEmployeeUserNineBox(String employeeNo){
		String sql = "select  "
				+" a.employee_no, "
				+" b.id, "
				+" c.title1,b.input1,c.status1,c.title2,b.input2,c.status2, "
				+" c.title3,b.input3,c.status3,c.title4,b.input4,c.status4, "
				+" c.title5,b.input5,c.status5,c.title6,b.input6,c.status6, "
				+" c.title7,b.input7,c.status7,c.title8,b.input8,c.status8, "
				+" c.title9,b.input9,c.status9,c.title10,b.input10,c.status10, c.statement"
				+" from idp_feedback a "
				+" inner join idp_feedback_form_employee b on a.id = b.feedback_id "
				+" left outer join idp_template_form c ON c.id= 2"
				+" where a.employee_no = ? order by b.created_date DESC limit 1";
		
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] {employeeNo} ,new GlobalMapper());
		return res;
	}
	
	/**
	 * Returns every mentor form filed through the feedback's pic rows, with no limit and no
	 * ordering. Each carries the same template form 2 columns as the employee feedback, and the
	 * form's created_date is exposed as feedback_date.
	 */
	public List<HashMap<String, Object>> getFeedbackSuperiorUserNineBox(String employeeNo){
		String sql = "select  "
				+" c.id, "
				+" c.created_date as feedback_date, "
				+" b.pic_employee_no, "
				+" b.pic_employee_name, "
				+" b.pic_position_name, "
				+" d.title1,c.input1,d.status1,d.title2,c.input2,d.status2, "
				+" d.title3,c.input3,d.status3,d.title4,c.input4,d.status4, "
				+" d.title5,c.input5,d.status5,d.title6,c.input6,d.status6, "
				+" d.title7,c.input7,d.status7,d.title8,c.input8,d.status8, "
				+" d.title9,c.input9,d.status9,d.title10,c.input10,d.status10, d.statement "
				+" from idp_feedback a "
				+" inner join idp_feedback_pic b on a.id = b.feedback_id "
				+" inner join idp_feedback_form_mentor c on b.id = c.feedback_pic_id "
				+" left outer join idp_template_form d ON d.id= 2 "
				+" where a.employee_no = ?;";
		
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] {employeeNo} ,new GlobalMapper());
		return res;
	}
	
	/**
	 * Returns the competency profile rows of the idp_coach_counsel records for the given
	 * employment name, one row per competency entry. The profile's titleN columns are aliased
	 * inputN and paired with template form 5's titleN and statusN, giving the same
	 * title/input/status shape as the feedback queries.
	 */
	public List<HashMap<String, Object>> getCompetencyProfileUserNineBox(String employeeNo) {
		String sql = "SELECT  "
				+" ic.name as compentency_name, "
				+" itf.title1,icccp.title1 as input1,itf.status1,itf.title2,icccp.title2 as input2,itf.status2, "
				+" itf.title3,icccp.title3 as input3,itf.status3,itf.title4,icccp.title4 as input4,itf.status4, "
				+" itf.title5,icccp.title5 as input5,itf.status5,itf.title6,icccp.title6 as input6,itf.status6, "
				+" itf.title7,icccp.title7 as input7,itf.status7,itf.title8,icccp.title8 as input8,itf.status8, "
				+" itf.title9,icccp.title9 as input9,itf.status9,itf.title10,icccp.title10 as input10,itf.status10, itf.statement"
				+" FROM idp_coach_counsel_competency_profile icccp "
				+" INNER JOIN idp_coach_counsel icc ON icccp.idp_coach_counsel_id = icc.id "
				+" INNER JOIN hr_employee he ON icc.employee_id = he.id "
				+" INNER JOIN hr_employment hem ON he.id = hem.employee_id "
				+" INNER JOIN idp_competency ic ON icccp.idp_competency_id = ic.id"
				+" left outer join idp_template_form itf ON itf.id= 5"
				+" WHERE hem.name = ?; ";
		
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] {employeeNo} ,new GlobalMapper());
		return res;
	}
	
	/**
	 * Returns development plan details for the employee number, one row per detail. Joining
	 * idp_individual_dev_plan keeps only details whose plan exists, though none of its columns is
	 * selected. status is 'Done' only when the activity's status is 1, and 'On Progress' for any
	 * other value, including NULL.
	 */
	public List<HashMap<String, Object>> getDevelopmentPlanUserNineBox(String employeeNo){
		String sql = "SELECT  "
				+" ic.name as name_competency, "
				+" idc.name as name_development_category, "
				+" ida.name as name_development_activity, "
				+" iidpd.detail_dev_activity_name, "
				+" iidpd.dev_activity_notes, "
				+" iidpd.detail_dev_activity_name, "
				+" iidpd.target_date, "
				+" iidpd.expected_result, "
				+" CASE WHEN ida.`status` = 1 THEN 'Done' ELSE 'On Progress' END as `status` "
				+" FROM idp_individual_dev_plan_detail iidpd "
				+" INNER JOIN idp_competency ic ON iidpd.idp_competency_id = ic.id "
				+" INNER JOIN idp_dev_category idc ON iidpd.dev_category_id = idc.id "
				+" INNER JOIN idp_dev_activity ida ON iidpd.dev_activity_id = ida.id "
				+" INNER JOIN idp_individual_dev_plan iidp ON iidpd.idp_id = iidp.id "
				+" WHERE iidpd.employee_no = ?; ";
		
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql,new Object[] {employeeNo} ,new GlobalMapper());
		return res;
	}
	
}
