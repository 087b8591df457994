/*
 * Integration tests drive the approval endpoints over HTTP as different employees, then check
 * responses and, through jdbc, the rows behind them. Each test builds its own data. Benefit tests
 * use a plan with a workflow and a yearly balance of 1000, and submitted claims are traced from
 * the request number in the response to their approval id. The other request kinds get raw
 * approval rows whose current approver each test sets itself. Notifications are checked by waiting
 * for messages on the notifAction and notifFYI queues that carry the approval id. A static class
 * setup starts the Estar stub once, so loans approved at their last level have a service to call.
 */
package com.pridelia.talents.app.approval;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.InputStream;
import java.net.BindException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.Predicate;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockHttpServletRequest;

import com.pridelia.talents.app.services.dataapproval.DAMPPService;
import com.pridelia.talents.stubs.EstarStub;

/**
 * The approval inbox and engine through a benefit request (submit, the approver's counts, lists and
 * detail, approval level by level, rejection, list approval, history, notifications), and loans approved at their
 * last level sent to Estar (its stand-in runs in-process).
 */
public class ApprovalTest extends ApprovalFixtures {

	/**
	 * Used only by inbox(), for the one kind it queries at service level instead of over HTTP.
	 */
	@Autowired
	DAMPPService mppService;

	/**
	 * Static, so it cannot rely on injected beans and reads the configuration itself.
	 */
	@BeforeClass
	public static void startEstar() throws Exception {
		Properties settings = new Properties();
		// Every application.properties on the classpath is loaded in order into the same
		// Properties, so later copies overwrite earlier keys until the loop stops.
		for (URL file : Collections.list(ApprovalTest.class.getClassLoader().getResources("application.properties"))) {
			try (InputStream in = file.openStream()) {
				settings.load(in);
			}
			// Stops at the first file that sets the Estar URL. If none does, getProperty returns
			// null and new URL(null) throws, failing the class setup.
			if (settings.getProperty("external.api.estar.url") != null) {
				break;
			}
		}
		URL url = new URL(settings.getProperty("external.api.estar.url"));
		try {
			// The stub listens on the host, port and path taken from that URL; a URL without an
			// explicit port gives getPort() -1.
			EstarStub.start(url.getHost(), url.getPort(), url.getPath());
		} catch (BindException alreadyRunning) {
			// started by an earlier test class or by hand
		}
	}

	/** A benefit plan of the category "Benefit" on a workflow of the given levels, with a balance of 1000 this year. */
	private long benefitPlan(Emp requester, int levels) {
		// The plan's workflow gets the given number of levels for this requester. The first test
		// shows two levels going to the requester's manager and then to that manager's own boss.
		long category = category("Benefit", "Benefit");
		long workflow = workflow(category, requester, levels);
		// back_date_limit_day is 0 and all three flags are false; the occurrence test later
		// switches occurrence_flag on and sets a limit.
		long plan = insert("INSERT INTO hr_benefit_plan (name, category_id, workflow_id, back_date_limit_day, one_time_flag, occurrence_flag,"
				+ " separate_dependent_flag, claim_method, status) VALUES (?, ?, ?, 0, FALSE, FALSE, FALSE, 'Reimbursement', 'Active')",
				unique("Plan "), category, workflow);
		// The period runs from MAKEDATE(year, 1), the first day of the current year, to LAST_DAY
		// of that day plus 11 months, which is the last day of December. Any claim dated today
		// therefore falls inside it, and limit and end both start at 1000.
		insert("INSERT INTO hr_benefit_balance (employee_id, benefit_plan_id, start_date, end_date, balance_limit, balance_end, balance_pending, balance_used)"
				+ " VALUES (?, ?, MAKEDATE(YEAR(CURDATE()), 1), LAST_DAY(DATE_ADD(MAKEDATE(YEAR(CURDATE()), 1), INTERVAL 11 MONTH)), 1000, 1000, 0, 0)",
				requester.employeeId, plan);
		return plan;
	}

	/**
	 * Posts a claim for the requester himself, dated today. The response is returned unchecked so
	 * tests can assert refusals such as the occurrence limit.
	 */
	private ResponseEntity<String> claim(Emp requester, long plan, double amount) {
		return post(requester, "/api/user/dataApproval/benefit/submit", body("benefitPlanId", plan, "claimFor", "Self",
				"claimAmount", amount, "transactionDate", java.time.LocalDate.now().toString(), "remarks", "glasses"));
	}

	/**
	 * Fails unless the submit answers 200. It then follows the request number from the response
	 * body to the hr_benefit_request row, and from there to its approval row, returning the
	 * approval id that the action and inbox endpoints take.
	 */
	private long submitBenefit(Emp requester, long plan, double amount) {
		ResponseEntity<String> submit = claim(requester, plan, amount);
		assertThat(submit.getStatusCode()).as(submit.getBody()).isEqualTo(HttpStatus.OK);
		String requestNo = requestNo(submit.getBody());
		long requestId = jdbc.queryForObject("SELECT id FROM hr_benefit_request WHERE request_no = ?", Long.class, requestNo);
		return ((Number) approvalOf("Benefit", "Benefit", requestId).get("id")).longValue();
	}

	/**
	 * status selects the action; the tests send Approved, Rejected and Canceled.
	 */
	private ResponseEntity<String> action(Emp approver, long approvalId, String status, String note) {
		return post(approver, "/api/user/dataApproval/actionApproval", body("dataApprovalId", approvalId, "status", status, "actionNote", note));
	}

	/**
	 * queryForMap needs exactly one row, which holds because benefitPlan creates one balance per
	 * new plan; zero or several rows would throw.
	 */
	private Map<String, Object> balance(long plan) {
		return jdbc.queryForMap("SELECT * FROM hr_benefit_balance WHERE benefit_plan_id = ?", plan);
	}

	@Test
	public void benefitRequestGoesThroughTwoLevelsAndShowsInTheInboxesAndHistory() throws Exception {
		// Each employee is created with the one above as argument. With a two-level workflow, the
		// assertions below show the manager gets level 1 and the director level 2.
		Emp director = employee(null);
		Emp manager = employee(director);
		Emp requester = employee(manager);
		long plan = benefitPlan(requester, 2);

		long approvalId = submitBenefit(requester, plan, 150.0);
		Map<String, Object> approval = jdbc.queryForMap("SELECT * FROM vw_approval_summary WHERE id = ?", approvalId);
		assertThat(approval.get("request_no").toString()).matches("B/\\d{4}/[IVX]+/\\d{5}");
		// Assignees are stored as ids wrapped in #, and approval_level holds the workflow's total
		// of two levels.
		assertThat(approval.get("current_assign_approval")).isEqualTo("#" + manager.employeeId + "#");
		assertThat(approval.get("approval_level")).isEqualTo(2);
		// The claimed 150 is held as pending right at submit, before any approval.
		assertThat(balance(plan).get("balance_pending")).isEqualTo(150.0);
		assertThat(awaitMessage("notifAction", m -> m.contains("\"wda_id\":\"" + approvalId + "\"") && m.contains("\"SUBMIT\""))).isNotNull();

		// the requester's list and detail
		assertThat(get(requester, "/api/user/dataApproval/benefit/myrequest?status=In Progress").getBody()).contains(approval.get("request_no").toString());
		// The requester can open the request by its approval id and sees the same request number.
		assertThat(get(requester, "/api/user/dataApproval/benefit/myrequest/" + approvalId).getBody()).contains(approval.get("request_no").toString());

		// the approver's counts, list and detail
		assertThat(get(manager, "/api/user/dataApproval/countNeedApproval").getBody()).isEqualTo("1");
		// The manager's one open request shows as the plain count 1 and as the one Benefit entry
		// of the per-module count, with or without the module filter.
		assertThat(get(manager, "/api/user/dataapproval/countneedapproval/allmodule").getBody()).isEqualTo("[{\"name\":\"Benefit\",\"value\":\"1\"}]");
		assertThat(get(manager, "/api/user/dataapproval/countneedapproval/allmodule?module=Benefit").getBody()).isEqualTo("[{\"name\":\"Benefit\",\"value\":\"1\"}]");
		assertThat(get(manager, "/api/user/dataApproval/benefit/needApproval").getBody()).contains(approval.get("request_no").toString());
		assertThat(get(manager, "/api/user/dataApproval/benefit/needApproval/" + approvalId).getStatusCode()).isEqualTo(HttpStatus.OK);
		// The director counts 0 because level 2 is not current yet.
		assertThat(get(director, "/api/user/dataApproval/countNeedApproval").getBody()).isEqualTo("0");

		// level 1 moves it on to the director, level 2 ends it and takes the claim from the balance
		assertThat(action(manager, approvalId, "Approved", "ok").getBody()).contains("Request has been approved");
		// After level 1, the current level moves to 2 and the assignee to the director, while the
		// status stays In Progress.
		assertThat(jdbc.queryForMap("SELECT current_approval_level, current_assign_approver, status FROM wf_data_approval WHERE id = ?", approvalId))
				.containsEntry("current_approval_level", 2).containsEntry("current_assign_approver", "#" + director.employeeId + "#")
				.containsEntry("status", "In Progress");
		// The FYI message for the manager's action names the manager as user_app.
		assertThat(awaitMessage("notifFYI", m -> m.contains("\"wda_id\":\"" + approvalId + "\"") && m.contains("FYI_ACTION")
				&& m.contains("\"user_app\":\"" + manager.employeeId + "\""))).isNotNull();
		assertThat(action(director, approvalId, "Approved", "fine").getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, approvalId)).isEqualTo("Approved");
		// 1000 - 150 = 850 is left, 150 is used, and the pending hold is released.
		assertThat(balance(plan)).containsEntry("balance_end", 850.0).containsEntry("balance_used", 150.0).containsEntry("balance_pending", 0.0);
		// There is one detail row per level, both with action Approved, read in level order.
		assertThat(jdbc.queryForList("SELECT action FROM wf_data_approval_detail WHERE data_approval_id = ? ORDER BY level", String.class, approvalId))
				.containsExactly("Approved", "Approved");

		// history: the approver's list and one entry, and all entries of the approval
		String history = get(director, "/api/user/dataApproval/benefit/historyApproval").getBody();
		assertThat(history).contains(approval.get("request_no").toString());
		// The level-2 detail is the director's, so the director gets 200 and the manager, who
		// acted only at level 1, gets 204.
		long detailId = jdbc.queryForObject("SELECT id FROM wf_data_approval_detail WHERE data_approval_id = ? AND level = 2", Long.class, approvalId);
		assertThat(get(director, "/api/user/dataApproval/benefit/historyApproval/" + detailId).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(get(manager, "/api/user/dataApproval/benefit/historyApproval/" + detailId).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
		// The full history by approval id is open to the requester and carries both action notes.
		assertThat(get(requester, "/api/user/dataApproval/benefit/historyApprovalById/" + approvalId).getBody()).contains("\"ok\"", "\"fine\"");
	}

	/** A request of each other kind in progress (inbox path: approval id); the test sets whom it waits for. */
	private Map<String, Long> requestsOfEachKind(Emp requester) {
		// A LinkedHashMap keeps insertion order, so loops visit the kinds, and report failures, in
		// the same order each run. Each key is also the URL segment placed after
		// /api/user/dataApproval/.
		Map<String, Long> approvals = new LinkedHashMap<>();
		// A leave type without entitlement, created only so the absence request has a type to
		// point at.
		long leave = insert("INSERT INTO hr_absence_type (name, category_id, entitlement_flag, active_flag) VALUES (?, ?, FALSE, TRUE)",
				unique("Leave "), category("Absence", "Leave"));
		approvals.put("absence", approval(requester, "Absence", "Leave", insert("INSERT INTO hr_absence_request (employment_id, absence_type_id,"
				+ " request_no, request_date, start_date, end_date) VALUES (?, ?, ?, NOW(), CURDATE(), CURDATE())", requester.employmentId, leave, unique("A/"))));
		approvals.put("bank", approval(requester, "Payroll", "Payroll Account", insert("INSERT INTO hr_payroll_request (employment_id, category_id,"
				+ " request_no, request_date) VALUES (?, ?, ?, NOW())", requester.employmentId, category("Payroll", "Payroll Account"), unique("P/"))));
		approvals.put("MPP", approval(requester, "MPP", "Additional MPP", insert("INSERT INTO hr_mpp_request (request_employment_id, request_no,"
				+ " request_date) VALUES (?, ?, NOW())", requester.employmentId, unique("M/"))));
		approvals.put("fkp", approval(requester, "Recruitment", "FKP", insert("INSERT INTO hr_fkp_request (request_employment_id, request_no,"
				+ " request_date) VALUES (?, ?, NOW())", requester.employmentId, unique("F/"))));
		approvals.put("assignment", approval(requester, "Employment", "Promotion", insert("INSERT INTO hr_assignment_request (request_no,"
				+ " request_date) VALUES (?, NOW())", unique("E/"))));
		// INSERT with SELECT MIN always yields one row; an empty hr_discipline would leave
		// discipline_id NULL.
		approvals.put("employeediscipline", approval(requester, "Discipline", "Request Employee Discipline", insert("INSERT INTO"
				+ " hr_employee_discipline_request (employment_id, employment_id_requestor, discipline_id, request_no, request_date)"
				+ " SELECT ?, ?, MIN(id), ?, NOW() FROM hr_discipline", requester.employmentId, requester.employmentId, unique("D/"))));
		approvals.put("employeeGoal", approval(requester, "Performance", "Employee Goal", insert("INSERT INTO pa_employee_goal_request"
				+ " (request_no, request_date) VALUES (?, NOW())", unique("G/"))));
		approvals.put("employeeGoalLibrary", approval(requester, "GoalLibraryName", "Request Employee Goal", insert("INSERT INTO"
				+ " pa_goal_library_request (request_no, request_date) VALUES (?, NOW())", unique("L/"))));
		// The check-in row is of type CHECKIN and out of office, under its own CheckInCheckOut
		// category.
		approvals.put("checkinout", approval(requester, "CheckInCheckOut", "Check In / Out", insert("INSERT INTO tm_atempdaily (employment_id,"
				+ " category_id, request_no, actual_time, type, is_out_of_office) VALUES (?, ?, ?, NOW(), 'CHECKIN', TRUE)", requester.employmentId,
				category("CheckInCheckOut", "Check In / Out"), unique("C/"))));
		return approvals;
	}

	/**
	 * A single-level approval already in progress at level 1, with the requester in both
	 * emp_request and employee_id and no current assignee until the test sets one.
	 */
	private long approval(Emp requester, String module, String objectRefName, long objectRefId) {
		return insert("INSERT INTO wf_data_approval (`module`, object_ref_id, object_ref_name, status, emp_request, employee_id, approval_level,"
				+ " current_approval_level) VALUES (?, ?, ?, 'In Progress', ?, ?, 1, 1)", module, objectRefId, objectRefName, requester.employeeId,
				requester.employeeId);
	}

	/** The approver's inbox of the kind, and one request of it, as totalElements and the status of the detail. */
	private String inbox(Emp approver, String kind, long approvalId) {
		if (kind.equals("MPP")) { // no endpoint lists MPP requests for approval: its service, as a controller would call it
			HttpServletRequest request = new MockHttpServletRequest();
			// Uses the arguments the inbox endpoint's defaults would give: In Progress, no dates,
			// empty ppl, page 0 of size 15. Presence is mapped to 200 or 204 so the result reads
			// like the HTTP branch.
			return mppService.findNeedApprovalList(approver.employeeId, "In Progress", request, null, null, "", PageRequest.of(0, 15))
					.getTotalElements() + " " + (mppService.findNeedApprovalById(approver.employeeId, approvalId, request).isPresent() ? 200 : 204);
		}
		String path = "/api/user/dataApproval/" + kind + "/needapproval";
		// The regex keeps only the digits after "totalElements": a body containing
		// "totalElements":1, becomes "1". With the detail's status appended, the result is for
		// example "1 200".
		return get(approver, path).getBody().replaceAll(".*\"totalElements\":(\\d+).*", "$1") + " "
				+ get(approver, path + "/" + approvalId).getStatusCodeValue();
	}

	@Test
	public void theInboxLeavesOutRequestsWaitingForAnApproverWhoseIdContainsTheUsers() {
		Emp manager = employee(null);
		Emp requester = employee(manager);
		long approvalId = submitBenefit(requester, benefitPlan(requester, 1), 100.0);
		// now waiting for the employee whose id is the manager's followed by a 0
		jdbc.update("UPDATE wf_data_approval SET current_assign_approver = ? WHERE id = ?", "#" + manager.employeeId + "0#", approvalId);
		// For a manager with id 42 the assignee is now "#420#", which must not count as a match
		// for "#42#": the list total is 0 and the detail 204.
		assertThat(get(manager, "/api/user/dataApproval/benefit/needApproval").getBody()).contains("\"totalElements\":0");
		assertThat(get(manager, "/api/user/dataApproval/benefit/needApproval/" + approvalId).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);

		// the other kinds: left out while waiting for that employee, listed and opened once waiting for the manager
		for (Map.Entry<String, Long> kind : requestsOfEachKind(requester).entrySet()) {
			jdbc.update("UPDATE wf_data_approval SET current_assign_approver = ? WHERE id = ?", "#" + manager.employeeId + "0#", kind.getValue());
			assertThat(inbox(manager, kind.getKey(), kind.getValue())).as(kind.getKey()).isEqualTo("0 204");
			// Restoring the exact "#id#" form must bring the same request back: total 1 and detail
			// 200.
			jdbc.update("UPDATE wf_data_approval SET current_assign_approver = ? WHERE id = ?", "#" + manager.employeeId + "#", kind.getValue());
			assertThat(inbox(manager, kind.getKey(), kind.getValue())).as(kind.getKey()).isEqualTo("1 200");
		}
	}

	@Test
	public void theApprovalHistoryIsShownToTheRequesterAndTheApproversOnly() {
		Emp manager = employee(null);
		Emp requester = employee(manager);
		Emp stranger = employee(null);
		Map<String, Long> kinds = requestsOfEachKind(requester);
		kinds.remove("MPP"); // no endpoint shows an MPP request's history
		kinds.put("benefit", submitBenefit(requester, benefitPlan(requester, 1), 100.0));
		// These kinds get bare approval rows with object_ref_id 0 and the path segment as
		// object_ref_name; only the history-by-approval check is exercised for them.
		for (String kind : new String[] { "llc", "personal/address", "personal/biodata", "personal/certificate", "personal/education",
				"personal/family", "personal/workexperience" }) {
			kinds.put(kind, approval(requester, "Personal", kind, 0));
		}
		for (Map.Entry<String, Long> kind : kinds.entrySet()) {
			// Assigning every approval to the manager makes him an approver. The stranger is
			// neither requester nor approver and must get 204.
			jdbc.update("UPDATE wf_data_approval SET current_assign_approver = ? WHERE id = ?", "#" + manager.employeeId + "#", kind.getValue());
			String path = "/api/user/dataApproval/" + kind.getKey() + "/historyApprovalById/" + kind.getValue();
			assertThat(get(stranger, path).getStatusCode()).as(kind.getKey()).isEqualTo(HttpStatus.NO_CONTENT);
			assertThat(get(requester, path).getStatusCode()).as(kind.getKey()).isEqualTo(HttpStatus.OK);
			assertThat(get(manager, path).getStatusCode()).as(kind.getKey()).isEqualTo(HttpStatus.OK);
		}
	}

	@Test
	public void aBenefitSubmissionNotifiesOnce() throws Exception {
		Emp manager = employee(null);
		Emp requester = employee(manager);
		// an approval id that no message left on the shared queues by other runs and databases carries
		jdbc.execute("ALTER TABLE wf_data_approval AUTO_INCREMENT = " + System.currentTimeMillis() / 1000);
		// With AUTO_INCREMENT set from the current epoch seconds, the id of this approval grows
		// with each later run.
		long approvalId = submitBenefit(requester, benefitPlan(requester, 1), 100.0);
		for (String[] queueAndEvent : new String[][] { { "notifAction", "\"SUBMIT\"" }, { "notifFYI", "\"FYI_SUBMIT\"" } }) {
			Predicate<String> mine = m -> m.contains("\"wda_id\":\"" + approvalId + "\"") && m.contains(queueAndEvent[1]);
			assertThat(awaitMessage(queueAndEvent[0], mine)).isNotNull();
			// A second matching message on the same queue within the 2000 wait fails the test as a
			// duplicate notification.
			assertThat(awaitMessage(queueAndEvent[0], mine, 2000)).as(queueAndEvent[1] + " twice").isNull();
		}
	}

	@Test
	public void rejectionEndsTheRequestAndGivesTheBalanceBack_andOnlyTheApproverMayAct() {
		Emp manager = employee(null);
		Emp requester = employee(manager);
		Emp stranger = employee(null);
		long plan = benefitPlan(requester, 1);
		long approvalId = submitBenefit(requester, plan, 200.0);

		// Neither an outsider nor the requester may approve: both get 400 with the permission
		// message, and the status stays In Progress.
		for (Emp notApprover : new Emp[] { stranger, requester }) {
			ResponseEntity<String> refused = action(notApprover, approvalId, "Approved", "me too");
			assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
			assertThat(refused.getBody()).contains("You don't have permission to do an action for this request");
		}
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, approvalId)).isEqualTo("In Progress");

		assertThat(action(manager, approvalId, "Rejected", "no receipt").getBody()).contains("Request has been Rejected");
		assertThat(jdbc.queryForMap("SELECT status, reason_reject FROM wf_data_approval WHERE id = ?", approvalId))
				.containsEntry("status", "Rejected").containsEntry("reason_reject", "no receipt");
		// Rejection returns the 200 that was pending: end stays 1000 and pending drops back to 0.
		assertThat(balance(plan)).containsEntry("balance_end", 1000.0).containsEntry("balance_pending", 0.0).containsEntry("balance_used", 0.0);

		// Acting on a finished request is answered with the completed message; only the body is
		// checked here.
		ResponseEntity<String> again = action(manager, approvalId, "Approved", "changed my mind");
		assertThat(again.getBody()).contains("This Request Already Completed");

		// The requester may cancel his own open request, though he may not approve it.
		long withdrawn = submitBenefit(requester, plan, 50.0);
		assertThat(action(requester, withdrawn, "Canceled", "not needed").getBody()).contains("Request has been Canceled");
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, withdrawn)).isEqualTo("Canceled");
	}

	@Test
	public void claimsBeyondTheOccurrenceLimitOfThePeriodAreRefused() {
		Emp manager = employee(null);
		Emp requester = employee(manager);
		long plan = benefitPlan(requester, 1);
		// With a limit of 2, the first two claims pass and the third is refused with 400.
		jdbc.update("UPDATE hr_benefit_plan SET occurrence_flag = TRUE, occurrence_limit = 2 WHERE id = ?", plan);
		submitBenefit(requester, plan, 100.0);
		submitBenefit(requester, plan, 100.0);

		ResponseEntity<String> third = claim(requester, plan, 100.0);
		assertThat(third.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		// The expected text keeps its double space, since the assertion matches the body
		// literally.
		assertThat(third.getBody()).contains("You  have already claimed 2 time(s)");
	}

	@Test
	public void approvalOfAList() {
		Emp manager = employee(null);
		Emp requester = employee(manager);
		long plan = benefitPlan(requester, 1);
		long first = submitBenefit(requester, plan, 100.0);
		long second = submitBenefit(requester, plan, 50.0);

		// One call carrying both ids approves both; with a one-level workflow, each ends Approved.
		ResponseEntity<String> answer = post(manager, "/api/user/dataApproval/actionApprovalList",
				body("dataApprovalIdList", Arrays.asList(first, second), "status", "Approved", "actionNote", "both"));
		assertThat(answer.getBody()).contains("Request has been approved");
		// Both rows hold the same status, so the order of the IN result does not affect
		// containsExactly.
		assertThat(jdbc.queryForList("SELECT status FROM wf_data_approval WHERE id IN (?, ?)", String.class, first, second))
				.containsExactly("Approved", "Approved");
		// 1000 - 100 - 50 = 850 is left and 150 is used.
		assertThat(balance(plan)).containsEntry("balance_end", 850.0).containsEntry("balance_used", 150.0);
	}

	/** A loan request of a non-simulation category waiting for the manager at its last level. */
	private long loanWaitingFor(Emp manager, Emp requester, String requestNo) {
		// simulation FALSE makes it a non-simulation category, and 12 installments of 1000 make up
		// the 12000 amount.
		long category = insert("INSERT INTO lo_loan_category (name, code, simulation, active_flag) VALUES (?, 'CAR', FALSE, TRUE)", unique("Car "));
		long loan = insert("INSERT INTO lo_loan_request (employment_id, loan_category_id, request_no, request_date, amount, tenor, monthly_installment)"
				+ " VALUES (?, ?, ?, NOW(), 12000, 12, 1000)", requester.employmentId, category, requestNo);
		// The approval has one level only, so the manager's approval below is the last level,
		// which is when the loan is sent to Estar.
		long approval = insert("INSERT INTO wf_data_approval (`module`, object_ref_id, object_ref_name, status, emp_request, employee_id,"
				+ " approval_level, current_approval_level, current_assign_approver) VALUES ('Loan', ?, 'Loan', 'In Progress', ?, ?, 1, 1, ?)",
				loan, requester.employeeId, requester.employeeId, "#" + manager.employeeId + "#");
		// The level-1 detail names the manager in the same "#id#" form as the assignee.
		insert("INSERT INTO wf_data_approval_detail (data_approval_id, level, approver_employee_id) VALUES (?, 1, ?)", approval, "#" + manager.employeeId + "#");
		// The action must answer 200 before the caller reads the loan's sync columns.
		assertThat(action(manager, approval, "Approved", "ok").getStatusCode()).isEqualTo(HttpStatus.OK);
		return loan;
	}

	/**
	 * Reads only the sync flag, the outcome text and the sync date of one loan.
	 */
	private Map<String, Object> loan(long id) {
		return jdbc.queryForMap("SELECT need_sync_estar, result_sync_estar, sync_date_estar FROM lo_loan_request WHERE id = ?", id);
	}

	@Test
	public void loanApprovedAtItsLastLevelIsSentToEstar() {
		Emp manager = employee(null);
		Emp requester = employee(manager);
		// Has the same manager as the requester but never gets a nirc_no below.
		Emp unknown = employee(manager);
		// Only the requester gets a nirc_no, so the loan of the unknown employee goes out without
		// one.
		jdbc.update("UPDATE hr_employee SET nirc_no = '3174012345678901' WHERE id = ?", requester.employeeId);
		// Kept so the third loan can be sent again under the same request number.
		String requestNo = unique("LOAN/");

		// "00": synced, with its date
		Map<String, Object> synced = loan(loanWaitingFor(manager, requester, requestNo));
		// A successful sync clears the flag and records both the outcome and a date.
		assertThat(synced).containsEntry("need_sync_estar", false).containsEntry("result_sync_estar", "Success");
		assertThat(synced.get("sync_date_estar")).isNotNull();

		// "02": Estar does not know the employee (no NIK); stays marked for sync with the message
		Map<String, Object> notFound = loan(loanWaitingFor(manager, unknown, unique("LOAN/")));
		// The flag stays set and no date is written, so the loan remains marked for another sync.
		assertThat(notFound).containsEntry("need_sync_estar", true).containsEntry("sync_date_estar", null);
		assertThat(notFound.get("result_sync_estar").toString()).contains("is not registered");

		// another code ("03": the request number was sent before): the same
		Map<String, Object> twice = loan(loanWaitingFor(manager, requester, requestNo));
		assertThat(twice).containsEntry("need_sync_estar", true);
		assertThat(twice.get("result_sync_estar").toString()).contains("already been submitted");
	}
}
