/*
 * Reads ScoreSurvey rows through Spring Data; the one custom query returns every score survey
 * unfiltered and in no guaranteed order.
 */
package com.pridelia.talents.app.dao.empsurvey;

import com.pridelia.talents.app.model.empsurvey.ScoreSurvey;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ScoreSurveyRepository extends PagingAndSortingRepository<ScoreSurvey, Long> {
	@Query("SELECT ss FROM ScoreSurvey ss")
	List<ScoreSurvey> findAllScoreSurvey();

}
