/*
 * Exercises sign-in, access control, the admin password reset and request logging against the
 * running application, checking HTTP answers and database rows. Each test makes its own employees
 * with inherited helpers. It also flips or adds rows directly with jdbc to set up the case under
 * test. The OutputCapture rule collects console output so the logging test can search what the
 * application printed for a request.
 */
package com.pridelia.talents.app;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * The program starts over the schema, users sign in, an admin resets a password, requests are logged.
 */
public class SignInTest extends ApiTest {

	/**
	 * JUnit 4 applies a rule only through a public field; the capture collects System.out and
	 * System.err for the duration of each test.
	 */
	@Rule
	public OutputCapture output = new OutputCapture();

	@Test
	public void signInGivesTokensAndGuardsTheApi() {
		Emp e = createEmployee(null);

		// Suppressed because signIn hands back a response typed with the raw Map.
		@SuppressWarnings("rawtypes")
		ResponseEntity<Map> answer = signIn(e.username, e.password);
		assertThat(answer.getStatusCode()).isEqualTo(HttpStatus.OK);
		// A good sign-in yields both an access token and a refresh token in the JSON body.
		assertThat(answer.getBody()).containsKeys("access_token", "refresh_token");

		// A wrong password is answered with 400, not 401.
		assertThat(signIn(e.username, "wrong").getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		// Disabling the user row makes even the right password fail; it is re-enabled at once so
		// the token request at the end of the test can succeed.
		jdbc.update("UPDATE users SET enabled = FALSE WHERE username = ?", e.username);
		assertThat(signIn(e.username, e.password).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		jdbc.update("UPDATE users SET enabled = TRUE WHERE username = ?", e.username);

		// The plain rest client sends no credentials and gets 401, while the same path through get
		// with the employee gets 200.
		assertThat(rest.getForEntity("/api/bank", String.class).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
		assertThat(get(e, "/api/bank").getStatusCode()).isEqualTo(HttpStatus.OK);
	}

	@Test
	public void adminResetsPasswordToTheBankAccount() {
		Emp admin = createEmployee(null);
		Emp e = createEmployee(null);
		// The payroll row links the employee's employment to a bank account, and the reset uses
		// that account number as the new password, as the sign-in below proves.
		long bank = insert("INSERT INTO hr_bank (name) VALUES (?)", unique("Bank "));
		String account = unique("acc");
		insert("INSERT INTO hr_employee_payroll (employment_id, bank_id, bank_account) VALUES (?, ?, ?)",
				e.employmentId, bank, account);
		// The user id is needed because the password history table is keyed by user id, not
		// username.
		long userId = jdbc.queryForObject("SELECT id FROM users WHERE username = ?", Long.class, e.username);

		Map<String, Object> body = new HashMap<>();
		body.put("employeeId", e.employeeId);
		ResponseEntity<String> answer = post(admin, "/api/admin/changepassword", body);

		assertThat(answer.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(answer.getBody()).contains("Password has been changed successfully");
		assertThat(signIn(e.username, account).getStatusCode()).isEqualTo(HttpStatus.OK);
		// One reset leaves exactly one password-history row for the user and one change record
		// naming the admin as the actor.
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_user_history_password WHERE user_id = ?", Integer.class, userId))
				.isEqualTo(1);
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM users_history_change_password WHERE username = ? AND action_by_username = ?",
				Integer.class, e.username, admin.username)).isEqualTo(1);

		// This employee has no payroll row, so there is no account to reset to and the reset is
		// refused with 400 and an error flag in the JSON.
		Emp noPayroll = createEmployee(null);
		body.put("employeeId", noPayroll.employeeId);
		answer = post(admin, "/api/admin/changepassword", body);
		assertThat(answer.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(answer.getBody()).contains("This Employee don't have a Bank Account.").contains("\"error\":true");
	}

	@Test
	public void postBodiesAreLoggedWithoutAttachments() {
		Emp e = createEmployee(null);
		Map<String, Object> body = new HashMap<>();
		body.put("description", "logged description");
		// A marker value for the attachments field; the assertion below checks that it never
		// reaches the log while the description does.
		body.put("attachments", "U0VDUkVUQVRUQUNITUVOVA==");
		post(e, "/api/admin/library", body);

		// The logger prints the path in two forms, after "URL :" and after "=>", and then the body
		// with the attachments left out.
		assertThat(output.toString()).contains("URL : /library method POST => /api/admin/library")
				.contains("logged description").doesNotContain("U0VDUkVUQVRUQUNITUVOVA==");
	}
}
