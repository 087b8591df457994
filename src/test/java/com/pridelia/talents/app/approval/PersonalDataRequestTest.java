/*
 * Drives the personal-data change requests end to end over HTTP as an employee and their manager:
 * each test submits a request, finds its approval through the vw_approval_summary view, and
 * usually has the manager approve it before reading the employee's own table to check that the
 * change was written. The setup builds the two users and one workflow per personal-data kind
 * before every test, so submit and approve need no further preparation. Refused submits are
 * checked by their 400 answer, their message and, for addresses, by the absence of any request
 * row.
 */
package com.pridelia.talents.app.approval;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.util.Base64;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Requests to change personal data go through the approval engine; the employee lists and opens them, the
 * approver lists, opens and approves them, and an approved change is written into the employee's own data.
 */
public class PersonalDataRequestTest extends ApprovalFixtures {

	/** A one-pixel PNG, as the app sends attachments (base64). */
	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

	/**
	 * Upload root from the path.upload property; stored attachment paths are relative, so files
	 * are located by prefixing this value.
	 */
	@Value("${path.upload}")
	String uploadPath;

	/**
	 * Both users are rebuilt before every test; the employee is created with the manager as their
	 * superior.
	 */
	Emp manager;
	Emp employee;

	/** The employee, their manager, and a one-level line-manager workflow for each kind of personal data. */
	@Before
	public void employeeWithWorkflows() {
		manager = employee(null);
		employee = employee(manager);
		// Category names are spelled as shown here, while the URL paths use lower case without
		// spaces, e.g. "workexperience" for "Work Experience".
		for (String kind : new String[] { "Address", "Biodata", "Certificate", "Education", "Family", "Work Experience" }) {
			workflow(category("Personal", kind), employee, 1);
		}
	}

	/**
	 * Posts the request as the employee and fails with the answer body as the message unless it is
	 * 200; the request number parsed from that body is then used to look up the approval's id in
	 * the summary view.
	 */
	private long submit(String path, Map<String, Object> request) {
		ResponseEntity<String> answer = post(employee, "/api/user/dataApproval/personal/" + path + "/submit", request);
		assertThat(answer.getStatusCode()).as(answer.getBody()).isEqualTo(HttpStatus.OK);
		return ((Number) jdbc.queryForMap("SELECT id FROM vw_approval_summary WHERE request_no = ?", requestNo(answer.getBody())).get("id")).longValue();
	}

	/**
	 * Approves as the manager with the note "checked", which the history checks later search for.
	 */
	private void approve(long approvalId) {
		ResponseEntity<String> answer = post(manager, "/api/user/dataApproval/actionApproval",
				body("dataApprovalId", approvalId, "status", "Approved", "actionNote", "checked"));
		assertThat(answer.getBody()).contains("Request has been approved");
	}

	@Test
	public void addressRequestIsListedOpenedAndApprovedIntoTheEmployeesAddresses() {
		// The attachment goes as a base64 string in the same JSON body as the changed fields.
		long approvalId = submit("address", body("chgType", "KTP Address", "chgAddress", "Jl. Sudirman 1", "chgCity", "Jakarta",
				"chgZipCode", "10210", "chgStayStatus", "Owned", "chgPhone", "021555", "remark", "moved", "attachments", PNG));
		// The summary row is read straight after the submit, so the request must still be "In
		// Progress" and assigned to the manager alone.
		Map<String, Object> summary = jdbc.queryForMap("SELECT * FROM vw_approval_summary WHERE id = ?", approvalId);
		String requestNo = (String) summary.get("request_no");
		assertThat(summary).containsEntry("object_ref_name", "Address").containsEntry("status", "In Progress")
				.containsEntry("current_assign_approval", "#" + manager.employeeId + "#");
		// The attachment row holds only a path under the upload root; the file check proves the
		// base64 body was decoded and written to disk.
		String attachment = jdbc.queryForObject("SELECT path FROM wf_data_approval_attachment WHERE data_approval_id = ?", String.class, approvalId);
		assertThat(new File(uploadPath + attachment)).exists();

		// the employee's list, by status, number and request date, and one request with its attachment and history
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		String base = "/api/user/dataApproval/personal/address/myrequest";
		// All four filters at once must narrow the list to exactly this one request.
		assertThat(get(employee, base + "?status=In Progress&requestNo=" + requestNo + "&requestDateStart=" + today + "&requestDateEnd=" + today).getBody())
				.contains("\"requestNo\":\"" + requestNo + "\"", "\"totalElements\":1");
		assertThat(get(employee, base + "?status=Approved").getBody()).contains("\"totalElements\":0");
		// A date range long before today must match nothing, which shows the date filter is
		// applied.
		assertThat(get(employee, base + "?requestDateStart=2001-01-01&requestDateEnd=2001-01-31").getBody()).contains("\"totalElements\":0");
		String detail = get(employee, base + "/" + approvalId).getBody();
		// In the detail, the stored relative path comes back inside an absolute URL on the local
		// server.
		assertThat(detail).contains("\"chgAddress\":\"Jl. Sudirman 1\"", "\"attachments\":\"http://localhost:", attachment);

		// the approver's list and detail; the approval writes the new address
		assertThat(get(manager, "/api/user/dataApproval/personal/address/needapproval").getBody()).contains(requestNo);
		assertThat(get(manager, "/api/user/dataApproval/personal/address/needapproval/" + approvalId).getBody()).contains(requestNo);
		// The employee is not the approver, so the approver's detail answers 204 with no body
		// rather than an error.
		assertThat(get(employee, "/api/user/dataApproval/personal/address/needapproval/" + approvalId).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
		approve(approvalId);
		// One approval writes every requested field into hr_address; the request had no address
		// id, so a new row is expected.
		assertThat(jdbc.queryForMap("SELECT type, address, city, zip_code, stay_status FROM hr_address WHERE employee_id = ?", employee.employeeId))
				.containsEntry("type", "KTP Address").containsEntry("address", "Jl. Sudirman 1").containsEntry("city", "Jakarta")
				.containsEntry("zip_code", "10210").containsEntry("stay_status", "Owned");
		// After approval the request moves from the "In Progress" list to the "Approved" list.
		assertThat(get(employee, base + "?status=Approved").getBody()).contains(requestNo);
		assertThat(get(employee, "/api/user/dataApproval/personal/address/historyApprovalById/" + approvalId).getBody()).contains("\"checked\"");
		assertThat(get(manager, "/api/user/dataApproval/personal/address/historyApproval").getBody()).contains(requestNo);
	}

	@Test
	public void changingAnExistingAddressUpdatesIt() {
		// The stored zip code 16000 is the control value: the request below leaves it out.
		long address = insert("INSERT INTO hr_address (employee_id, type, address, city, zip_code, stay_status) VALUES (?, 'Stay Address', 'Old 1', 'Bogor', '16000', 'Owned')",
				employee.employeeId);
		// A request carrying addressId updates that row; only address and city change, and zip
		// code 16000 must survive the approval.
		approve(submit("address", body("addressId", address, "chgAddress", "New 2", "chgCity", "Depok")));
		assertThat(jdbc.queryForMap("SELECT address, city, zip_code FROM hr_address WHERE id = ?", address))
				.containsEntry("address", "New 2").containsEntry("city", "Depok").containsEntry("zip_code", "16000");
	}

	/** A submit looks up its own request's approvers, not another kind's approval with the same record id. */
	@Test
	public void aSubmitIsAnsweredWithItsApproversDeviceWhenAnotherApprovalOfTheEmployeeHasTheSameRecordId() {
		// Each loop pass adds a Training approval whose record id is the next AUTO_INCREMENT value
		// of the named request table, so the address request submitted next and the payroll
		// request later get record ids already taken by another approval of this employee.
		for (String table : new String[] { "hr_address_request", "hr_payroll_request" }) {
			jdbc.update("INSERT INTO wf_data_approval (`module`, object_ref_id, object_ref_name, status, emp_request, employee_id, approval_level, current_approval_level)"
					+ " SELECT 'Training', AUTO_INCREMENT, 'Training', 'In Progress', ?, ?, 1, 1 FROM information_schema.TABLES"
					+ " WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ?", employee.employeeId, employee.employeeId, table);
		}
		// This address submit consumes the id reserved above in hr_address_request.
		submit("address", body("chgType", "KTP Address", "chgAddress", "Jl. Thamrin 2", "chgCity", "Jakarta",
				"chgZipCode", "10230", "chgStayStatus", "Owned"));

		// Expected fragment of a submit answer: the approvers' device ids as one bracketed string;
		// it can only match if the lookup reaches the manager.
		String device = "\"listDevice\":\"[dev-" + manager.username + "]\"";
		jdbc.update("UPDATE users SET device_id = ? WHERE username = ?", "dev-" + manager.username, manager.username);
		// The payroll workflow is added only now, after the address submit.
		workflow(category("Payroll", "Payroll Account"), employee, 1);
		long bank = insert("INSERT INTO hr_bank (name) VALUES (?)", unique("Bank "));
		// The bank id is given both directly and as a nested object with that id.
		ResponseEntity<String> answer = post(employee, "/api/user/dataApproval/payroll/submit", body("type", "Bank Account", "remark", "new account",
				"chgBankId", bank, "chgSelectedBank", body("id", bank), "chgBankBranch", "Main", "chgAccountName", "Me", "chgBankAccount", "1234567"));
		assertThat(answer.getStatusCode()).as(answer.getBody()).isEqualTo(HttpStatus.OK);
		// The payroll request shares its record id with a Training approval, yet the answer must
		// list the manager's device.
		assertThat(answer.getBody()).contains(device);

		workflow(category("Payroll", "Long Leave Cash"), employee, 1);
		// A Long Leave absence type with entitlement and a five-year multiple; together with the
		// balance below it gives the Long Leave cash request something to draw on.
		long longLeave = insert("INSERT INTO hr_absence_type (name, type, entitlement_flag, yos_multiple_year, active_flag) VALUES (?, 'Long Leave', TRUE, 5, TRUE)",
				unique("Long "));
		// The balance window runs from a month ago to a year ahead, so it covers today, with 22
		// days at its end and limit and nothing pending or used.
		insert("INSERT INTO hr_absence_balance (absence_type_id, employment_id, period, start_date, end_date, balance_end, balance_limit, balance_pending,"
				+ " balance_used, mass_leave) VALUES (?, ?, '2026', CURDATE() - INTERVAL 1 MONTH, CURDATE() + INTERVAL 1 YEAR, 22, 22, 0, 0, 0)",
				longLeave, employee.employmentId);
		// The Long Leave submit must also answer with the manager's device.
		assertThat(post(employee, "/api/user/dataApproval/payroll/submit", body("type", "Long Leave", "remark", "cash please")).getBody()).contains(device);
	}

	@Test
	public void approvedBiodataChangesTheEmployee() {
		// Only three biodata fields are requested and approved.
		approve(submit("biodata", body("chgMobilePhone", "08123456789", "chgBloodType", "O+", "chgMaritalStatus", "Married")));
		// Gender is not in the request, so the check expects it to keep its value of "Male".
		assertThat(jdbc.queryForMap("SELECT mobile_phone, blood_type, marital_status, gender FROM hr_employee WHERE id = ?", employee.employeeId))
				.containsEntry("mobile_phone", "08123456789").containsEntry("blood_type", "O+").containsEntry("marital_status", "Married")
				.containsEntry("gender", "Male");
	}

	@Test
	public void approvedCertificationIsAdded() {
		// The certificate request carries an attachment; the approval must add one
		// hr_certification row.
		approve(submit("certificate", body("chgName", "Java SE 11", "chgNo", "OCP-1", "chgPrinciple", "Oracle", "chgType", "Lifetime",
				"chgDate", "2024-05-01", "attachments", PNG)));
		// The date column comes back as java.sql.Date, so the expected value is built the same
		// way.
		assertThat(jdbc.queryForMap("SELECT name, `no`, principle, type, `date` FROM hr_certification WHERE employee_id = ?", employee.employeeId))
				.containsEntry("name", "Java SE 11").containsEntry("no", "OCP-1").containsEntry("principle", "Oracle").containsEntry("type", "Lifetime")
				.containsEntry("date", java.sql.Date.valueOf("2024-05-01"));
	}

	@Test
	public void aCertificateRequestWithoutAFileCarriesNoOtherRequestsFile() {
		// A first certificate request with a file, so that a file exists for the employee before
		// the second request.
		submit("certificate", body("chgName", "Java SE 11", "chgNo", "OCP-1", "chgPrinciple", "Oracle", "chgType", "Lifetime",
				"chgDate", "2024-05-01", "attachments", PNG));
		long approvalId = submit("certificate", body("chgName", "Scrum", "chgNo", "PSM-1", "chgPrinciple", "Scrum.org",
				"chgType", "Lifetime", "chgDate", "2024-06-01"));
		// The second request had no attachments, so its detail must show a null file path rather
		// than the earlier request's file.
		assertThat(get(employee, "/api/user/dataApproval/personal/certificate/myrequest/" + approvalId).getBody()).contains("\"chgFilePath\":null");
	}

	@Test
	public void approvedFamilyMemberIsAdded() {
		// A new family member, requested as covered, which the check at the end relies on.
		approve(submit("family", body("chgName", "Siti", "chgGender", "Female", "chgRelationship", "Spouse", "chgBirthPlace", "Bandung",
				"chgBirthDate", "1990-02-03", "chgNationality", "WNI", "chgAliveStatus", "Alive", "chgMaritalStatus", "Married", "chgAddress", "Jl. Mawar 3",
				"chgIsCovered", true)));
		assertThat(jdbc.queryForMap("SELECT name, relationship, gender, birth_date, address FROM hr_family WHERE employee_id = ?", employee.employeeId))
				.containsEntry("name", "Siti").containsEntry("relationship", "Spouse").containsEntry("gender", "Female")
				.containsEntry("birth_date", java.sql.Date.valueOf("1990-02-03")).containsEntry("address", "Jl. Mawar 3");

		// Exactly one family row exists now, so queryForObject returns its id.
		long familyId = jdbc.queryForObject("SELECT id FROM hr_family WHERE employee_id = ?", Long.class, employee.employeeId);
		long change = submit("family", body("familyId", familyId, "chgIsCovered", false, "remark", "covered by her employer"));
		// The change request's detail shows the stored value, covered true, beside the requested
		// value, chgIsCovered false.
		assertThat(get(employee, "/api/user/dataApproval/personal/family/myrequest/" + change).getBody()).contains("\"covered\":true")
				.contains("\"chgIsCovered\":false");
	}

	@Test
	public void approvedWorkExperienceIsAdded() {
		// Years travel as strings and are compared as strings.
		approve(submit("workexperience", body("chgJobTittle", "Analyst", "chgJobDescription", "Reports", "chgStartYear", "2010", "chgEndYear", "2014",
				"chgResignationReason", "Growth", "chgCompanyName", "PT Maju", "chgCompanyAddress", "Jakarta", "chgCompanyPhone", "021777")));
		assertThat(jdbc.queryForMap("SELECT company_name, job_tittle, start_year, end_year FROM hr_work_experience WHERE employee_id = ?", employee.employeeId))
				.containsEntry("company_name", "PT Maju").containsEntry("job_tittle", "Analyst").containsEntry("start_year", "2010")
				.containsEntry("end_year", "2014");
	}

	@Test
	public void educationRequestIsListedOpenedAndApprovedIntoTheEmployeesEducation_andAnIncompleteOneRefused() {
		Map<String, Object> education = body("chgInstitutionName", "Universitas Indonesia", "chgEducationType", "S1", "chgFaculty", "Engineering",
				"chgMajor", "Computer Science", "chgCountry", "Indonesia", "chgStateOrProvince", "Jawa Barat", "chgCity", "Depok", "chgStartMonth", "08",
				"chgStartYear", "2005", "chgEndMonth", "07", "chgEndYear", "2009", "chgCertificationNo", "UI-123", "chgCertificateDate", "2009-08-01",
				"chgDesertationTitle", "Graphs", "chgGpaScale", "4", "chgGpa", "3.5", "remark", "my degree");
		// A complete education request; the same map is reused below with one field removed.
		long approvalId = submit("education", education);
		String requestNo = (String) jdbc.queryForMap("SELECT * FROM vw_approval_summary WHERE id = ?", approvalId).get("request_no");
		assertThat(get(employee, "/api/user/dataApproval/personal/education/myrequest").getBody()).contains(requestNo);
		assertThat(get(manager, "/api/user/dataApproval/personal/education/needapproval").getBody()).contains(requestNo);
		// The approver's detail shows the requested fields, not only the request number.
		assertThat(get(manager, "/api/user/dataApproval/personal/education/needapproval/" + approvalId).getBody()).contains("\"chgMajor\":\"Computer Science\"");
		approve(approvalId);
		// Year and GPA are compared as strings, matching how they were sent.
		assertThat(jdbc.queryForMap("SELECT institution_name, major, end_year, gpa FROM hr_education WHERE employee_id = ?", employee.employeeId))
				.containsEntry("institution_name", "Universitas Indonesia").containsEntry("major", "Computer Science").containsEntry("end_year", "2009")
				.containsEntry("gpa", "3.5");
		assertThat(get(manager, "/api/user/dataApproval/personal/education/historyApproval").getBody()).contains(requestNo);

		// With the major removed and everything else the same as the approved request, the submit
		// must be refused for that one field.
		education.remove("chgMajor");
		ResponseEntity<String> answer = post(employee, "/api/user/dataApproval/personal/education/submit", education);
		assertThat(answer.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(answer.getBody()).contains("Submit Failed - Major is Required!");
	}

	@Test
	public void aNewAddressWithoutItsDetailIsRefused() {
		// A new address without chgAddress is refused.
		ResponseEntity<String> answer = post(employee, "/api/user/dataApproval/personal/address/submit",
				body("chgType", "KTP Address", "chgCity", "Jakarta", "chgZipCode", "10210", "chgStayStatus", "Owned"));
		assertThat(answer.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(answer.getBody()).contains("Submit Failed - Address Detail is Required!");
		// The refusal happens before any request row is stored, so the count for this employee
		// stays zero.
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hr_address_request WHERE employee_id = ?", Long.class, employee.employeeId)).isZero();
	}
}
