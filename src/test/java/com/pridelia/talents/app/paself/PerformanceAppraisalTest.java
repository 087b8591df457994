/*
 * Checks the performance appraisal flow. The setup builds a template, a period and eligibility
 * through the admin endpoints and then runs the asynchronous eligibility process, which creates
 * emp's appraisal record. The tests then drive the employee's form and summary, the manager's
 * review and the admin's proxy entry. Status changes are read straight from
 * pa_employee_performance.
 */
package com.pridelia.talents.app.paself;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.HttpStatus;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.pa.PaApiTest;

/** The employee fills in and submits the performance appraisal, the manager reviews it; the admin's views. */
public class PerformanceAppraisalTest extends PaApiTest {

	/**
	 * Fresh for each test: admin sets things up, manager is emp's manager, and performanceId is
	 * emp's appraisal row created by the eligibility process.
	 */
	private Emp admin;
	private Emp manager;
	private Emp emp;
	private long performanceId;

	/**
	 * ISO date string for today shifted by the given number of days, which may be negative.
	 */
	private static String today(int plusDays) {
		return LocalDate.now().plusDays(plusDays).toString();
	}

	/** A performance period of a one-section (Competencies, keyword "team") template whose eligibility selects emp. */
	@Before
	public void appraisal() throws Exception {
		// emp reports to manager, which lets manager reach emp's appraisal through the team
		// endpoints.
		admin = createEmployee(null, "ROLE_ADMIN");
		manager = createEmployee(null);
		emp = createEmployee(manager);
		// The profile has two criteria, emp's organization and emp's position level, so the
		// process can select emp.
		long profileId = saved(post(admin, "/api/admin/eligibilityProfile", body("name", unique("EP"), "isActive", true)));
		saved(post(admin, "/api/admin/eligibilityCriteria", body("eligibilityProfileId", profileId, "name", "org",
				"organizationId", emp.organizationId)));
		saved(post(admin, "/api/admin/eligibilityCriteria", body("eligibilityProfileId", profileId, "name", "level", "positionLevelId",
				jdbc.queryForObject("SELECT position_level_id FROM hr_position WHERE id = ?", Long.class, emp.positionId))));
		long ratingModelId = saved(post(admin, "/api/admin/ratingModel", body("name", unique("RM"), "isActive", true)));
		// Two rating bands on one model: Low from 0 to 0.5 with value 0, and Good from 0.5 to 1000
		// with value 100.
		insert("INSERT INTO pa_rating (rating_model_id, name, range_from, range_to, `value`, sequence_no) VALUES (?, 'Low', 0, 0.5, 0, 1)",
				ratingModelId);
		insert("INSERT INTO pa_rating (rating_model_id, name, range_from, range_to, `value`, sequence_no) VALUES (?, 'Good', 0.5, 1000, 100, 2)",
				ratingModelId);
		long itemId = saved(post(admin, "/api/admin/performanceItemMaster", body("name", unique("Item"), "question", "Teamwork?")));
		insert("INSERT INTO pa_performance_item_keyword_master (performance_item_master_id, keyword) VALUES (?, 'team')", itemId);
		long masterId = saved(post(admin, "/api/admin/performanceSectionMaster", body("name", unique("Sec"), "type", "Competencies")));
		saved(post(admin, "/api/admin/performanceSectionMasterDetail", body("performanceSectionMasterId", masterId,
				"performanceItemMasterId", itemId, "weight", 100, "sequenceNo", 1)));
		// managerEvaluation is on, so the appraisal goes on to a manager stage after the employee
		// submits.
		long templateId = saved(post(admin, "/api/admin/performanceTemplate", body("name", unique("Tpl"), "ratingModelId", ratingModelId,
				"eligibilityProfileId", profileId, "isActive", true, "managerEvaluation", true)));
		// The single section carries the full weight of 100, split 40 for the self part and 60 for
		// the manager part.
		saved(post(admin, "/api/admin/performanceTemplateSection", body("performanceTemplateId", templateId,
				"performanceSectionMasterId", masterId, "sequenceNo", 1, "weight", 100, "selfWeight", 40, "managerWeight", 60,
				"ratingModelId", ratingModelId)));
		// The period started 10 days ago. Self evaluation is due in 30 days, manager evaluation in
		// 60 and closing in 90, so both stages are open today.
		long periodId = saved(post(admin, "/api/admin/performanceTemplatePeriod", body("name", unique("PP"),
				"performanceTemplateId", templateId, "startDate", today(-10), "endDate", today(300),
				"selfEvaluationDate", today(30), "managerEvaluationDate", today(60), "closingDate", today(90))));
		String message = ok(post(admin, "/api/admin/eligibilityProcess", body("asofdate", today(0), "requestType", "PERFORMANCE",
				"objectRefId", periodId, "action", "Create"))).get("message").asText();
		// The request number is taken from after the first ": " up to, but not including, the last
		// character. A message ending ": R-1)" gives "R-1".
		String requestNo = message.substring(message.indexOf(": ") + 2, message.length() - 1);
		// Waits until the monitor shows this one request as either COMPLETED or FAILED. On FAILED,
		// the query that follows finds no appraisal row and throws.
		waitFor(() -> {
			JsonNode content = ok(get(admin, "/api/admin/eligibilityProcess/monitor?q=" + requestNo)).get("content");
			return content.size() == 1 && content.get(0).path("status").asText().matches("COMPLETED|FAILED");
		});
		performanceId = jdbc.queryForObject("SELECT id FROM pa_employee_performance WHERE performance_period_id = ? AND employment_id = ?",
				Long.class, periodId, emp.employmentId);
	}

	/**
	 * Polls every 500 ms and fails the test once 120 seconds have passed without the condition
	 * becoming true.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 120_000;
		while (!condition.call()) {
			assertThat(System.currentTimeMillis()).as("waited too long").isLessThan(end);
			Thread.sleep(500);
		}
	}

	/** The form of section 1 filled with the given answer, as the form endpoint gave it. */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> filled(JsonNode form, String answer) throws Exception {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (JsonNode row : form) {
			// Each form row is copied whole, so the posted rows keep the item and part ids the
			// form gave. Only answer and comment are set.
			Map<String, Object> map = new ObjectMapper().convertValue(row, Map.class);
			map.put("answer", answer);
			map.put("comment", "my comment");
			rows.add(map);
		}
		return rows;
	}

	/** The employee reads the form, fills it in and submits; the manager reviews, fills in and completes it. */
	@Test
	public void selfAndManagerEvaluation() throws Exception {
		assertThat(values(ok(get(emp, "/api/user/employeePerformance")), "id")).contains(String.valueOf(performanceId));
		// With a page size of 1 the total is still 1, so emp has exactly this one appraisal.
		assertThat(ok(get(emp, "/api/user/employeePerformance?size=1")).get("totalElements").asInt()).isEqualTo(1);
		JsonNode form = ok(get(emp, "/api/user/employeePerformance/" + performanceId + "/getForm/1"));
		assertThat(form.size()).isEqualTo(1);
		// The form numbers the single item's question, so "Teamwork?" comes back as "1.
		// Teamwork?".
		assertThat(form.get(0).get("question").asText()).isEqualTo("1. Teamwork?");
		assertThat(ok(post(emp, "/api/user/employeePerformance/" + performanceId, filled(form, "Good team player"))).get("message").asText())
				.isEqualTo("Submit Employee Performance Form Have Been Done Successfully.");
		form = ok(get(emp, "/api/user/employeePerformance/" + performanceId + "/getForm/1"));
		assertThat(form.get(0).get("answer").asText()).isEqualTo("Good team player");
		assertThat(form.get(0).get("comment").asText()).isEqualTo("my comment");
		long itemId = form.get(0).get("employeePerformanceItemId").asLong();
		ok(get(emp, "/api/user/employeePerformanceEvidence/" + performanceId + "/item/" + itemId));
		assertThat(ok(get(emp, "/api/user/employeePerformance/" + performanceId + "/getSummary")).size()).isEqualTo(1);

		// The employee's summary submission moves the status to "Manager Evaluation".
		assertThat(ok(post(emp, "/api/user/employeePerformance/" + performanceId + "/summary", body("remark", "done"))).get("message").asText())
				.isEqualTo("Data Performance Appraisal Berhasil Disimpan");
		assertThat(jdbc.queryForObject("SELECT status FROM pa_employee_performance WHERE id = ?", String.class, performanceId))
				.isEqualTo("Manager Evaluation");

		assertThat(values(ok(get(manager, "/api/user/employeePerformance/mss")), "id")).contains(String.valueOf(performanceId));
		assertThat(values(ok(get(manager, "/api/user/employeePerformance/myteam/" + emp.employmentId)), "id"))
				.contains(String.valueOf(performanceId));
		// The admin is not emp's manager, so the team view of emp is refused with 400.
		assertThat(get(admin, "/api/user/employeePerformance/myteam/" + emp.employmentId).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(ok(get(manager, "/api/user/employeePerformance/mss?size=1")).get("totalElements").asInt()).isEqualTo(1);
		JsonNode managerForm = ok(get(manager, "/api/user/employeePerformance/myteam/" + performanceId + "/getForm/1"));
		assertThat(managerForm.get(0).get("partType").asText()).isEqualTo("Manager");
		ok(post(manager, "/api/user/employeePerformance/" + performanceId, filled(managerForm, "team lead")));
		// After the manager fills in the form, the summary holds two rows instead of the one seen
		// earlier.
		assertThat(ok(get(manager, "/api/user/employeePerformance/myteam/" + performanceId + "/getSummary")).size()).isEqualTo(2);
		// The manager's summary completes the appraisal, and it then appears in the manager's
		// history.
		ok(post(manager, "/api/user/employeePerformance/" + performanceId + "/summary", body("remark", "agreed")));
		assertThat(jdbc.queryForObject("SELECT status FROM pa_employee_performance WHERE id = ?", String.class, performanceId))
				.isEqualTo("Completed");
		assertThat(values(ok(get(manager, "/api/user/employeePerformance/mss/history")), "id")).contains(String.valueOf(performanceId));
	}

	/** The admin lists the employee's appraisals, fills in the form and the summary for them, and clears an item's evidence. */
	@Test
	public void adminFillsInForTheEmployee() throws Exception {
		assertThat(values(ok(get(admin, "/api/admin/employeePerformance/" + emp.employmentId)), "id")).contains(String.valueOf(performanceId));
		String base = "/api/admin/employeePerformance/" + emp.employmentId + "/" + performanceId;
		List<Map<String, Object>> rows = filled(ok(get(admin, base + "/getForm/1")), "team");
		// Each row is marked as emp's part, so the admin's post fills in the employee's own
		// answers.
		rows.forEach(row -> row.put("employmentIdPart", emp.employmentId));
		assertThat(ok(post(admin, "/api/admin/employeePerformance/" + performanceId, rows)).get("message").asText())
				.isEqualTo("Submit Employee Performance Form Have Been Done Successfully.");
		JsonNode summary = ok(get(admin, base + "/getSummary"));
		assertThat(summary.get(0).get("rating").asText()).isEqualTo("Good");
		assertThat(ok(post(admin, "/api/admin/employeePerformance/" + performanceId + "/summary", body("employmentIdPart", emp.employmentId,
				"remark", "by admin"))).get("message").asText()).isEqualTo("Data Performance Appraisal Berhasil Disimpan");

		// The result id is read from the refreshed form, so it points at the result row just
		// saved.
		long resultId = ok(get(admin, base + "/getForm/1")).get(0).get("employeePerformanceItemResultId").asLong();
		assertThat(ok(post(admin, "/api/admin/employeePerformance/delete/" + resultId, null)).get("message").asText())
				.isEqualTo("Success delete evidence");
		// Deleting the evidence clears the result's comment, which "my comment" had filled.
		assertThat(jdbc.queryForObject("SELECT comment FROM pa_employee_performance_item_result WHERE id = ?", String.class, resultId)).isNull();

		// Removing the manager participant's detail rows leaves the manager with an empty form,
		// while emp's form still has its one row.
		jdbc.update("DELETE d FROM pa_employee_performance_participant_detail d JOIN pa_employee_performance_participant p"
				+ " ON p.id = d.employee_performance_participant_id WHERE p.employee_performance_id = ? AND p.type = 'Manager'", performanceId);
		assertThat(ok(get(manager, "/api/user/employeePerformance/myteam/" + performanceId + "/getForm/1")).size()).isZero();
		assertThat(ok(get(emp, "/api/user/employeePerformance/" + performanceId + "/getForm/1")).size()).isEqualTo(1);
	}
}
