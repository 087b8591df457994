/*
 * Tests warning-letter requests that a boss files against their employee, with a Base64
 * attachment, and that the boss's superior, director, decides. The helper builds a chain of
 * employees above the employee and a regulation row linked to the discipline, then returns a full
 * submit body. The first test uses the seeded 'Surat Peringatan I' discipline. It covers the
 * incomplete-data refusal, attachment storage, listing, approval and history. The second registers
 * a new discipline whose WARNING_LEVEL_APPROVAL parameter is 'false' and adds a second workflow
 * level. It expects the request approved on submission, with only the first level acted on.
 */
package com.pridelia.talents.app.request;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.ResponseEntity;

public class DisciplineRequestTest extends RequestTest {

	/**
	 * Filled by warningLetter and null until it is called.
	 */
	private Emp director, boss, e;

	/** The boss's warning letter of the discipline for the employee, which the boss's line manager (director) approves. */
	private Map<String, Object> warningLetter(long discipline) {
		// director is itself created under another new employee, so director has a superior of its
		// own.
		director = createEmployee(createEmployee(null));
		locate(director, "Head Office");
		boss = createEmployee(director);
		locate(boss, "Head Office");
		e = createEmployee(boss);
		workflow(boss, "Discipline", "Request Employee Discipline");
		// The regulation is linked to the given discipline; its id is sent as
		// companyRegulationType1.
		long regulation = insert("INSERT INTO hr_company_regulation (name, company_regulation, discipline_id) VALUES ('Late', 'Art. 1', ?)", discipline);
		Map<String, Object> body = new HashMap<>();
		body.put("employmentId", e.employmentId);
		body.put("disciplineId", discipline);
		body.put("violationType", "Late three times");
		body.put("companyRegulationType1", regulation);
		body.put("inputDate", LocalDate.now().toString());
		body.put("startDate", LocalDate.now().plusDays(1).toString());
		body.put("letterNo", unique("SP-"));
		body.put("remark", "warned");
		// The attachment is Base64 of a short PDF-like text; one wf_data_approval_attachment row
		// is expected for it.
		body.put("attachments", Base64.getEncoder().encodeToString("%PDF-1.4 letter".getBytes()));
		return body;
	}

	@Test
	public void warningLetterIsSubmittedWithAttachmentListedAndApproved() {
		// MIN(id) yields a single id even if the seeded name appears more than once.
		long discipline = jdbc.queryForObject("SELECT MIN(id) FROM hr_discipline WHERE name = 'Surat Peringatan I'", Long.class);
		Map<String, Object> body = warningLetter(discipline);

		// A copy with an empty letterNo is refused, while body itself keeps its letter number for
		// the real submit.
		Map<String, Object> incomplete = new HashMap<>(body);
		incomplete.put("letterNo", "");
		assertThat(post(boss, "/api/user/dataApproval/employeediscipline/submit", incomplete).getBody())
				.contains("Harap Lengkapi data Warning Letter (SP Online)");
		ResponseEntity<String> submitted = post(boss, "/api/user/dataApproval/employeediscipline/submit", body);
		assertThat(submitted.getBody()).contains("Submit Warning Letter Request Sucessfully (Request No : ");
		String requestNo = json(submitted).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1");
		long requestId = jdbc.queryForObject("SELECT id FROM hr_employee_discipline_request WHERE request_no = ?", Long.class, requestNo);
		long approvalId = dataApproval("Discipline", requestId);
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM wf_data_approval_attachment WHERE data_approval_id = ?", Integer.class, approvalId))
				.isEqualTo(1);

		assertThat(get(boss, "/api/user/dataApproval/employeediscipline/myrequest").getBody()).contains(requestNo);
		assertThat(get(boss, "/api/user/dataApproval/employeediscipline/myrequest/" + approvalId).getBody()).contains(requestNo);
		assertThat(get(director, "/api/user/dataApproval/employeediscipline/needapproval").getBody()).contains(requestNo);
		assertThat(get(director, "/api/user/dataApproval/employeediscipline/needapproval/" + approvalId).getBody()).contains(requestNo);
		assertThat(decide(director, approvalId, "Approved").getBody()).contains("Request has been approved");
		// The history for one approval id shows the decision just made.
		assertThat(get(director, "/api/user/dataApproval/employeediscipline/historyApprovalById/" + approvalId).getBody()).contains("Approved");
	}

	@Test
	public void warningLetterApprovedAtOnceIsSubmittedUnderATwoLevelWorkflow() {
		String name = unique("Warning ");
		long discipline = insert("INSERT INTO hr_discipline (name, sequence) VALUES (?, 1)", name);
		// The parameter key is the new discipline's name, with the value 'false'.
		insert("INSERT INTO talents_parameter (group_key, `key`, `value`, active_flag, talents_locked) VALUES ('WARNING_LEVEL_APPROVAL', ?, 'false', TRUE, FALSE)", name);
		Map<String, Object> body = warningLetter(discipline);
		// Copies each detail of the boss's eligible workflow as sequence 2 with type 'Sender',
		// giving the workflow a second level.
		jdbc.update("INSERT INTO wf_master_detail (wf_master_id, approval_group_id, sequence_no, skip_level, sla, type, active_flag)"
				+ " SELECT d.wf_master_id, d.approval_group_id, 2, 0, 3, 'Sender', TRUE FROM wf_master_detail d"
				+ " JOIN wf_master_eligibility el ON el.workflow_id = d.wf_master_id"
				+ " WHERE el.position_level_id = (SELECT position_level_id FROM hr_position WHERE id = ?)", boss.positionId);

		ResponseEntity<String> submitted = post(boss, "/api/user/dataApproval/employeediscipline/submit", body);
		assertThat(submitted.getBody()).contains("Submit Warning Letter Request Sucessfully (Request No : ");
		String requestNo = json(submitted).get("message").asText().replaceAll(".*Request No : (.*)\\)", "$1");
		long requestId = jdbc.queryForObject("SELECT id FROM hr_employee_discipline_request WHERE request_no = ?", Long.class, requestNo);
		long approvalId = dataApproval("Discipline", requestId);
		assertThat(jdbc.queryForObject("SELECT status FROM wf_data_approval WHERE id = ?", String.class, approvalId)).isEqualTo("Approved");
		// Level 1 holds Approved and level 2 has no action, ordered by level.
		assertThat(jdbc.queryForList("SELECT action FROM wf_data_approval_detail WHERE data_approval_id = ? ORDER BY level", String.class, approvalId))
				.containsExactly("Approved", null);
	}
}
