/*
 * Spring Data repository that reads survey comments with hand-written JPQL, on top of the CRUD,
 * paging and sorting methods inherited from PagingAndSortingRepository. Most queries filter by
 * employee number and keep only the latest session, found by a subquery taking the highest
 * sessionId over every comment row, not just the employee's. Entity queries return whole
 * SurveyDetailComment objects. Projection queries return six-column Object[] rows joined to
 * question text and group type, either for all types or for one fixed type per method.
 */
package com.pridelia.talents.app.dao.empsurvey;

import com.pridelia.talents.app.model.empsurvey.SurveyDetailComment;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SurveyDetailCommentRepository extends PagingAndSortingRepository<SurveyDetailComment, Long> {
	/**
	 * Returns the employee's comments that match both ids and fall in the newest session. The
	 * joins add no columns or filters, since only sdc is selected. The MAX subquery spans all
	 * employees, so if this employee's last comment is in session 4 while another employee has one
	 * in session 5, the list is empty. A null argument compares as unknown in SQL and matches no
	 * rows.
	 */
	@Query("SELECT sdc FROM SurveyDetailComment sdc LEFT JOIN Session s ON s.id = sdc.sessionId "
			+ " LEFT JOIN Employment emp ON emp.id = sdc.employmentId"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId"
			+ " WHERE (sdc.employeeNo = :employeeNo) AND (sdc.questionId = :questionId) AND (sdc.questionTypeId = :questionTypeId) AND (sdc.sessionId = (SELECT MAX(sdc.sessionId) FROM SurveyDetailComment sdc))")
	List<SurveyDetailComment> findAllDetailCommentByEIDQID(@Param("employeeNo") String employeeNo,
			@Param("questionId") Long questionId, @Param("questionTypeId") Long questionTypeId);

	/**
	 * Returns every comment, whatever its employee or session. The LEFT JOIN keeps comments with
	 * no matching Session, and a comment appears more than once only if several Session rows share
	 * its sessionId.
	 */
	@Query("SELECT sdc FROM SurveyDetailComment sdc LEFT JOIN Session s ON s.id = sdc.sessionId ")
	List<SurveyDetailComment> findAllDetailComment();

	/**
	 * Looks up one comment by id. Spring Data returns null when nothing matches and throws if the
	 * joins produce more than one row.
	 */
	@Query("SELECT sdc FROM SurveyDetailComment sdc"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId" + " WHERE sdc.id = :id")
	SurveyDetailComment findAllDetailCommentById(@Param("id") Long id);

	/**
	 * Each row is an Object[] of id, question id, type id, comment, question text and type label,
	 * in that order. The last two are null when the LEFT JOIN finds no question or group. Rows are
	 * sorted by type, then id, so a caller can group them in one pass. DISTINCT covers all six
	 * columns, and because the id is among them it only drops copies made by the joins.
	 */
	@Query("SELECT DISTINCT sdc.id as id, sdc.questionId as quesId, sdc.questionTypeId as typeId, sdc.comment as comment,sq.surveyQuestions as ques, gq.questionType as type FROM SurveyDetailComment sdc"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId" + " WHERE (sdc.employeeNo = :employeeNo) "
			+ "AND (sdc.sessionId = (SELECT MAX(sdc.sessionId) FROM SurveyDetailComment sdc)) ORDER BY sdc.questionTypeId ASC, sdc.id ASC")
	List findAllDetailCommentType(@Param("employeeNo") String employeeNo);

	/**
	 * Returns SurveyDetail ids for the employee across all sessions. The unqualified employeeNo
	 * resolves against dtl, the only entity in the query. An empty list means the employee has no
	 * SurveyDetail row.
	 */
	@Query("SELECT dtl.id FROM SurveyDetail as dtl WHERE employeeNo = :employeeNo ")
	List findSurveyActive(@Param("employeeNo") String employeeNo);

	/**
	 * Returns the same six-column row as findAllDetailCommentType, limited to type 1 and ordered
	 * by comment id. The latest-session rule still applies, so the list is empty when the newest
	 * session overall holds no type 1 comment from this employee.
	 */
	@Query("SELECT DISTINCT sdc.id as id, sdc.questionId as quesId, sdc.questionTypeId as typeId, sdc.comment as comment,sq.surveyQuestions as ques, gq.questionType as type FROM SurveyDetailComment sdc"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId" + " WHERE (sdc.employeeNo = :employeeNo) "
			+ "AND (sdc.questionTypeId = 1) AND (sdc.sessionId = (SELECT MAX(sdc.sessionId) FROM SurveyDetailComment sdc)) ORDER BY sdc.id")
	List<Object[]> findAllDetailCommentType1(@Param("employeeNo") String employeeNo);

	/**
	 * This is the type 2 form of findAllDetailCommentType1 and differs only in the literal. A
	 * change to the column list or session rule must be repeated in all nine queries.
	 */
	@Query("SELECT  DISTINCT sdc.id as id, sdc.questionId as quesId, sdc.questionTypeId as typeId, sdc.comment as comment,sq.surveyQuestions as ques, gq.questionType as type FROM SurveyDetailComment sdc"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId" + " WHERE (sdc.employeeNo = :employeeNo) "
			+ "AND (sdc.questionTypeId = 2) AND (sdc.sessionId = (SELECT MAX(sdc.sessionId) FROM SurveyDetailComment sdc)) ORDER BY sdc.id")
	List<Object[]> findAllDetailCommentType2(@Param("employeeNo") String employeeNo);

	/**
	 * Type 3 form, with the same row layout and ordering by id.
	 */
	@Query("SELECT  DISTINCT sdc.id as id, sdc.questionId as quesId, sdc.questionTypeId as typeId, sdc.comment as comment,sq.surveyQuestions as ques, gq.questionType as type FROM SurveyDetailComment sdc"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId" + " WHERE (sdc.employeeNo = :employeeNo) "
			+ "AND (sdc.questionTypeId = 3) AND (sdc.sessionId = (SELECT MAX(sdc.sessionId) FROM SurveyDetailComment sdc)) ORDER BY sdc.id")
	List<Object[]> findAllDetailCommentType3(@Param("employeeNo") String employeeNo);

	/**
	 * Type 4 form. Column positions match the other projection queries, so index-based readers
	 * work unchanged.
	 */
	@Query("SELECT  DISTINCT sdc.id as id, sdc.questionId as quesId, sdc.questionTypeId as typeId, sdc.comment as comment,sq.surveyQuestions as ques, gq.questionType as type FROM SurveyDetailComment sdc"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId" + " WHERE (sdc.employeeNo = :employeeNo) "
			+ "AND (sdc.questionTypeId = 4) AND (sdc.sessionId = (SELECT MAX(sdc.sessionId) FROM SurveyDetailComment sdc)) ORDER BY sdc.id")
	List<Object[]> findAllDetailCommentType4(@Param("employeeNo") String employeeNo);

	/**
	 * Type 5 form. The result is empty when the newest session has no type 5 comment for the
	 * employee.
	 */
	@Query("SELECT  DISTINCT sdc.id as id, sdc.questionId as quesId, sdc.questionTypeId as typeId, sdc.comment as comment,sq.surveyQuestions as ques, gq.questionType as type FROM SurveyDetailComment sdc"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId" + " WHERE (sdc.employeeNo = :employeeNo) "
			+ "AND (sdc.questionTypeId = 5) AND (sdc.sessionId = (SELECT MAX(sdc.sessionId) FROM SurveyDetailComment sdc)) ORDER BY sdc.id")
	List<Object[]> findAllDetailCommentType5(@Param("employeeNo") String employeeNo);

	/**
	 * Type 6 form, same latest-session subquery.
	 */
	@Query("SELECT  DISTINCT sdc.id as id, sdc.questionId as quesId, sdc.questionTypeId as typeId, sdc.comment as comment,sq.surveyQuestions as ques, gq.questionType as type FROM SurveyDetailComment sdc"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId" + " WHERE (sdc.employeeNo = :employeeNo) "
			+ "AND (sdc.questionTypeId = 6) AND (sdc.sessionId = (SELECT MAX(sdc.sessionId) FROM SurveyDetailComment sdc)) ORDER BY sdc.id")
	List<Object[]> findAllDetailCommentType6(@Param("employeeNo") String employeeNo);

	/**
	 * Type 7 form. Question text or type label is null when the LEFT JOIN finds no match.
	 */
	@Query("SELECT  DISTINCT sdc.id as id, sdc.questionId as quesId, sdc.questionTypeId as typeId, sdc.comment as comment,sq.surveyQuestions as ques, gq.questionType as type FROM SurveyDetailComment sdc"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId" + " WHERE (sdc.employeeNo = :employeeNo) "
			+ "AND (sdc.questionTypeId = 7) AND (sdc.sessionId = (SELECT MAX(sdc.sessionId) FROM SurveyDetailComment sdc)) ORDER BY sdc.id")
	List<Object[]> findAllDetailCommentType7(@Param("employeeNo") String employeeNo);

	/**
	 * Type 8 form, ordered by comment id.
	 */
	@Query("SELECT  DISTINCT sdc.id as id, sdc.questionId as quesId, sdc.questionTypeId as typeId, sdc.comment as comment,sq.surveyQuestions as ques, gq.questionType as type FROM SurveyDetailComment sdc"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId" + " WHERE (sdc.employeeNo = :employeeNo) "
			+ "AND (sdc.questionTypeId = 8) AND (sdc.sessionId = (SELECT MAX(sdc.sessionId) FROM SurveyDetailComment sdc)) ORDER BY sdc.id")
	List<Object[]> findAllDetailCommentType8(@Param("employeeNo") String employeeNo);

	/**
	 * Type 9 form. Types beyond 9 have no dedicated query and are reached only through
	 * findAllDetailCommentType.
	 */
	@Query("SELECT  DISTINCT sdc.id as id, sdc.questionId as quesId, sdc.questionTypeId as typeId, sdc.comment as comment,sq.surveyQuestions as ques, gq.questionType as type FROM SurveyDetailComment sdc"
			+ " LEFT JOIN SurveyQuestion sq ON sq.id = sdc.questionId"
			+ " LEFT JOIN GroupQuestion gq ON gq.id = sdc.questionTypeId" + " WHERE (sdc.employeeNo = :employeeNo) "
			+ "AND (sdc.questionTypeId = 9) AND (sdc.sessionId = (SELECT MAX(sdc.sessionId) FROM SurveyDetailComment sdc)) ORDER BY sdc.id")
	List<Object[]> findAllDetailCommentType9(@Param("employeeNo") String employeeNo);
}
