/*
 * Drives an administrator's Additional MPP submission through the admin data-approval endpoints
 * and checks the result directly in the database. The test seeds a position MPP with one detail
 * row and builds a request body that it reuses with small changes. It takes the request number out
 * of the response message and follows it to hr_mpp_request and wf_data_approval, then checks both
 * listing endpoints.
 */
package com.pridelia.talents.app.request;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.ResponseEntity;

public class MPPRequestTest extends RequestTest {

	@Test
	public void adminSubmitsAdditionalMppWhichIsApprovedAndListed() {
		Emp e = createEmployee(null), admin = createEmployee(null, "ROLE_ADMIN");
		long mpp = insert("INSERT INTO hr_mpp (name, type) VALUES (?, 'Position')", unique("MPP "));
		insert("INSERT INTO hr_mpp_detail (mpp_id, name, mpp_awal, mpp_additional, mpp_switch, mpp_final, mpe_final, start_date, end_date)"
				+ " VALUES (?, 'Detail', 3, 0, 0, 3, 1, CURDATE() - INTERVAL 1 MONTH, CURDATE() + INTERVAL 1 YEAR)", mpp);
		Map<String, Object> body = new HashMap<>();
		body.put("requestType", "Additional MPP");
		body.put("mppIdDest", mpp);
		body.put("employmentRequestee", e.employmentId);
		body.put("effectiveDate", LocalDate.now().plusDays(1).toString());
		body.put("mppAddChanges", 2);
		body.put("remark", "two more");

		// A copy of the body with an unknown request type must be refused by name; copying leaves
		// the shared body unchanged for the real submit that follows.
		assertThat(post(admin, "/api/admin/dataApproval/mpp/submit", new HashMap<>(body) {{ put("requestType", "Other MPP"); }}).getBody())
				.contains("Submit Failed - Request Type not found!");
		ResponseEntity<String> submitted = post(admin, "/api/admin/dataApproval/mpp/submit", body);
		assertThat(submitted.getBody()).contains("Submit MPP Sucessfully (Request No : ");
		// The regex keeps only the text between "Request No : " and the closing parenthesis, so a
		// message ending "(Request No : X)" yields X.
		String requestNo = json(submitted).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1");
		long requestId = jdbc.queryForObject("SELECT id FROM hr_mpp_request WHERE request_no = ?", Long.class, requestNo);
		long approvalId = dataApproval("MPP", requestId);
		// This test sets up no workflow, and it expects an admin submission to be approved at
		// once.
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, approvalId)).isEqualTo("Approved");

		assertThat(get(admin, "/api/admin/dataApproval/mpp/myrequest?ppl=" + requestNo).getBody()).contains(requestNo);
		assertThat(get(admin, "/api/admin/dataApproval/mpp/myrequest/" + approvalId).getBody()).contains(requestNo);

		// A second MPP whose detail has a NULL end date checks that an open-ended validity period
		// still accepts a submission. The body keeps the earlier request type and change count.
		long openEnded = insert("INSERT INTO hr_mpp (name, type) VALUES (?, 'Position')", unique("MPP "));
		insert("INSERT INTO hr_mpp_detail (mpp_id, name, mpp_awal, mpp_additional, mpp_switch, mpp_final, mpe_final, start_date, end_date)"
				+ " VALUES (?, 'Detail', 3, 0, 0, 3, 1, CURDATE() - INTERVAL 1 MONTH, NULL)", openEnded);
		body.put("mppIdDest", openEnded);
		assertThat(post(admin, "/api/admin/dataApproval/mpp/submit", body).getBody()).contains("Submit MPP Sucessfully (Request No : ");
	}
}
