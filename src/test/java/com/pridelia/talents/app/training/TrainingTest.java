package com.pridelia.talents.app.training;


import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.ApiTest;

/**
 * Base of the training tests: JSON bodies and answers, and the rows of trn_ tables that the tests look up.
 */
public abstract class TrainingTest extends ApiTest {

	protected static final ObjectMapper JSON = new ObjectMapper();

	protected JsonNode json(ResponseEntity<String> answer) {
		try {
			return JSON.readTree(answer.getBody());
		} catch (Exception ex) {
			throw new AssertionError(answer.getStatusCode() + " " + answer.getBody(), ex);
		}
	}

	/** The id of the row of the table whose column holds the value. */
	protected long idOf(String table, String column, Object value) {
		return jdbc.queryForObject("SELECT MAX(id) FROM " + table + " WHERE " + column + " = ?", Long.class, value);
	}

	protected int count(String table, String column, Object value) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE " + column + " = ?", Integer.class, value);
	}
}
