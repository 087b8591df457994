/*
 * Exercises the admin training-catalogue endpoints end to end. Each test creates an employee with
 * createEmployee and drives create, list, read, duplicate, update and delete calls through the
 * inherited post and get helpers. It checks response bodies, status codes and, for the JDBC-backed
 * endpoints, the rows left in the tables. saveEntity covers endpoints that return the new id in
 * their JSON, while crud covers endpoints whose id must be looked up by name in the table. Rows
 * the tests depend on, such as training models, extra master rows, parent checklists and
 * competencies, are written directly with insert rather than through the API.
 */
package com.pridelia.talents.app.training;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.util.Base64;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.pridelia.talents.app.utils.GlobalValue;

/**
 * The training catalogue: learning libraries, rating models, HAV results, feedback templates,
 * master trainings, checklists, institutions, room layouts and reading books.
 */
public class TrainingCatalogueTest extends TrainingTest {

	/** Upserts through an entity endpoint that answers the new id; reads it back, updates it. */
	private long saveEntity(Emp a, String url, Map<String, Object> body, String message) {
		// The first post carries no id, so it creates the row. The id read from its JSON is then
		// put into the same map, so the second post sends identical fields plus the id and must
		// take the update path. The caller's map keeps the id afterwards.
		ResponseEntity<String> saved = post(a, url, body);
		// Create and update are expected to answer with the same success message.
		assertThat(saved.getBody()).contains(message);
		long id = json(saved).get("id").asLong();
		body.put("id", id);
		assertThat(post(a, url, body).getBody()).contains(message);
		return id;
	}

	@Test
	public void learningLibraries() {
		Emp a = createEmployee(null);
		String name = unique("Lib ");
		long id = saveEntity(a, "/api/admin/training/LearnLib", body("name", name, "description", "first", "status", 1),
				"Save Learning Library successfully");
		// The list is filtered by the generated name and status 1, so the row can only be found if
		// it was saved with that status.
		assertThat(get(a, "/api/admin/training/getLearnLiblist?filterValue=" + name + "&status=1").getBody()).contains(name);
		assertThat(get(a, "/api/admin/training/getLearnLib/" + id).getBody()).contains(name);
		// Posting the same name again without an id must be refused with 400, which shows the name
		// is checked for uniqueness on create.
		ResponseEntity<String> twice = post(a, "/api/admin/training/LearnLib", body("name", name, "status", 1));
		assertThat(twice.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(twice.getBody()).contains("Learning Library Data already exist.");
		assertThat(post(a, "/api/admin/training/LearnLib/delete/" + id, null).getBody()).contains("Delete Learning Library successfully");
		// A second delete of the same id must report not found, so the first delete really removed
		// the row from what the endpoint reads.
		assertThat(post(a, "/api/admin/training/LearnLib/delete/" + id, null).getBody()).contains("Learning Library not Found!");

		// This library endpoint takes the id for delete in the body rather than the path, and its
		// messages differ in wording and case from the first one.
		String hcl = unique("Hcl ");
		long hclId = saveEntity(a, "/api/admin/training/HcLearnLib", body("name", hcl, "description", "d", "status", 1),
				"Save Learning successfully");
		assertThat(get(a, "/api/admin/training/getHcLearnLiblist?filterValue=" + hcl + "&status=1").getBody()).contains(hcl);
		assertThat(get(a, "/api/admin/training/getHcLearnLib/" + hclId).getBody()).contains(hcl);
		// Only the body text of the duplicate answer is checked here, not its status code.
		assertThat(post(a, "/api/admin/training/HcLearnLib", body("name", hcl)).getBody()).contains("Learning library name already exist");
		assertThat(post(a, "/api/admin/training/HcLearnLib/delete", body("id", hclId)).getBody()).contains("Delete learning library successfully");
		assertThat(post(a, "/api/admin/training/HcLearnLib/delete", body("id", hclId)).getBody()).contains("Learning library not found!");
	}

	@Test
	public void ratingModels() {
		Emp a = createEmployee(null);
		String name = unique("Rating ");
		long id = saveEntity(a, "/api/admin/idp/lrm", body("name", name, "description", "d", "status", "Active"),
				"Save Learning Rating Model successfully");
		// The detail is linked to its model through ratingModelId and carries a range from 1 to 5.
		// Its save answers with the same message as the model itself.
		long detail = saveEntity(a, "/api/admin/idp/lrmdt", body("ratingModelId", id, "name", name + " good", "rangeFrom", 1, "rangeTo", 5),
				"Save Learning Rating Model successfully");
		assertThat(get(a, "/api/admin/idp/getlrmlist?filterName=" + name).getBody()).contains(name);
		assertThat(get(a, "/api/admin/idp/getlrm/" + id).getBody()).contains(name);
		assertThat(get(a, "/api/admin/idp/getlrm/getlrmdt?ratingModelId=" + id).getBody()).contains(name + " good");
		assertThat(get(a, "/api/admin/idp/getlrmdt/" + detail).getBody()).contains(name + " good");
		// The detail is deleted before its model, and a repeated delete of the detail must answer
		// not found.
		assertThat(post(a, "/api/admin/idp/lrmdt/delete/" + detail, null).getBody()).contains("Delete Learning Rating Model Detail successfully");
		assertThat(post(a, "/api/admin/idp/lrmdt/delete/" + detail, null).getBody()).contains("Learning Rating Model Detail not Found!");
		assertThat(post(a, "/api/admin/idp/lrm/delete/" + id, null).getBody()).contains("Delete Learning Rating Model successfully");
	}

	@Test
	public void havResults() {
		Emp a = createEmployee(null);
		String name = unique("Hav ");
		long id = saveEntity(a, "/api/admin/idp/havresult", body("name", name, "result", "High", "category", "HAV", "status", 1),
				"Save HAV RESULT successfully");
		assertThat(get(a, "/api/admin/idp/gethavresultlist?filterValue=" + name).getBody()).contains(name);
		assertThat(get(a, "/api/admin/idp/gethavresult/" + id).getBody()).contains(name);
		assertThat(post(a, "/api/admin/idp/havresult/delete/" + id, null).getBody()).contains("Delete HAV RESULT successfully");
		assertThat(post(a, "/api/admin/idp/havresult/delete/" + id, null).getBody()).contains("HAV RESULT not Found!");
	}

	@Test
	public void feedbackTemplates() {
		Emp a = createEmployee(null);
		String name = unique("Feedback ");
		// A training model row is inserted directly with category TRAINING_MODEL. Its id is sent
		// as trainingModel so that the read-back can resolve training_model_name.
		long model = insert("INSERT INTO trn_training_master (code, name, category, status) VALUES ('M', ?, 'TRAINING_MODEL', 1)", name + " model");
		long id = saveEntity(a, "/api/admin/training/fbtemp", body("name", name, "trainingModel", model, "status", 1),
				"Save Training Feedback Template successfully");
		long detail = saveEntity(a, "/api/admin/training/getfbtemp/fbtempdt",
				body("feedbackTemplateId", id, "name", name + " question", "type", "Rating", "sequence", 1, "status", 1),
				"Save Training Feedback Template Detail successfully");
		assertThat(get(a, "/api/admin/training/getfbtemplist?filterValue=" + name).getBody()).contains(name);
		// The read endpoint answers a JSON array, and its first element must carry the model name
		// joined in from the master table.
		assertThat(json(get(a, "/api/admin/training/getfbtemp/" + id)).get(0).get("training_model_name").asText()).isEqualTo(name + " model");
		assertThat(get(a, "/api/admin/training/getfbtemp/getfbtempdt?fbtempid=" + id).getBody()).contains(name + " question");
		assertThat(get(a, "/api/admin/training/getfbtemp/getfbtempdt/" + detail).getBody()).contains(name + " question");
		assertThat(post(a, "/api/admin/training/getfbtemp/fbtempdt/delete/" + detail, null).getBody())
				.contains("Delete Training Feedback Template Detail successfully");
		assertThat(post(a, "/api/admin/training/fbtemp/delete/" + id, null).getBody()).contains("Delete Training Feedback Template successfully");
		assertThat(post(a, "/api/admin/training/fbtemp/delete/" + id, null).getBody()).contains("Training Feedback Template not Found!");
	}

	/**
	 * Inserts a row through a JDBC endpoint, finds it in the list and by id, updates it, refuses a second row of the
	 * same name, and deletes it; answers the id.
	 */
	private void crud(Emp a, String url, String table, String nameKey, Map<String, Object> body, String duplicated, String deleted) {
		// The name is read before the map is changed, because the same map is later reused for the
		// duplicate post and then given an id and a new name for the update.
		String name = (String) body.get(nameKey);
		assertThat(post(a, url, body).getStatusCode()).isEqualTo(HttpStatus.OK);
		// The create response is only checked for status 200, so the id is found by querying the
		// table on its name column.
		long id = idOf(table, nameKey, name);
		// Room layouts are searched by layout_name and the other tables by their name key.
		// getOrDefault picks layout_name only when the body has that key.
		String searched = (String) body.getOrDefault("layout_name", name);
		assertThat(get(a, url + "?q=" + searched).getBody()).contains(name);
		assertThat(json(get(a, url + "/" + id)).get(nameKey).asText()).isEqualTo(name);
		ResponseEntity<String> twice = post(a, url, body);
		assertThat(twice.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(twice.getBody()).contains(duplicated);
		// Adding the id turns the same post into an edit. The " new" suffix lets the read-back
		// prove that the change was stored.
		body.put("id", id);
		body.put(nameKey, name + " new");
		assertThat(post(a, url, body).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(json(get(a, url + "/" + id)).get(nameKey).asText()).isEqualTo(name + " new");
		assertThat(post(a, url + "/delete", body("id", id)).getBody()).contains(deleted);
		// A zero count shows that delete removes the row from the table.
		assertThat(count(table, "id", id)).isZero();
	}

	@Test
	public void masterTrainings() {
		Emp a = createEmployee(null);
		String name = unique("Master ");
		crud(a, "/api/admin/mastertraining", "trn_training_master", "name",
				body("code", "C1", "name", name, "category", "TRAINING_GROUP", "status", 1), "Duplicated Data", "Master Training Deleted");
		// A second master row with category TRAINING_NAME is inserted directly. Its name starts
		// with the same generated text, so a q search on that text matches it.
		insert("INSERT INTO trn_training_master (code, name, category, status) VALUES ('C2', ?, 'TRAINING_NAME', 1)", name + " listed");
		// size=1000 asks for a page large enough that the new row is not pushed past the first
		// page of results.
		JsonNode byCategory = json(get(a, "/api/admin/mastertraining?size=1000&category=TRAINING_NAME&q=" + name));
		assertThat(byCategory.get("content").toString()).contains(name + " listed");
		// The crud row had TRAINING_GROUP but has been deleted, and the remaining row is
		// TRAINING_NAME. The group filter must therefore return an empty page even though q
		// matches.
		assertThat(json(get(a, "/api/admin/mastertraining?category=TRAINING_GROUP&q=" + name)).get("content").size()).isZero();
	}

	@Test
	public void checklistsInstitutionsRoomsAndBooks() {
		Emp a = createEmployee(null);
		crud(a, "/api/admin/trainingchecklist", "trn_training_checklist", "name",
				body("name", unique("Checklist "), "description", "d", "status", 1), "Duplicated name", "Training Checklist Deleted");
		crud(a, "/api/admin/traininginstitution", "trn_training_institution", "institution_name",
				body("institution_name", unique("Institute "), "description", "d", "status", 1), "Duplicated Data", "Training Institution Deleted");
		crud(a, "/api/admin/readingbook", "trn_reading_book", "name",
				body("name", unique("Book "), "link", "http://books", "status", 1), "Duplicated Book Name", "Book Deleted");

		// For room layouts, room_id is the unique key checked for duplicates, while layout_name is
		// what crud searches on.
		String room = unique("R");
		crud(a, "/api/admin/roomlayout", "trn_room_layout", "room_id",
				body("room_id", room, "layout_name", "U shape " + room, "description", "d", "status", 1), "Duplicated room_id", "Room Layout Deleted");

		// The attachment is three bytes sent Base64-encoded together with a file extension. The
		// endpoint writes it to disk and records the stored file name in upload_image.
		assertThat(post(a, "/api/admin/roomlayout", body("room_id", unique("R"), "layout_name", room + " class", "status", 1,
				"attachments", Base64.getEncoder().encodeToString(new byte[] { 1, 2, 3 }), "MyFileEkstensi", "png")).getBody())
				.contains("Submit Room Layout Succesfully");
		String image = jdbc.queryForObject("SELECT upload_image FROM trn_room_layout WHERE layout_name = ?", String.class, room + " class");
		// The stored name is resolved under GlobalValue.PATH_UPLOAD, and the file must hold
		// exactly the three bytes that were sent.
		assertThat(new File(GlobalValue.PATH_UPLOAD + image)).hasBinaryContent(new byte[] { 1, 2, 3 });

		// The parent checklist is inserted directly, so the detail endpoints are tested on their
		// own.
		long checklist = insert("INSERT INTO trn_training_checklist (name, status) VALUES (?, 1)", unique("Checklist "));
		String detail = unique("Projector ");
		assertThat(post(a, "/api/admin/trainingchecklist/detail", body("checklist_id", checklist, "name", "Tools", "detail", detail, "status", 1))
				.getBody()).contains("Submit Checklist Detail Succesfully");
		long id = idOf("trn_training_checklist_detail", "detail", detail);
		assertThat(get(a, "/api/admin/trainingchecklist/" + checklist + "/detail").getBody()).contains(detail);
		assertThat(get(a, "/api/admin/trainingchecklist/detailbyid/" + id).getBody()).contains(detail);
		// The same detail text in upper case is refused, so the duplicate check within a checklist
		// ignores case.
		assertThat(post(a, "/api/admin/trainingchecklist/detail", body("checklist_id", checklist, "detail", detail.toUpperCase())).getBody())
				.contains("Warning!!! Detail Checklist Name Already Exist");
		// An edit that sends only the id, new detail text and notes must succeed without
		// checklist_id.
		assertThat(post(a, "/api/admin/trainingchecklist/detail", body("id", id, "detail", detail + " HD", "notes", "n")).getBody())
				.contains("Edit Checklist Detail succesfully");
		assertThat(get(a, "/api/admin/trainingchecklist/detailbyid/" + id).getBody()).contains(detail + " HD");
		assertThat(post(a, "/api/admin/trainingchecklist/detail/delete", body("id", id)).getBody()).contains("Checklist Detail Deleted");
		assertThat(count("trn_training_checklist_detail", "id", id)).isZero();
	}

	@Test
	public void readingBookWithItsCompetency() {
		Emp a = createEmployee(null);
		String competency = unique("Competency "), book = unique("Book ");
		long competencyId = insert("INSERT INTO idp_competency (name, status) VALUES (?, 1)", competency);
		assertThat(post(a, "/api/admin/readingbook", body("name", book, "competency_id", competencyId, "status", 1)).getBody())
				.contains("Submit Book Succesfully");
		// Both the list and the read endpoint expand competency_id into a nested object, whose
		// name must equal the inserted competency.
		assertThat(json(get(a, "/api/admin/readingbook?q=" + book)).get("content").get(0).get("competency_id").get("name").asText()).isEqualTo(competency);
		assertThat(json(get(a, "/api/admin/readingbook/" + idOf("trn_reading_book", "name", book))).get("competency_id").get("name").asText())
				.isEqualTo(competency);
	}
}
