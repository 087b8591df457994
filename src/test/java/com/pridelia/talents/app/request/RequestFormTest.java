/*
 * Checks what the request-category form endpoints return for one employee. The tests seed
 * categories, plans, absence types, balances and a family member straight into the database, then
 * read the JSON the endpoints answer. The benefit test filters by plan status and by whether
 * transDate falls in the balance period. The absence test filters types by balance, gender and
 * authority, using a second employee who holds the Absence Admin authority.
 */
package com.pridelia.talents.app.request;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

/** The forms of a request category (RequestCategoryTypeService): benefit plans and absence types with the employee's balances. */
public class RequestFormTest extends RequestTest {

	@Test
	public void theBenefitFormListsThePlansOfTheCategoryWithTheBalanceLeft() {
		Emp e = createEmployee(null);
		long category = insert("INSERT INTO hr_request_category_type (`module`, name, active_flag) VALUES ('Benefit', ?, TRUE)", unique("Medical "));
		long plan = insert("INSERT INTO hr_benefit_plan (name, category_id, allow_child_flag, allow_spouse_flag, separate_dependent_flag, status)"
				+ " VALUES ('Glasses', ?, TRUE, FALSE, FALSE, 'Active')", category);
		// An inactive plan in the same category, which must not appear in the list.
		insert("INSERT INTO hr_benefit_plan (name, category_id, status) VALUES ('Old', ?, 'Inactive')", category);
		// Balance with limit 1000, end 800, pending 100 and used 200; these values give the 700
		// and 300 checked below.
		insert("INSERT INTO hr_benefit_balance (employee_id, benefit_plan_id, start_date, end_date, balance_limit, balance_end, balance_pending,"
				+ " balance_used) VALUES (?, ?, '2026-01-01', '2026-12-31', 1000, 800, 100, 200)", e.employeeId, plan);
		insert("INSERT INTO hr_family (employee_id, name, relationship, is_covered) VALUES (?, 'Kid', 'Child', TRUE)", e.employeeId);

		JsonNode plans = json(get(e, "/api/user/requestCategory/" + category + "/benefitPlan?transDate=2026-06-01")).get("benefitPlan");
		assertThat(plans).hasSize(1);
		assertThat(plans.get(0).get("name").asText()).isEqualTo("Glasses");
		// 700 equals balance_end 800 less the 100 pending. It also equals the 1000 limit less the
		// 300 already pending or used.
		assertThat(plans.get(0).get("allowedClaim").asDouble()).isEqualTo(700.0);
		// 300 is the pending 100 plus the used 200.
		assertThat(plans.get(0).get("totalPreviousClaim").asDouble()).isEqualTo(300.0);
		// The covered child is listed because the plan has allow_child_flag set.
		assertThat(plans.get(0).get("child").get(0).get("name").asText()).isEqualTo("Kid");
		// no balance on that day
		assertThat(json(get(e, "/api/user/requestCategory/" + category + "/benefitPlan?transDate=2025-06-01")).get("benefitPlan").get(0)
				.get("allowedClaim").asDouble()).isEqualTo(0.0);
	}

	@Test
	public void theAbsenceFormListsTheTypesTheEmployeeMayRequest() {
		// The second employee is created with the Absence Admin authority, the same value set on
		// the Special type.
		Emp e = createEmployee(null), admin = createEmployee(null, "Absence Admin");
		String category = unique("Leave ");
		long categoryId = insert("INSERT INTO hr_request_category_type (`module`, name, active_flag) VALUES ('Absence', ?, TRUE)", category);
		long annual = insert("INSERT INTO hr_absence_type (name, category_id, entitlement_flag, active_flag) VALUES ('Annual', ?, TRUE, TRUE)", categoryId);
		insert("INSERT INTO hr_absence_type (name, category_id, entitlement_flag, active_flag) VALUES ('Unpaid', ?, TRUE, TRUE)", categoryId);
		insert("INSERT INTO hr_absence_type (name, category_id, entitlement_flag, active_flag, gender) VALUES ('Maternity', ?, FALSE, TRUE, 'Female')",
				categoryId);
		insert("INSERT INTO hr_absence_type (name, category_id, entitlement_flag, active_flag, authority) VALUES ('Special', ?, FALSE, TRUE,"
				+ " 'Absence Admin')", categoryId);
		// Both employees get the same Annual balance, so their lists can differ only in the types
		// chosen by gender or authority.
		for (Emp each : new Emp[] { e, admin }) {
			insert("INSERT INTO hr_absence_balance (absence_type_id, employment_id, period, start_date, end_date, balance_end, balance_limit,"
					+ " balance_pending, balance_used, mass_leave) VALUES (?, ?, '2026', CURDATE() - INTERVAL 1 MONTH, CURDATE() + INTERVAL 1 YEAR,"
					+ " 12, 12, 2, 0, 0)", annual, each.employmentId);
		}

		// Unpaid: no balance; Maternity: for women; Special: for holders of Absence Admin
		JsonNode types = json(get(e, "/api/user/requestCategory/absenceType?name=" + category)).get("absenceType");
		assertThat(types).hasSize(1);
		assertThat(types.get(0).get("name").asText()).isEqualTo("Annual");
		// 10 is the balance_end of 12 less the 2 days pending.
		assertThat(types.get(0).get("eligibleBalance").asInt()).isEqualTo(10);
		assertThat(json(get(admin, "/api/user/requestCategory/absenceType?name=" + category)).get("absenceType").findValuesAsText("name"))
				.contains("Annual", "Special").doesNotContain("Maternity");
	}
}
