/*
 * Exercises the self-service and benefit endpoints as created employees. Rows are seeded with SQL,
 * endpoints are called, and the JSON answers are checked with ok and names from MasterDataTest.
 * refused, defined here, checks expected 400 answers. Several tests build chains of rows whose
 * inserted ids feed the next insert, such as shift pattern, attendance group and assignment, so
 * the order of the inserts matters. The discipline test also reads the configured upload folder to
 * check the bytes written to disk after a signed letter is uploaded.
 */
package com.pridelia.talents.app.hr;

import static com.pridelia.talents.app.hr.MasterDataTest.names;
import static com.pridelia.talents.app.hr.MasterDataTest.ok;
import static org.assertj.core.api.Assertions.assertThat;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.pridelia.talents.app.ApiTest;

/** Self-service: my employment data, attendance, absences, benefits and discipline. */
public class SelfServiceTest extends ApiTest {

	/**
	 * Filled from the path.upload property. It is later joined directly to the stored
	 * attachment_path, with no separator added.
	 */
	@Value("${path.upload}")
	String uploadFolder;

	/**
	 * The counterpart of ok for refusals. It asserts 400 and returns only the message field of the
	 * JSON error body, so callers compare the exact text.
	 */
	static String refused(ResponseEntity<String> response) throws Exception {
		assertThat(response.getStatusCode()).as(response.getBody()).isEqualTo(HttpStatus.BAD_REQUEST);
		return new com.fasterxml.jackson.databind.ObjectMapper().readTree(response.getBody()).get("message").asText();
	}

	@Test
	public void myEmploymentEducationAndCertifications() throws Exception {
		Emp e = createEmployee(null);
		// An extra, non-primary assignment on the same employment and position. It must appear
		// under the additional assignments, not as the main employment.
		long additional = insert("INSERT INTO hr_assignment (employment_id, position_id, primary_flag, start_date, end_date, status)"
				+ " VALUES (?, ?, FALSE, '2015-01-01', '2099-12-31', 'Active')", e.employmentId, e.positionId);
		long education = insert("INSERT INTO hr_education (employee_id, institution_name, major) VALUES (?, 'Univ', 'Law')", e.employeeId);
		long certificate = insert("INSERT INTO hr_certification (employee_id, name, `no`) VALUES (?, 'Cert', 'C-1')", e.employeeId);

		JsonNode employment = ok(get(e, "/api/user/employment"));
		// The main employment answer carries the primary assignment's id, not the employment id.
		assertThat(employment.get("id").asLong()).isEqualTo(e.assignmentId);
		assertThat(employment.at("/position/name").asText()).isEqualTo("Position " + e.username);
		JsonNode others = ok(get(e, "/api/user/employment/additional"));
		// Exactly one additional assignment is expected: the one inserted above.
		assertThat(others.size()).isEqualTo(1);
		assertThat(others.at("/0/id").asLong()).isEqualTo(additional);
		assertThat(ok(get(e, "/api/user/employment/additional/" + additional)).get("primaryFlag").asBoolean()).isFalse();

		assertThat(names(ok(get(e, "/api/user/education")), "institutionName")).isEqualTo("Univ;");
		assertThat(ok(get(e, "/api/user/education/" + education)).get("major").asText()).isEqualTo("Law");

		JsonNode certificates = ok(get(e, "/api/user/certificate"));
		assertThat(names(certificates.get("content"), "name")).isEqualTo("Cert;");
		assertThat(ok(get(e, "/api/user/certificate/" + certificate)).get("no").asText()).isEqualTo("C-1");
		// Id 0 matches no certificate and is answered with 204 No Content, not an error.
		assertThat(get(e, "/api/user/certificate/0").getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
	}

	@Test
	public void myAbsenceBalancesWorkDaysAndAttendance() throws Exception {
		Emp e = createEmployee(null);
		String leave = unique("Leave ");
		// There are two absence types. As the counts below show, calendar_flag FALSE counts only
		// working days and TRUE counts every calendar day.
		long type = insert("INSERT INTO hr_absence_type (name, calendar_flag, active_flag) VALUES (?, FALSE, TRUE)", leave);
		long calendarType = insert("INSERT INTO hr_absence_type (name, calendar_flag, active_flag) VALUES (?, TRUE, TRUE)", unique("Sick "));
		// The balance runs only through 2026. An effective date in June 2026 finds it; one in June
		// 2027 does not.
		insert("INSERT INTO hr_absence_balance (employment_id, absence_type_id, start_date, end_date, balance_limit, balance_end, period)"
				+ " VALUES (?, ?, '2026-01-01', '2026-12-31', 12, 10, '2026')", e.employmentId, type);

		JsonNode balances = ok(get(e, "/api/user/absencebalance?effectiveDate=2026-06-01"));
		assertThat(balances.get("totalElements").asInt()).isEqualTo(1);
		assertThat(balances.at("/content/0/absenceType/name").asText()).isEqualTo(leave);
		assertThat(ok(get(e, "/api/user/absencebalance?effectiveDate=2027-06-01")).get("totalElements").asInt()).isZero();

		// an attendance group working 5 days and off 2, from Tuesday 2 March 2088 on its second day, with a holiday on Thursday
		long work = insert("INSERT INTO tm_set_shift (name, off_shift_flag, active_flag) VALUES ('Work', FALSE, TRUE)");
		long off = insert("INSERT INTO tm_set_shift (name, off_shift_flag, active_flag) VALUES ('Off', TRUE, TRUE)");
		long pattern = insert("INSERT INTO tm_set_pattern (name, active_flag) VALUES (?, TRUE)", unique("5-2 "));
		// This will hold the id of pattern day 2, where the group's rotation starts.
		long second = 0;
		// Pattern days 1 to 5 use the work shift and days 6 and 7 the off shift.
		for (int no = 1; no <= 7; no++) {
			long detail = insert("INSERT INTO tm_set_pattern_dtl (pattern_id, pattern_no, shift_id, active_flag) VALUES (?, ?, ?, TRUE)",
					pattern, no, no <= 5 ? work : off);
			// Only the detail inserted for day 2 is kept; every other iteration leaves the value
			// unchanged.
			second = no == 2 ? detail : second;
		}
		long group = insert("INSERT INTO tm_set_group (name, active_flag) VALUES (?, TRUE)", unique("Group "));
		long holidays = insert("INSERT INTO hr_holiday_group (name, active_flag) VALUES (?, TRUE)", unique("Holidays "));
		insert("INSERT INTO hr_holiday (holiday_group_id, `date`, name, active_flag) VALUES (?, '2088-03-04', 'Holiday', TRUE)", holidays);
		// The group starts on 2088-03-02 at pattern day 2. So Tuesday is day 2, Wednesday 3,
		// Thursday 4, Friday 5, Saturday 6 and Sunday 7 (both off), and Monday wraps to day 1.
		insert("INSERT INTO tm_set_group_pattern (group_id, pattern_id, pattern_dtl_id, holiday_group_id, effective_start_date, active_flag)"
				+ " VALUES (?, ?, ?, ?, '2088-03-02', TRUE)", group, pattern, second, holidays);
		// The group only affects the caller through this link on the caller's assignment.
		jdbc.update("UPDATE hr_assignment SET attendance_group_id = ? WHERE id = ?", group, e.assignmentId);

		// Tue..Mon: Tue, Wed, Fri and Mon are work days (Thu is the holiday, Sat and Sun the off days of the pattern)
		String count = "/api/user/absence/countworkingday";
		assertThat(ok(post(e, count, body("absenceTypeId", type, "startDate", "2088-03-02", "endDate", "2088-03-08"))).asInt()).isEqualTo(4);
		// The calendar-flag type counts all 7 days from 2 to 8 March, ignoring shifts and the
		// holiday.
		assertThat(ok(post(e, count, body("absenceTypeId", calendarType, "startDate", "2088-03-02", "endDate", "2088-03-08"))).asInt()).isEqualTo(7);
		// without an attendance group, Monday to Friday count
		jdbc.update("UPDATE hr_assignment SET attendance_group_id = NULL WHERE id = ?", e.assignmentId);
		// Without the group, Tuesday to Friday plus Monday make 5. The Thursday holiday belonged
		// to the group's holiday group, so it no longer applies.
		assertThat(ok(post(e, count, body("absenceTypeId", type, "startDate", "2088-03-02", "endDate", "2088-03-08"))).asInt()).isEqualTo(5);
		// Without absenceTypeId the request is refused with a message instead of being counted.
		assertThat(refused(post(e, count, body("startDate", "2088-03-02", "endDate", "2088-03-08")))).isEqualTo("Type can't be empty.");

		// Shared SQL for attendance rows. The last three flags are fixed to FALSE and the other
		// seven values are bound on each call.
		String result = "INSERT INTO tm_attendance_result_dtl (employment_id, shift_id, start_date, actual_in_time, actual_out_time,"
				+ " is_late_in, is_day_off, is_alpha, is_early_out, is_not_present) VALUES (?, ?, ?, ?, ?, ?, ?, FALSE, FALSE, FALSE)";
		insert(result, e.employmentId, work, "2026-11-03", "2026-11-03 08:30:00", "2026-11-03 17:00:00", true, false);
		// A December row that the November query must leave out.
		insert(result, e.employmentId, off, "2026-12-05", null, null, false, true);
		// month and year select rows by start_date, so only the 3 November row falls in 11/2026.
		JsonNode attendance = ok(get(e, "/api/user/attendanceresult?month=11&year=2026"));
		assertThat(attendance.size()).isEqualTo(1);
		assertThat(attendance.at("/0/isLateIn").asBoolean()).isTrue();
		assertThat(attendance.at("/0/shift/name").asText()).isEqualTo("Work");
		// A late arrival is expected to carry this fixed remark text.
		assertThat(attendance.at("/0/remark").asText()).isEqualTo("Datang Terlambat");
	}

	@Test
	public void myBenefitBalancesAndBenefitPlans() throws Exception {
		Emp e = createEmployee(null);
		String name = unique("Plan ");

		// a plan is inserted, then updated
		long plan = ok(post(e, "/api/benefitplan", body("name", name, "status", "Active", "claimMethod", "Reimburse"))).get("id").asLong();
		// Posting again with that id updates the same row, and the answer keeps the id.
		assertThat(ok(post(e, "/api/benefitplan", body("id", plan, "name", name, "status", "Active", "description", "Glasses")))
				.get("id").asLong()).isEqualTo(plan);
		assertThat(ok(get(e, "/api/benefitplan/" + plan)).at("/benefitPlan/description").asText()).isEqualTo("Glasses");
		JsonNode found = ok(get(e, "/api/benefitplan/find?name=" + name));
		assertThat(found.get("totalElements").asInt()).isEqualTo(1);
		assertThat(found.at("/content/0/id").asLong()).isEqualTo(plan);

		// its reasons and details (by grade)
		post(e, "/api/benefitplan/" + plan + "/reason", body("name", "Broken"));
		// The reason post above is not checked; its id is read back as the first element of the
		// plan's reason list.
		long reason = ok(get(e, "/api/benefitplan/" + plan + "/reason")).at("/0/id").asLong();
		// Posting with the id renames the existing reason instead of adding another one.
		ok(post(e, "/api/benefitplan/" + plan + "/reason", body("id", reason, "name", "Lost")));
		assertThat(ok(get(e, "/api/benefitplan/" + plan + "/reason/" + reason)).get("name").asText()).isEqualTo("Lost");
		long grade = insert("INSERT INTO hr_grade (name) VALUES ('7')");
		// Details are keyed by grade. Here the grade gets amount 100.
		ok(post(e, "/api/benefitplan/" + plan + "/detail", body("gradeId", grade, "amount", 100.0)));
		long detail = ok(get(e, "/api/benefitplan/" + plan + "/detail")).at("/0/id").asLong();
		// The post with the detail's id replaces 100 by 250, so the list below still holds one
		// element.
		ok(post(e, "/api/benefitplan/" + plan + "/detail", body("id", detail, "gradeId", grade, "amount", 250.0)));
		JsonNode details = ok(get(e, "/api/benefitplan/" + plan + "/detail"));
		assertThat(details.size()).isEqualTo(1);
		assertThat(details.at("/0/amount").asDouble()).isEqualTo(250.0);
		assertThat(details.at("/0/grade/id").asLong()).isEqualTo(grade);
		assertThat(ok(get(e, "/api/benefitplan/" + plan + "/detail/" + detail)).at("/benefitPlanDetail/amount").asDouble()).isEqualTo(250.0);

		// my balance of the plan
		insert("INSERT INTO hr_benefit_balance (employee_id, benefit_plan_id, start_date, end_date, balance_limit, balance_end, period)"
				+ " VALUES (?, ?, '2026-01-01', '2026-12-31', 1000, 750, '2026')", e.employeeId, plan);
		// The balance is found by a date inside 2026 together with the plan name, giving
		// balanceEnd 750.
		JsonNode balances = ok(get(e, "/api/benefitbalance?effectiveDate=2026-06-01&name=" + name));
		assertThat(balances.get("totalElements").asInt()).isEqualTo(1);
		assertThat(balances.at("/content/0/balanceEnd").asDouble()).isEqualTo(750.0);
		// A date that does not parse is refused here with "Wrong Date Format", while the MPP
		// finder treats such a date as today.
		assertThat(refused(get(e, "/api/benefitbalance?effectiveDate=June"))).isEqualTo("Wrong Date Format");

		// deletes
		ok(post(e, "/api/benefitplandetail/delete", body("id", detail)));
		ok(post(e, "/api/benefitplanreason/delete", body("id", reason)));
		assertThat(ok(get(e, "/api/benefitplan/" + plan + "/detail")).size()).isZero();
		assertThat(ok(get(e, "/api/benefitplan/" + plan + "/reason")).size()).isZero();
		jdbc.update("DELETE FROM hr_benefit_balance WHERE benefit_plan_id = ?", plan);
		ok(post(e, "/api/benefitplan/delete", body("id", plan)));
		assertThat(ok(get(e, "/api/benefitplan/find?name=" + name)).get("totalElements").asInt()).isZero();
	}

	/**
	 * Gives the employee's position a job title named after the username and returns the title's
	 * id.
	 */
	private long jobTitle(Emp e) {
		long id = insert("INSERT INTO hr_job_title (name) VALUES (?)", "Job " + e.username);
		jdbc.update("UPDATE hr_position SET job_title_id = ? WHERE id = ?", id, e.positionId);
		return id;
	}

	@Test
	public void employeeDiscipline() throws Exception {
		// the human capital division head signs the letters (one holder in the database)
		List<Long> head = jdbc.queryForList("SELECT id FROM hr_position WHERE name = 'Human Capital Division Head.HO'", Long.class);
		// Only when no such position exists is one made. An employee is created, given a job
		// title, and its position is renamed and extended to 4000-12-31 so it stays current. Later
		// runs reuse the same holder.
		if (head.isEmpty()) {
			Emp divHead = createEmployee(null);
			jobTitle(divHead);
			jdbc.update("UPDATE hr_position SET name = 'Human Capital Division Head.HO', end_date = '4000-12-31' WHERE id = ?", divHead.positionId);
		}
		Emp manager = createEmployee(null);
		// e is created with manager as the argument. The direct-employee finder below expects e to
		// be the manager's only direct report.
		Emp e = createEmployee(manager);
		Emp admin = createEmployee(null, "SP Online Admin");
		jobTitle(manager);
		jobTitle(e);
		String sp = unique("SP1 ");
		long discipline = insert("INSERT INTO hr_discipline (name, sequence) VALUES (?, 1)", sp);
		// A letter given to e and requested by manager, active from 2026 and not deleted.
		// employment_id_requestor ties it to the manager's views.
		long letter = insert("INSERT INTO hr_employee_discipline (employment_id, employment_id_requestor, discipline_id, letter_no,"
				+ " start_date, end_date, input_date, is_deleted) VALUES (?, ?, ?, 'L-1', '2026-01-01', '2099-12-31', '2026-01-01', FALSE)",
				e.employmentId, manager.employmentId, discipline);

		assertThat(names(ok(get(manager, "/api/user/discipline")), "name")).contains(sp + ";");
		assertThat(names(ok(get(manager, "/api/user/directemployee/find")).get("content"), "employeeNo")).isEqualTo(e.employeeNo + ";");

		// the letters that I gave, that I was given, and all of them for the admin
		JsonNode given = ok(get(manager, "/api/user/employeediscipline?disciplineId=" + discipline));
		assertThat(given.get("totalElements").asInt()).isEqualTo(1);
		assertThat(given.at("/content/0/id").asLong()).isEqualTo(letter);
		JsonNode mine = ok(get(e, "/api/user/historyEmployeeDiscipline"));
		assertThat(mine.at("/content/0/disciplineName").asText()).isEqualTo(sp);
		// The caller created with "SP Online Admin" sees every letter of this discipline.
		assertThat(ok(get(admin, "/api/admin/employeediscipline?disciplineId=" + discipline)).get("totalElements").asInt()).isEqualTo(1);
		// A caller without that argument is refused on the admin list with a message, not given an
		// empty page.
		assertThat(refused(get(e, "/api/admin/employeediscipline"))).isEqualTo("employee does not have authorization");

		JsonNode detail = ok(get(manager, "/api/user/employeediscipline/" + letter));
		assertThat(detail.get("letterNo").asText()).isEqualTo("L-1");
		assertThat(detail.get("jobTitleDivHead").isNull()).isTrue();
		assertThat(ok(get(admin, "/api/admin/employeediscipline/" + letter)).get("disciplineName").asText()).isEqualTo(sp);
		assertThat(ok(get(e, "/api/user/historyEmployeeDiscipline/" + letter)).get("letterNo").asText()).isEqualTo("L-1");
		assertThat(ok(get(manager, "/api/user/myTeamEmployeeDiscipline/" + letter)).get("letterNo").asText()).isEqualTo("L-1");
		// The admin can ask for another manager's direct reports by employmentId.
		assertThat(names(ok(get(admin, "/api/admin/directemployee/find?employmentId=" + manager.employmentId)).get("content"), "employeeNo"))
				.isEqualTo(e.employeeNo + ";");

		// the employee downloads the letter, then uploads it signed
		Map<String, Object> upload = body("id", letter, "physicalFileName", "signed.pdf",
				"attachments", Base64.getEncoder().encodeToString("signed".getBytes()));
		// Uploading before any download is refused, so the download below must come first.
		assertThat(refused(post(e, "/api/user/employeediscipline/uploadDocument", upload))).isEqualTo("Anda Belum Download Surat Peringatan");
		ok(post(e, "/api/user/employeediscipline/downloadDocument", body("id", letter)));
		assertThat(ok(post(e, "/api/user/employeediscipline/uploadDocument", upload)).get("message").asText())
				.isEqualTo("Submit Upload Process Successfully");
		// queryForMap throws unless exactly one row matches, so this also checks that the letter
		// has a single path row.
		Map<String, Object> path = jdbc.queryForMap("SELECT * FROM hr_employee_discipline_path WHERE employee_discipline_id = ?", letter);
		assertThat(path.get("download_document_sp")).isEqualTo(true);
		assertThat(path.get("upload_document_sp")).isEqualTo(true);
		// The Base64 attachment is decoded and written to disk. The file under the upload folder
		// must hold exactly the bytes of "signed".
		assertThat(Files.readAllBytes(Paths.get(uploadFolder + path.get("attachment_path")))).isEqualTo("signed".getBytes());
	}
}
