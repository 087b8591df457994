/*
 * Integration tests that call the training-request HTTP endpoints as different employees and then
 * check the JSON replies and the rows behind them. Before each test, a single-step approval
 * workflow is linked to the LEARNING / TRAINING category if it isn't already, so every submitted
 * request gets a wf_data_approval row with an assigned approver. Helper methods build a request
 * body, submit it and pull out its request number, and find the approval row for a request id. One
 * test covers an employee's own request through approval and several validation errors; the other
 * covers a request made for a team member, then canceled.
 */
package com.pridelia.talents.app.training;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.pridelia.talents.app.utils.GlobalValue;

/**
 * Employees' training requests for themselves and their team, approved along the LEARNING / TRAINING workflow.
 */
public class TrainingRequestTest extends TrainingTest {

	/** A one-step workflow that the line manager approves for the LEARNING / TRAINING request category (shipped), added once. */
	@Before
	public void trainingWorkflow() {
		// queryForObject throws unless exactly one category row matches, so the shipped LEARNING /
		// TRAINING category must already exist.
		long category = jdbc.queryForObject("SELECT id FROM hr_request_category_type WHERE `module` = 'LEARNING' AND name = 'TRAINING'",
				Long.class);
		// @Before runs before every test, and this guard stops later runs from adding more groups,
		// workflows and eligibility rows for the same category.
		if (count("wf_master_eligibility", "category_id", category) == 0) {
			long group = insert("INSERT INTO wf_approval_group (name, active_flag) VALUES ('Line Manager', TRUE)");
			long wf = insert("INSERT INTO wf_master (name, active_flag, sla, auto_reject_flag) VALUES ('TRAINING', TRUE, 3, FALSE)");
			// The workflow has one detail row at sequence 1, so a single approval completes it, as
			// the first test expects.
			insert("INSERT INTO wf_master_detail (wf_master_id, approval_group_id, sequence_no, skip_level, type, active_flag)"
					+ " VALUES (?, ?, 1, 0, 'Sender', TRUE)", wf, group);
			insert("INSERT INTO wf_master_eligibility (category_id, workflow_id, active_flag) VALUES (?, ?, TRUE)", category, wf);
		}
	}

	private static long inDays(int days) {
		// Epoch milliseconds at local midnight a number of days from today in the system zone; for
		// example inDays(10) is the start of the day ten days ahead.
		return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private Map<String, Object> request(String trainingName) {
		// The dates fall 10 and 11 days ahead, past the one-day minimum tested at the end of the
		// first test. The attachment is the Base64 of the text "certificate", which the first test
		// later reads back from the upload folder.
		return body("training_name", trainingName, "start_date", inDays(10), "end_date", inDays(11), "purpose", "grow", "cost", 1500000,
				"location", "Jakarta", "attachments", Base64.getEncoder().encodeToString("certificate".getBytes(StandardCharsets.UTF_8)));
	}

	/** Submits the request and answers its number. */
	private String submit(Emp e, String url, Map<String, Object> body) {
		ResponseEntity<String> answer = post(e, url, body);
		assertThat(answer.getBody()).contains("Submit Insert Training Request Succesfully (Request No :TRN/");
		// The regex keeps the text between "Request No :" and the final ")", so a message ending
		// "(Request No :TRN/1)" yields "TRN/1".
		return json(answer).get("message").asText().replaceAll(".*Request No :(.*)\\)", "$1");
	}

	private long dataApproval(long requestId) {
		// The module is matched as 'Learning' here, while the category query above uses
		// 'LEARNING'. queryForObject needs exactly one approval row for the request.
		return jdbc.queryForObject("SELECT id FROM wf_data_approval WHERE `module` = 'Learning' AND object_ref_id = ?", Long.class, requestId);
	}

	@Test
	public void myRequestIsApprovedByTheLineManager() {
		Emp boss = createEmployee(null), e = createEmployee(boss);
		String name = unique("Training ");
		String requestNo = submit(e, "/api/user/employelearn", request(name));
		long id = idOf("trn_training_request", "training_name", name);
		Map<String, Object> row = jdbc.queryForMap("SELECT * FROM trn_training_request WHERE id = ?", id);
		assertThat(row.get("request_no")).isEqualTo(requestNo);
		assertThat(row.get("employee_no_training")).isEqualTo(e.employeeNo);
		assertThat(new File(GlobalValue.PATH_UPLOAD + row.get("attachment_path"))).hasContent("certificate");
		long approval = dataApproval(id);
		// The assigned approver is stored as the boss's employee id wrapped in '#', so the
		// approval goes to the submitter's manager.
		assertThat(jdbc.queryForObject("SELECT current_assign_approver FROM wf_data_approval WHERE id = ?", String.class, approval))
				.isEqualTo("#" + boss.employeeId + "#");

		JsonNode mine = json(get(e, "/api/user/resemployelearn/myrequest"));
		assertThat(mine.get(0).get("request_no").asText()).isEqualTo(requestNo);
		assertThat(mine.get(0).get("approver_name_list").asText()).isEqualTo("Name " + boss.username);
		assertThat(get(boss, "/api/user/resemployelearn?ppl=" + requestNo).getBody()).contains(requestNo);
		JsonNode detail = json(get(e, "/api/user/resemployelearn/" + id));
		assertThat(detail.get("request_no").asText()).isEqualTo(requestNo);
		assertThat(detail.get("wf_data_approval_detail").get(0).get("employee_no").asText()).isEqualTo(boss.employeeNo);

		// Without data_approval_id and reason, the update is refused before any approval happens.
		assertThat(post(boss, "/api/user/employelearnupdate", body("updateid", id)).getBody()).contains("Warning!!! Mandatory Parameter Missing");
		String otherName = unique("Training ");
		submit(e, "/api/user/employelearn", request(otherName));
		long other = idOf("trn_training_request", "training_name", otherName);
		assertThat(post(boss, "/api/user/employelearnupdate", body("updateid", other, "data_approval_id", approval, "reason", "go")).getBody())
				.contains("Training Request does not match Data Approval");
		assertThat(jdbc.queryForObject("SELECT status_label FROM trn_training_request WHERE id = ?", String.class, other)).isEqualTo("In Progress");
		assertThat(post(boss, "/api/user/employelearnupdate", body("updateid", id, "data_approval_id", approval, "reason", "go")).getBody())
				.contains("Proses Workflow Approval Success");
		assertThat(jdbc.queryForObject("SELECT status_label FROM trn_training_request WHERE id = ?", String.class, id)).isEqualTo("Approved");
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, approval)).isEqualTo("Approved");
		assertThat(get(boss, "/api/user/employeetrainingrequest?size=1000&q=" + e.username).getBody()).contains(requestNo);

		Map<String, Object> soon = request(name);
		soon.put("start_date", inDays(0));
		// A start date of today breaks the one-day minimum, so the submission is refused.
		assertThat(post(e, "/api/user/employelearn", soon).getBody()).contains("Warning!!! Event Training start date minimum 1 day(s) after today");
	}

	@Test
	public void teamRequestIsListedAndCanceled() {
		Emp top = createEmployee(null), lead = createEmployee(top), member = createEmployee(lead);
		// The lead's team list includes the member created under the lead.
		assertThat(get(lead, "/api/user/trainingteam").getBody()).contains(member.employeeNo);

		String name = unique("Team training ");
		Map<String, Object> body = request(name);
		body.put("employment_id", member.employmentId);
		body.put("employee_no_training", member.employeeNo);
		body.put("employee_name_training", "Name " + member.username);
		String requestNo = submit(lead, "/api/user/employelearn/team", body);
		String topsName = unique("Team training ");
		Map<String, Object> byTop = request(topsName);
		byTop.put("employment_id", lead.employmentId);
		byTop.put("employee_no_training", lead.employeeNo);
		byTop.put("employee_name_training", "Name " + lead.username);
		assertThat(post(top, "/api/user/employelearn/team", byTop).getBody()).contains("Workflow Approval Failed");
		assertThat(count("trn_training_request", "training_name", topsName)).isZero();
		long id = idOf("trn_training_request", "training_name", name);
		// employment_id holds the member the training is for, and req_employment_id holds the lead
		// who asked for it.
		assertThat(jdbc.queryForObject("SELECT CONCAT(employment_id, ' ', req_employment_id) FROM trn_training_request WHERE id = ?", String.class, id))
				.isEqualTo(member.employmentId + " " + lead.employmentId);
		long approval = dataApproval(id);
		// The approver is top, the lead's manager, not the member's manager (the lead), so routing
		// follows the requester.
		assertThat(jdbc.queryForObject("SELECT current_assign_approver FROM wf_data_approval WHERE id = ?", String.class, approval))
				.isEqualTo("#" + top.employeeId + "#");
		assertThat(get(lead, "/api/user/resemployelearn/myrequest").getBody()).contains(requestNo);
		assertThat(get(top, "/api/user/resemployelearn").getBody()).contains(requestNo);

		// The same call without a status field is reported as missing a mandatory parameter.
		assertThat(post(lead, "/api/user/employelearncancel", body("updateid", id, "data_approval_id", approval, "reason", "later")).getBody())
				.contains("Warning!!! Mandatory Parameter Missing");
		// The cancel endpoint accepts only Canceled or Rejected as the status.
		assertThat(post(top, "/api/user/employelearncancel", body("updateid", id, "data_approval_id", approval, "reason", "fine",
				"status", "Approved")).getBody()).contains("Warning!!! Status must be Canceled or Rejected");
		// The requester cancels their own request, and both the request and its approval row
		// become Canceled.
		assertThat(post(lead, "/api/user/employelearncancel", body("updateid", id, "data_approval_id", approval, "reason", "later",
				"status", "Canceled")).getBody()).contains("Proses Workflow Approval Canceled Success");
		assertThat(jdbc.queryForObject("SELECT status_label FROM trn_training_request WHERE id = ?", String.class, id)).isEqualTo("Canceled");
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, approval)).isEqualTo("Canceled");
	}
}
