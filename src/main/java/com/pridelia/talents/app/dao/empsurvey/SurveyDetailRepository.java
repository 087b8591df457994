/*
 * Reads survey answer rows through Spring Data JPA, with each query written in JPQL and run by an
 * implementation that Spring Data generates. Most queries narrow the rows to one employee number
 * and to the session with the highest id in the whole SurveyDetail table. That session is found by
 * a MAX subquery that does not depend on the employee. For each question type from 1 to 9 there
 * are three queries: a rate sum, a row count, and a detail listing that joins in the question
 * text, the group name and the rate label. The methods share no state and need no call order, and
 * each one reads the table as it stands when called.
 */
package com.pridelia.talents.app.dao.empsurvey;

import com.pridelia.talents.app.model.empsurvey.SurveyDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Spring Data builds this bean from the interface. Besides the queries below, it inherits save,
 * find, delete and paged or sorted listing of SurveyDetail keyed by its Long id.
 */
@Repository
public interface SurveyDetailRepository extends PagingAndSortingRepository<SurveyDetail, Long>{

    /**
     * Matches rows with the given employee number, question id and question type id in the newest
     * session. The subquery declares its own sd, so MAX runs over every row of every employee. For
     * example, if the highest session id is 7 and this employee's answers are only in session 6,
     * the list comes back empty. The three left joins add no condition and only sd is selected, so
     * none of them removes a row.
     */
    @Query("SELECT sd FROM SurveyDetail sd "
            + "LEFT JOIN Session s ON s.id = sd.sessionId "
            + "LEFT JOIN Employment emp ON emp.id = sd.employmentId "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.questionId = :questionId) "
            + "AND (sd.questionTypeId = :questionTypeId) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    List<SurveyDetail> findAllDetailByEIDQID(@Param("employeeNo")
                                                     String employeeNo,
                                             @Param("questionId")
                                                     Long questionId,
                                             @Param("questionTypeId")
                                                     Long questionTypeId);

    /**
     * Looks up one detail row by its primary key. Both joins are left joins, so a row whose
     * question id or question type id matches nothing is still found. When no row has the id, this
     * single-result method yields null rather than an empty value.
     */
    @Query("SELECT sd, sq, gq FROM SurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "WHERE sd.id = :id"
    )
    SurveyDetail findAllDetailById(@Param("id") Long id);

    /**
     * Returns every SurveyDetail across all sessions and employees. The left join to Session has
     * no condition on it, so it does not filter, and with no ORDER BY the row order is whatever
     * the database returns.
     */
    @Query("SELECT sd FROM SurveyDetail sd "
            + "LEFT JOIN Session s ON s.id = sd.sessionId ")
    List<SurveyDetail> findAllDetail();

    /**
     * Adds up the rate of this employee's type 1 answers in the newest session. For example, rates
     * 3, 4 and 5 give 12. SUM over no rows gives null rather than 0, so the Long must be
     * null-checked before it is unboxed.
     */
    @Query("SELECT SUM(sd.rate) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 1 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findSumRate1(@Param("employeeNo") String employeeNo);

    /**
     * Gives the same newest-session rate total for question type 2. Paired with findCountQuetion2,
     * rates 2 and 4 over 2 rows give a mean of 3.
     */
    @Query("SELECT SUM(sd.rate) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 2 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findSumRate2(@Param("employeeNo") String employeeNo);

    /**
     * Totals the type 3 rates for the employee, and gives null when the newest session holds none
     * of their type 3 answers.
     */
    @Query("SELECT SUM(sd.rate) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 3 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findSumRate3(@Param("employeeNo") String employeeNo);

    /**
     * Totals the type 4 rates, limited to the single highest session id in the table.
     */
    @Query("SELECT SUM(sd.rate) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 4 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findSumRate4(@Param("employeeNo") String employeeNo);

    /**
     * Totals the type 5 rates for this employee in the newest session, or gives null when no row
     * matches.
     */
    @Query("SELECT SUM(sd.rate) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 5 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findSumRate5(@Param("employeeNo") String employeeNo);

    /**
     * Totals the type 6 rates. The type number is fixed in the query text, not passed in.
     */
    @Query("SELECT SUM(sd.rate) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 6 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findSumRate6(@Param("employeeNo") String employeeNo);

    /**
     * Totals the type 7 rates for the employee in the session with the highest id.
     */
    @Query("SELECT SUM(sd.rate) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 7 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findSumRate7(@Param("employeeNo") String employeeNo);

    /**
     * Totals the type 8 rates, and gives null rather than 0 for no matching rows.
     */
    @Query("SELECT SUM(sd.rate) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 8 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findSumRate8(@Param("employeeNo") String employeeNo);

    /**
     * Totals the type 9 rates for this employee in the newest session.
     */
    @Query("SELECT SUM(sd.rate) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 9 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findSumRate9(@Param("employeeNo") String employeeNo);

    /**
     * Lists all of the employee's newest-session answers, every type together, ordered by detail
     * id and then by type id. Each element is an Object[] of seven values in this order: id,
     * quesId, typeId, ques, type, rateName, rate. The raw List needs a cast. RateSurvey is joined
     * on the rate value, not on an id. If no RateSurvey row has that rate, rateName and rate come
     * back null. If two RateSurvey rows share a rate but have different names, DISTINCT keeps both
     * rows.
     */
    @Query("SELECT DISTINCT sd.id as id, sd.questionId as quesId, sd.questionTypeId as typeId,"
            + " sq.surveyQuestions as ques, gq.questionType as type,"
            + " rs.rateName as rateName, rs.rate as rate "
            + "FROM SurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "LEFT JOIN RateSurvey rs ON rs.rate = sd.rate "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd)) "
            + "ORDER BY sd.id ASC, sd.questionTypeId ASC"
    )
    List findAllDetailType(@Param("employeeNo")
                                                 String employeeNo);

    /**
     * Gives the same seven-value rows as findAllDetailType, limited to question type 1 and ordered
     * by detail id only. Here the return type already declares Object[], so no cast is needed.
     */
    @Query("SELECT DISTINCT sd.id as id, sd.questionId as quesId, sd.questionTypeId as typeId,"
            + " sq.surveyQuestions as ques, gq.questionType as type,"
            + " rs.rateName as rateName, rs.rate as rate "
            + "FROM SurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "LEFT JOIN RateSurvey rs ON rs.rate = sd.rate "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.questionTypeId = 1) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd)) "
            + "ORDER BY sd.id"
    )
    List<Object[]> findAllDetailType1(@Param("employeeNo")
                                                 String employeeNo);

    /**
     * Returns the type 2 detail rows for the employee in the newest session, with question text,
     * group name and rate label joined in.
     */
    @Query("SELECT DISTINCT sd.id as id, sd.questionId as quesId, sd.questionTypeId as typeId,"
            + " sq.surveyQuestions as ques, gq.questionType as type,"
            + " rs.rateName as rateName, rs.rate as rate "
            + "FROM SurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "LEFT JOIN RateSurvey rs ON rs.rate = sd.rate "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.questionTypeId = 2) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd)) "
            + "ORDER BY sd.id"
    )
    List<Object[]> findAllDetailType2(@Param("employeeNo")
                                                 String employeeNo);

    /**
     * Returns the type 3 detail rows. A question or group id with no match leaves ques or type
     * null instead of dropping the row.
     */
    @Query("SELECT DISTINCT sd.id as id, sd.questionId as quesId, sd.questionTypeId as typeId,"
            + " sq.surveyQuestions as ques, gq.questionType as type,"
            + " rs.rateName as rateName, rs.rate as rate "
            + "FROM SurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "LEFT JOIN RateSurvey rs ON rs.rate = sd.rate "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.questionTypeId = 3) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd)) "
            + "ORDER BY sd.id"
    )
    List<Object[]> findAllDetailType3(@Param("employeeNo")
                                                 String employeeNo);

    /**
     * Returns the type 4 detail rows in ascending detail id. An empty list means the employee has
     * no type 4 answer in the highest session.
     */
    @Query("SELECT DISTINCT sd.id as id, sd.questionId as quesId, sd.questionTypeId as typeId,"
            + " sq.surveyQuestions as ques, gq.questionType as type,"
            + " rs.rateName as rateName, rs.rate as rate "
            + "FROM SurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "LEFT JOIN RateSurvey rs ON rs.rate = sd.rate "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.questionTypeId = 4) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd)) "
            + "ORDER BY sd.id"
    )
    List<Object[]> findAllDetailType4(@Param("employeeNo")
                                                 String employeeNo);

    /**
     * Returns the type 5 detail rows, with the same column order as the other listings: id,
     * quesId, typeId, ques, type, rateName, rate.
     */
    @Query("SELECT DISTINCT sd.id as id, sd.questionId as quesId, sd.questionTypeId as typeId,"
            + " sq.surveyQuestions as ques, gq.questionType as type,"
            + " rs.rateName as rateName, rs.rate as rate "
            + "FROM SurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "LEFT JOIN RateSurvey rs ON rs.rate = sd.rate "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.questionTypeId = 5) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd)) "
            + "ORDER BY sd.id"
    )
    List<Object[]> findAllDetailType5(@Param("employeeNo")
                                                 String employeeNo);

    /**
     * Returns the type 6 detail rows. Because RateSurvey is matched by rate value, a shared rate
     * can give more than one row per answer.
     */
    @Query("SELECT DISTINCT sd.id as id, sd.questionId as quesId, sd.questionTypeId as typeId,"
            + " sq.surveyQuestions as ques, gq.questionType as type,"
            + " rs.rateName as rateName, rs.rate as rate "
            + "FROM SurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "LEFT JOIN RateSurvey rs ON rs.rate = sd.rate "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.questionTypeId = 6) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd)) "
            + "ORDER BY sd.id"
    )
    List<Object[]> findAllDetailType6(@Param("employeeNo")
                                                 String employeeNo);

    /**
     * Returns the type 7 detail rows for the employee, taken only from the session with the
     * largest id.
     */
    @Query("SELECT DISTINCT sd.id as id, sd.questionId as quesId, sd.questionTypeId as typeId,"
            + " sq.surveyQuestions as ques, gq.questionType as type,"
            + " rs.rateName as rateName, rs.rate as rate "
            + "FROM SurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "LEFT JOIN RateSurvey rs ON rs.rate = sd.rate "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.questionTypeId = 7) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd)) "
            + "ORDER BY sd.id"
    )
    List<Object[]> findAllDetailType7(@Param("employeeNo")
                                                 String employeeNo);

    /**
     * Returns the type 8 detail rows, sorted by detail id.
     */
    @Query("SELECT DISTINCT sd.id as id, sd.questionId as quesId, sd.questionTypeId as typeId,"
            + " sq.surveyQuestions as ques, gq.questionType as type,"
            + " rs.rateName as rateName, rs.rate as rate "
            + "FROM SurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "LEFT JOIN RateSurvey rs ON rs.rate = sd.rate "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.questionTypeId = 8) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd)) "
            + "ORDER BY sd.id"
    )
    List<Object[]> findAllDetailType8(@Param("employeeNo")
                                                 String employeeNo);

    /**
     * Returns the type 9 detail rows in the newest session, with the same seven positional values
     * per element.
     */
    @Query("SELECT DISTINCT sd.id as id, sd.questionId as quesId, sd.questionTypeId as typeId,"
            + " sq.surveyQuestions as ques, gq.questionType as type,"
            + " rs.rateName as rateName, rs.rate as rate "
            + "FROM SurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "LEFT JOIN RateSurvey rs ON rs.rate = sd.rate "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.questionTypeId = 9) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd)) "
            + "ORDER BY sd.id"
    )
    List<Object[]> findAllDetailType9(@Param("employeeNo")
                                                 String employeeNo);

    /**
     * Counts this employee's type 1 answers in the newest session. Unlike the sums, COUNT yields
     * 0, not null, when nothing matches. Together with findSumRate1, a total of 12 over a count of
     * 3 gives 4.
     */
    @Query("SELECT COUNT(sd.id) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 1 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findCountQuetion1(@Param("employeeNo") String employeeNo);

    /**
     * Counts the type 2 answers for the employee in the session with the highest id.
     */
    @Query("SELECT COUNT(sd.id) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 2 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findCountQuetion2(@Param("employeeNo") String employeeNo);

    /**
     * Counts the type 3 answers, and gives 0 when the newest session holds none for this employee.
     */
    @Query("SELECT COUNT(sd.id) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 3 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findCountQuetion3(@Param("employeeNo") String employeeNo);

    /**
     * Counts the type 4 answers in the newest session.
     */
    @Query("SELECT COUNT(sd.id) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 4 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findCountQuetion4(@Param("employeeNo") String employeeNo);

    /**
     * Counts the type 5 answers. The type number is fixed in the query.
     */
    @Query("SELECT COUNT(sd.id) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 5 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findCountQuetion5(@Param("employeeNo") String employeeNo);

    /**
     * Counts the type 6 answers for this employee in the highest session.
     */
    @Query("SELECT COUNT(sd.id) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 6 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findCountQuetion6(@Param("employeeNo") String employeeNo);

    /**
     * Counts the type 7 answers, and gives 0 rather than null for no rows.
     */
    @Query("SELECT COUNT(sd.id) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 7 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findCountQuetion7(@Param("employeeNo") String employeeNo);

    /**
     * Counts the type 8 answers for the employee in the newest session.
     */
    @Query("SELECT COUNT(sd.id) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 8 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findCountQuetion8(@Param("employeeNo") String employeeNo);

    /**
     * Counts the type 9 answers, the last of the nine fixed-type counts.
     */
    @Query("SELECT COUNT(sd.id) FROM SurveyDetail sd "
            + "WHERE sd.questionTypeId = 9 "
            + "AND sd.employeeNo = :employeeNo "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM SurveyDetail sd))"
    )
    Long findCountQuetion9(@Param("employeeNo") String employeeNo);

}
