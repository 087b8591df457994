/*
 * Reads single survey question records by id from the view entities, as paging and sorting
 * repository lookups.
 */
package com.pridelia.talents.app.dao.empsurvey.ecsquestion;

import com.pridelia.talents.app.model.empsurvey.ecsquestion.VwSurveyQuestion;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface VwSurveyQuestionRepository  extends PagingAndSortingRepository<VwSurveyQuestion, Long>{

	/**
	 * Matches on id, so at most one view record is expected, and the ORDER BY has no effect on a
	 * single row.
	 */
	@Query("SELECT sq FROM VwSurveyQuestion sq WHERE sq.id = :id ORDER BY sq.questionTypeID ASC")
	VwSurveyQuestion findVwQuestionById(@Param("id") Long id);
	
	@Query("SELECT sq FROM VwSurveyQuestionAll sq WHERE sq.id = :id ORDER BY sq.questionTypeID ASC")
	VwSurveyQuestion findVwQuestionByIdAll(@Param("id") Long id);
	
}
