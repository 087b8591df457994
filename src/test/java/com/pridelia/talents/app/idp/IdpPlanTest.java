/*
 * Exercises the IDP API over HTTP with fresh users in each test: coaching and counselling records
 * with their mentors, PICs and competency profiles; plans created by an admin from a coaching
 * record and then filled, confirmed, finalized and deactivated; monitoring of plan activities with
 * evidence files; and PIC feedback sent from admin to employee and PIC. Plans need a coaching
 * record first, so the coaching helper runs before any plan is submitted, and each later step
 * reads ids returned or stored by the step before. Access checks send the same paths as an
 * unrelated employee and expect 400.
 */
package com.pridelia.talents.app.idp;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** IDP plans, their monitoring, coaching and counselling, PIC feedback. */
public class IdpPlanTest extends IdpTestSupport {

	/** Coaching and counselling of emp with mentor, made through the API; answers its id. */
	private long coaching(Emp admin, Emp emp, Emp mentor) throws Exception {
		// Creates the coaching record for the employee, then attaches the mentor; the mentor call
		// must answer 200.
		Map<String, Object> cc = map(post(admin, "/api/idp/creatcc", body("employee_id", emp.employeeId)));
		// The id is read via toString, so it works whether the JSON holds it as a number or a
		// string.
		long id = Long.valueOf(cc.get("id").toString());
		assertThat(post(admin, "/api/idp/creatccmentor", body("idp_coach_counsel_id", id, "employee_id", mentor.employeeId, "name", "Mentor",
				"date", "2026-01-10")).getStatusCode()).isEqualTo(HttpStatus.OK);
		return id;
	}

	private Map<String, Object> detail(long idpId, long detailId) {
		// Detail id 0 is used for a create; an update passes the stored id instead.
		return body("id", detailId, "idp_id", idpId, "idp_competency_id", 1, "dev_category_id", 1, "dev_activity_id", 1, "detail_dev_activity_id", 0,
				"detail_dev_activity_name", "Book", "expected_result", "better", "dev_activity_notes", "notes", "target_date", "2026-06-30");
	}

	@Test
	public void coachingAndCounselling() throws Exception {
		Emp admin = employee(null);
		Emp emp = employee(admin);
		Emp mentor = employee(null);
		long cc = coaching(admin, emp, mentor);
		// The API answers ids as strings, hence String.valueOf on the expected employee id.
		assertThat(list(get(admin, "/api/idp/getcc/" + cc)).get(0)).containsEntry("employee_id", String.valueOf(emp.employeeId));
		assertThat(get(admin, "/api/idp/cc?admin=1&filterName=" + emp.employeeNo).getBody()).contains(emp.employeeNo);
		// A different, freshly created user searching with admin=1 must not see this employee's
		// coaching record.
		assertThat(get(createEmployee(null), "/api/idp/cc?admin=1&filterName=" + emp.employeeNo).getBody()).doesNotContain(emp.employeeNo);
		assertThat(get(emp, "/api/idp/cc").getBody()).contains("\"id\":\"" + cc + "\"");
		List<Map<String, Object>> mentors = list(get(admin, "/api/idp/ccmentor/" + cc));
		assertThat(mentors).hasSize(1);
		// The update sends the full record, with the mentor's id, under a new name; the next check
		// reads the new name back.
		post(admin, "/api/idp/updccmentor", body("id", mentors.get(0).get("id"), "idp_coach_counsel_id", cc, "employee_id", mentor.employeeId,
				"name", "Renamed", "date", "2026-02-10"));
		assertThat(list(get(admin, "/api/idp/getccmentor/" + mentors.get(0).get("id"))).get(0)).containsEntry("name", "Renamed");

		// An external PIC has an empty employee_id and is described by name, position and vendor
		// instead.
		assertThat(post(admin, "/api/idp/creatccpic", body("idp_coach_counsel_id", cc, "type", "Eksternal", "employee_id", "", "name", "Coach",
				"position", "Trainer", "vendor", "Vendor", "date", "2026-01-11")).getStatusCode()).isEqualTo(HttpStatus.OK);
		List<Map<String, Object>> pics = list(get(admin, "/api/idp/ccpic/" + cc));
		assertThat(pics).hasSize(1);
		long competency = insert("INSERT INTO idp_competency (name, status) VALUES (?, 1)", unique("Comp"));
		post(admin, "/api/idp/creatcccomprofile", body("idp_coach_counsel_id", cc, "idp_competency_id", competency, "owner_role", "Admin", "title1", "good"));
		List<Map<String, Object>> profiles = list(get(admin, "/api/idp/cccomprofile/" + cc));
		assertThat(profiles).hasSize(1);

		// Removing PIC, profile and mentor first leaves the coaching record itself for deletion.
		assertThat(post(admin, "/api/idp/delccpic", body("id", pics.get(0).get("id"))).getBody()).contains("Delete Succeed.");
		assertThat(post(admin, "/api/idp/delcccomprofile/" + profiles.get(0).get("id"), body()).getBody()).contains("Delete Succeed.");
		assertThat(post(admin, "/api/idp/delccmentor/" + mentors.get(0).get("id"), body()).getBody()).contains("Delete Succeed.");
		// A create with an empty body is refused with "Invalid Data.".
		assertThat(post(admin, "/api/idp/creatcc", body()).getBody()).contains("Invalid Data.");
		assertThat(post(admin, "/api/idp/delcc", body("id", cc)).getBody()).contains("Delete Succeed.");
		// After deletion, reading the record answers an empty list, not an error.
		assertThat(list(get(admin, "/api/idp/getcc/" + cc))).isEmpty();
	}

	@Test
	public void adminAndEmployeePlanUntilDone() throws Exception {
		Emp admin = employee(null);
		Emp emp = employee(admin);
		Emp mentor = employee(null);
		long cc = coaching(admin, emp, mentor);

		// The employee search finds the employee through the coaching record made above.
		assertThat(get(admin, "/api/idp/indevplan/admin/searchemployee?q=" + emp.employeeNo).getBody()).contains("\"coach_counsel_id\":\"" + cc + "\"");
		assertThat(get(admin, "/api/idp/indevplan/admin/searchemployee?q=nobody-at-all").getBody())
				.contains("Employee and or Mentor Not Found in Data Coaching & Counseling");
		// Submitting the employee creates the plan; its id and status "A" come back in the first
		// row of the answer.
		List<Map<String, Object>> plan = list(post(admin, "/api/idp/indevplan/admin/submitemployee", body("employment_id", emp.employmentId,
				"employee_name", "Emp", "position_id", emp.positionId, "position_name", "Pos", "employee_no", emp.employeeNo, "coach_counsel_id", cc)));
		long idp = Long.valueOf(plan.get(0).get("id").toString());
		assertThat(plan.get(0)).containsEntry("status", "A");
		// The admin search matches the employee number given in lower case.
		assertThat(get(admin, "/api/idp/indevplan/admin?q=" + emp.employeeNo.toLowerCase()).getBody()).contains("\"id\":\"" + idp + "\"");
		// Checks the stored procedure behind the admin list directly: for this plan it reports
		// total_pic as a long equal to 3.
		assertThat(jdbc.queryForList("CALL sp_idp_admin_list(?)", idp).get(0)).containsEntry("total_pic", 3L);

		// admin and employee each add a development activity; the employee edits and removes theirs
		assertThat(post(admin, "/api/idp/indevplan/admin/detail/create", detail(idp, 0)).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(post(emp, "/api/idp/indevplan/my/detail/create", detail(idp, 0)).getStatusCode()).isEqualTo(HttpStatus.OK);
		// Filtering by employee_no picks the employee's own detail and not the one the admin added
		// to the same plan.
		long mine = lastId("idp_individual_dev_plan_detail", "idp_id = ? AND employee_no = ?", idp, emp.employeeNo);
		Map<String, Object> change = detail(idp, mine);
		change.put("expected_result", "much better");
		post(emp, "/api/idp/indevplan/my/detail/update", change);
		assertThat(list(get(emp, "/api/idp/indevplan/my/detail/detailbyid/" + mine)).get(0)).containsEntry("expected_result", "much better");
		// Two details: the admin's and the employee's.
		assertThat(list(get(emp, "/api/idp/indevplan/my/detailbyid/" + idp))).hasSize(2);
		Emp other = employee(null);
		// Each of these paths reads the employee's plan or their team view; an employee with no
		// link to the plan must get 400 on every one.
		for (String path : new String[] { "/api/idp/indevplan/my/" + idp, "/api/idp/indevplan/my/detailbyid/" + idp,
				"/api/idp/indevplan/my/detail/detailbyid/" + mine, "/api/idp/indevplan/team/" + emp.employeeNo }) {
			assertThat(get(other, path).getStatusCode()).as(path).isEqualTo(HttpStatus.BAD_REQUEST);
		}
		// The mentor from the coaching record may read the employee's team view.
		assertThat(get(mentor, "/api/idp/indevplan/team/" + emp.employeeNo).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(get(emp, "/api/idp/indevplan/my").getBody()).contains("\"id\":\"" + idp + "\"");
		post(emp, "/api/idp/indevplan/my/detail/delete", body("id", mine));
		// Only the admin's detail remains after the employee deletes theirs.
		assertThat(list(get(admin, "/api/idp/indevplan/admin/detailbyid/" + idp))).hasSize(1);

		// admin, employee and mentor confirm: the plan is done
		assertThat(post(admin, "/api/idp/indevplan/admin/detail/submitconfirm", body("main_id", idp, "general_notes", "ok")).getBody()).contains("Success");
		assertThat(post(emp, "/api/idp/indevplan/my/detail/submitconfirm", body("main_id", idp, "general_notes", "ok")).getBody()).contains("Success");
		assertThat(post(mentor, "/api/idp/indevplan/team/detail/submitconfirm", body("main_id", idp, "general_notes", "ok")).getBody()).contains("Success");
		assertThat(post(admin, "/api/idp/indevplan/admin/detail/submitfinal", body("main_id", idp, "coach_counsel_id", cc)).getBody())
				.contains("Submit Final IDP Admin Data Success");
		// After the final submit the plan reads status "C" and its detail status "D".
		assertThat(list(get(admin, "/api/idp/indevplan/admin/" + idp)).get(0)).containsEntry("status", "C");
		assertThat(list(get(admin, "/api/idp/indevplan/admin/detail/checkfinalbyidpid/" + idp)).get(0)).containsEntry("status", "D");
		// Deactivating the plan removes it from the employee's own list.
		assertThat(get(admin, "/api/idp/indevplan/admin/updatestatus/" + idp + "?status=false").getBody()).contains("Non Active IDP Data Success");
		assertThat(list(get(emp, "/api/idp/indevplan/my"))).isEmpty();
	}

	@Test
	public void monitoringWithEvidence() throws Exception {
		Emp admin = employee(null);
		Emp emp = employee(admin);
		Emp mentor = employee(null);
		long cc = coaching(admin, emp, mentor);
		// The plan is created as in the test above; the employee adds the single detail that is
		// monitored here.
		long idp = Long.valueOf(list(post(admin, "/api/idp/indevplan/admin/submitemployee", body("employment_id", emp.employmentId, "employee_name", "Emp",
				"position_id", emp.positionId, "position_name", "Pos", "employee_no", emp.employeeNo, "coach_counsel_id", cc))).get(0).get("id").toString());
		post(emp, "/api/idp/indevplan/my/detail/create", detail(idp, 0));
		long detail = lastId("idp_individual_dev_plan_detail", "idp_id = ?", idp);

		assertThat(get(admin, "/api/idp/monitoringidp/admin/searchtrx?q=" + emp.employeeNo).getBody()).contains("\"id\":\"" + idp + "\"");
		// Opening the monitoring transaction needs the plan id; without it the answer is
		// "Mandatory Parameter Missing".
		assertThat(post(admin, "/api/idp/monitoringidp/admin/addtrx", body("id", idp)).getBody()).contains("Add Monitoring Transaction Success");
		assertThat(post(admin, "/api/idp/monitoringidp/admin/addtrx", body()).getBody()).contains("Mandatory Parameter Missing");
		// A new monitoring detail starts as "Not Yet".
		assertThat(list(get(admin, "/api/idp/monitoringidp/admin/detailbyid/" + idp)).get(0)).containsEntry("status_detail", "Not Yet");
		assertThat(get(emp, "/api/idp/monitoringidp/my").getBody()).contains("\"id\":\"" + idp + "\"");
		assertThat(list(get(emp, "/api/idp/monitoringidp/my/dev/detailbyid/" + detail)).get(0)).containsEntry("expected_result", "better");
		Emp other = employee(null);
		// Every monitoring path of this employee, including development, monitoring and team
		// views, must answer 400 to an unrelated employee.
		for (String path : new String[] { "/api/idp/monitoringidp/my/" + idp, "/api/idp/monitoringidp/my/detailbyid/" + idp,
				"/api/idp/monitoringidp/my/dev/detailbyid/" + detail, "/api/idp/monitoringidp/my/mon/detailbyid/" + detail,
				"/api/idp/monitoringidp/team/" + emp.employeeNo }) {
			assertThat(get(other, path).getStatusCode()).as(path).isEqualTo(HttpStatus.BAD_REQUEST);
		}
		// The admin may read the team view that the unrelated employee was refused.
		assertThat(list(get(admin, "/api/idp/monitoringidp/team/" + emp.employeeNo)).get(0)).containsEntry("id", String.valueOf(idp));

		// The same monitoring data is saved first and then submitted.
		Map<String, Object> monitor = body("id", detail, "idp_id", idp, "start_date", "2026-02-01", "end_date", "2026-02-10", "result", "read it");
		assertThat(post(emp, "/api/idp/monitoringidp/my/mon/save", monitor).getBody()).contains("Save Monitoring Success");
		// Saving moves the detail to "On Progress"; submitting moves it to "Done", after which the
		// plan's monitoring reads "Closed".
		assertThat(list(get(emp, "/api/idp/monitoringidp/my/mon/detailbyid/" + detail)).get(0)).containsEntry("status_detail", "On Progress");
		assertThat(post(emp, "/api/idp/monitoringidp/my/mon/submit", monitor).getBody()).contains("Submit My Monitoring Success");
		assertThat(list(get(admin, "/api/idp/monitoringidp/admin/mon/detailbyid/" + detail)).get(0)).containsEntry("status_detail", "Done");
		assertThat(list(get(admin, "/api/idp/monitoringidp/admin/" + idp)).get(0)).containsEntry("status_monitor", "Closed");
		// A save with only the detail id, without dates or result, is refused.
		assertThat(post(emp, "/api/idp/monitoringidp/my/mon/save", body("id", detail)).getBody()).contains("Mandatory Parameter Missing");

		// A short base64 payload of four bytes, enough to exercise the evidence upload.
		String png = Base64.getEncoder().encodeToString(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		assertThat(post(emp, "/api/idp/monitoringidp/my/evi/submit", body("idp_id", idp, "evidence_file", png)).getBody()).contains("Submit Evidence Success");
		List<Map<String, Object>> evidence = list(get(admin, "/api/idp/monitoringidp/admin/evi/detailbyidpid/" + idp));
		assertThat(evidence).hasSize(1);
		String file = evidence.get(0).get("evidence_file").toString();
		// Evidence rows store a file name relative to the upload root constant, which is prefixed
		// to find the file.
		assertThat(new java.io.File(com.pridelia.talents.app.utils.GlobalValue.PATH_UPLOAD + file)).exists();
		assertThat(post(emp, "/api/idp/monitoringidp/my/evi/delete", body("id", evidence.get(0).get("id"))).getBody()).contains("Delete Evidence Success");
		assertThat(list(get(emp, "/api/idp/monitoringidp/my/evi/detailbyidpid/" + idp))).isEmpty();
	}

	@Test
	public void picFeedback() throws Exception {
		Emp admin = employee(null);
		Emp emp = employee(admin);
		Emp pic = employee(null);
		// The employee search result is reused as the submit body, with its name copied to
		// employee_name and position, work location and office added.
		Map<String, Object> who = list(get(admin, "/api/idp/picfeedback/admin/searchemployee/" + emp.employeeNo)).get(0);
		who.put("employee_name", who.get("name"));
		who.put("position_id", emp.positionId);
		who.put("work_location_name", "");
		who.put("company_office_name", "");
		ResponseEntity<String> submitted = post(admin, "/api/idp/picfeedback/admin/pic/submit", who);
		assertThat(submitted.getStatusCode()).isEqualTo(HttpStatus.OK);
		// The feedback id comes back in the submit answer and links all later calls.
		long feedback = Long.valueOf(map(submitted).get("feedbackId").toString());
		// A submit with only the employee number is refused with a warning.
		assertThat(post(admin, "/api/idp/picfeedback/admin/pic/submit", body("employee_no", emp.employeeNo)).getBody())
				.contains("Warning!!! Mandatory Parameter Missing");

		// The PIC search row is likewise reused, with the feedback id and the PIC's position and
		// location fields added.
		Map<String, Object> picData = list(get(admin, "/api/idp/picfeedback/admin/searchpicemployee/" + pic.employeeNo)).get(0);
		picData.put("feedback_id", feedback);
		picData.put("pic_position_id", pic.positionId);
		picData.put("pic_work_location_name", "");
		picData.put("pic_company_office_name", "");
		assertThat(post(admin, "/api/idp/picfeedback/admin/pic/picsubmit", picData).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(list(get(admin, "/api/idp/picfeedback/admin/pic/detailbyfeedbackid/" + feedback))).hasSize(1);
		// is_send 1 sends the feedback to the employee; only then does it appear in the employee's
		// list below.
		assertThat(post(admin, "/api/idp/picfeedback/admin/sendsubmit", body("id", feedback, "is_send", 1)).getBody()).contains("Submit To Employee Success");

		// the employee writes their statement, the PIC their feedback
		assertThat(list(get(emp, "/api/idp/picfeedback/my")).get(0)).containsEntry("id", String.valueOf(feedback));
		assertThat(post(emp, "/api/idp/picfeedback/my/submit", body("feedback_id", feedback, "input1", "I want to lead")).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(list(get(emp, "/api/idp/picfeedback/my/statement/" + feedback)).get(0)).containsEntry("input1", "I want to lead");
		// The PIC may not read the employee's own statement and gets 400.
		assertThat(get(pic, "/api/idp/picfeedback/my/statement/" + feedback).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(get(pic, "/api/idp/picfeedback/team?menu=-1").getBody()).contains(emp.employeeNo);
		// The PIC's team row carries detail_id, which identifies the PIC's own feedback entry.
		Map<String, Object> mine = list(get(pic, "/api/idp/picfeedback/team/" + emp.employeeNo)).get(0);
		assertThat(post(pic, "/api/idp/picfeedback/team/submit", body("feedback_pic_id", mine.get("detail_id"), "input1", "Ready")).getStatusCode())
				.isEqualTo(HttpStatus.OK);
		assertThat(list(get(pic, "/api/idp/picfeedback/team/statement/" + mine.get("detail_id"))).get(0)).containsEntry("input1", "Ready");
		// The PIC's answer appears in the superior feedback view of the same feedback.
		assertThat(get(admin, "/api/idp/picfeedback/superiorfeedback/" + feedback).getBody()).contains("Ready");
	}
}
