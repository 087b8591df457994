/*
 * Drives the admin workflow endpoints as a ROLE_ADMIN employee: workflows with detail levels and
 * eligibilities, approval groups with members, and delegations. Records are created, updated with
 * their id, read back singly and through filters, checked against refusal messages, then deleted
 * children first, ending in a 204 read. Approval groups marked talents_locked are inserted with
 * jdbc to show every endpoint refusing them. Delegation dates are built with day so the
 * future-date rule holds on any run.
 */
package com.pridelia.talents.app.admin;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.HttpStatus;

import com.fasterxml.jackson.databind.JsonNode;

/** Admin set-up: workflows, approval groups and delegations. */
public class AdWorkflowApiTest extends AdminApiTest {

	private Emp admin;

	@Before
	public void setUp() {
		// The role is passed as the second argument.
		admin = createEmployee(null, "ROLE_ADMIN");
	}

	@Test
	public void workflowWithDetailsAndEligibilities() throws Exception {
		String name = unique("Workflow ");
		long id = saved(post(admin, "/api/admin/workflow", body("name", name, "developmentProgram", "All", "sla", 3)));
		// Saving with the id returns that same id.
		assertThat(saved(post(admin, "/api/admin/workflow", body("id", id, "name", name, "developmentProgram", "Yes", "sla", 5)))).isEqualTo(id);
		JsonNode wf = ok(get(admin, "/api/admin/workflow/" + id));
		assertThat(wf.get("developmentProgram").asText()).isEqualTo("Yes");
		// activeFlag was never sent, yet it reads back true.
		assertThat(wf.get("activeFlag").asBoolean()).isTrue();
		// substring(9) is the length of "Workflow ".
		assertThat(ids(ok(get(admin, "/api/admin/workflow?name=" + name.substring(9))))).containsExactly(id);

		// The approval group is inserted directly, unlocked, so the detail can refer to it.
		long group = insert("INSERT INTO wf_approval_group (name, active_flag, talents_locked) VALUES (?, TRUE, FALSE)", unique("Group "));
		long detail = saved(post(admin, "/api/admin/workflowDetail", body("wfMasterId", id, "sequenceNo", 1, "approvalGroupId", group)));
		assertThat(ids(ok(get(admin, "/api/admin/workflow/" + id + "/detail")))).containsExactly(detail);
		assertThat(ok(get(admin, "/api/admin/workflow/" + id + "/detail/" + detail)).get("approvalGroupId").asLong()).isEqualTo(group);

		long category = insert("INSERT INTO hr_request_category_type (module, name, active_flag) VALUES ('Absence', ?, TRUE)", unique("Cat "));
		long level = insert("INSERT INTO hr_position_level (name, sequence) VALUES (?, 1)", unique("Level "));
		// An eligibility ties the workflow to a request category, a work location type and a
		// position level.
		long eligibility = saved(post(admin, "/api/admin/workflowEligibility",
				body("wfMasterId", id, "categoryId", category, "workLocationType", "HO", "positionLevelId", level)));
		assertThat(ids(ok(get(admin, "/api/admin/workflow/" + id + "/eligibility")))).containsExactly(eligibility);
		assertThat(ok(get(admin, "/api/admin/workflow/" + id + "/eligibility/" + eligibility)).get("workLocationType").asText()).isEqualTo("HO");

		// A freeze period starting on day 20 of the month and ending on day 10 is refused.
		assertThat(refused(post(admin, "/api/admin/workflow", body("name", name, "developmentProgram", "All",
				"freezePeriodStartDom", 20, "freezePeriodEndDom", 10)))).isEqualTo("Freeze Period Start is Greater than Freeze Period End!");
		// skipLevel 3 lies outside the allowed range of 0 to 2.
		assertThat(refused(post(admin, "/api/admin/workflowDetail", body("wfMasterId", id, "sequenceNo", 2, "approvalGroupId", group,
				"skipLevel", 3)))).isEqualTo("Skip level Range from 0 - 2!");

		// Eligibility and detail are deleted before the workflow itself.
		ok(post(admin, "/api/admin/workflowEligibility/delete", body("id", eligibility)));
		ok(post(admin, "/api/admin/workflowDetail/delete", body("id", detail)));
		ok(post(admin, "/api/admin/workflow/delete", body("id", id)));
		assertThat(get(admin, "/api/admin/workflow/" + id).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
	}

	@Test
	public void approvalGroupWithDetails() throws Exception {
		Emp member = createEmployee(null);
		String name = unique("Approvers ");
		long id = saved(post(admin, "/api/admin/approvalgroup", body("name", name)));
		saved(post(admin, "/api/admin/approvalgroup", body("id", id, "name", name, "description", "changed")));
		assertThat(ok(get(admin, "/api/admin/approvalgroup/" + id)).get("description").asText()).isEqualTo("changed");
		// substring(10) is the length of "Approvers ".
		assertThat(ids(ok(get(admin, "/api/admin/approvalgroup?name=" + name.substring(10))))).containsExactly(id);

		long detail = saved(post(admin, "/api/admin/approvalgroupDetail", body("approvalGroupId", id, "employeeId", member.employeeId)));
		JsonNode details = ok(get(admin, "/api/admin/approvalgroup/" + id + "/detail"));
		assertThat(ids(details)).containsExactly(detail);
		// Each detail in the list embeds the member's employee record.
		assertThat(details.get(0).get("employee").get("employeeNo").asText()).isEqualTo(member.employeeNo);
		assertThat(ok(get(admin, "/api/admin/approvalgroup/" + id + "/detail/" + detail)).get("employeeId").asLong()).isEqualTo(member.employeeId);

		ok(post(admin, "/api/admin/approvalgroupDetail/delete", body("id", detail)));
		ok(post(admin, "/api/admin/approvalgroup/delete", body("id", id)));
		assertThat(get(admin, "/api/admin/approvalgroup/" + id).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);

		// talents_locked marks a group that every approvalgroup endpoint below refuses.
		long locked = insert("INSERT INTO wf_approval_group (name, active_flag, talents_locked) VALUES (?, TRUE, TRUE)", unique("Locked "));
		// Even reading a locked group is refused with the same message as editing it.
		assertThat(refused(get(admin, "/api/admin/approvalgroup/" + locked))).isEqualTo("You can't edit this record.");
		assertThat(refused(post(admin, "/api/admin/approvalgroup", body("id", locked, "name", "x")))).isEqualTo("You can't edit this record.");
		// A locked group also takes no new members.
		assertThat(refused(post(admin, "/api/admin/approvalgroupDetail", body("approvalGroupId", locked, "employeeId", member.employeeId))))
				.isEqualTo("You can't edit this record.");
	}

	@Test
	public void delegation() throws Exception {
		Emp boss = createEmployee(null);
		Emp deputy = createEmployee(null);
		long id = saved(post(admin, "/api/admin/delegation", body("employeeId", boss.employeeId, "delegateToEmployeeId", deputy.employeeId,
				"startDate", day(10), "endDate", day(20), "remarks", "leave")));
		// The update extends the delegation end from day 20 to day 25.
		saved(post(admin, "/api/admin/delegation", body("id", id, "employeeId", boss.employeeId, "delegateToEmployeeId", deputy.employeeId,
				"startDate", day(10), "endDate", day(25), "remarks", "longer leave")));
		JsonNode read = ok(get(admin, "/api/admin/delegation/" + id));
		assertThat(read.get("remarks").asText()).isEqualTo("longer leave");
		// The delegate's employee data comes back under delEmployeeAsgn.
		assertThat(read.get("delEmployeeAsgn").get("employeeNo").asText()).isEqualTo(deputy.employeeNo);
		// Day 24 falls only inside the updated range, so finding the delegation confirms the
		// update; the list is paged under content.
		assertThat(ids(ok(get(admin, "/api/admin/delegation?employee=" + boss.employeeNo + "&asOfDate=" + day(24))).get("content")))
				.containsExactly(id);

		// A new range starting on day 25 touches the stored end of day 25, so the end day counts
		// as inside the range.
		assertThat(refused(post(admin, "/api/admin/delegation", body("employeeId", boss.employeeId, "delegateToEmployeeId", deputy.employeeId,
				"startDate", day(25), "endDate", day(30))))).startsWith("You already have data inputed within ");
		// An employee cannot delegate to themselves.
		assertThat(refused(post(admin, "/api/admin/delegation", body("employeeId", boss.employeeId, "delegateToEmployeeId", boss.employeeId,
				"startDate", day(40), "endDate", day(45))))).isEqualTo("Employee and Delegate Employee is Equal!");
		// A start of today is not a future date.
		assertThat(refused(post(admin, "/api/admin/delegation", body("employeeId", boss.employeeId, "delegateToEmployeeId", deputy.employeeId,
				"startDate", day(0), "endDate", day(5))))).isEqualTo("Start Date Must be Future Date!");
		// The future-start rule also holds when updating an existing delegation.
		assertThat(refused(post(admin, "/api/admin/delegation", body("id", id, "employeeId", boss.employeeId, "delegateToEmployeeId",
				deputy.employeeId, "startDate", day(-3), "endDate", day(25))))).isEqualTo("Start Date Must be Future Date!");

		ok(post(admin, "/api/admin/delegation/delete", body("id", id)));
		// The deleted delegation reads back as 204.
		assertThat(get(admin, "/api/admin/delegation/" + id).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
	}
}
