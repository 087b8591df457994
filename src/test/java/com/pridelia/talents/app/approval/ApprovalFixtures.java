package com.pridelia.talents.app.approval;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.springframework.amqp.rabbit.connection.Connection;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.beans.factory.annotation.Autowired;

import com.pridelia.talents.app.ApiTest;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.GetResponse;

/**
 * What the approval tests share: employees with a work location (the workflow eligibility needs its type), request
 * categories, a line-manager workflow of some levels, and a look into the notification queues.
 */
public abstract class ApprovalFixtures extends ApiTest {

	/**
	 * Must equal the work_location_type that workflow writes into the eligibility row.
	 */
	protected static final String LOCATION_TYPE = "Head Office";

	@Autowired
	ConnectionFactory rabbit;

	/** An employee (see createEmployee) whose primary assignment is at a work location of LOCATION_TYPE. */
	protected Emp employee(Emp directTo) {
		Emp e = createEmployee(directTo);
		// The location is named after the username, so each employee gets its own.
		long location = insert("INSERT INTO hr_work_location (name, type, is_active) VALUES (?, ?, TRUE)", "Loc " + e.username, LOCATION_TYPE);
		jdbc.update("UPDATE hr_assignment SET location_id = ? WHERE id = ?", location, e.assignmentId);
		return e;
	}

	/** The request category of that name (made once). */
	protected long category(String module, String name) {
		List<Long> ids = jdbc.queryForList("SELECT id FROM hr_request_category_type WHERE name = ? ORDER BY id", Long.class, name);
		// Looked up by name alone. When the category exists its module is not checked, and the
		// lowest id wins.
		return ids.isEmpty() ? insert("INSERT INTO hr_request_category_type (module, name, active_flag) VALUES (?, ?, TRUE)", module, name) : ids.get(0);
	}

	/**
	 * A workflow whose levels are each the line manager of the level before (the first: the requester's), made
	 * eligible for the requester's position level in the category.
	 */
	protected long workflow(long categoryId, Emp requester, int levels) {
		// A fresh group per workflow. Every level below uses it, with skip_level 0 and type
		// 'Sender'.
		long group = insert("INSERT INTO wf_approval_group (name, active_flag) VALUES ('Line Manager', TRUE)");
		long workflow = insert("INSERT INTO wf_master (name, active_flag, development_program) VALUES (?, TRUE, 'All')", unique("WF "));
		for (int level = 1; level <= levels; level++) {
			insert("INSERT INTO wf_master_detail (wf_master_id, approval_group_id, sequence_no, skip_level, type, active_flag)"
					+ " VALUES (?, ?, ?, 0, 'Sender', TRUE)", workflow, group, level);
		}
		// The eligibility is tied to this requester's position level.
		Long positionLevel = jdbc.queryForObject("SELECT position_level_id FROM hr_position WHERE id = ?", Long.class, requester.positionId);
		insert("INSERT INTO wf_master_eligibility (category_id, position_level_id, work_location_type, workflow_id, active_flag)"
				+ " VALUES (?, ?, ?, ?, TRUE)", categoryId, positionLevel, LOCATION_TYPE, workflow);
		return workflow;
	}

	protected Map<String, Object> approvalOf(String module, String objectRefName, long objectRefId) {
		// queryForMap throws unless exactly one row matches.
		return jdbc.queryForMap("SELECT * FROM wf_data_approval WHERE `module` = ? AND object_ref_name = ? AND object_ref_id = ?",
				module, objectRefName, objectRefId);
	}

	protected static String requestNo(String submitAnswer) {
		// (?s) lets the answer span lines, and the number ends at the first ')'. With no match the
		// whole answer comes back unchanged.
		return submitAnswer.replaceAll("(?s).*\\(Request No : ([^)]*)\\).*", "$1");
	}

	/**
	 * Waits (up to 10 s) for a message of the queue that the predicate picks, and gives it back; the other messages
	 * seen meanwhile go back to the queue for their own readers.
	 */
	protected String awaitMessage(String queue, Predicate<String> mine) throws Exception {
		return awaitMessage(queue, mine, 10000);
	}

	/** The same, waiting up to that many milliseconds. */
	protected String awaitMessage(String queue, Predicate<String> mine, long wait) throws Exception {
		try (Connection connection = rabbit.createConnection()) {
			Channel channel = connection.createChannel(false);
			List<Long> others = new ArrayList<>();
			try {
				long deadline = System.currentTimeMillis() + wait;
				while (System.currentTimeMillis() < deadline) {
					// Without auto-ack each message stays unacknowledged on this channel, so the
					// next get moves on instead of seeing it again.
					GetResponse response = channel.basicGet(queue, false);
					if (response == null) {
						// Empty queue: poll again after 200 ms until the deadline.
						Thread.sleep(200);
						continue;
					}
					String message = new String(response.getBody(), "UTF-8");
					if (mine.test(message)) {
						// Only the picked message is acknowledged, and so removed from the queue.
						channel.basicAck(response.getEnvelope().getDeliveryTag(), false);
						return message;
					}
					others.add(response.getEnvelope().getDeliveryTag());
				}
				// null on timeout; callers assert on it.
				return null;
			} finally {
				// Runs in finally, so the skipped messages are requeued even when the wait throws.
				for (Long tag : others) {
					channel.basicNack(tag, false, true);
				}
				channel.close();
			}
		}
	}
}
