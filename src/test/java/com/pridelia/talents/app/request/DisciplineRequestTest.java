package com.pridelia.talents.app.request;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.ResponseEntity;

public class DisciplineRequestTest extends RequestTest {

	@Test
	public void warningLetterIsSubmittedWithAttachmentListedAndApproved() {
		Emp director = createEmployee(null);
		locate(director, "Head Office");
		Emp boss = createEmployee(director);
		locate(boss, "Head Office");
		Emp e = createEmployee(boss);
		workflow(boss, "Discipline", "Request Employee Discipline");
		long discipline = jdbc.queryForObject("SELECT MIN(id) FROM hr_discipline WHERE name = 'Surat Peringatan I'", Long.class);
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
		body.put("attachments", Base64.getEncoder().encodeToString("%PDF-1.4 letter".getBytes()));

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
		assertThat(get(director, "/api/user/dataApproval/employeediscipline/historyApprovalById/" + approvalId).getBody()).contains("Approved");
	}
}
