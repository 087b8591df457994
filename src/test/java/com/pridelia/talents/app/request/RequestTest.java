package com.pridelia.talents.app.request;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.ApiTest;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.ResponseEntity;

/**
 * Base of the request tests: an employee with a direct supervisor, both at a work location, and a one-level
 * workflow (the line manager approves) for the request categories the tests name.
 */
public abstract class RequestTest extends ApiTest {

	protected static final ObjectMapper JSON = new ObjectMapper();

	/** Puts the employee's assignment at a new work location of the given type. */
	protected long locate(Emp e, String type) {
		// The location type chosen here is what workflow() later matches its eligibility row on.
		long location = insert("INSERT INTO hr_work_location (name, type, is_active) VALUES (?, ?, TRUE)", unique("Loc "), type);
		jdbc.update("UPDATE hr_assignment SET location_id = ? WHERE id = ?", location, e.assignmentId);
		return location;
	}

	/** A request category of the module whose requests of the employee's position level the line manager approves. */
	protected long workflow(Emp e, String module, String categoryName) {
		// Reuses a category of that name and module when one exists, so tests naming the same
		// category share it.
		Long category = jdbc.queryForList("SELECT id FROM hr_request_category_type WHERE name = ? AND `module` = ?", Long.class,
				categoryName, module).stream().findFirst().orElse(null);
		if (category == null) {
			category = insert("INSERT INTO hr_request_category_type (name, `module`, active_flag) VALUES (?, ?, TRUE)", categoryName, module);
		}
		// The employee must be located first, because with no location the join yields no row and
		// queryForObject throws.
		String type = jdbc.queryForObject("SELECT l.type FROM hr_assignment a JOIN hr_work_location l ON l.id = a.location_id"
				+ " WHERE a.id = ?", String.class, e.assignmentId);
		long positionLevel = jdbc.queryForObject("SELECT position_level_id FROM hr_position WHERE id = ?", Long.class, e.positionId);
		// Each call makes a new group, so workflows made here never share one.
		long group = insert("INSERT INTO wf_approval_group (name, active_flag) VALUES ('Line Manager', TRUE)");
		long wf = insert("INSERT INTO wf_master (name, active_flag, development_program, sla, auto_reject_flag) VALUES (?, TRUE, 'All', 3, FALSE)",
				unique("WF "));
		insert("INSERT INTO wf_master_detail (wf_master_id, approval_group_id, sequence_no, skip_level, sla, type, active_flag)"
				+ " VALUES (?, ?, 1, 0, 3, 'Sender', TRUE)", wf, group);
		// Only requests of this category from this position level and location type are routed to
		// the workflow.
		insert("INSERT INTO wf_master_eligibility (category_id, position_level_id, work_location_type, workflow_id, active_flag)"
				+ " VALUES (?, ?, ?, ?, TRUE)", category, positionLevel, type, wf);
		return category;
	}

	/** An employee reporting to a new supervisor, both located; the supervisor is {@code boss[0]} when given. */
	protected Emp[] employeeAndBoss(String... authorities) {
		// The boss comes first so the employee can be created under it. Both get the same
		// authorities, and the array holds the employee at 0 and the boss at 1.
		Emp boss = createEmployee(null, authorities);
		locate(boss, "Head Office");
		Emp e = createEmployee(boss, authorities);
		locate(e, "Head Office");
		return new Emp[] { e, boss };
	}

	protected JsonNode json(ResponseEntity<String> answer) {
		try {
			return JSON.readTree(answer.getBody());
		} catch (Exception ex) {
			// A body that is not JSON fails the test with the status and body in the message.
			throw new AssertionError(answer.getStatusCode() + " " + answer.getBody(), ex);
		}
	}

	/** The approval request of the given module and request. */
	protected long dataApproval(String module, long objectRefId) {
		// Throws unless exactly one approval row matches.
		return jdbc.queryForObject("SELECT id FROM wf_data_approval WHERE `module` = ? AND object_ref_id = ?", Long.class, module, objectRefId);
	}

	/** The boss decides the approval request through the approval endpoint. */
	protected ResponseEntity<String> decide(Emp approver, long dataApprovalId, String status) {
		Map<String, Object> body = new HashMap<>();
		body.put("dataApprovalId", dataApprovalId);
		body.put("status", status);
		body.put("actionNote", "ok");
		return post(approver, "/api/user/dataApproval/actionApproval", body);
	}
}
