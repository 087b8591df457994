/*
 * Drives the training admin endpoints for events, headers, enrollments and enrolled employees,
 * checking message texts in response bodies and the stored rows through the inherited insert, idOf
 * and count helpers. master seeds a training master row of a given category, and audience runs the
 * same job title, level and month checks against either an event or a header, from the URL, parent
 * key and table prefix it is given. One test changes the global freeze-date parameter and puts it
 * back in a finally block, and another writes workflow configuration rows directly before
 * enrolling an employee.
 */
package com.pridelia.talents.app.training;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Training events and headers with who they are for, and enrollment.
 */
public class TrainingEventTest extends TrainingTest {

	/**
	 * The code is the last four characters of the name in upper case, so a name ending in x7k2
	 * gets X7K2; a name shorter than four characters makes substring throw.
	 */
	private long master(String category, String name) {
		return insert("INSERT INTO trn_training_master (code, name, category, status) VALUES (?, ?, ?, 1)",
				name.substring(name.length() - 4).toUpperCase(), name, category);
	}

	/** Adds, lists, updates and deletes the job titles, levels and months of an event or a header. */
	private void audience(Emp a, String url, String parentKey, long parent, String table) {
		long title = insert("INSERT INTO hr_job_title (name) VALUES (?)", unique("Title "));
		long title2 = insert("INSERT INTO hr_job_title (name) VALUES (?)", unique("Title "));
		assertThat(post(a, url + "/jobtitle", body(parentKey, parent, "job_title_id", title)).getBody()).contains("Submit Job Title Succesfully");
		// Sending the identical body again is refused as a duplicate.
		assertThat(post(a, url + "/jobtitle", body(parentKey, parent, "job_title_id", title)).getBody()).contains("Duplicated Data");
		long titleRow = idOf(table + "_job_title", parentKey, parent);
		// With an id, the same URL edits the row instead of adding one.
		assertThat(post(a, url + "/jobtitle", body("id", titleRow, parentKey, parent, "job_title_id", title2)).getBody())
				.contains("Edit Job Title succesfully");
		// The list answers with a paged object, so the rows sit under content.
		assertThat(json(get(a, url + "/" + parent + "/jobtitle")).get("content").get(0).get("job_title_id").asLong()).isEqualTo(title2);
		assertThat(post(a, url + "/jobtitle/delete", body("id", titleRow)).getBody()).contains("Job Title Deleted");

		long level = insert("INSERT INTO hr_position_level (name, sequence) VALUES (?, 1)", unique("Level "));
		assertThat(post(a, url + "/level", body(parentKey, parent, "position_level_id", level)).getBody()).contains("Submit Level Data Succesfully");
		assertThat(post(a, url + "/level", body(parentKey, parent, "position_level_id", level)).getBody()).contains("Duplicated Data");
		long levelRow = idOf(table + "_level", parentKey, parent);
		// The level id is compared as a quoted string, so the list serializes it as text.
		assertThat(get(a, url + "/" + parent + "/level").getBody()).contains("\"position_level_id\":\"" + level + "\"");
		assertThat(post(a, url + "/level/delete", body("id", levelRow)).getBody()).contains("Level Data Deleted");

		assertThat(post(a, url + "/month", body(parentKey, parent, "month", "March")).getBody()).contains("Submit Month Data Succesfully");
		// March and march are treated as the same month, so the duplicate check ignores case.
		assertThat(post(a, url + "/month", body(parentKey, parent, "month", "march")).getBody()).contains("Duplicated Data");
		long march = idOf(table + "_month", parentKey, parent);
		// The last remaining month cannot be deleted; April is added first, then the March row is
		// renamed to May and deleted, which leaves exactly April.
		assertThat(post(a, url + "/month/delete", body("id", march, parentKey, parent)).getBody())
				.contains("Cannot Delete Month Data, last Data is Mandatory");
		assertThat(post(a, url + "/month", body(parentKey, parent, "month", "April")).getBody()).contains("Submit Month Data Succesfully");
		assertThat(post(a, url + "/month", body("id", march, parentKey, parent, "month", "May")).getBody()).contains("Edit Month Data succesfully");
		assertThat(get(a, url + "/" + parent + "/month").getBody()).contains("May").contains("April");
		assertThat(post(a, url + "/month/delete", body("id", march, parentKey, parent)).getBody()).contains("Month Data Deleted");
		assertThat(count(table + "_month", parentKey, parent)).isEqualTo(1);
	}

	@Test
	public void eventsWithFacilitatorsAudienceAndSupport() {
		Emp a = createEmployee(null), coach = createEmployee(null), helper = createEmployee(null);
		String name = unique("Event ");
		long trainingName = master("TRAINING_NAME", name);
		String topic = unique("Topic ");
		Map<String, Object> newEvent = body("event_type", "Unplanned", "training_name_id", trainingName, "year", "2027",
				"learning_topic", topic, "start_date", "2027-03-01", "end_date", "2027-03-02", "location", "Jakarta",
				"program_coordinator", coach.employmentId);
		// The value holds two numbers joined by #; with today's day of the month on both sides,
		// submitting is refused as a freeze date, and the finally block writes 0#0 back even if an
		// assertion fails.
		String freeze = "UPDATE talents_parameter SET `value` = ? WHERE group_key = 'TRAINING' AND `key` = 'EVENT_TRAINING_FREEZE_DATE'";
		int today = LocalDate.now().getDayOfMonth();
		jdbc.update(freeze, today + "#" + today);
		try {
			assertThat(post(a, "/api/admin/eventtraining", newEvent).getBody()).contains("today is freeze date");
			assertThat(count("trn_training_event", "learning_topic", topic)).isZero();
		} finally {
			jdbc.update(freeze, "0#0");
		}
		assertThat(post(a, "/api/admin/eventtraining", newEvent).getBody()).contains("Submit Event Training Succesfully");
		long event = idOf("trn_training_event", "learning_topic", topic);
		// The training id begins with the event's year, UPL and the two-digit start month.
		assertThat(jdbc.queryForObject("SELECT training_id FROM trn_training_event WHERE id = ?", String.class, event)).startsWith("2027UPL03");
		assertThat(get(a, "/api/admin/eventtraining?trnName=" + name).getBody()).contains(topic);
		Map<?, ?> read = call(a, HttpMethod.GET, "/api/admin/eventtraining/" + event, null, Map.class).getBody();
		assertThat(read.get("trainingName")).isEqualTo(name);
		assertThat(read.get("programCoordinator").toString()).contains(coach.employeeNo);

		// Rescheduling moves the old start date into before_start_date, as the query below checks.
		assertThat(post(a, "/api/admin/eventtraining", body("id", event, "status_training", "reschedule", "start_date", "2027-04-01",
				"end_date", "2027-04-02")).getBody()).contains("Edit Event Training succesfully");
		assertThat(jdbc.queryForObject("SELECT CONCAT(before_start_date, ' ', start_date) FROM trn_training_event WHERE id = ?", String.class, event))
				.isEqualTo("2027-03-01 2027-04-01");

		String url = "/api/admin/eventtraining";
		assertThat(post(a, url + "/facilitator", body("training_event_id", event, "facilitator", coach.employmentId, "percentage", "60")).getBody())
				.contains("Submit Facilitator Succesfully");
		// Facilitators are unique per event, by employment id for staff and by name for external
		// people.
		assertThat(post(a, url + "/facilitator", body("training_event_id", event, "facilitator", coach.employmentId)).getBody())
				.contains("Facilitator " + coach.employmentId + " already exists.");
		assertThat(post(a, url + "/facilitator", body("training_event_id", event, "employee_external", "Guest " + topic)).getBody())
				.contains("Submit Facilitator Succesfully");
		assertThat(post(a, url + "/facilitator", body("training_event_id", event, "employee_external", "Guest " + topic)).getBody())
				.contains("already exists.");
		long facilitator = jdbc.queryForObject("SELECT id FROM trn_training_event_facilitator WHERE training_event_id = ? AND facilitator = ?",
				Long.class, event, coach.employmentId);
		// The coach's row is edited to the helper twice; the stored percentage may carry decimals,
		// so only its start is compared.
		assertThat(post(a, url + "/facilitator", body("id", facilitator, "training_event_id", event, "facilitator", helper.employmentId,
				"percentage", "40")).getBody()).contains("Edit Facilitator succesfully");
		assertThat(post(a, url + "/facilitator", body("id", facilitator, "training_event_id", event, "facilitator", helper.employmentId,
				"percentage", "50")).getBody()).contains("Edit Facilitator succesfully");
		assertThat(jdbc.queryForObject("SELECT percentage FROM trn_training_event_facilitator WHERE id = ?", String.class, facilitator))
				.startsWith("50");
		// After the edit the coach is free again, so adding the coach succeeds, and editing the
		// helper's row back to the coach is then refused.
		assertThat(post(a, url + "/facilitator", body("training_event_id", event, "facilitator", coach.employmentId)).getBody())
				.contains("Submit Facilitator Succesfully");
		assertThat(post(a, url + "/facilitator", body("id", facilitator, "training_event_id", event, "facilitator", coach.employmentId)).getBody())
				.contains("Facilitator " + coach.employmentId + " already exists.");
		assertThat(get(a, url + "/" + event + "/facilitator").getBody()).contains(helper.employeeNo).contains("Guest " + topic);
		assertThat(get(a, url + "/" + event).getBody()).contains("facilitator_detail").contains(helper.employeeNo);
		assertThat(post(a, url + "/facilitator/delete", body("id", facilitator)).getBody()).contains("Facilitator Deleted");

		long title = insert("INSERT INTO hr_job_title (name) VALUES (?)", unique("Title "));
		jdbc.update("UPDATE hr_position SET job_title_id = ? WHERE id IN (?, ?)", title, a.positionId, coach.positionId);
		// Both employees share the new job title, but the event is linked only to a's position
		// level; the byleveljob filter is expected to show it to a and hide it from coach.
		insert("INSERT INTO trn_training_event_level (training_event_id, position_level_id) SELECT ?, position_level_id FROM hr_position WHERE id = ?",
				event, a.positionId);
		assertThat(get(a, url + "?byleveljob=1&trnName=" + name).getBody()).contains(topic);
		assertThat(get(coach, url + "?byleveljob=1&trnName=" + name).getBody()).doesNotContain(topic);
		// The level row is removed so that audience starts with no level rows for this event when
		// it looks up its own.
		jdbc.update("DELETE FROM trn_training_event_level WHERE training_event_id = ?", event);

		audience(a, url, "training_event_id", event, "trn_training_event");

		// Supporting team calls use camelCase keys, and the new id comes back in the response
		// JSON.
		ResponseEntity<String> support = post(a, url + "/supporting", body("trainingEventId", event, "supportTeam", helper.employmentId));
		assertThat(support.getBody()).contains("Save Supporting team successfully");
		long supportId = json(support).get("id").asLong();
		assertThat(post(a, url + "/supporting", body("trainingEventId", event, "supportTeam", helper.employmentId)).getBody())
				.contains("Supporting team already exist");
		assertThat(get(a, url + "/" + event + "/supporting").getBody()).contains(helper.employeeNo);
		assertThat(post(a, url + "/supporting/delete", body("id", supportId)).getBody()).contains("Delete supporting team successfully");
		// Deleting the same id a second time reports it as not found rather than succeeding.
		assertThat(post(a, url + "/supporting/delete", body("id", supportId)).getBody()).contains("Supporting team not found!");

		assertThat(post(a, url + "/delete", body("id", event)).getBody()).contains("Event Training Deleted");
		assertThat(count("trn_training_event", "id", event)).isZero();

		String competency = unique("Competency ");
		insert("INSERT INTO idp_competency (name, status) VALUES (?, 1)", competency);
		// The search term is sent in upper case, and the competency is still expected to match.
		assertThat(get(a, "/api/admin/eventtrainingcompetency?q=" + competency.toUpperCase()).getBody()).contains(competency);
	}

	@Test
	public void headersWithTheirAudience() {
		Emp a = createEmployee(null);
		String name = unique("Header ");
		long group = master("TRAINING_GROUP", unique("Group "));
		long trainingName = master("TRAINING_NAME", name);
		assertThat(post(a, "/api/admin/headertraining", body("year", "2027", "training_group_id", group, "training_name_id", trainingName,
				"target_peserta", "20", "budget_training", "5000000", "is_active", 1)).getBody()).contains("Submit Header Training Succesfully");
		long header = idOf("trn_training_header", "training_name_id", trainingName);
		String programNo = jdbc.queryForObject("SELECT program_no FROM trn_training_header WHERE id = ?", String.class, header);
		// The program number ends with the master code, a slash and the year.
		assertThat(programNo).endsWith(name.substring(name.length() - 4).toUpperCase() + "/2027");
		assertThat(get(a, "/api/admin/headertraining?is_active=1&trnName=" + name).getBody()).contains(programNo);
		assertThat(get(a, "/api/admin/headertraining/" + header).getBody()).contains("\"trainingName\":\"" + name + "\"");
		// An edit may carry only the id and the changed field.
		assertThat(post(a, "/api/admin/headertraining", body("id", header, "target_peserta", "30")).getBody()).contains("Edit Header Training succesfully");
		assertThat(json(get(a, "/api/admin/headertraining/" + header)).get("target_peserta").asText()).isEqualTo("30");

		audience(a, "/api/admin/headertraining", "training_header_id", header, "trn_training_header");

		assertThat(post(a, "/api/admin/headertraining/delete", body("id", header)).getBody()).contains("Header Training Deleted");
		assertThat(count("trn_training_header", "id", header)).isZero();
	}

	/**
	 * Enrollment dates are sent as epoch milliseconds at local midnight.
	 */
	private static long millis(LocalDate date) {
		return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	@Test
	public void enrollmentAndTheEmployeesEnrolled() {
		Emp boss = createEmployee(null), a = createEmployee(boss), e = createEmployee(null);
		String name = unique("Enroll ");
		long trainingName = master("TRAINING_NAME", name);
		// Starting 30 days ahead passes the lead-time rule, while a start of today below is
		// refused with 400.
		LocalDate start = LocalDate.now().plusDays(30);
		long event = insert("INSERT INTO trn_training_event (event_type, training_name_id, start_date, end_date, location, organized_by)"
				+ " VALUES ('Planned', ?, ?, ?, 'Bandung', 'HC')", trainingName, start.toString(), start.plusDays(1).toString());

		Map<String, Object> enrollment = body("event_training_id", event, "training_name_id", trainingName, "year", "2027",
				"start_date", millis(start), "end_date", millis(start.plusDays(1)), "location", "Bandung", "request_type", "Employee Data");
		assertThat(post(a, "/api/admin/manageenrollment", enrollment).getBody()).contains("Submit Enrollment Training Succesfully");
		long id = idOf("trn_training_enrollment", "event_training_id", event);
		assertThat(post(a, "/api/admin/manageenrollment", enrollment).getBody()).contains("Duplicated Data");
		ResponseEntity<String> soon = post(a, "/api/admin/manageenrollment", body("event_training_id", event, "start_date", millis(LocalDate.now())));
		assertThat(soon.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(soon.getBody()).contains("Warning!!! Training start date minimum 1 day(s) after today");
		// Without the mandatory fields, a request is refused with its own message.
		assertThat(post(a, "/api/admin/manageenrollment", body("event_training_id", event)).getBody()).contains("Parameter Mandatory Missing");

		// The event id is compared as a quoted string in the list.
		assertThat(get(a, "/api/admin/manageenrollment?name=" + name).getBody()).contains("\"event_training_id\":\"" + event + "\"");
		assertThat(get(a, "/api/admin/manageenrollment/" + id).getBody()).contains("Bandung").contains("training_event");
		enrollment.put("id", id);
		enrollment.put("room", "Room 7");
		assertThat(post(a, "/api/admin/manageenrollment", enrollment).getBody()).contains("Edit Training Enrollment succesfully");
		assertThat(json(get(a, "/api/admin/manageenrollment/" + id)).get("room").asText()).isEqualTo("Room 7");

		Map<String, Object> member = body("enrollment_id", id, "employment_id", e.employmentId, "request_type", "Employee Data",
				"position_id", e.positionId, "organization_id", e.organizationId);
		// The success message goes on with a number that begins with TRE/.
		assertThat(post(a, "/api/admin/enrollmentemployee", member).getBody()).contains("Submit Enrollment Employee Training Succesfully TRE/");
		assertThat(post(a, "/api/admin/enrollmentemployee", member).getBody())
				.contains("Warning!!! Employee already Exist, Please check your submit data");
		long memberId = idOf("trn_training_enrollment_employee", "enrollment_id", id);
		member.put("id", memberId);
		member.put("work_location", "Surabaya");
		assertThat(post(a, "/api/admin/enrollmentemployee", member).getBody()).contains("Edit Training Enrollment succesfully");
		assertThat(jdbc.queryForObject("SELECT work_location FROM trn_training_enrollment_employee WHERE id = ?", String.class, memberId))
				.isEqualTo("Surabaya");
		// Enrolling e also creates a training request that is already Approved and carries the
		// training name.
		long request = idOf("trn_training_request", "enrollment_id", id);
		assertThat(jdbc.queryForObject("SELECT CONCAT(employment_id, ' ', training_name, ' ', status_label) FROM trn_training_request WHERE id = ?",
				String.class, request)).isEqualTo(e.employmentId + " " + name + " Approved");
		assertThat(get(a, "/api/admin/enrollmentemployee?enrollment_id=" + id).getBody()).contains(e.employeeNo);
		assertThat(get(a, "/api/admin/enrollmentemployee/" + memberId).getBody()).contains(e.employeeNo).contains("lengthOfService");
		assertThat(get(a, "/api/admin/viewemployee/" + e.employeeId).getBody()).contains(e.employeeNo).contains("lengthOfService");

		Emp f = createEmployee(null);
		long level = jdbc.queryForObject("SELECT position_level_id FROM hr_position WHERE id = ?", Long.class, f.positionId);
		// One workflow step with a budget, made eligible for f's position level, is set up so that
		// f's request is tied to this workflow.
		long group = insert("INSERT INTO wf_approval_group (name, active_flag) VALUES ('Line Manager', TRUE)");
		long wf = insert("INSERT INTO wf_master (name, active_flag) VALUES (?, TRUE)", unique("MANAGE_ENROLLMENT "));
		insert("INSERT INTO wf_master_detail (wf_master_id, approval_group_id, sequence_no, budgetting, budget, active_flag)"
				+ " VALUES (?, ?, 1, TRUE, 1000000, TRUE)", wf, group);
		insert("INSERT INTO wf_master_eligibility (workflow_id, position_level_id, active_flag) VALUES (?, ?, TRUE)", wf, level);
		assertThat(post(a, "/api/admin/enrollmentemployee", body("enrollment_id", id, "employment_id", f.employmentId,
				"request_type", "Employee Data", "position_level_id", level, "BudgetTraining", 2000000)).getBody())
				.contains("Submit Enrollment Employee Training Succesfully TRE/");
		// f's request records the workflow id, a maxreview of 1 for the single step, the requested
		// cost with two decimals, and stays In Progress.
		assertThat(jdbc.queryForObject("SELECT CONCAT(workflow_id, ' ', maxreview, ' ', cost, ' ', status_label, ' ', training_name)"
				+ " FROM trn_training_request WHERE enrollment_id = ? AND employment_id = ?", String.class, id, f.employmentId))
				.isEqualTo(wf + " 1 2000000.00 In Progress " + name);

		// Removing an enrolled employee marks the request Canceled instead of deleting it.
		assertThat(post(a, "/api/admin/enrollmentemployee/delete", body("id", memberId)).getBody()).contains("Enrollment Employee Training Deleted");
		assertThat(count("trn_training_enrollment_employee", "id", memberId)).isZero();
		assertThat(jdbc.queryForObject("SELECT status_label FROM trn_training_request WHERE id = ?", String.class, request)).isEqualTo("Canceled");

		assertThat(post(a, "/api/admin/manageenrollment/delete", body("id", id)).getBody()).contains("Enrollment Training Deleted");
		assertThat(count("trn_training_enrollment", "id", id)).isZero();
	}

	@Test
	public void enrollmentProgramNumberOfTheEventMonth() {
		Emp a = createEmployee(null);
		// An event starting in the third month of next year must get a program number of that
		// year, UPL03 and four digits.
		LocalDate start = LocalDate.now().plusYears(1).withMonth(3);
		long event = insert("INSERT INTO trn_training_event (event_type, start_date) VALUES ('Unplanned', ?)", start.toString());
		assertThat(post(a, "/api/admin/manageenrollment", body("event_training_id", event, "start_date", millis(start))).getBody())
				.contains("Submit Enrollment Training Succesfully");
		assertThat(jdbc.queryForObject("SELECT program_no FROM trn_training_enrollment WHERE event_training_id = ?", String.class, event))
				.matches(start.getYear() + "UPL03\\d{4}");
	}
}
