/*
 * Loads EligibilitySurvey rows through Spring Data, with inherited paging and sorting plus queries
 * for all surveys in id order, the survey with the highest id, and a lookup by id.
 */
package com.pridelia.talents.app.dao.empsurvey;

import com.pridelia.talents.app.model.empsurvey.EligibilitySurvey;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EligibilitySurveyRepository extends PagingAndSortingRepository<EligibilitySurvey, Long> {
	@Query("SELECT es FROM EligibilitySurvey es GROUP BY es.id ORDER BY es.id")
	List<EligibilitySurvey> findEligibilitySurveyOrderById();

	/**
	 * Returns null when the table is empty, because the MAX subquery then matches no row.
	 */
	@Query("SELECT s FROM EligibilitySurvey s WHERE (id = (SELECT MAX(s.id) from EligibilitySurvey s))")
	EligibilitySurvey findEligibilityByMaxId();

	@Query
	EligibilitySurvey findEligibilitySurveyById(Long id);

}
