/*
 * Reads RateSurvey rows through Spring Data: a full listing, a lookup by id, and inherited paging
 * and sorting.
 */
package com.pridelia.talents.app.dao.empsurvey;

import com.pridelia.talents.app.model.empsurvey.RateSurvey;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RateSurveyRepository extends PagingAndSortingRepository<RateSurvey, Long>{
	/**
	 * Sorts by rate with the highest value first, not by id.
	 */
	@Query("SELECT rs FROM RateSurvey rs GROUP BY rs.id ORDER BY rs.rate DESC")
	List<RateSurvey> findRateSurveyOrderById();
	
	@Query
	RateSurvey findRateSurveyById(Long id);
}
