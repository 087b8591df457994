/*
 * Reads survey answers through the VwSurveyDetail entity and lists active survey questions, using
 * JPQL queries that Spring Data implements at runtime. The two per-employee queries choose the
 * latest session differently: one takes the highest Session id, the other the highest sessionId
 * present in VwSurveyDetail itself.
 */
package com.pridelia.talents.app.dao.empsurvey;

import com.pridelia.talents.app.model.empsurvey.VwSurveyDetail;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.SurveyQuestion;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface VwSurveyDetailRepository extends PagingAndSortingRepository<VwSurveyDetail, Long> {

    @Query("SELECT sd FROM VwSurveyDetail sd")
    List<VwSurveyDetail> findAllDetail();


    /**
     * Because the latest session comes from the Session table, a newer session that has no answer
     * rows yet makes this return an empty list; results follow questionId order.
     */
    @Query("SELECT sd FROM VwSurveyDetail sd "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.questionTypeId = :questionTypeId) "
            + "AND (sd.sessionId = (SELECT MAX(ss.id) FROM Session ss)) "
            + "ORDER BY sd.questionId"
    )
    List<VwSurveyDetail> findAllDetailTypeAll(@Param("employeeNo")
                                                      String employeeNo,
                                              @Param("questionTypeId")
                                                      Long questionTypeId);

    /**
     * RateSurvey is matched on the stored answer value rather than an id; rows are ordered by
     * questionTypeId only, so order within one type is left to the database.
     */
    @Query("SELECT sd, sq, gq, rs FROM VwSurveyDetail sd "
            + "LEFT JOIN SurveyQuestion sq ON sq.id = sd.questionId "
            + "LEFT JOIN GroupQuestion gq ON gq.id = sd.questionTypeId "
            + "LEFT JOIN RateSurvey rs ON rs.rate = sd.answer "
            + "WHERE (sd.employeeNo = :employeeNo) "
            + "AND (sd.sessionId = (SELECT MAX(sd.sessionId) FROM VwSurveyDetail sd)) "
            + "ORDER BY sd.questionTypeId ASC"
    )
    List<VwSurveyDetail> findAllDetailTypeSurvey(@Param("employeeNo")
                                                         String employeeNo);

    /**
     * The join is written in the WHERE clause, so a question is returned only when both it and its
     * GroupQuestion have active = 1.
     */
    @Query("SELECT sq FROM SurveyQuestion sq, GroupQuestion gq "
            + "WHERE sq.active = 1 "
            + "AND gq.id = sq.questionTypeID and gq.active = 1 "
            + " ORDER BY question_type_id ASC, sq.id asc"
    )
    List<SurveyQuestion> findAllQuestionActiveSurvey(@Param("employeeNo")
                                                             String employeeNo);

}
