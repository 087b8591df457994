/*
 * Reads and writes individual-development feedback records for an admin page, an employee's own
 * view and a PIC or team view, all through one injected JdbcTemplate. An idp_feedback row holds a
 * snapshot of the employee and a generated request number. Each idp_feedback_pic row links one PIC
 * to it through feedback_id. Form answers live in idp_feedback_form_employee, keyed by
 * feedback_id, and idp_feedback_form_mentor, keyed by feedback_pic_id, and are shown against
 * idp_template_form rows 1 and 2. Writers catch every exception, log it and report false or a
 * result of 0, while readers let exceptions reach the caller.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.idp.PICFeedbackFormModel;
import com.pridelia.talents.app.model.idp.PICFeedbackModel;
import com.pridelia.talents.app.utils.Utils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class PICFeedbackService {
	
	/**
	 * Shared by every method; write failures are logged here with e.toString() instead of being
	 * rethrown, so this log is the only record of why a write returned false or 0.
	 */
	private final Logger LOG = LoggerFactory.getLogger(PICFeedbackService.class);

	/**
	 * Twelve entries with January at index 0, handed to DateFormatSymbols.setMonths in
	 * formatRequestNo so that the MMMM pattern prints the month as a Roman numeral, for example
	 * III for the third month.
	 */
	final String[] romanMonths={"I","II","III","IV","V","VI","VII","VIII","IX","X","XI","XII"};

	/**
	 * Every query and update in this service goes through this one field-injected template, so the
	 * methods work only on the Spring-managed instance.
	 */
	@Autowired private JdbcTemplate jdbcTemplate;

	/*PIC --------------------*/

	//ADMIN PAGE
	public List<HashMap<String, Object>> getAdminFeedback(String q) {
		// q must be non-null, because q.equals is called on it. An empty q returns the newest 200
		// rows by id; any other q filters on three columns and returns every match, with no
		// ordering and no limit.
		String sql = "select * from idp_feedback ";
		List<Object> params = new ArrayList<Object>();
		if(!q.equals("")) {
			sql = sql + " where lower(employee_name) like ? or employee_no like ? or request_no like ?";
			// One pattern is bound three times, in the order of the three LIKE placeholders; for q
			// = "ab" each becomes "%ab%", so a match can fall anywhere in the value.
			String pattern = "%" + q + "%";
			params.add(pattern);
			params.add(pattern);
			params.add(pattern);
		}
		// This is checked apart from the filter above, so the ordering and the 200-row cap apply
		// only to the unfiltered list.
		if("".equals(q)) {
			sql = sql + " order by id desc limit 200";
		}

		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> getAdminFeedbackById(Long id) {
		// Fetches an idp_feedback_pic row by its own id. The inner join drops the row when its
		// feedback_id has no idp_feedback parent, unlike detailPic, which reads the same table
		// without the join.
		String sql = "select a.* from idp_feedback_pic a "
				+ " inner join idp_feedback b on a.feedback_id=b.id "
				+ " where a.id = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { id }, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> detailEmployee(Long id) {
		String sql = "select * from idp_feedback where id = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { id }, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> detailPic(Long id) {
		String sql = "select * from idp_feedback_pic where id = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { id }, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> searchEmployee(String employeeNo) {

		// year_service is computed in SQL from the join date to today: whole years, then whole
		// months modulo 12, then the days left after adding the whole-month count to the join
		// date. With 26 whole months and 5 more days elapsed, it yields "2 year(s) 2 month(s) 5
		// day(s)".
		String sql = "SELECT employee_no,name,position_id,position_name,position_level_id,position_level_name, organization_id,organization_name,work_location_name,company_office_name,employee_status, employment_effective_date AS join_date, "
				+ "CONCAT (TIMESTAMPDIFF(YEAR, employment_effective_date, CURDATE()), ' year(s) ',\t"
				+ "    TIMESTAMPDIFF(MONTH, employment_effective_date, CURDATE()) % 12, ' month(s) ',\t"
				+ "    TIMESTAMPDIFF(DAY,(employment_effective_date + INTERVAL (TIMESTAMPDIFF(MONTH, employment_effective_date,CURDATE())) MONTH), CURDATE()),\t"
				+ "          ' day(s)') "
				+ " AS year_service "
				+ " FROM vw_employees WHERE employee_no = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { employeeNo }, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> searchPicEmployee(String picEmployeeNo) {

		// Uses the same lookup and service-length formula as searchEmployee, but each column
		// carries a pic_ alias; these aliases are the keys mapMentorToFeedbackEntity reads, so
		// renaming one here breaks that mapping.
		String sql = "SELECT employee_no as pic_employee_no,name as pic_employee_name, position_id as pic_position_id, "
			    + " position_name as pic_position_name, position_level_id as pic_position_level_id, position_level_name as pic_position_level_name,"
			    + " organization_id as pic_organization_id, organization_name as pic_organization_name,  work_location_name as pic_work_location_name,"
			    + " company_office_name as pic_company_office_name, employee_status as pic_employee_status, employment_effective_date AS pic_join_date, "
				+ "CONCAT (TIMESTAMPDIFF(YEAR, employment_effective_date, CURDATE()), ' year(s) ',\t"
				+ "    TIMESTAMPDIFF(MONTH, employment_effective_date, CURDATE()) % 12, ' month(s) ',\t"
				+ "    TIMESTAMPDIFF(DAY,(employment_effective_date + INTERVAL (TIMESTAMPDIFF(MONTH, employment_effective_date,CURDATE())) MONTH), CURDATE()),\t"
				+ "          ' day(s)') "
				+ " AS pic_year_service "
				+ " FROM vw_employees WHERE employee_no = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { picEmployeeNo }, new GlobalMapper());
		return res;
	}

	/*Send to Employee*/
	public boolean sendSubmitToEmployee(Long aId, int send) {

		// getMyFeedback filters on is_send=1, so an employee sees a feedback only after this runs
		// with send = 1; any other value hides it again.
		String sql = "update idp_feedback set is_send=? where id=?";
		try {
			// The affected-row count is ignored, so an id that matches nothing still returns true;
			// false only means the statement threw.
			jdbcTemplate.update(sql, new Object[] { send, aId });
			LOG.info("Submit Send to Employee id=" + aId + " Success");
			return true;
		} catch (Exception e) {
			LOG.error("Submit Send to Employee id=" + aId + " exception : " + e.toString());
			return false;
		}

	}

	public boolean deleteFeedbackById (Long aId) {

		// Removes only the idp_feedback row; idp_feedback_pic rows are deleted separately through
		// deleteFeedbackPICById, and readers that inner-join the two tables stop returning PIC
		// rows whose parent is gone.
		String sql = "delete from idp_feedback where id=?";
		try {
			jdbcTemplate.update(sql, new Object[] { aId });
			LOG.info("Delete idp_feedback id=" + aId + " Success");
			return true;
		} catch (Exception e) {
			LOG.error("Delete idp_feedback id=" + aId + " exception : " + e.toString());
			return false;
		}
	}

	public boolean deleteFeedbackPICById (Long aId) {

		String sql = "delete from idp_feedback_pic where id=?";
		try {
			jdbcTemplate.update(sql, new Object[] { aId });
			LOG.info("Delete idp_feedback_pic id=" + aId + " Success");
			return true;
		} catch (Exception e) {
			LOG.error("Delete idp_feedback_pic id=" + aId + " exception : " + e.toString());
			return false;
		}
	}

	/*######-ADMIN-#######*/
	public List<HashMap<String, Object>> adminGetPicFeedback(String employeeNo) {
		// Lists every PIC row assigned to this PIC employee number; the join keeps only rows whose
		// parent feedback exists, and only idp_feedback_pic columns are returned.
		String sql = "select a.* from idp_feedback_pic a "
				+ " inner join idp_feedback b on a.feedback_id=b.id "
				+ " where a.pic_employee_no = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { employeeNo }, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> getPicByFeedbackId(Long feedbackId) {
		// Each PIC row of one feedback carries the parent's is_send, so callers can tell per row
		// whether that feedback has been sent to the employee.
		String sql = "SELECT a.*,b.is_send FROM idp_feedback_pic a "
				+ " INNER JOIN idp_feedback b ON a.feedback_id=b.id "
				+ " WHERE a.feedback_id=?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] {feedbackId}, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> adminSearchPicFeedback(String employeeNo, String picEmployeeNo) {

		// Always returns a list with exactly one map, even when neither number exists in
		// vw_employees; an employee that is not found leaves an empty name and position name and a
		// position id of 0.
		List<HashMap<String, Object>> res = new ArrayList<HashMap<String, Object>>();

		String sqlQuery1 = "select * from vw_employees where employee_no = ?";
		String sqlQuery2 = "select * from vw_employees where employee_no = ?";

		String employeeName = "";
		String positionName = "";

		String picEmployeeName = "";
		String picPositionName = "";

		int positionId = 0;
		int picPositionId = 0;

		// When several rows match, each pass of the loop overwrites the values, so the last row
		// wins. A null name, position_id or position_name makes toString throw, and a non-numeric
		// position_id throws NumberFormatException; nothing here catches either one.
		List<Map<String, Object>> employee = jdbcTemplate.queryForList(sqlQuery1, new Object[] { employeeNo });
		for (Map<String, Object> row : employee) {
			employeeName = (String) row.get("name").toString();
			positionId = Integer.valueOf(row.get("position_id").toString());
			positionName = (String) row.get("position_name").toString();
		}

		List<Map<String, Object>> picemployee = jdbcTemplate.queryForList(sqlQuery2, new Object[] { picEmployeeNo });
		for (Map<String, Object> row : picemployee) {
			picEmployeeName = (String) row.get("name").toString();
			picPositionId = Integer.valueOf(row.get("position_id").toString());
			picPositionName = (String) row.get("position_name").toString();
		}

		HashMap<String, Object> empData = new HashMap<String, Object>();

		empData.put("employee_no", employeeNo);
		empData.put("employee_name", employeeName);
		empData.put("position_id", positionId);
		empData.put("position_name", positionName);

		empData.put("pic_employee_no", picEmployeeNo);
		empData.put("pic_employee_name", picEmployeeName);
		empData.put("pic_position_id", picPositionId);
		empData.put("pic_position_name", picPositionName);

		res.add(empData);

		return res;
	}
	/*######-ADMIN-#######*/


	public Long submitPicEmployeeFeedback(PICFeedbackModel model) {

		 // Thirteen placeholders plus NOW() for created_date; the argument array below must keep
		 // exactly this column order, and request_no is generated here instead of taken from the
		 // model.
		 String sql1 =   "insert into idp_feedback " +
					 " (employee_no, position_id, employee_name, position_name, " +
		             " request_no, created_by, created_date, position_level, employee_status, " +
					 " organization_name, work_location_name, company_office_name, join_date, year_service) " +
					 " values " +
		        	 " (?,?,?,?,?,?,NOW(),?,?,?,?,?,?,?)";

		// 0 is the failure value: it is returned unchanged when the level lookup, the request
		// number or the insert throws.
		Long result=0L;

		// The level used in request_no comes from vw_employee_assignment, not from
		// model.getPositionLevel(). queryForObject throws when no row or more than one row
		// matches, and the catch then returns 0 before anything is inserted.
		String sqlPosLevel = "select position_level_name from vw_employee_assignment where employee_no=?";
		try {
			String positionLevelName = jdbcTemplate.queryForObject(sqlPosLevel, new Object[] { model.getEmployeeNo() }, String.class);
			// A null level makes formatRequestNo throw on toUpperCase, which also lands in the
			// catch below. The sequence value is taken before the insert runs, so a failed insert
			// still uses up a number.
			String requestNo=formatRequestNo(positionLevelName);
				// The value returned by Utils.insertReturningId becomes this method's result.
				result = Utils.insertReturningId(jdbcTemplate, sql1, new Object[] {
					model.getEmployeeNo(),
					model.getPositionId(),
					model.getEmployeeName(),
					model.getPositionName(),
					requestNo,
					model.getCreatedBy(),
					model.getPositionLevel(),
					model.getEmployeeStatus(),
					model.getOrganizationName(),
					model.getWorkLocationName(),
					model.getCompanyOfficeName(),
					model.getJoinDate(),
					model.getYearService()
				});

				LOG.info("submitPicFeedback employee:" + model.getEmployeeNo() + " by:" + model.getCreatedBy());
				
		} catch (Exception e) {
			LOG.error("submitPicFeedback employee:" + model.getEmployeeNo() + " by:" + model.getCreatedBy()+ " exception : " + e.toString());
		}
			return result;
	}

	public boolean submitPicMentorFeedback(PICFeedbackModel model) {

		// Links one PIC to an existing idp_feedback row through model.getFeedbackId(). modified_by
		// is bound from getCreatedBy(), which mapMentorToFeedbackEntity fills with the acting
		// employee number, and NOW() sets modified_date.
		String sql =   "insert into idp_feedback_pic " +
				 		" (feedback_id, pic_employee_no, pic_position_id, pic_employee_name, " +
				 		" pic_position_name, modified_by, modified_date, pic_position_level, pic_employee_status, " +
				 		" pic_organization_name, pic_work_location_name, pic_company_office_name, pic_join_date, pic_year_service) " +
				 		" values " +
						" (?,?,?,?,?,?,NOW(),?,?,?,?,?,?,?)";
		try {
			jdbcTemplate.update(sql, new Object[] {
					model.getFeedbackId(),
					model.getPicEmployeeNo(),
					model.getPicPositionId(),
					model.getPicEmployeeName(),
					model.getPicPositionName(),
					model.getCreatedBy(),
					model.getPicPositionLevel(),
					model.getPicEmployeeStatus(),
					model.getPicOrganizationName(),
					model.getPicWorkLocationName(),
					model.getPicCompanyOfficeName(),
					model.getPicJoinDate(),
					model.getPicYearService()
			});
			LOG.info("submitPicFeedback feedback_id=" + model.getFeedbackId() + " pic:" + model.getEmployeeNo());
			return true;
		} catch (Exception e) {
			LOG.error("submitPicFeedback feedback_id:" + model.getFeedbackId() + " pic=" + model.getEmployeeNo());
			return false;
		}
	}

	public List<HashMap<String, Object>> getMyFeedback(String employeeNo) {
		// Lists only feedback that sendSubmitToEmployee has flagged with is_send=1, newest id
		// first.
		String sql = "select * from idp_feedback where employee_no = ? and is_send=1 order by id desc";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { employeeNo }, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> getMyStatement(Long id) {
		// Combines the employee's answers with template row 1, which supplies the titles, status
		// flags and statement. Both joins are outer, so a feedback with no form row yet still
		// yields one row, with a null id and null inputs beside the template text; an unknown
		// feedback id gives an empty list.
		String sql = "select a.id, a.feedback_id, a.career_aspiration, "
				+ " b.title1,a.input1,b.status1,b.title2,a.input2,b.status2, "
				+ " b.title3,a.input3,b.status3,b.title4,a.input4,b.status4, "
				+ " b.title5,a.input5,b.status5,b.title6,a.input6,b.status6, "
				+ " b.title7,a.input7,b.status7,b.title8,a.input8,b.status8, "
				+ " b.title9,a.input9,b.status9,b.title10,a.input10,b.status10, b.statement "
				+ " from idp_feedback main "
				+ " left outer join idp_feedback_form_employee a ON a.feedback_id=main.id "
				+ " left outer join idp_template_form b ON b.id=1 "
				+ " where main.id = ?";

		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { id }, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> getTeamFeedback(String picEmployeeNo, String q, Long employeeId, Long menu) {

		List<HashMap<String, Object>> res = null;

		// menu is compared after unboxing, so a null menu throws NullPointerException. A value of
		// -1 lists the distinct employees this PIC is assigned to; any other value ignores
		// picEmployeeNo and lists the direct reports of employeeId.
		if (menu == -1) {

			String sql = "SELECT DISTINCT(a.employee_no), a.employee_name, a.position_name FROM idp_feedback a "
					+ " INNER JOIN idp_feedback_pic b ON a.id=b.feedback_id "
					+ " WHERE b.pic_employee_no = ?";
			Object[] params = new Object[] { picEmployeeNo };

			if (!"".equals(q)) {
				sql = sql + " and ( " +
						"lower(a.employee_name) like ? " +
						"or a.employee_no like ?)";
				// params is rebuilt, not appended, so the bind order stays owner first and then
				// the same %q% pattern twice.
				params = new Object[] { picEmployeeNo, "%" + q + "%", "%" + q + "%" };
			}

			sql = sql + " order by a.employee_name";
			res = jdbcTemplate.query(sql, params, new GlobalMapper());

		} else {

			String sql = "SELECT vea.employee_no, vea.employee_id, vea.position_name, "
					+ "vea.name as employee_name, vea.photo_profile "
					+ "FROM vw_employee_assignment vea "
					+ "WHERE vea.direct_employee_id = ?";
			Object[] params = new Object[] { employeeId };

			if (!"".equals(q)) {
				sql = sql + " and ( "
						+ "lower(vea.name) like ? "
						+ "or vea.employee_no like ? )";
				params = new Object[] { employeeId, "%" + q + "%", "%" + q + "%" };
			}

			// Direct reports are sorted by name in descending order, while the PIC branch sorts in
			// ascending order.
			sql = sql + " ORDER BY vea.name DESC";
			res = jdbcTemplate.query(sql, params, new GlobalMapper());
		}

		return res;
	}

	public List<HashMap<String, Object>> getTeamByEmployeeFeedback(String picEmployeeNo, String employeeNo, String q) {

		// detail_id is the idp_feedback_pic id, the key that getTeamStatement(Long) and
		// updateTeamFeedbackForm take; a feedback with several matching PIC rows appears once for
		// each row.
		String sql = "select a.*, b.id as detail_id from idp_feedback a "
				+ " inner join idp_feedback_pic b on a.id=b.feedback_id "
				+ " where b.pic_employee_no = ? and a.employee_no = ?";
		Object[] params = new Object[] { picEmployeeNo, employeeNo };

		if (!"".equals(q)) {
			sql = sql + " and ( " +
					"lower(a.employee_name) like ? " +
					"or a.employee_no like ?)";
			params = new Object[] { picEmployeeNo, employeeNo, "%" + q + "%", "%" + q + "%" };
		}
		sql = sql + " order by id desc";
		List<HashMap<String, Object>> res =
				jdbcTemplate.query(sql, params, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> getTeamByEmployeeWish(String picEmployeeNo, String employeeNo, String q) {

		// Returns the employee's own answers against template row 1 for each feedback this PIC is
		// assigned to; because the form table is inner-joined, a feedback with no employee form
		// row is left out, unlike in getMyStatement.
		String sql = "select c.id, "
				+ " d.title1,c.input1,d.status1,d.title2,c.input2,d.status2, "
				+ " d.title3,c.input3,d.status3,d.title4,c.input4,d.status4, "
				+ " d.title5,c.input5,d.status5,d.title6,c.input6,d.status6, "
				+ " d.title7,c.input7,d.status7,d.title8,c.input8,d.status8, "
				+ " d.title9,c.input9,d.status9,d.title10,c.input10,d.status10, d.statement "
				+ " from idp_feedback a "
				+ " inner join idp_feedback_pic b on a.id=b.feedback_id "
				+ " inner join idp_feedback_form_employee c on a.id = c.feedback_id "
				+ " left outer join idp_template_form d ON d.id= 1 "
				+ " where b.pic_employee_no = ? and a.employee_no = ?";

		sql = sql + " order by id desc";
		System.out.println("seeqieeell " + sql);
		List<HashMap<String, Object>> res =
				jdbcTemplate.query(sql, new Object[] { picEmployeeNo, employeeNo }, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> getTeamBySuperior(String employeeNo, Long id) {

		// Selects mentor answers against template row 2 for one feedback id, with one row for each
		// PIC of that feedback that has a mentor form; only id filters the rows.
		String sql = "select c.id, "
				+ " d.title1,c.input1,d.status1,d.title2,c.input2,d.status2, "
				+ " d.title3,c.input3,d.status3,d.title4,c.input4,d.status4, "
				+ " d.title5,c.input5,d.status5,d.title6,c.input6,d.status6, "
				+ " d.title7,c.input7,d.status7,d.title8,c.input8,d.status8, "
				+ " d.title9,c.input9,d.status9,d.title10,c.input10,d.status10, d.statement "
				+ " from idp_feedback a "
				+ " inner join idp_feedback_pic b on a.id = b.feedback_id "
				+ " inner join idp_feedback_form_mentor c on b.id = c.feedback_pic_id "
				+ " left outer join idp_template_form d ON d.id= 2 "
				+ " where a.id = ? ";

		sql = sql + " order by id desc";
		List<HashMap<String, Object>> res =
				jdbcTemplate.query(sql, new Object[] { id }, new GlobalMapper());
		return res;
	}

	public String getTeamStatement(String employeeNo) {
		// queryForObject throws if template row 2 does not exist, and nothing here catches it.
		String sql = "select statement from idp_template_form where id=2";
		return jdbcTemplate.queryForObject(sql, String.class);
	}

	public List<HashMap<String, Object>> getFeedbackPic() {
		String sql = "select * from idp_feedback_pic";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> getFeedbackPicById(long id) {
		String sql = "select * from idp_feedback_pic where id = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { id }, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> getFeedbackPicByEmployee(String employeeNo) {
		String sql = "select * from idp_feedback_pic where pic_employee_no = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { employeeNo }, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> adminPicFeedbackDetailEmployee(String employeeNo) {
		String sql = "select * from idp_pic_feedback where employee_no = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { employeeNo }, new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> getTemplateFormDetailById(Long id) {
		String sql = "select * from idp_template_form where id = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { id }, new GlobalMapper());
		return res;
	}

	public boolean updateMyFeedbackForm(PICFeedbackFormModel model) {

		// All ten inputs are always written, so an input missing from the model overwrites the
		// stored value with NULL. created_date and created_by change only when createdBy is
		// non-null; on updates mapToFeedbackFormEntity sets only modifiedBy, so on that path both
		// keep their stored values.
		String sql = "update idp_feedback_form_employee "
				+ " set input1=?, input2=?, input3=?, input4=?, input5=?, "
				+ " input6=?, input7=?, input8=?, input9=?, input10=?, created_date=IF(? IS NULL, created_date, NOW()), created_by=COALESCE(?, created_by) "
				+ " where id = ? and feedback_id = ? ";
		try {
			// Both id and feedback_id must match; a mismatched pair updates nothing, yet the call
			// still returns true because the row count is not checked.
			jdbcTemplate.update(sql, new Object[] {
					model.getInput1(),
					model.getInput2(),
					model.getInput3(),
					model.getInput4(),
					model.getInput5(),
					model.getInput6(),
					model.getInput7(),
					model.getInput8(),
					model.getInput9(),
					model.getInput10(),
					model.getCreatedBy(),
					model.getCreatedBy(),
					model.getId(),
					model.getFeedbackId()
			});
			LOG.info("Update idp_template_form id=" + model.getId() + " Success");
			return true;
		} catch (Exception e) {
			LOG.error("Update idp_template_form id=" + model.getId() + " exception : " + e.toString());
			return false;
		}
	}

	public boolean insertMyFeedbackForm(PICFeedbackFormModel model) {

		// Twelve placeholders, with NOW() for created_date; unlike in the update, created_by is
		// bound directly, so a null createdBy stores NULL.
		String sql = "insert into idp_feedback_form_employee " +
				" (feedback_id, input1, input2, input3, input4, " +
				" input5, input6, input7, input8, input9, input10, " +
				" created_by, created_date) " +
				" values " +
				" (?,?,?,?,?,?,?,?,?,?,?,?,NOW() )";

		try {
			jdbcTemplate.update(sql, new Object[]{
					model.getFeedbackId(),
					model.getInput1(),
					model.getInput2(),
					model.getInput3(),
					model.getInput4(),
					model.getInput5(),
					model.getInput6(),
					model.getInput7(),
					model.getInput8(),
					model.getInput9(),
					model.getInput10(),
					model.getCreatedBy()
			});
			LOG.debug("Update idp_feedback_form_employee feedback_id=" + model.getFeedbackId() + " Success");
			return true;
		} catch (Exception e) {
			LOG.error("Update idp_feedback_form_employee feedback_id=" + model.getFeedbackId() + " exception : " + e.toString());
			return false;
		}
	}

	public List<HashMap<String, Object>> getTeamStatement(Long id) {
		// The mentor counterpart of getMyStatement: it is keyed by the idp_feedback_pic id, takes
		// the answers from idp_feedback_form_mentor and the text from template row 2, and still
		// returns the template text when no mentor form row exists.
		String sql = "select a.id, a.feedback_pic_id, "
				+ " b.title1,a.input1,b.status1,b.title2,a.input2,b.status2, "
				+ " b.title3,a.input3,b.status3,b.title4,a.input4,b.status4, "
				+ " b.title5,a.input5,b.status5,b.title6,a.input6,b.status6, "
				+ " b.title7,a.input7,b.status7,b.title8,a.input8,b.status8, "
				+ " b.title9,a.input9,b.status9,b.title10,a.input10,b.status10, b.statement "
				+ " from idp_feedback_pic main "
				+ " left outer join idp_feedback_form_mentor a ON a.feedback_pic_id=main.id "
				+ " left outer join idp_template_form b ON b.id=2 "
				+ " where main.id = ?";

		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { id }, new GlobalMapper());
		return res;
	}

	public boolean updateTeamFeedbackForm(PICFeedbackFormModel model) {

		// Follows the same NULL and createdBy rules as updateMyFeedbackForm, but matches the row
		// on id together with feedback_pic_id.
		String sql = "update idp_feedback_form_mentor "
				+ " set input1=?, input2=?, input3=?, input4=?, input5=?, "
				+ " input6=?, input7=?, input8=?, input9=?, input10=?, created_date=IF(? IS NULL, created_date, NOW()), created_by=COALESCE(?, created_by) "
				+ " where id = ? and feedback_pic_id = ? ";
		try {
			jdbcTemplate.update(sql, new Object[] {
					model.getInput1(),
					model.getInput2(),
					model.getInput3(),
					model.getInput4(),
					model.getInput5(),
					model.getInput6(),
					model.getInput7(),
					model.getInput8(),
					model.getInput9(),
					model.getInput10(),
					model.getCreatedBy(),
					model.getCreatedBy(),
					model.getId(),
					model.getFeedbackPicId()
			});
			LOG.info("Update idp_template_form id=" + model.getId() + " Success");
			return true;
		} catch (Exception e) {
			LOG.error("Update idp_template_form id=" + model.getId() + " exception : " + e.toString());
			return false;
		}
	}

	public boolean insertTeamFeedbackForm(PICFeedbackFormModel model) {

		// Mentor rows are keyed by feedback_pic_id, so getFeedbackPicId() must be set;
		// mapToFeedbackFormEntity sets it only when isMentor is true.
		String sql = "insert into idp_feedback_form_mentor " +
				" (feedback_pic_id, input1, input2, input3, input4, " +
				" input5, input6, input7, input8, input9, input10, " +
				" created_by, created_date) " +
				" values " +
				" (?,?,?,?,?,?,?,?,?,?,?,?,NOW() )";

		try {
			jdbcTemplate.update(sql, new Object[]{
					model.getFeedbackPicId(),
					model.getInput1(),
					model.getInput2(),
					model.getInput3(),
					model.getInput4(),
					model.getInput5(),
					model.getInput6(),
					model.getInput7(),
					model.getInput8(),
					model.getInput9(),
					model.getInput10(),
					model.getCreatedBy()
			});
			LOG.debug("Update idp_feedback_form_mentor feedback_pic_id=" + model.getFeedbackId() + " Success");
			return true;
		} catch (Exception e) {
			LOG.error("Update idp_feedback_form_mentor feedback_pic_id=" + model.getFeedbackId() + " exception : " + e.toString());
			return false;
		}
	}

	/*HELPER*/
	public PICFeedbackModel mapEmployeeToFeedbackEntity(
			Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {

		PICFeedbackModel entity = new PICFeedbackModel();

		// An absent or null key makes toString throw, and the catch marks the entity invalid.
		// Setters that already ran keep their values, so the valid flag, not the individual
		// fields, tells whether mapping succeeded.
		try {
			entity.setEmployeeNo(aMap.get("employee_no").toString());
			entity.setEmployeeName(aMap.get("employee_name").toString());
			entity.setPositionId(aMap.get("position_id").toString());
			entity.setPositionName(aMap.get("position_name").toString());

			entity.setOrganizationName(aMap.get("organization_name").toString());
			entity.setWorkLocationName(aMap.get("work_location_name").toString());
			entity.setCompanyOfficeName(aMap.get("company_office_name").toString());
			entity.setJoinDate(aMap.get("join_date").toString());
			entity.setYearService(aMap.get("year_service").toString());

			entity.setCreatedBy(aEmployeeNo);

			entity.setEmployeeStatus(aMap.get("employee_status").toString());
			entity.setPositionLevel(aMap.get("position_level_name").toString());

			entity.setValid(true);

		} catch (Exception e) {
			entity.setValid(false);
			LOG.error("mapToFeedbackEntity exception :" + e.toString());
		}

		return entity;
	}

	public PICFeedbackModel mapMentorToFeedbackEntity(
			Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {

		PICFeedbackModel entity = new PICFeedbackModel();

		try {
			// feedback_id must parse as a long, and the pic_* keys match the aliases
			// searchPicEmployee returns; a missing key or a non-numeric feedback_id sets valid to
			// false, as in the employee mapper.
			entity.setFeedbackId(Long.valueOf(aMap.get("feedback_id").toString()));
			entity.setPicEmployeeNo(aMap.get("pic_employee_no").toString());
			entity.setPicEmployeeName(aMap.get("pic_employee_name").toString());
			entity.setPicPositionId(aMap.get("pic_position_id").toString());
			entity.setPicPositionName(aMap.get("pic_position_name").toString());

			entity.setPicOrganizationName(aMap.get("pic_organization_name").toString());
			entity.setPicWorkLocationName(aMap.get("pic_work_location_name").toString());
			entity.setPicCompanyOfficeName(aMap.get("pic_company_office_name").toString());

			entity.setPicJoinDate(aMap.get("pic_join_date").toString());
			entity.setPicYearService(aMap.get("pic_year_service").toString());

			entity.setPicEmployeeStatus(aMap.get("pic_employee_status").toString());
			entity.setPicPositionLevel(aMap.get("pic_position_level_name").toString());

			entity.setCreatedBy(aEmployeeNo);

			entity.setValid(true);

		} catch (Exception e) {
			entity.setValid(false);
			LOG.error("mapToFeedbackEntity exception :" + e.toString());
		}

		return entity;
	}

	public PICFeedbackFormModel mapToFeedbackFormEntity(
			Map<String, Object> aMap, String aEmployeeNo, boolean isMentor) {

		boolean isUpdate = false;

		PICFeedbackFormModel entity = new PICFeedbackFormModel();

		// Whether this is an update depends only on whether id parses as a long: "17" gives an
		// update with modifiedBy set, while a missing, null or blank id gives an insert with
		// createdBy set.
		try {
			entity.setId(Long.valueOf(aMap.get("id").toString()));
			isUpdate = true;
		} catch (Exception e) {
			isUpdate = false;
		}

		if (isUpdate) {
			entity.setModifiedBy(aEmployeeNo);
			entity.setInsert(false);
		}
		else {
			entity.setCreatedBy(aEmployeeNo);
			entity.setInsert(true);
		}

		// This lookup is outside any try, so a missing or non-numeric feedback_pic_id or
		// feedback_id throws straight to the caller.
		if (isMentor) {
			entity.setFeedbackPicId(Long.valueOf(aMap.get("feedback_pic_id").toString()));
		}
		else {
			entity.setFeedbackId(Long.valueOf(aMap.get("feedback_id").toString()));
		}

		// Each title and input is read in its own try, so a missing key leaves only that field
		// unset and does not touch the other fields or the insert flag.
		try {
			entity.setTitle1(aMap.get("title1").toString());
		} catch (Exception e) {
		}
		try {
			entity.setInput1(aMap.get("input1").toString());
		} catch (Exception e) {
		}

		try {
			entity.setTitle2(aMap.get("title2").toString());
		} catch (Exception e) {
		}
		try {
			entity.setInput2(aMap.get("input2").toString());
		} catch (Exception e) {
		}

		try {
			entity.setTitle3(aMap.get("title3").toString());
		} catch (Exception e) {
		}
		try {
			entity.setInput3(aMap.get("input3").toString());
		} catch (Exception e) {
		}

		try {
			entity.setTitle4(aMap.get("title4").toString());
		} catch (Exception e) {
		}
		try {
			entity.setInput4(aMap.get("input4").toString());
		} catch (Exception e) {
		}

		try {
			entity.setTitle5(aMap.get("title5").toString());
		} catch (Exception e) {
		}
		try {
			entity.setInput5(aMap.get("input5").toString());
		} catch (Exception e) {
		}

		try {
			entity.setTitle6(aMap.get("title6").toString());
		} catch (Exception e) {
		}
		try {
			entity.setInput6(aMap.get("input6").toString());
		} catch (Exception e) {
		}

		try {
			entity.setTitle7(aMap.get("title7").toString());
		} catch (Exception e) {
		}
		try {
			entity.setInput7(aMap.get("input7").toString());
		} catch (Exception e) {
		}

		try {
			entity.setTitle8(aMap.get("title8").toString());
		} catch (Exception e) {
		}
		try {
			entity.setInput8(aMap.get("input8").toString());
		} catch (Exception e) {
		}

		try {
			entity.setTitle9(aMap.get("title9").toString());
		} catch (Exception e) {
		}
		try {
			entity.setInput9(aMap.get("input9").toString());
		} catch (Exception e) {
		}

		try {
			entity.setTitle10(aMap.get("title10").toString());
		} catch (Exception e) {
		}
		try {
			entity.setInput10(aMap.get("input10").toString());
		} catch (Exception e) {
		}

		return entity;
	}

	private String formatRequestNo(String positionLevelName) {
		String nomor="";
		String tgl = "";
		try {
			// LPAD pads the sequence value to five digits, so 42 becomes "00042"; MySQL-style LPAD
			// also cuts a longer value down to its first five characters.
			String sql = "select LPAD(nextval(feedback_seq),5,'0')";
			nomor = jdbcTemplate.queryForObject(sql, String.class);

			// month rendered as a roman numeral
			DateFormatSymbols symbols = DateFormatSymbols.getInstance();
			// With the month names replaced, the MMMM pattern below prints a Roman numeral, so in
			// the third month tgl is "III/" followed by the four-digit year.
			symbols.setMonths(romanMonths);

			SimpleDateFormat formatter = new SimpleDateFormat("MMMM/yyyy",symbols);
			tgl = formatter.format(new Date());

		} catch (Exception e) {
			LOG.error("formatRequestNo exception : " + e.toString());
			// On any failure the number falls back to 99999 and the month to two digits, for
			// example "03/" plus the year; a sequence value that was already read is dropped.
			SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
			nomor = "99999";
			tgl = sdf.format(new Date());
		}

		// The result reads number/FB/LEVEL/month/year, for example "00042/FB/STAFF/III/" plus the
		// year; a null positionLevelName throws NullPointerException here, outside the try.
		return (nomor+"/FB/"+positionLevelName.toUpperCase()+"/"+tgl);
	}
}
