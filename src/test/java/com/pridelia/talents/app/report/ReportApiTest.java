/*
 * Checks the report endpoints against rows that each test makes under unique names, so its own
 * figures can be told apart from other tests' data. Branch places two employees on one shared
 * position at one new branch. upload() sends a Base64 csv and polls the database until the
 * background import leaves a result, and productivityCsv() builds the two-row file that the
 * productivity figures are worked from. Demography by date compares counts taken before and after
 * two employees are moved to the HIRED date, while reports by periode read only the rows of a
 * unique periode. The remaining tests cover create, read, update and delete for chart-of-accounts
 * entries, productivity categories and business units.
 */
package com.pridelia.talents.app.report;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.ApiTest;

/** Reports: demography, BTK chart of accounts, productivity categories, business units, upload and reports. */
public class ReportApiTest extends ApiTest {

	private static final ObjectMapper JSON = new ObjectMapper();
	/** Hire date of the employees that the date reports count: later than any other test's employees. */
	private static final String HIRED = "2999-12-31";

	/**
	 * An empty body is parsed from the text "null", which gives a JSON null node instead of
	 * handing null to Jackson.
	 */
	private static JsonNode json(ResponseEntity<String> response) throws Exception {
		return JSON.readTree(response.getBody() == null ? "null" : response.getBody());
	}

	/**
	 * JdbcTemplate's queryForObject throws unless the query yields exactly one row, so the id and
	 * count queries passed here must each select a single row.
	 */
	private long id(String sql, Object... args) {
		return jdbc.queryForObject(sql, Long.class, args);
	}

	/** The rows of a report, each as its JSON text. */
	private static java.util.List<String> rows(ResponseEntity<String> response) throws Exception {
		java.util.List<String> rows = new java.util.ArrayList<>();
		json(response).forEach(row -> rows.add(row.toString()));
		return rows;
	}

	/** The row of a grouped report whose last column is the given key. */
	private static JsonNode row(JsonNode rows, String key) {
		// Grouped reports put their group key in the last column. A missing key yields an empty
		// array, whose counts read as 0.
		for (JsonNode row : rows) {
			if (key.equals(row.get(row.size() - 1).asText())) {
				return row;
			}
		}
		return JSON.createArrayNode();
	}

	/**
	 * A column past the end of the row counts as 0. Comparing a row that is present now with one
	 * that was absent before then gives the true increase.
	 */
	private static long count(JsonNode row, int column) {
		return row.size() > column ? row.get(column).asLong() : 0;
	}

	/** A regional with one branch, and two employees of one position (with a job title) at that branch. */
	private class Branch {
		/**
		 * Field initializers run in order before the constructor body, so the regional exists
		 * before its branch and first exists before second, who reports to first.
		 */
		final String regionalName = unique("Regional ");
		final String branchName = unique("Branch ");
		final String jobName = unique("Job ");
		final long regionalId = insert("INSERT INTO hr_regional (name) VALUES (?)", regionalName);
		final long branchId = insert("INSERT INTO hr_work_location (name, type, regional_id) VALUES (?, 'Branch', ?)",
				branchName, regionalId);
		final Emp first = createEmployee(null);
		final Emp second = createEmployee(first);

		/**
		 * Both assignments move to first's position at the new branch. The two employees then
		 * share one position, level, job title and location, which is why the per-position and
		 * per-location counts expect 2.
		 */
		Branch() {
			long job = insert("INSERT INTO hr_job_title (name) VALUES (?)", jobName);
			jdbc.update("UPDATE hr_position SET job_title_id = ? WHERE id = ?", job, first.positionId);
			jdbc.update("UPDATE hr_assignment SET position_id = ?, location_id = ? WHERE id IN (?, ?)", first.positionId,
					branchId, first.assignmentId, second.assignmentId);
		}
	}

	/** Uploads a csv file of the given request type and waits for its background job; answers the batch id. */
	private long upload(Emp admin, String requestType, String csv, String doneSql, Object... doneArgs) throws Exception {
		// A unique file name lets the batch row be found by name alone.
		String file = unique("upload") + ".csv";
		ResponseEntity<String> submitted = post(admin, "/api/admin/upload/reportProductivity", body("requestType", requestType,
				"physicalFileName", file, "attachments", Base64.getEncoder().encodeToString(csv.getBytes(StandardCharsets.UTF_8))));
		assertThat(submitted.getBody()).contains("Submit Upload Process Successfully");
		long batchId = id("SELECT id FROM report_upload_batch_process WHERE physical_file_name = ?", file);
		// Polls up to 60 times at 500 ms, about 30 seconds, until doneSql counts a row. It does
		// not fail on timeout, which leaves that to the caller's assertions.
		for (int i = 0; i < 60 && jdbc.queryForObject(doneSql, Long.class, doneArgs) == 0; i++) {
			Thread.sleep(500);
		}
		assertThat(get(admin, "/api/admin/upload/reportProductivity/monitor").getBody()).contains(file);
		return batchId;
	}

	/**
	 * Two rows for the branch's employees. The first has actual and target units of 10 and 20,
	 * amounts of 1000 and 2000, and productivity 50. The second has 30 and 40, 3000 and 4000, and
	 * productivity 75. Extra rows are appended as given.
	 */
	private String productivityCsv(Branch b, String periode, String... extraRows) {
		StringBuilder csv = new StringBuilder("periode;regional;branch;nip;actualUnit;targetUnit;actualAmount;targetAmount;productivity\n")
				.append(periode + ";" + b.regionalName + ";" + b.branchName + ";" + b.first.employeeNo + ";10;20;1000;2000;50\n")
				.append(periode + ";" + b.regionalName + ";" + b.branchName + ";" + b.second.employeeNo + ";30;40;3000;4000;75\n");
		for (String row : extraRows) {
			csv.append(row).append('\n');
		}
		return csv.toString();
	}

	@Test
	public void demographyForADateCountsTheEmployees() throws Exception {
		Emp admin = createEmployee(null);
		Branch b = new Branch();
		long group = insert("INSERT INTO hr_position_group (name) VALUES (?)", unique("Group "));
		String groupName = jdbc.queryForObject("SELECT name FROM hr_position_group WHERE id = ?", String.class, group);
		// Links first's position, which second shares, to a new position group through a new mpp
		// row, so the group reports count both employees.
		jdbc.update("UPDATE hr_position SET mpp_id = ? WHERE id = ?",
				insert("INSERT INTO hr_mpp (name, position_group_id) VALUES ('Mpp', ?)", group), b.first.positionId);
		String level = jdbc.queryForObject("SELECT l.name FROM hr_position p JOIN hr_position_level l ON l.id = p.position_level_id"
				+ " WHERE p.id = ?", String.class, b.first.positionId);
		String position = jdbc.queryForObject("SELECT name FROM hr_position WHERE id = ?", String.class, b.first.positionId);

		// Counts are taken before the hire dates change, so the differences below isolate these
		// two employees from others already hired on HIRED.
		JsonNode genderBefore = row(json(get(admin, "/api/report/viewReportGenderStatus/" + HIRED)), "Permanent");
		JsonNode educationBefore = row(json(get(admin, "/api/report/viewReportEducationStatus/" + HIRED)), "Permanent");
		JsonNode locationBefore = row(json(get(admin, "/api/report/viewLocationStatus/" + HIRED)), "Permanent");
		jdbc.update("UPDATE hr_employee SET hire_date = ?, gender = 'Female', last_education = 'S1' WHERE id = ?", HIRED,
				b.first.employeeId);
		jdbc.update("UPDATE hr_employee SET hire_date = ?, gender = 'Male', last_education = 'S2' WHERE id = ?", HIRED,
				b.second.employeeId);

		JsonNode gender = row(json(get(admin, "/api/report/viewReportGenderStatus/" + HIRED)), "Permanent");
		// One employee is set Female and one Male, so two columns each grow by 1.
		assertThat(count(gender, 0) - count(genderBefore, 0)).isEqualTo(1);
		assertThat(count(gender, 1) - count(genderBefore, 1)).isEqualTo(1);
		JsonNode education = row(json(get(admin, "/api/report/viewReportEducationStatus/" + HIRED)), "Permanent");
		assertThat(count(education, 1) - count(educationBefore, 1)).isEqualTo(1);
		assertThat(count(education, 2) - count(educationBefore, 2)).isEqualTo(1);
		JsonNode location = row(json(get(admin, "/api/report/viewLocationStatus/" + HIRED)), "Permanent");
		// Both employees are at the same branch, so the location count grows by 2.
		assertThat(count(location, 0) - count(locationBefore, 0)).isEqualTo(2);

		// The level row is keyed by the shared position level's name and holds one S1 and one S2.
		JsonNode byLevel = row(json(get(admin, "/api/report/viewReportLevelEducation/" + HIRED)), level);
		assertThat(count(byLevel, 1)).isEqualTo(1);
		assertThat(count(byLevel, 2)).isEqualTo(1);
		assertThat(count(row(json(get(admin, "/api/report/viewReportPositionStatus/" + HIRED)), position), 0)).isEqualTo(2);
		assertThat(count(row(json(get(admin, "/api/report/viewReportGroupPositionStatus/" + HIRED)), groupName), 0)).isEqualTo(2);
		assertThat(count(row(json(get(admin, "/api/report/viewAllGroupPosition/" + HIRED + "/" + HIRED)), groupName), 0)).isEqualTo(2);
	}

	@Test
	public void demographyForAPeriodeCountsTheUploadedRows() throws Exception {
		Emp admin = createEmployee(null);
		Branch b = new Branch();
		String periode = unique("P");
		String level = unique("L");
		// Common middle columns of each demography row: division, office, organization and birth
		// date. Age, level, type, gender and education follow.
		String row = ";" + b.regionalName + ";" + b.branchName + ";Org;1980-01-01;";
		String csv = "periode;nip;division;office;organization;birth;age;level;type;gender;education\n"
				+ periode + ";" + b.first.employeeNo + row + "55;" + level + ";Permanent;Female;S1\n"
				+ periode + ";" + b.second.employeeNo + row + "40;" + level + ";Contract;Male;S1\n"
				+ periode + ";" + b.first.employeeNo + row + "30;" + level + ";Permanent;Male;D3\n";
		upload(admin, "ReportDemography", csv, "SELECT COUNT(*) FROM report_demography WHERE periode = ?", periode);

		// Three rows with a unique periode: Permanent Female, Contract Male and Permanent Male.
		assertThat(json(get(admin, "/api/report/viewAllGender/" + periode)).get(0).toString()).isEqualTo("[1,1,1,null,null]");
		// The uploaded rows hold two S1 and one D3, which are the 2 and the 1 in the array.
		assertThat(json(get(admin, "/api/report/viewAllEducation/" + periode)).get(0).toString())
				.isEqualTo("[null,null,2,null,1,null,null,null,null]");
		JsonNode status = json(get(admin, "/api/report/viewAllStatus/" + periode));
		assertThat(count(row(status, "Permanent"), 0)).isEqualTo(2);
		assertThat(count(row(status, "Contract"), 0)).isEqualTo(1);
		// All three rows share one level, one branch-type location and the job title of first's
		// position, so each grouped report has a single group of 3.
		assertThat(json(get(admin, "/api/report/viewAllLevelPosition/" + periode)).toString()).isEqualTo("[[3,\"" + level + "\"]]");
		assertThat(json(get(admin, "/api/report/viewAllLocation/" + periode)).toString()).isEqualTo("[[3,\"Branch\"]]");
		assertThat(json(get(admin, "/api/report/viewAllPosition/" + periode)).toString()).isEqualTo("[[3,\"" + b.jobName + "\"]]");
	}

	@Test
	public void anUploadOfMoreThan1200RowsFailsAndImportsNothing() throws Exception {
		Emp admin = createEmployee(null);
		String periode = unique("P");
		StringBuilder csv = new StringBuilder("periode;nip;division;office;organization;birth;age;level;type;gender;education\n");
		// 1201 data rows, one above 1200. Each row gets its own employee number under one unique
		// periode.
		for (int i = 0; i < 1201; i++) {
			csv.append(periode + ";N" + i + ";Regional;Branch;Org;1980-01-01;45;Staff;Permanent;Male;S1\n");
		}
		// The wait ends when a FAILED batch is linked to the staged upload rows of this periode.
		long batchId = upload(admin, "ReportDemography", csv.toString(), "SELECT COUNT(*) FROM report_upload_batch_process WHERE"
				+ " status = 'FAILED' AND id IN (SELECT upload_batch_id FROM report_demography_upload WHERE periode = ?)", periode);

		assertThat(jdbc.queryForMap("SELECT status, error_log FROM report_upload_batch_process WHERE id = ?", batchId))
				.containsEntry("status", "FAILED").containsEntry("error_log", "Upload File Failed. Please Contact Admin.");
		// The failed batch moves no rows into report_demography.
		assertThat(id("SELECT COUNT(*) FROM report_demography WHERE periode = ?", periode)).isZero();
	}

	@Test
	public void btkChartOfAccountsIsKept() throws Exception {
		Emp admin = createEmployee(null);
		String name = unique("Account ");
		String date = unique("2999-");
		assertThat(post(admin, "/api/btkcoa", body("name", name, "date", date, "target", 100, "actual", 80, "achievement", 80))
				.getBody()).contains("Submit BTK Coa Success");
		long id = id("SELECT id FROM report_btk_coa WHERE name = ?", name);
		assertThat(get(admin, "/api/btkcoa").getBody()).contains(name);
		assertThat(json(get(admin, "/api/btkcoa/" + date)).get(0).get("name").asText()).isEqualTo(name);
		assertThat(json(get(admin, "/api/btkcoa/" + id)).get("actual").asDouble()).isEqualTo(80.0);

		assertThat(call(admin, HttpMethod.PUT, "/api/btkcoa/" + id, body("name", name, "date", date, "target", 100, "actual", 90,
				"achievement", 90), String.class).getBody()).contains("Update BTK Coa");
		assertThat(json(get(admin, "/api/btkcoa/" + id)).get("achievement").asDouble()).isEqualTo(90.0);

		// After deletion, reading the id answers 400 with a not-found message.
		assertThat(post(admin, "/api/btkcoa/delete", body("id", id)).getBody()).contains("successfully");
		ResponseEntity<String> gone = get(admin, "/api/btkcoa/" + id);
		assertThat(gone.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(gone.getBody()).contains("BTK Coa not found");
	}

	@Test
	public void productivityCategoriesAndBusinessUnitsAreKept() throws Exception {
		Emp admin = createEmployee(null);
		String category = unique("Category ");
		assertThat(post(admin, "/api/categoryProductivity", body("name", category, "startRange", 0, "endRange", 50,
				"description", "Low")).getBody()).contains("Submit Category Productivity Success");
		long categoryId = id("SELECT id FROM report_category_productivity WHERE name = ?", category);
		assertThat(get(admin, "/api/categoryProductivity").getBody()).contains(category);
		// The update raises the category's endRange from 50 to 60, and the read confirms the new
		// value.
		assertThat(call(admin, HttpMethod.PUT, "/api/categoryProductivity/" + categoryId, body("name", category, "startRange", 0,
				"endRange", 60, "description", "Low"), String.class).getBody()).contains("Update Category Productivity");
		assertThat(json(get(admin, "/api/categoryProductivity/" + categoryId)).get("endRange").asDouble()).isEqualTo(60.0);
		assertThat(post(admin, "/api/categoryProductivity/delete", body("id", categoryId)).getBody()).contains("successfully");
		assertThat(get(admin, "/api/categoryProductivity/" + categoryId).getBody()).contains("Category not found");

		long regional = insert("INSERT INTO hr_regional (name) VALUES (?)", unique("Regional "));
		long branch = insert("INSERT INTO hr_work_location (name, type, regional_id) VALUES (?, 'Branch', ?)",
				unique("Branch "), regional);
		String unit = unique("Unit ");
		assertThat(post(admin, "/api/unitbusiness", body("name", unit, "target", 10, "actual", 5, "achievement", 50,
				"idRegional", regional, "idBranch", branch)).getBody()).contains("Submit Unit Business Success");
		long unitId = id("SELECT id FROM report_unit_business WHERE name = ?", unit);
		assertThat(get(admin, "/api/unitbusiness").getBody()).contains(unit);
		assertThat(call(admin, HttpMethod.PUT, "/api/unitbusiness/" + unitId, body("name", unit, "target", 10, "actual", 8,
				"achievement", 80, "idRegional", regional, "idBranch", branch), String.class).getBody()).contains("Update UnitBusiness");
		JsonNode read = json(get(admin, "/api/unitbusiness/" + unitId));
		assertThat(read.get("achievement").asDouble()).isEqualTo(80.0);
		assertThat(read.get("idBranch").asLong()).isEqualTo(branch);
		// The unit is found both by its regional alone and by regional and branch together.
		assertThat(json(get(admin, "/api/unitbusiness/branch/" + regional)).get(0).get("name").asText()).isEqualTo(unit);
		assertThat(json(get(admin, "/api/unitbusiness/branch/" + regional + "/" + branch)).get(0).get("name").asText())
				.isEqualTo(unit);
		assertThat(post(admin, "/api/unitbusiness/delete", body("id", unitId)).getBody()).contains("successfully");
		assertThat(get(admin, "/api/unitbusiness/" + unitId).getBody()).contains("Unit Business not found");
	}

	@Test
	public void aProductivityUploadImportsItsRowsAndReportsABadRow() throws Exception {
		Emp admin = createEmployee(null);
		Branch b = new Branch();
		String periode = unique("P");
		// The branch name is unique and never inserted, so this row fails the branch lookup while
		// the two good rows stay valid.
		String badRow = periode + ";" + b.regionalName + ";" + unique("Nowhere ") + ";" + b.first.employeeNo + ";1;2;3;4;5";

		// A body without requestType is refused before any batch starts.
		ResponseEntity<String> noType = post(admin, "/api/admin/upload/reportProductivity", body("physicalFileName", "x.csv"));
		assertThat(noType.getBody()).contains("Request Type is Required!");
		long batchId = upload(admin, "ReportProductivity", productivityCsv(b, periode, badRow),
				"SELECT COUNT(*) FROM report_productivity_sales WHERE periode = ?", periode);

		// The download lists all three rows. Exactly one carries an errorText, and it mentions the
		// missing branch.
		JsonNode rows = json(get(admin, "/api/admin/upload/reportProductivity/download/" + batchId));
		assertThat(rows).hasSize(3);
		int bad = 0;
		for (JsonNode row : rows) {
			if (!row.get("errorText").isNull()) {
				assertThat(row.get("errorText").asText()).contains("Branch Not Found");
				bad++;
			}
		}
		assertThat(bad).isEqualTo(1);
		// The batch is FAILED because of the bad row, yet the two valid rows are imported.
		assertThat(jdbc.queryForObject("SELECT status FROM report_upload_batch_process WHERE id = ?", String.class, batchId))
				.isEqualTo("FAILED");
		assertThat(id("SELECT COUNT(*) FROM report_productivity_sales WHERE periode = ?", periode)).isEqualTo(2);
	}

	/** Three uploads sent at the same moment each import their own rows once (the launcher runs one job at a time). */
	@Test
	public void uploadsSentTogetherEachImportTheirOwnRowsOnce() throws Exception {
		Emp admin = createEmployee(null);
		Branch b = new Branch();
		// Three unique periodes, so each upload's rows can be counted apart from the others.
		List<String> periodes = Arrays.asList(unique("P"), unique("P"), unique("P"));
		List<Callable<String>> sends = new ArrayList<>();
		for (String periode : periodes) {
			sends.add(() -> post(admin, "/api/admin/upload/reportProductivity", body("requestType", "ReportProductivity", "physicalFileName",
					periode + ".csv", "attachments", Base64.getEncoder().encodeToString(productivityCsv(b, periode).getBytes(StandardCharsets.UTF_8))))
					.getBody());
		}
		ExecutorService senders = Executors.newFixedThreadPool(3);
		// invokeAll returns after all three posts finish. Each answer must report a successful
		// submission.
		for (Future<String> sent : senders.invokeAll(sends)) {
			assertThat(sent.get()).contains("Submit Upload Process Successfully");
		}
		senders.shutdown();
		String imported = "SELECT COUNT(*) FROM report_productivity_sales WHERE periode = ?";
		for (String periode : periodes) {
			// Waits up to about 30 seconds per periode for its rows to appear.
			for (int i = 0; i < 60 && id(imported, periode) == 0; i++) {
				Thread.sleep(500);
			}
		}
		for (String periode : periodes) {
			// Exactly 2 rows per periode means no file was imported twice and none was mixed with
			// another.
			assertThat(id(imported, periode)).as(periode).isEqualTo(2);
			assertThat(jdbc.queryForObject("SELECT status FROM report_upload_batch_process WHERE physical_file_name = ?", String.class,
					periode + ".csv")).isEqualTo("COMPLETED");
		}
	}

	@Test
	public void productivityReportsAreComputedFromTheUploadedRows() throws Exception {
		Emp admin = createEmployee(null);
		Branch b = new Branch();
		String periode = unique("P");
		upload(admin, "ReportProductivity", productivityCsv(b, periode),
				"SELECT COUNT(*) FROM report_productivity_sales WHERE periode = ?", periode);
		String r = "/" + b.regionalId;
		String first = b.first.employeeNo;

		// Employee first's row carries its actual amount 1000, actual unit 10 and productivity 50,
		// together with the shared job title.
		assertThat(json(get(admin, "/api/reportProductivitySales/so/" + periode + "/" + first)).toString())
				.isEqualTo("[[\"" + periode + "\",\"" + b.jobName + "\",1000.0,10.0,50.0]]");
		assertThat(json(get(admin, "/api/reportProductivitySales/bm/" + periode))).hasSize(2);
		assertThat(json(get(admin, "/api/reportProductivitySales/" + periode + r))).hasSize(2);
		JsonNode byBranch = json(get(admin, "/api/reportProductivitySales/" + periode + r + "/" + b.branchId));
		assertThat(byBranch).hasSize(2);
		assertThat(byBranch.get(0).get("idBranch").asLong()).isEqualTo(b.branchId);
		// 62.5 is the mean of the two productivities, (50 + 75) / 2.
		assertThat(rows(get(admin, "/api/reportProductivitySales/" + periode + "/regional")))
				.contains("[\"" + b.regionalName + "\",62.5]");

		// 20.0 equals the mean of the two actual units, (10 + 30) / 2.
		assertThat(json(get(admin, "/api/report/reportSummaryAvgBranch" + r + "/" + periode)).toString())
				.isEqualTo("[[20.0,\"" + b.branchName + "\",\"" + b.regionalName + "\"]]");
		JsonNode summary = json(get(admin, "/api/report/reportSummary" + r + "/" + periode)).get(0);
		// 2000.0 and 3000.0 equal the means of the actual amounts (1000, 3000) and the target
		// amounts (2000, 4000). 62.5 again equals the mean productivity.
		assertThat(summary.get(0).asDouble()).isEqualTo(2000.0);
		assertThat(summary.get(1).asDouble()).isEqualTo(3000.0);
		assertThat(summary.get(2).asDouble()).isEqualTo(62.5);
		assertThat(summary.get(3).asText()).isEqualTo(b.branchName);
		insert("INSERT INTO hr_work_location (name, type, regional_id) VALUES (?, 'Branch', ?)", unique("Branch "), b.regionalId);
		long otherRegional = insert("INSERT INTO hr_regional (name) VALUES (?)", unique("Regional "));
		long otherBranch = insert("INSERT INTO hr_work_location (name, type, regional_id) VALUES (?, 'Branch', ?)", unique("Branch "), otherRegional);
		// A productivity row on a branch of another regional, which the national average must take
		// in.
		insert("INSERT INTO report_productivity_sales (periode, nip, id_regional, id_branch, productivity) VALUES (?, 'X', ?, ?, '0')", periode,
				otherRegional, otherBranch);
		// The expected value comes from the same join over every row in the table, so it stays
		// right whatever other tests have uploaded.
		assertThat(json(get(admin, "/api/report/reportSummaryAvgNational")).get(0).asDouble()).isCloseTo(jdbc.queryForObject("SELECT AVG(rp.productivity)"
				+ " FROM report_productivity_sales rp JOIN hr_work_location wl ON wl.id = rp.id_branch JOIN hr_regional hr ON hr.id = wl.regional_id",
				Double.class), within(1e-9));
		// Each employee row pairs the employee number with productivity as text.
		String[] employees = { "[\"" + first + "\",\"50\"]", "[\"" + b.second.employeeNo + "\",\"75\"]" };
		assertThat(rows(get(admin, "/api/report/reportSummaryCountEmployee" + r + "/" + periode))).containsExactlyInAnyOrder(employees);
		assertThat(rows(get(admin, "/api/report/reportDetailCountEmployee" + r + "/" + b.branchId + "/" + periode)))
				.containsExactlyInAnyOrder(employees);

		JsonNode detail = json(get(admin, "/api/report/reportDetail" + r + "/" + b.branchId + "/" + periode));
		assertThat(detail).hasSize(2);
		// The detail row is picked by its last column, the employee number. Column 4 matches
		// first's actual unit of 10, and column 5 matches its productivity of 50.
		JsonNode mine = row(detail, first);
		assertThat(mine.get(1).asText()).isEqualTo(b.jobName);
		assertThat(mine.get(4).asDouble()).isEqualTo(10.0);
		assertThat(mine.get(5).asDouble()).isEqualTo(50.0);
		assertThat(mine.get(6).asText()).isEqualTo(b.branchName);
	}
}
