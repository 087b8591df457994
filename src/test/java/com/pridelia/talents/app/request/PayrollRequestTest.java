/*
 * Exercises two payroll request types through the user and admin submit endpoints: cashing out an
 * unused long-leave balance and changing the bank account. Each user test sets up an employee with
 * a direct supervisor and adds a one-level workflow for the category. It submits, finds the
 * approval row from the request number, and checks the requester's and approver's listings. It
 * then has the supervisor approve and checks the guards against submitting again.
 */
package com.pridelia.talents.app.request;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.ResponseEntity;

public class PayrollRequestTest extends RequestTest {

	/**
	 * Fails the test unless the submit succeeded, then cuts the request number out of the message;
	 * for example, "... (Request No : X)" gives X.
	 */
	private String requestNo(ResponseEntity<String> answer) {
		assertThat(answer.getBody()).contains("Sucessfully (Request No : ");
		return json(answer).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1");
	}

	/** A Long Leave Cash workflow and an unused long leave balance of 22 days of the employee. */
	private long longLeave(Emp e) {
		// The workflow is created first so the submit finds an approval route for this employee's
		// position level and location type. The balance id is returned so a test can read the
		// balance afterwards.
		workflow(e, "Payroll", "Long Leave Cash");
		long type = insert("INSERT INTO hr_absence_type (name, type, entitlement_flag, yos_multiple_year, active_flag) VALUES (?, 'Long Leave', TRUE, 5, TRUE)",
				unique("Long "));
		return insert("INSERT INTO hr_absence_balance (absence_type_id, employment_id, period, start_date, end_date, balance_end, balance_limit,"
				+ " balance_pending, balance_used, mass_leave) VALUES (?, ?, '2026', CURDATE() - INTERVAL 1 MONTH, CURDATE() + INTERVAL 1 YEAR, 22, 22, 0, 0, 0)",
				type, e.employmentId);
	}

	@Test
	public void longLeaveCashIsSubmittedListedAndApproved() {
		Emp[] pair = employeeAndBoss();
		Emp e = pair[0], boss = pair[1];
		long balance = longLeave(e);
		Map<String, Object> body = new HashMap<>();
		body.put("type", "Long Leave");
		body.put("remark", "cash please");

		String requestNo = requestNo(post(e, "/api/user/dataApproval/payroll/submit", body));
		long requestId = jdbc.queryForObject("SELECT id FROM hr_payroll_request WHERE request_no = ?", Long.class, requestNo);
		long approvalId = dataApproval("Payroll", requestId);
		assertThat(get(e, "/api/user/dataApproval/llc/myrequest").getBody()).contains(requestNo);
		assertThat(get(e, "/api/user/dataApproval/llc/myrequest/" + approvalId).getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/llc/needapproval").getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/llc/needapproval/" + approvalId).getBody()).contains(requestNo);

		assertThat(decide(boss, approvalId, "Approved").getBody()).contains("Request has been approved");
		// All 22 unused days are expected to be cashed out, which leaves balance_end at zero.
		assertThat(jdbc.queryForObject("SELECT balance_end FROM hr_absence_balance WHERE id = ?", Integer.class, balance)).isEqualTo(0);
		assertThat(get(boss, "/api/user/dataApproval/llc/historyApproval").getBody()).contains(requestNo);
		// Submitting the same body again after approval must be refused with the already-submitted
		// message.
		assertThat(post(e, "/api/user/dataApproval/payroll/submit", body).getBody()).contains("Already Submit Long Leave Cash");
	}

	@Test
	public void adminSubmitsLongLeaveCashForAnEmployee() {
		Emp e = employeeAndBoss()[0], admin = createEmployee(null, "ROLE_ADMIN");
		longLeave(e);
		// The admin submits on the employee's behalf by naming the employment in
		// employmentRequestee, and the success message names the long-leave request type.
		assertThat(post(admin, "/api/admin/dataApproval/payroll/submit", body("type", "Long Leave", "remark", "cash please", "employmentRequestee",
				e.employmentId)).getBody()).contains("Submit Long Leave Request Sucessfully (Request No : ");
	}

	@Test
	public void bankAccountChangeIsSubmittedOnceAtATime() {
		Emp[] pair = employeeAndBoss();
		Emp e = pair[0], boss = pair[1];
		workflow(e, "Payroll", "Payroll Account");
		long bank = insert("INSERT INTO hr_bank (name) VALUES (?)", unique("Bank "));
		Map<String, Object> body = new HashMap<>();
		body.put("type", "Bank Account");
		body.put("remark", "new account");
		// The bank id is sent twice: as chgBankId and inside chgSelectedBank as an object with an
		// id.
		body.put("chgBankId", bank);
		body.put("chgSelectedBank", java.util.Collections.singletonMap("id", bank));
		body.put("chgBankBranch", "Main");
		body.put("chgAccountName", "Me");
		body.put("chgBankAccount", "1234567");

		String requestNo = requestNo(post(e, "/api/user/dataApproval/payroll/submit", body));
		long approvalId = dataApproval("Payroll", jdbc.queryForObject("SELECT id FROM hr_payroll_request WHERE request_no = ?", Long.class, requestNo));
		assertThat(get(e, "/api/user/dataApproval/bank/myrequest").getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/bank/needapproval/" + approvalId).getBody()).contains(requestNo);
		// While the first change still awaits the supervisor, an identical submit is refused. The
		// approval comes only after this check, so the first request is still pending when the
		// second is tried.
		assertThat(post(e, "/api/user/dataApproval/payroll/submit", body).getBody()).contains("Error Submit because There is still pending Approval");
		assertThat(decide(boss, approvalId, "Approved").getBody()).contains("Request has been approved");
	}
}
