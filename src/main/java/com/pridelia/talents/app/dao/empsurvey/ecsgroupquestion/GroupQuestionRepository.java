/*
 * Data access for survey question groups, built on Spring Data paging and sorting, with lookups by
 * id and by type text, an active-only name search, and a list of the active groups that own
 * questions.
 */
package com.pridelia.talents.app.dao.empsurvey.ecsgroupquestion;

import com.pridelia.talents.app.model.empsurvey.ecsgroupquestion.GroupQuestion;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GroupQuestionRepository extends PagingAndSortingRepository<GroupQuestion, Long>{
	
	/**
	 * Grouping by id gives one row per group question, and there is no ORDER BY, so the row order
	 * is up to the database.
	 */
	@Query("SELECT gq FROM GroupQuestion gq GROUP BY gq.id")
	List<GroupQuestion> findGroupQuestionOrderById();
	
	@Query
	GroupQuestion findGroupQuestionById(Long id);
	
	/**
	 * Derived from the method name; the Optional is empty when no group has exactly this type
	 * text.
	 */
	Optional<GroupQuestion> findByQuestionType(String questionType);
	
	/**
	 * Rows are raw id and type pairs, not entities. The condition on sq drops groups with no
	 * matching question, and DISTINCT folds a group with three questions into one row.
	 */
	@Query("SELECT DISTINCT gq.id, gq.questionType FROM GroupQuestion gq LEFT JOIN SurveyQuestion sq ON sq.questionTypeID = gq.id WHERE gq.active = 1 AND sq.surveyQuestions IS NOT NULL ORDER BY gq.id")
	public List findAllGroupQuestionActive();
	
	/**
	 * The caller must add % wildcards, because without them LIKE acts as an exact match. Only
	 * active groups are returned, sorted by id.
	 */
	@Query("select gq from GroupQuestion gq where gq.questionType like :questionType AND gq.active = true ORDER BY gq.id ")
	Page<GroupQuestion> findByQuestionTypeContains(@Param("questionType") String questionType, Pageable pageable);
}
