/*
 * Tests the change-of-direct-supervisor assignment request. The helper builds a small hierarchy (a
 * director over the boss and the new boss, the employee under the boss), puts the employee's
 * organization in a fresh organization group and sets up the boss's workflow, then returns the
 * request body. Both tests must call it first, because it also fills the shared fields they use.
 * One test covers the remark check, duplicate refusal, the listings for each role and approval.
 * The other checks that an approval starting today rewrites the employee's assignment at once.
 */
package com.pridelia.talents.app.request;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.ResponseEntity;

public class AssignmentRequestTest extends RequestTest {

	/**
	 * Null until changeOfDirectSupervisor runs; each test calls it before using any of them.
	 */
	private Emp director, boss, e, newBoss;

	/** The boss's request to move the employee to the new boss from the given day, without its remark. */
	private Map<String, Object> changeOfDirectSupervisor(LocalDate start) {
		director = createEmployee(null);
		// Director and boss are placed in the same location.
		locate(director, "Head Office");
		boss = createEmployee(director);
		locate(boss, "Head Office");
		e = createEmployee(boss);
		newBoss = createEmployee(director);
		long orgGroup = insert("INSERT INTO hr_organization_group (name) VALUES (?)", unique("Group "));
		// A new organization group for the employee's organization, paired with the 'Same
		// Organization Group' transfer type set below on the workflows eligible at the boss's
		// position level.
		jdbc.update("UPDATE hr_organization SET organization_group_id = ? WHERE id = ?", orgGroup, e.organizationId);
		// Pushes the current assignment's end period far out so it is still open when the change
		// applies.
		jdbc.update("UPDATE hr_assignment SET end_period = '2099-12-31' WHERE id = ?", e.assignmentId);
		workflow(boss, "Employment", "Change Direct Supervisor");
		jdbc.update("UPDATE wf_master m JOIN wf_master_eligibility el ON el.workflow_id = m.id SET m.transfer_type = 'Same Organization Group'"
				+ " WHERE el.position_level_id = (SELECT position_level_id FROM hr_position WHERE id = ?)", boss.positionId);
		Map<String, Object> body = new HashMap<>();
		body.put("actionRequest", "Change Direct Supervisor");
		body.put("employmentId", e.employmentId);
		body.put("chgPositionId", e.positionId);
		body.put("chgEmploymentDirectToId", newBoss.employmentId);
		body.put("chgStartDate", start.toString());
		return body;
	}

	@Test
	public void changeOfDirectSupervisorIsSubmittedListedAndApproved() {
		Map<String, Object> body = changeOfDirectSupervisor(LocalDate.now().plusDays(1));
		Emp admin = createEmployee(null, "ROLE_ADMIN");
		// The helper leaves out the remark, so the first submit must be refused for that reason.
		assertThat(post(boss, "/api/user/dataApproval/assignment/submit", body).getBody()).contains("Remark is Required!");
		body.put("remark", "reorganised");
		ResponseEntity<String> submitted = post(boss, "/api/user/dataApproval/assignment/submit", body);
		assertThat(submitted.getBody()).contains("Submit Assignment Sucessfully (Request No : ");
		String requestNo = json(submitted).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1");
		long requestId = jdbc.queryForObject("SELECT id FROM hr_assignment_request WHERE request_no = ?", Long.class, requestNo);
		long approvalId = dataApproval("Employment", requestId);
		// Sending the same body again while the first request is pending is refused.
		assertThat(post(boss, "/api/user/dataApproval/assignment/submit", body).getBody()).contains("Submit Failed - Pending Request or Sync Need!");

		assertThat(get(boss, "/api/user/dataApproval/assignment/myrequest").getBody()).contains(requestNo);
		// The position gets a manpower plan whose detail covers today; the expected mppDiff of 2
		// matches mpe_final 3 minus mpp_final 1.
		long mpp = insert("INSERT INTO hr_mpp (name, type) VALUES (?, 'Position')", unique("MPP "));
		insert("INSERT INTO hr_mpp_detail (mpp_id, name, mpp_awal, mpp_additional, mpp_switch, mpp_final, mpe_final, start_date, end_date)"
				+ " VALUES (?, 'Detail', 1, 0, 0, 1, 3, CURDATE() - INTERVAL 1 MONTH, CURDATE() + INTERVAL 1 YEAR)", mpp);
		jdbc.update("UPDATE hr_position SET mpp_id = ? WHERE id = ?", mpp, e.positionId);
		assertThat(get(boss, "/api/user/dataApproval/assignment/myrequest/" + approvalId).getBody()).contains(requestNo).contains("\"mppDiff\":2");
		// The director, above the boss, is the one asked to approve.
		assertThat(get(director, "/api/user/dataApproval/assignment/needapproval").getBody()).contains(requestNo);
		assertThat(get(director, "/api/user/dataApproval/assignment/needapproval/" + approvalId).getBody()).contains(requestNo);
		assertThat(get(admin, "/api/admin/dataApproval/assignment/myrequest?requestNo=" + requestNo).getBody()).contains(requestNo);
		assertThat(decide(director, approvalId, "Approved").getBody()).contains("Request has been approved");
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, approvalId)).isEqualTo("Approved");
	}

	@Test
	public void approvedChangeOfDirectSupervisorTakesEffectFromItsStartDate() {
		// Starting today lets the approval take effect immediately instead of waiting for a later
		// date.
		Map<String, Object> body = changeOfDirectSupervisor(LocalDate.now());
		body.put("remark", "reorganised");
		String requestNo = json(post(boss, "/api/user/dataApproval/assignment/submit", body)).get("message").asText()
				.replaceAll(".*Request No : (.*)\\)", "$1");
		long requestId = jdbc.queryForObject("SELECT id FROM hr_assignment_request WHERE request_no = ?", Long.class, requestNo);
		assertThat(decide(director, dataApproval("Employment", requestId), "Approved").getBody()).contains("Request has been approved");

		// The employee's current employment now points at the new boss while keeping the same
		// position.
		JsonNode assignment = json(get(e, "/api/user/employment"));
		assertThat(assignment.get("employmentDirectToId").asLong()).isEqualTo(newBoss.employmentId);
		assertThat(assignment.get("positionId").asLong()).isEqualTo(e.positionId);
		// Exactly one assignment row with the old boss must now end the day before the start date,
		// that is yesterday.
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hr_assignment WHERE employment_id = ? AND employment_direct_to_id = ?"
				+ " AND end_date = CURDATE() - INTERVAL 1 DAY", Integer.class, e.employmentId, boss.employmentId)).isEqualTo(1);
		// Once the change is applied, the request no longer needs syncing.
		assertThat(jdbc.queryForObject("SELECT need_sync FROM hr_assignment_request WHERE id = ?", Boolean.class, requestId)).isFalse();
	}
}
