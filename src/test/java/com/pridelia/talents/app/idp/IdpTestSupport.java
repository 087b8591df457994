package com.pridelia.talents.app.idp;

import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.ApiTest;

import org.springframework.http.ResponseEntity;

/** Helpers of the IDP tests: JSON answers as lists and maps, employees whose employment runs until 2099. */
public abstract class IdpTestSupport extends ApiTest {

	private static final ObjectMapper JSON = new ObjectMapper();

	protected static List<Map<String, Object>> list(ResponseEntity<String> r) throws Exception {
		return JSON.readValue(r.getBody(), new TypeReference<List<Map<String, Object>>>() {});
	}

	protected static Map<String, Object> map(ResponseEntity<String> r) throws Exception {
		return JSON.readValue(r.getBody(), new TypeReference<Map<String, Object>>() {});
	}

	/** An employee as createEmployee makes it, whose employment has a termination date (the coaching code reads it). */
	protected Emp employee(Emp directTo) {
		Emp e = createEmployee(directTo, "Admin");
		jdbc.update("UPDATE hr_employment SET termination_date = '2099-12-31' WHERE id = ?", e.employmentId);
		return e;
	}

	protected long positionLevelOf(Emp e) {
		return jdbc.queryForObject("SELECT position_level_id FROM hr_position WHERE id = ?", Long.class, e.positionId);
	}

	/** The id of the newest row of a table that the code inserts with JDBC and does not answer. */
	protected long lastId(String table, String where, Object... args) {
		return jdbc.queryForObject("SELECT MAX(id) FROM " + table + " WHERE " + where, Long.class, args);
	}
}
