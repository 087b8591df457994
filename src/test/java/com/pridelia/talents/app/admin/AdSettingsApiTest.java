/*
 * Drives admin settings endpoints as a ROLE_ADMIN employee: library documents written to disk
 * under path.upload, position levels and programmes seeded by SQL, talents parameters, employee
 * search and long-leave balances. Set-up rows are often inserted directly with jdbc and then read
 * through the API. Library and talents parameters are also saved and checked back in the database
 * or on disk. The assertions go through the AdminApiTest helpers.
 */
package com.pridelia.talents.app.admin;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Admin set-up: libraries, position levels, talents parameters, employee programmes, and employees and
 * long-leave balances as the admin sees them.
 */
public class AdSettingsApiTest extends AdminApiTest {

	/**
	 * The upload root from configuration; the stored path is relative and is joined to it by plain
	 * concatenation below.
	 */
	@Value("${path.upload}")
	private String pathUpload;

	private Emp admin;

	@Before
	public void setUp() {
		admin = createEmployee(null, "ROLE_ADMIN");
	}

	@Test
	public void library() throws Exception {
		// The file content travels as Base64 text, and the server writes the decoded bytes, as the
		// file check below shows.
		String content = Base64.getEncoder().encodeToString("the handbook".getBytes(StandardCharsets.UTF_8));
		long id = saved(post(admin, "/api/admin/library", body("fileName", "Handbook", "description", "rules",
				"physicalFileName", "handbook.pdf", "attachments", content)));
		saved(post(admin, "/api/admin/library", body("id", id, "fileName", "Handbook 2", "description", "rules",
				"physicalFileName", "handbook.pdf", "attachments", content)));
		// Matching on both id and the new file name proves the second save updated the same row.
		String path = jdbc.queryForObject("SELECT path FROM hr_library WHERE id = ? AND file_name = 'Handbook 2'", String.class, id);
		Path file = Paths.get(pathUpload + path);
		// The stored path sits under library/ and keeps the extension of physicalFileName.
		assertThat(path).startsWith("library/").endsWith(".pdf");
		assertThat(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).isEqualTo("the handbook");

		// Deleting removes both the row and the file on disk.
		ok(post(admin, "/api/admin/library/delete", body("id", id)));
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hr_library WHERE id = ?", Integer.class, id)).isZero();
		assertThat(file).doesNotExist();
	}

	@Test
	public void positionLevelsAndProgrammes() throws Exception {
		String level = unique("Level ");
		long levelId = insert("INSERT INTO hr_position_level (name, sequence) VALUES (?, 3)", level);
		// substring(6) is the length of "Level ".
		assertThat(ids(ok(get(admin, "/api/admin/positionLevel?name=" + level.substring(6))))).containsExactly(levelId);
		long ownLevel = jdbc.queryForObject("SELECT position_level_id FROM hr_position WHERE id = ?", Long.class, admin.positionId);
		// With poslevel=true the list holds only the admin's own position level.
		assertThat(ids(ok(get(admin, "/api/admin/positionLevel?poslevel=true")))).containsExactly(ownLevel);

		String programme = unique("Programme ");
		long programmeId = insert("INSERT INTO hr_emp_programme (name, description) VALUES (?, 'trainee')", programme);
		// substring(10) is the length of "Programme ".
		JsonNode programmes = ok(get(admin, "/api/admin/empProgramme?name=" + programme.substring(10)));
		assertThat(ids(programmes)).containsExactly(programmeId);
		assertThat(programmes.get(0).get("description").asText()).isEqualTo("trainee");
	}

	@Test
	public void talentsParameters() throws Exception {
		String group = unique("GROUP_");
		// Two parameters share the group: MAX_DAYS is editable, while LOCKED has talents_locked
		// set and is left out of the listing below.
		long id = insert("INSERT INTO talents_parameter (group_key, `key`, `value`, active_flag, talents_locked) VALUES (?, 'MAX_DAYS', '10', TRUE, FALSE)", group);
		insert("INSERT INTO talents_parameter (group_key, `key`, `value`, active_flag, talents_locked) VALUES (?, 'LOCKED', '1', TRUE, TRUE)", group);
		assertThat(ids(ok(get(admin, "/api/admin/talentsParam?group=" + group)))).containsExactly(id);
		assertThat(ok(get(admin, "/api/admin/talentsParam/" + id)).get("value").asText()).isEqualTo("10");

		// A post without an id but with an existing group and key updates that row in place and
		// returns its id.
		assertThat(saved(post(admin, "/api/admin/talentsParam", body("groupKey", group, "key", "MAX_DAYS", "value", "12", "description", "days")))).isEqualTo(id);
		JsonNode param = ok(get(admin, "/api/admin/talentsParam/" + id));
		assertThat(param.get("value").asText()).isEqualTo("12");
		assertThat(param.get("description").asText()).isEqualTo("days");

		// A locked parameter cannot be changed.
		assertThat(refused(post(admin, "/api/admin/talentsParam", body("groupKey", group, "key", "LOCKED", "value", "2"))))
				.isEqualTo("Data is Locked, cannot Edit!");
		// An unknown key is refused rather than created.
		assertThat(refused(post(admin, "/api/admin/talentsParam", body("groupKey", group, "key", "NONE", "value", "2"))))
				.isEqualTo("Data Not Found!");
		// A missing value is refused.
		assertThat(refused(post(admin, "/api/admin/talentsParam", body("groupKey", group, "key", "MAX_DAYS")))).isEqualTo("Value is Required!");
	}

	@Test
	public void employeesAsAdminSeesThem() throws Exception {
		Emp other = createEmployee(null);
		JsonNode found = ok(get(admin, "/api/admin/employee/find?q=" + other.employeeNo));
		assertThat(found.get("totalElements").asInt()).isEqualTo(1);
		assertThat(found.get("content").get(0).get("employeeId").asLong()).isEqualTo(other.employeeId);
		// Searching for the admin's own employee number finds nothing, so the search leaves out
		// the searching admin.
		assertThat(ok(get(admin, "/api/admin/employee/find?q=" + admin.employeeNo)).get("totalElements").asInt()).isZero();
		assertThat(ok(get(admin, "/api/admin/employee/find/detail?q=" + other.employeeNo)).get("content").get(0).get("employeeNo").asText())
				.isEqualTo(other.employeeNo);
	}

	@Test
	public void longLeaveBalance() throws Exception {
		Emp worker = createEmployee(null);
		// With no balance the answer is still 200, with a JSON null id.
		assertThat(ok(get(admin, "/api/admin/payroll/request/LongLeaveCash?employeeNo=" + worker.employeeNo)).get("id").isNull()).isTrue();

		long type = insert("INSERT INTO hr_absence_type (code, name, active_flag, yos_multiple_year) VALUES ('CB', ?, TRUE, 6)", unique("Long leave "));
		// The period is the current year, the first four characters of today's ISO date, and the
		// range from day -30 to day 300 covers today.
		long balance = insert("INSERT INTO hr_absence_balance (absence_type_id, employment_id, balance_end, period, start_date, end_date)"
				+ " VALUES (?, ?, 22, ?, ?, ?)", type, worker.employmentId, day(0).substring(0, 4), day(-30), day(300));
		JsonNode answer = ok(get(admin, "/api/admin/payroll/request/LongLeaveCash?employeeNo=" + worker.employeeNo));
		assertThat(answer.get("id").asLong()).isEqualTo(balance);
		assertThat(answer.get("balanceEnd").asInt()).isEqualTo(22);
	}
}
