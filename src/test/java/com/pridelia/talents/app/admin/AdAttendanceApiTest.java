/*
 * Drives the admin attendance endpoints as a ROLE_ADMIN employee: shifts, shift patterns,
 * attendance groups, holiday groups and recalculation requests. Most tests follow one cycle: save
 * without an id to create, save again with that id to update, read back singly and through a name
 * filter, add child detail rows, check refusal messages, then delete children before the parent
 * and expect 204 on re-read. The assertions go through the AdminApiTest helpers. saved asserts 200
 * with error false and returns the id, ok returns the parsed body, refused asserts 400 and returns
 * the message, and day gives ISO dates counted from today. Names are made with unique, and filter
 * results are checked with containsExactly, so only the record just made may match.
 */
package com.pridelia.talents.app.admin;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.HttpStatus;

import com.fasterxml.jackson.databind.JsonNode;

/** Admin set-up: shifts, shift patterns, attendance groups, holidays and recalculation requests. */
public class AdAttendanceApiTest extends AdminApiTest {

	/**
	 * Set anew before every test by setUp, so tests share no admin.
	 */
	private Emp admin;

	@Before
	public void setUp() {
		admin = createEmployee(null, "ROLE_ADMIN");
	}

	/**
	 * Saves a shift with the minimum fields the endpoint accepts and returns its id, for the
	 * pattern and group tests that need a shift to point at.
	 */
	private long shift() throws Exception {
		return saved(post(admin, "/api/admin/shift", body("name", unique("Shift "), "startTime", "08:00:00", "endTime", "17:00:00",
				"earlyinTime", "07:00:00")));
	}

	@Test
	public void shiftWithDetails() throws Exception {
		String name = unique("Shift ");
		long id = saved(post(admin, "/api/admin/shift", body("name", name, "startTime", "08:00:00", "endTime", "17:00:00",
				"earlyinTime", "07:00:00")));
		// Posting with the id updates the same shift rather than adding one; the read below sees
		// the new start time and grace period.
		saved(post(admin, "/api/admin/shift", body("id", id, "name", name, "startTime", "09:00:00", "endTime", "18:00:00",
				"earlyinTime", "08:00:00", "graceinPeriod", 15)));
		JsonNode shift = ok(get(admin, "/api/admin/shift/" + id));
		assertThat(shift.get("startTime").asText()).isEqualTo("09:00:00");
		assertThat(shift.get("graceinPeriod").asInt()).isEqualTo(15);
		// substring(6) drops the first six characters, the length of "Shift ", so the filter gets
		// only part of the name and must still find exactly this shift.
		assertThat(ids(ok(get(admin, "/api/admin/shift?name=" + name.substring(6))))).containsExactly(id);

		long detail = saved(post(admin, "/api/admin/shiftDetail", body("shiftId", id, "name", "Break", "startTime", "12:00:00", "duration", 60)));
		assertThat(ids(ok(get(admin, "/api/admin/shift/" + id + "/detail")))).containsExactly(detail);
		assertThat(ok(get(admin, "/api/admin/shift/" + id + "/detail/" + detail)).get("duration").asInt()).isEqualTo(60);

		// Same fields as a valid shift but without startTime.
		assertThat(refused(post(admin, "/api/admin/shift", body("name", name, "endTime", "17:00:00", "earlyinTime", "07:00:00"))))
				.isEqualTo("Start time is Required!");
		// A detail without duration is refused.
		assertThat(refused(post(admin, "/api/admin/shiftDetail", body("shiftId", id, "name", "Break", "startTime", "12:00:00"))))
				.isEqualTo("Duration is Required!");

		// The detail goes before its shift.
		ok(post(admin, "/api/admin/shiftDetail/delete", body("id", detail)));
		ok(post(admin, "/api/admin/shift/delete", body("id", id)));
		// A deleted record reads back as 204 No Content, not 404.
		assertThat(get(admin, "/api/admin/shift/" + id).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
	}

	@Test
	public void shiftPatternWithDetails() throws Exception {
		long shift = shift();
		String name = unique("Pattern ");
		long id = saved(post(admin, "/api/admin/pattern", body("name", name)));
		saved(post(admin, "/api/admin/pattern", body("id", id, "name", name, "description", "5-2")));
		assertThat(ok(get(admin, "/api/admin/pattern/" + id)).get("description").asText()).isEqualTo("5-2");
		// substring(8) is the length of "Pattern ", so again only part of the name is searched.
		assertThat(ids(ok(get(admin, "/api/admin/pattern?name=" + name.substring(8))))).containsExactly(id);

		// A pattern detail binds a pattern position number to a shift.
		long detail = saved(post(admin, "/api/admin/patternDetail", body("patternId", id, "patternNo", 1, "shiftId", shift)));
		assertThat(ids(ok(get(admin, "/api/admin/pattern/" + id + "/detail")))).containsExactly(detail);
		// The detail read nests the whole shift object, whose id must be the shift used.
		assertThat(ok(get(admin, "/api/admin/pattern/" + id + "/detail/" + detail)).get("shift").get("id").asLong()).isEqualTo(shift);
		// A shift id of -1 that matches no shift gets the same message as a missing shift.
		assertThat(refused(post(admin, "/api/admin/patternDetail", body("patternId", id, "patternNo", 2, "shiftId", -1))))
				.isEqualTo("Shift is Required!");

		ok(post(admin, "/api/admin/patternDetail/delete", body("id", detail)));
		ok(post(admin, "/api/admin/pattern/delete", body("id", id)));
		assertThat(get(admin, "/api/admin/pattern/" + id).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
	}

	@Test
	public void attendanceGroupWithPatterns() throws Exception {
		long shift = shift();
		long pattern = saved(post(admin, "/api/admin/pattern", body("name", unique("Pattern "))));
		long patternDtl = saved(post(admin, "/api/admin/patternDetail", body("patternId", pattern, "patternNo", 1, "shiftId", shift)));
		String name = unique("AttGroup ");
		long id = saved(post(admin, "/api/admin/attGroup", body("name", name)));
		saved(post(admin, "/api/admin/attGroup", body("id", id, "name", name, "description", "office")));
		assertThat(ok(get(admin, "/api/admin/attGroup/" + id)).get("description").asText()).isEqualTo("office");
		// Here the full name is used as the filter.
		assertThat(ids(ok(get(admin, "/api/admin/attGroup?name=" + name)))).containsExactly(id);

		// Kept as a map so the same body can be posted again with an id added.
		Map<String, Object> detail = body("groupId", id, "patternId", pattern, "patternDtlId", patternDtl,
				"effectiveStartDate", day(10), "effectiveEndDate", day(40));
		long detailId = saved(post(admin, "/api/admin/attGroupDetail", detail));
		// Adding the id turns the next post into an update that moves the end from day 40 to day
		// 50; the list below still holds only one detail.
		detail.put("id", detailId);
		detail.put("effectiveEndDate", day(50));
		saved(post(admin, "/api/admin/attGroupDetail", detail));
		assertThat(ids(ok(get(admin, "/api/admin/attGroup/" + id + "/detail")))).containsExactly(detailId);
		// startsWith allows the date to come back with a time part after it.
		assertThat(ok(get(admin, "/api/admin/attGroup/" + id + "/detail/" + detailId)).get("effectiveEndDate").asText()).startsWith(day(50));

		// Days 45 to 60 overlap the stored range of days 10 to 50, so they are refused.
		assertThat(refused(post(admin, "/api/admin/attGroupDetail", body("groupId", id, "patternId", pattern, "patternDtlId", patternDtl,
				"effectiveStartDate", day(45), "effectiveEndDate", day(60))))).startsWith("You already have data inputed within ");
		// A start of day 70 after an end of day 60 is refused.
		assertThat(refused(post(admin, "/api/admin/attGroupDetail", body("groupId", id, "patternId", pattern, "patternDtlId", patternDtl,
				"effectiveStartDate", day(70), "effectiveEndDate", day(60))))).isEqualTo("End Date must Future, Equal or Greater than Start Date!");
		// Starting on day 51, the day after the stored range ends, is accepted, so adjacent ranges
		// do not count as overlapping.
		saved(post(admin, "/api/admin/attGroupDetail", body("groupId", id, "patternId", pattern, "patternDtlId", patternDtl,
				"effectiveStartDate", day(51), "effectiveEndDate", day(60))));

		ok(post(admin, "/api/admin/attGroupDetail/delete", body("id", detailId)));
		ok(post(admin, "/api/admin/attGroup/delete", body("id", id)));
		assertThat(get(admin, "/api/admin/attGroup/" + id).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
	}

	@Test
	public void holidayGroupWithHolidays() throws Exception {
		String name = unique("Holidays ");
		long id = saved(post(admin, "/api/admin/holiday", body("name", name)));
		saved(post(admin, "/api/admin/holiday", body("id", id, "name", name, "description", "national")));
		assertThat(ok(get(admin, "/api/admin/holiday/" + id)).get("description").asText()).isEqualTo("national");
		// substring(9) is the length of "Holidays ".
		assertThat(ids(ok(get(admin, "/api/admin/holiday?name=" + name.substring(9))))).containsExactly(id);

		long massLeave = saved(post(admin, "/api/admin/holidayDetail", body("holidayGroupId", id, "name", "Joint leave", "date", "2031-06-02",
				"massLeaveFlag", true)));
		// New Year is saved after the mass-leave day, yet the year listing below puts it first, so
		// the list is ordered by date, not by id.
		long holiday = saved(post(admin, "/api/admin/holidayDetail", body("holidayGroupId", id, "name", "New Year", "date", "2031-01-01")));
		JsonNode holidays = ok(get(admin, "/api/admin/holiday/" + id + "/detail?year=2031"));
		assertThat(ids(holidays)).containsExactly(holiday, massLeave);
		// Index 1 is the June mass-leave day and index 0 is New Year, following the date order.
		assertThat(holidays.get(1).get("massLeaveFlag").asBoolean()).isTrue();
		assertThat(holidays.get(0).get("massLeaveFlag").asBoolean()).isFalse();
		assertThat(ok(get(admin, "/api/admin/holiday/" + id + "/detail/" + massLeave)).get("massLeaveFlag").asBoolean()).isTrue();
		// Two holidays in 2031 leave a single unprocessed balance-process row for that group and
		// year.
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hr_absence_balance_process WHERE holiday_group_id = ? AND year_process = '2031'"
				+ " AND process_flag = FALSE", Integer.class, id)).isEqualTo(1);
		// A holiday without a date is refused.
		assertThat(refused(post(admin, "/api/admin/holidayDetail", body("holidayGroupId", id, "name", "No date")))).isEqualTo("Date is Required!");

		ok(post(admin, "/api/admin/holidayDetail/delete", body("id", holiday)));
		// Without the year parameter the listing still returns the remaining holiday.
		assertThat(ids(ok(get(admin, "/api/admin/holiday/" + id + "/detail")))).containsExactly(massLeave);
		ok(post(admin, "/api/admin/holiday/delete", body("id", id)));
		assertThat(get(admin, "/api/admin/holiday/" + id).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
	}

	@Test
	public void processDateRequest() throws Exception {
		// A fresh location lets the request below target only this test's worker.
		long location = insert("INSERT INTO hr_work_location (name, type, is_active) VALUES (?, 'HO', TRUE)", unique("Location "));
		Emp worker = createEmployee(null);
		// Only the worker's assignment is moved to the new location, so the admin stays outside
		// the request.
		jdbc.update("UPDATE hr_assignment SET location_id = ? WHERE id = ?", location, worker.assignmentId);

		// Requests recalculation of days -6 to -2 for one work location instead of all employees.
		JsonNode answer = ok(post(admin, "/api/admin/empProcessDate", body("calculateDateStart", day(-6), "calculateDateEnd", day(-2),
				"isAllEmployee", false, "workLocationId", location)));
		// Pulls the request number from the end of the message; for a message ending "(Request No
		// : R1)" the group captures "R1".
		String requestNo = answer.get("message").asText().replaceAll(".*Request No : (.*)\\)$", "$1");
		// The worker gets exactly one pending row, starting on the first requested day.
		assertThat(jdbc.queryForList("SELECT DATE_FORMAT(process_start_date, '%Y-%m-%d') FROM tm_emp_process_date WHERE employment_id = ?"
				+ " AND need_process = TRUE", String.class, worker.employmentId)).containsExactly(day(-6));
		// The admin, at another location, gets no row.
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM tm_emp_process_date WHERE employment_id = ?", Integer.class, admin.employmentId))
				.isZero();

		// A search window of days -4 to -3 lies inside the requested range and still finds the
		// request by its number.
		JsonNode page = ok(get(admin, "/api/admin/empProcessDate?q=" + requestNo + "&startDate=" + day(-4) + "&endDate=" + day(-3)));
		assertThat(page.get("totalElements").asInt()).isEqualTo(1);
		// The request records the admin as requestor.
		assertThat(page.get("content").get(0).get("requestorEmploymentId").asLong()).isEqualTo(admin.employmentId);

		// An end date of today is refused.
		assertThat(refused(post(admin, "/api/admin/empProcessDate", body("calculateDateStart", day(-2), "calculateDateEnd", day(0),
				"isAllEmployee", true)))).isEqualTo("Date Inputed should not today or later.");
		// Giving only a start date is refused.
		assertThat(refused(get(admin, "/api/admin/empProcessDate?startDate=" + day(-4)))).isEqualTo("start date or end date can't be blank.");
	}
}
