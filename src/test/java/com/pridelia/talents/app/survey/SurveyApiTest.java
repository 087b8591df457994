/*
 * Exercises the employee survey REST endpoints end to end through the inherited HTTP helpers,
 * checking answers by JSON body, message text or status and by direct JDBC reads of the survey
 * tables. Small helpers create a session, a question group or a question through the API and then
 * read the new row's id back by its text, so every test builds its own data under names from
 * unique. One GreenMail SMTP server sits in a static field: the first test to run starts it, and
 * later tests reuse it. The invitation test reads the RabbitMQ queue notifFYI, and the upload test
 * polls the database because the import finishes after the upload call returns.
 */
package com.pridelia.talents.app.survey;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.pridelia.talents.app.ApiTest;
import com.pridelia.talents.app.services.EmailSenderService;
import com.pridelia.talents.app.services.empsurvey.EmailSurveyService;

/** Employee survey: sessions, questions, the question upload, eligibility, invitations and answers. */
public class SurveyApiTest extends ApiTest {

	/**
	 * One Jackson mapper, used only to turn response bodies into trees.
	 */
	private static final ObjectMapper JSON = new ObjectMapper();
	private static GreenMail smtp;

	/**
	 * Used to read the notifFYI queue and to put back messages that were taken off it but not
	 * wanted.
	 */
	@Autowired
	private RabbitTemplate rabbit;
	/**
	 * The two mail services are called directly rather than over HTTP, so their mail goes straight
	 * to the SMTP host configured below.
	 */
	@Autowired
	private EmailSurveyService emailSurveyService;
	@Autowired
	private EmailSenderService emailSenderService;
	/**
	 * GreenMail binds to this host and port, so the mail the application sends arrives in it.
	 */
	@Value("${spring.mail.host}")
	private String mailHost;
	@Value("${spring.mail.port}")
	private int mailPort;

	/** GreenMail stands in for the SMTP server at the address of the spring.mail settings. */
	@Before
	public void startSmtp() {
		// The server is assigned before start is called, so this check passes only once, whether
		// or not start succeeds.
		if (smtp == null) {
			smtp = new GreenMail(new ServerSetup(mailPort, mailHost, ServerSetup.PROTOCOL_SMTP));
			try {
				// A failed start surfaces as a RuntimeException, so the tests go on with the port
				// as it is.
				smtp.start();
			} catch (RuntimeException addressInUse) {
				// another run serves it already
			}
		}
	}

	/**
	 * A null body is parsed as the JSON literal null, which yields a NullNode instead of failing
	 * on a null argument.
	 */
	private static JsonNode json(ResponseEntity<String> response) throws Exception {
		return JSON.readTree(response.getBody() == null ? "null" : response.getBody());
	}

	/**
	 * queryForObject needs exactly one row, so lookups by name only work while that text is held
	 * by a single row; a MAX over no rows gives null, and unboxing that null to long throws.
	 */
	private long id(String sql, Object... args) {
		return jdbc.queryForObject(sql, Long.class, args);
	}

	/** Starts a session with a new periode and answers its id. */
	private long startSession(Emp admin, String periode) {
		// The submit call reports success only through its message text, so the id is read back
		// afterwards by the periode.
		ResponseEntity<String> started = post(admin, "/api/empsurvey/session/submit",
				body("periode", periode, "start_date", "2026-01-01", "end_date", "2026-12-31"));
		assertThat(started.getBody()).contains("Start or Edit Session Success");
		return id("SELECT id FROM survey_session WHERE periode = ?", periode);
	}

	/** Makes an active question group of weight 0 (the active weights may not pass 100) and answers its id. */
	private long newGroup(Emp admin, String name) {
		// Weight 0 means that creating the group cannot fail, however many active groups earlier
		// tests left behind.
		ResponseEntity<String> made = post(admin, "/api/empsurvey/groupquestion/submit",
				body("question_type", name, "weight", 0, "actives", true));
		assertThat(made.getStatusCode()).isEqualTo(HttpStatus.OK);
		return id("SELECT id FROM survey_question_type WHERE question_type = ?", name);
	}

	/**
	 * Questions start at weight 40 within their group; the totals that the tests check are reached
	 * by updating or adding questions on top of this.
	 */
	private long newQuestion(Emp admin, long groupId, String text, boolean active) {
		ResponseEntity<String> made = post(admin, "/api/empsurvey/surveyquestion/submit", body("survey_questions", text,
				"weight", 40, "question_type_id", groupId, "actives", active, "free_text", false));
		assertThat(made.getStatusCode()).isEqualTo(HttpStatus.OK);
		return id("SELECT id FROM survey_question WHERE survey_questions = ?", text);
	}

	@Test
	public void sessionsAreStartedListedReadUpdatedAndEnded() throws Exception {
		Emp admin = createEmployee(null);
		String periode = unique("Periode ");
		long id = startSession(admin, periode);

		assertThat(get(admin, "/api/empsurvey/session").getBody()).contains(periode);
		assertThat(get(admin, "/api/empsurvey/sessionperiode").getBody()).contains(periode);
		assertThat(json(get(admin, "/api/empsurvey/session/" + id)).get("periode").asText()).isEqualTo(periode);
		// sessionbyid takes no id, and the assertion expects it to answer with the session just
		// started.
		assertThat(json(get(admin, "/api/empsurvey/sessionbyid")).get("id").asLong()).isEqualTo(id);
		assertThat(json(get(admin, "/api/empsurvey/sessionperiode/" + periode)).get("id").asLong()).isEqualTo(id);

		String renamed = periode + " b";
		assertThat(post(admin, "/api/empsurvey/session/update",
				body("id", id, "periode", renamed, "start_date", "2026-02-01", "end_date", "2026-11-30")).getBody())
						.contains("Edit Session Success");
		JsonNode updated = json(get(admin, "/api/empsurvey/session/" + id));
		assertThat(updated.get("periode").asText()).isEqualTo(renamed);
		assertThat(updated.get("startDate").asText()).isEqualTo("2026-02-01");

		// The session to end is named by its periode alone; the blank dates go with the request,
		// and the result is checked through the status field.
		assertThat(post(admin, "/api/empsurvey/session/ended",
				body("periode", renamed, "start_date", "", "end_date", "", "status", "Ended")).getStatusCode())
						.isEqualTo(HttpStatus.OK);
		assertThat(json(get(admin, "/api/empsurvey/session/" + id)).get("status").asText()).isEqualTo("Ended");

		// The duplicate check uses the renamed periode and still applies after the session has
		// ended.
		ResponseEntity<String> again = post(admin, "/api/empsurvey/session/submit",
				body("periode", renamed, "start_date", "2026-01-01", "end_date", "2026-12-31"));
		assertThat(again.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(again.getBody()).contains("Periode already exist or exactly same");
	}

	@Test
	public void groupQuestionsAndQuestionsAreKeptViewedAndDeleted() throws Exception {
		Emp admin = createEmployee(null);
		String group = unique("Group ");
		long groupId = newGroup(admin, group);
		// Groups are read back in camelCase fields although they are submitted with snake_case
		// keys.
		assertThat(json(get(admin, "/api/empsurvey/groupquestion/" + groupId)).get("questionType").asText()).isEqualTo(group);
		assertThat(post(admin, "/api/empsurvey/groupquestion/update",
				body("id", groupId, "question_type", group + " b", "weight", 0, "actives", true)).getStatusCode())
						.isEqualTo(HttpStatus.OK);
		assertThat(get(admin, "/api/empsurvey/groupquestion").getBody()).contains(group + " b");
		assertThat(get(admin, "/api/empsurvey/groupquestion/find?questionType=" + group + " b&usage=x").getBody())
				.contains(group + " b");

		String text = unique("Question ");
		long questionId = newQuestion(admin, groupId, text, true);
		assertThat(post(admin, "/api/empsurvey/surveyquestion/update", body("id", questionId, "survey_questions", text + " b",
				"weight", 60, "question_type_id", groupId, "actives", true, "free_text", true)).getStatusCode())
						.isEqualTo(HttpStatus.OK);
		assertThat(get(admin, "/api/empsurvey/surveyquestion").getBody()).contains(text + " b");
		// The question is looked up by its group id here, not by its own id.
		assertThat(get(admin, "/api/empsurvey/maxsurveyquestion/" + groupId).getBody()).contains(text + " b");
		assertThat(get(admin, "/api/empsurvey/surveyquestionwithqt").getBody()).contains(text + " b");
		assertThat(get(admin, "/api/empsurvey/groupquestionactive").getBody()).contains(group + " b");
		assertThat(get(admin, "/api/empsurvey/surveyquestion/" + questionId).getBody()).contains(text + " b");

		JsonNode view = json(get(admin, "/api/empsurvey/vwsurveyquestion/" + questionId));
		assertThat(view.get("questionType").asText()).isEqualTo(group + " b");
		assertThat(view.get("weight").asDouble()).isEqualTo(60.0);
		String inactive = unique("Inactive ");
		long inactiveId = newQuestion(admin, groupId, inactive, false);
		// vwsurveyquestion has nothing for an inactive question and answers with an empty body,
		// while vwsurveyquestionall still returns it with active false.
		assertThat(get(admin, "/api/empsurvey/vwsurveyquestion/" + inactiveId).getBody()).isNull();
		assertThat(json(get(admin, "/api/empsurvey/vwsurveyquestionall/" + inactiveId)).get("active").asBoolean()).isFalse();

		// The active question weighs 60 after its update, so adding 50 gives 110, which is over
		// the limit of 100; the refusal shows only in the body text.
		ResponseEntity<String> tooHeavy = post(admin, "/api/empsurvey/surveyquestion/submit", body("survey_questions",
				unique("Heavy "), "weight", 50, "question_type_id", groupId, "actives", true, "free_text", false));
		assertThat(tooHeavy.getBody()).contains("Warning!!! Total Weight Maximum 100 %");
		// Weight 0 and inactive cannot get round the rule that names must differ: the updated text
		// of the first question already holds this name.
		ResponseEntity<String> sameName = post(admin, "/api/empsurvey/surveyquestion/submit", body("survey_questions",
				text + " b", "weight", 0, "question_type_id", groupId, "actives", false, "free_text", false));
		assertThat(sameName.getBody()).contains("Question name already exist or exactly same");
		// A weight of 101 is over 100 on its own, whatever other groups exist.
		ResponseEntity<String> heavyGroup = post(admin, "/api/empsurvey/groupquestion/submit",
				body("question_type", unique("Heavy "), "weight", 101, "actives", true));
		assertThat(heavyGroup.getBody()).contains("Warning!!! Total Weight Maximum 100 %");

		// A group is only deleted once no questions point to it, so both questions, including the
		// inactive one, go first.
		ResponseEntity<String> notEmpty = post(admin, "/api/empsurvey/groupquestion/delete", body("id", groupId));
		assertThat(notEmpty.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(notEmpty.getBody()).contains("Please Check And Delete Survey Question First");
		assertThat(post(admin, "/api/empsurvey/surveyquestion/delete", body("id", questionId)).getBody())
				.contains("Delete question Success");
		assertThat(post(admin, "/api/empsurvey/surveyquestion/delete", body("id", inactiveId)).getBody())
				.contains("Delete question Success");
		assertThat(post(admin, "/api/empsurvey/groupquestion/delete", body("id", groupId)).getBody())
				.contains("Delete groupquestion Success");
		assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM survey_question_type WHERE id = ?", Long.class, groupId)).isZero();
	}

	@Test
	public void aMissingSessionOrQuestionAnswersNothing() {
		Emp admin = createEmployee(null);
		// Long.MAX_VALUE serves as an id that no row holds; each lookup must answer 200 with an
		// empty body rather than an error status.
		for (String url : Arrays.asList("/api/empsurvey/session/", "/api/empsurvey/surveyquestion/",
				"/api/empsurvey/vwsurveyquestion/", "/api/empsurvey/vwsurveyquestionall/", "/api/empsurvey/groupquestion/")) {
			ResponseEntity<String> missing = get(admin, url + Long.MAX_VALUE);
			assertThat(missing.getStatusCode()).isEqualTo(HttpStatus.OK);
			assertThat(missing.getBody()).isNull();
		}
		assertThat(get(admin, "/api/empsurvey/sessionperiode/" + unique("none")).getBody()).isNull();
	}

	@Test
	public void anUploadedQuestionFileIsImportedAndItsBadRowReported() throws Exception {
		Emp admin = createEmployee(null);
		String group = unique("Upload group ");
		newGroup(admin, group);
		String good = unique("Uploaded ");
		String bad = unique("Orphan ");
		// A semicolon-separated CSV with a header line; the first row names the group just made,
		// and the second names a group that does not exist.
		String csv = "surveyQuestions;weight;questionType;active;freeText\n" + good + ";10;" + group + ";true;false\n" + bad
				+ ";10;" + unique("No such group ") + ";true;false\n";
		String file = unique("questions") + ".csv";

		// Without an attachments field, the upload is refused before any batch is started.
		ResponseEntity<String> none = post(admin, "/api/upload/surveyQuestion", body("physicalFileName", file));
		assertThat(none.getBody()).contains("Attachment is Required");
		// The file content is sent as a Base64 string inside the JSON body.
		ResponseEntity<String> submitted = post(admin, "/api/upload/surveyQuestion", body("physicalFileName", file,
				"attachments", Base64.getEncoder().encodeToString(csv.getBytes(StandardCharsets.UTF_8))));
		assertThat(submitted.getBody()).contains("Submit Upload Process Successfully");

		// The batch row is found by the file name, which must therefore be unique.
		long batchId = id("SELECT id FROM survey_upload_batch_process WHERE physical_file_name = ?", file);
		// Polls at most 60 times with 500 ms between checks (about 30 seconds) and stops as soon
		// as the good question exists; a timeout does not fail here, but it makes the checks below
		// fail.
		for (int i = 0; i < 60 && jdbc.queryForObject("SELECT COUNT(*) FROM survey_question WHERE survey_questions = ?",
				Long.class, good) == 0; i++) {
			Thread.sleep(500); // the job runs in the background
		}
		assertThat(get(admin, "/api/upload/surveyQuestion/monitor").getBody()).contains(file);
		// The download returns one row per CSV data line, each with its own errorText.
		JsonNode rows = json(get(admin, "/api/upload/surveyQuestion/download/" + batchId));
		assertThat(rows).hasSize(2);
		for (JsonNode row : rows) {
			if (row.get("surveyQuestions").asText().equals(bad)) {
				assertThat(row.get("errorText").asText()).contains("Question Type Not Found");
			} else {
				assertThat(row.get("errorText").isNull()).isTrue();
			}
		}
		// A single bad row marks the whole batch FAILED, yet the good row is still imported, as
		// the next assertion shows.
		assertThat(jdbc.queryForObject("SELECT status FROM survey_upload_batch_process WHERE id = ?", String.class, batchId))
				.isEqualTo("FAILED");
		assertThat(get(admin, "/api/empsurvey/surveyquestion").getBody()).contains(good).doesNotContain(bad);
	}

	@Test
	public void eligibilityIsChosenListedAndChanged() throws Exception {
		Emp boss = createEmployee(null);
		Emp admin = createEmployee(boss);
		// The upper bound of nextInt is exclusive, so the year falls between 2000 and 2999; the
		// random year keeps this row apart from the eligibility rows of other tests.
		int year = 2000 + ThreadLocalRandom.current().nextInt(0, 1000);
		assertThat(post(admin, "/api/empsurvey/eligibilitysurvey/submit", body("year", year)).getStatusCode())
				.isEqualTo(HttpStatus.OK);
		// MAX(id) is used because rows with the same year can already exist; the maxid endpoint is
		// expected to return this newest row.
		long id = id("SELECT MAX(id) FROM survey_eligibility WHERE year = ?", year);
		assertThat(json(get(admin, "/api/empsurvey/eligibilitysurveymaxid")).get("year").asInt()).isEqualTo(year);
		assertThat(post(admin, "/api/empsurvey/eligibilitysurvey/update", body("id", id, "year", year + 1)).getStatusCode())
				.isEqualTo(HttpStatus.OK);
		assertThat(json(get(admin, "/api/empsurvey/eligibilitysurvey/" + id)).get("year").asInt()).isEqualTo(year + 1);
		assertThat(get(admin, "/api/empsurvey/eligibilitysurvey").getBody()).contains("\"year\":" + (year + 1));

		// The hire date lies far enough back that the year_service check of at least 11 holds.
		jdbc.update("UPDATE hr_employee SET hire_date = '2015-01-01' WHERE id = ?", admin.employeeId);
		// Only the first element is read, so the check expects the caller's own record to come
		// first in the list.
		JsonNode info = json(get(admin, "/api/empsurvey/eligibilitysurvey/year")).get(0);
		assertThat(info.get("employee_no").asText()).isEqualTo(admin.employeeNo);
		assertThat(info.get("year_service").asInt()).isGreaterThanOrEqualTo(11);
	}

	@Test
	public void anInvitationGoesOutOnceCommittedAndTheAddressesAreListed() throws Exception {
		Emp admin = createEmployee(null);
		String mail = unique("office") + "@mail.example";
		jdbc.update("UPDATE hr_employee SET office_mail = ?, hire_date = '2015-01-01' WHERE id = ?", mail, admin.employeeId);
		// The address list already includes the newly set office mail before anything is sent.
		assertThat(get(admin, "/api/empsurvey/sendmail/email").getBody()).contains(mail);

		assertThat(post(admin, "/api/empsurvey/sendmail", null).getStatusCode()).isEqualTo(HttpStatus.OK);
		List<Message> others = new ArrayList<>();
		boolean found = false;
		// Each receive waits up to 10 seconds, so the loop takes messages until the start-survey
		// notification turns up or the queue stays quiet for that long.
		for (Message m; !found && (m = rabbit.receive("notifFYI", 10000)) != null;) {
			if (new String(m.getBody(), StandardCharsets.UTF_8).contains("NOTIF_START_SURVEY")) {
				found = true;
			} else {
				others.add(m);
			}
		}
		// Messages taken off the queue by mistake are sent back under the queue name as routing
		// key, so others can still consume them, though now behind any newer messages.
		others.forEach(m -> rabbit.send("notifFYI", m));
		assertThat(found).isTrue();
	}

	@Test
	public void surveyMailsReachTheSmtpServer() throws Exception {
		String subject = unique("Survey ");
		// The survey mail service takes only a subject; its recipient comes from configuration and
		// is checked below.
		assertThat(emailSurveyService.sendEmail(subject)).isEqualTo("Mail sent Successfully");
		String subject2 = unique("Notice ");
		String to = unique("someone") + "@mail.example";
		emailSenderService.sendEmail(subject2, "Please fill the survey", new String[] { to });

		// The count covers every message the shared server has received, including mail from other
		// tests, so at least two must be present.
		assertThat(smtp.waitForIncomingEmail(10000, 2)).isTrue();
		Map<String, String> received = new HashMap<>();
		for (MimeMessage m : smtp.getReceivedMessages()) {
			// Only the first recipient is recorded, keyed by subject, which is unique per call.
			received.put(m.getSubject(), m.getAllRecipients()[0].toString());
		}
		assertThat(received).containsEntry(subject, "survey.recipient@mail.example").containsEntry(subject2, to);
	}

	@Test
	public void anEmployeeTakesASurvey() throws Exception {
		Emp admin = createEmployee(null);
		Emp emp = createEmployee(admin);
		String periode = unique("Take ");
		long session = startSession(admin, periode);
		long groupId = newGroup(admin, unique("Take group "));
		long rated = newQuestion(admin, groupId, unique("Rated "), true);
		long commented = newQuestion(admin, groupId, unique("Commented "), true);

		// rates
		long rate = ThreadLocalRandom.current().nextLong(1000, Long.MAX_VALUE / 2);
		String rateName = unique("Rate ");
		assertThat(post(admin, "/api/empsurvey/ratesurvey/submit", body("rate_name", rateName, "rate", rate)).getStatusCode())
				.isEqualTo(HttpStatus.OK);
		long rateId = id("SELECT id FROM survey_rate WHERE rate_name = ?", rateName);
		// A different name with the same rate value is refused, which means uniqueness is checked
		// on the rate, not on the name.
		assertThat(post(admin, "/api/empsurvey/ratesurvey/submit", body("rate_name", unique("Other "), "rate", rate)).getBody())
				.contains("Rate already exist or exactly same");
		assertThat(post(admin, "/api/empsurvey/ratesurvey/update", body("id", rateId, "rate_name", rateName + " b", "rate", rate))
				.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(json(get(admin, "/api/empsurvey/ratesurvey/" + rateId)).get("rateName").asText()).isEqualTo(rateName + " b");
		assertThat(get(admin, "/api/empsurvey/ratesurvey").getBody()).contains(rateName + " b");

		// progress
		assertThat(post(emp, "/api/empsurvey/progresssurvey/create", body("session_id", session, "status", "Not Completed",
				"periode", periode)).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(get(emp, "/api/empsurvey/progresssurvey/nc/" + periode).getBody()).isEqualTo("1");
		// A second employee joins the same periode, so the count over all statuses later reaches 2
		// while each status count stays at 1.
		Emp other = createEmployee(admin);
		assertThat(post(other, "/api/empsurvey/progresssurvey/create", body("session_id", session, "status", "Not Completed",
				"periode", periode)).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(post(emp, "/api/empsurvey/progresssurvey/updateOg", body("session_id", session, "status", "Ongoing",
				"periode", periode)).getStatusCode()).isEqualTo(HttpStatus.OK);
		// path is used instead of get, so a missing status field gives an empty text rather than a
		// NullPointerException.
		assertThat(json(get(emp, "/api/empsurvey/progressbyid")).path("status").asText()).isEqualTo("Ongoing");
		assertThat(get(emp, "/api/empsurvey/progresssurvey/og/" + periode).getBody()).isEqualTo("1");

		// answers: a rate for one question, a comment for the other
		List<Map<String, Object>> answers = Arrays.asList(
				body("questionId", rated, "questionTypeId", groupId, "sessionId", session, "periode", periode, "number", 1, "rate", rate),
				body("questionId", commented, "questionTypeId", groupId, "sessionId", session, "periode", periode, "number", 2,
						"comment", "More training"));
		// A single save call stores both rows; the answer with a rate is read from surveydetail
		// and the one with a comment from surveydetailcomment.
		assertThat(post(emp, "/api/emp/surveydetailcomment/save", answers).getBody())
				.contains("Create Survey Detail Comment has been changed successfully");
		JsonNode detail = json(get(emp, "/api/empsurvey/surveydetail/" + emp.employeeNo + "/" + rated + "/" + groupId)).get(0);
		assertThat(detail.get("rate").asLong()).isEqualTo(rate);
		assertThat(get(emp, "/api/empsurvey/surveydetail/" + detail.get("id").asLong()).getBody()).contains("\"rate\":" + rate);
		JsonNode comment = json(get(emp, "/api/empsurvey/surveydetailcomment/" + emp.employeeNo + "/" + commented + "/" + groupId))
				.get(0);
		assertThat(comment.get("comment").asText()).isEqualTo("More training");
		assertThat(get(emp, "/api/empsurvey/surveydetailcomment/" + comment.get("id").asLong()).getBody()).contains("More training");

		// the first input of the other employee: a rate alone and a comment alone
		assertThat(post(other, "/api/emp/surveydetailfirstinput/save", Arrays.asList(
				body("questionId", rated, "questionTypeId", groupId, "sessionId", session, "periode", periode, "number", 1, "rate", rate),
				body("questionId", commented, "questionTypeId", groupId, "sessionId", session, "periode", periode, "number", 2,
						"comment", "Fewer meetings"))).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(json(get(other, "/api/empsurvey/surveydetail/" + other.employeeNo + "/" + rated + "/" + groupId)).get(0)
				.get("rate").asLong()).isEqualTo(rate);
		// On a first input, the row with only a rate goes to the details, so the rated question
		// has no comment row.
		assertThat(json(get(other, "/api/empsurvey/surveydetailcomment/" + other.employeeNo + "/" + rated + "/" + groupId))).isEmpty();
		assertThat(json(get(other, "/api/empsurvey/surveydetailcomment/" + other.employeeNo + "/" + commented + "/" + groupId))
				.get(0).get("comment").asText()).isEqualTo("Fewer meetings");
		// The other employee sends emp's comment id; the response is not checked, and only the
		// next assertion matters: emp's comment is unchanged.
		post(other, "/api/emp/surveydetailcomment/save", Arrays.asList(body("id", comment.get("id").asLong(), "questionId", commented,
				"questionTypeId", groupId, "sessionId", session, "periode", periode, "number", 2, "comment", "Not mine")));
		assertThat(get(emp, "/api/empsurvey/surveydetailcomment/" + comment.get("id").asLong()).getBody()).contains("More training");

		// the answers as the survey detail view shows them
		JsonNode view = json(get(emp, "/api/empsurvey/vwsurveydetailcategory/" + groupId));
		// Both employees answered, but only two rows come back, so the view covers the caller
		// only, in question order: the rated question first and the commented one second.
		assertThat(view).hasSize(2);
		assertThat(view.get(0).get("questionId").asLong()).isEqualTo(rated);
		assertThat(view.get(0).get("answer").asLong()).isEqualTo(rate);
		assertThat(view.get(1).get("answerComment").asText()).isEqualTo("More training");
		assertThat(view.get(1).get("sessionId").asLong()).isEqualTo(session);
		assertThat(get(emp, "/api/empsurvey/vwsurveydetailcategory/all").getBody()).contains("\"answer\":" + rate, "More training");
		assertThat(get(emp, "/api/empsurvey/surveydetailcategory/all").getBody()).contains(rateName + " b");
		assertThat(get(emp, "/api/empsurvey/surveydetailcommentcategory/all").getBody()).contains("More training");

		// score of the group
		assertThat(post(emp, "/api/empsurvey/scoresurvey/submit", body("session_id", session, "periode", periode, "score", rate,
				"question_type_id", groupId, "total_question", 2)).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(get(emp, "/api/empsurvey/scoresurvey").getBody()).contains("\"score\":" + rate);
		assertThat(post(emp, "/api/empsurvey/scoresurvey/delete", body("session_id", session, "question_type_id", groupId))
				.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(get(emp, "/api/empsurvey/scoresurvey").getBody()).doesNotContain("\"score\":" + rate);

		assertThat(post(emp, "/api/empsurvey/progresssurvey/updateCom", body("session_id", session, "status", "Completed",
				"periode", periode)).getStatusCode()).isEqualTo(HttpStatus.OK);
		// One employee has completed the survey, while the all count includes both employees,
		// whatever their status.
		assertThat(get(emp, "/api/empsurvey/progresssurvey/c/" + periode).getBody()).isEqualTo("1");
		assertThat(get(emp, "/api/empsurvey/progresssurvey/all/" + periode).getBody()).isEqualTo("2");
		assertThat(get(emp, "/api/empsurvey/progresssurveyperiode").getBody()).contains(periode);

		// The rate is deleted last, after the answers that use its value have been checked.
		assertThat(post(admin, "/api/empsurvey/ratesurvey/delete", body("id", rateId)).getBody()).contains("Delete Rate Survey Success");
	}
}
