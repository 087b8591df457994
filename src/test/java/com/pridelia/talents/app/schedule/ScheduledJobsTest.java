/*
 * Runs the scheduled jobs by direct calls and checks their database effects and the messages they
 * put on the RabbitMQ queues notifFYI and notifAction. Before the class runs, a SalesForce stub
 * server is started on the host, port and path read from application.properties, so the loan sync
 * reaches it. The receive helper waits for given texts on a queue and puts back any message it did
 * not want. The tests cover auto-rejecting overdue approvals, daily notifications, password
 * expiry, mass leave booking, holiday copying with transaction number resets, and the loan sync.
 */
package com.pridelia.talents.app.schedule;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.ApiTest;
import com.pridelia.talents.app.controllers.ScheduledController;
import com.pridelia.talents.app.dto.integration.salesforce.SalesForceLoanSyncDTO;
import com.pridelia.talents.app.dto.loan.SyncSalesForceResultDTO;
import com.pridelia.talents.app.services.ScheduleService;
import com.pridelia.talents.app.services.integration.SalesForceApiService;
import com.pridelia.talents.stubs.SalesForceStub;

import java.net.BindException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

public class ScheduledJobsTest extends ApiTest {

	@Autowired
	ScheduledController scheduled;

	@Autowired
	ScheduleService schedule;

	@Autowired
	SalesForceApiService salesForce;

	@Autowired
	RabbitTemplate rabbit;

	@BeforeClass
	public static void startSalesForce() throws Exception {
		// The URL comes from the same property the service is configured from, so the stub listens
		// where the service will call.
		URI url = URI.create(PropertiesLoaderUtils.loadProperties(new ClassPathResource("application.properties"))
				.getProperty("external.api.salesforce.url"));
		try {
			SalesForceStub.start(url.getHost(), url.getPort(), url.getPath());
		} catch (BindException alreadyRunning) {
			// a stand-in started by an earlier test class answers
		}
	}

	/**
	 * Takes messages off the queue until each of the wanted texts was seen in one, then puts back those of others;
	 * returns the bodies that held a wanted text.
	 */
	private List<String> receive(String queue, String... wanted) {
		// All wanted texts start out missing; the wait is 20 seconds in total, polled in 1-second
		// receives, and an empty poll just loops until the deadline.
		Set<String> missing = new HashSet<>(Arrays.asList(wanted));
		List<String> found = new ArrayList<>();
		List<Message> others = new ArrayList<>();
		long until = System.currentTimeMillis() + 20000;
		while (!missing.isEmpty() && System.currentTimeMillis() < until) {
			Message m = rabbit.receive(queue, 1000);
			if (m == null) {
				continue;
			}
			String body = new String(m.getBody(), StandardCharsets.UTF_8);
			// removeIf drops every wanted text the body contains, so one message can satisfy
			// several at once; it returns true if any matched.
			boolean mine = missing.removeIf(body::contains);
			if (mine) {
				found.add(body);
			} else {
				others.add(m);
			}
		}
		// Unwanted messages are sent back only after the loop, so the same message is not received
		// again during this wait; they go to the back of the queue.
		others.forEach(m -> rabbit.send(queue, m));
		assertThat(missing).as("messages not seen on " + queue).isEmpty();
		return found;
	}

	@Test
	public void autoRejectRejectsOverdueApprovalsAndSendsTheReminders() {
		Emp e = createEmployee(null);
		// Expired yesterday with auto reject on, so the job must reject it; onTime expires in five
		// days and must stay In Progress.
		long overdue = insert("INSERT INTO wf_data_approval (`module`, object_ref_id, object_ref_name, status, employee_id, emp_request,"
				+ " approval_level, current_approval_level, will_auto_reject, expired_date) VALUES ('Overtime', 0, 'Overtime', 'In Progress', ?, ?,"
				+ " 1, 1, TRUE, CURDATE() - INTERVAL 1 DAY)", e.employeeId, e.employeeId);
		long detail = insert("INSERT INTO wf_data_approval_detail (data_approval_id, level, approver_employee_id) VALUES (?, 1, '#1#')", overdue);
		long onTime = insert("INSERT INTO wf_data_approval (`module`, object_ref_id, object_ref_name, status, employee_id, emp_request,"
				+ " approval_level, current_approval_level, will_auto_reject, expired_date) VALUES ('Overtime', 0, 'Overtime', 'In Progress', ?, ?,"
				+ " 1, 1, TRUE, CURDATE() + INTERVAL 5 DAY)", e.employeeId, e.employeeId);

		// Besides rejecting the overdue approval and its level-1 detail, the job must emit all
		// four reminder and auto-reject notification types on notifFYI.
		scheduled.RejectAndEmailReminderApproval();

		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, overdue)).isEqualTo("Rejected");
		assertThat(jdbc.queryForObject("SELECT action FROM wf_data_approval_detail WHERE id = ?", String.class, detail)).isEqualTo("Rejected");
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, onTime)).isEqualTo("In Progress");
		receive("notifFYI", "\"NOTIF_REMINDER_AUTO_REJECT\"", "\"NOTIF_APPROVAL_REMINDER_AUTO_REJECT\"", "\"NOTIF_AUTO_REJECT\"",
				"\"NOTIF_APPROVAL_AUTO_REJECT\"");
	}

	@Test
	public void dailyNotificationsReachTheQueues() throws Exception {
		Emp e = createEmployee(null);
		// A monitored, approved development plan whose activity is due in two days; the activity
		// name contains double quotes to check escaping.
		long plan = insert("INSERT INTO idp_individual_dev_plan (employment_id, is_monitor, position_name, status) VALUES (?, 1, 'Analyst', 'Approved')",
				e.employmentId);
		String activity = unique("Mentoring \"1:1\" ");
		insert("INSERT INTO idp_individual_dev_plan_detail (idp_id, detail_dev_activity_name, target_date) VALUES (?, ?, CURDATE() + INTERVAL 2 DAY)",
				plan, activity);

		scheduled.NotifPicRecruitment();
		scheduled.NotifSyncFailed();
		scheduled.NotifDisciplineReminder();
		scheduled.NotifDisciplineUploadAttachmentReminder();
		scheduled.NotifIDP();

		// Only the FYI notification keys are checked for these jobs; their exact recipients and
		// contents are not.
		receive("notifFYI", "\"NOTIF_FKP_PIC\"", "\"NOTIF_SYNC_FAILED\"", "\"NOTIF_MULTIPLE_ASSIGNMENT\"", "\"NOTIF_EMPLOYEE_DISCIPLINE\"",
				"\"NOTIF_EMPLOYEE_DISCIPLINE_UPLOAD_ATTACHMENT\"");
		// The queue body is JSON, so the quotes in the activity appear escaped there; once parsed,
		// the message must hold the raw activity text again.
		JsonNode idp = new ObjectMapper().readTree(receive("notifAction", activity.replace("\"", "\\\"")).get(0));
		assertThat(idp.get("recipient").asText()).isEqualTo(e.username + "@example.com");
		assertThat(idp.get("subject").asText()).isEqualTo("Reminder IDP");
		assertThat(idp.get("message").asText()).contains(activity);
	}

	@Test
	public void passwordsOlderThanTheParameterMustBeChanged() {
		Emp old = createEmployee(null), recent = createEmployee(null);
		// Four months against one month: the assertions expect the expiry parameter to fall
		// between them, so only the older password is marked as not changed.
		jdbc.update("UPDATE users SET last_change_password = NOW() - INTERVAL 4 MONTH WHERE username = ?", old.username);
		jdbc.update("UPDATE users SET last_change_password = NOW() - INTERVAL 1 MONTH WHERE username = ?", recent.username);

		schedule.passwordExpired();

		String changed = "SELECT password_changed FROM users WHERE username = ?";
		assertThat(jdbc.queryForObject(changed, Boolean.class, old.username)).isFalse();
		assertThat(jdbc.queryForObject(changed, Boolean.class, recent.username)).isTrue();
	}

	@Test
	public void massLeaveIsBookedOnTheBalancesOfTheEmployeesItCovers() throws Exception {
		Emp covered = createEmployee(null), other = createEmployee(null);
		String year = String.valueOf(LocalDate.now().getYear());
		long group = insert("INSERT INTO hr_holiday_group (name, active_flag) VALUES (?, TRUE)", unique("Holidays "));
		// Two mass-leave holidays on consecutive days in the current year and one ordinary
		// holiday, which must not count; covered's expected mass_leave of 2 equals the two flagged
		// days.
		for (int day = 1; day <= 2; day++) {
			insert("INSERT INTO hr_holiday (name, `date`, holiday_group_id, mass_leave_flag, active_flag) VALUES ('Mass leave', ?, ?, TRUE, TRUE)",
					year + "-12-2" + day, group);
		}
		insert("INSERT INTO hr_holiday (name, `date`, holiday_group_id, mass_leave_flag, active_flag) VALUES ('Holiday', ?, ?, FALSE, TRUE)",
				year + "-08-17", group);
		long type = insert("INSERT INTO hr_absence_type (name, type, entitlement_flag, mass_leave_flag, active_flag) VALUES (?, 'Annual Leave', TRUE, TRUE, TRUE)",
				unique("Annual "));
		String balance = "INSERT INTO hr_absence_balance (absence_type_id, employment_id, period, start_date, end_date, balance_end, balance_pending,"
				+ " balance_used, mass_leave) VALUES (?, ?, ?, CURDATE(), CURDATE() + INTERVAL 1 YEAR, 12, 0, 0, 0)";
		long coveredBalance = insert(balance, type, covered.employmentId, year);
		long otherBalance = insert(balance, type, other.employmentId, year);
		// all_flag FALSE with a single detail row for covered means other's balance keeps
		// mass_leave 0, and the process row must be flagged as done afterwards.
		long process = insert("INSERT INTO hr_absence_balance_process (year_process, holiday_group_id, all_flag, process_flag) VALUES (?, ?, FALSE, FALSE)",
				year, group);
		insert("INSERT INTO hr_absence_balance_process_dtl (abs_bal_process_id, employment_id, process_flag) VALUES (?, ?, FALSE)", process,
				covered.employmentId);

		schedule.setJobMassLeave();

		String massLeave = "SELECT mass_leave FROM hr_absence_balance WHERE id = ?";
		assertThat(jdbc.queryForObject(massLeave, Integer.class, coveredBalance)).isEqualTo(2);
		assertThat(jdbc.queryForObject(massLeave, Integer.class, otherBalance)).isEqualTo(0);
		assertThat(jdbc.queryForObject("SELECT process_flag FROM hr_absence_balance_process WHERE id = ?", Boolean.class, process)).isTrue();
	}

	@Test
	public void holidaysAreCopiedToNextYearAndTransactionNumbersReset() {
		int year = LocalDate.now().getYear();
		String name = unique("Founding day ");
		long group = insert("INSERT INTO hr_holiday_group (name, active_flag) VALUES (?, TRUE)", unique("Holidays "));
		insert("INSERT INTO hr_holiday (name, `date`, holiday_group_id, mass_leave_flag, active_flag) VALUES (?, ?, ?, FALSE, TRUE)",
				name, year + "-03-05", group);
		// Both rows start at sequence 57 with a minimum of 1, one set to reset by month and one by
		// year.
		String monthly = unique("M"), yearly = unique("Y");
		String trx = "INSERT INTO talents_transaction_no (`module`, type, resetby_month, resetby_year, sequence_min_value, sequence_cur_value,"
				+ " sequence_increment) VALUES (?, '', ?, ?, 1, 57, 1)";
		insert(trx, monthly, true, false);
		insert(trx, yearly, false, true);

		schedule.copyHoliday();
		schedule.resetTransactionNo();

		// The copy lands on the same month and day of the next year with created_by SYSTEM, while
		// the original keeps a null creator shown as '-'.
		assertThat(jdbc.queryForList("SELECT CONCAT(`date`, ' ', COALESCE(created_by, '-')) FROM hr_holiday WHERE name = ? ORDER BY `date`", String.class, name))
				.containsExactly(year + "-03-05 -", (year + 1) + "-03-05 SYSTEM");
		String cur = "SELECT sequence_cur_value FROM talents_transaction_no WHERE `module` = ?";
		assertThat(jdbc.queryForObject(cur, Long.class, monthly)).isEqualTo(1L);
		// The monthly counter always drops back to 1; the yearly one resets only when the current
		// month is January and otherwise stays at 57.
		assertThat(jdbc.queryForObject(cur, Long.class, yearly)).isEqualTo(LocalDate.now().getMonthValue() == 1 ? 1L : 57L);
	}

	@Test
	public void theFirstNumberAfterTheResetIsTheMinimum() {
		Emp admin = createEmployee(null, "ROLE_ADMIN"), e = createEmployee(null);
		String category = unique("Leave "), day = LocalDate.now().plusDays(1).toString();
		long type = insert("INSERT INTO hr_absence_type (name, category_id, entitlement_flag, back_date_day, future_date_day, active_flag) VALUES (?, ?, FALSE, 30, 60, TRUE)",
				category, insert("INSERT INTO hr_request_category_type (name, `module`, active_flag) VALUES (?, 'Absence', TRUE)", category));
		// Numbering for this category uses the format category + "/%NO%" with 3 digits, starting
		// from a current value of 57.
		insert("INSERT INTO talents_transaction_no (`module`, type, format, resetby_month, resetby_year, sequence_min_value, sequence_cur_value,"
				+ " sequence_increment, sequence_length) VALUES ('Absence', ?, ?, TRUE, FALSE, 1, 57, 1, 3)", category, category + "/%NO%");

		schedule.resetTransactionNo();

		// After the reset the first number is the minimum 1, padded to 3 digits, so the request
		// number must end in "/001" rather than continue from 57.
		assertThat(post(admin, "/api/admin/dataApproval/absence/submit", body("absenceTypeId", type, "startDate", day, "endDate", day, "totalDay", 1,
				"employmentRequestee", e.employmentId)).getBody()).contains("(Request No : " + category + "/001)");
	}

	@Test
	public void loanSyncCallsSalesForce() throws Exception {
		// A range from the first to the last day of a 31-day month counts inclusively as 31 days,
		// and the success message must carry that count along with both dates sent.
		SalesForceLoanSyncDTO query = new SalesForceLoanSyncDTO();
		query.setDateFrom("2026-01-01");
		query.setDateTo("2026-01-31");
		query.setRequestDate("2026-02-01");
		SyncSalesForceResultDTO ok = salesForce.doSyncLoanSalesForce("[test] ", query);
		assertThat(ok.getSuccess()).isTrue();
		assertThat(ok.getStatus()).isEqualTo("200");
		assertThat(ok.getMessage()).contains("\"dateFrom\":\"2026-01-01\"").contains("\"days\":31").contains("\"requestDate\":\"2026-02-01\"");

		// Moving dateFrom past dateTo makes the sync fail with this exact message.
		query.setDateFrom("2026-02-01");
		SyncSalesForceResultDTO refused = salesForce.doSyncLoanSalesForce("[test] ", query);
		assertThat(refused.getSuccess()).isFalse();
		assertThat(refused.getMessage()).isEqualTo("dateFrom is after dateTo");
	}
}
