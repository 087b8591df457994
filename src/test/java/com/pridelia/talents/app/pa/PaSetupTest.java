/*
 * Tests the admin CRUD endpoints for appraisal setup: review and performance periods, rating
 * models and ratings, item categories, items and keywords, section masters and their details,
 * templates with sections, and quotas. Most tests follow one sequence: create with saved(post),
 * repost the body with its id to update it, read one changed field back, list or find it by name,
 * then delete it and expect 204 when the deleted id is read. Names pass through unique, and the
 * containsExactly checks on single ids rely on those names matching no other row. Refusals are
 * checked by their exact message, such as an overlapping review period or section weights above
 * 100%.
 */
package com.pridelia.talents.app.pa;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.Before;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** Admin set-up of performance appraisal (periods, ratings, items, sections, templates, quotas). */
public class PaSetupTest extends PaApiTest {

	/**
	 * Reassigned before every test; every request is sent as this admin.
	 */
	private Emp admin;

	@Before
	public void signInAdmin() {
		admin = createEmployee(null, "ROLE_ADMIN");
	}

	/**
	 * Review periods and performance periods: list (also by a start date alone or an end date alone), read, upsert, delete; an
	 * overlapping review period is refused.
	 */
	@Test
	public void periods() throws Exception {
		String name = unique("RP");
		// far in the future and unique to this run, so that no earlier run overlaps
		int year = 3000 + (int) (Math.abs(name.hashCode()) % 900);
		// The period covers the whole chosen year.
		long reviewId = saved(post(admin, "/api/admin/reviewPeriod", body("name", name, "description", "first",
				"startDate", year + "-01-01", "endDate", year + "-12-31", "isActive", true, "isReadOnly", false)));
		saved(post(admin, "/api/admin/reviewPeriod", body("id", reviewId, "name", name, "description", "second",
				"startDate", year + "-01-01", "endDate", year + "-12-31", "isActive", true, "isReadOnly", false)));
		assertThat(ok(get(admin, "/api/admin/reviewPeriod/" + reviewId)).get("description").asText()).isEqualTo("second");
		assertThat(values(ok(get(admin, "/api/admin/reviewPeriod?name=" + name)), "id")).containsExactly(String.valueOf(reviewId));
		// A mid-year date works both as a start filter alone and as an end filter alone.
		assertThat(values(ok(get(admin, "/api/admin/reviewPeriod?name=" + name + "&startDate=" + year + "-06-01")), "id"))
				.containsExactly(String.valueOf(reviewId));
		assertThat(values(ok(get(admin, "/api/admin/reviewPeriod?name=" + name + "&endDate=" + year + "-06-01")), "id"))
				.containsExactly(String.valueOf(reviewId));
		assertThat(values(ok(get(admin, "/api/admin/reviewPeriod/find?name=" + name)), "name")).containsExactly(name);

		// June of the year through May of the next overlaps the saved period. The refusal names
		// the start date in dd-MMM-yyyy form, such as 01-Jun-3667.
		assertThat(refused(post(admin, "/api/admin/reviewPeriod", body("name", unique("RP"),
				"startDate", year + "-06-01", "endDate", (year + 1) + "-05-31", "isActive", true))))
				.startsWith("You already have data inputed within 01-Jun-" + year);

		// The template has no rating model or profile and does not use manager evaluation.
		long templateId = saved(post(admin, "/api/admin/performanceTemplate", body("name", unique("Tpl"), "isActive", true,
				"managerEvaluation", false)));
		String periodName = unique("PP");
		long periodId = saved(post(admin, "/api/admin/performanceTemplatePeriod", body("name", periodName, "displayName", "P1",
				"performanceTemplateId", templateId, "reviewPeriodId", reviewId, "startDate", year + "-01-01",
				"endDate", year + "-12-31", "selfEvaluationDate", year + "-11-30", "isReadOnly", false)));
		// The update changes displayName and drops selfEvaluationDate.
		saved(post(admin, "/api/admin/performanceTemplatePeriod", body("id", periodId, "name", periodName, "displayName", "P2",
				"performanceTemplateId", templateId, "reviewPeriodId", reviewId, "startDate", year + "-01-01",
				"endDate", year + "-12-31", "isReadOnly", false)));
		assertThat(ok(get(admin, "/api/admin/performanceTemplate/" + templateId + "/period/" + periodId)).get("displayName").asText())
				.isEqualTo("P2");
		assertThat(values(ok(get(admin, "/api/admin/performanceTemplate/" + templateId + "/period")), "id"))
				.containsExactly(String.valueOf(periodId));
		// The period is found by a date inside its span together with q matching its name.
		assertThat(values(ok(get(admin, "/api/admin/performancePeriod/find?effectiveDate=" + year + "-06-01&q=" + periodName)), "id"))
				.containsExactly(String.valueOf(periodId));

		// The period is deleted before the review period it points to.
		delete(admin, "/api/admin/performanceTemplatePeriod/delete", periodId, "Performance Period");
		delete(admin, "/api/admin/reviewPeriod/delete", reviewId, "Review Period");
		assertThat(get(admin, "/api/admin/reviewPeriod/" + reviewId).getStatusCodeValue()).isEqualTo(204);
		// Deleting the same review period again is refused as not found.
		assertThat(refused(post(admin, "/api/admin/reviewPeriod/delete", body("id", reviewId)))).isEqualTo("Review Period not Found!");
	}

	/** Rating models and their ratings: list, read, upsert, delete. */
	@Test
	public void ratingModels() throws Exception {
		String name = unique("RM");
		long modelId = saved(post(admin, "/api/admin/ratingModel", body("name", name, "description", "d1", "isActive", true)));
		saved(post(admin, "/api/admin/ratingModel", body("id", modelId, "name", name, "description", "d2", "isActive", true)));
		assertThat(ok(get(admin, "/api/admin/ratingModel/" + modelId)).get("description").asText()).isEqualTo("d2");
		assertThat(values(ok(get(admin, "/api/admin/ratingModel?name=" + name)), "id")).containsExactly(String.valueOf(modelId));
		assertThat(values(ok(get(admin, "/api/admin/ratingModel/find?name=" + name)), "name")).containsExactly(name);

		// Rating "A" covers 90–100 with value 5. The update renames it to "A+" and narrows the
		// range to 95–100.
		long ratingId = saved(post(admin, "/api/admin/ratingModelDetail", body("name", "A", "ratingModelId", modelId,
				"sequenceNo", 1, "rangeFrom", 90, "rangeTo", 100, "value", 5)));
		saved(post(admin, "/api/admin/ratingModelDetail", body("id", ratingId, "name", "A+", "ratingModelId", modelId,
				"sequenceNo", 1, "rangeFrom", 95, "rangeTo", 100, "value", 5)));
		assertThat(ok(get(admin, "/api/admin/ratingModel/" + modelId + "/detail/" + ratingId)).get("rangeFrom").asDouble()).isEqualTo(95.0);
		assertThat(values(ok(get(admin, "/api/admin/ratingModel/" + modelId + "/detail")), "name")).containsExactly("A+");

		// The detail is deleted before its model.
		delete(admin, "/api/admin/ratingModelDetail/delete", ratingId, "Rating Model - Detail");
		delete(admin, "/api/admin/ratingModel/delete", modelId, "Rating Model");
		assertThat(get(admin, "/api/admin/ratingModel/" + modelId).getStatusCodeValue()).isEqualTo(204);
	}

	/** Performance item categories, items and their keywords: list, read, upsert, delete. */
	@Test
	public void performanceItems() throws Exception {
		String name = unique("Cat");
		long categoryId = saved(post(admin, "/api/admin/performanceItemCategoryMaster", body("name", name, "isActive", true)));
		// The category is renamed by appending "x".
		saved(post(admin, "/api/admin/performanceItemCategoryMaster", body("id", categoryId, "name", name + "x", "isActive", true)));
		assertThat(ok(get(admin, "/api/admin/performanceItemCategoryMaster/" + categoryId)).get("name").asText()).isEqualTo(name + "x");
		// Filtering by the old name still finds the renamed category, so the name filter matches
		// by part of the name.
		assertThat(values(ok(get(admin, "/api/admin/performanceItemCategoryMaster?name=" + name)), "id"))
				.containsExactly(String.valueOf(categoryId));
		assertThat(values(ok(get(admin, "/api/admin/performanceItemCategoryMaster/find?name=" + name)), "name")).containsExactly(name + "x");

		String item = unique("Item");
		long itemId = saved(post(admin, "/api/admin/performanceItemMaster", body("name", item, "question", "q1",
				"performanceItemCategoryMasterId", categoryId)));
		saved(post(admin, "/api/admin/performanceItemMaster", body("id", itemId, "name", item, "question", "q2",
				"performanceItemCategoryMasterId", categoryId)));
		assertThat(ok(get(admin, "/api/admin/performanceItemMaster/" + itemId)).get("question").asText()).isEqualTo("q2");
		assertThat(values(ok(get(admin, "/api/admin/performanceItemMaster?name=" + item)), "id")).containsExactly(String.valueOf(itemId));

		// The keyword is created as "k1" and updated to "k2" under the same id.
		long keywordId = saved(post(admin, "/api/admin/performanceItemKeywordMaster", body("performanceItemMasterId", itemId, "keyword", "k1")));
		saved(post(admin, "/api/admin/performanceItemKeywordMaster", body("id", keywordId, "performanceItemMasterId", itemId, "keyword", "k2")));
		assertThat(ok(get(admin, "/api/admin/performanceItemMaster/" + itemId + "/keyword/" + keywordId)).get("keyword").asText()).isEqualTo("k2");
		assertThat(values(ok(get(admin, "/api/admin/performanceItemMaster/" + itemId + "/keyword")), "keyword")).containsExactly("k2");

		// Deletes run from child to parent: keyword, then item, then category.
		delete(admin, "/api/admin/performanceItemKeywordMaster/delete", keywordId, "Performance Item - Keyword");
		delete(admin, "/api/admin/performanceItemMaster/delete", itemId, "Performance Item");
		delete(admin, "/api/admin/performanceItemCategoryMaster/delete", categoryId, "Performance Item - Category");
		assertThat(get(admin, "/api/admin/performanceItemMaster/" + itemId).getStatusCodeValue()).isEqualTo(204);
	}

	/** Section masters and their details: list, read, upsert, delete; a total weight past 100% is refused. */
	@Test
	public void sectionMasters() throws Exception {
		String name = unique("Sec");
		long sectionId = saved(post(admin, "/api/admin/performanceSectionMaster", body("name", name, "description", "d1",
				"type", "Competencies", "isReadOnly", false)));
		saved(post(admin, "/api/admin/performanceSectionMaster", body("id", sectionId, "name", name, "description", "d2",
				"type", "Competencies", "isReadOnly", false)));
		assertThat(ok(get(admin, "/api/admin/performanceSectionMaster/" + sectionId)).get("description").asText()).isEqualTo("d2");
		assertThat(values(ok(get(admin, "/api/admin/performanceSectionMaster?name=" + name)), "id")).containsExactly(String.valueOf(sectionId));

		long itemId = saved(post(admin, "/api/admin/performanceItemMaster", body("name", unique("Item"), "question", "q")));
		// The detail is created with weight 60 and updated to 70.
		long detailId = saved(post(admin, "/api/admin/performanceSectionMasterDetail", body("performanceSectionMasterId", sectionId,
				"performanceItemMasterId", itemId, "weight", 60, "sequenceNo", 1)));
		saved(post(admin, "/api/admin/performanceSectionMasterDetail", body("id", detailId, "performanceSectionMasterId", sectionId,
				"performanceItemMasterId", itemId, "weight", 70, "sequenceNo", 1)));
		assertThat(ok(get(admin, "/api/admin/performanceSectionMaster/" + sectionId + "/detail/" + detailId)).get("weight").asDouble())
				.isEqualTo(70.0);
		assertThat(values(ok(get(admin, "/api/admin/performanceSectionMaster/" + sectionId + "/detail")), "id"))
				.containsExactly(String.valueOf(detailId));

		// 70 + 31 = 101 is refused.
		assertThat(refused(post(admin, "/api/admin/performanceSectionMasterDetail", body("performanceSectionMasterId", sectionId,
				"performanceItemMasterId", itemId, "weight", 31, "sequenceNo", 2)))).isEqualTo("Weight inputed is more than 100%.");
		// 70 + 30 = 100 is accepted, so exactly 100% is allowed.
		saved(post(admin, "/api/admin/performanceSectionMasterDetail", body("performanceSectionMasterId", sectionId,
				"performanceItemMasterId", itemId, "weight", 30, "sequenceNo", 2)));

		// After the 70 detail is deleted, only the 30 detail is left.
		delete(admin, "/api/admin/performanceSectionMasterDetail/delete", detailId, "Performance Section Detail");
		assertThat(values(ok(get(admin, "/api/admin/performanceSectionMaster/" + sectionId + "/detail")), "weight")).containsExactly("30.0");
	}

	/** Performance templates with their sections: list, read, upsert, delete. */
	@Test
	public void templates() throws Exception {
		String name = unique("Tpl");
		long ratingModelId = saved(post(admin, "/api/admin/ratingModel", body("name", unique("RM"), "isActive", true)));
		long profileId = saved(post(admin, "/api/admin/eligibilityProfile", body("name", unique("EP"), "isActive", true)));
		long templateId = saved(post(admin, "/api/admin/performanceTemplate", body("name", name, "description", "d1",
				"ratingModelId", ratingModelId, "eligibilityProfileId", profileId, "isActive", true, "managerEvaluation", true)));
		saved(post(admin, "/api/admin/performanceTemplate", body("id", templateId, "name", name, "description", "d2",
				"ratingModelId", ratingModelId, "eligibilityProfileId", profileId, "isActive", true, "managerEvaluation", true)));
		assertThat(ok(get(admin, "/api/admin/performanceTemplate/" + templateId)).get("description").asText()).isEqualTo("d2");
		assertThat(values(ok(get(admin, "/api/admin/performanceTemplate?name=" + name)), "id")).containsExactly(String.valueOf(templateId));

		// A Goal-type master takes a goalType, here KPI.
		long masterId = saved(post(admin, "/api/admin/performanceSectionMaster", body("name", unique("Sec"), "type", "Goal", "goalType", "KPI")));
		// The section is created with weight 80, then updated to 100, which fills the template.
		long sectionId = saved(post(admin, "/api/admin/performanceTemplateSection", body("performanceTemplateId", templateId,
				"performanceSectionMasterId", masterId, "sequenceNo", 1, "weight", 80, "selfWeight", 40, "managerWeight", 60)));
		saved(post(admin, "/api/admin/performanceTemplateSection", body("id", sectionId, "performanceTemplateId", templateId,
				"performanceSectionMasterId", masterId, "sequenceNo", 1, "weight", 100, "selfWeight", 40, "managerWeight", 60)));
		assertThat(ok(get(admin, "/api/admin/performanceTemplate/" + templateId + "/section/" + sectionId)).get("weight").asDouble())
				.isEqualTo(100.0);
		assertThat(values(ok(get(admin, "/api/admin/performanceTemplate/" + templateId + "/section")), "id"))
				.containsExactly(String.valueOf(sectionId));
		// With the template already at 100, even a weight of 1 is refused.
		assertThat(refused(post(admin, "/api/admin/performanceTemplateSection", body("performanceTemplateId", templateId,
				"performanceSectionMasterId", masterId, "sequenceNo", 2, "weight", 1)))).isEqualTo("Weight inputed is more than 100%.");

		// The section is deleted before its template.
		delete(admin, "/api/admin/performanceTemplateSection/delete", sectionId, "Performance Section");
		delete(admin, "/api/admin/performanceTemplate/delete", templateId, "Performance Template");
		assertThat(get(admin, "/api/admin/performanceTemplate/" + templateId).getStatusCodeValue()).isEqualTo(204);
	}

	/** Quotas: list, read, upsert, delete. */
	@Test
	public void quotas() throws Exception {
		String name = unique("Quota");
		// The org group and position level are inserted by SQL; their generated ids feed the
		// quota.
		long orgGroupId = insert("INSERT INTO hr_organization_group (name) VALUES (?)", "OG " + name);
		long levelId = insert("INSERT INTO hr_position_level (name, sequence) VALUES (?, 1)", "PL " + name);
		// The quota is created at 10 and updated to 15.
		long quotaId = saved(post(admin, "/api/admin/quota", body("name", name, "organizationGroupId", orgGroupId,
				"positionLevelId", levelId, "category", "A", "quota", 10)));
		saved(post(admin, "/api/admin/quota", body("id", quotaId, "name", name, "organizationGroupId", orgGroupId,
				"positionLevelId", levelId, "category", "A", "quota", 15)));
		assertThat(ok(get(admin, "/api/admin/quota/" + quotaId)).get("quota").asDouble()).isEqualTo(15.0);
		// org filters by the group's name and cat by category.
		JsonNode page = ok(get(admin, "/api/admin/quota?name=" + name + "&org=OG " + name + "&cat=A"));
		assertThat(values(page, "id")).containsExactly(String.valueOf(quotaId));

		delete(admin, "/api/admin/quota/delete", quotaId, "Quota");
		assertThat(get(admin, "/api/admin/quota/" + quotaId).getStatusCodeValue()).isEqualTo(204);
	}
}
