/*
 * Checks the HR master-data look-up endpoints over HTTP. Each test seeds rows with SQL through the
 * inherited helpers, calls an endpoint as a created employee and asserts on the JSON answer.
 * SelfServiceTest imports the two static helpers. ok fails the test unless the status is 200, then
 * parses the body. names flattens one field of every array element into a semicolon-terminated
 * string, so a whole list and its order can be compared in one assertion.
 */
package com.pridelia.talents.app.hr;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.ApiTest;

/** Master data look-ups: banks, job titles, libraries, organizations, positions and MPP. */
public class MasterDataTest extends ApiTest {

	/**
	 * A single mapper serves every test here; it only reads response bodies into trees.
	 */
	private static final ObjectMapper JSON = new ObjectMapper();

	/**
	 * The status is asserted before parsing, with the body as the failure description. A refused
	 * call then shows the server's message instead of a JSON parse error.
	 */
	static JsonNode ok(ResponseEntity<String> response) throws Exception {
		assertThat(response.getStatusCode()).as(response.getBody()).isEqualTo(HttpStatus.OK);
		return JSON.readTree(response.getBody());
	}

	/**
	 * Turns [{name:A},{name:B}] into "A;B;", keeping the array's order. Each element is followed
	 * by ';', so an empty array gives "" and one match gives "A;". An element without the field
	 * makes n.get(field) return null, and asText then throws.
	 */
	static String names(JsonNode array, String field) {
		StringBuilder names = new StringBuilder();
		array.forEach(n -> names.append(n.get(field).asText()).append(';'));
		return names.toString();
	}

	@Test
	public void banksAreListed() throws Exception {
		Emp e = createEmployee(null);
		String bank = unique("Bank ");
		insert("INSERT INTO hr_bank (code, name) VALUES ('B1', ?)", bank);

		// The bank list is not filtered, so other banks may surround this one and contains is used
		// instead of equality. The trailing ';' stops a longer name that merely starts with this
		// one from matching.
		assertThat(names(ok(get(e, "/api/bank")), "name")).contains(bank + ";");
	}

	@Test
	public void jobTitlesLibrariesAndOrganizationsAreFoundByName() throws Exception {
		Emp e = createEmployee(null);
		String job = unique("Job ");
		// The value insert returns is used as the new row's id, which the next statement writes
		// onto the caller's position.
		long jobId = insert("INSERT INTO hr_job_title (name) VALUES (?)", job);
		jdbc.update("UPDATE hr_position SET job_title_id = ? WHERE id = ?", jobId, e.positionId);
		String file = unique("lib") + ".pdf";
		insert("INSERT INTO hr_library (file_name, path) VALUES (?, ?)", file, "/files/" + file);

		// substring(4) drops the "Job " prefix, so the search uses only part of the name and must
		// still find exactly one row.
		JsonNode jobs = ok(get(e, "/api/job/find?name=" + job.substring(4)));
		assertThat(jobs.get("totalElements").asInt()).isEqualTo(1);
		assertThat(jobs.at("/content/0/name").asText()).isEqualTo(job);
		// With jobtitle=true and no name, the first row is expected to be the job title just
		// linked to the caller's position.
		assertThat(ok(get(e, "/api/job/find?jobtitle=true")).at("/content/0/id").asLong()).isEqualTo(jobId);

		JsonNode libraries = ok(get(e, "/api/library/find?name=" + file));
		assertThat(libraries.get("totalElements").asInt()).isEqualTo(1);
		// The stored path is relative; the answer is expected to turn it into an http URL that
		// still ends with the stored path.
		assertThat(libraries.at("/content/0/path").asText()).startsWith("http").endsWith("/files/" + file);

		// The test expects the caller's organization to be named "Org " plus the username, so the
		// username alone is enough to find it.
		String org = "Org " + e.username;
		assertThat(names(ok(get(e, "/api/organization/find?name=" + e.username)).get("content"), "name")).isEqualTo(org + ";");
		// usage=report is expected to give the same single match as the plain search.
		assertThat(names(ok(get(e, "/api/organization/find?usage=report&name=" + e.username)).get("content"), "name")).isEqualTo(org + ";");

		// No row carries this name. Every finder must then answer 200 with an empty page (zero
		// totalElements and no content) rather than an error.
		String nothing = unique("none");
		for (String url : new String[] { "/api/job/find", "/api/library/find", "/api/organization/find" }) {
			JsonNode page = ok(get(e, url + "?name=" + nothing));
			// .as(url) labels a failure with the endpoint that produced it.
			assertThat(page.get("totalElements").asInt()).as(url).isZero();
			assertThat(page.get("content").size()).as(url).isZero();
		}
	}

	/** A page number that is not a number is the caller's mistake: 400 with the program's own message. */
	@Test
	public void anIllegalArgumentAnswersBadRequest() throws Exception {
		ResponseEntity<String> answer = get(createEmployee(null), "/api/job/find?page=abc");
		assertThat(answer.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		// The body carries a fixed generic message rather than the parse detail.
		assertThat(JSON.readTree(answer.getBody()).get("message").asText()).isEqualTo("Constraint/Illegal Exception");
	}

	@Test
	public void positionsFollowTheCallersOrganizationAndAuthority() throws Exception {
		Emp e = createEmployee(null);
		Emp other = createEmployee(null);
		// Only admin is created with the "Request for Employee Admin" argument. The checks below
		// depend on it to reach another employee's organization.
		Emp admin = createEmployee(null, "Request for Employee Admin");
		String second = "Position 2 " + e.username;
		// Next to the position e already holds, one position stays open until 2099 and one ended
		// in 2001. That makes three positions carrying e's username.
		insert("INSERT INTO hr_position (name, organization_id, start_date, end_date) VALUES (?, ?, '2000-01-01', '2099-12-31')",
				second, e.organizationId);
		insert("INSERT INTO hr_position (name, organization_id, start_date, end_date) VALUES (?, ?, '2000-01-01', '2001-12-31')",
				"Position 3 " + e.username, e.organizationId);

		// all positions by name, or only today's
		assertThat(ok(get(e, "/api/position/find?name=" + e.username)).get("totalElements").asInt()).isEqualTo(3);
		// active=true drops the position that ended in 2001, leaving 2 of the 3. The expected
		// order puts "Position 2 …" before e's own "Position …".
		assertThat(names(ok(get(e, "/api/position/find?active=true&name=" + e.username)).get("content"), "name"))
				.isEqualTo(second + ";Position " + e.username + ";");

		// locked to the caller's organization: today's positions there, whatever the name
		String locked = "/api/position/find?isOrganizationLocked=true&name=Position";
		// Every employee's position name starts with "Position", so only the organization lock
		// narrows the answer to e's two current positions.
		assertThat(names(ok(get(e, locked)).get("content"), "name")).isEqualTo(second + ";Position " + e.username + ";");
		// another employee's organization: only for the employee admin; others keep their own
		assertThat(names(ok(get(admin, locked + "&employeeNo=" + e.employeeNo)).get("content"), "name"))
				.isEqualTo(second + ";Position " + e.username + ";");
		// For a caller without the admin argument, employeeNo is ignored and the caller's own
		// organization is used, giving only other's position.
		assertThat(names(ok(get(other, locked + "&employeeNo=" + e.employeeNo)).get("content"), "name"))
				.isEqualTo("Position " + other.username + ";");
		// An employee number that matches nobody gives 400 with "Employee Not found." rather than
		// an empty page.
		ResponseEntity<String> unknown = get(admin, locked + "&employeeNo=" + unique("NONE"));
		assertThat(unknown.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(unknown.getBody()).contains("Employee Not found.");

		// the locked look-up answers without a page, as written
		ResponseEntity<String> positionLocked = get(e, "/api/positionLocked/find?name=" + e.username);
		assertThat(positionLocked.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(positionLocked.getBody()).isNull();
	}

	/** An MPP with a detail valid from 2020, planned for the employee's position. */
	private String mpp(Emp e) {
		String name = "MPP " + e.username;
		long mpp = insert("INSERT INTO hr_mpp (name, type) VALUES (?, 'Staff')", name);
		// mpp_final 5 is what the finder later reports as mppFinal. The detail window from
		// 2020-01-01 to 2099-12-31 decides which effective dates find it.
		insert("INSERT INTO hr_mpp_detail (mpp_id, name, start_date, end_date, mpp_final, mpe_final) VALUES (?, ?, '2020-01-01', '2099-12-31', 5, 2)",
				mpp, "Detail " + e.username);
		// The MPP is hung on e's position; the finder reaches it from the caller through that
		// link.
		jdbc.update("UPDATE hr_position SET mpp_id = ? WHERE id = ?", mpp, e.positionId);
		return name;
	}

	@Test
	public void mppOfTheCallersOrganization() throws Exception {
		Emp e = createEmployee(null);
		String mpp = mpp(e);

		// 2026-01-01 lies inside the 2020–2099 detail window, so exactly this MPP is listed, with
		// mppFinal 5.
		JsonNode page = ok(get(e, "/api/mpp/find?type=Destination&effectiveDate=2026-01-01"));
		assertThat(names(page.get("content"), "mppName")).isEqualTo(mpp + ";");
		assertThat(page.at("/content/0/mppFinal").asInt()).isEqualTo(5);
		// before the detail starts there is none; a date that does not parse counts as today
		assertThat(ok(get(e, "/api/mpp/find?type=Destination&effectiveDate=2019-01-01")).get("totalElements").asInt()).isZero();
		assertThat(ok(get(e, "/api/mpp/find?type=Destination&effectiveDate=bad")).get("totalElements").asInt()).isEqualTo(1);
	}

	@Test
	public void mppOfAnotherEmployeeForTheMppAdmin() throws Exception {
		Emp e = createEmployee(null);
		Emp admin = createEmployee(null, "MPP Admin");
		Emp other = createEmployee(null);
		String mpp = mpp(e);
		// Each employee gets its own MPP under a different name, so the name in the answer shows
		// whose organization was used.
		String mine = mpp(other);
		String url = "/api/mpp/find?type=Destination&effectiveDate=2026-01-01&employeeNo=";

		assertThat(names(ok(get(admin, url + e.employeeNo)).get("content"), "mppName")).isEqualTo(mpp + ";");
		// When other asks about e, it still sees its own MPP: employeeNo takes effect only for the
		// caller created with "MPP Admin".
		assertThat(names(ok(get(other, url + e.employeeNo)).get("content"), "mppName")).isEqualTo(mine + ";");

		// For the admin, an unknown employee number gives 400 with "Employee Not found.", the same
		// as the position finder.
		ResponseEntity<String> unknown = get(admin, url + unique("NONE"));
		assertThat(unknown.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(unknown.getBody()).contains("Employee Not found.");
	}
}
