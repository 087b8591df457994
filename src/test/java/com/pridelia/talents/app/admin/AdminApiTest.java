package com.pridelia.talents.app.admin;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.LocalDate;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.ApiTest;

/** Helpers of the admin set-up tests: JSON bodies, saved ids and error messages. */
public abstract class AdminApiTest extends ApiTest {

	private static final ObjectMapper JSON = new ObjectMapper();

	/**
	 * ISO yyyy-MM-dd date, that many days from today in the JVM's time zone: day(-2) is two days
	 * ago.
	 */
	protected static String day(int fromToday) {
		return LocalDate.now().plusDays(fromToday).toString();
	}

	/** The body of a 200 answer. */
	protected static JsonNode ok(ResponseEntity<String> response) throws Exception {
		// The body goes into the failure message, so an unexpected answer shows its text.
		assertThat(response.getStatusCode()).as(response.getBody()).isEqualTo(HttpStatus.OK);
		return JSON.readTree(response.getBody());
	}

	/** The id of a "Save ... successfully" answer. */
	protected static long saved(ResponseEntity<String> response) throws Exception {
		JsonNode node = ok(response);
		// A 200 can still carry error true; that fails here.
		assertThat(node.get("error").asBoolean()).isFalse();
		return node.get("id").asLong();
	}

	/** The message of a refusal. */
	protected static String refused(ResponseEntity<String> response) throws Exception {
		assertThat(response.getStatusCode()).as(response.getBody()).isEqualTo(HttpStatus.BAD_REQUEST);
		return JSON.readTree(response.getBody()).get("message").asText();
	}

	/** The ids of the elements of a JSON array. */
	protected static java.util.List<Long> ids(JsonNode array) {
		java.util.List<Long> ids = new java.util.ArrayList<>();
		// Every element needs an id field; a missing one ends in a NullPointerException.
		array.forEach(n -> ids.add(n.get("id").asLong()));
		return ids;
	}
}
