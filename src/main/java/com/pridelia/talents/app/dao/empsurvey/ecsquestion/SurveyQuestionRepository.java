/*
 * Spring Data repository that reads SurveyQuestion entities with JPQL queries, mostly limited to
 * active rows and filtered by question type id or by id. It links questions to GroupQuestion by
 * matching the group's id to the question's questionTypeID, and it also reads an upload batch's
 * staging rows.
 */
package com.pridelia.talents.app.dao.empsurvey.ecsquestion;

import com.pridelia.talents.app.model.empsurvey.ecsquestion.SurveyQuestion;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.UploadSurveyQuestion;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface SurveyQuestionRepository extends PagingAndSortingRepository<SurveyQuestion, Long>{
	
	/**
	 * Every result row also carries maxSection, the count of all active GroupQuestion rows, which
	 * is the same number on each row.
	 */
	@Query("SELECT sq,(SELECT COUNT(1) FROM GroupQuestion b WHERE b.active = 1) AS maxSection FROM SurveyQuestion sq WHERE sq.active = 1 AND sq.questionTypeID = :questionTypeID ORDER BY sq.id")
	List<SurveyQuestion> findAllSurveyQuestionAndMaxSection(@Param("questionTypeID") Long questionTypeID);
	
	/**
	 * The gq.active check is in WHERE, so a question whose group is inactive or missing yields no
	 * row despite the left join.
	 */
	@Query("SELECT sq, gq FROM SurveyQuestion sq LEFT JOIN GroupQuestion gq ON gq.id = sq.questionTypeID WHERE sq.id = :id AND gq.active = 1 GROUP BY sq.id ORDER BY sq.questionTypeID ASC")
	SurveyQuestion findQuestionById(@Param("id") Long id);

	@Query("SELECT sq FROM SurveyQuestion sq WHERE sq.questionTypeID = :questionTypeID AND active = 1 GROUP BY sq.id ORDER BY sq.freeText")
	List<SurveyQuestion> findAllSurveyQuestionByTypeId(@Param("questionTypeID") Long questionTypeID);
	
	@Query("SELECT sq, gq FROM SurveyQuestion sq LEFT JOIN GroupQuestion gq ON gq.id = sq.questionTypeID ORDER BY sq.questionTypeID ASC")
	List<SurveyQuestion> findAllQuestionWithQT();
	
	@Query("SELECT sq FROM SurveyQuestion sq WHERE active = 1 GROUP BY sq.id ORDER BY sq.questionTypeID ASC")
	List<SurveyQuestion> findAllSurveyQuestion();
	
	/**
	 * Staging rows that carry error text are left out.
	 */
	@Query("SELECT up FROM UploadSurveyQuestion up WHERE up.uploadBatchId=:batchId AND up.errorText IS NULL order by up.id")
	public Set<UploadSurveyQuestion> findAllByUploadBatchId(@Param("batchId") Long batchId);
	
}
