/*
 * Exercises the talent mapping endpoints over HTTP after seeding, with JDBC, the rows those
 * endpoints read. It covers human asset values built on an assessment, the nine box counts and
 * per-employee details, and performance records. Tests make their own employees and unique names,
 * so their rows stay apart. The one shared row is template form 4, which the HAV test points at
 * its own rating models. The HAV test seeds rating ranges, a grade score and a quadrant table. It
 * then checks the average, performance result and quadrant type the endpoints derive from them.
 */
package com.pridelia.talents.app.idp;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpStatus;

/** Human asset values, the nine box grid and IDP performance records. */
public class TalentMappingTest extends IdpTestSupport {

	/**
	 * Inserts an active assessment of the employee with the given level to be. The HAV tests
	 * create their value from it.
	 */
	private long assessment(Emp e, long levelToBe) {
		return insert("INSERT INTO idp_assessment (employee_id, employment_id, `no`, status, level_to_be, assessment_date) VALUES (?, ?, ?, 1, ?, '2026-01-10')",
				e.employeeId, e.employmentId, unique("AS"), levelToBe);
	}

	@Test
	public void humanAssetValues() throws Exception {
		Emp admin = employee(null);
		Emp emp = employee(admin);
		// A level with sequence 9 is accepted as the level to be, while the sequence 0 level made
		// below is refused as lower than the current one.
		long levelToBe = insert("INSERT INTO hr_position_level (name, sequence) VALUES (?, 9)", unique("Level up"));
		long assessment = assessment(emp, levelToBe);
		// the rating models of the HAV template and the scores of the performance results
		long performance = insert("INSERT INTO idp_rating_model (name, status) VALUES ('Performance Result', '1')");
		// The performance model has two ranges: Low from 0 to 3 and High from 3 to 100. An average
		// of 4 falls in High.
		jdbc.update("INSERT INTO idp_rating_model_detail (name, range_from, range_to, rating_model_id) VALUES ('Low', 0, 3, ?), ('High', 3, 100, ?)",
				performance, performance);
		long potential = insert("INSERT INTO idp_rating_model (name, status) VALUES ('Potential Result', '1')");
		// The potential model has two ranges: Low from 0 to 50 and High from 50 to 1000.
		jdbc.update("INSERT INTO idp_rating_model_detail (name, range_from, range_to, rating_model_id) VALUES ('Low', 0, 50, ?), ('High', 50, 1000, ?)",
				potential, potential);
		// Template form 4 is pointed at the two models here, and that row must already exist.
		jdbc.update("UPDATE idp_template_form SET rating_model1 = ?, rating_model2 = ? WHERE id = 4", performance, potential);
		String grade = unique("G");
		// The unique grade scores 4 as a Performance result. Both yearly records below carry this
		// grade.
		insert("INSERT INTO idp_hav_result (category, name, `result`, status) VALUES ('Performance', ?, '4', 1)", grade);
		// high performance and low potential score 7, of the quadrant type Enigma
		jdbc.update("INSERT INTO idp_quadrant_score (performance, potential, score, status) VALUES ('High', 'Low', 7, '1')");
		jdbc.update("INSERT INTO idp_hav_result (category, name, `result`, status) VALUES ('Quadrant', '7', 'Enigma', 1)");

		Map<String, Object> hav = map(post(admin, "/api/idp/creathav", body("assessment_id", assessment, "position_level_id_to_be", levelToBe)));
		Object id = hav.get("id");
		assertThat(id).isNotNull();
		assertThat(list(get(admin, "/api/idp/gethav/" + id)).get(0)).containsEntry("assessment_id", String.valueOf(assessment));
		assertThat(get(admin, "/api/idp/hav").getBody()).contains(emp.employeeNo);
		List<Map<String, Object>> details = list(get(admin, "/api/idp/havdtl/" + id));
		assertThat(details).isNotEmpty();
		Object detail = details.get(0).get("id");
		// The first detail gets divide 2 and a potential assessment of 80.
		assertThat(post(admin, "/api/idp/updhavdetail", body("id", detail, "hav_id", id, "position_level_id", levelToBe, "divide", 2, "potential_assessment", 80))
				.getStatusCode()).isEqualTo(HttpStatus.OK);
		// divide is compared as a BigDecimal with compareTo, so 2, 2.0 and 2.00 all pass.
		assertThat(new java.math.BigDecimal(map(get(admin, "/api/idp/gethavdtl/" + detail)).get("divide").toString())).isEqualByComparingTo("2");
		assertThat(get(admin, "/api/idp/havcompetency/" + detail).getStatusCode()).isEqualTo(HttpStatus.OK);

		// the result, and what is computed from the database
		insert("INSERT INTO idp_performance (employee_no, periode, `result`, status) VALUES (?, '2024', ?, 1)", emp.employeeNo, grade);
		insert("INSERT INTO idp_performance (employee_no, periode, `result`, status) VALUES (?, '2025', ?, 1)", emp.employeeNo, grade);
		assertThat(get(admin, "/api/idp/hav/performanceappraisal/" + id).getBody()).contains("2025");
		assertThat(new java.math.BigDecimal(map(get(admin, "/api/idp/hav/avgpa/" + id)).get("average_pa").toString())).isEqualByComparingTo("4");
		assertThat(map(get(admin, "/api/idp/hav/performanceresult/" + id))).containsEntry("performance_result", "High");
		// Only the key is checked, not the score.
		assertThat(map(get(admin, "/api/idp/hav/quadrantscore/" + id))).containsKey("quadrant_score");
		// The given values are stored as sent, Star and 9, though the seeded data lead to another
		// type.
		assertThat(post(admin, "/api/idp/hav/updhavresult", body("id", id, "performance_result", "High", "quadrant_score", 9, "quadrant_type", "Star",
				"avg_pa", 3.5)).getBody()).contains("Update HAV Result successfully");
		assertThat(list(get(admin, "/api/idp/gethav/" + id)).get(0)).containsEntry("quadrant_type", "Star").containsEntry("performance_result", "High");
		// quadranttype still answers Enigma, the type seeded for score 7, which the score table
		// gives to High performance with Low potential. So it is derived from the data, not read
		// from the saved Star.
		assertThat(map(get(admin, "/api/idp/hav/quadranttype/" + id))).containsEntry("quadrant_type", "Enigma");
		// Without an id the result update is refused.
		assertThat(post(admin, "/api/idp/hav/updhavresult", body("performance_result", "High")).getBody()).contains("Id is Required.");

		// checks and removal
		assertThat(post(admin, "/api/idp/creathav", body("assessment_id", "", "position_level_id_to_be", levelToBe)).getBody())
				.contains("Assessment can not be empty.");
		long lower = insert("INSERT INTO hr_position_level (name, sequence) VALUES (?, 0)", unique("Level down"));
		assertThat(post(admin, "/api/idp/creathav", body("assessment_id", assessment, "position_level_id_to_be", lower)).getBody())
				.contains("Level to be can not be lower than current level.");
		// After the delete, gethav answers an empty list.
		assertThat(post(admin, "/api/idp/delhav", body("id", id)).getBody()).contains("Delete Succeed.");
		assertThat(list(get(admin, "/api/idp/gethav/" + id))).isEmpty();
	}

	@Test
	public void updatedHavKeepsOneDetailALevel() throws Exception {
		Emp admin = employee(null);
		Emp emp = employee(admin);
		long levelToBe = insert("INSERT INTO hr_position_level (name, sequence) VALUES (?, 9)", unique("Level up"));
		// One map serves the create and, once the id is put in, both updates.
		Map<String, Object> hav = body("assessment_id", assessment(emp, levelToBe), "position_level_id_to_be", levelToBe);
		hav.put("id", map(post(admin, "/api/idp/creathav", hav)).get("id"));
		// Number of details right after create.
		int levels = list(get(admin, "/api/idp/havdtl/" + hav.get("id"))).size();
		assertThat(post(admin, "/api/idp/updhav", hav).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(post(admin, "/api/idp/updhav", hav).getStatusCode()).isEqualTo(HttpStatus.OK);
		// Two updates leave the detail count as it was after create, so updating does not add
		// detail rows.
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM idp_human_asset_value_detail WHERE hav_id = ?", Integer.class, hav.get("id"))).isEqualTo(levels);
	}

	@Test
	public void nineBoxGrid() throws Exception {
		Emp admin = employee(null);
		Emp star = employee(admin);
		Emp core = employee(admin);
		// Two HAV rows are seeded directly: score 9 of type Star for one employee and score 5 of
		// type Core for the other, each on its own assessment with level to be 1.
		insert("INSERT INTO idp_human_asset_value (assessment_id, `no`, quadrant_score, quadrant_type, status) VALUES (?, ?, 9, 'Star', 1)",
				assessment(star, 1), unique("HAV"));
		insert("INSERT INTO idp_human_asset_value (assessment_id, `no`, quadrant_score, quadrant_type, status) VALUES (?, ?, 5, 'Core', 1)",
				assessment(core, 1), unique("HAV"));

		// Counting by one employee's organization gives 1 for its own box and 0 for the other
		// employee's box, so the two employees are counted apart.
		assertThat(list(get(admin, "/api/idp/countHav?organizationId=" + star.organizationId)).get(0)).containsEntry("quadrant_score_9", "1")
				.containsEntry("quadrant_score_5", "0");
		assertThat(list(get(admin, "/api/idp/countHav?organizationId=" + core.organizationId)).get(0)).containsEntry("quadrant_score_5", "1")
				.containsEntry("quadrant_score_9", "0");
		// The box list by score shows only the employees with that score.
		assertThat(get(admin, "/api/idp/nineboxlistuser/9").getBody()).contains(star.employeeNo).doesNotContain(core.employeeNo);
		assertThat(get(admin, "/api/idp/nineboxlistuser/5").getBody()).contains(core.employeeNo).doesNotContain(star.employeeNo);

		assertThat(list(get(admin, "/api/idp/detailnineboxpersonal/" + star.employeeNo)).get(0)).containsEntry("employee_no", star.employeeNo);
		// Before the career detail is read, the star's assignment is pointed at a new work
		// location flagged as company office. The detail answers the organization name "Org " plus
		// the username.
		long office = insert("INSERT INTO hr_work_location (name, company_office_flag) VALUES (?, TRUE)", unique("Office"));
		jdbc.update("UPDATE hr_assignment SET location_id = ?, company_office_id = ? WHERE id = ?", office, office, star.assignmentId);
		assertThat(list(get(admin, "/api/idp/detailnineboxcareer/" + star.employeeNo)).get(0)).containsEntry("name_organization", "Org " + star.username);
		// Education is reached from the employee through applicant_no to the applicant, then
		// through applicant_id to its education rows.
		long applicant = insert("INSERT INTO irc_applicant (applicant_no, full_name) VALUES (?, 'x')", unique("APP"));
		jdbc.update("UPDATE hr_employee SET applicant_no = (SELECT applicant_no FROM irc_applicant WHERE id = ?) WHERE id = ?", applicant, star.employeeId);
		insert("INSERT INTO irc_applicant_education (applicant_id, education_type, institution_name, major, end_year) VALUES (?, 'S1', 'ITB', 'Math', '2010')",
				applicant);
		assertThat(list(get(admin, "/api/idp/detailnineboxeducation/" + star.employeeNo)).get(0)).containsEntry("institution_name", "ITB");
		// The remaining profile views are only checked to answer 200.
		for (String profile : new String[] { "feedbackemployee", "feedbacksuperior", "competencyprofile", "developmentprofile" }) {
			assertThat(get(admin, "/api/idp/detailninebox" + profile + "/" + star.employeeNo).getStatusCode()).isEqualTo(HttpStatus.OK);
		}
	}

	@Test
	public void nineBoxShowsTheEmployeeStatement() throws Exception {
		Emp admin = employee(null);
		Emp emp = employee(admin);
		insert("INSERT INTO idp_feedback (employee_no) VALUES (?)", admin.employeeNo); // so that the ids of feedbacks and statements differ
		// The employee's sent feedback. The statement submitted on it must show in the nine box
		// view, looked up by employee number.
		long feedback = insert("INSERT INTO idp_feedback (employee_no, is_send) VALUES (?, 1)", emp.employeeNo);
		post(emp, "/api/idp/picfeedback/my/submit", body("feedback_id", feedback, "input1", "I want to lead"));
		assertThat(get(admin, "/api/idp/detailnineboxfeedbackemployee/" + emp.employeeNo).getBody()).contains("I want to lead");
	}

	@Test
	public void performanceRecords() throws Exception {
		Emp admin = employee(null);
		Emp emp = employee(admin);
		// A unique period keeps this test's rows apart, so lastId and the count below see only
		// them.
		String periode = unique("P");
		assertThat(post(admin, "/api/idp/performance/create", body("employee_no", emp.employeeNo, "periode", periode, "result", "B")).getStatusCode())
				.isEqualTo(HttpStatus.OK);
		long id = lastId("idp_performance", "periode = ?", periode);
		// The update replaces result B with A.
		post(admin, "/api/idp/performance/update", body("id", id, "employee_no", emp.employeeNo, "periode", periode, "result", "A"));
		assertThat(list(get(admin, "/api/idp/performance/" + id)).get(0)).containsEntry("result", "A");
		assertThat(get(admin, "/api/idp/performance?p=" + periode).getBody()).contains(emp.employeeNo);
		// submitting the same employee and period again updates it
		post(admin, "/api/idp/performance/submitdata", body("employee_no", emp.employeeNo, "periode", periode, "result", "C"));
		// Still a single row for the period, now with result C.
		assertThat(jdbc.queryForList("SELECT result FROM idp_performance WHERE periode = ?", periode)).hasSize(1);
		assertThat(list(get(admin, "/api/idp/performance/" + id)).get(0)).containsEntry("result", "C");
		// After the delete, reading the record by id answers an empty list.
		assertThat(post(admin, "/api/idp/performance/delete", body("id", id)).getBody()).contains("Delete Performance Success");
		assertThat(list(get(admin, "/api/idp/performance/" + id))).isEmpty();
	}
}
