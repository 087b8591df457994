/*
 * Exercises the employee goal endpoints over HTTP. Before each test, the setup makes a fresh
 * employee, their line manager, a goal workflow and an open goal plan. Goal library rows, and
 * goals that an endpoint does not itself create, are inserted straight with JDBC. Each request's
 * number is cut out of the answer message, looked up in its request table and turned into an
 * approval id, which the line manager approves or the employee cancels. The tests then check the
 * goal rows, the files or the HTTP statuses that the calls leave behind.
 */
package com.pridelia.talents.app.paself;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.FileSystemUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.pridelia.talents.app.request.RequestTest;

/** An employee's goals within the goal plan, submitted for the line manager's approval. */
public class EmployeeGoalTest extends RequestTest {

	/**
	 * Root folder for uploaded files, taken from the path.upload property. The attachment test
	 * clears a folder under it and reads the written file back from it.
	 */
	@Value("${path.upload}")
	private String pathUpload;

	/**
	 * The setup makes these again for every test. emp submits the goals, boss is the manager who
	 * approves them, and empPlanId is emp's goal plan, which every goal body points at.
	 */
	private Emp emp;
	private Emp boss;
	private long empPlanId;

	/**
	 * Inserts an active goal library row under a unique name, so a search by that name finds this
	 * row alone, and answers the id that insert gives for it.
	 */
	private long goal(String category) {
		return insert("INSERT INTO pa_goal_library (name, perspective, strategic_target, strategic_initiative, category, formula_type, uom,"
				+ " source, third_party_flag, is_active) VALUES (?, 'Financial', 'ST', 'SI', ?, 'Formula 1', '%', 'Corp', FALSE, TRUE)",
				unique("Goal"), category);
	}

	/**
	 * Runs before each test, so every test starts with its own employee, manager and plan, and no
	 * plan carries goals over from another test.
	 */
	@Before
	public void plan() {
		Emp[] pair = employeeAndBoss();
		emp = pair[0];
		boss = pair[1];
		// Registers a workflow for emp under the names that the goal requests use. Later,
		// approvals are looked up with dataApproval under "Performance".
		workflow(emp, "Performance", "Employee Goal");
		// The plan window opens 10 days before today and closes 300 days after it, so today lies
		// inside the plan. The closing date is the same as the end date.
		long planId = insert("INSERT INTO pa_goal_plan (name, start_date, end_date, closing_date, is_active, display_only, is_read_only)"
				+ " VALUES (?, CURDATE() - INTERVAL 10 DAY, CURDATE() + INTERVAL 300 DAY, CURDATE() + INTERVAL 300 DAY, TRUE, FALSE, FALSE)",
				unique("GP"));
		// emp's own eligible entry in the plan has the same window. Its id is the
		// employeeGoalPlanId of every goal that the tests submit.
		empPlanId = insert("INSERT INTO pa_employee_goal_plan (employment_id, goal_plan_id, start_date, end_date, is_eligible)"
				+ " VALUES (?, ?, CURDATE() - INTERVAL 10 DAY, CURDATE() + INTERVAL 300 DAY, TRUE)", emp.employmentId, planId);
	}

	/**
	 * Builds a goal request body. A null id makes the endpoint answer "Insert", and an existing
	 * goal id makes it answer "Update". Only the library id and the weight vary between calls.
	 */
	private Map<String, Object> goalBody(Long id, long libraryId, double weight) {
		return body("id", id, "employeeGoalPlanId", empPlanId, "chgGoalLibraryId", libraryId, "chgWeight", weight,
				"chgPerspective", "Financial", "chgStrategicTarget", "ST", "chgStrategicInitiative", "SI", "chgAnnualTarget", "100",
				"chgBreakdownTargetSemester", "50", "chgGoalTarget", 100, "chgGoalTargetAmt", 1000);
	}

	/**
	 * Reads one field of each element of a page's "content" array as text, so ids are compared as
	 * strings.
	 */
	private static java.util.List<String> values(JsonNode page, String field) {
		java.util.List<String> values = new java.util.ArrayList<>();
		page.get("content").forEach(n -> values.add(n.path(field).asText()));
		return values;
	}

	/**
	 * Checks for status 200 and the success message of the given action, then answers the request
	 * number. The regex keeps only the text between "Request No : " and the closing parenthesis,
	 * so a message ending "(Request No : R-1)" gives "R-1".
	 */
	private String submitted(ResponseEntity<String> answer, String action) {
		assertThat(answer.getStatusCodeValue()).as(answer.getBody()).isEqualTo(200);
		String message = json(answer).get("message").asText();
		assertThat(message).startsWith("Submit " + action + " Employee Goal Sucessfully (Request No : ");
		return message.replaceAll(".*Request No : (.*)\\)", "$1");
	}

	/**
	 * Finds the request by its number, then the approval opened for it under "Performance", and
	 * has the boss approve it. The approval id is answered for tests that go on to read the
	 * approval history.
	 */
	private long approve(String requestNo) {
		long requestId = jdbc.queryForObject("SELECT id FROM pa_employee_goal_request WHERE request_no = ?", Long.class, requestNo);
		long approvalId = dataApproval("Performance", requestId);
		assertThat(decide(boss, approvalId, "Approved").getBody()).contains("Request has been approved");
		return approvalId;
	}

	/** Lists the plans, adds a goal, changes and deletes it through approved requests that reach the line manager. */
	@Test
	public void addChangeDeleteGoal() throws Exception {
		// The plan list must hold the id of the plan made in setup. The current-plan view must
		// show it as an "id" field.
		assertThat(get(emp, "/api/user/employeeGoalPlan").getBody()).contains(String.valueOf(empPlanId));
		assertThat(get(emp, "/api/user/employeeGoal/current").getBody()).contains("\"id\":" + empPlanId);

		long library = goal("KPI");
		String libraryName = jdbc.queryForObject("SELECT name FROM pa_goal_library WHERE id = ?", String.class, library);
		// The library name is unique, so the search must find exactly the one library just made.
		assertThat(values(json(get(emp, "/api/user/goalLibrary?name=" + libraryName)), "id")).containsExactly(String.valueOf(library));
		String requestNo = submitted(post(emp, "/api/user/employeeGoal", goalBody(null, library, 60)), "Insert");
		long requestId = jdbc.queryForObject("SELECT id FROM pa_employee_goal_request WHERE request_no = ?", Long.class, requestNo);
		// The same steps as approve() are written out here, because the approval id is needed
		// before the decision to read the manager's pending views.
		long approvalId = dataApproval("Performance", requestId);
		assertThat(get(boss, "/api/user/dataApproval/employeeGoal/needapproval").getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/employeeGoal/needapproval/" + approvalId).getBody()).contains(requestNo);
		approve(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/employeeGoal/historyApproval").getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/employeeGoal/historyApprovalById/" + approvalId).getBody()).contains("Approved");
		// A goal row exists only after approval, and the pair of plan and library picks exactly
		// that row.
		long goalId = jdbc.queryForObject("SELECT id FROM pa_employee_goal WHERE employee_goal_plan_id = ? AND goal_library_id = ?",
				Long.class, empPlanId, library);
		assertThat(json(get(emp, "/api/user/employeeGoal/" + goalId)).get("weight").asDouble()).isEqualTo(60.0);

		// Resubmitting with the goal's id is an update request. Once it is approved, the stored
		// weight changes from 60 to 40 on the same row.
		approve(submitted(post(emp, "/api/user/employeeGoal", goalBody(goalId, library, 40)), "Update"));
		assertThat(jdbc.queryForObject("SELECT weight FROM pa_employee_goal WHERE id = ?", Double.class, goalId)).isEqualTo(40.0);

		// Deletion is not passed through submitted(), so its status is not checked. Only the
		// message prefix is checked, and the request number is cut out with the same regex.
		ResponseEntity<String> deleted = post(emp, "/api/user/employeeGoal/delete", body("id", goalId));
		assertThat(json(deleted).get("message").asText()).startsWith("Submit Delete Employee Goal Sucessfully");
		approve(json(deleted).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1"));
		// The goal row is gone only after the delete request is approved.
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM pa_employee_goal WHERE id = ?", Integer.class, goalId)).isZero();
	}

	/** A goal past 100% of the plan's weight, and a goal of the library that the plan already has, are refused. */
	@Test
	public void weightPast100AndExistingGoalAreRefused() throws Exception {
		// An existing goal worth 70 means a new goal of 40 brings the plan to 110, over 100, so
		// the endpoint answers 400 with the weight message.
		long library = goal("KPI");
		insert("INSERT INTO pa_employee_goal (employee_goal_plan_id, goal_library_id, category, weight) VALUES (?, ?, 'KPI', 70)",
				empPlanId, library);
		ResponseEntity<String> tooHeavy = post(emp, "/api/user/employeeGoal", goalBody(null, goal("KPI"), 40));
		assertThat(tooHeavy.getStatusCodeValue()).isEqualTo(400);
		assertThat(json(tooHeavy).get("message").asText()).isEqualTo("Weight is more than 100%, please revise!");
		// A weight of 10 brings the plan to only 80. The refusal therefore comes from the library
		// already being in the plan, not from the weight.
		ResponseEntity<String> again = post(emp, "/api/user/employeeGoal", goalBody(null, library, 10));
		assertThat(again.getStatusCodeValue()).isEqualTo(400);
		assertThat(json(again).get("message").asText()).isEqualTo("Goal already exist!");
	}

	/**
	 * Body of a request for a new goal library entry, tied to the given organization group.
	 * Repeating the same name and group makes a second, identical request.
	 */
	private Map<String, Object> libraryRequest(String name, long orgGroup) {
		return body("name", name, "perspective", "Financial", "strategicTarget", "ST", "strategicInitiative", "SI", "category", "KPI",
				"thirdPartyFlag", false, "source", "Corp", "formulaType", "Formula 1", "eligibleOrganizationGroupId", orgGroup, "uom", "%",
				"isActive", true);
	}

	/** A new goal of the library, requested by the employee, is listed and, once approved, is in the goal library. */
	@Test
	public void requestNewGoalLibrary() throws Exception {
		// Registers the workflow under which the goal library request's approval is found later,
		// via dataApproval with "GoalLibraryName".
		workflow(emp, "GoalLibraryName", "Request Employee Goal");
		long orgGroup = insert("INSERT INTO hr_organization_group (name) VALUES (?)", unique("OG"));
		String name = unique("NewGoal");
		ResponseEntity<String> answer = post(emp, "/api/user/requestGoalLibrary", libraryRequest(name, orgGroup));
		String requestNo = submitted(answer, "Insert");
		long requestId = jdbc.queryForObject("SELECT id FROM pa_goal_library_request WHERE request_no = ?", Long.class, requestNo);
		JsonNode list = json(get(emp, "/api/user/requestGoalLibrary?name=" + name + "&category=KPI"));
		assertThat(list.get("content").get(0).get("id").asLong()).isEqualTo(requestId);
		assertThat(json(get(emp, "/api/user/requestGoalLibrary/" + requestId)).get("name").asText()).isEqualTo(name);
		// An identical request made while the first is still pending is answered with the
		// in-progress message instead of a new request number.
		assertThat(json(post(emp, "/api/user/requestGoalLibrary", libraryRequest(name, orgGroup))).get("message").asText())
				.isEqualTo("Request Goal Library Name In Progress");

		long approvalId = dataApproval("GoalLibraryName", requestId);
		assertThat(get(boss, "/api/user/dataApproval/employeeGoalLibrary/needapproval").getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/employeeGoalLibrary/needapproval/" + approvalId).getBody()).contains(requestNo);
		assertThat(decide(boss, approvalId, "Approved").getBody()).contains("Request has been approved");
		// After approval exactly one active library row carries the requested name.
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM pa_goal_library WHERE name = ? AND is_active", Integer.class, name)).isEqualTo(1);
		assertThat(get(boss, "/api/user/dataApproval/employeeGoalLibrary/historyApprovalById/" + approvalId).getBody()).contains("Approved");
	}

	/** The employee lists and reads their goal and goal-library requests, and cancels one. */
	@Test
	public void myRequestsListReadCancel() throws Exception {
		// Both workflows are needed here, because this test submits a goal request and a goal
		// library request.
		workflow(emp, "GoalLibraryName", "Request Employee Goal");
		String goalNo = submitted(post(emp, "/api/user/employeeGoal", goalBody(null, goal("KPI"), 30)), "Insert");
		long goalApproval = dataApproval("Performance",
				jdbc.queryForObject("SELECT id FROM pa_employee_goal_request WHERE request_no = ?", Long.class, goalNo));
		// The pending goal request shows up in emp's own request list, in its detail view by
		// approval id, and in the waiting list.
		assertThat(get(emp, "/api/user/dataApproval/employeeGoal/myrequest").getBody()).contains(goalNo);
		assertThat(get(emp, "/api/user/dataApproval/employeeGoal/myrequest/" + goalApproval).getBody()).contains(goalNo);
		assertThat(get(emp, "/api/user/dataApproval/employeeGoal/waitingapproval").getBody()).contains(goalNo);

		long orgGroup = insert("INSERT INTO hr_organization_group (name) VALUES (?)", unique("OG"));
		String libNo = submitted(post(emp, "/api/user/requestGoalLibrary", libraryRequest(unique("NewGoal"), orgGroup)), "Insert");
		long libApproval = dataApproval("GoalLibraryName",
				jdbc.queryForObject("SELECT id FROM pa_goal_library_request WHERE request_no = ?", Long.class, libNo));
		assertThat(get(emp, "/api/user/dataApproval/employeeGoalLibrary/myrequest").getBody()).contains(libNo);
		assertThat(get(emp, "/api/user/dataApproval/employeeGoalLibrary/myrequest/" + libApproval).getBody()).contains(libNo);

		// emp cancels their own request through the same decide call the manager uses to approve.
		assertThat(decide(emp, goalApproval, "Canceled").getBody()).contains("Request has been Canceled");
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, goalApproval)).isEqualTo("Canceled");
		// A cancelled insert request leaves no goal in the plan.
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM pa_employee_goal WHERE employee_goal_plan_id = ?", Integer.class, empPlanId))
				.isZero();
	}

	/** A goal attachment with a file is written where the upload folder has no employeegoal/ folder yet. */
	@Test
	public void aGoalAttachmentFileIsKeptInANewFolder() throws Exception {
		// The employeegoal folder is deleted first, so the save must create it before writing the
		// file.
		FileSystemUtils.deleteRecursively(Paths.get(pathUpload, "employeegoal"));
		long goalId = insert("INSERT INTO pa_employee_goal (employee_goal_plan_id, goal_library_id, weight) VALUES (?, ?, 10)", empPlanId, goal("KPI"));
		// The file arrives Base64-encoded in the body. The answer only says the save worked, and
		// the stored path is read from the attachment row.
		assertThat(json(post(emp, "/api/user/employeeGoal/attachments", body("employeeGoalId", goalId, "name", "evidence", "description", "d",
				"physicalFileName", "evidence.txt", "attachments", Base64.getEncoder().encodeToString("proof".getBytes()))))
				.get("message").asText()).isEqualTo("Save Successfully");
		String path = jdbc.queryForObject("SELECT path FROM pa_employee_goal_attachment WHERE employee_goal_id = ?", String.class, goalId);
		// The stored path is appended to the upload root as plain text, and the file there must
		// hold exactly the bytes that were encoded.
		assertThat(Files.readAllBytes(Paths.get(pathUpload + path))).isEqualTo("proof".getBytes());
	}

	/** The line manager reads a team member's goal plans, goal and attachments; another employee reads none of them. */
	@Test
	public void aTeamMembersGoalsAreReadByTheirLineManagerOnly() {
		// An employee with no manager, so emp is not in this employee's team.
		Emp stranger = createEmployee(null);
		long goalId = insert("INSERT INTO pa_employee_goal (employee_goal_plan_id, goal_library_id, weight) VALUES (?, ?, 10)", empPlanId, goal("KPI"));
		long attachmentId = insert("INSERT INTO pa_employee_goal_attachment (employee_goal_id, name) VALUES (?, 'evidence')", goalId);
		String team = "/api/user/employeeGoal/" + emp.employmentId;
		// Each team path is addressed by emp's employment id. The boss gets 200 on each of them,
		// and the stranger gets 400.
		for (String path : new String[] { team + "/current", team + "/" + goalId, team + "/" + goalId + "/attachments",
				team + "/" + goalId + "/attachments/" + attachmentId }) {
			assertThat(get(boss, path).getStatusCode()).as(path).isEqualTo(HttpStatus.OK);
			assertThat(get(stranger, path).getStatusCode()).as(path).isEqualTo(HttpStatus.BAD_REQUEST);
		}
		// On the self-service paths, addressed by goal id only, the stranger gets 204 with no
		// content for another person's goal and attachment.
		assertThat(get(stranger, "/api/user/employeeGoal/" + goalId + "/attachments").getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
		assertThat(get(stranger, "/api/user/employeeGoal/" + goalId + "/attachments/" + attachmentId).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
	}

	/** The admin lists the employee's goal plans, adds a goal for them (approved at once), reads it and its attachments, and deletes it. */
	@Test
	public void adminEmployeeGoals() throws Exception {
		Emp admin = createEmployee(null, "ROLE_ADMIN");
		// The admin paths take the employee's employment id explicitly, and the current-plan view
		// shows emp's plan.
		assertThat(get(admin, "/api/admin/employeeGoal/" + emp.employmentId + "/current").getBody()).contains("\"id\":" + empPlanId);
		long library = goal("KPI");
		Map<String, Object> goal = goalBody(null, library, 50);
		// The admin's goal body also names the employee the goal is for.
		goal.put("employmentId", emp.employmentId);
		String requestNo = submitted(post(admin, "/api/admin/employeeGoal", goal), "Insert");
		// Unlike a user's goal, the goal row can be read right after submission, with no approval
		// step in between.
		long goalId = jdbc.queryForObject("SELECT id FROM pa_employee_goal WHERE employee_goal_plan_id = ? AND goal_library_id = ?",
				Long.class, empPlanId, library);
		long approvalId = dataApproval("Performance",
				jdbc.queryForObject("SELECT id FROM pa_employee_goal_request WHERE request_no = ?", Long.class, requestNo));
		assertThat(get(admin, "/api/admin/dataApproval/employeeGoal/myrequest?requestNo=" + requestNo).getBody()).contains(requestNo);
		assertThat(get(admin, "/api/admin/dataApproval/employeeGoal/myrequest/" + approvalId).getBody()).contains(requestNo);
		assertThat(json(get(admin, "/api/admin/employeeGoal/" + emp.employmentId + "/" + goalId)).get("weight").asDouble()).isEqualTo(50.0);

		// An attachment is saved without a file. There is no file name and no Base64 content.
		assertThat(json(post(admin, "/api/admin/employeeGoal/attachments", body("employeeGoalId", goalId, "employmentId", emp.employmentId,
				"name", "evidence", "description", "d"))).get("message").asText()).isEqualTo("Save Successfully");
		JsonNode attachments = json(get(admin, "/api/admin/employeeGoal/" + emp.employmentId + "/" + goalId + "/attachments"));
		assertThat(attachments.get("displayOnly").asBoolean()).isFalse();
		long attachmentId = attachments.get("employeeGoalAttachment").get(0).get("id").asLong();
		// emp can read an attachment the admin saved on their goal through the self-service path.
		assertThat(json(get(emp, "/api/user/employeeGoal/" + goalId + "/attachments/" + attachmentId)).get("name").asText()).isEqualTo("evidence");
		assertThat(json(post(admin, "/api/admin/employeeGoal/attachments/delete", body("id", attachmentId, "employmentId", emp.employmentId)))
				.get("message").asText()).isEqualTo("Delete Successfully");

		// The admin removes the goal directly, with no request, and the row is gone at once.
		assertThat(json(post(admin, "/api/admin/employeeGoal/deleteAdmin", body("id", goalId, "employmentId", emp.employmentId)))
				.get("message").asText()).isEqualTo("Success Delete Employee Goal By Admin");
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM pa_employee_goal WHERE id = ?", Integer.class, goalId)).isZero();
	}
}
