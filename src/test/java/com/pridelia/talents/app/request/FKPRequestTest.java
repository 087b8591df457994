/*
 * Tests recruitment (FKP) requests for a new position whose MPP has a set number of free places.
 * The employee's organization is put in a new group whose recruitment PIC is the boss. The test
 * then submits more people than are free, then a valid request, and checks lists, details and the
 * refusal of a second pending request. The boss's first approval has no FKP type and is refused;
 * approving with type Internal closes the request. An admin then files a request for the employee
 * for a second new position.
 */
package com.pridelia.talents.app.request;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.ResponseEntity;

public class FKPRequestTest extends RequestTest {

	/** A new position in the employee's organization whose MPP has the given number of places free. */
	private long position(Emp e, int free) {
		long mpp = insert("INSERT INTO hr_mpp (name, type) VALUES (?, 'Position')", unique("MPP "));
		insert("INSERT INTO hr_mpp_detail (mpp_id, name, mpp_final, mpe_final, start_date, end_date) VALUES (?, 'Detail', ?, 2,"
				+ " CURDATE() - INTERVAL 1 MONTH, CURDATE() + INTERVAL 1 YEAR)", mpp, free + 2);
		return insert("INSERT INTO hr_position (name, organization_id, position_level_id, mpp_id, start_date, end_date)"
				+ " SELECT ?, organization_id, position_level_id, ?, '2000-01-01', '2099-12-31' FROM hr_position WHERE id = ?",
				unique("Sales "), mpp, e.positionId);
	}

	@Test
	public void recruitmentRequestIsSubmittedListedAndApproved() {
		Emp[] pair = employeeAndBoss();
		Emp e = pair[0], boss = pair[1], admin = createEmployee(null, "ROLE_ADMIN");
		workflow(e, "Recruitment", "FKP");
		// The group's pic_recruitment_employment_id is the boss.
		long orgGroup = insert("INSERT INTO hr_organization_group (name, pic_recruitment_employment_id) VALUES (?, ?)", unique("Group "),
				boss.employmentId);
		jdbc.update("UPDATE hr_organization SET organization_group_id = ? WHERE id = ?", orgGroup, e.organizationId);
		long position = position(e, 3);
		Map<String, Object> body = new HashMap<>();
		body.put("positionId", position);
		body.put("nbrNeed", 2);
		body.put("jobdescr", "sells");
		body.put("remark", "we need two");

		// 4 asked against 3 free is refused; the anonymous HashMap subclass copies body and
		// overrides nbrNeed, so body still asks for 2.
		ResponseEntity<String> tooMany = post(e, "/api/user/dataApproval/fkp/submit", new HashMap<>(body) {{ put("nbrNeed", 4); }});
		assertThat(tooMany.getBody()).contains("MPP is Not Available, Diff is");
		ResponseEntity<String> submitted = post(e, "/api/user/dataApproval/fkp/submit", body);
		assertThat(submitted.getBody()).contains("Sucessfully (Request No : ");
		String requestNo = json(submitted).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1");
		long requestId = jdbc.queryForObject("SELECT id FROM hr_fkp_request WHERE request_no = ?", Long.class, requestNo);
		long approvalId = dataApproval("Recruitment", requestId);

		assertThat(get(e, "/api/user/dataApproval/fkp/myrequest").getBody()).contains(requestNo);
		assertThat(get(e, "/api/user/dataApproval/fkp/myrequest/" + approvalId).getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/fkp/needapproval").getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/fkp/needapproval/" + approvalId).getBody()).contains(requestNo);
		// A second request for the same position is refused while the first is pending.
		assertThat(post(e, "/api/user/dataApproval/fkp/submit", body).getBody())
				.contains("This request can't be completed. There is pending FKP request for this position.");

		// decide sends no fkpType, so the approval is refused; the decision is then posted
		// directly with fkpType set.
		assertThat(decide(boss, approvalId, "Approved").getBody()).contains("FKP type can't be empty.");
		Map<String, Object> decision = new HashMap<>();
		decision.put("dataApprovalId", approvalId);
		decision.put("status", "Approved");
		decision.put("fkpType", "Internal");
		assertThat(post(boss, "/api/user/dataApproval/actionApproval", decision).getBody()).contains("Request has been approved");
		// Approving with type Internal stores type Internal and status Closed, read here as
		// "Internal Closed".
		assertThat(jdbc.queryForObject("SELECT CONCAT(type, ' ', status) FROM hr_fkp_request WHERE id = ?", String.class, requestId))
				.isEqualTo("Internal Closed");
		assertThat(get(boss, "/api/user/dataApproval/fkp/historyApproval").getBody()).contains(requestNo);

		Map<String, Object> byAdmin = new HashMap<>(body);
		// A second new position with 3 free, so the admin request does not reuse the one just
		// closed.
		byAdmin.put("positionId", position(e, 3));
		byAdmin.put("employmentRequestee", e.employmentId);
		ResponseEntity<String> adminSubmitted = post(admin, "/api/admin/dataApproval/fkp/submit", byAdmin);
		assertThat(adminSubmitted.getBody()).contains("Sucessfully (Request No : ");
		String adminRequestNo = json(adminSubmitted).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1");
		long adminApprovalId = dataApproval("Recruitment",
				jdbc.queryForObject("SELECT id FROM hr_fkp_request WHERE request_no = ?", Long.class, adminRequestNo));
		assertThat(get(admin, "/api/admin/dataApproval/fkp/myrequest?ppl=" + adminRequestNo).getBody()).contains(adminRequestNo);
		assertThat(get(admin, "/api/admin/dataApproval/fkp/myrequest/" + adminApprovalId).getBody()).contains(adminRequestNo);
	}
}
