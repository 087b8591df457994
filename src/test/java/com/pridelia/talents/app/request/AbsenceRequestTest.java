/*
 * Tests the absence request endpoints end to end. Each test writes its absence types and balances
 * straight into the database, then submits, lists and decides requests over HTTP as the employee,
 * the boss or an admin. Helpers build an absence type tied to an Absence workflow category, a
 * balance row and a request body. The first test reads the request number out of the response
 * message, maps it to the request and approval ids, and checks what each role can see and how
 * approval changes the balance. The other tests cover refusals: no balance, too little balance, an
 * occurrence limit, and two categories with the same initials.
 */
package com.pridelia.talents.app.request;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;

public class AbsenceRequestTest extends RequestTest {

	/**
	 * The id returned by workflow is stored as the type's category_id, so the employee's Absence
	 * workflow for this category governs requests of the type. The unique name keeps repeated runs
	 * from colliding, and back_date_day 30 and future_date_day 60 set how far back and ahead start
	 * dates may fall.
	 */
	private long absenceType(Emp e) {
		long category = workflow(e, "Absence", "Annual Leave");
		return insert("INSERT INTO hr_absence_type (name, code, category_id, entitlement_flag, back_date_day, future_date_day, active_flag)"
				+ " VALUES (?, 'AL', ?, TRUE, 30, 60, TRUE)", unique("Annual "), category);
	}

	/** A balance of the given days of the type for the employee, in a period that runs from last month to next year. */
	private long balance(long type, Emp e, int days) {
		// Returns the new balance id, which the approval test reads balance_used back from.
		// Pending and used both start at zero, so the whole of days is free to use.
		return insert("INSERT INTO hr_absence_balance (absence_type_id, employment_id, period, start_date, end_date, balance_end,"
				+ " balance_pending, balance_used, mass_leave) VALUES (?, ?, '2026', CURDATE() - INTERVAL 1 MONTH, CURDATE() + INTERVAL 1 YEAR, ?, 0, 0, 0)",
				type, e.employmentId, days);
	}

	/**
	 * endDate is inclusive: a start on day D with days 2 gives endDate D+1 and totalDay 2. days
	 * must be at least 1, or endDate falls before startDate.
	 */
	private Map<String, Object> absence(long type, LocalDate start, int days) {
		Map<String, Object> body = new HashMap<>();
		body.put("absenceTypeId", type);
		body.put("startDate", start.toString());
		body.put("endDate", start.plusDays(days - 1).toString());
		body.put("totalDay", days);
		body.put("remark", "holiday");
		return body;
	}

	@Test
	public void submitListApproveUsesTheBalance() {
		Emp[] pair = employeeAndBoss();
		Emp e = pair[0], boss = pair[1], admin = createEmployee(null, "ROLE_ADMIN");
		long type = absenceType(e);
		long balance = balance(type, e, 12);
		// Three days ahead falls inside the type's 60-day future window.
		LocalDate start = LocalDate.now().plusDays(3);

		ResponseEntity<String> submitted = post(e, "/api/user/dataApproval/absence/submit", absence(type, start, 2));
		assertThat(submitted.getBody()).contains("Submit Absence Request Sucessfully");
		// The regex keeps whatever follows "Request No : " up to the closing parenthesis, which is
		// the number the database query needs.
		String requestNo = json(submitted).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1");
		long requestId = jdbc.queryForObject("SELECT id FROM hr_absence_request WHERE request_no = ?", Long.class, requestNo);
		// The approval id is what the detail and decision endpoints take, not the request id.
		long approvalId = dataApproval("Absence", requestId);

		// The requester sees the request in their own list and detail; lines below check that the
		// boss sees it as waiting for approval.
		JsonNode mine = json(get(e, "/api/user/dataApproval/absence/myrequest"));
		assertThat(mine.get("content").toString()).contains(requestNo);
		assertThat(get(e, "/api/user/dataApproval/absence/myrequest/" + approvalId).getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/absence/needapproval").getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/absence/needapproval/" + approvalId).getBody()).contains(requestNo);

		// Approving the two-day request must move exactly 2 days into balance_used out of the 12
		// available.
		assertThat(decide(boss, approvalId, "Approved").getBody()).contains("Request has been approved");
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, approvalId)).isEqualTo("Approved");
		assertThat(jdbc.queryForObject("SELECT balance_used FROM hr_absence_balance WHERE id = ?", Integer.class, balance)).isEqualTo(2);
		assertThat(get(boss, "/api/user/dataApproval/absence/historyApproval").getBody()).contains(requestNo);

		// Ten days after the first start, so it cannot overlap the approved request;
		// employmentRequestee names the employee the admin submits for.
		Map<String, Object> byAdmin = absence(type, start.plusDays(10), 1);
		byAdmin.put("employmentRequestee", e.employmentId);
		ResponseEntity<String> adminSubmitted = post(admin, "/api/admin/dataApproval/absence/submit", byAdmin);
		assertThat(adminSubmitted.getBody()).contains("Submit Absence Request Sucessfully");
		String adminRequestNo = json(adminSubmitted).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1");
		long adminApprovalId = dataApproval("Absence",
				jdbc.queryForObject("SELECT id FROM hr_absence_request WHERE request_no = ?", Long.class, adminRequestNo));
		// The admin list is filtered through the ppl query parameter, given the request number
		// here.
		assertThat(get(admin, "/api/admin/dataApproval/absence/myrequest?ppl=" + adminRequestNo).getBody()).contains(adminRequestNo);
		assertThat(get(admin, "/api/admin/dataApproval/absence/myrequest/" + adminApprovalId).getBody()).contains(adminRequestNo);

		// The first request covers start and start+1, so a day starting at start+1 lies inside it
		// and must be refused.
		ResponseEntity<String> overlap = post(e, "/api/user/dataApproval/absence/submit", absence(type, start.plusDays(1), 1));
		assertThat(overlap.getBody()).contains("You have absence request between");

		// An employee whose user link is removed, on a type that now carries a religion value, can
		// still be given a request by an admin once a balance exists.
		Emp withoutUser = createEmployee(boss);
		jdbc.update("UPDATE users SET employee_id = NULL WHERE employee_id = ?", withoutUser.employeeId);
		jdbc.update("UPDATE hr_absence_type SET religion = 'Islam' WHERE id = ?", type);
		balance(type, withoutUser, 12);
		Map<String, Object> forWithoutUser = absence(type, start, 1);
		forWithoutUser.put("employmentRequestee", withoutUser.employmentId);
		assertThat(post(admin, "/api/admin/dataApproval/absence/submit", forWithoutUser).getBody()).contains("Submit Absence Request Sucessfully");
	}

	@Test
	public void absenceWithoutBalanceIsRefused() {
		// No balance row exists for this type, so even a one-day request is refused.
		Emp e = employeeAndBoss()[0];
		long type = absenceType(e);
		assertThat(post(e, "/api/user/dataApproval/absence/submit", absence(type, LocalDate.now().plusDays(1), 1)).getBody())
				.contains("You dont have enough balance for this request.");
	}

	@Test
	public void absenceLongerThanTheBalanceLeftIsRefused() {
		Emp e = employeeAndBoss()[0];
		long type = absenceType(e);
		// A balance of 9 days cannot cover a 10-day request.
		balance(type, e, 9);
		assertThat(post(e, "/api/user/dataApproval/absence/submit", absence(type, LocalDate.now().plusDays(1), 10)).getBody())
				.contains("Your balance is not enough to submit this request.");
	}

	@Test
	public void requestsBeyondTheOccurrenceLimitOfTheTypeAreRefused() {
		Emp e = employeeAndBoss()[0];
		// A non-entitlement type with occurrence_limit 1 and no balance row: the first request
		// passes and a second, on the next day so it does not overlap, hits the limit.
		long type = insert("INSERT INTO hr_absence_type (name, category_id, entitlement_flag, back_date_day, future_date_day, occurrence_limit, active_flag)"
				+ " VALUES (?, ?, FALSE, 30, 60, 1, TRUE)", unique("Leave "), workflow(e, "Absence", "Annual Leave"));
		LocalDate start = LocalDate.now().plusDays(1);
		assertThat(post(e, "/api/user/dataApproval/absence/submit", absence(type, start, 1)).getBody()).contains("Submit Absence Request Sucessfully");
		assertThat(post(e, "/api/user/dataApproval/absence/submit", absence(type, start.plusDays(1), 1)).getBody())
				.contains("Maximum request is 1 time(s) for this type.");
	}

	@Test
	public void typesWithTheSameInitialsAreNumberedApart() {
		Emp e = employeeAndBoss()[0];
		// The shared tag gives two category names whose words start with the same letters; each
		// request is on its own day so they do not overlap, and both must be accepted.
		String tag = unique("");
		LocalDate start = LocalDate.now().plusDays(1);
		for (String category : new String[] { "Sick Leave ", "Special Leave " }) {
			long type = insert("INSERT INTO hr_absence_type (name, category_id, entitlement_flag, back_date_day, future_date_day, active_flag)"
					+ " VALUES (?, ?, FALSE, 30, 60, TRUE)", unique("Leave "), workflow(e, "Absence", category + tag));
			assertThat(post(e, "/api/user/dataApproval/absence/submit", absence(type, start, 1)).getBody()).contains("Submit Absence Request Sucessfully");
			start = start.plusDays(1);
		}
	}
}
