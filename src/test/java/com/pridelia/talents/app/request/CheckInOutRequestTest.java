/*
 * Covers check-in: an out-of-office check-in opens an approval assigned to the employee's boss,
 * which shows in the requester's detail and the boss's lists. A second check-in the same day is
 * then refused with 400.
 */
package com.pridelia.talents.app.request;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Base64;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** Check in and out (TMAtEmpDailyService.insertCheckInOut) and the out-of-office requests it sends for approval. */
public class CheckInOutRequestTest extends RequestTest {

	/**
	 * Latitude and longitude go as Base64 of their text; the boss's detail view later shows the
	 * latitude back as the number -6.2.
	 */
	private ResponseEntity<String> checkIn(Emp e, boolean outOfOffice) {
		Base64.Encoder base64 = Base64.getEncoder();
		return post(e, "/api/user/dataApproval/checkinout/submit", body("type", "CHECKIN", "actualLatEnc", base64.encodeToString("-6.2".getBytes()),
				"actualLngEnc", base64.encodeToString("106.8".getBytes()), "purpose", "Visit", "remark", "client", "isOutOfOffice", outOfOffice));
	}

	@Test
	public void anOutOfOfficeCheckInWaitsForApproval_andASecondCheckInADayIsRefused() {
		Emp[] pair = employeeAndBoss();
		Emp e = pair[0], boss = pair[1];
		workflow(e, "CheckInCheckOut", "Check In / Out");

		ResponseEntity<String> checkedIn = checkIn(e, true);
		assertThat(checkedIn.getBody()).contains("Submit Check In / Out Sucessfully (Request No : ");
		String requestNo = json(checkedIn).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1");
		long approvalId = dataApproval("CheckInCheckOut", jdbc.queryForObject("SELECT id FROM tm_atempdaily WHERE request_no = ?", Long.class, requestNo));
		// The approver is stored as the employee id between '#' marks, so id 42 is kept as "#42#".
		assertThat(jdbc.queryForObject("SELECT current_assign_approver FROM wf_data_approval WHERE id = ?", String.class, approvalId))
				.isEqualTo("#" + boss.employeeId + "#");
		assertThat(get(e, "/api/user/dataApproval/checkinout/myrequest/" + approvalId).getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/checkinout/needapproval").getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/checkinout/needapproval/" + approvalId).getBody()).contains(requestNo, "\"actualLat\":-6.2");

		// the shipped TM_CHECK_IN_LIMIT_PER_DAY is 1
		ResponseEntity<String> again = checkIn(e, false);
		// The limit counts the earlier check-in, so even an in-office one is refused.
		assertThat(again.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(again.getBody()).contains("Maximum limit Check In per day is 1 times.");
	}
}
