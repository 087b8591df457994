/*
 * Tests the admin endpoints for goal libraries, goal plans and eligibility profiles, and the two
 * kinds of background job: eligibility processes and CSV uploads. Before each test a fresh admin
 * is created, and every request in the class is sent as that admin. Each test builds its own
 * uniquely named rows through the API or direct SQL, then checks the outcome both through the API
 * and in the database through jdbc. runEligibility and upload each submit a job, cut the request
 * number out of the reply, and poll a monitor endpoint through waitFor until the job ends, so any
 * test using them needs the batch jobs to finish within two minutes. profileFor builds a profile
 * whose criterion matches the organization of the employee under test.
 */
package com.pridelia.talents.app.pa;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** Admin set-up of goals, eligibility and participants, and the PA batch jobs. */
public class PaGoalEligibilityTest extends PaApiTest {

	/**
	 * Reassigned before every test, so no test sees another test's admin.
	 */
	private Emp admin;

	@Before
	public void signInAdmin() {
		admin = createEmployee(null, "ROLE_ADMIN");
	}

	/**
	 * Returns an ISO yyyy-MM-dd string, the form LocalDate.toString gives. For example, today(-10)
	 * is ten days before the current date, so a span from today(-10) to today(300) always contains
	 * today.
	 */
	private static String today(int plusDays) {
		return LocalDate.now().plusDays(plusDays).toString();
	}

	/** Waits up to two minutes for a condition that a background job makes true. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// 120_000 ms is the two-minute limit.
		long end = System.currentTimeMillis() + 120_000;
		// The condition is checked before any sleep, so a condition that is already true returns
		// at once. An exception thrown by the condition ends the test.
		while (!condition.call()) {
			// Checked only after a false result, so a job that never ends fails the test with
			// "waited too long" instead of looping forever.
			assertThat(System.currentTimeMillis()).as("waited too long").isLessThan(end);
			// Polls every half second, which is about 240 checks before the limit.
			Thread.sleep(500);
		}
	}

	private long orgGroup(String name) {
		// Inserted straight into the table. Its generated id is returned as the group id, and its
		// unique name is what the org filters and the upload's organizationGroup column look up.
		return insert("INSERT INTO hr_organization_group (name) VALUES (?)", name);
	}

	/** An eligibility profile whose one criterion selects the employees of the given organization. */
	private long profileFor(Emp e) throws Exception {
		// The profile has no criteria until the next call adds one.
		long profileId = saved(post(admin, "/api/admin/eligibilityProfile", body("name", unique("EP"), "isActive", true)));
		// Matching on organizationId selects every employee of e's organization, not only e. The
		// tests then look only at e's rows.
		saved(post(admin, "/api/admin/eligibilityCriteria", body("eligibilityProfileId", profileId, "name", "org",
				"organizationId", e.organizationId)));
		return profileId;
	}

	/** Starts an eligibility process and waits for its Spring Batch run; returns the monitor row. */
	private JsonNode runEligibility(String type, long objectRefId, String action) throws Exception {
		// The process runs as of today, inside the plan and period spans the tests create.
		String message = ok(post(admin, "/api/admin/eligibilityProcess", body("asofdate", today(0), "requestType", type,
				"objectRefId", objectRefId, "action", action))).get("message").asText();
		assertThat(message).startsWith("Submit Eligibility Process Successfully (Request No : ");
		// Takes the text between ": " and the last character. For example, "...(Request No : 42)"
		// gives "42". This assumes the reply ends with ")".
		String requestNo = message.substring(message.indexOf(": ") + 2, message.length() - 1);
		// A one-element array lets the lambda, which may only capture effectively final locals,
		// hand the last fetched row back out.
		JsonNode[] row = new JsonNode[1];
		waitFor(() -> {
			JsonNode content = ok(get(admin, "/api/admin/eligibilityProcess/monitor?q=" + requestNo)).get("content");
			// Only a search that returns exactly one row counts. Zero or several rows keep the
			// wait going.
			row[0] = content.size() == 1 ? content.get(0) : null;
			// Either final status ends the wait, so a failed run stops polling at once and the
			// assertion below reports it.
			return row[0] != null && ("COMPLETED".equals(row[0].path("status").asText()) || "FAILED".equals(row[0].path("status").asText()));
		});
		// The whole monitor row becomes the failure description, so a FAILED run shows its
		// details.
		assertThat(row[0].get("status").asText()).as(row[0].toString()).isEqualTo("COMPLETED");
		assertThat(row[0].get("action").asText()).isEqualTo(action);
		return row[0];
	}

	/** Uploads a CSV and waits for its job to end; returns the monitor row. */
	private JsonNode upload(String requestType, String csv) throws Exception {
		// The CSV travels base64-encoded in attachments under a fixed file name.
		String message = ok(post(admin, "/api/admin/uploadBatchProcess", body("requestType", requestType, "physicalFileName", "upload.csv",
				"attachments", Base64.getEncoder().encodeToString(csv.getBytes(StandardCharsets.UTF_8))))).get("message").asText();
		assertThat(message).startsWith("Submit Upload Process Successfully (Request No : ");
		String requestNo = message.substring(message.indexOf(": ") + 2, message.length() - 1);
		JsonNode[] row = new JsonNode[1];
		waitFor(() -> {
			JsonNode content = ok(get(admin, "/api/admin/uploadBatchProcess/monitor?q=" + requestNo)).get("content");
			row[0] = content.size() == 1 ? content.get(0) : null;
			// Completion is read from the Spring Batch tables, not from the monitor status. The
			// query counts uploadBatchProcess executions that have an END_TIME and whose JobID
			// parameter equals the monitor row's id. A run that fails also ends the wait this way.
			return row[0] != null && jdbc.queryForObject("SELECT COUNT(*) FROM BATCH_JOB_EXECUTION e JOIN BATCH_JOB_EXECUTION_PARAMS p"
					+ " ON p.JOB_EXECUTION_ID = e.JOB_EXECUTION_ID AND p.KEY_NAME = 'JobID' AND p.STRING_VAL = ? WHERE e.END_TIME IS NOT NULL"
					+ " AND e.JOB_INSTANCE_ID IN (SELECT JOB_INSTANCE_ID FROM BATCH_JOB_INSTANCE WHERE JOB_NAME = 'uploadBatchProcess')",
					Integer.class, row[0].get("id").asText()) > 0;
		});
		// The row is fetched again because row[0] was read before the END_TIME check and may hold
		// a status from before the job ended.
		return ok(get(admin, "/api/admin/uploadBatchProcess/monitor?q=" + requestNo)).get("content").get(0);
	}

	/**
	 * Goal library, goal plans and their details: list, read, upsert, delete; a goal library edit that keeps its name is saved, and
	 * goal plans are listed by a start date alone or an end date alone.
	 */
	@Test
	public void goalLibraryAndPlans() throws Exception {
		String name = unique("Goal");
		String group = unique("OG");
		// A unique group name lets the org filter below match only this goal.
		long groupId = orgGroup(group);
		Map<String, Object> goal = body("name", name, "perspective", "Financial", "strategicTarget", "ST", "strategicInitiative", "SI",
				"category", "KPI", "thirdPartyFlag", false, "source", "Corp", "formulaType", "Formula 1",
				"eligibleOrganizationGroupId", groupId, "uom", "%", "isActive", true);
		long goalId = saved(post(admin, "/api/admin/goalLibrary", goal));
		// Reposting the identical body without an id is refused as a duplicate.
		assertThat(refused(post(admin, "/api/admin/goalLibrary", goal))).isEqualTo("Goal library name already exist or exactly same");
		// With the id set, the same post becomes an update of the saved row.
		goal.put("id", goalId);
		goal.put("name", name + "b");
		saved(post(admin, "/api/admin/goalLibrary", goal));
		assertThat(ok(get(admin, "/api/admin/goalLibrary/" + goalId)).get("name").asText()).isEqualTo(name + "b");
		// This second edit keeps the name already saved and changes only uom, which is the
		// edit-that-keeps-its-name case.
		goal.put("uom", "Days");
		saved(post(admin, "/api/admin/goalLibrary", goal));
		assertThat(ok(get(admin, "/api/admin/goalLibrary/" + goalId)).get("uom").asText()).isEqualTo("Days");
		// The search uses the old name, which is a prefix of the new one, and a lower-case
		// "formula 1". The test expects the goal to be found anyway.
		assertThat(values(ok(get(admin, "/api/admin/goalLibrary?name=" + name + "&org=" + group + "&category=KPI&formula=formula 1")), "id"))
				.containsExactly(String.valueOf(goalId));
		// An unknown category is refused with a message rather than returning an empty page.
		assertThat(refused(get(admin, "/api/admin/goalLibrary?category=Bad"))).isEqualTo("Category is not found!");

		String plan = unique("GP");
		// The span runs from ten days ago to 300 days ahead, so today lies inside it for the date
		// filters below.
		long planId = saved(post(admin, "/api/admin/goalPlan", body("name", plan, "startDate", today(-10), "endDate", today(300))));
		saved(post(admin, "/api/admin/goalPlan", body("id", planId, "name", plan, "description", "d2", "startDate", today(-10),
				"endDate", today(300))));
		JsonNode read = ok(get(admin, "/api/admin/goalPlan/" + planId));
		assertThat(read.get("description").asText()).isEqualTo("d2");
		// isActive was never sent, yet it is expected to read back true.
		assertThat(read.get("isActive").asBoolean()).isTrue();
		assertThat(values(ok(get(admin, "/api/admin/goalPlan?name=" + plan)), "id")).containsExactly(String.valueOf(planId));
		// Today falls inside the plan, so a start date alone and an end date alone each select it.
		assertThat(values(ok(get(admin, "/api/admin/goalPlan?name=" + plan + "&startDate=" + today(0))), "id"))
				.containsExactly(String.valueOf(planId));
		assertThat(values(ok(get(admin, "/api/admin/goalPlan?name=" + plan + "&endDate=" + today(0))), "id"))
				.containsExactly(String.valueOf(planId));
		assertThat(values(ok(get(admin, "/api/admin/goalPlan/find?name=" + plan + "&effectiveDate=" + today(0))), "id"))
				.containsExactly(String.valueOf(planId));

		// The detail is created with weight 40, then updated to 50 under the same id.
		long detailId = saved(post(admin, "/api/admin/goalPlanDetail", body("goalPlanId", planId, "goalLibraryId", goalId, "weight", 40,
				"goalTarget", 10)));
		saved(post(admin, "/api/admin/goalPlanDetail", body("id", detailId, "goalPlanId", planId, "goalLibraryId", goalId, "weight", 50,
				"goalTarget", 10)));
		assertThat(ok(get(admin, "/api/admin/goalPlan/" + planId + "/goalPlanDetail/" + detailId)).get("weight").asDouble()).isEqualTo(50.0);
		assertThat(values(ok(get(admin, "/api/admin/goalPlan/" + planId + "/goalPlanDetail")), "id")).containsExactly(String.valueOf(detailId));

		// The detail is removed first by SQL because it points at both the plan and the library
		// deleted next.
		jdbc.update("DELETE FROM pa_goal_plan_detail WHERE id = ?", detailId);
		delete(admin, "/api/admin/goalPlan/delete", planId, "Goal Plan");
		delete(admin, "/api/admin/goalLibrary/delete", goalId, "Goal Library");
		// Reading a deleted id gives 204 No Content rather than an error body.
		assertThat(get(admin, "/api/admin/goalPlan/" + planId).getStatusCodeValue()).isEqualTo(204);
	}

	/** Eligibility profiles and their criteria: list, read, upsert, delete. */
	@Test
	public void eligibility() throws Exception {
		String name = unique("EP");
		long profileId = saved(post(admin, "/api/admin/eligibilityProfile", body("name", name, "description", "d1", "isActive", true)));
		saved(post(admin, "/api/admin/eligibilityProfile", body("id", profileId, "name", name, "description", "d2", "isActive", true)));
		assertThat(ok(get(admin, "/api/admin/eligibilityProfile/" + profileId)).get("description").asText()).isEqualTo("d2");
		assertThat(values(ok(get(admin, "/api/admin/eligibilityProfile?name=" + name)), "id")).containsExactly(String.valueOf(profileId));
		assertThat(values(ok(get(admin, "/api/admin/eligibilityProfile/find?name=" + name)), "name")).containsExactly(name);

		// The first name and org are set here; the update below renames the criterion and adds an
		// employment status.
		long criteriaId = saved(post(admin, "/api/admin/eligibilityCriteria", body("eligibilityProfileId", profileId, "name", "c1",
				"organizationId", admin.organizationId)));
		saved(post(admin, "/api/admin/eligibilityCriteria", body("id", criteriaId, "eligibilityProfileId", profileId, "name", "c2",
				"organizationId", admin.organizationId, "employmentStatus", "Permanent")));
		// The nested criteria routes are spelled eligibilityprofile, with a lower-case p.
		assertThat(ok(get(admin, "/api/admin/eligibilityprofile/" + profileId + "/eligibilityCriteria/" + criteriaId)).get("name").asText())
				.isEqualTo("c2");
		assertThat(values(ok(get(admin, "/api/admin/eligibilityprofile/" + profileId + "/eligibilityCriteria")), "id"))
				.containsExactly(String.valueOf(criteriaId));

		// The criterion is deleted before the profile it belongs to.
		delete(admin, "/api/admin/eligibilityCriteria/delete", criteriaId, "Eligibility Criteria");
		delete(admin, "/api/admin/eligibilityProfile/delete", profileId, "Eligibility Profile");
		assertThat(get(admin, "/api/admin/eligibilityProfile/" + profileId).getStatusCodeValue()).isEqualTo(204);
	}

	/**
	 * The eligibility process of a goal plan gives the selected employees their employee goal plan, which the admin then
	 * lists, reads and updates; employee goals come in through an upload of employee goals.
	 */
	@Test
	public void goalEligibilityAndEmployeeGoals() throws Exception {
		// This employee's organization is what the plan's profile selects.
		Emp emp = createEmployee(null);
		String plan = unique("GP");
		long planId = saved(post(admin, "/api/admin/goalPlan", body("name", plan, "startDate", today(-10), "endDate", today(300),
				"eligibilityProfileId", profileFor(emp))));
		// The Create run gives each selected employee an eligible employee goal plan row.
		runEligibility("GOAL", planId, "Create");
		// queryForObject throws unless exactly one row matches, so this also checks that the run
		// made a single eligible row.
		Long empPlanId = jdbc.queryForObject("SELECT id FROM pa_employee_goal_plan WHERE goal_plan_id = ? AND employment_id = ? AND is_eligible",
				Long.class, planId, emp.employmentId);
		// A second Create for the same plan is refused.
		assertThat(refused(post(admin, "/api/admin/eligibilityProcess", body("asofdate", today(0), "requestType", "GOAL",
				"objectRefId", planId, "action", "Create")))).isEqualTo("Goal Plan already Process!");

		JsonNode read = ok(get(admin, "/api/admin/employeeGoalPlan/" + empPlanId));
		assertThat(read.get("goalPlanId").asLong()).isEqualTo(planId);
		assertThat(read.get("employmentId").asLong()).isEqualTo(emp.employmentId);
		saved(post(admin, "/api/admin/employeeGoalPlan", body("id", empPlanId, "employmentId", emp.employmentId, "goalPlanId", planId,
				"startDate", today(-5), "endDate", today(300), "isEligible", true)));
		// startsWith allows the returned date to carry a time part.
		assertThat(ok(get(admin, "/api/admin/employeeGoalPlan/" + empPlanId)).get("startDate").asText()).startsWith(today(-5));
		// A page of size 1 still reports the full count in totalElements.
		long total = ok(get(admin, "/api/admin/employeeGoalPlan?size=1")).get("totalElements").asLong();
		assertThat(total).isGreaterThan(0);

		String goal = unique("Goal");
		saved(post(admin, "/api/admin/goalLibrary", body("name", goal, "perspective", "P", "strategicTarget", "ST",
				"strategicInitiative", "SI", "category", "KPI", "formulaType", "Formula 1", "uom", "%", "isActive", true)));
		// The CSV links the goal to the employee through employeeNo, goalPlanName and goalName.
		// Its weight is 60.
		JsonNode monitor = upload("EmployeeGoal", "employeeNo,goalPlanName,goalName,annualTarget,breakdownTargetSemester,weight,goalTarget,goalTargetAmt\n"
				+ emp.employeeNo + "," + plan + "," + goal + ",100,50,60,100,1000\n");
		assertThat(monitor.get("status").asText()).isEqualTo("COMPLETED");
		assertThat(jdbc.queryForObject("SELECT weight FROM pa_employee_goal WHERE employee_goal_plan_id = ?", Double.class, empPlanId))
				.isEqualTo(60.0);
		// With one uploaded goal of weight 60, the KPI weight total is also 60.
		assertThat(jdbc.queryForObject("SELECT total_weight FROM pa_employee_goal_sum_weight_kpi WHERE employee_goal_plan_id = ?",
				Double.class, empPlanId)).isEqualTo(60.0);

		// The Delete run removes the employee goals of the plan's employee goal plans.
		runEligibility("GOAL", planId, "Delete");
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM pa_employee_goal WHERE employee_goal_plan_id = ?", Integer.class, empPlanId))
				.isZero();
	}

	/**
	 * The eligibility process of a performance period creates the employee performance of each selected employee with its
	 * Self and Manager participants and sections; the admin changes the manager and the closing date, adds a participant
	 * with its section weights and removes it; the Delete action removes what the process made.
	 */
	@Test
	public void performanceEligibilityAndParticipants() throws Exception {
		// manager becomes emp's manager. other serves as the replacement manager and as an
		// employee with no performance row.
		Emp manager = createEmployee(null);
		Emp emp = createEmployee(manager);
		Emp other = createEmployee(null);
		long ratingModelId = saved(post(admin, "/api/admin/ratingModel", body("name", unique("RM"), "isActive", true)));
		long itemId = saved(post(admin, "/api/admin/performanceItemMaster", body("name", unique("Item"), "question", "Teamwork?")));
		long masterId = saved(post(admin, "/api/admin/performanceSectionMaster", body("name", unique("Sec"), "type", "Competencies")));
		// A single item of weight 100 fills the section master.
		saved(post(admin, "/api/admin/performanceSectionMasterDetail", body("performanceSectionMasterId", masterId,
				"performanceItemMasterId", itemId, "weight", 100, "sequenceNo", 1)));
		long templateId = saved(post(admin, "/api/admin/performanceTemplate", body("name", unique("Tpl"), "ratingModelId", ratingModelId,
				"eligibilityProfileId", profileFor(emp), "isActive", true, "managerEvaluation", true)));
		// The section splits its weight 40 to self and 60 to manager, which the sections made by
		// the process are expected to copy.
		saved(post(admin, "/api/admin/performanceTemplateSection", body("performanceTemplateId", templateId,
				"performanceSectionMasterId", masterId, "sequenceNo", 1, "weight", 100, "selfWeight", 40, "managerWeight", 60)));
		// The dates run in order: self evaluation, then manager evaluation, then closing, all
		// inside the period.
		long periodId = saved(post(admin, "/api/admin/performanceTemplatePeriod", body("name", unique("PP"),
				"performanceTemplateId", templateId, "startDate", today(-10), "endDate", today(300),
				"selfEvaluationDate", today(30), "managerEvaluationDate", today(60), "closingDate", today(90))));

		JsonNode row = runEligibility("PERFORMANCE", periodId, "Create");
		assertThat(row.get("objectRefId").asLong()).isEqualTo(periodId);
		Long performanceId = jdbc.queryForObject("SELECT id FROM pa_employee_performance WHERE performance_period_id = ? AND employment_id = ?",
				Long.class, periodId, emp.employmentId);
		List<String> types = values(ok(get(admin, "/api/admin/employeePerformanceParticipant/find?employmentId=" + emp.employmentId
				+ "&performancePeriodId=" + periodId)), "type");
		// The process is expected to make exactly a Self and a Manager participant.
		assertThat(types).containsExactlyInAnyOrder("Self", "Manager");
		JsonNode sections = ok(get(admin, "/api/admin/employeePerformanceSection/find?employmentId=" + emp.employmentId
				+ "&employeePerformanceId=" + performanceId));
		// values returns strings, so the weight 40 reads as "40.0".
		assertThat(values(sections, "selfWeight")).containsExactly("40.0");
		assertThat(values(sections, "managerWeight")).containsExactly("60.0");
		long sectionId = sections.get(0).get("id").asLong();
		// Asking for the performance under another employee's employment is refused.
		assertThat(refused(get(admin, "/api/admin/employeePerformanceSection/find?employmentId=" + other.employmentId
				+ "&employeePerformanceId=" + performanceId))).isEqualTo("Section Not Found!");

		String managerUrl = "/api/admin/employeePerformanceParticipant/findManager?employmentId=" + emp.employmentId
				+ "&performancePeriodId=" + periodId;
		// The manager found here is the one emp was created under.
		assertThat(ok(get(admin, managerUrl)).get("employmentId").asLong()).isEqualTo(manager.employmentId);
		saved(post(admin, "/api/admin/employeePerformanceParticipant/changeManager", body("employmentId", emp.employmentId,
				"performancePeriodId", periodId, "mgrEmploymentId", other.employmentId)));
		assertThat(ok(get(admin, managerUrl)).get("employmentId").asLong()).isEqualTo(other.employmentId);

		// The closing date is set to 120 days ahead and the expired date to 100; the check below
		// reads back only the closing date.
		ok(post(admin, "/api/admin/employeePerformanceParticipant/changeClosingDate", body("employeePerformanceId", performanceId,
				"employeePerformanceParticipantId", ok(get(admin, managerUrl)).get("id").asLong(), "closedDate", today(120),
				"expiredDate", today(100))));
		assertThat(jdbc.queryForObject("SELECT DATE(closed_date) FROM pa_employee_performance WHERE id = ?", String.class, performanceId))
				.isEqualTo(today(120));

		// The original manager is added back as an extra participant.
		long participantId = saved(post(admin, "/api/admin/employeePerformanceParticipant", body("employeePerformanceId", performanceId,
				"employmentId", manager.employmentId)));
		JsonNode list = ok(get(admin, "/api/admin/employeePerformanceParticipant?employmentId=" + emp.employmentId
				+ "&performancePeriodId=" + periodId));
		// The listing is expected to hold only the added participant, not the Self and Manager
		// rows the process made.
		assertThat(values(list, "id")).containsExactly(String.valueOf(participantId));
		assertThat(ok(get(admin, "/api/admin/employeePerformanceParticipant/" + participantId)).get("type").asText()).isEqualTo("Participant");

		// 30 + 40 + 40 = 110, which is refused. The accepted call below sends 20 + 30 + 50 = 100.
		assertThat(refused(post(admin, "/api/admin/employeePerformanceParticipant/detail", body("employeePerformanceParticipantId", participantId,
				"employeePerformanceSectionId", sectionId, "weight", 30, "selfWeight", 40, "managerWeight", 40))))
				.isEqualTo("Weight inputed is should be 100%.");
		long detailId = saved(post(admin, "/api/admin/employeePerformanceParticipant/detail", body("employeePerformanceParticipantId",
				participantId, "employeePerformanceSectionId", sectionId, "weight", 20, "selfWeight", 30, "managerWeight", 50)));
		assertThat(values(ok(get(admin, "/api/admin/employeePerformanceParticipant/" + participantId + "/detail")).get("participants"), "id"))
				.containsExactly(String.valueOf(detailId));
		// After the detail is saved, the Manager participant's detail weight is expected to be 50,
		// the managerWeight just sent.
		assertThat(jdbc.queryForObject("SELECT d.weight FROM pa_employee_performance_participant_detail d JOIN pa_employee_performance_participant p"
				+ " ON p.id = d.employee_performance_participant_id WHERE p.type = 'Manager' AND p.employee_performance_id = ?",
				Double.class, performanceId)).isEqualTo(50.0);
		// Deletion order is enforced: a participant with a detail cannot be deleted, and a detail
		// with non-zero weight cannot be deleted.
		assertThat(refused(post(admin, "/api/admin/employeePerformanceParticipant/delete", body("id", participantId))))
				.isEqualTo("Detail Still Exists!");
		assertThat(refused(post(admin, "/api/admin/employeePerformanceParticipant/detail/delete", body("id", detailId))))
				.isEqualTo("Weight must be Zero!");
		// Setting the weight to 0 makes the detail deletable; self 40 + manager 60 keeps the total
		// at 100.
		saved(post(admin, "/api/admin/employeePerformanceParticipant/detail", body("id", detailId, "employeePerformanceParticipantId",
				participantId, "employeePerformanceSectionId", sectionId, "weight", 0, "selfWeight", 40, "managerWeight", 60,
				"employeePerformanceSection", body("id", sectionId, "employeePerformanceId", performanceId))));
		ok(post(admin, "/api/admin/employeePerformanceParticipant/detail/delete", body("id", detailId)));
		assertThat(ok(post(admin, "/api/admin/employeePerformanceParticipant/delete", body("id", participantId))).get("message").asText())
				.isEqualTo("Success Delete Participant");

		// The Delete run removes every employee performance of the period.
		runEligibility("PERFORMANCE", periodId, "Delete");
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM pa_employee_performance WHERE performance_period_id = ?", Integer.class, periodId))
				.isZero();
	}

	/** An upload of goal libraries imports its rows; a row with an error fails the process in the monitor. */
	@Test
	public void uploadGoalLibraryWithBadRow() throws Exception {
		String group = unique("OG");
		// The group must exist so that the good row's organizationGroup resolves.
		orgGroup(group);
		String good = unique("UpGoal");
		String bad = unique("UpBad");
		// The good row is valid. The bad row has an unknown category and a missing group.
		JsonNode monitor = upload("GoalLibrary", "name,perspective,strategicTarget,strategicInitiative,category,thirdPartyFlag,source,formulaType,organizationGroup,uom\n"
				+ good + ",Financial,ST,SI,KPI,false,Corp,Formula 2," + group + ",%\n"
				+ bad + ",Financial,ST,SI,Nonsense,false,Corp,Formula 2,No such group,%\n");
		// The process as a whole is FAILED even though the good row is imported, as the next check
		// shows.
		assertThat(monitor.get("status").asText()).isEqualTo("FAILED");
		assertThat(monitor.get("requestType").asText()).isEqualTo("GoalLibrary");
		assertThat(jdbc.queryForObject("SELECT category FROM pa_goal_library WHERE name = ?", String.class, good)).isEqualTo("KPI");
		// Each rejected row keeps its own error text with "-. "-prefixed messages; the unknown
		// category is reported as "Category is Required".
		assertThat(jdbc.queryForObject("SELECT error_text FROM pa_upload_goal_library WHERE name = ?", String.class, bad))
				.contains("-. Category is Required").contains("-. Organization Group Not Found");
		// The monitor view's error log names the bad row.
		assertThat(jdbc.queryForObject("SELECT error_log FROM pa_process_monitor_upload_vw WHERE id = ?", String.class,
				monitor.get("id").asLong())).contains(bad);
	}
}
