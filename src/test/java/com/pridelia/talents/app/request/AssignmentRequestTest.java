package com.pridelia.talents.app.request;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.ResponseEntity;

public class AssignmentRequestTest extends RequestTest {

	@Test
	public void changeOfDirectSupervisorIsSubmittedListedAndApproved() {
		Emp director = createEmployee(null);
		locate(director, "Head Office");
		Emp boss = createEmployee(director);
		locate(boss, "Head Office");
		Emp e = createEmployee(boss), newBoss = createEmployee(director), admin = createEmployee(null, "ROLE_ADMIN");
		long orgGroup = insert("INSERT INTO hr_organization_group (name) VALUES (?)", unique("Group "));
		jdbc.update("UPDATE hr_organization SET organization_group_id = ? WHERE id = ?", orgGroup, e.organizationId);
		jdbc.update("UPDATE hr_assignment SET end_period = '2099-12-31' WHERE id = ?", e.assignmentId);
		workflow(boss, "Employment", "Change Direct Supervisor");
		jdbc.update("UPDATE wf_master m JOIN wf_master_eligibility el ON el.workflow_id = m.id SET m.transfer_type = 'Same Organization Group'"
				+ " WHERE el.position_level_id = (SELECT position_level_id FROM hr_position WHERE id = ?)", boss.positionId);
		Map<String, Object> body = new HashMap<>();
		body.put("actionRequest", "Change Direct Supervisor");
		body.put("employmentId", e.employmentId);
		body.put("chgPositionId", e.positionId);
		body.put("chgEmploymentDirectToId", newBoss.employmentId);
		body.put("chgStartDate", LocalDate.now().plusDays(1).toString());

		assertThat(post(boss, "/api/user/dataApproval/assignment/submit", body).getBody()).contains("Remark is Required!");
		body.put("remark", "reorganised");
		ResponseEntity<String> submitted = post(boss, "/api/user/dataApproval/assignment/submit", body);
		assertThat(submitted.getBody()).contains("Submit Assignment Sucessfully (Request No : ");
		String requestNo = json(submitted).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1");
		long requestId = jdbc.queryForObject("SELECT id FROM hr_assignment_request WHERE request_no = ?", Long.class, requestNo);
		long approvalId = dataApproval("Employment", requestId);
		assertThat(post(boss, "/api/user/dataApproval/assignment/submit", body).getBody()).contains("Submit Failed - Pending Request or Sync Need!");

		assertThat(get(boss, "/api/user/dataApproval/assignment/myrequest").getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/assignment/myrequest/" + approvalId).getBody()).contains(requestNo);
		assertThat(get(director, "/api/user/dataApproval/assignment/needapproval").getBody()).contains(requestNo);
		assertThat(get(director, "/api/user/dataApproval/assignment/needapproval/" + approvalId).getBody()).contains(requestNo);
		assertThat(get(admin, "/api/admin/dataApproval/assignment/myrequest?requestNo=" + requestNo).getBody()).contains(requestNo);
		assertThat(decide(director, approvalId, "Approved").getBody()).contains("Request has been approved");
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, approvalId)).isEqualTo("Approved");
	}
}
