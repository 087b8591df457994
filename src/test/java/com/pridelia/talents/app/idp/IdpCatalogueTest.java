/*
 * Drives the IDP administration endpoints through create, read, update and delete cycles, using
 * helpers from IdpTestSupport. list and map parse answers. lastId, given a table and a filter,
 * supplies the id of a row just created, because most create calls here return no id. The
 * assertions pin the server's guards: weight totals capped at 100 %, one entry per position level,
 * parents refused while they still have details, a level to be that may not be below the current
 * one, and the file names the upload accepts.
 */
package com.pridelia.talents.app.idp;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** The IDP catalogue (competencies, development activities, templates, quadrant scores), assessments and uploads. */
public class IdpCatalogueTest extends IdpTestSupport {

	@Test
	public void competenciesAndTheirDetails() throws Exception {
		Emp admin = employee(null);
		String name = unique("Comp");
		assertThat(post(admin, "/api/idp/competency/create", body("name", name, "description", "d", "status", 1)).getStatusCode()).isEqualTo(HttpStatus.OK);
		// The search is sent in lower case, so the finder is expected to match regardless of case.
		List<Map<String, Object>> found = list(get(admin, "/api/idp/competency?q=" + name.toLowerCase()));
		assertThat(found).hasSize(1);
		Object id = found.get(0).get("id");
		post(admin, "/api/idp/competency/update", body("id", id, "name", name, "description", "changed", "status", 0));
		// Values come back as strings, so status 0 reads as "0".
		assertThat(list(get(admin, "/api/idp/competency/" + id)).get(0)).containsEntry("description", "changed").containsEntry("status", "0");

		long level = positionLevelOf(admin);
		assertThat(post(admin, "/api/idp/competency/detail/create",
				body("competency_id", id, "position_level_id", level, "sequence_no", 1, "target", 3, "weight", 60)).getStatusCode()).isEqualTo(HttpStatus.OK);
		// 60 + 50 = 110 is over 100, so the second detail is refused with 400.
		ResponseEntity<String> over = post(admin, "/api/idp/competency/detail/create",
				body("competency_id", id, "position_level_id", level, "sequence_no", 2, "target", 3, "weight", 50));
		assertThat(over.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(over.getBody()).contains("Total Weight Maximum 100 %");
		// Weight 10 would fit (60 + 10 = 70), but this competency and position level already have
		// a detail, so the duplicate is refused instead.
		assertThat(post(admin, "/api/idp/competency/detail/create",
				body("competency_id", id, "position_level_id", level, "sequence_no", 2, "target", 3, "weight", 10)).getBody())
				.contains("Position Level Already Exist");
		List<Map<String, Object>> details = list(get(admin, "/api/idp/competency/detailbycompetencyid/" + id));
		assertThat(details).hasSize(1);
		Object detailId = details.get(0).get("id");
		post(admin, "/api/idp/competency/detail/update",
				body("id", detailId, "competency_id", id, "position_level_id", level, "sequence_no", 1, "target", 4, "weight", 70));
		// The update keeps the single detail and raises its weight to 70, which comes back with
		// two decimals as "70.00".
		assertThat(list(get(admin, "/api/idp/competency/detailbyid/" + detailId)).get(0)).containsEntry("weight", "70.00");

		// A competency that still has a detail cannot be deleted. After the detail is removed, the
		// delete succeeds and the competency disappears from look-ups.
		ResponseEntity<String> refused = post(admin, "/api/idp/competency/delete", body("id", id));
		assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(refused.getBody()).contains("Please Check And Delete Competency Detail First");
		post(admin, "/api/idp/competency/detail/delete", body("id", detailId));
		assertThat(post(admin, "/api/idp/competency/delete", body("id", id)).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(list(get(admin, "/api/idp/competency/" + id))).isEmpty();
	}

	@Test
	public void developmentCategoriesAndActivities() throws Exception {
		Emp admin = employee(null);
		String name = unique("Cat");
		post(admin, "/api/idp/dev/category/create", body("name", name, "status", 1));
		// The create answer is not read; the id comes from the row found by name.
		long category = lastId("idp_dev_category", "name = ?", name);
		post(admin, "/api/idp/dev/category/update", body("id", category, "name", name + "x", "status", 1));
		assertThat(list(get(admin, "/api/idp/dev/category/" + category)).get(0)).containsEntry("name", name + "x");
		post(admin, "/api/idp/dev/activity/create", body("dev_category_id", category, "name", "Reading", "description", "books", "status", 1));
		long activity = lastId("idp_dev_activity", "dev_category_id = ?", category);
		post(admin, "/api/idp/dev/activity/update", body("id", activity, "dev_category_id", category, "name", "Coaching", "description", "c", "status", 1));
		assertThat(list(get(admin, "/api/idp/dev/activity/" + activity)).get(0)).containsEntry("name", "Coaching");
		assertThat(get(admin, "/api/idp/dev/activity").getBody()).contains("Coaching");
		// The activity is deleted before the category that holds it.
		assertThat(post(admin, "/api/idp/dev/activity/delete", body("id", activity)).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(post(admin, "/api/idp/dev/category/delete", body("id", category)).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(list(get(admin, "/api/idp/dev/category/" + category))).isEmpty();
	}

	@Test
	public void templateForms() throws Exception {
		Emp admin = employee(null);
		// The list must already contain these forms. Form ids 1 and 4, used by the submits below,
		// are fixed and must exist before the test runs.
		assertThat(get(admin, "/api/idp/templateform").getBody()).contains("Human Asset Value", "Assessment");
		Map<String, Object> form = body("id", 1, "form_name", "Feedback Employee", "statement", "My statement", "is_show", "1");
		// Ten title and status pairs; only the first three are switched on with status 1.
		for (int i = 1; i <= 10; i++) {
			form.put("title" + i, "Question " + i);
			form.put("status" + i, i <= 3 ? 1 : 0);
		}
		assertThat(post(admin, "/api/idp/templateform/detail/submit", form).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(list(get(admin, "/api/idp/templateform/detail/1")).get(0)).containsEntry("statement", "My statement").containsEntry("title3", "Question 3");

		long performance = insert("INSERT INTO idp_rating_model (name, status) VALUES (?, '1')", unique("Performance"));
		long potential = insert("INSERT INTO idp_rating_model (name, status) VALUES (?, '1')", unique("Potential"));
		post(admin, "/api/idp/templateform/hav/submit", body("id", 4, "form_name", "Human Asset Value", "rating_model1", performance, "rating_model2", potential));
		// Both rating models are attached to form 4, and the answer returns their ids as strings.
		assertThat(list(get(admin, "/api/idp/templateform/hav/4")).get(0)).containsEntry("rating_model1", String.valueOf(performance))
				.containsEntry("rating_model2", String.valueOf(potential));
	}

	@Test
	public void quadrantScores() throws Exception {
		Emp admin = employee(null);
		String remark = unique("Star");
		post(admin, "/api/idp/quadrantscore/create", body("potential", "High", "performance", "High", "score", 9, "remark", remark, "status", "1"));
		// The remark is the only way back to the created row, since the create answer is not read.
		long id = lastId("idp_quadrant_score", "remark = ?", remark);
		post(admin, "/api/idp/quadrantscore/update", body("id", id, "potential", "High", "performance", "Medium", "score", 8, "remark", remark, "status", "1"));
		assertThat(list(get(admin, "/api/idp/quadrantscore/" + id)).get(0)).containsEntry("performance", "Medium").containsEntry("score", "8");
		// q=medium is expected to match the updated performance value "Medium" regardless of case.
		assertThat(get(admin, "/api/idp/quadrantscore?q=medium").getBody()).contains(remark);
		post(admin, "/api/idp/quadrantscore/delete", body("id", id));
		assertThat(list(get(admin, "/api/idp/quadrantscore/" + id))).isEmpty();
	}

	@Test
	public void assessmentWeightsAndAssessments() throws Exception {
		Emp admin = employee(null);
		Emp emp = employee(admin);
		long level = positionLevelOf(emp);
		long levelToBe = insert("INSERT INTO hr_position_level (name, sequence) VALUES (?, 9)", unique("Level up"));

		// the weight of the employee's level, with its items
		assertThat(post(admin, "/api/idp/assessment/weight/create", body("position_level_id", level, "description", "w")).getStatusCode()).isEqualTo(HttpStatus.OK);
		// Each position level takes one assessment weight, so a second one for the same level is
		// refused.
		assertThat(post(admin, "/api/idp/assessment/weight/create", body("position_level_id", level, "description", "again")).getBody())
				.contains("Position Level Already Exist");
		long weight = lastId("idp_assessment_weight", "position_level_id = ?", level);
		post(admin, "/api/idp/assessment/weight/detail/create", body("assessment_weight_id", weight, "item", "Interview", "sequence", 1, "weight_pct", 60));
		// 60 + 50 = 110 is refused. The 40 below makes 60 + 40 = 100 and is accepted, leaving two
		// items.
		assertThat(post(admin, "/api/idp/assessment/weight/detail/create", body("assessment_weight_id", weight, "item", "Test", "sequence", 2, "weight_pct", 50))
				.getBody()).contains("Total Assessment Weight Maximum 100 %");
		post(admin, "/api/idp/assessment/weight/detail/create", body("assessment_weight_id", weight, "item", "Test", "sequence", 2, "weight_pct", 40));
		assertThat(list(get(admin, "/api/idp/assessment/weight/detailbyweight/" + weight))).hasSize(2);
		post(admin, "/api/idp/assessment/weight/update", body("id", weight, "position_level_id", level, "description", "changed"));
		assertThat(list(get(admin, "/api/idp/assessment/weight/" + weight)).get(0)).containsEntry("description", "changed");
		// A weight that still has items cannot be deleted, so it stays in place for the assessment
		// below.
		assertThat(post(admin, "/api/idp/assessment/weight/delete", body("id", weight)).getBody()).contains("Please Check And Delete Detail Assessment Weight First");

		// an assessment takes the items of the weight of its level
		Map<String, Object> assessment = body("assessment_date", "2026-01-10 00:00:00", "level_to_be", levelToBe, "employment_id", emp.employmentId,
				"employee_id", emp.employeeId, "development_area", "listening", "strength_area", "planning", "vendor_assessment", "Vendor", "vendor_notes", "ok");
		Map<String, Object> created = map(post(admin, "/api/idp/creatassess", assessment));
		assertThat(created).containsEntry("message", "Create Assessment Succeed.");
		// The create answer carries the new assessment's id next to its message.
		Object id = created.get("id");
		assertThat(list(get(admin, "/api/idp/getassess/" + id)).get(0)).containsEntry("employee_no", emp.employeeNo).containsEntry("level_to_be_id", String.valueOf(levelToBe));
		assertThat(get(admin, "/api/idp/assesslist?filterName=" + emp.employeeNo).getBody()).contains(emp.employeeNo);
		// Adding the id to the same map turns the next post into an update of that assessment.
		assessment.put("id", id);
		assessment.put("vendor_notes", "changed");
		assertThat(map(post(admin, "/api/idp/updassess", assessment))).containsEntry("message", "Update Assessment Succeed.");
		assertThat(list(get(admin, "/api/idp/getassess/" + id)).get(0)).containsEntry("vendor_notes", "changed");
		assertThat(get(admin, "/api/idp/getassessmentform").getBody()).contains("\"form_name\":\"Assessment\"");

		// its result per level
		long row = jdbc.queryForObject("SELECT id FROM idp_assessment_detail_position_level WHERE assessment_id = ? AND position_level_id = ?", Long.class, id, levelToBe);
		Map<String, Object> level1 = body("id", row, "positionLevelId", levelToBe, "positionLevelName", "Level up", "ratingModelDetailName", "Qualified");
		// The result is posted as a list of per-level rows. ratingModelDetailName ends up in
		// summary_result, as checked below.
		assertThat(post(admin, "/api/idp/assess/updassessresult/" + id, body("assessmentPosLvls", java.util.Arrays.asList(level1))).getBody())
				.contains("Update Assessment Result successfully");
		assertThat(jdbc.queryForObject("SELECT summary_result FROM idp_assessment_detail_position_level WHERE id = ?", String.class, row)).isEqualTo("Qualified");

		// the level to be cannot be under the current one, and a deleted assessment is gone
		long lower = insert("INSERT INTO hr_position_level (name, sequence) VALUES (?, 0)", unique("Level down"));
		// Removing the id makes the next post a create again.
		assessment.remove("id");
		assessment.put("level_to_be", lower);
		assertThat(post(admin, "/api/idp/creatassess", assessment).getBody()).contains("Level to be can not be lower than current level.");
		// A body holding only an employment id is refused as invalid data.
		assertThat(post(admin, "/api/idp/creatassess", body("employment_id", emp.employmentId)).getBody()).contains("Invalid Data.");
		assertThat(post(admin, "/api/idp/delassess", body("id", id)).getBody()).contains("Delete Succeed.");
		assertThat(list(get(admin, "/api/idp/getassess/" + id))).isEmpty();
	}

	@Test
	public void updatedAssessmentWeightKeepsItsId() throws Exception {
		Emp admin = employee(null);
		long level = positionLevelOf(admin);
		post(admin, "/api/idp/creatassesstweight", body("position_level_id", level, "description", "w"));
		// The weight written through these endpoints is read back from the same
		// idp_assessment_weight table. The update must keep the row's id, since that id reads back
		// the changed description.
		long weight = lastId("idp_assessment_weight", "position_level_id = ?", level);
		post(admin, "/api/idp/updassessweight", body("id", weight, "position_level_id", level, "description", "changed"));
		assertThat(list(get(admin, "/api/idp/getassessweight/" + weight)).get(0)).containsEntry("description", "changed");
	}

	@Test
	public void idpPerformanceUploadIsImported() throws Exception {
		Emp admin = employee(null);
		Emp emp = employee(admin);
		String periode = unique("P");
		// A semicolon-separated file with a header and two rows: one for the real employee, and
		// one for the employee number NOBODY, expected to match no one.
		String csv = "employee_no;periode;result\n" + emp.employeeNo + ";" + periode + ";A\nNOBODY;" + periode + ";B\n";
		Map<String, Object> upload = body("requestType", "IDP Performance", "physicalFileName", "performance.csv",
				"attachments", Base64.getEncoder().encodeToString(csv.getBytes()), "remarks", periode);
		ResponseEntity<String> started = post(admin, "/api/admin/idp/uploadIdpProcess", upload);
		// The upload answer only reports that processing has started. The outcome is read later
		// from the batch row.
		assertThat(started.getBody()).contains("Process Upload In Progress");
		long id = lastId("idp_upload_batch_process", "remark = ?", periode);

		// Polls every 500 ms for up to 60 tries (about 30 seconds) while the batch row still says
		// STARTED. After that, the assertions run on whatever state the batch has reached.
		String status = "STARTED";
		for (int i = 0; i < 60 && "STARTED".equals(status); i++) {
			Thread.sleep(500);
			status = jdbc.queryForObject("SELECT status FROM idp_upload_batch_process WHERE id = ?", String.class, id);
		}
		// The monitor is searched by the batch's request number, taken from its row.
		Map<String, Object> monitor = map(get(admin, "/api/admin/idp/uploadIdpMonitor?q=" + jdbc.queryForObject(
				"SELECT request_no FROM idp_upload_batch_process WHERE id = ?", String.class, id)));
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> content = (List<Map<String, Object>>) monitor.get("content");
		assertThat(content).hasSize(1);
		// One failed row out of two marks the whole batch FAILED with "1 of 2 rows failed". The
		// valid row is still imported with result A.
		assertThat(content.get(0)).containsEntry("status", "FAILED").containsEntry("error_log", "1 of 2 rows failed");
		assertThat(jdbc.queryForObject("SELECT result FROM idp_performance WHERE employee_no = ? AND periode = ?", String.class, emp.employeeNo, periode))
				.isEqualTo("A");

		// The same upload with a space in the file name is refused as an invalid format.
		upload.put("physicalFileName", "performance file.csv");
		assertThat(post(admin, "/api/admin/idp/uploadIdpProcess", upload).getBody()).contains("Format File Invalid");
	}
}
