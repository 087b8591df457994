package com.pridelia.talents.app;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Base of the tests: the whole program on a random port against the test database, with helpers that make
 * employees and users through SQL and call the API with a token from /oauth/token.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTest {

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	protected JdbcTemplate jdbc;

	@Autowired
	protected PasswordEncoder passwordEncoder;

	@Value("${security.oauth2.client.client-id}")
	private String clientId;

	@Value("${security.oauth2.client.client-secret}")
	private String clientSecret;

	/** An employee made by {@link #createEmployee}, with the user that signs in as it. */
	protected static class Emp {
		public long employeeId;
		public long employmentId;
		public long assignmentId;
		public long positionId;
		public long organizationId;
		public String employeeNo;
		public String username;
		public String password;
	}

	/** A name that no earlier run used. */
	protected static String unique(String prefix) {
		// Eight hex characters of a random UUID, so "emp" becomes something like "emp3f9a0c21".
		// Clashes are unlikely, not impossible.
		return prefix + UUID.randomUUID().toString().substring(0, 8);
	}

	/** A JSON body: keys and values in turn. */
	protected static Map<String, Object> body(Object... keysAndValues) {
		// Keeps insertion order. An odd number of arguments fails on the missing last value, and a
		// key that is not a String fails its cast.
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/**
	 * Runs an INSERT and returns the generated id. Args are bound with setObject, so the driver
	 * picks each type.
	 */
	protected long insert(String sql, Object... args) {
		KeyHolder keys = new GeneratedKeyHolder();
		jdbc.update(connection -> {
			java.sql.PreparedStatement ps = connection.prepareStatement(sql, java.sql.Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return ps;
		}, keys);
		return keys.getKey().longValue();
	}

	/**
	 * Makes an organization, a position in it, an employee with an employment and a primary assignment of today
	 * (reporting to directTo's employment when it is given), and an enabled user (password "secret") whose group
	 * holds the given authorities.
	 */
	protected Emp createEmployee(Emp directTo, String... authorities) {
		Emp e = new Emp();
		String name = unique("emp");
		// The order follows the ids each row needs: organization and level before the position,
		// employee before employment, employment before assignment, and user before its group
		// membership.
		e.organizationId = insert("INSERT INTO hr_organization (name, start_date, end_date) VALUES (?, '2000-01-01', '2099-12-31')",
				"Org " + name);
		long level = insert("INSERT INTO hr_position_level (name, sequence) VALUES (?, 1)", "Level " + name);
		e.positionId = insert("INSERT INTO hr_position (name, organization_id, position_level_id, start_date, end_date)"
				+ " VALUES (?, ?, ?, '2000-01-01', '2099-12-31')", "Position " + name, e.organizationId, level);
		e.employeeId = insert("INSERT INTO hr_employee (name, gender, religion, email) VALUES (?, 'Male', 'Islam', ?)",
				"Name " + name, name + "@example.com");
		// The employee number is the name upper-cased, e.g. "EMP3F9A0C21", while the username
		// keeps the lower case.
		e.employeeNo = name.toUpperCase();
		e.employmentId = insert("INSERT INTO hr_employment (employee_id, name, effective_date) VALUES (?, ?, '2015-01-01')",
				e.employeeId, e.employeeNo);
		// Dates from 2015-01-01 to 2099-12-31 make the assignment current today.
		e.assignmentId = insert("INSERT INTO hr_assignment (employment_id, position_id, primary_flag, start_date, end_date,"
				+ " employment_direct_to_id, status, employee_status) VALUES (?, ?, TRUE, '2015-01-01', '2099-12-31', ?, 'Active', 'Permanent')",
				e.employmentId, e.positionId, directTo == null ? null : directTo.employmentId);
		e.username = name;
		e.password = "secret";
		// Only the encoded password is stored; e.password keeps the plain text for signIn.
		insert("INSERT INTO users (username, password, enabled, email, employee_id, password_changed) VALUES (?, ?, TRUE, ?, ?, TRUE)",
				e.username, passwordEncoder.encode(e.password), name + "@example.com", e.employeeId);
		long group = insert("INSERT INTO sec_groups (group_name, talents_locked) VALUES (?, FALSE)", "Group " + name);
		insert("INSERT INTO group_members (username, group_id) VALUES (?, ?)", e.username, group);
		// With no authorities given, the group is left without any.
		for (String authority : authorities) {
			insert("INSERT INTO group_authorities (group_id, authority) VALUES (?, ?)", group, authority);
		}
		return e;
	}

	/** The answer of /oauth/token to the password grant. */
	@SuppressWarnings("rawtypes")
	protected ResponseEntity<Map> signIn(String username, String password) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("grant_type", "password");
		form.add("username", username);
		form.add("password", password);
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		// The client credentials go as basic auth and the user's credentials in the form.
		return rest.withBasicAuth(clientId, clientSecret).postForEntity("/oauth/token", new HttpEntity<>(form, headers), Map.class);
	}

	protected String token(Emp e) {
		// Signs in again on every call, so each API call first makes a token request. A failed
		// sign-in gives a null token.
		return (String) signIn(e.username, e.password).getBody().get("access_token");
	}

	/** Calls the API as the employee, with a JSON body where one is given. */
	protected <T> ResponseEntity<T> call(Emp e, HttpMethod method, String url, Object body, Class<T> type) {
		HttpHeaders headers = new HttpHeaders();
		headers.setBearerAuth(token(e));
		headers.setContentType(MediaType.APPLICATION_JSON);
		return rest.exchange(url, method, new HttpEntity<>(body, headers), type);
	}

	protected ResponseEntity<String> get(Emp e, String url) {
		return call(e, HttpMethod.GET, url, null, String.class);
	}

	protected ResponseEntity<String> post(Emp e, String url, Object body) {
		return call(e, HttpMethod.POST, url, body, String.class);
	}
}
