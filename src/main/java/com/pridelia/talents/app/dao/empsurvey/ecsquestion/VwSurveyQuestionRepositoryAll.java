/*
 * Reads the VwSurveyQuestionAll view by id, alongside paging and sorting repository methods.
 */
package com.pridelia.talents.app.dao.empsurvey.ecsquestion;

import com.pridelia.talents.app.model.empsurvey.ecsquestion.VwSurveyQuestionAll;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface VwSurveyQuestionRepositoryAll  extends PagingAndSortingRepository<VwSurveyQuestionAll, Long>{

	/**
	 * Returns null when no view row has this id, and a single match is expected.
	 */
	@Query("SELECT sq FROM VwSurveyQuestionAll sq WHERE sq.id = :id ORDER BY sq.questionTypeID ASC")
	VwSurveyQuestionAll findVwQuestionByIdAll(@Param("id") Long id);
	
}
