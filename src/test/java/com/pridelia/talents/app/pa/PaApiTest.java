package com.pridelia.talents.app.pa;

import static org.assertj.core.api.Assertions.assertThat;


import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.ApiTest;

/** Helpers of the performance appraisal admin tests: JSON bodies, saved ids and refusals. */
public abstract class PaApiTest extends ApiTest {

	private static final ObjectMapper JSON = new ObjectMapper();

	/** The body of a 200 answer. */
	protected static JsonNode ok(ResponseEntity<String> response) throws Exception {
		// The body is the failure description, so a wrong status shows the server's message.
		assertThat(response.getStatusCode()).as(response.getBody()).isEqualTo(HttpStatus.OK);
		return JSON.readTree(response.getBody());
	}

	/** The id of a "Save ... successfully" answer. */
	protected static long saved(ResponseEntity<String> response) throws Exception {
		JsonNode node = ok(response);
		// A 200 answer can still carry error true, which counts as a failure here.
		assertThat(node.get("error").asBoolean()).as(response.getBody()).isFalse();
		return node.get("id").asLong();
	}

	/** The message of a refusal. */
	protected static String refused(ResponseEntity<String> response) throws Exception {
		// Refusals come as 400 with their text under message.
		assertThat(response.getStatusCode()).as(response.getBody()).isEqualTo(HttpStatus.BAD_REQUEST);
		return JSON.readTree(response.getBody()).get("message").asText();
	}

	/** The values of one field over the elements of a JSON array (or of the content of a page). */
	protected static java.util.List<String> values(JsonNode arrayOrPage, String field) {
		// A paged answer keeps its rows under content; a plain array is used as it is. path makes
		// an absent field read as an empty string.
		JsonNode array = arrayOrPage.has("content") ? arrayOrPage.get("content") : arrayOrPage;
		java.util.List<String> values = new java.util.ArrayList<>();
		array.forEach(n -> values.add(n.path(field).asText()));
		return values;
	}

	/** Deletes through the given endpoint and checks the answer. */
	protected void delete(Emp admin, String url, long id, String objectName) throws Exception {
		JsonNode node = ok(post(admin, url, body("id", id)));
		// The message must read exactly "Delete <objectName> successfully".
		assertThat(node.get("message").asText()).isEqualTo("Delete " + objectName + " successfully");
	}
}
